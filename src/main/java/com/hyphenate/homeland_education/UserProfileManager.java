/*
 * Holds the current user's chat nick and avatar: the setters write them to the DemoModel (the nick
 * also to DemoApplication and, when connected, the chat server), asyncGetCurrentUserInfo fetches
 * both from the app server and passes them through those same setters, and reset blanks them on
 * logout. init must run first, since without a model nothing is stored and without a context no
 * fetch starts.
 */
package com.hyphenate.homeland_education;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

/**
 * 当前用户的昵称与头像 for chat: kept in the DemoModel, the nick also goes to the chat server and
 * to DemoApplication.currentUserNick (which the login screens send to the chat server).
 */
public class UserProfileManager {

    private Context appContext;
    private DemoModel model;
    /**
     * Set when a fetch starts and cleared by its success or failure callback or by reset; volatile
     * because the callbacks clear it outside the lock.
     */
    private volatile boolean syncingUserInfo;

    synchronized void init(Context context, DemoModel model) {
        this.appContext = context.getApplicationContext();
        this.model = model;
    }

    public void setCurrentUserNick(String nickname) {
        // A null nick is stored as the empty string, which is never sent to the chat server.
        String nick = nickname == null ? "" : nickname;
        DemoApplication.currentUserNick = nick;
        if (model != null) {
            model.setCurrentUserNick(nick);
        }
        if (!TextUtils.isEmpty(nick) && EMClient.getInstance().isConnected()) {
            EMClient.getInstance().updateCurrentUserNick(nick);
        }
    }

    public void setCurrentUserAvatar(String avatar) {
        if (model != null) {
            model.setCurrentUserAvatar(avatar);
        }
    }

    /**
     * Fetches the logged-in user's profile from the server and takes over its nick and avatar.
     * Does nothing while a fetch is running.
     */
    public void asyncGetCurrentUserInfo() {
        // Check and set happen together under the lock, so of two calls made at the same moment
        // only one starts a request.
        synchronized (this) {
            if (appContext == null || syncingUserInfo) {
                return;
            }
            syncingUserInfo = true;
        }
        BaseClient.get(appContext, Gloable.getUserInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                syncingUserInfo = false;
                if (baseBean != null && baseBean.isSuccess()) {
                    // The response data is turned into a User; when none comes back, the stored
                    // nick and avatar stay as they were.
                    User user = J.getEntity(baseBean.getData(), User.class);
                    if (user != null) {
                        setCurrentUserNick(user.getNickName());
                        setCurrentUserAvatar(user.getHeadImg());
                    }
                }
            }

            @Override
            public void onCacheSuccess(String body) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                syncingUserInfo = false;
                T.log("asyncGetCurrentUserInfo failed");
            }
        });
    }

    /**
     * Blanks the nick in memory and storage and clears the fetch flag, so the next account can
     * fetch at once.
     */
    synchronized void reset() {
        DemoApplication.currentUserNick = "";
        if (model != null) {
            model.setCurrentUserNick(null);
            model.setCurrentUserAvatar(null);
        }
        syncingUserInfo = false;
    }
}
