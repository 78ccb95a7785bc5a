/* Stand-in for the Hyphenate IM SDK: the client. Nothing leaves the process: login succeeds for any non-empty
 * user name and remembers it as the current user; messages, groups, contacts and push settings live in memory.
 * The logged-in user is kept in the app's own preferences, as the SDK keeps it on the device: a new install
 * starts signed out, a restart of the app finds the user still logged in.
 * Threading: every callback (EMCallBack, message status callbacks, listeners) is called synchronously on the
 * thread that made the call, before the call returns. */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final List<EMClientListener> clientListeners = new CopyOnWriteArrayList<>();
    private final List<EMMultiDeviceListener> multiDeviceListeners = new CopyOnWriteArrayList<>();
    private EMOptions options = new EMOptions();
    private volatile String currentUser;
    private volatile String currentUserNick;
    private android.content.SharedPreferences session;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        if (options != null) {
            this.options = options;
        }
        PathUtil.getInstance().initDirs(context.getApplicationContext());
        session = context.getApplicationContext().getSharedPreferences("em_client_session", Context.MODE_PRIVATE);
        synchronized (this) {
            currentUser = session.getString("user", null);
            currentUserNick = null;
        }
    }

    private void saveSession() {
        if (session != null) {
            session.edit().putString("user", currentUser).apply();
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        String error = null;
        int code = EMError.EM_NO_ERROR;
        synchronized (this) {
            if (username == null || username.trim().isEmpty()) {
                code = EMError.INVALID_USER_NAME;
                error = "invalid user name";
            } else if (currentUser != null && !currentUser.equals(username)) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "user " + currentUser + " is already logged in";
            } else {
                currentUser = username;
                saveSession();
            }
        }
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
            currentUserNick = null;
            saveSession();
        }
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return options.getAutoLogin() && currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /** Stores the nick name of the logged-in user; false when nobody is logged in. */
    public boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        currentUserNick = nick;
        return true;
    }

    public void addClientListener(EMClientListener listener) {
        if (!clientListeners.contains(listener)) {
            clientListeners.add(listener);
        }
    }

    public void addMultiDeviceListener(EMMultiDeviceListener listener) {
        if (!multiDeviceListeners.contains(listener)) {
            multiDeviceListeners.add(listener);
        }
    }

    public void removeClientListener(EMClientListener listener) {
        clientListeners.remove(listener);
    }

    public void removeMultiDeviceListener(EMMultiDeviceListener listener) {
        multiDeviceListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}
