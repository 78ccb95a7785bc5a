/*
 * Shows a chat room's id, read from the "roomId" intent extra, and lets the user clear the locally
 * stored messages of that room's conversation.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

/**
 * 聊天室详情：显示聊天室 id，可以清空本地聊天记录。
 */
public class ChatRoomDetailsActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_room_id)
    TextView tv_room_id;
    String roomId;

    @OnClick(R.id.bt_clear_history)
    void bt_clear_history() {
        // The local conversation may not exist, so the lookup can return null and clearing is
        // skipped; the confirmation is shown either way.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(roomId, EMConversation.EMConversationType.ChatRoom);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        T.show("聊天记录已清空");
    }

    @Override
    protected String setTitleText() {
        return "聊天室详情";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.chat_room_details_activity;
    }

    @Override
    protected void initData() {
        roomId = getIntent().getStringExtra("roomId");
        // A missing extra leaves roomId null, and string concatenation then shows the text null
        // after the prefix.
        tv_room_id.setText("聊天室：" + roomId);
    }
}
