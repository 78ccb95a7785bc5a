/*
 * Starts Glide loads into image views in two styles: a plain one with the default avatar as
 * placeholder, and a centre-cropped one with rounded corners. Both first pass canLoad, then build
 * their request options and load the url into the view.
 */
package com.hyphenate.homeland_education.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;

/**
 * 图片加载 (Glide).
 */
public class ImageLoader {

    /**
     * 加载网络图片, with a placeholder while loading and on failure.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // The same avatar shows while loading and on failure; dontAnimate puts the result in
        // without a fade.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.em_default_avatar)
                .error(R.drawable.em_default_avatar)
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片 (8dp corners, centre-cropped).
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(8)))
                .placeholder(R.drawable.em_empty_photo)
                .error(R.drawable.em_empty_photo);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Glide refuses to start a load for a destroyed activity.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Only an Activity is checked for finishing or destroyed; an application or other context
        // always passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
