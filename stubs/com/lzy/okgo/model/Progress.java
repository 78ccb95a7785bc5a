/*
 * Replacement for the unserved OkGo 3 library (com.lzy.okgo): a small replacement written from the
 * app's calls. How much of a download has been written.
 */
package com.lzy.okgo.model;

public class Progress {

    /** currentSize / totalSize, 0 when the size is unknown. */
    public float fraction;
    public long currentSize;
    /** -1 while the server has not said how long the body is. */
    public long totalSize;

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", currentSize=" + currentSize + ", totalSize=" + totalSize + "}";
    }
}
