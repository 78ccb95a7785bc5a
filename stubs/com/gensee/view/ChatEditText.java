/* Stand-in for the unserved Gensee live-class SDK: the chat input. An inserted emoticon goes into the
 * text as its name, marked, so getChatText gives the plain text and getRichText the same text as HTML with
 * each emoticon as an <IMG> tag naming it. */
package com.gensee.view;

import android.content.Context;
import android.text.Annotation;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Comparator;

public class ChatEditText extends EditText {

    private static final String AVATAR = "avatar";

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getChatText() {
        return getText().toString();
    }

    public String getRichText() {
        Editable text = getText();
        Annotation[] marks = text.getSpans(0, text.length(), Annotation.class);
        Arrays.sort(marks, new Comparator<Annotation>() {
            @Override
            public int compare(Annotation a, Annotation b) {
                return getText().getSpanStart(a) - getText().getSpanStart(b);
            }
        });
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (Annotation mark : marks) {
            if (!AVATAR.equals(mark.getKey())) {
                continue;
            }
            int start = text.getSpanStart(mark);
            int end = text.getSpanEnd(mark);
            if (start < pos || end <= start) {
                continue;
            }
            sb.append(TextUtils.htmlEncode(text.subSequence(pos, start).toString()));
            sb.append("<IMG src=\"").append(TextUtils.htmlEncode(mark.getValue())).append("\" custom=\"false\">");
            pos = end;
        }
        sb.append(TextUtils.htmlEncode(text.subSequence(pos, text.length()).toString()));
        return sb.toString();
    }

    /** Inserts the emoticon named avatar at the cursor (or at the end when there is none). */
    public void insertAvatar(String avatar, int flag) {
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        Editable text = getText();
        int at = getSelectionStart();
        if (at < 0) {
            at = text.length();
        }
        text.insert(at, avatar);
        text.setSpan(new Annotation(AVATAR, avatar), at, at + avatar.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(at + avatar.length());
    }
}
