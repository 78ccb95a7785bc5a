/*
 * Opens a web page inside the app: given an Activity and a link, it starts HttpWebActivity with
 * that link in its extras, or stops early when either is missing.
 */
package com.hyphenate.homeland_education.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.homeland_education.ui.HttpWebActivity;

/**
 * 学堂 H5 页面
 */
public class XueTangUtil {

    /**
     * Opens the school's H5 page in the app's web screen.
     */
    public static void gotoXueTangH5(Activity activity, String url) {
        // A null activity returns silently, with nothing to start from.
        if (activity == null) {
            return;
        }
        // An empty or null url stops here after calling T.show with the empty-link text, and no
        // screen opens.
        if (TextUtils.isEmpty(url)) {
            T.show("链接地址为空");
            return;
        }
        Intent intent = new Intent(activity, HttpWebActivity.class);
        Bundle bundle = new Bundle();
        // The web screen has to read the link under this same "loadUrl" key.
        bundle.putString("loadUrl", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
