/* Stand-in for the unserved MobSDK (base of ShareSDK): there is no Mob service to register with, so
 * init only notes the call. */
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
        Log.i("MobSDK", "init " + appKey + ": no Mob service here, share and sign-in will be cancelled");
    }
}
