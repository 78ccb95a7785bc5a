/* Stand-in for the unserved Gensee live-class SDK: what a live room reports to the app: init, join, users,
 * broadcast and record state, hand-up, roll call, settings and network. */
package com.gensee.callback;

import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.entity.LiveInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

public interface IRoomCallBack {
    void onInit(boolean success);

    void onJoin(boolean success);

    void onRoomJoin(int result, UserInfo self, boolean audioOpened);

    void onRoomLeave(int reason);

    void onRoomReconnecting();

    void onRoomLock(boolean locked);

    void onRoomUserJoin(UserInfo user);

    void onRoomUserLeave(UserInfo user);

    void onRoomUserUpdate(UserInfo user);

    void onRoomPublish(State state);

    void onRoomRecord(State state);

    void onRoomData(String data, long sourceId);

    void onRoomBroadcastMsg(String msg);

    void onRoomRollcall(int timeout);

    void onRoomRollcallAck(long userId);

    void onRoomHandup(long userId, String data);

    void onRoomHanddown(long userId);

    void onRoomPhoneServiceStatus(boolean enable);

    void onRoomPhoneCallingStatus(String name, int status, int type);

    void onChatMode(int chatMode);

    void onFreeMode(boolean free);

    void onLottery(byte state, String info);

    void onSettingSet(String key, String value);

    void onSettingSet(String key, int value);

    String onSettingQuery(String key);

    int onSettingQuery(String key, int defValue);

    void onNetworkReport(byte level);

    void onNetworkBandwidth(int upBandwidth, int downBandwidth);

    void OnUpgradeNotify(String url);

    Context onGetContext();

    ServiceType getServiceType();

    void onLiveInfo(LiveInfo liveInfo);
}
