/*
 * Groups the component codes as String constants. The class is final and has no instance members,
 * so the codes are its whole content.
 */
package com.bradevik.biz_application.bean;

public final class TempComponentCode {

    //***************************** 组件Code **************************************
    public static final String COMP_CODE_SELECT_COMP = "selectComp";// 选择企业

    public static final String COMP_CODE_SELECT_EARTH = "selectEarth";// 选择场地

    public static final String COMP_CODE_BLACK_CAR = "blackCarNum"; // 黑名单车辆

    public static final String COMP_CODE_SELECT_CAR = "selectCar";// 选择车辆

    public static final String COMP_CODE_SELECT_CONSTRUCTION = "selectConstruction";// 选择建筑垃圾项
    //***************************** 组件Code **************************************
}
