/*
 * Shows short toasts centred on the screen from any thread; both public methods give the same
 * toast and differ only in name. The shared Handler is made on first use from a background thread.
 */
package com.hyphenate.homeland_education.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hyphenate.homeland_education.DemoApplication;

/**
 * 屏幕中间的提示: showWarn for a refusal or a problem, showSuccess for a finished action.
 */
public class ToastUtil {

    private static Handler mainHandler;

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void showWarn(String text) {
        showCenter(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String text) {
        showCenter(text, Toast.LENGTH_SHORT);
    }

    private static void showCenter(final String text, final int duration) {
        final Context context = DemoApplication.applicationContext;
        // Unlike T.show, a missing application context or empty text is dropped without a log
        // line.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        // On the main thread the toast is shown at once; otherwise it is posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler().post(r);
        }
    }
}
