/*
 * Draws a horizontal row of step markers from a list of StepBean. The content width is cut into
 * equal slots, one per step, with each icon centred in its slot and the step's name below it.
 * setStepViewTexts fills the list and the chained setters store styles and ask for a redraw.
 * onMeasure derives the height from the icon, the gap and the font, and onDraw paints the
 * connecting lines first, then the icons and labels over them.
 */
package com.hyphenate.homeland_education.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.hyphenate.homeland_education.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of steps: an icon per step joined by lines, with each step's name under its icon. A step's
 * state picks its icon (1 completed icon, 0 attention icon for the current step, -1 default icon),
 * the line leading to a reached step (state 0 or 1) is drawn in the completed colour, and reached
 * steps' names use the completed text colour. All setters return the view for chaining.
 */
public class HorizontalStepView extends View {

    /**
     * The view's own copy of the steps: setStepViewTexts replaces its contents, so later edits to
     * the caller's list do not show until the list is passed again.
     */
    private final List<StepBean> steps = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.parseColor("#CCCCCC");
    private int completedTextColor = Color.WHITE;
    private int unCompletedTextColor = Color.parseColor("#999999");
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    private final int iconSize;
    private final float lineHeight;
    private final float textGap;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconSize = (int) dp(20);
        lineHeight = dp(2);
        textGap = dp(8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(14));
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepBeans) {
        steps.clear();
        if (stepBeans != null) {
            steps.addAll(stepBeans);
        }
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * @param textSize in sp
     */
    public HorizontalStepView setTextSize(int textSize) {
        // The label height is part of the height that onMeasure computes, hence requestLayout
        // here; the colour and icon setters below only need a redraw.
        textPaint.setTextSize(sp(textSize));
        requestLayout();
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Height is top padding + icon + gap + font line height (descent − ascent) + bottom
        // padding, rounded up; for example at density 2 that is 40 + 16 px plus the line height
        // plus padding.
        int height = (int) Math.ceil(getPaddingTop() + iconSize + textGap + (fm.descent - fm.ascent) + getPaddingBottom());
        // The view asks for no width beyond the suggested minimum, so under wrap_content it gets
        // only that minimum; the steps need an exact or match_parent width to spread out.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        // Each step owns an equal slot; for example 300 px of content and 3 steps give a slot of
        // 100 with centres at 50, 150 and 250.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float iconTop = getPaddingTop();
        float centerY = iconTop + iconSize / 2f;

        // Lines first, so the icons cover their ends.
        linePaint.setStrokeWidth(lineHeight);
        for (int i = 0; i < count - 1; i++) {
            // A segment runs from the right edge of icon i to the left edge of icon i+1; with a
            // slot of 100 and a 40 px icon, the first segment goes from 70 to 130.
            float startX = left + slot * i + slot / 2f + iconSize / 2f;
            float endX = left + slot * (i + 1) + slot / 2f - iconSize / 2f;
            // A segment takes its colour from the step it leads into, so the line into the current
            // step (state 0) is already in the completed colour.
            linePaint.setColor(isReached(steps.get(i + 1)) ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(startX, centerY, endX, centerY, linePaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting it puts the top of the text textGap below the bottom
        // of the icon.
        float baseline = iconTop + iconSize + textGap - fm.ascent;
        for (int i = 0; i < count; i++) {
            StepBean step = steps.get(i);
            float centerX = left + slot * i + slot / 2f;
            Drawable icon = iconFor(step);
            if (icon != null) {
                int l = (int) (centerX - iconSize / 2f);
                icon.setBounds(l, (int) iconTop, l + iconSize, (int) iconTop + iconSize);
                icon.draw(canvas);
            } else {
                linePaint.setColor(isReached(step) ? completedLineColor : unCompletedLineColor);
                canvas.drawCircle(centerX, centerY, iconSize / 2f, linePaint);
            }
            textPaint.setColor(isReached(step) ? completedTextColor : unCompletedTextColor);
            canvas.drawText(step.getName() == null ? "" : step.getName(), centerX, baseline, textPaint);
        }
    }

    /**
     * Any state other than -1 counts as reached, so a state such as 2 gets the reached colours
     * but, through iconFor's default branch, the default icon.
     */
    private static boolean isReached(StepBean step) {
        return step.getState() != -1;
    }

    private Drawable iconFor(StepBean step) {
        switch (step.getState()) {
            case 1:
                return completeIcon;
            case 0:
                return attentionIcon;
            default:
                return defaultIcon;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
