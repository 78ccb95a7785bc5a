/*
 * Tells whether the device has a connected active network, answering false whenever the context,
 * the connectivity service or the network info is missing.
 */
package com.hyphenate.homeland_education.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {

    /**
     * 检测网络是否可用: true when the active network is connected.
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // The application context is used, so the lookup does not depend on the caller being an
        // Activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // This is null when there is no default network, and the next line then gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
