/*
 * Keeps thumbnails in a size-limited in-memory LRU cache. Each screen owns one cache, stored on a
 * retained fragment found by TAG. getInstance creates the fragment and cache on first use. Later
 * calls return the same cache and ignore their params.
 */
package com.hyphenate.homeland_education.video.util;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

/**
 * 内存图片缓存 (thumbnails). The cache lives in a retained, view-less fragment of the screen, so it
 * survives a configuration change of that screen.
 */
public class ImageCache {

    private static final String TAG = "ImageCache";

    private LruCache<String, Bitmap> mMemoryCache;

    private ImageCache(ImageCacheParams params) {
        // The limit is in KB, with a floor of 1024 KB. For a 256 MB heap: 268435456 / 1024 =
        // 262144 KB, times 0.1 gives 26214 KB.
        int cacheSize = Math.max(1024, (int) (Runtime.getRuntime().maxMemory() / 1024 * params.memCacheSizePercent));
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The size is counted in KB to match the limit. Bitmaps under 1 KB count as 1, so
                // every entry uses up part of the budget.
                int kb = bitmap.getByteCount() / 1024;
                return kb == 0 ? 1 : kb;
            }
        };
    }

    /**
     * The screen's cache, made with the given parameters the first time.
     */
    static ImageCache getInstance(FragmentManager fragmentManager, ImageCacheParams params) {
        RetainFragment retainFragment = (RetainFragment) fragmentManager.findFragmentByTag(TAG);
        // With no fragment under TAG yet, one is added without a view. The commit is allowed even
        // after the state has been saved.
        if (retainFragment == null) {
            retainFragment = new RetainFragment();
            fragmentManager.beginTransaction().add(retainFragment, TAG).commitAllowingStateLoss();
        }
        // A retained fragment that already holds a cache keeps it, and the params passed here are
        // then not used.
        if (retainFragment.cache == null) {
            retainFragment.cache = new ImageCache(params);
        }
        return retainFragment.cache;
    }

    void addBitmapToCache(String key, Bitmap bitmap) {
        // An existing entry is not replaced, so the first bitmap stored for a key stays.
        if (key != null && bitmap != null && mMemoryCache.get(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : mMemoryCache.get(key);
    }

    public static class ImageCacheParams {
        float memCacheSizePercent = 0.1f;

        /**
         * Share of the app's memory for the cache, between 0.01 and 0.8.
         */
        public void setMemCacheSizePercent(float percent) {
            // Values outside 0.01 to 0.8 inclusive throw and leave the old share, which starts at
            // 0.1.
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            memCacheSizePercent = percent;
        }
    }

    public static class RetainFragment extends Fragment {
        ImageCache cache;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}
