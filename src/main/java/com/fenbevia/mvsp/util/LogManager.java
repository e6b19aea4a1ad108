package com.fenbevia.mvsp.util;

import com.bradevik.commonlib.util.LoggerUtil;

/**
 * Logging of the video module; goes through the common library's logger.
 */
public class LogManager {

    public static void e(String tag, String msg) {
        LoggerUtil.e(tag, msg);
    }
}
