package com.bradevik.csl.backeightrounds.constants;

/**
 * Same codes as VehicleStatus and VehicleSearchBean.vehicleState. Keep all three aligned.
 */
public class VehicleState {
    /**
     * 车上综合信息:
     * 0:异常
     * 1:离线
     * 2:运行
     * 3:停止
     */
    public final static int STATUS_ABNORMAL = 0;  // 异常
    public final static int STATUS_OFFLINE = 1;   // 离线
    public final static int STATUS_MOVING = 2;    // 行驶
    public final static int STATUS_STOP = 3;      // 停止

}
