/* Stand-in for the EaseUI kit: emoticon panel of the chat input, built in code: one scrolling row per group. */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

public class EaseEmojiconMenu extends LinearLayout {

    /**
     * This stub's listener has only onExpressionClicked. The kit's listener also has
     * onDeleteImageClicked for the panel's delete key, which this stub lacks.
     */
    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }

    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    /** Shows the group's emoticons as a row; tapping one hands it to the listener. */
    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        if (group == null || group.getEmojiconList() == null) {
            return;
        }
        Context c = getContext();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(c);
        for (final EaseEmojicon emojicon : group.getEmojiconList()) {
            View item;
            if (emojicon.getIcon() != 0) {
                ImageView image = new ImageView(c);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageResource(emojicon.getIcon());
                item = image;
            } else {
                TextView text = new TextView(c);
                text.setText(emojicon.getEmojiText());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                text.setGravity(Gravity.CENTER);
                item = text;
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExpressionClicked(emojicon);
                    }
                }
            });
            row.addView(item, new LayoutParams(size, size));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(c);
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
