package com.hyphenate.homeland_education.widget.numbercodeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of a six-digit code (a pay password) with its own number pad, so no system keyboard is
 * needed. Subclasses build the boxes that show the digits; this class keeps the digits, runs the
 * pad and reports the code through OnInputNumberCodeCallback once the sixth digit is typed.
 */
public abstract class BaseNumberCodeView extends LinearLayout {

    /** Number of digits in a code. */
    protected static final int CODE_LENGTH = 6;

    private final StringBuilder input = new StringBuilder();
    private boolean isPassword = false;
    private OnInputNumberCodeCallback callback;

    public BaseNumberCodeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BaseNumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the digits typed so far (as dots when the code is a password).
     */
    protected abstract void showNumbers(String numbers, boolean isPassword);

    public void setIsPassword(boolean isPassword) {
        this.isPassword = isPassword;
        showNumbers(input.toString(), isPassword);
    }

    public void setNumberCodeCallback(OnInputNumberCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * Empties the entry so a new code can be typed.
     */
    public void clearNumberInfo() {
        input.setLength(0);
        showNumbers("", isPassword);
    }

    private void inputDigit(String digit) {
        if (input.length() >= CODE_LENGTH) {
            return;
        }
        input.append(digit);
        showNumbers(input.toString(), isPassword);
        if (input.length() == CODE_LENGTH && callback != null) {
            callback.onResult(input.toString());
        }
    }

    private void deleteDigit() {
        if (input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
            showNumbers(input.toString(), isPassword);
        }
    }

    /**
     * Adds the number pad (1-9, 0 and delete) below what the subclass has added so far.
     */
    protected void addNumberPad() {
        Context context = getContext();
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "删除"}};
        LinearLayout pad = new LinearLayout(context);
        pad.setOrientation(VERTICAL);
        pad.setBackgroundColor(Color.parseColor("#D1D5DB"));
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final String label : row) {
                TextView key = new TextView(context);
                key.setText(label);
                key.setGravity(Gravity.CENTER);
                key.setTextColor(Color.BLACK);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, label.length() > 1 ? 16 : 22);
                if (label.length() > 0) {
                    key.setBackgroundColor(Color.WHITE);
                    key.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (label.length() == 1) {
                                inputDigit(label);
                            } else {
                                deleteDigit();
                            }
                        }
                    });
                }
                LayoutParams lp = new LayoutParams(0, dp(52), 1);
                lp.setMargins(1, 1, 1, 1);
                line.addView(key, lp);
            }
            pad.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnInputNumberCodeCallback {
        /**
         * @param number the six digits typed
         */
        void onResult(String number);
    }
}
