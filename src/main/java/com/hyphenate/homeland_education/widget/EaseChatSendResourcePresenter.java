/*
 * Plugs a custom row into the EaseUI chat list: onCreateChatRow creates an EaseChatRowSendResource
 * for each message from the context, position and adapter it receives.
 */
package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatSendResourcePresenter extends EaseChatRowPresenter {


    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowSendResource(cxt, message, position, adapter);
    }
}
