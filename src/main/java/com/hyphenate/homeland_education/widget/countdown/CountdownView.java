/*
 * start() cancels any running timer, stores the time left in remainTime and starts a
 * CountDownTimer that updates remainTime and redraws about once a second. onMeasure and onDraw
 * both split remainTime through numbers() and use the same block widths, gaps and unit widths, so
 * the drawing matches the measured size. start() asks for a new layout, while ticks only redraw,
 * so the width measured after start() is kept as the numbers count down. The timer is cancelled
 * when the view leaves its window.
 */
package com.hyphenate.homeland_education.widget.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Countdown shown as days, hours, minutes and seconds, each number on a dark rounded block with
 * its unit after it ("8天 00时 00分 00秒"). start(ms) begins counting down from the given time;
 * it stops at zero.
 */
public class CountdownView extends View {

    /**
     * Order matches the array from numbers(): days, hours, minutes, seconds.
     */
    private static final String[] UNITS = {"天", "时", "分", "秒"};

    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF block = new RectF();
    private final float blockPadding;
    private final float gap;

    private CountDownTimer timer;
    private long remainTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        blockPaint.setColor(Color.parseColor("#333333"));
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(sp(14));
        numberPaint.setFakeBoldText(true);
        unitPaint.setColor(Color.parseColor("#333333"));
        unitPaint.setTextSize(sp(13));
        blockPadding = dp(4);
        gap = dp(3);
    }

    /**
     * @param millisecond time left; 0 or less shows all zeros
     */
    public void start(long millisecond) {
        // Cancelling first keeps two timers from both writing remainTime.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainTime = Math.max(0, millisecond);
        // The day count can have more digits than before, which changes the width, so a redraw
        // alone is not enough.
        requestLayout();
        invalidate();
        // Zero shows all zeros and starts no timer.
        if (remainTime == 0) {
            return;
        }
        // onTick reports the milliseconds left, which need not be whole seconds; numbers() rounds
        // them.
        timer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                invalidate();
            }
        };
        timer.start();
    }

    private String[] numbers() {
        // Rounds up, so 1500 ms shows 2 seconds and all zeros appear only when remainTime is 0.
        // Example: 90061000 ms is 90061 s, giving 1 day, 1 hour, 1 minute, 1 second.
        long totalSeconds = (remainTime + 999) / 1000;
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return new String[]{String.valueOf(days), two(hours), two(minutes), two(seconds)};
    }

    /**
     * Pads hours, minutes and seconds to two digits; days are not padded.
     */
    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String[] numbers = numbers();
        float width = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < numbers.length; i++) {
            // Each group is block, gap, unit, gap; the gap after the last unit is counted too.
            width += blockWidth(numbers[i]) + gap + unitPaint.measureText(UNITS[i]) + gap;
        }
        Paint.FontMetrics fm = numberPaint.getFontMetrics();
        // Text height from ascent to descent, plus the block's inner padding above and below and
        // the view's own padding.
        float height = (fm.descent - fm.ascent) + blockPadding * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    private float blockWidth(String number) {
        // At least two digits wide, so the blocks do not jump as the numbers change.
        return Math.max(numberPaint.measureText(number), numberPaint.measureText("00")) + blockPadding * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String[] numbers = numbers();
        Paint.FontMetrics fm = numberPaint.getFontMetrics();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Ascent is negative and descent positive, so subtracting their midpoint centres the text
        // between top and bottom.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        float radius = dp(3);
        float x = getPaddingLeft();
        for (int i = 0; i < numbers.length; i++) {
            float w = blockWidth(numbers[i]);
            // Blocks fill the height the layout gave, not only the measured text height.
            block.set(x, top, x + w, bottom);
            canvas.drawRoundRect(block, radius, radius, blockPaint);
            // numberPaint is centre-aligned, so the number is drawn from the block's middle.
            canvas.drawText(numbers[i], x + w / 2f, baseline, numberPaint);
            x += w + gap;
            canvas.drawText(UNITS[i], x, baseline, unitPaint);
            x += unitPaint.measureText(UNITS[i]) + gap;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After a detach no timer runs; start() must be called again to resume counting.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
