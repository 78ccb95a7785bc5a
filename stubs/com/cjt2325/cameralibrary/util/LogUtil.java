/* Replacement for the unserved CameraView (cjt2325 cameralibrary) library: a small replacement
 * written from the app's calls. Error log lines. */
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "CJT";

    private LogUtil() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
