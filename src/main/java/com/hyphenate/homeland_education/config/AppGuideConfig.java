/*
 * Remembers, per user type, which screens have already shown their guide. The records are a JSON
 * list of GuidePanDuan kept in ShapApp under one key picked by UserManager.userType: "3" uses the
 * student key, "0" the teacher key and "4" the parent key. Each record's key is the screen's class
 * simple name joined with a tag such as TAG_1, so one screen can hold several flags. The
 * isShowedThePage methods only read. The setThisPageShowed methods read, update or append, then
 * write the whole list back. Any other user type reads no data and writes nothing.
 */
package com.hyphenate.homeland_education.config;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

public class AppGuideConfig {
    /**
     * Suffixes appended to a screen's class simple name to build a record key.
     */
    public static final String TAG_0 = "tag_0";
    public static final String TAG_1 = "tag_1";
    public static final String TAG_2 = "tag_2";
    public static final String TAG_3 = "tag_3";
    public static final String TAG_4 = "tag_4";
    public static final String TAG_5 = "tag_5";
    public static final String TAG_6 = "tag_6";
    public static final String TAG_7 = "tag_7";
    public static final String TAG_8 = "tag_8";
    public static final String TAG_9 = "tag_9";
    public static final String TAG_10 = "tag_10";
    /**
     * Created on the first getInstance call and reused after that; the class holds no other state
     * because all data sits in ShapApp.
     */
    private static AppGuideConfig instance;

    /**
     * 获取实例
     */
    public static AppGuideConfig getInstance() {
        if (instance == null) {
            instance = new AppGuideConfig();
        }
        return instance;
    }

    /**
     * 判断这个页面是否显示过了
     */
    public boolean isShowedThePage(Activity activity, String tag) {
        // Stays empty for any user type other than "3", "0" or "4", which makes this method return
        // false.
        String se = "";
        if (UserManager.userType.equals("3"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_STUDENT_MAIN);
        if (UserManager.userType.equals("0"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_TEACHER_MAIN);
        if (UserManager.userType.equals("4"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_PARENT_MAIN);

        // No stored list yet means no guide has been marked for this user type.
        if (TextUtils.isEmpty(se)) {
            return false;
        }

        List<GuidePanDuan> guidePanDuanList = J.getListEntity(se, GuidePanDuan.class);
        for (int i = 0; i < guidePanDuanList.size(); i++) {
            // The key is the class simple name plus the tag: a HomeActivity with TAG_1 gives
            // "HomeActivitytag_1".
            String simpleName = activity.getClass().getSimpleName() + tag;
            if (simpleName.equals(guidePanDuanList.get(i).getSimpleName())) {
                // The first matching record decides; a missing record counts as not shown.
                return guidePanDuanList.get(i).isShowed;
            }
        }
        return false;
    }

    /**
     * 判断这个页面是否显示过了
     */
    public boolean isShowedThePage(Fragment fragment, String tag) {
        // Same lookup as the Activity overload, keyed by the fragment's class simple name.
        String se = "";
        if (UserManager.userType.equals("3"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_STUDENT_MAIN);
        if (UserManager.userType.equals("0"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_TEACHER_MAIN);
        if (UserManager.userType.equals("4"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_PARENT_MAIN);

        if (TextUtils.isEmpty(se)) {
            return false;
        }

        List<GuidePanDuan> guidePanDuanList = J.getListEntity(se, GuidePanDuan.class);
        for (int i = 0; i < guidePanDuanList.size(); i++) {
            String simpleName = fragment.getClass().getSimpleName() + tag;
            if (simpleName.equals(guidePanDuanList.get(i).getSimpleName())) {
                return guidePanDuanList.get(i).isShowed;
            }
        }
        return false;
    }

    /**
     * 设置这个页面已经显示过了
     */
    public void setThisPageShowed(Activity activity, boolean isShowed, String tag) {
        // Read under the same user-type key that the write at the end uses, so both refer to the
        // same list.
        String se = "";
        if (UserManager.userType.equals("3"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_STUDENT_MAIN);
        if (UserManager.userType.equals("0"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_TEACHER_MAIN);
        if (UserManager.userType.equals("4"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_PARENT_MAIN);

        List<GuidePanDuan> guidePanDuanList;
        // Nothing stored yet, so a new list starts with only this record.
        if (TextUtils.isEmpty(se)) {
            guidePanDuanList = new ArrayList<>();
            GuidePanDuan guidePanDuan = new GuidePanDuan();

            guidePanDuan.setSimpleName(activity.getClass().getSimpleName() + tag);
            guidePanDuan.setShowed(isShowed);
            guidePanDuanList.add(guidePanDuan);
        } else {
            // 已经有了，修改已经有的
            guidePanDuanList = J.getListEntity(se, GuidePanDuan.class);
            boolean b = false;
            // There is no break, so every record with this key gets the new flag.
            for (int i = 0; i < guidePanDuanList.size(); i++) {
                GuidePanDuan guidePanDuan = guidePanDuanList.get(i);
                if (guidePanDuan.getSimpleName().equals(activity.getClass().getSimpleName() + tag)) {
                    guidePanDuan.setShowed(isShowed);
                    b = true;
                }
            }
            // b records whether a matching record existed. A new record is appended only when none
            // did, so lists built here keep one record per key.
            if (b) {
                T.log(activity.getClass().getSimpleName() + "之前已经添加到缓存里了");
            } else {
                // 之前没添加，添加上去
                GuidePanDuan guidePanDuan = new GuidePanDuan();
                guidePanDuan.setSimpleName(activity.getClass().getSimpleName() + tag);
                guidePanDuan.setShowed(isShowed);
                guidePanDuanList.add(guidePanDuan);
            }
        }

        // The whole list is serialized with Gson and replaces the stored value; for other user
        // types nothing is written.
        if (UserManager.userType.equals("3"))
            ShapApp.put(ShapApp.KEY_LOGIN_FIRST_ENTER_STUDENT_MAIN, new Gson().toJson(guidePanDuanList));
        if (UserManager.userType.equals("0"))
            ShapApp.put(ShapApp.KEY_LOGIN_FIRST_ENTER_TEACHER_MAIN, new Gson().toJson(guidePanDuanList));
        if (UserManager.userType.equals("4"))
            ShapApp.put(ShapApp.KEY_LOGIN_FIRST_ENTER_PARENT_MAIN, new Gson().toJson(guidePanDuanList));

    }

    /**
     * 设置这个页面已经显示过了
     */
    public void setThisPageShowed(Fragment fragment, boolean isShowed, String tag) {
        // Same read-update-write as the Activity overload, keyed by the fragment's class simple
        // name.
        String se = "";
        if (UserManager.userType.equals("3"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_STUDENT_MAIN);
        if (UserManager.userType.equals("0"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_TEACHER_MAIN);
        if (UserManager.userType.equals("4"))
            se = ShapApp.get(ShapApp.KEY_LOGIN_FIRST_ENTER_PARENT_MAIN);
        List<GuidePanDuan> guidePanDuanList;
        if (TextUtils.isEmpty(se)) {
            guidePanDuanList = new ArrayList<>();
            GuidePanDuan guidePanDuan = new GuidePanDuan();

            guidePanDuan.setSimpleName(fragment.getClass().getSimpleName() + tag);
            guidePanDuan.setShowed(isShowed);
            guidePanDuanList.add(guidePanDuan);
        } else {
            // 已经有了，修改已经有的
            guidePanDuanList = J.getListEntity(se, GuidePanDuan.class);
            boolean b = false;
            for (int i = 0; i < guidePanDuanList.size(); i++) {
                GuidePanDuan guidePanDuan = guidePanDuanList.get(i);
                if (guidePanDuan.getSimpleName().equals(fragment.getClass().getSimpleName() + tag)) {
                    guidePanDuan.setShowed(isShowed);
                    b = true;
                }
            }
            if (b) {
                T.log(fragment.getClass().getSimpleName() + "之前已经添加到缓存里了");
            } else {
                // 之前没添加，添加上去
                GuidePanDuan guidePanDuan = new GuidePanDuan();
                guidePanDuan.setSimpleName(fragment.getClass().getSimpleName() + tag);
                guidePanDuan.setShowed(isShowed);
                guidePanDuanList.add(guidePanDuan);
            }
        }

        if (UserManager.userType.equals("3"))
            ShapApp.put(ShapApp.KEY_LOGIN_FIRST_ENTER_STUDENT_MAIN, new Gson().toJson(guidePanDuanList));
        if (UserManager.userType.equals("0"))
            ShapApp.put(ShapApp.KEY_LOGIN_FIRST_ENTER_TEACHER_MAIN, new Gson().toJson(guidePanDuanList));
        if (UserManager.userType.equals("4"))
            ShapApp.put(ShapApp.KEY_LOGIN_FIRST_ENTER_PARENT_MAIN, new Gson().toJson(guidePanDuanList));
    }

    /**
     * 存页面是否显示过的标志
     */
    public class GuidePanDuan {
        /**
         * Gson writes and reads these fields by name, so renaming simpleName or isShowed stops
         * stored lists from mapping onto them.
         */
        private String simpleName; // 页面名
        private boolean isShowed; // 是否显示过了

        public String getSimpleName() {
            return simpleName;
        }

        public void setSimpleName(String simpleName) {
            this.simpleName = simpleName;
        }

        public boolean isShowed() {
            return isShowed;
        }

        public void setShowed(boolean showed) {
            isShowed = showed;
        }
    }
}
