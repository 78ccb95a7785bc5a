/*
 * An ImageView whose height is its measured width divided by a width-to-height ratio. The ratio
 * comes from the first styled attribute in XML or from setRatio, and a ratio of 0 leaves measuring
 * entirely to ImageView.
 */
package com.hyphenate.homeland_education.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hyphenate.homeland_education.R;

public class RatioImageView extends ImageView {

    private float mRatio = 0;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Index 0 is the first attribute of the RatioImageView styleable, and 0 is the default
        // when it is absent.
        mRatio = a.getFloat(0, 0);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect on the next measure pass; this method does not request a new layout itself.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;

        // Height follows the width by the ratio; without a ratio the original height spec is kept
        if (mRatio != 0) {
            // Example: width 300 with ratio 1.5 gives height 200. The cast truncates, so width 301
            // gives 200.67, stored as 200.
            height = (int) (width / mRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
