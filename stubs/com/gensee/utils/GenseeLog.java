/* Stand-in for the unserved Gensee live-class SDK: its logger, writing to the Android log. */
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {

    private static final String TAG = "GenseeLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
