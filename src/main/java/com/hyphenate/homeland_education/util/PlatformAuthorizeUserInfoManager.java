package com.hyphenate.homeland_education.util;

import android.app.Activity;

import cn.sharesdk.framework.Platform;

/**
 * 第三方平台授权并获取用户信息. The result arrives through the listener the caller set on the
 * platform (onComplete with the user data, onError or onCancel).
 */
public class PlatformAuthorizeUserInfoManager {

    private final Activity activity;

    public PlatformAuthorizeUserInfoManager(Activity activity) {
        this.activity = activity;
    }

    public void doUserInfo(Platform platform) {
        if (platform == null) {
            T.show("未获取到第三方平台");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        T.log("doUserInfo: " + platform.getName());
        // Asks the platform for the current user's data, authorizing first when needed.
        platform.showUser(null);
    }
}
