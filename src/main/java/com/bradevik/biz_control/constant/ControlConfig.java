/*
 * Constant codes for the four control sections: vehicle lock, speed limit, lift limit and control
 * list, each held as a numeric string.
 */
package com.bradevik.biz_control.constant;

/**
 * Describe: 管控分区常量
 */
public final class ControlConfig {

    public static final String CONTROL_CODE_LOCK = "36609";//车辆锁控
    public static final String CONTROL_CODE_LIMMIT_SPEED = "36610";//限速控制
    public static final String CONTROL_CODE_LIMMIT_LIFT = "36611";//限举控制
    public static final String CONTROL_CODE_CONTROL = "36612";//管控名单
}
