package com.hyphenate.homeland_education.bean;

import android.graphics.Bitmap;

/**
 * A video thumbnail made off the UI thread, handed to the screen in a Message: index is the slot
 * of the video in the screen's list, bitmap its first frame.
 */
public class VideoPreviewEntity {

    private int index;
    private Bitmap bitmap;

    public VideoPreviewEntity(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
