/* Stand-in for the unserved MobSDK tools: delivers a message to a Handler.Callback on the main thread. */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper(), callback);
        Message m = Message.obtain(handler);
        m.copyFrom(msg);
        return handler.sendMessage(m);
    }
}
