/* Stand-in for the unserved Gensee live-class SDK: a ready-made room client for just watching video. It
 * owns an RtSdk, joins once initialised, answers every room report with nothing, and on leaving releases the
 * SDK and reports onRelease. The stand-in room carries no video, so onVideoStart/onVideoEnd never come. */
package com.gensee.room;

import android.content.Context;

import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.LiveInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSVideoView;

public abstract class RtSimpleImpl implements IRoomCallBack, IVideoCallBack {

    private final RtSdk rtSdk = new RtSdk();
    private GSVideoView videoView;

    public RtSdk getRtSdk() {
        return rtSdk;
    }

    public void setVideoView(GSVideoView view) {
        videoView = view;
    }

    public void joinWithParam(String url, String rtParam) {
        rtSdk.initWithParam(url, rtParam, this);
    }

    public void leave(boolean close) {
        rtSdk.leave(close, null);
    }

    protected abstract void onVideoStart();

    protected abstract void onVideoEnd();

    protected abstract void onRelease(int reason);

    @Override
    public abstract Context onGetContext();

    @Override
    public void onInit(boolean success) {
        if (success) {
            rtSdk.setVideoCallBack(this);
            rtSdk.join(null);
        }
    }

    @Override
    public void onJoin(boolean success) {
    }

    @Override
    public void onRoomJoin(int result, UserInfo self, boolean audioOpened) {
    }

    @Override
    public void onRoomLeave(final int reason) {
        rtSdk.release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean success, int result, String desc) {
                onRelease(reason);
            }
        });
    }

    @Override
    public void onRoomReconnecting() {
    }

    @Override
    public void onRoomLock(boolean locked) {
    }

    @Override
    public void onRoomUserJoin(UserInfo user) {
    }

    @Override
    public void onRoomUserLeave(UserInfo user) {
    }

    @Override
    public void onRoomUserUpdate(UserInfo user) {
    }

    @Override
    public void onRoomPublish(State state) {
    }

    @Override
    public void onRoomRecord(State state) {
    }

    @Override
    public void onRoomData(String data, long sourceId) {
    }

    @Override
    public void onRoomBroadcastMsg(String msg) {
    }

    @Override
    public void onRoomRollcall(int timeout) {
    }

    @Override
    public void onRoomRollcallAck(long userId) {
    }

    @Override
    public void onRoomHandup(long userId, String data) {
    }

    @Override
    public void onRoomHanddown(long userId) {
    }

    @Override
    public void onRoomPhoneServiceStatus(boolean enable) {
    }

    @Override
    public void onRoomPhoneCallingStatus(String name, int status, int type) {
    }

    @Override
    public void onChatMode(int chatMode) {
    }

    @Override
    public void onFreeMode(boolean free) {
    }

    @Override
    public void onLottery(byte state, String info) {
    }

    @Override
    public void onSettingSet(String key, String value) {
    }

    @Override
    public void onSettingSet(String key, int value) {
    }

    @Override
    public String onSettingQuery(String key) {
        return null;
    }

    @Override
    public int onSettingQuery(String key, int defValue) {
        return defValue;
    }

    @Override
    public void onNetworkReport(byte level) {
    }

    @Override
    public void onNetworkBandwidth(int upBandwidth, int downBandwidth) {
    }

    @Override
    public void OnUpgradeNotify(String url) {
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.TRAINING;
    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
    }

    @Override
    public void onVideoJoinConfirm(boolean success) {
    }

    @Override
    public void onVideoJoin(UserInfo user) {
    }

    @Override
    public void onVideoLeave(long userId) {
    }

    @Override
    public void onVideoActived(UserInfo user, boolean actived) {
    }

    @Override
    public void onVideoDisplay(UserInfo user) {
    }

    @Override
    public void onVideoUndisplay(long userId) {
    }

    @Override
    public void onVideoDataRender(long userId, int width, int height, int dataLen, float timestamp, byte[] data) {
        if (videoView != null) {
            videoView.onReceiveFrame(data, width, height);
        }
    }

    @Override
    public void onVideoCameraAvailiable(boolean available) {
    }

    @Override
    public void onVideoCameraOpened() {
    }

    @Override
    public void onVideoCameraClosed() {
    }
}
