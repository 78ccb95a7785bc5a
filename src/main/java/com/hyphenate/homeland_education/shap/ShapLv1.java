/*
 * Keeps one-time upgrade marks as strings in the private preferences file "shap_lv1", apart from
 * the other settings files, so clearing those files leaves the marks in place. Each call needs
 * DemoApplication.applicationContext already set, and writes use commit(), so they are on disk
 * when the call returns.
 */
package com.hyphenate.homeland_education.shap;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.homeland_education.DemoApplication;

/**
 * Marks of one-time upgrade steps, e.g. the cache clearing of version 9.0.3. A missing string
 * reads as "".
 */
public class ShapLv1 {

    private static final String FILE_NAME = "shap_lv1";

    public static final String KEY_IS_NEED_CLEAR_CACHE_9_0_3 = "key_is_need_clear_cache_9_0_3";

    private static SharedPreferences prefs() {
        return DemoApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return prefs().getString(key, "");
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static void clear() {
        prefs().edit().clear().commit();
    }
}
