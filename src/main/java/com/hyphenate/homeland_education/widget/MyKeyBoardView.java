/*
 * Builds the whole pad in code when constructed: a bar holding the done key, then four rows of
 * three equal keys, ten of which are digit keys kept in an array so their labels can change later.
 * Each key's click goes through one factory that hands a code string to the single listener, and
 * presses do nothing while no listener is set. setDigits both labels and wires the digit keys, so
 * the default order is applied the same way as any later one.
 */
package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen number pad for prices: a "完成" bar above four rows of keys (digits, ".", and delete).
 * It only reports key presses; numberkey.KeyboardUtil decides what they do to the EditText.
 */
public class MyKeyBoardView extends LinearLayout {

    /** Key code of the delete key. */
    public static final String KEY_DELETE = "delete";
    /** Key code of the "完成" key. */
    public static final String KEY_DONE = "done";

    private static final String[] DEFAULT_DIGITS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    /**
     * Indexed by digit slot; init fills all ten before any setDigits call reads them.
     */
    private final TextView[] digitKeys = new TextView[10];
    /**
     * Read on each click, not when keys are built, so it can be set or replaced at any time.
     */
    private OnKeyPressListener listener;

    public MyKeyBoardView(Context context) {
        super(context);
        init(context);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D1D5DB"));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView done = new TextView(context);
        done.setText("完成");
        done.setTextColor(Color.parseColor("#2196F3"));
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        done.setPadding(dp(16), 0, dp(16), 0);
        done.setGravity(Gravity.CENTER);
        done.setOnClickListener(keyClick(KEY_DONE));
        bar.addView(done, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(40)));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        // Digit slots in reading order; slot 9 is the "0" key between "." and delete.
        int slot = 0;
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                TextView key;
                // Row 3's outer cells are "." and delete, so the twelve cells leave exactly ten
                // digit slots and slot never passes 9.
                if (row == 3 && col == 0) {
                    key = buildKey(context, ".");
                    key.setOnClickListener(keyClick("."));
                } else if (row == 3 && col == 2) {
                    key = buildKey(context, "删除");
                    key.setOnClickListener(keyClick(KEY_DELETE));
                } else {
                    // This label is provisional; the key gets no click listener until setDigits
                    // runs.
                    key = buildKey(context, DEFAULT_DIGITS[slot]);
                    digitKeys[slot] = key;
                    slot++;
                }
                // Width 0 with weight 1 splits each row evenly among its three keys.
                LayoutParams lp = new LayoutParams(0, dp(48), 1);
                lp.setMargins(dp(3), dp(3), dp(3), dp(3));
                line.addView(key, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Without this call the digit keys would show labels but report no presses.
        setDigits(DEFAULT_DIGITS);
    }

    private TextView buildKey(Context context, String label) {
        TextView key = new TextView(context);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(Color.WHITE);
        return key;
    }

    /**
     * The code is fixed per key when its listener is made; the listener field is looked up at
     * click time.
     */
    private OnClickListener keyClick(final String code) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKeyPress(code);
                }
            }
        };
    }

    /**
     * Puts the ten digits on the digit keys in the given order (reading order, "0" slot last).
     */
    public void setDigits(String[] digits) {
        // Needs at least ten entries; any beyond ten are ignored.
        for (int i = 0; i < digitKeys.length; i++) {
            final String digit = digits[i];
            digitKeys[i].setText(digit);
            // The click listener is replaced together with the label, so a key always reports the
            // digit it shows: with "0" first, the top-left key shows and sends "0".
            digitKeys[i].setOnClickListener(keyClick(digit));
        }
    }

    public void setOnKeyPressListener(OnKeyPressListener listener) {
        this.listener = listener;
    }

    /**
     * Scales by the display density and truncates: at density 2.0, dp(48) is 96 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnKeyPressListener {
        /**
         * @param code a digit, ".", KEY_DELETE or KEY_DONE
         */
        void onKeyPress(String code);
    }
}
