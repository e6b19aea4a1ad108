/*
 * Holds fixed string codes that name the components of scheduling forms, grouped under comments
 * for scheduling, route, certificate, report, trip count and site. The class has no methods or
 * state beyond these constants.
 */
package com.bradevik.biz_shedule.constant;

// 调度组件代号
public final class ScheduleComponentCode {
	// 调度
	public static final String COMP_CODE_SCHEDULING_DATE = "schedulingDate"; // 调度日期
	public static final String COMP_CODE_SCHEDULING_FREQUENCY = "frequency"; // 调度次数
	public static final String COMP_CODE_SCHEDULING_CERT_NO = "schedulingcertNo"; // 调度证号
	public static final String COMP_CODE_SCHEDULING_EXPIRED_DATE = "certexpiredDate"; // 证件有效期
	/**
	 * Same value as TempComponentCode.COMP_CODE_PERMIT_TIME, and COMP_CODE_ROUTE_PLAN here equals
	 * that class's routePlan code, so both classes name these components by the same keys.
	 */
	public static final String COMP_CODE_SCHEDULING_TRIVEL_TIME = "trivelTime"; // 准行时间
	public static final String COMP_CODE_SCHEDULING_REMARK = "remark"; // 备注
	public static final String COMP_CODE_REPORT_VEHICLE = "reportVehicle"; // 上报车辆

	// 运输路线
	public static final String COMP_CODE_ROUTE_PLAN = "routePlan"; // 路线规划

	// 车辆资质证书
	public static final String COMP_CODE_CERTIFICATE = "certificate"; // 车辆资质证书

	// 上报计划
	public static final String COMP_CODE_REPORT_COUNT = "reportCount"; // 上报量

	// 车辆需求趟数
	public static final String COMP_CODE_NEED_COUNT = "needCount"; // 需求趟数

	// 工地
	public static final String COMP_CODE_EARTH_SITE = "earthSite"; // 工地名称
	public static final String COMP_CODE_CONSTRUCTION_SITE = "constructionSite"; // 所在建筑工地

}
