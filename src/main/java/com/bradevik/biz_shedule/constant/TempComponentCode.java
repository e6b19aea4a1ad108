package com.bradevik.biz_shedule.constant;

/**
 * 电子单据中的各个组件
 */
public final class TempComponentCode {
	//	递交时间
	public static final String COMP_CODE_DATE = "expiredDate";
	//	申报单位
	public static final String COMP_CODE_COMPANY = "declareCompany";
	// 司机联系电话
	public static final String COMP_CODE_DRIVER_PHONE = "driverPhone";
	//	准行证号
	public static final String COMP_CODE_CERT_NO = "certNo";
	// 车牌号
	public static final String COMP_CODE_DECLARE_VEHICLE = "declareVehicle";
	// 车辆
	public static final String COMP_CODE_SECONDED_VEHICLE = "secondedVehicle";
	//	所属区域
	public static final String COMP_CODE_AREA = "declareEarthSite";
	// 工地名称
	public static final String COMP_CODE_SITE = "declareConstructionSite";
	//	上报路线的方式
	public static final String COMP_CODE_ROUTE_PLAN = "routePlan";
	//	人工串线信息
	public static final String COMP_CODE_MANUALLINE_INFOS = "manualLineInfos";
	//	接料证明
	public static final String COMP_CODE_PROOF_OF_ACCEPTANCE = "proofOfAcceptance";
	//	运输路线规划
	public static final String COMP_CODE_DRAW_ROUTE= "drawRoute";


	//——————————————————申请理由

	//	承运协议
	public static final String COMP_CODE_CARRIAGE_AGREEMENT = "carriageAgreement";
	//	申请理由 上报原因
	public static final String COMP_CODE_APPLY_REASON = "applyReason";
	//	清运安排（上报计划）
	public static final String COMP_CODE_DELAY_REPORT = "delayReport";
	//	计划需求量（需求上报）
	public static final String COMP_CODE_DEMAND_REPORT = "demandReport";
	//	准行时间
	public static final String COMP_CODE_PERMIT_TIME = "trivelTime";
	//	本计划内
	public static final String COMP_CODE_PROJECT_REASON = "projectReason";

	//————————————————————————未开挖申报

	//	未开挖原因
	public static final String COMP_CODE_UNEARTHED_REPORT = "unearthedReport";


	//────────────────────操作人员

	//	清运负责人（上报计划）
	public static final String COMP_CODE_CLEANING_RESP= "cleaningResponsibility";

	//——————————————特殊情况

	//	禁行时间
	public static final String COMP_CODE_FORBIDDEN_TIME= "forbiddenTime";

	//————————————————————————附件图片

	//	现场开挖照片
	public static final String COMP_CODE_SITE_EXCAVATION= "siteExcavationPhotos";

	//	废弃物处置计划
	public static final String COMP_CODE_DISPOSAL_PLAN= "disposalPlan";
	//	运输证
	public static final String COMP_CODE_WASTE_TRANS_PERMIT = "wasteTransPermit";
	// 驾驶证
	public static final String COMP_CODE_DRIVER_LICENSE= "driverLicense";


}
