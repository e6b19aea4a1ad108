/*
 * Holds one shared constant, 1000, used as the reverse-geocode search range.
 */
package com.bradevik.csl.backeightrounds.constants;

public final class AMapConfig {
    /**
     * 搜索范围
     */
    public static final int AMAP_REGEOCODESEARCH_RADIUS = 1000;
}
