/*
 * Default video server address and port, plus the plate color code sent with every login.
 */
package com.fenbevia.mvsp;

public class Constant {
    public static String MVSP_IP = "203.0.113.10";
    public static int MVSP_PORT = 7001;
    // 车牌颜色编码
    public static int plateColorId = 2;
}
