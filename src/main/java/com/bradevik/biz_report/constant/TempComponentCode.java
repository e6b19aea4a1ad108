/*
 * Holds string keys for the components of a declaration template as compile-time constants in a
 * final class. Some values also appear in the other constant classes, so a bare string may belong
 * to more than one of them.
 */
package com.bradevik.biz_report.constant;

/**
 * The class is final but declares no constructor, so Java still gives it a default public
 * constructor.
 */
public final class TempComponentCode {

    public static final String COMP_CODE_COMPANY = "declareCompany";
    public static final String COMP_CODE_DATE = "expiredDate";
    public static final String COMP_CODE_CERT_NO = "certNo";

    public static final String COMP_CODE_FORBIDDEN_TIME="forbiddenTime";
    /**
     * The constant name and its value differ here; the value is the same string as
     * ReportComponentCode.COMP_CODE_REPORT_TRIVEL_TIME.
     */
    public static final String COMP_CODE_PERMIT_TIME="trivelTime";


    /**
     * 消纳证类型的表格
     */
    public static final String COMP_CODE_DECLARE_VEHICLE = "declareVehicle";

    /**
     * 借调车辆
     */
    public static final String COMP_CODE_SECONDED_VEHICLE ="secondedVehicle";

    /**
     * 驾驶证
     */
    public static final String COMP_CODE_DRIVER_LICENSE = "driverLicense";

    /**
     * 联系方式
     */
    public static final String COMP_CODE_DRIVER_PHONE = "driverPhone";

    /**
     * 工地设计参数
     */
    public static final String COMP_CODE_SITE ="declareConstructionSite";

    /**
     * 消纳场地设计参数
     */
    public static final String COMP_CODE_AREA ="declareEarthSite";


    /**
     * 渣土清运委托合同复印件
     */
    public static final String COMP_CODE_CARRIAGE_AGREEMENT = "carriageAgreement";



    /**
     * 行车路线、转运计划
     */
    public static final String COMP_CODE_ROUTE_PLAN = "routePlan";
    /**
     * 行车路线、转运计划(手动画路线)
     */
    public static final String COMP_CODE_MANUALLINE_INFOS = "manualLineInfos";
    /**
     * 直接填写转运计划
     */
    public static final String COMP_CODE_DRAW_ROUTE="drawRoute";

    /**
     * 申请情况说明
     */
    public static final String COMP_CODE_APPLY_REASON = "applyReason";


    /**
     * Like COMP_CODE_CLEANING_RESP below, this constant has no doc comment, so its string value is
     * the only thing that identifies it.
     */
    public static final String COMP_CODE_PROJECT_REASON = "projectReason";

    /**
     * 渣土清运处置方案及承诺书
     */
    public static final String COMP_CODE_DISPOSAL_PLAN = "disposalPlan";

    /**
     * 废弃物处理许可证
     */
    public static final String COMP_CODE_WASTE_TRANS_PERMIT = "wasteTransPermit";

    /**
     * 渣土清运需求报告表
     */
    public static final String COMP_CODE_DEMAND_REPORT = "demandReport";
    /**
     * 延期申请报告
     */
    public static final String COMP_CODE_DELAY_REPORT="delayReport";


    /**
     * Its value is the full word cleaningResponsibility, while the constant name uses the
     * shortened form RESP.
     */
    public static final String COMP_CODE_CLEANING_RESP = "cleaningResponsibility";

    /**
     * 未挖动证明复印件
     */
    public static final String COMP_CODE_UNEARTHED_REPORT = "unearthedReport";

    /**
     * 工地开挖土垫照片、未开挖报告
     */
    public static final String COMP_CODE_SITE_EXCAVATION = "siteExcavationPhotos";

    /**
     * 验收证明复印件
     */
    public static final String COMP_CODE_PROOF_OF_ACCEPTANCE = "proofOfAcceptance";


}
