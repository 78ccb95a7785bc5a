/*
 * Chat row for a call record: the message text shown beside an icon. The inflate, find and set-up
 * hooks run in that order from EaseChatRow, so the views are found before onSetUpView fills them.
 * The layout side follows the message direction.
 */
package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.homeland_education.R;

/**
 * Chat row for the text message left behind by a voice or video call (is_voice_call /
 * is_video_call): the message text with a phone or camera icon, on the side of the sender.
 */
public class ChatRowVoiceCall extends EaseChatRow {

    private TextView contentView;
    private ImageView iconView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received messages use the recv layout and all others the send layout. Both must contain
        // tv_chatcontent and iv_call_icon.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_chat_row_voice_call_recv : R.layout.ease_chat_row_voice_call_send, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        iconView = (ImageView) findViewById(R.id.iv_call_icon);
    }

    @Override
    protected void onSetUpView() {
        EMMessageBody body = message.getBody();
        // A body that is not text leaves the row with empty text.
        if (body instanceof EMTextMessageBody) {
            contentView.setText(((EMTextMessageBody) body).getMessage());
        } else {
            contentView.setText("");
        }
        // A missing is_video_call attribute reads as false, so the phone icon is the default.
        if (message.getBooleanAttribute("is_video_call", false)) {
            iconView.setImageResource(android.R.drawable.presence_video_online);
        } else {
            iconView.setImageResource(android.R.drawable.sym_action_call);
        }
    }

    /**
     * Nothing is refreshed on update; the row shows only what onSetUpView set.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
    }
}
