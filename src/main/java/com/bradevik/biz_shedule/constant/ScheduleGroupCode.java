package com.bradevik.biz_shedule.constant;

// 调度组代号
public final class ScheduleGroupCode {
	// 调度组
	public static String GROUP_CODE_SCHEDULING = "scheduling";
	// 运输路线
	public static String GROUP_CODE_ROUTE = "route";
	// 车辆
	public static String GROUP_CODE_VEHICLE = "vehicle";
	// 车辆资质证书
	public static String GROUP_CODE_CERT = "cert";
	// 工地信息
	public static String GROUP_CODE_SITE = "site";
}
