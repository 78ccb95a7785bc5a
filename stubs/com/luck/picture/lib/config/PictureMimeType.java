/* Replacement for the unserved PictureSelector library (com.luck.picture.lib, 2.x API): a small
 * replacement written from the app's calls. Media kinds as ints and the kind of a MIME type string. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /**
     * Kind of a MIME type string such as "image/jpeg" or "video/mp4": 1 image, 2 video, 3 audio.
     * An empty or unknown type counts as an image.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            String type = pictureType.trim().toLowerCase();
            if (type.startsWith("video")) {
                return 2;
            }
            if (type.startsWith("audio")) {
                return 3;
            }
        }
        return 1;
    }
}
