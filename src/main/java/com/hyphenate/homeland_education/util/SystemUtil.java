/*
 * Sorts the device ROM into one of four constant strings by checking system properties, the
 * manufacturer and the build display string in a fixed order. The first match wins, and anything
 * unmatched is SYS_OTHER. getSystemProperty is package-visible, so MIUIUtils runs the same first
 * test.
 */
package com.hyphenate.homeland_education.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机系统 (ROM) 类型: "sys_miui", "sys_emui", "sys_flyme" or "sys_other".
 */
public class SystemUtil {

    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    public static String getSystem() {
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return SYS_MIUI;
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))
                || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            return SYS_EMUI;
        }
        // Build.DISPLAY is null-guarded and lowercased, so the substring test ignores case.
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        if (display.contains("flyme") || "Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return SYS_FLYME;
        }
        return SYS_OTHER;
    }

    /**
     * Reads a system property through android.os.SystemProperties; "" when it is not set or
     * cannot be read.
     */
    static String getSystemProperty(String key) {
        try {
            // SystemProperties is reached by reflection because it is not public API; any lookup
            // or invoke failure gives an empty string.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
