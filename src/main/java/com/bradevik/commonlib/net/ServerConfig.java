/*
 * Holds server root addresses; only CURRENT_URL and CURRENT_IMG_URL are non-final, so they alone
 * can be reassigned at runtime.
 */
package com.bradevik.commonlib.net;

public class ServerConfig {
    public final static String URL_APP_MANAGE_SERVER = "http://app.fleet-service.example:19610";//app管理服务器
    public final static String URL_XUZHOU_JKQ = "http://203.0.113.20:19551";
    public final static String URL_DEZHOU = "http://203.0.113.18:19551";
    public final static String URL_XUZHOU = "http://203.0.113.19:19551";
    public static String CURRENT_URL = "http://203.0.113.17:19551";
    public static String CURRENT_IMG_URL = "http://203.0.113.16:8008";
}
