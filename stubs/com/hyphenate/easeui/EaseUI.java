/* Stand-in for the EaseUI kit: entry point; starts the IM stand-in and holds the new-message notifier. */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private EaseNotifier notifier = new EaseNotifier(null);

    public static EaseUI getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        Context app = context.getApplicationContext();
        EMClient.getInstance().init(app, options);
        notifier = new EaseNotifier(app);
        return true;
    }

    public synchronized EaseNotifier getNotifier() {
        return notifier;
    }
}
