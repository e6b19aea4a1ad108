/*
 * Holds the string codes that identify single form components of a credential application
 * template, each labelled in Chinese in its comment. There is no behaviour here, only static
 * String constants, so a component is recognised by a string equal to one of these values.
 */
package com.bradevik.biz_credential;

/**
 * Every member is a static final String set from a literal, so it is a compile-time constant and
 * Java inlines it into referencing classes; changing a value means recompiling those classes too.
 */
public final class TempComponentCode {
    /**
     * 赋码
     */
    public static final String COMP_CODE_CERT_NO = "certNo";
    /**
     * 有效日期
     */
    public static final String COMP_CODE_DATE = "expiredDate";
    /**
     * 申报单位
     */
    public static final String COMP_CODE_COMPANY = "declareCompany";
    /**
     * 驾驶证号
     */
    public static final String COMP_CODE_DRIVER_LICENSE = "driverLicense";
    /**
     * 拟运输车辆
     */
    public static final String COMP_CODE_DECLARE_VEHICLE = "declareVehicle";
    /**
     * 联系电话
     */
    public static final String COMP_CODE_DRIVER_PHONE = "driverPhone";
    /**
     * 运输路线图
     */
    public static final String COMP_CODE_DRAW_ROUTE = "drawRoute";
    /**
     * 路线计划
     */
    public static final String COMP_CODE_ROUTE_PLAN = "routePlan";
    /**
     * 运输许可有效时间
     */
    public static final String COMP_CODE_PERMIT_TIME = "trivelTime";
    /**
     * 消纳场所接纳证明
     */
    public static final String COMP_CODE_PROOF_OF_ACCEPTANCE = "proofOfAcceptance";
    /**
     * 禁行时间
     */
    public static final String COMP_CODE_FORBIDDEN_TIME = "forbiddenTime";
    /**
     * Unlike its neighbours this code has no label comment; its value is the only description
     * given.
     */
    public static final String COMP_CODE_WASTE_TRANS_PERMIT = "wasteTransPermit";
    /**
     * 申报车辆
     */
    public static final String COMP_CODE_SECONDED_VEHICLE = "secondedVehicle";
    /**
     * 项目名称
     */
    public static final String COMP_CODE_PROJECT_REASON = "projectReason";
    /**
     * 申报地球
     */
    public static final String COMP_CODE_AREA = "declareEarthSite";
    /**
     * 工地地址
     */
    public static final String COMP_CODE_SITE = "declareConstructionSite";
    /**
     * 申请事由
     */
    public static final String COMP_CODE_APPLY_REASON = "applyReason";
    /**
     * 清理处置计划
     */
    public static final String COMP_CODE_DISPOSAL_PLAN = "disposalPlan";
    /**
     * 现场开挖照片
     */
    public static final String COMP_CODE_SITE_EXCAVATION = "siteExcavationPhotos";
    /**
     * 续期报告
     */
    public static final String COMP_CODE_DELAY_REPORT = "delayReport";
    /**
     * 需求报告
     */
    public static final String COMP_CODE_DEMAND_REPORT = "demandReport";
    /**
     * 事中事后推行协议
     */
    public static final String COMP_CODE_CARRIAGE_AGREEMENT = "carriageAgreement";
    /**
     * 清洁和道路扬尘环境责任书
     */
    public static final String COMP_CODE_CLEANING_RESP = "cleaningResponsibility";
    /**
     * 手动路线信息
     */
    public static final String COMP_CODE_MANUALLINE_INFOS = "manualLineInfos";
    /**
     * 无地下管线报告
     */
    public static final String COMP_CODE_UNEARTHED_REPORT = "unearthedReport";
}
