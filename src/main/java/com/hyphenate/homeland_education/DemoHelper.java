package com.hyphenate.homeland_education;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.domain.RobotUser;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天 (IM) 的全局入口: login state and logout of the chat client, the chat settings (DemoModel),
 * the current user's chat profile, the friends whose names and avatars the chat screens show
 * (kept by id, and in SharedPreferences when saved) which are also the contact list, the open
 * screens, and the new-message sound and vibration.
 */
public class DemoHelper {

    private static final String FRIEND_PREFS = "friend_map";

    private static DemoHelper instance;

    private Context appContext;
    private DemoModel demoModel;
    private final UserProfileManager userProManager = new UserProfileManager();
    private Notifier notifier;
    private Handler handler;
    private SharedPreferences friendPrefs;
    private final Gson gson = new Gson();

    /**
     * 好友 by friend id.
     */
    private final Map<String, FriendBean> friendMap =
            Collections.synchronizedMap(new LinkedHashMap<String, FriendBean>());

    /**
     * 联系人: the same friends as chat users (user name = friend id, nick = friend name).
     */
    private final Map<String, EaseUser> contactList =
            Collections.synchronizedMap(new LinkedHashMap<String, EaseUser>());

    private Map<String, RobotUser> robotList;

    private final List<Activity> activityList = new ArrayList<Activity>();

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Called once from the Application: starts the chat kit (auto-login on), then settings,
     * profile, saved friends and notifier.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EaseUI.getInstance().init(appContext, options);
        demoModel = new DemoModel(appContext);
        userProManager.init(appContext, demoModel);
        notifier = new Notifier();
        friendPrefs = appContext.getSharedPreferences(FRIEND_PREFS, Context.MODE_PRIVATE);
        loadLocalFriends();
    }

    /**
     * The notifier's sound and vibration run on this looper (the main one).
     */
    public void initHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public DemoModel getModel() {
        return demoModel;
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * true while the chat client has a logged-in user.
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String username) {
        if (demoModel != null) {
            demoModel.setCurrentUserName(username);
        }
    }

    public String getCurrentUsernName() {
        return demoModel == null ? null : demoModel.getCurrentUsernName();
    }

    /**
     * Logs the chat client out, clears the chat session state and then calls back (onSuccess, or
     * onError when the chat client fails). The callback comes on the chat client's thread.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {

            @Override
            public void onSuccess() {
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                T.log("chat logout failed: " + code + " " + error);
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    private synchronized void reset() {
        robotList = null;
        userProManager.reset();
    }

    /**
     * Keeps the friend in memory by its friend id, replacing an earlier entry.
     */
    public void addFriend2Map(FriendBean friendBean) {
        if (friendBean == null || TextUtils.isEmpty(friendBean.getFriendId())) {
            return;
        }
        keepFriend(friendBean.getFriendId(), friendBean);
    }

    /**
     * Also keeps the friend in local storage, so it is known again after a restart.
     */
    public void saveFriend2Local(FriendBean friendBean) {
        if (friendBean == null || TextUtils.isEmpty(friendBean.getFriendId()) || friendPrefs == null) {
            return;
        }
        keepFriend(friendBean.getFriendId(), friendBean);
        friendPrefs.edit().putString(friendBean.getFriendId(), gson.toJson(friendBean)).apply();
    }

    /**
     * The friend for a chat user name. Friends may be kept under the chat id ("jygy_..._123") or
     * the plain user id ("123"); both are tried. null when unknown.
     */
    public FriendBean getFriendBean(String username) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        FriendBean bean = friendMap.get(username);
        if (bean == null) {
            bean = friendMap.get(AlphaUtil.cancelFilterUserId(username));
        }
        if (bean == null) {
            bean = friendMap.get(AlphaUtil.getFilterUserId(AlphaUtil.cancelFilterUserId(username)));
        }
        return bean;
    }

    /**
     * 联系人 by user name (the friends kept here). Removing a contact from the map forgets it as
     * a contact.
     */
    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    private void keepFriend(String friendId, FriendBean friendBean) {
        friendMap.put(friendId, friendBean);
        EaseUser user = new EaseUser(friendId);
        user.setNick(friendBean.getFriendName());
        contactList.put(friendId, user);
    }

    /**
     * 机器人 by user name while logged in; null otherwise.
     */
    public synchronized Map<String, RobotUser> getRobotList() {
        if (isLoggedIn() && robotList == null && demoModel != null) {
            robotList = demoModel.getRobotList();
        }
        return robotList;
    }

    public void pushActivity(Activity activity) {
        synchronized (activityList) {
            if (!activityList.contains(activity)) {
                activityList.add(0, activity);
            }
        }
    }

    public void popActivity(Activity activity) {
        synchronized (activityList) {
            activityList.remove(activity);
        }
    }

    private void loadLocalFriends() {
        Map<String, ?> all = friendPrefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof String)) {
                continue;
            }
            try {
                FriendBean bean = gson.fromJson((String) value, FriendBean.class);
                if (bean != null) {
                    keepFriend(entry.getKey(), bean);
                }
            } catch (JsonSyntaxException e) {
                T.log("friend " + entry.getKey() + " unreadable: " + e.getMessage());
            }
        }
    }

    /**
     * 新消息提醒 that follows the chat settings (DemoModel): plays the notification sound and
     * vibrates as the settings allow, at most once a
     * second and never in silent mode.
     */
    public class Notifier {

        private static final long MIN_INTERVAL = 1000;
        private static final long TONE_LENGTH = 3000;

        private long lastNotifyTime;
        private Ringtone ringtone;

        public void vibrateAndPlayTone(EMMessage message) {
            if (message == null || appContext == null || demoModel == null) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - lastNotifyTime < MIN_INTERVAL) {
                return;
            }
            lastNotifyTime = now;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    alert();
                }
            };
            if (handler != null) {
                handler.post(r);
            } else {
                r.run();
            }
        }

        private void alert() {
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            if (demoModel.getSettingMsgVibrate()) {
                Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    try {
                        vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
                    } catch (SecurityException e) {
                        T.log("vibrate not permitted");
                    }
                }
            }
            if (demoModel.getSettingMsgSound()) {
                if (ringtone == null) {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = uri == null ? null : RingtoneManager.getRingtone(appContext, uri);
                }
                if (ringtone != null && !ringtone.isPlaying()) {
                    ringtone.play();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ringtone != null && ringtone.isPlaying()) {
                                ringtone.stop();
                            }
                        }
                    }, TONE_LENGTH);
                }
            }
        }
    }
}
