/* Replacement for the unserved ImagePreview (ZoomPreviewPicture) library: a small replacement
 * written from the app's calls. How an IZoomMediaLoader tells a preview page the load ended. */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {

    void onResourceReady();

    /** @param errorDrawable shown instead, or null */
    void onLoadFailed(Drawable errorDrawable);
}
