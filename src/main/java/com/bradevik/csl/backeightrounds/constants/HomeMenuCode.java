/*
 * Gathers the string codes of the home menu entries as public constants, so every caller uses one
 * spelling of each code. The values mix lower case and camelCase, so matching must use the exact
 * text, case included; a lookup on "electricfence" would miss MENU_CODE_ELECTRIC_FENCE.
 */
package com.bradevik.csl.backeightrounds.constants;

public class HomeMenuCode {
    /**
     * 地图定位监控
     */
    public static final String MENU_CODE_LOCATION_MONITOR = "locationmonitoring";
    /**
     * 车辆在线率统计
     */
    public static final String MENU_CODE_ONLINE_SUMMARY = "onlineratestatistics";
    /**
     * 车辆管理
     */
    public static final String MENU_CODE_VEHICLE_MANAGE = "vehiclemanager";
    /**
     * 驾驶员管理
     */
    public static final String MENU_CODE_DRIVER_MANAGE = "drivermanager";
    /**
     * 证书管理
     */
    public static final String MENU_CODE_CERT_MANAGE = "credentmanager";
    /**
     * 停车场信息
     */
    public static final String MENU_CODE_PARKING_MESSAGER = "parkingmessager";
    /**
     * 电子地图
     */
    public static final String MENU_CODE_AREA_SEARCH = "areasearch";
    /**
     * 车辆服务
     */
    public static final String MENU_CODE_VEHICLE_SERVE = "vehicleservice";
    /**
     * 考核评价
     */
    public static final String MENU_CODE_EVALUATION = "evaluation";
    /**
     * 电子围栏
     */
    public static final String MENU_CODE_ELECTRIC_FENCE = "electricFence";
    /**
     * 材料运输报表
     */
    public static final String MENU_CODE_COUNT_REPORT = "reportsTransports";
    /**
     * 砂石土场运输记录
     */
    public static final String MENU_CODE_EARTH_RECORD = "earthRecord";
    /**
     * 施工点固定路线运输记录
     */
    public static final String MENU_CODE_CONSTRUCT_RECORD = "constructRecord";
    /**
     * 告警消息
     */
    public static final String MENU_CODE_ALARM_MESSAGE = "alarmmessage";
    /**
     * 应用管理
     */
    public static final String MENU_CODE_APPLICATION_MANAGE = "appManagerRoot";
    /**
     * 智能管控
     */
    public static final String MENU_CODE_INTELLIGENT_CONTROL = "intelligencecontrol";
    /**
     * 定时任务
     */
    public static final String MENU_CODE_SCHEDULE_TASK = "scheduleTask";
    /**
     * 红线数据管理
     */
    public static final String MENU_CODE_PATROL_REPORT = "patrolReport";
    /**
     * 进度管理
     */
    public static final String MENU_CODE_PROGRESS_MANAGE = "progressManage";
    /**
     * 车辆移交
     */
    public static final String MENU_CODE_VEHICLE_TRANSFER = "vehicletransfer";
    /**
     * Monitoring entries without Chinese labels. The constant name and its string can differ, as
     * STATION_PATROL holds sitemonitoring, so search by value when tracing a code.
     */
    public static final String MENU_CODE_SPOT_MONITOR = "spotmonitoring";
    public static final String MENU_CODE_STATION_PATROL = "sitemonitoring";

    /**
     * Messager codes for the site, earth and concrete entries. Each pairs with a manager code
     * below that shares its prefix but ends in manager.
     */
    public static final String MENU_CODE_SITE_MESSAGER = "sitemessager";
    public static final String MENU_CODE_EARTH_MESSAGER = "earthsitesmessager";
    public static final String MENU_CODE_CONCRETE_MESSAGER = "concretesitesmessager";
    public static final String MENU_CODE_SITE_MANAGE = "sitemanager";
    /**
     * VEHICLE_REVIEW holds vehicleverify, another case where the constant name and the code text
     * use different words.
     */
    public static final String MENU_CODE_VEHICLE_REVIEW = "vehicleverify";
    /**
     * Pairs with MENU_CODE_PARKING_MESSAGER above; parkingmessager and parkingmanager share the
     * parking prefix.
     */
    public static final String MENU_CODE_PARK_MANAGE = "parkingmanager";
    public static final String MENU_CODE_EARTH_MANAGE = "earthsitesmanager";
    public static final String MENU_CODE_CONCRETE_MANAGE = "concretesitesmanager";

}
