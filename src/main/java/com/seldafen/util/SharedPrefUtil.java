/*
 * Static access to a single private preferences file. init must run before any get or put, because
 * sPreferences stays null until then and every accessor uses it unchecked.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用唯一的偏好设置文件，BaseApplication启动时init
 */
public final class SharedPrefUtil {
    private static final String PREF_NAME = "app_preferences";
    private static SharedPreferences sPreferences;

    private SharedPrefUtil() {
    }

    public static void init(Context context) {
        // Calling init again simply rebinds to the same file.
        sPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background. A
        // following get sees the new value, but a failed disk write is not reported.
        sPreferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
