package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Square ImageView used as a Glide target for QR codes. The height follows the width, and the
 * width spec is passed to both dimensions before the children are measured, so Glide sees a
 * square target size when it reads the layout params.
 */
public class SquareGlideImageView extends AppCompatImageView {

    public SquareGlideImageView(Context context) {
        super(context);
    }

    public SquareGlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareGlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
