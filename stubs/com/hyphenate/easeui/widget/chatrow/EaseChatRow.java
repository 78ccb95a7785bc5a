/* Stand-in for the EaseUI kit: base of a chat-list row. The subclass inflates its layout into this view and
 * finds its views when constructed, and fills them in onSetUpView each time the row shows a message. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        setOrientation(VERTICAL);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        onInflateView();
        onFindViewById();
    }

    /** Binds the row to a message; later status changes of the message reach onViewUpdate on the main thread. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
        final EMMessage shown = message;
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                update();
            }

            @Override
            public void onError(int code, String error) {
                update();
            }

            @Override
            public void onProgress(int progress, String status) {
                update();
            }

            private void update() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (EaseChatRow.this.message == shown) {
                            onViewUpdate(shown);
                        }
                    }
                });
            }
        });
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();
}
