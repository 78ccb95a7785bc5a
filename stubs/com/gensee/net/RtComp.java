/* Stand-in for the unserved Gensee live-class SDK: checks the room parameters (the SDK asks its service;
 * there is none here) and hands back the param string RtSdk.initWithParam takes, through onInited, or an
 * error code through onErr: -100 no domain, -107 no room number, -106 no service type. */
package com.gensee.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

public class RtComp {

    public interface Callback {
        void onInited(String rtParam);

        void onErr(int errCode);
    }

    private Callback callback;

    public RtComp(Context context, Callback callback) {
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void initWithGensee(InitParam param) {
        final int err;
        if (param == null) {
            err = -107;
        } else if (TextUtils.isEmpty(param.getDomain())) {
            err = -100;
        } else if (TextUtils.isEmpty(param.getNumber())) {
            err = -107;
        } else if (param.getServiceType() == null) {
            err = -106;
        } else {
            err = 0;
        }
        final String rtParam = err == 0 ? param.toRtParam() : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Callback cb = callback;
                if (cb == null) {
                    return;
                }
                if (err == 0) {
                    cb.onInited(rtParam);
                } else {
                    cb.onErr(err);
                }
            }
        });
    }
}
