/*
 * Holds string keys for template groups as final compile-time constants, unlike the reassignable
 * fields in ReportGroupCode.
 */
package com.bradevik.biz_report.constant;

public class TempGroupCode {
    public static final String TEMP_GROUP_CODE_BASE_INFO = "base";
    public static final String TEMP_GROUP_CODE_COMPANY = "company";
    /**
     * This value is the same string as ReportGroupCode.GROUP_CODE_VEHICLE; site and route are also
     * shared between the two classes.
     */
    public static final String TEMP_GROUP_CODE_VEHICLE = "vehicle";
    /**
     * 驾驶人
     */
    public static final String TEMP_GROUP_CODE_DRIVER = "driver";

    /**
     * 工地、消纳场
     */
    public static final String TEMP_GROUP_CODE_SITE = "site";

    /**
     * 特殊情况
     */
    public static final String TEMP_GROUP_CODE_CONDITIONS = "specialConditions";
    /**
     * 行车路线、转运计划
     */
    public static final String TEMP_GROUP_CODE_ROUTE = "route";

    /**
     * 其他附件
     */
    public static final String TEMP_GROUP_CODE_ATTACHMENT = "attachment";


}
