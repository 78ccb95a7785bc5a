/*
 * Builds the path of a per-user log file and creates its directory if it is missing.
 */
package com.hyphenate.homeland_education.util;

import android.text.TextUtils;

import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.shap.ShapUser;

import java.io.File;

public class SdLogUtil {
    public static String createLogFileName(){
        // The name falls back from full name to phone name to this default when the stored values
        // are empty.
        String userName = "未知";
        if (!TextUtils.isEmpty(ShapUser.getString("key_user_fullname"))) {
            userName = ShapUser.getString("key_user_fullname");
        } else if (!TextUtils.isEmpty(ShapUser.getString("key_user_name_phone"))) {
            userName = ShapUser.getString("key_user_name_phone");
        }

        File pathFile = new File(AppPathManager.getInstance().getLogPath());
        if (!pathFile.exists()){
            pathFile.mkdirs();
        }

        // Example: full name "abc" and id "42" give the log path followed by "v1_abc_42.txt"; an
        // empty id still leaves the trailing underscore.
        return AppPathManager.getInstance().getLogPath()
                + "v1_" + userName + "_" + ShapUser.getString("key_user_hx_id") + ".txt";

    }
}
