package com.hyphenate.homeland_education.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * TextView for an amount that counts up from zero to the value it is given, then shows the value
 * with two decimals (for example "128.50"). Text that is not a number (such as "NaN") is shown as
 * it is, without counting.
 */
public class NumberRunningTextView extends AppCompatTextView {

    private static final long DURATION = 1000;
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final BigDecimal target;
        try {
            target = new BigDecimal(content == null ? "" : content.trim());
        } catch (NumberFormatException e) {
            setText(content);
            return;
        }
        final String finalText = format(target.floatValue(), target);
        if (target.signum() == 0) {
            setText(finalText);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, target.floatValue());
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() >= 1f) {
                    setText(finalText);
                } else {
                    setText(format((Float) animation.getAnimatedValue(), null));
                }
            }
        });
        animator.start();
    }

    /**
     * The exact value is used for the final text, so rounding of the float cannot show up there.
     */
    private static String format(float running, BigDecimal exact) {
        if (exact != null) {
            return exact.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return String.format(Locale.US, "%.2f", running);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.end();
        }
    }
}
