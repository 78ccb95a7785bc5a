/*
 * Fills a recalled-message row with a notice. The text comes from the message's text body, or from
 * a stored string when that text is missing or blank. onViewUpdate leaves the row unchanged.
 */
package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.homeland_education.R;

/**
 * Centred grey notice row that takes the place of a recalled message (message_recall). The notice
 * is the placeholder message's text, for example "你撤回了一条消息".
 */
public class EaseChatRowRecall extends EaseChatRow {

    private TextView recallView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The same layout is used whatever the message direction.
        inflater.inflate(R.layout.ease_chat_row_recall, this);
    }

    @Override
    protected void onFindViewById() {
        recallView = (TextView) findViewById(R.id.tv_recall_text);
    }

    @Override
    protected void onSetUpView() {
        EMMessageBody body = message.getBody();
        // A body that is not text gives null here and so falls back to the default notice.
        String text = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null;
        // Text made only of whitespace counts as blank and is replaced as well.
        if (text == null || text.trim().isEmpty()) {
            text = context.getString(R.string.msg_recall_by_self);
        }
        recallView.setText(text);
    }

    /**
     * Nothing changes on update; the notice stays as first set.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
    }
}
