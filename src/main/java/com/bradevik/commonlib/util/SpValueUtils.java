package com.bradevik.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed getters for the values the app keeps in SharedPreferences. Each reads the file and key its
 * writer uses; the writer is named in the comment.
 */
public class SpValueUtils {
    /**
     * Retrofit base URL, e.g. http://host:port/api/ (ActivateActivity, InputCodeActivity).
     */
    public static String getServerAddress(Context context) {
        return sp(context, "select_serve").getString("SERVE_ADDRESS", "");
    }

    /**
     * Prefix of picture paths (ActivateActivity, InputCodeActivity).
     */
    public static String getWebServerAddress(Context context) {
        return sp(context, "select_serve").getString("SERVE_ADDRESS_WEB", "");
    }

    /**
     * Video server (ActivateActivity, InputCodeActivity).
     */
    public static String getServerVideoAddress(Context context) {
        return sp(context, "select_serve").getString("SERVE_ADDRESS_VIDEO", "");
    }

    /**
     * LoginActivity (typed account), SplashActivity/RefreshTokenHelper (LoginBean name).
     */
    public static String getUserName(Context context) {
        return sp(context, "Login_user").getString("userName", "");
    }

    public static String getPassword(Context context) {
        return sp(context, "Login_user").getString("PassWord", "");
    }

    /**
     * saveLoginBean (Login, Splash, RefreshTokenHelper); the same for the Login_user keys below.
     */
    public static String getUserId(Context context) {
        return sp(context, "Login_user").getString("UserID", "");
    }

    public static String getOrgId(Context context) {
        return sp(context, "Login_user").getString("ORGID", "");
    }

    public static String getOrgType(Context context) {
        return sp(context, "Login_user").getString("org_type", "");
    }

    public static String getToken(Context context) {
        return sp(context, "Login_user").getString("TOKEN", "");
    }

    public static String getRefreshToken(Context context) {
        return sp(context, "Login_user").getString("refresh_token", "");
    }

    public static String getAdcode(Context context) {
        return sp(context, "Login_user").getString("adcode", "");
    }

    /**
     * LoginActivity only.
     */
    public static String getAdName(Context context) {
        return sp(context, "Login_user").getString("ADNAME", "");
    }

    public static String getCompanyId(Context context) {
        return sp(context, "Login_user").getString("company_id", "");
    }

    public static String getCompanyName(Context context) {
        return sp(context, "Login_user").getString("company_name", "");
    }

    /**
     * True while the app is coming back from the background; ApiObserver then skips the 401 logout.
     */
    public static boolean getIsFromBack(Context context) {
        return sp(context, "Login_user").getBoolean("isFromBack", false);
    }

    /**
     * Menu permissions, written by HomeFragment.
     */
    public static boolean getCanAudit(Context context) {
        return sp(context, "Login_user").getBoolean("can_vehicle_audit", false);
    }

    public static boolean getCanLogout(Context context) {
        return sp(context, "Login_user").getBoolean("can_cert_logout", false);
    }

    public static boolean getCanIntelligentControl(Context context) {
        return sp(context, "Login_user").getBoolean("can_intelligent_control", false);
    }

    public static boolean getPlatformVerify(Context context) {
        return sp(context, "Login_user").getBoolean("can_platform_verify", false);
    }

    public static boolean getManualReview(Context context) {
        return sp(context, "Login_user").getBoolean("can_manual_review", false);
    }

    public static boolean getShowAreaTask(Context context) {
        return sp(context, "Login_user").getBoolean("can_show_area_task", false);
    }

    /**
     * First intelligent-control template, written by HomeFragment.
     */
    public static String getControlTemplateId(Context context) {
        return sp(context, "Login_user").getString("intelligent_control_template_id", "");
    }

    public static String getControlTemplateName(Context context) {
        return sp(context, "Login_user").getString("intelligent_control_template_name", "");
    }

    /**
     * Comma-joined alarm type ids the user follows. Nothing writes it yet; it belongs to the user, so
     * it lives in Login_user and goes with logout.
     */
    public static String getAlarmSubscribedIds(Context context) {
        return sp(context, "Login_user").getString("alarm_subscribed_ids", "");
    }

    /**
     * Last account typed at login (LoginActivity, ResetPswActivity).
     */
    public static String getLastLoginUserName(Context context) {
        return sp(context, "last_login_info").getString("userName", "");
    }

    public static String getLastLoginPassword(Context context) {
        return sp(context, "last_login_info").getString("PassWord", "");
    }

    /**
     * Sent as the Sign header, so never null (SplashActivity, LoginActivity, RefreshTokenHelper).
     */
    public static String getConfigSign(Context context) {
        return sp(context, "encrypt_config").getString("config_sign", "");
    }

    public static boolean getConfigConstructAuditNeed(Context context) {
        return sp(context, "encrypt_config").getBoolean("config_other_construct_audit", false);
    }

    public static String getDouglasParam(Context context) {
        return sp(context, "douglas_config").getString("douglas_param", "");
    }

    /**
     * Comma-joined station alarm types from the menus (HomeFragment).
     */
    public static String getStationAlarmType(Context context) {
        return sp(context, "sp_station_alarm_type").getString("station_alarm_type_str", "");
    }

    /**
     * Push device token, written by the Application when push registration succeeds. Its own file,
     * so it survives logout.
     */
    public static String getUmDeviceToken(Context context) {
        return sp(context, "umeng_push").getString("device_token", "");
    }

    /**
     * Review draft as a JSON map (ReviewInfoActivity).
     */
    public static String getPatrolReviewInfoData(Context context) {
        return sp(context, "patrol_review_info").getString("patrol_review_info_key", "");
    }

    /**
     * Patrol settings (PatrolSettingActivity).
     */
    public static boolean getIsAutoRefresh(Context context) {
        return sp(context, "patrol").getBoolean("is_auto_refresh", false);
    }

    /**
     * Seconds, 5 to 30.
     */
    public static int getPatrolInterval(Context context) {
        return sp(context, "patrol").getInt("patrol_interval", 30);
    }

    /**
     * Metres, 500 to 2000.
     */
    public static int getPatrolDistance(Context context) {
        return sp(context, "patrol").getInt("patrol_distance", 1000);
    }

    /**
     * "" means all; callers switch on it, so never null.
     */
    public static String getPatrolVehicleStatus(Context context) {
        return sp(context, "patrol").getString("patrol_vehicle_status_new", "");
    }

    public static String getVehicleTypeIds(Context context) {
        return sp(context, "patrol").getString("patrol_vehicle_type_ids", "");
    }

    public static String getVehicleTypeNames(Context context) {
        return sp(context, "patrol").getString("patrol_vehicle_type_names", "");
    }

    /**
     * Station patrol settings (PatrolMapActivity).
     */
    public static boolean getIsAutoRefresh2(Context context) {
        return sp(context, "station_patrol").getBoolean("station_patrol_is_auto_refresh", false);
    }

    public static int getPatrolInterval2(Context context) {
        return sp(context, "station_patrol").getInt("station_patrol_interval", 30);
    }

    public static int getPatrolDistance2(Context context) {
        return sp(context, "station_patrol").getInt("station_patrol_distance", 1000);
    }

    public static boolean getLayerSiteOn(Context context) {
        return sp(context, "station_patrol").getBoolean("station_patrol_layer_site_on", true);
    }

    public static boolean getLayerEarthOn(Context context) {
        return sp(context, "station_patrol").getBoolean("station_patrol_layer_earth_on", true);
    }

    public static boolean getLayerVehicleOn(Context context) {
        return sp(context, "station_patrol").getBoolean("station_patrol_layer_vehicle_on", true);
    }

    /**
     * Comma-joined search history. LiveVehicleMapActivity writes it to the file named "" under
     * the key "".
     */
    public static String getVehicleSearchHistory(Context context) {
        return sp(context, "").getString("", "");
    }

    /**
     * Vehicle type picked on the home screen (HomeGridAdapter), kept per user.
     */
    public static String getVehicleType(Context context) {
        return sp(context, "vehicle_config").getString("vehicle_types_" + getUserId(context), "");
    }

    /**
     * Alarm map layer settings as JSON. AlarmCertActivity writes them to the file named "" under
     * the key "_" + user id.
     */
    public static String getAlarmLayerConfig(Context context) {
        return sp(context, "").getString("_" + getUserId(context), "");
    }

    /**
     * Application form draft (JSON) of one template (AddApplicationActivity).
     */
    public static String getAppDraft(String templateId, Context context) {
        return sp(context, "app_draft_" + getUserId(context)).getString(templateId, "");
    }

    /**
     * Site record draft (JSON); key is site_record_draft_type_construct or
     * site_record_draft_type_earth (AddRecordActivity).
     */
    public static String getSiteRecordDraft(String key, Context context) {
        return sp(context, "site_record_draft_" + getUserId(context)).getString(key, "");
    }

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
