package com.hyphenate.homeland_education.shap;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.homeland_education.DemoApplication;

/**
 * Settings of the app kept across logins: the session token, the server address
 * ("key_ip_address") and the video autoplay switch. A missing string reads as "".
 */
public class Shap {

    private static final String FILE_NAME = "shap";

    public static final String KEY_TOKEN_STRING = "key_token_string";
    /** true means videos do not start by themselves on Wi-Fi. */
    public static final String KEY_IS_Close_Auto_play = "key_is_close_auto_play";

    private static SharedPreferences prefs() {
        return DemoApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return prefs().getString(key, "");
    }

    /**
     * Writes at once; returns whether the value reached the file.
     */
    public static boolean put(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
