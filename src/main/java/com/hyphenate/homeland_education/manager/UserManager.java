package com.hyphenate.homeland_education.manager;

import android.text.TextUtils;

import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;

/**
 * 当前登录用户: the role (userType: "0" 老师, "3" 学生, "4" 家长, "-1" 学校/机构), the level, and
 * the child a parent is looking at (TEMP_STU_*). The role and level are kept in the user store so
 * init() brings them back after a restart.
 */
public class UserManager {

    public static final String KEY_USER_TYPE = "key_user_type";
    public static final String KEY_USER_LEVEL = "key_user_level";

    /**
     * 当前身份
     */
    public static String userType = "0";

    /**
     * 当前用户等级
     */
    public static String USER_LEVER = "";

    /**
     * 家长当前选中的孩子; 0 when no child is chosen.
     */
    public int TEMP_STU_ID = 0;
    public String TEMP_STU_Name = "";
    public String TEMP_STU_HEADIMAGE = "";

    private static UserManager instance;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Restores the role and level of the stored login.
     */
    public void init() {
        String type = ShapUser.getString(KEY_USER_TYPE);
        userType = TextUtils.isEmpty(type) ? "0" : type;
        String level = ShapUser.getString(KEY_USER_LEVEL);
        USER_LEVER = level == null ? "" : level;
    }

    public void setUserType(String type) {
        userType = type == null ? "0" : type;
        ShapUser.putString(KEY_USER_TYPE, userType);
    }

    /**
     * Forgets the stored role; the role falls back to "0".
     */
    public void clearUserType() {
        userType = "0";
        ShapUser.putString(KEY_USER_TYPE, "");
    }

    public void setUserLevel(String level) {
        USER_LEVER = level == null ? "" : level;
        ShapUser.putString(KEY_USER_LEVEL, USER_LEVER);
    }

    /**
     * 当前学段 id of the user's profile.
     */
    public String getCurrentXueDuanId() {
        return ShapUser.getString(ShapUser.KEY_USER_XUEDUAN);
    }

    public boolean isVip() {
        return ShapUser.getBoolean(ShapUser.KEY_IS_VIP);
    }

    /**
     * true while a login is stored: a login name and a session token.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(ShapUser.getString("key_user_name_phone"))
                && !TextUtils.isEmpty(Shap.get(Shap.KEY_TOKEN_STRING));
    }

    /**
     * Ends the stored login: the login name, the token, the level and the chosen child.
     */
    public void clearLogin() {
        ShapUser.putString("key_user_name_phone", "");
        Shap.put(Shap.KEY_TOKEN_STRING, "");
        setUserLevel("");
        TEMP_STU_ID = 0;
        TEMP_STU_Name = "";
        TEMP_STU_HEADIMAGE = "";
    }
}
