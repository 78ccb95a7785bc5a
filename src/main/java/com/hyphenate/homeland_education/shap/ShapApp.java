/*
 * Reads and writes app-wide values in the private preferences file "shap_app", and keeps the login
 * role in a second file, "shap_app_type", so the two can be wiped separately. Every method opens
 * its file again through DemoApplication.applicationContext, so that field must be set before the
 * first call. Writes go through commit(), which writes to disk before returning, so each call
 * blocks its thread briefly and the value can be read back right after.
 */
package com.hyphenate.homeland_education.shap;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.homeland_education.DemoApplication;

/**
 * State of the app on this device: push registration id, update and guide flags, the live-class
 * settings, the last user names. The login role chosen on this device is kept in a file of its
 * own (getType/putType/clearType), so clear() leaves it in place. A missing string reads as "".
 */
public class ShapApp {

    private static final String FILE_NAME = "shap_app";
    private static final String TYPE_FILE_NAME = "shap_app_type";

    public static final String KEY_registrationId = "key_registration_id";
    public static final String KEY_IS_UPDATE_Success = "key_is_update_success";
    public static final String KEY_LOGIN_TYPE = "key_login_type";
    public static final String KEY_LOGIN_FIRST_ENTER_STUDENT_MAIN = "key_login_first_enter_student_main";
    public static final String KEY_LOGIN_FIRST_ENTER_TEACHER_MAIN = "key_login_first_enter_teacher_main";
    public static final String KEY_LOGIN_FIRST_ENTER_PARENT_MAIN = "key_login_first_enter_parent_main";
    public static final String KEY_LOGIN_USER_HISTROY_USERNAME = "key_login_user_histroy_username";
    public static final String KEY_ZHIBO_VIDEO_QUANLITY = "key_zhibo_video_quanlity";
    public static final String KEY_ZHIBO_AUTO_VOD = "key_zhibo_auto_vod";
    public static final String KEY_ZHIBO_DOC_DEFAULT = "key_zhibo_doc_default";
    public static final String KEY_SLPASH_IMAGE_DATA = "key_slpash_image_data";
    public static final String KEY_CACHE_XUEDUAN_KEMU_DATA = "key_cache_xueduan_kemu_data";
    public static final String KEY_IS_SHOW_FIRST_APP_GUIDE = "key_is_show_first_app_guide";
    public static final String KEY_IS_SHOW_FIRST_DOC_GUIDE = "key_is_show_first_doc_guide";
    public static final String KEY_IS_FIRST_ENTER_XUETANG = "key_is_first_enter_xuetang";

    private static SharedPreferences prefs() {
        return DemoApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences typePrefs() {
        return DemoApplication.applicationContext.getSharedPreferences(TYPE_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key written with putBoolean and read here makes SharedPreferences throw
     * ClassCastException, because it checks the stored type.
     */
    public static String get(String key) {
        return prefs().getString(key, "");
    }

    /**
     * Unlike Shap.put this returns nothing; the success flag that commit() gives is not passed on.
     */
    public static void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /**
     * A missing key reads as false, so every flag counts as off until it is written.
     */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    /**
     * Removes every key of "shap_app" only; the role in "shap_app_type" stays until clearType is
     * called.
     */
    public static void clear() {
        prefs().edit().clear().commit();
    }

    public static String getType(String key) {
        return typePrefs().getString(key, "");
    }

    public static void putType(String key, String value) {
        typePrefs().edit().putString(key, value).commit();
    }

    public static void clearType() {
        typePrefs().edit().clear().commit();
    }
}
