/* Replacement for the unserved PictureSelector library (com.luck.picture.lib, 2.x API): a small
 * replacement written from the app's calls. Reads the MIUI version from the system properties. */
package com.luck.picture.lib.immersive;

import java.lang.reflect.Method;

public final class RomUtils {

    private RomUtils() {
    }

    /**
     * MIUI version number taken from "ro.miui.ui.version.name" (e.g. "V10" gives 10), or -1 on a
     * device that is not MIUI or when the property cannot be read.
     */
    public static int getMiuiVersion() {
        String name = systemProperty("ro.miui.ui.version.name");
        if (name == null) {
            return -1;
        }
        String digits = name.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return -1;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String systemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
