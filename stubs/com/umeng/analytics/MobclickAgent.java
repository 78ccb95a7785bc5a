/* Stand-in for the unserved Umeng analytics SDK: page visits are not recorded or sent (no-ops). */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** No-op: analytics is not collected here. */
    public static void onResume(Context context) {
    }

    /** No-op: analytics is not collected here. */
    public static void onPause(Context context) {
    }
}
