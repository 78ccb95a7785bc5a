/*
 * Holds permission name strings as constants so code can refer to them by field. Three names carry
 * the app package prefix and one is an Android system permission.
 */
package com.hyphenate.homeland_education;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.hyphenate.homeland_education.permission.C2D_MESSAGE";
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
        public static final String JPUSH_MESSAGE = "com.hyphenate.homeland_education.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.hyphenate.homeland_education.permission.MIPUSH_RECEIVE";
    }
}
