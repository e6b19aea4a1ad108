package com.bradevik.biz_shedule.constant;

/**
 * 模板组的code
 */
public class TempGroupCode {
	/**
	 * 基本信息组
	 */
	public static final String TEMP_GROUP_CODE_BASE_INFO = "base";

	/**
	 * 车辆情况
	 */
	public static final String TEMP_GROUP_CODE_VEHICLE = "vehicle";
	/**
	 * 站点信息
	 */
	public static final String TEMP_GROUP_CODE_SITE = "site";

	/**
	 * 司机信息组
	 */
	public static final String TEMP_GROUP_CODE_DRIVER = "driver";
	/**
	 * 公司信息
	 */
	public static final String TEMP_GROUP_CODE_COMPANY = "company";

	// 运输路线
	public static final String TEMP_GROUP_CODE_ROUTE = "route";

	/**
	 * 特殊情况组
	 */
	public static final String TEMP_GROUP_CODE_CONDITIONS = "specialConditions";

	/**
	 * 附件类
	 */
	public static final String TEMP_GROUP_CODE_ATTACHMENT = "attachment";
}
