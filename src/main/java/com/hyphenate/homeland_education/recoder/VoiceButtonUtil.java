/*
 * Converts a length in dp to whole pixels with the display density of the given context,
 * truncating any fraction.
 */
package com.hyphenate.homeland_education.recoder;

import android.content.Context;
import android.util.TypedValue;

public class VoiceButtonUtil {

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
