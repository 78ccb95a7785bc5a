/*
 * Searches the group's locally stored chat for text messages that contain a keyword. Each hit is
 * shown as one list line: the sender, the formatted time, a newline, then the text. initData has
 * to run before any search, because it reads the group id from the intent and attaches the adapter
 * to the results list. bt_search then empties and refills that same list.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 查找群聊天记录：在本群的本地文字消息里找包含关键字的消息。
 */
public class GroupSearchMessageActivity extends BaseEHetuActivity {

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.listview)
    ListView listview;
    String groupId;
    /**
     * The adapter wraps this very list, so it is cleared and refilled in place and is never
     * reassigned.
     */
    List<String> results = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @OnClick(R.id.bt_search)
    void bt_search() {
        String keyword = et_search.getText().toString().trim();
        // trim runs first, so input made only of spaces counts as empty and shows the prompt
        // instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            T.show("请输入要查找的内容");
            return;
        }
        results.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        // A null conversation is treated like a search with no matches.
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                // Image, voice and other non-text bodies are skipped. Matching is a case-sensitive
                // substring test, so the keyword "Hi" does not find "hi".
                if (message.getBody() instanceof EMTextMessageBody) {
                    String text = ((EMTextMessageBody) message.getBody()).getMessage();
                    if (text != null && text.contains(keyword)) {
                        results.add(message.getFrom() + "  " + D.dealDate(new Date(message.getMsgTime())) + "\n" + text);
                    }
                }
            }
        }
        // This runs even when nothing matched, so hits from the previous search are removed from
        // the screen.
        adapter.notifyDataSetChanged();
        if (results.isEmpty()) {
            T.show("没有找到相关的聊天记录");
        }
    }

    @Override
    protected String setTitleText() {
        return "查找聊天记录";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.group_search_message_activity;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, results);
        listview.setAdapter(adapter);
    }
}
