package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Toast;

/**
 * EditText that refuses emoji. Typed or pasted text is filtered as it comes in: every emoji
 * character is dropped and a short notice is shown, the rest of the text is kept.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    /**
     * Added in front of any filter the layout sets (such as maxLength), which stay in force.
     */
    private void initFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        filters[0] = new EmojiFilter();
        System.arraycopy(old, 0, filters, 1, old.length);
        setFilters(filters);
    }

    private class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + count);
                }
                i += count;
            }
            if (kept == null) {
                // Nothing removed: null keeps the source as it is, spans included.
                return null;
            }
            Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
            return kept;
        }
    }

    /**
     * Code points outside the Basic Multilingual Plane (pictographs, emoticons, flags), the
     * miscellaneous symbol and dingbat blocks, and the joiners and selectors that glue emoji
     * sequences together.
     */
    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || codePoint == 0x20E3
                || codePoint == 0x3030
                || codePoint == 0x303D
                || codePoint == 0x00A9
                || codePoint == 0x00AE
                || codePoint == 0x2122;
    }
}
