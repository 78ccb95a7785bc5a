/* Stand-in for the EaseUI kit: base activity of the chat screens; coming to the front clears the new-message alerts. */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hyphenate.easeui.EaseUI;

public class EaseBaseActivity extends AppCompatActivity {
    /** The app's screens built on this kit use it as their context. */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().getNotifier().reset();
    }
}
