/*
 * Passes messages to android.util.Log at debug, info, warn and error level, writing a null message
 * as the text "null" instead of handing null to Log.
 */
package com.hyphenate.homeland_education.util;

import android.util.Log;

/**
 * android.util.Log 的简单封装
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg == null ? "null" : msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
