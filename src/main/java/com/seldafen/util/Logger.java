/*
 * Thin wrapper over android.util.Log. Overloads without a tag use TAG, and every message goes
 * through String.valueOf, so a null message is logged as "null".
 */
package com.seldafen.util;

import android.util.Log;

/**
 * 日志工具，统一使用一个默认TAG
 */
public final class Logger {
    private static final String TAG = "galberex";

    private Logger() {
    }

    /**
     * v has only a tagged form, and w only an untagged one.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Passing the exception logs its stack trace along with its message.
     */
    public static void e(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
