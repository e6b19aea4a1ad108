/*
 * Holds string keys for the components of a report form as public compile-time constants, so
 * callers compare against shared values instead of repeating literals.
 */
package com.bradevik.biz_report.constant;

public class ReportComponentCode {
    /**
     * 工地以及地点
     */
    public static final String COMP_CODE_CONSTRUCTION_SITE = "constructionSite";
    /**
     * 消纳场地
     */
    public static final String COMP_CODE_EARTH_SITE = "earthSite";
    /**
     * 行车路线
     */
    public static final String COMP_CODE_ROUTE_PLAN = "routePlan";
    /**
     * 行驶时间 委托单中的行程时间
     */
    public static final String COMP_CODE_REPORT_TRIVEL_TIME = "trivelTime";

    /**
     * 车辆信息
     */
    public static final String COMP_CODE_CERTIFICATE = "certificate";

    /**
     * 车次数量
     */
    public static final String COMP_CODE_NEED_COUNT = "needCount";

    /**
     * 调度车辆
     */
    public static final String COMP_CODE_REPORT_VEHICLE = "reportVehicle";

    /**
     * 调度车辆数
     */
    public static final String COMP_CODE_REPORT_COUNT = "reportCount";


    /**
     * 调度证号
     */
    public static final String COMP_CODE_REPORT_CERT_NO = "schedulingcertNo";

    /**
     * 调度日期
     */
    public static final String COMP_CODE_REPORT_DATE = "schedulingDate";

    /**
     * 调度有效期
     */
    public static final String COMP_CODE_REPORT_EXPIRED_DATE = "reportexpiredDate";
    /**
     * 调度证有效期
     */
    public static final String COMP_CODE_CERT_EXPIRED_DATE = "certexpiredDate";

    /**
     * Because these are static final string literals, Java inlines their values into callers, so
     * changing one requires recompiling the code that uses it.
     */
    public static final String COMP_CODE_REPORT_REMARK="remark";




}
