/*
 * True when the ROM version-name system property is non-empty, or else when the build manufacturer
 * matches the name checked, ignoring case.
 */
package com.hyphenate.homeland_education.util;

import android.os.Build;
import android.text.TextUtils;


/**
 * 是否小米系统
 */
public class MIUIUtils {

    public static boolean isMIUI() {
        if (!TextUtils.isEmpty(SystemUtil.getSystemProperty("ro.miui.ui.version.name"))) {
            return true;
        }
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
