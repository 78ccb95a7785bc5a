/*
 * Base activity on the EaseUI base class. It listens for broadcasts with action "finish" for its
 * whole lifetime, and when destroyed it cancels network requests tagged with it and removes that
 * listener.
 */
package com.hyphenate.homeland_education.ui;

import android.content.IntentFilter;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.homeland_education.receiver.FinishReceiver;
import com.lzy.okgo.OkGo;

public class BaseActivity extends EaseBaseActivity {
    FinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter("finish");
        finishReceiver = new FinishReceiver();
        finishReceiver.setListener(this);
        // The receiver is given this activity as its listener; onDestroy unregisters the same
        // instance.
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        unregisterReceiver(finishReceiver);
    }
}
