/*
 * The row of six boxes is built in the constructors, and addNumberPad() then appends the number
 * pad below it. The base class calls showNumbers after each digit, delete, clear or password
 * change, and showNumbers rewrites every box from the typed string: box i shows character i, or a
 * dot in password mode, and each box past the string's length is emptied.
 */
package com.hyphenate.homeland_education.widget.numbercodeview.normal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.homeland_education.widget.numbercodeview.BaseNumberCodeView;

/**
 * Six-digit code entry drawn as a row of six joined boxes above the number pad. In password mode
 * a typed digit shows as a dot.
 */
public class NumberCodeView extends BaseNumberCodeView {

    /**
     * One box per digit position; the array length equals the number of digits the base class
     * accepts.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];

    public NumberCodeView(Context context) {
        super(context);
        init(context);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        row.setBackgroundDrawable(frame);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
            border.setStroke(dp(0.5f), Color.parseColor("#CCCCCC"));
            box.setBackgroundDrawable(border);
            boxes[i] = box;
            // Width 0 with weight 1 makes the six boxes share the row width equally, each 48dp
            // tall.
            row.addView(box, new LayoutParams(0, dp(48), 1));
        }
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(dp(20), dp(16), dp(20), dp(24));
        addView(row, rowParams);
        // Called after the row is added, because the pad is appended at the end of this vertical
        // layout.
        addNumberPad();
    }

    @Override
    protected void showNumbers(String numbers, boolean isPassword) {
        // Every box is rewritten, so after a delete the box past the new length is cleared.
        for (int i = 0; i < boxes.length; i++) {
            if (i < numbers.length()) {
                boxes[i].setText(isPassword ? "●" : String.valueOf(numbers.charAt(i)));
            } else {
                boxes[i].setText("");
            }
        }
    }
}
