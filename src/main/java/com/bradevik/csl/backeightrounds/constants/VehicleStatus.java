/*
 * Names the four vehicle-state codes 0 to 3, with the same values as VehicleState.
 */
package com.bradevik.csl.backeightrounds.constants;

public class VehicleStatus {
    public final static int STATUS_ABNORMAL = 0;  // 异常
    public final static int STATUS_OFFLINE = 1;   // 离线
    public final static int STATUS_MOVING = 2;    // 行驶
    public final static int STATUS_STOP = 3;      // 停止
    // 车辆状态 // 0:定位异常,1:离线，2：运行，3：停止
}
