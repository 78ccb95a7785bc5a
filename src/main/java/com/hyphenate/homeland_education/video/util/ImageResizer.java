/*
 * Loads video thumbnails for ImageViews without blocking the UI. loadImage tags the view with the
 * path and shows a cached bitmap at once when there is one. Otherwise it shows the loading image
 * and builds the thumbnail on a background pool. The result is cached and then posted to the main
 * thread. Caching is used only after addImageCache has been called.
 */
package com.hyphenate.homeland_education.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地视频缩略图加载: makes the thumbnail of a video file off the main thread, scaled to the
 * given size, keeps it in the ImageCache and shows it in the ImageView. The loading image is
 * shown meanwhile. A recycled ImageView only receives the thumbnail of the last path asked for it.
 */
public class ImageResizer {

    /**
     * Static, so every ImageResizer shares these two worker threads and at most two thumbnails are
     * built at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private final Context mContext;
    private final int mImageSize;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Bitmap mLoadingBitmap;
    private ImageCache mImageCache;

    public ImageResizer(Context context, int imageSize) {
        // Only the application context is kept, so a pending load holds no Activity.
        mContext = context.getApplicationContext();
        mImageSize = imageSize;
    }

    public void setLoadingImage(int resId) {
        mLoadingBitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        mImageCache = ImageCache.getInstance(fragmentManager, cacheParams);
    }

    public void loadImage(final String path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The tag is set first, even for a null path, so any earlier load for this view no longer
        // matches when it finishes.
        imageView.setTag(path);
        Bitmap cached = mImageCache == null ? null : mImageCache.getBitmapFromMemCache(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (mLoadingBitmap != null) {
            imageView.setImageBitmap(mLoadingBitmap);
        }
        // A null path leaves only the loading image and starts no task.
        if (path == null) {
            return;
        }
        // The task holds the view only weakly, so a view that is gone can be collected before the
        // result arrives.
        final WeakReference<ImageView> ref = new WeakReference<ImageView>(imageView);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = createThumbnail(path);
                if (bitmap == null) {
                    return;
                }
                if (mImageCache != null) {
                    mImageCache.addBitmapToCache(path, bitmap);
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView view = ref.get();
                        // A recycled view whose tag now names another path keeps its newer image.
                        if (view != null && path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap createThumbnail(String path) {
        Bitmap frame;
        try {
            // A failure to read the file gives null, so nothing is cached or shown and the loading
            // image stays.
            frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (RuntimeException e) {
            return null;
        }
        // When the size is zero or negative, the frame is returned unscaled.
        if (frame == null || mImageSize <= 0) {
            return frame;
        }
        // The frame is centre-cropped to a square of mImageSize on each side, and the input frame
        // is recycled.
        return ThumbnailUtils.extractThumbnail(frame, mImageSize, mImageSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
