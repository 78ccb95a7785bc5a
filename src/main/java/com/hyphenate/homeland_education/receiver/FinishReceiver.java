/*
 * Closes one activity on request: setListener stores the activity, and onReceive finishes it only
 * for the "finish" action. Any other action, or a missing activity, is ignored.
 */
package com.hyphenate.homeland_education.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭页面的广播: finishes the activity given to setListener when the "finish" broadcast
 * arrives.
 */
public class FinishReceiver extends BroadcastReceiver {

    public static final String ACTION_FINISH = "finish";

    private Activity activity;

    public void setListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_FINISH.equals(intent.getAction())) {
            return;
        }
        // The isFinishing check lets repeated "finish" broadcasts call finish() only once.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
