/*
 * Holds string keys for report groups as public static fields.
 */
package com.bradevik.biz_report.constant;

public class ReportGroupCode {
    /**
     * 消纳信息组
     */
    public static String GROUP_CODE_SITE = "site";

    /**
     * These fields are not final, so any code can reassign them at run time, and reads are not
     * inlined.
     */
    public static String GROUP_CODE_CERT = "cert";
    /**
     * 车辆信息组
     */
    public static String GROUP_CODE_VEHICLE = "vehicle";

    /**
     * 调度信息组
     */
    public static String GROUP_CODE_SCHEDULING = "scheduling";

    public static String GROUP_CODE_ROUTE = "route";


}
