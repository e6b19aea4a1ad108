package com.bradevik.commonlib.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin wrapper over android.util.Log. Set {@link #enabled} to false to silence it.
 */
public class LoggerUtil {
    private static final String DEFAULT_TAG = "LoggerUtil";

    public static boolean enabled = true;

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    /**
     * Logs the JSON indented by two spaces; text that is not JSON is logged as it is.
     */
    public static void json(String tag, String json) {
        if (!enabled) {
            return;
        }
        String text = json;
        if (json != null) {
            try {
                String trimmed = json.trim();
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(2);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(2);
                }
            } catch (JSONException e) {
                text = json;
            }
        }
        Log.d(tag, String.valueOf(text));
    }
}
