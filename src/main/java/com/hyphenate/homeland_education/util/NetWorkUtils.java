/*
 * Reports whether the device has an active, connected network, through the connectivity service.
 */
package com.hyphenate.homeland_education.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    /**
     * true when the active network is connected.
     */
    public static boolean isConnectedByState(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info and so false; a missing context or service does too.
        return info != null && info.isConnected();
    }
}
