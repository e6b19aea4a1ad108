package com.bradevik.biz_station_patrol.bean;

/**
 * @文件描述： 车辆状态描述
 */
public class VehicleStatus {
    /**
     * 异常
     */
    public static final int STATUS_ABNORMAL = 0;
    /**
     * 离线
     */
    public static final int STATUS_OFFLINE = 1;
    /**
     * 运动
     */
    public static final int STATUS_MOVING= 2;
    /**
     * 静止
     */
    public static final int STATUS_STOP = 3;
}
