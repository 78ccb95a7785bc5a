/* Replacement for the unserved ImagePreview (ZoomPreviewPicture) library: a small replacement
 * written from the app's calls. One image handed to GPreviewActivity. */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    /** Address of the image. */
    String getUrl();

    /** Where the thumbnail sat on screen, or null. */
    Rect getBounds();

    /** Address of a video behind the image, or null. */
    String getVideoUrl();

    /** Id of the resource the image belongs to. */
    int getResourceId();
}
