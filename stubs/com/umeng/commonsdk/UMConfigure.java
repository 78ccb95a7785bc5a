/* Stand-in for the unserved Umeng analytics SDK: no analytics is sent anywhere; init only says so. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "analytics stand-in: nothing is collected or sent");
    }
}
