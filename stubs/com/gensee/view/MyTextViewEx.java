/* Stand-in for the unserved Gensee live-class SDK: a text view for a chat message. The stand-in has no
 * emoticon images, so emoticons show as their names: the plain text is shown, or the rich text without
 * its tags when there is no plain text. */
package com.gensee.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewEx extends TextView {

    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChatContent(String text, String richText) {
        if (!TextUtils.isEmpty(text) || TextUtils.isEmpty(richText)) {
            setText(text);
        } else {
            setText(Html.fromHtml(richText.replaceAll("(?i)<IMG src=\"([^\"]*)\"[^>]*>", "$1")).toString());
        }
    }
}
