/* Stand-in for the EaseUI kit: the chat input area, built in code: the input row, the emoticon panel and the
 * extend menu (one button per registered item), both panels hidden until their toggle is tapped. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private final HorizontalScrollView extendMenuContainer;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenuContainer = new HorizontalScrollView(context);
        extendMenu = new LinearLayout(context);
        extendMenuContainer.addView(extendMenu);
        extendMenuContainer.setVisibility(GONE);
        addView(extendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        primaryMenu.emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenuContainer.setVisibility(GONE);
                emojiconMenu.setVisibility(emojiconMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        primaryMenu.moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiconMenu.setVisibility(GONE);
                extendMenuContainer.setVisibility(extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        primaryMenu.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = primaryMenu.getEditText().getText().toString();
                if (content.trim().isEmpty()) {
                    return;
                }
                primaryMenu.getEditText().setText("");
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }
        });
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenu.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                if (emojicon.getEmojiText() == null) {
                    return;
                }
                EditText edit = primaryMenu.getEditText();
                Editable text = edit.getText();
                int at = edit.getSelectionStart() >= 0 ? edit.getSelectionStart() : text.length();
                text.insert(at, emojicon.getEmojiText());
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
        emojiconMenu.setVisibility(GONE);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        registerExtendMenuItem(getContext().getString(nameRes), drawableRes, itemId, listener);
    }

    /** Adds a button (icon above name) to the extend menu; tapping it calls the listener with itemId. */
    public void registerExtendMenuItem(String name, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        if (drawableRes != 0) {
            try {
                item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
            } catch (Resources.NotFoundException e) {
                // name only
            }
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        extendMenu.addView(item);
    }
}
