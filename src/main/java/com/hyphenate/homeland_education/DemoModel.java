/*
 * Stores the chat settings and the current chat account in one private SharedPreferences file,
 * read afresh on every get and written with apply on every set. Getters fall back to fixed
 * defaults when a key was never written, so a fresh install gets sound and vibration on and
 * roaming off. The robot map is kept as one JSON string, only read here, and parsed with Gson on
 * each getRobotList call.
 */
package com.hyphenate.homeland_education;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.homeland_education.domain.RobotUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天设置与当前聊天账号, kept in SharedPreferences: new-message sound and vibration (both on by
 * default), message roaming (off), the current chat user name, the current user's nick and
 * avatar, and the chat robots.
 */
public class DemoModel {

    private static final String PREFS_NAME = "demo_model";

    private static final String KEY_MSG_SOUND = "setting_msg_sound";
    private static final String KEY_MSG_VIBRATE = "setting_msg_vibrate";
    private static final String KEY_MSG_ROAMING = "setting_msg_roaming";
    private static final String KEY_CURRENT_USER_NAME = "current_user_name";
    private static final String KEY_CURRENT_USER_NICK = "current_user_nick";
    private static final String KEY_CURRENT_USER_AVATAR = "current_user_avatar";
    private static final String KEY_ROBOTS = "robots";

    private final SharedPreferences prefs;

    public DemoModel(Context context) {
        // The application context is taken so the preferences object does not keep the passed-in
        // activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setSettingMsgSound(boolean paramBoolean) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // a getSettingMsgSound right after already sees the new value.
        prefs.edit().putBoolean(KEY_MSG_SOUND, paramBoolean).apply();
    }

    public boolean getSettingMsgSound() {
        return prefs.getBoolean(KEY_MSG_SOUND, true);
    }

    public void setSettingMsgVibrate(boolean paramBoolean) {
        prefs.edit().putBoolean(KEY_MSG_VIBRATE, paramBoolean).apply();
    }

    public boolean getSettingMsgVibrate() {
        return prefs.getBoolean(KEY_MSG_VIBRATE, true);
    }

    /**
     * 是否漫游消息 (load history from the server when a chat opens).
     */
    public boolean isMsgRoaming() {
        return prefs.getBoolean(KEY_MSG_ROAMING, false);
    }

    void setCurrentUserName(String username) {
        prefs.edit().putString(KEY_CURRENT_USER_NAME, username).apply();
    }

    String getCurrentUsernName() {
        // null until setCurrentUserName has stored a name.
        return prefs.getString(KEY_CURRENT_USER_NAME, null);
    }

    void setCurrentUserNick(String nick) {
        prefs.edit().putString(KEY_CURRENT_USER_NICK, nick).apply();
    }

    void setCurrentUserAvatar(String avatar) {
        prefs.edit().putString(KEY_CURRENT_USER_AVATAR, avatar).apply();
    }

    /**
     * The saved chat robots by user name; empty when none are saved.
     */
    Map<String, RobotUser> getRobotList() {
        String json = prefs.getString(KEY_ROBOTS, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken subclass keeps the generic type, so Gson builds a HashMap with
                // RobotUser values rather than nested plain maps.
                Map<String, RobotUser> robots = new Gson().fromJson(json,
                        new TypeToken<HashMap<String, RobotUser>>() {
                        }.getType());
                // Gson gives null for a JSON literal null, so that case also ends in the empty map
                // below.
                if (robots != null) {
                    return robots;
                }
            } catch (JsonSyntaxException e) {
                // Unparseable JSON is dropped from the preferences, so later calls go straight to
                // the empty map instead of failing to parse again.
                prefs.edit().remove(KEY_ROBOTS).apply();
            }
        }
        // A new map on each call, so callers may change it without touching storage.
        return new HashMap<String, RobotUser>();
    }
}
