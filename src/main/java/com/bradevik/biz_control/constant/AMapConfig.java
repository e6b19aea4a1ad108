package com.bradevik.biz_control.constant;

/**
 * Describe: 高德地图相关配置
 */
public final class AMapConfig {

    /**
     * Radius in metres for reverse geocode searches, so 1000 is one kilometre.
     */
    public static final int AMAP_REGEOCODESEARCH_RADIUS = 1000;//单位 米
}
