/*
 * Defines string codes for the template's groups, each labelled in Chinese, such as basic
 * information, vehicle, driver, route and attachment.
 */
package com.bradevik.biz_credential;

/**
 * Holds only static String constants; unlike the component code class it is not declared final.
 */
public class TempGroupCode {
    /**
     * 基本信息
     */
    public static final String TEMP_GROUP_CODE_BASE_INFO = "base";
    /**
     * 某些事项/基础管控
     */
    public static final String TEMP_GROUP_CODE_BASE_CONTROL = "baseControls";
    /**
     * 特殊情形
     */
    public static final String TEMP_GROUP_CODE_CONDITIONS = "specialConditions";
    /**
     * 车辆信息
     */
    public static final String TEMP_GROUP_CODE_VEHICLE = "vehicle";
    /**
     * 申请单位
     */
    public static final String TEMP_GROUP_CODE_COMPANY = "company";
    /**
     * 驾驶员
     */
    public static final String TEMP_GROUP_CODE_DRIVER = "driver";
    /**
     * 路线与禁行
     */
    public static final String TEMP_GROUP_CODE_ROUTE = "route";
    /**
     * 地址联动列表
     */
    public static final String TEMP_GROUP_CODE_SITE = "site";
    /**
     * 附件
     */
    public static final String TEMP_GROUP_CODE_ATTACHMENT = "attachment";
}
