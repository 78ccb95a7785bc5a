/* Replacement for the unserved ImagePreview (ZoomPreviewPicture) library: a small replacement
 * written from the app's calls. What the app plugs in (ZoomMediaLoader.init, implemented by the
 * app's TestImageLoader) to load the preview images into their views. */
package com.previewlibrary.loader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

public interface IZoomMediaLoader {

    /** Loads the picture at {@code path} into {@code imageView} for the page {@code context}. */
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    /** Same for an animated gif. */
    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    /** The page stops; pending loads for it may pause. */
    void onStop(Fragment context);

    /** The preview closes; cached pictures may go. */
    void clearMemory(Context c);
}
