/*
 * Collects String constants that name template groups, each with a short label in its trailing
 * comment. Because they are compile-time constants, their values are copied into referencing code,
 * so changing one needs those callers recompiled.
 */
package com.bradevik.biz_application.bean;

public class TempGroupCode {

    //***************************** 模板分组Code **************************************
    public static final String TEMP_GROUP_CODE_ATTACHMENT = "attachment"; //附件上传

    public static final String TEMP_GROUP_CODE_BASE_CONTROL = "baseControls";//基础控件

    /**
     * The constant name says base info, but the value it carries is just "base".
     */
    public static final String TEMP_GROUP_CODE_BASE_INFO = "base";//基础信息

    public static final String TEMP_GROUP_CODE_COMPANY = "company";//运输企业

    public static final String TEMP_GROUP_CODE_CONDITIONS = "specialConditions";//特殊条件

    public static final String TEMP_GROUP_CODE_DRIVER = "driver";//驾驶员

    public static final String TEMP_GROUP_CODE_ROUTE = "route";//运输路线

    public static final String TEMP_GROUP_CODE_SITE = "site";//场地

    public static final String TEMP_GROUP_CODE_VEHICLE = "vehicle";//运输车辆
    //***************************** 模板分组Code **************************************
}
