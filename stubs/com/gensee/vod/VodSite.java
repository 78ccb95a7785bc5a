/* Stand-in for the unserved Gensee live-class SDK: looks up a room's recording. There is no replay
 * service here: a complete InitParam answers onVodObject with the recording's id (made from the domain
 * and room number), which VODPlayer then plays as an empty recording; an incomplete one answers onVodErr
 * (-100 no domain, -107 no number, -106 no service type). */
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {

    public interface OnVodListener {
        void onVodErr(int errCode);

        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        void onChatHistory(String vodId, List<ChatMsg> msgs, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> msgs, int pageIndex, boolean more);
    }

    private OnVodListener listener;

    /** The replay module needs nothing set up here. */
    public static void init(Context context, OnTaskRet ret) {
        if (ret != null) {
            ret.onTaskRet(true, 0, "");
        }
    }

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam param) {
        final int err;
        if (param == null || TextUtils.isEmpty(param.getNumber())) {
            err = -107;
        } else if (TextUtils.isEmpty(param.getDomain())) {
            err = -100;
        } else if (param.getServiceType() == null) {
            err = -106;
        } else {
            err = 0;
        }
        final String vodId = err == 0 ? param.getDomain() + "/" + param.getNumber() : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnVodListener l = listener;
                if (l == null) {
                    return;
                }
                if (err == 0) {
                    l.onVodObject(vodId);
                } else {
                    l.onVodErr(err);
                }
            }
        });
    }
}
