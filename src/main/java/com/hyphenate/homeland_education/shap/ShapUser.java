/*
 * Stores the logged-in user's values in the private preferences file "shap_user", one key per
 * field; anything that is not a string or a boolean must be turned into a string by the caller.
 * Every call opens the file through DemoApplication.applicationContext, so that field must be set
 * first, and writes use commit(), so they are on disk when the call returns. getString and
 * getBoolean never return null, because a missing key gives "" or false, so an empty stored string
 * can't be told apart from a key that was never saved.
 */
package com.hyphenate.homeland_education.shap;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.homeland_education.DemoApplication;

/**
 * Data of the logged-in user: profile fields, role details, cached lists and drafts. Besides the
 * KEY_ constants the code uses the keys "key_user_hx_id", "key_user_fullname" and
 * "key_user_name_phone". clear() forgets all of it (logout, account switch). A missing string
 * reads as "".
 */
public class ShapUser {

    private static final String FILE_NAME = "shap_user";

    /**
     * The KEY_ADD_WENZHANG_ keys hold a draft's content, picture url and title, and clear() erases
     * them along with everything else.
     */
    public static final String KEY_ADD_WENZHANG_CONTENT = "key_add_wenzhang_content";
    public static final String KEY_ADD_WENZHANG_PICTURE_URL = "key_add_wenzhang_picture_url";
    public static final String KEY_ADD_WENZHANG_TITLE = "key_add_wenzhang_title";
    public static final String KEY_IS_ADMIN_LEVEL = "key_is_admin_level";
    public static final String KEY_IS_APPLY_DASAI = "key_is_apply_dasai";
    public static final String KEY_IS_SHOW_DASAI_DIALOG = "key_is_show_dasai_dialog";
    public static final String KEY_IS_VIP = "key_is_vip";
    public static final String KEY_LAOSHI_JIESHAO = "key_laoshi_jieshao";
    public static final String KEY_LAOSHI_ZONE_T2 = "key_laoshi_zone_t2";
    public static final String KEY_MY_FRIEND_INFO = "key_my_friend_info";
    public static final String KEY_PROVINCE_INFO = "key_province_info";
    public static final String KEY_SCHOOL_ORG_ID = "key_school_org_id";
    public static final String KEY_SCHOOL_ORG_NAME = "key_school_org_name";
    public static final String KEY_SCHOOL_ORG_TYPE = "key_school_org_type";
    public static final String KEY_SEARCH_HISTROY_DATA = "key_search_histroy_data";
    public static final String KEY_SEARCH_ZHUANTI_HISTROY_DATA = "key_search_zhuanti_histroy_data";
    public static final String KEY_TEACHER_AUTH_INFO = "key_teacher_auth_info";
    public static final String KEY_USERINFO_create_info = "key_userinfo_create_info";
    public static final String KEY_USER_BIND_TYPE = "key_user_bind_type";
    public static final String KEY_USER_CHILD_CURRENT_SELECT = "key_user_child_current_select";
    public static final String KEY_USER_CHILD_INFO = "key_user_child_info";
    public static final String KEY_USER_EMAIL = "key_user_email";
    public static final String KEY_USER_HEAD_IMG = "key_user_head_img";
    public static final String KEY_USER_LOGIN_BIND_DATA = "key_user_login_bind_data";
    public static final String KEY_USER_NICK_NAME = "key_user_nick_name";
    public static final String KEY_USER_NO = "key_user_no";
    public static final String KEY_USER_PHONE = "key_user_phone";
    public static final String KEY_USER_TAGID = "key_user_tagid";
    public static final String KEY_USER_TAGID_TEXT = "key_user_tagid_text";
    public static final String KEY_USER_TEACHERID = "key_user_teacherid";
    public static final String KEY_USER_XUEDUAN = "key_user_xueduan";
    public static final String KEY_USER_XUEDUAN_TEXT = "key_user_xueduan_text";
    public static final String KEY_ZONE_ID = "key_zone_id";

    private static SharedPreferences prefs() {
        return DemoApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Throws ClassCastException if the key was written with putBoolean, because SharedPreferences
     * checks the stored type.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /**
     * Absent flags, including every flag after clear(), read as false.
     */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    /**
     * Empties the whole file in one commit, including keys outside the KEY_ list such as
     * "key_user_hx_id"; the other settings files are left as they are.
     */
    public static void clear() {
        prefs().edit().clear().commit();
    }
}
