/* Stand-in for the unserved Gensee live-class SDK: the video module's reports. */
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IVideoCallBack {
    void onVideoJoinConfirm(boolean success);

    void onVideoJoin(UserInfo user);

    void onVideoLeave(long userId);

    void onVideoActived(UserInfo user, boolean actived);

    void onVideoDisplay(UserInfo user);

    void onVideoUndisplay(long userId);

    void onVideoDataRender(long userId, int width, int height, int dataLen, float timestamp, byte[] data);

    void onVideoCameraAvailiable(boolean available);

    void onVideoCameraOpened();

    void onVideoCameraClosed();
}
