/* Stand-in for the unserved Gensee live-class SDK: the screen-share module's reports. */
package com.gensee.callback;

public interface IAsCallBack {
    void onAsJoinConfirm(boolean success);

    void onAsBegin(long userId);

    void onAsData(byte[] data, int width, int height);

    void onAsEnd();
}
