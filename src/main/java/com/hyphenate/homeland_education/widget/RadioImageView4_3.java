package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView with a 4:3 shape: the height is three quarters of the measured width. For example a
 * width of 400 px gives a height of 300 px.
 */
public class RadioImageView4_3 extends AppCompatImageView {

    public RadioImageView4_3(Context context) {
        super(context);
    }

    public RadioImageView4_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioImageView4_3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width * 3 / 4);
    }
}
