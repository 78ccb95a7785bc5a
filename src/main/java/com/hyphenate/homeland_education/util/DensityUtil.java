/*
 * Converts dp to pixels and back with the system display density.
 */
package com.hyphenate.homeland_education.util;

import android.content.res.Resources;

/**
 * dp 与 px 换算, using the screen density.
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds: 11 dp at density 1.5 gives 16.5 + 0.5 = 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
