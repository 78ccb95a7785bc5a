/* Stand-in for the EaseUI kit: the input row of the chat screen: emoticon toggle, text field, "+" toggle, send. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The kit's input row also has a voice/keyboard toggle and a press-to-speak button, but this stub
 * has only the emoticon, text, "+" and send controls.
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    private final EditText editText;
    final TextView emojiButton;
    final TextView moreButton;
    final TextView sendButton;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(0xFFFAFAFA);
        emojiButton = button("☺");
        addView(emojiButton);
        editText = new EditText(context);
        editText.setHint("请输入消息");
        editText.setMaxLines(4);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreButton = button("+");
        addView(moreButton);
        sendButton = button("发送");
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        sendButton.setTextColor(Color.WHITE);
        sendButton.setBackgroundColor(0xFF2196F3);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad;
        addView(sendButton, lp);
    }

    public EditText getEditText() {
        return editText;
    }

    private TextView button(String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        b.setTextColor(0xFF555555);
        b.setGravity(Gravity.CENTER);
        b.setPadding(dp(10), dp(6), dp(10), dp(6));
        return b;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
