/*
 * Long-press menu for a chat message. It reads the message and a chat-room flag from the intent
 * and shows only the items that apply; each item closes the screen and returns its result code to
 * the caller.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.homeland_education.R;

/**
 * 聊天消息长按菜单。结果码：1 复制（仅文字），2 删除，3 转发（聊天室除外），4 撤回（仅自己发的）。
 */
public class ContextMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.context_menu_activity);
        EMMessage message = getIntent().getParcelableExtra("message");
        boolean isChatroom = getIntent().getBooleanExtra("ischatroom", false);
        // A received image in a chat room shows only delete: it is not text, forwarding is off in
        // chat rooms, and recall needs a sent message. A null message hides every item.
        boolean isText = message != null && message.getType() == EMMessage.Type.TXT;
        setItem(R.id.tv_copy, 1, isText);
        setItem(R.id.tv_delete, 2, message != null);
        setItem(R.id.tv_forward, 3, message != null && !isChatroom
                && (isText || message.getType() == EMMessage.Type.IMAGE));
        setItem(R.id.tv_recall, 4, message != null && message.direct() == EMMessage.Direct.SEND);
    }

    private void setItem(int id, final int resultCode, boolean visible) {
        TextView item = (TextView) findViewById(id);
        item.setVisibility(visible ? View.VISIBLE : View.GONE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(resultCode);
                finish();
            }
        });
    }
}
