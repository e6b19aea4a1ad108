/*
 * Returns the stored value, or the given default, from the named private preferences file.
 */
package com.bradevik.csl.backeightrounds.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads one SharedPreferences value, typed by the default value's class.
 */
public class SPUtils {

    /**
     * An Integer, Boolean, Float or Long default selects the matching typed getter. Anything else,
     * including null, reads a string, and a non-null default is first turned into text: a Double
     * 1.5 default gives "1.5" when the key is absent. If the stored value has a different type,
     * the typed getter throws ClassCastException.
     */
    public static Object get(String spName, Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
