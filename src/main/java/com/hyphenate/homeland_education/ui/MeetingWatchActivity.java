/*
 * Runs a live meeting screen on the Gensee SDK: it initialises the SDK, joins the room, publishes
 * the local camera and microphone, shows remote video or a shared screen, and carries public chat.
 * initData creates RtSdk and an RtComp; RtComp's onInited hands back a parameter string for
 * rtSdk.initWithParam, onInit then registers this activity for the SDK callbacks and calls join,
 * and onRoomJoin with code 0 stores self and starts publishing. Each remote user gets a tile in
 * ll_video_container, stored in userMaps, and frames for largeScreenPlayId are also drawn on the
 * big gs_videoView. View changes made from SDK callbacks are posted with runOnUiThread. A failed
 * join, a room leave or an exit without a join ends in release(), which frees the SDK and finishes
 * the activity.
 */
package com.hyphenate.homeland_education.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSVideoView;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.beauty.GSLocalVideoView;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.FastLivingChatAdapter;
import com.hyphenate.homeland_education.bean.FastChat;
import com.hyphenate.homeland_education.bean.MeetingUser;
import com.hyphenate.homeland_education.chat.PrivateChatManager;
import com.hyphenate.homeland_education.chat.PrivateChatMessage;
import com.hyphenate.homeland_education.chat.PublicChatManager;
import com.hyphenate.homeland_education.chat.PublicChatMessage;
import com.hyphenate.homeland_education.eventbusbean.FinishLivingEvent;
import com.hyphenate.homeland_education.util.FocusManager;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

public class MeetingWatchActivity extends BaseEHetuActivity implements RtComp.Callback ,IRoomCallBack,IVideoCallBack,IAudioCallBack,IChatCallBack ,IAsCallBack{
    public static final String TAG="MeetingPublishActivity";
    @Bind(R.id.gs_videoView)
    GSVideoView gs_videoView;
    @Bind(R.id.iv_chat)
    ImageView iv_chat;
    @Bind(R.id.iv_voice)
    ImageView iv_voice;
    @Bind(R.id.iv_video)
    ImageView iv_video;
    @Bind(R.id.iv_switch_camera)
    ImageView iv_switch_camera;
    @Bind(R.id.lv_chat)
    ListView lv_chat;
    @Bind(R.id.ll_video_container)
    LinearLayout ll_video_container;
    @Bind(R.id.progress_bar)
    MaterialProgressBar progress_bar;


    @Bind(R.id.localVideoView)
    GSLocalVideoView localVideoView;
    @Bind(R.id.et_chat)
    ChatEditText et_chat;
    @Bind(R.id.bt_send)
    Button bt_send;

    @Bind(R.id.ll_chat_container)
    LinearLayout ll_chat_container;


    /**
     * Created in initData; every media, chat and room call in this class goes through this
     * instance.
     */
    public RtSdk rtSdk;
    /**
     * Stays 0 until onRoomJoin sets it to the local id. Tapping the preview or a user's tile
     * changes it, and onVideoDataRender compares each frame's sender with it.
     */
    private long largeScreenPlayId = 0;//播放到大屏幕上的用户
    /**
     * Camera and microphone flags for the toggle buttons. onRoomJoin sets them to true only in the
     * success callbacks, while the toggles flip them at once.
     */
    private   boolean isVideoOpened=false;
    private boolean isMicOpened=false;
    /**
     * Kept so that onJoin can run initWithParam again after a failed join. onRoomLeave nulls it,
     * so no retry happens once the room has been left.
     */
    private String rtParam;
    /**
     * Set by a successful onRoomJoin and nulled by release(). exitThing reads null as "never
     * joined".
     */
    private UserInfo self;
    /**
     * Maps a remote user id to that user's tile. Entries are added on the UI thread, and
     * onVideoDataRender reads the map for each frame.
     */
    Map<Long,MeetingUser> userMaps;
    FastLivingChatAdapter fastLivingChatAdapter;
    /**
     * -1000 means no private chat partner is selected. The chat methods compare against it before
     * they signal mHandler.
     */
    private long mUserID=-1000;
    /**
     * Receives the empty what=0 signals that the chat methods send after storing a message.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Cleared by exitThing after its callback is detached.
     */
    RtComp action;


    /**
     * Overwritten on every onRoomUserJoin with a non-null user, local user included, and returned
     * by getCurrentUserName.
     */
    private String userName="";//最近加入房间的用户名
    /**
     * Id of the user most recently activated in onVideoActived, with 0 meaning none. It lets the
     * previous active user's video be undisplayed before the new one is shown.
     */
    private long activeId = 0;
    /**
     * True between onAsBegin and onAsEnd. While it is set, camera frames are skipped and
     * shared-screen frames own gs_videoView.
     */
    boolean isAsPlaying = false;


    @OnClick(R.id.iv_close)
    void iv_close(){
        showExitDialog();
    }
    @OnClick(R.id.localVideoView)
    void localVideoView(){
        if (self != null) {
            largeScreenPlayId=self.getId();
        }
    }


    @OnClick(R.id.iv_chat)
    void iv_chat(){
        ll_chat_container.setVisibility(View.VISIBLE);
    }
    //打开关闭声音
    @OnClick(R.id.iv_voice)
    void iv_voice(){
        // Passes null callbacks, so the flag and icon change at once, whatever the SDK later
        // reports. If the mic failed to open at join, the flag is still false and the first tap
        // tries to open it again.
        if(isMicOpened){
            rtSdk.audioCloseMic(null);
            iv_voice.setImageResource(R.drawable.meeting_voice_close);
            isMicOpened=false;
        }else{
            rtSdk.audioOpenMic(null);
            iv_voice.setImageResource(R.drawable.meeting_voice_open);
            isMicOpened=true;
        }
    }
    @OnClick(R.id.iv_video)
    void iv_video(){
        // Works the same way as the mic toggle: the flag and icon flip without waiting for the SDK
        // result.
        if(isVideoOpened){
            rtSdk.videoCloseCamera(null);
            iv_video.setImageResource(R.drawable.meeting_video_close);
            isVideoOpened=false;
        }else{
            rtSdk.videoOpenCamera(null);
            iv_video.setImageResource(R.drawable.meeting_video_open);
            isVideoOpened=true;
        }
    }

    @OnClick(R.id.iv_switch_camera)
    void iv_switch_camera(){
        localVideoView.doCameraSwitch();
    }
    @OnClick(R.id.bt_send)
    void bt_send(){
        // The empty check uses the plain text, but the message itself carries getChatText as
        // content and getRichText as rich text, under a fresh UUID id.
        String chatText = et_chat.getText().toString();
        if(chatText.equals("")){
            T.show("请输入聊天内容");
            return;
        }
        final String text = et_chat.getChatText();
        final String rich = et_chat.getRichText();
        final String id = UUID.randomUUID().toString();
        ChatMsg msg = new ChatMsg();
        msg.setId(id);
        msg.setContent(text);
        msg.setRichText(rich);

        // The sender's own message reaches the list only from this success callback, through
        // onChatWithPublic. The callback reads the self info at that moment, not the field.
        rtSdk.chatWithPublic(msg, new OnTaskRet() {

            @Override
            public void onTaskRet(boolean success, int ret, String desc) {
                UserInfo self = rtSdk.getSelfUserInfo();
                if (self != null && success) {
                    onChatWithPublic(self.getId(), self.getName(), self.getRole(), text, rich, id);
                }
            }
        });
        // The input is cleared at once, even if sending later fails.
        et_chat.setText("");

    }
    @OnClick(R.id.iv_hidden_et)
    void iv_hidden_et(){
        ll_chat_container.setVisibility(View.GONE);
        T.closeKeybord(et_chat,MeetingWatchActivity.this);
    }
    @Override
    protected void initData() {
        // rtSdk is created before RtComp starts, so it already exists when onInited passes it the
        // parameter string.
        rtSdk = new RtSdk();
        action = new RtComp(this, this);
        action.initWithGensee(WatchingLivingConfig.getIns().getInitParam());
        localVideoView.setOrientation(11);
        localVideoView.switchBeauty(true);

        focusManager = new FocusManager();
        // Inflated without a parent; foucs_layout is handed to FocusManager on every touch of the
        // preview.
        focusIndicatorLayout = getLayoutInflater().inflate(R.layout.focus_indicator, null);
        foucs_layout = (LinearLayout) ButterKnife.findById(focusIndicatorLayout, R.id.foucs_layout);
        localVideoView.setOnCameraInfoListener(new ILocalVideoView.OnCameraInfoListener() {
            @Override
            public void onPreviewSize(int i, int i1) {

            }

            @Override
            public void onCameraOpen(boolean b) {

            }

            @Override
            public void onCameraInfo(Camera camera, Camera.CameraInfo cameraInfo, int defaultBitrate) {
                // Saved for tap-to-focus. These stay null until the SDK reports a camera, and
                // FocusManager receives whatever is current at each touch.
                mCamera = camera;
                mCameraInfo = cameraInfo;
            }

            @Override
            public void onManualFocus(boolean isSuccess) {

            }
        });
        localVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View onTouchView, MotionEvent event) {
                focusManager.setCamera(mCamera);
                focusManager.setCameraInfo(mCameraInfo);
                focusManager.initialize(foucs_layout, localVideoView, MeetingWatchActivity.this);
                return focusManager.onTouch(event);
            }
        });
        userMaps=new ConcurrentHashMap<>();
        fastLivingChatAdapter = new FastLivingChatAdapter(this);
        lv_chat.setAdapter(fastLivingChatAdapter);

    }
    FocusManager focusManager;
    LinearLayout foucs_layout;
    View focusIndicatorLayout;
    Camera.CameraInfo mCameraInfo;
    Camera mCamera;
    @Override
    public ServiceType getServiceType() {
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.meeting_activity;
    }

    @Override
    protected String setTitleText() {
        return null;
    }
    @Override
    public void onInited(String s) {
        rtParam = s;
        GenseeLog.d(TAG, rtParam);
        rtSdk.initWithParam("", rtParam, this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Drops pending focus-reset messages so none fires while the activity is paused.
        focusManager.removeResetFocusMessage();
    }
    @Override
    public Context onGetContext() {
        return this;
    }
    @Override
    public void OnUpgradeNotify(String s) {

    }


    @Override
    public void onErr(int err) {
        GenseeLog.d(TAG, "onErr = " + err);
        switch (err){
            case -107:
                toast("initParam 不正确");
                break;
            case -106:
                toast("请选择正确服务类型（webcast meeting training）");
                break;
            case -108:
                toast("第三方认证失败");
                break;
            case -100:
                toast("domain不正确");
                break;
            case -101:
                toast("连接超时，请重试");
                break;
            case -104:
                toast("请检查网络");
                break;
            case 0 :
                toast("直播间不存在");
                break;
            case 4:
                toast("口令错误");break;
            default:
                toast("初始化错误，错误码："+err+",请查对");
                break;
        }
    }

    /**
     * Posts to the UI thread, so SDK callbacks on any thread can call it. It uses the application
     * context.
     */
    private void toast(final String str){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onInit(boolean b) {
        GenseeLog.d(TAG, "OnInit = " + b);
        // Runs only on success: the preview and every callback are registered before join, so the
        // events that join triggers arrive here. An init failure is only logged.
        if (b) {
            rtSdk.setLocalVideoView(localVideoView);
            rtSdk.setVideoCallBack(this);
            rtSdk.setAudioCallback(this);
            rtSdk.setChatCallback(this);
            rtSdk.setAsCallBack(this);

            rtSdk.join(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    GenseeLog.i("join ret = " + b);
                    if (!b) {
                        toast("加入失败");
                    }
                }
            });
        }
    }

    @Override
    public void onJoin(boolean ret) {
        // On a failed join the SDK is released. If rtParam is still set, init runs again from the
        // release callback, which leads back to onInit and a new join.
        if (!ret) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean arg0, int arg1, String arg2) {
                    if (rtParam != null) {
                        rtSdk.initWithParam("", rtParam, MeetingWatchActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public void onRoomJoin(int i, UserInfo userInfo, boolean b) {
        GenseeLog.e(TAG, "onRoomJoin = " + i + " self " + userInfo);
        switch (i) {
            case 0://直播间加入成功
                self = userInfo;
                largeScreenPlayId=self.getId();
                toast("加入成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress_bar.setVisibility(View.GONE);
                        rtSdk.roomPublish(State.S_RUNNING.getValue(), null);
                        rtSdk.roomRecord(State.S_RUNNING.getValue(), null);
                        iv_voice.setImageResource(R.drawable.meeting_voice_open);
                        iv_video.setImageResource(R.drawable.meeting_video_open);
                        // A false return means the request was not started, so the failure toast
                        // shows here as well as in the callback. The icons were already set to
                        // open before either result.
                        if (!rtSdk.videoOpenCamera(new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean ret, int errId, String desc) {
                                if (ret) {
                                    isVideoOpened=true;
                                    T.log("打开本地视频成功");
                                } else {
                                    toast("打开本地视频失败");
                                }
                            }

                        })) {
                            toast("打开本地视频失败");
                        }
                        if (!rtSdk.audioOpenMic(new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean ret, int errId, String desc) {
                                if (ret) {
                                    isMicOpened=true;
                                    T.log("打开mic成功");
                                } else {
                                    toast("打开mic失败");
                                }
                            }
                        })) {
                            toast("打开mic失败");
                        }

                    }
                });
                break;
            case 1:

                break;
            case 2:
                toast("直播间（课堂）被锁定");
                break;
            case 3:
                toast("组织者已经加入（老师已经加入）");
                break;
            case 4:
                toast("人数已满");
                break;
            case 5:
                toast("音频编码不匹配");
                break;
            case -1://加入参数错误
                toast("加入参数错误");
                break;
        }
        if (i != 0) {
            release();
        }
    }

    @Override
    public void onRoomLeave(int i) {
        GenseeLog.d(TAG, "onRoomLeave = " + i);
        // Nulled first so a later onJoin cannot re-init. Codes 0 to 3 show a reason, and every
        // code ends in release().
        rtParam = null;
        switch (i) {
            case 0:
                toast("已经退出直播（课堂）");
                break;
            case 1:
                toast("被踢出直播（课堂）");
                break;
            case 2:
                toast("超时，直播(课堂已过期)");
                break;
            case 3:
                toast("直播（课堂）已经关闭");
                break;
        }
        release();
    }

    @Override
    public void onRoomReconnecting() {
        toast("正在重连中");
    }

    @Override
    public void onRoomUserJoin(final UserInfo userInfo) {
        // The local user is skipped by comparing with self, so self never gets a tile in userMaps.
        if(userInfo!=null){
            T.log("onRoomUserJoin "+userInfo.getId());
            userName = userInfo.getName();
            if (userInfo.getId() != self.getId()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addOneUser(userInfo);
                    }
                });
            }
        }

    }

    public String getCurrentUserName(){
        return userName;
    }

    @Override
    public void onRoomUserLeave(final UserInfo userInfo) {
        if(userInfo!=null){
            if(userInfo.getId()!=self.getId()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removeOneUser(userInfo.getId());
                    }
                });
            }
            toast(userInfo.getName()+":"+"已离开");
        }


    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onRoomBroadcastMsg(String s) {

    }

    @Override
    public void onRoomHandup(long l, String s) {

    }

    @Override
    public void onRoomHanddown(long l) {

    }

    @Override
    public void onRoomData(String s, long l) {

    }

    @Override
    public void onRoomPublish(State state) {

    }

    @Override
    public void onRoomRecord(State state) {

    }

    @Override
    public void onNetworkReport(byte b) {

    }

    @Override
    public void onNetworkBandwidth(int i, int i1) {

    }

    @Override
    public void onRoomRollcall(int i) {

    }

    @Override
    public void onRoomLock(boolean b) {

    }

    @Override
    public void onRoomPhoneCallingStatus(String s, int i, int i1) {

    }

    @Override
    public void onRoomPhoneServiceStatus(boolean b) {

    }

    @Override
    public void onRoomRollcallAck(long l) {

    }

    @Override
    public void onLottery(byte b, String s) {

    }

    @Override
    public String onSettingQuery(String s) {
        return null;
    }

    @Override
    public void onSettingSet(String s, String s1) {

    }

    @Override
    public int onSettingQuery(String s, int i) {
        return 0;
    }

    @Override
    public void onSettingSet(String s, int i) {

    }
    @Override
    public void onVideoCameraAvailiable(boolean b) {

    }

    /**
     * Wrapper that hands the callback straight to rtSdk.release.
     */
    private void release(OnTaskRet onTaskRet) {
        rtSdk.release(onTaskRet);
    }

    private void leaveCast() {
        // Passes false and no callback. The activity is not finished here; finishing is left to
        // onRoomLeave, which calls release().
        boolean isClose = false;
        rtSdk.leave(isClose, null);
        T.log("leaveCast rtSdk.leave(isClose, null)");
    }

    private void release() {
        // self is nulled before releasing, so exitThing and later callbacks treat the room as
        // left. The activity finishes once the SDK reports back, whatever the result.
        self = null;
        release(new OnTaskRet() {

            @Override
            public void onTaskRet(boolean b, int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MeetingWatchActivity.this.finish();
                    }
                });
            }
        });
    }
    @Override
    public void onAudioJoinConfirm(boolean b) {

    }

    @Override
    public void onAudioMicAvailable(boolean b) {

    }

    @Override
    public void onAudioMicOpened() {
    }

    @Override
    public void onAudioMicClosed() {
    }

    @Override
    public void onAudioSpeakerOpened() {

    }

    @Override
    public void onAudioSpeakerClosed() {

    }

    @Override
    public void onAudioLevel(int i, long l) {

    }

    @Override
    public void onVideoCameraOpened() {
        T.log("onVideoCameraOpened");
    }

    @Override
    public void onVideoCameraClosed() {
        T.log("onVideoCameraClosed");
    }



    @Override
    public void onVideoJoinConfirm(boolean b) {

    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        T.log("onVideoJoin:"+userInfo.getName());
        long userId = userInfo.getId();
        if (userId == 9151314442816847872L) {
            rtSdk.displayVideo(userId,null);

        }

        rtSdk.displayVideo(userId, null);
    }

    @Override
    public void onVideoLeave(long l) {
        T.log("onVideoLeave:"+l);
        if(9151314442816847872L==l){
            rtSdk.unDisplayVideo(l, null);
        }

        rtSdk.unDisplayVideo(l, null);
    }

    @Override
    public void onVideoActived(final UserInfo userInfo, final boolean bActived) {
        if (userInfo == null) {
            return;
        }
        final long userId = userInfo.getId();
        T.log("onVideoActived:userId:"+userId + " bActived:" + bActived+" activeId:"+activeId);
        if (bActived) {
            //当有一个用户active的时候取消上一个active的用户
            if(activeId!=0){
                rtSdk.unDisplayVideo(activeId, null);
            }
            activeId = userId;
            rtSdk.displayVideo(userId, null);
        } else {
            rtSdk.unDisplayVideo(userId, null);
        }
    }
    @Override
    public void onVideoDisplay(UserInfo userInfo) {
        T.log("onVideoDisplay:"+userInfo.getName()+" userid:"+userInfo.getId()+" myuserid:"+self.getId());
    }

    @Override
    public void onVideoUndisplay(long userId) {
        T.log("onVideoUndisplay:"+userId);
    }

    @Override
    public void onVideoDataRender(long userId, int width, int height, int imgSize, float rotate, byte[] data) {
        // There are three cases. Frames from the compared id, or any frame while a screen share
        // runs, are dropped. The big-screen user's frames go to gs_videoView and to that user's
        // tile if there is one. All other frames go only to their tile, so a user with no tile
        // shows nothing.
        if (9151314442816847872L == userId || isAsPlaying) {//该特殊id或屏幕共享进行中时不渲染
        } else if (userId == largeScreenPlayId) {
            gs_videoView.onReceiveFrame(data,width,height);
            MeetingUser user = userMaps.get(userId);
            if (user != null) {
                user.getGsVideoView().onReceiveFrame(data, width, height);
            }
        } else {
            MeetingUser user = userMaps.get(userId);
            if (user != null) {
                user.getGsVideoView().onReceiveFrame(data, width, height);
            }

        }
    }

    @Override
    public void onChatJoinConfirm(boolean b) {

    }

    @Override
    public void onChatMode(int i) {

    }

    @Override
    public void onChatEnable(boolean b) {

    }

    @Override
    public void onChatCensor(long l, String s) {

    }

    @Override
    public void onFreeMode(boolean b) {

    }
    @Override
    public void onChatMessage(ChatMsg chatMsg ) {
        if (chatMsg == null) {
            return;
        }
        T.log("+msg.getRichText():"+chatMsg.getRichText());
        int chatMsgType = chatMsg.getChatMsgType();
        long userId = chatMsg.getSenderId();
        String userName = chatMsg.getSender();
        int role = chatMsg.getSenderRole();
        String text = chatMsg.getContent();
        String richText = chatMsg.getRichText();
        String msgId = chatMsg.getId();
        switch (chatMsgType) {
            case 0://群发消息
                onChatWithPublic(userId, userName, role, text, richText, msgId);
                break;
            case 2://私聊
                onChatWithPersion(userId, userName, role, text, richText, msgId);
                break;
        }
    }
    /**
     * Stored under the sender's id. The handler is signalled only when that sender is the selected
     * partner in mUserID.
     */
    public void onChatWithPersion(long userId, String userName, int role, String text, String rich, String id) {
        PrivateChatMessage msg = new PrivateChatMessage();
        msg.setText(text);
        msg.setTime(Calendar.getInstance().getTimeInMillis());
        msg.setSendUserId(userId);
        msg.setRich(rich);
        msg.setSendUserName(userName);
        msg.setId(id);
        PrivateChatManager.getIns().addMsg(userId, msg);
        if (mUserID == userId) {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Serves both incoming public messages and the user's own sent ones, through bt_send's
     * callback. The message is stored in PublicChatManager, and a FastChat copy is added to the
     * list on the UI thread.
     */
    public void onChatWithPublic(long userId, String userName, int role, String text, String rich, String id) {
        PublicChatMessage msg = new PublicChatMessage();
        msg.setText(text);
        msg.setRich(rich);
        msg.setSendUserName(userName);
        msg.setId(id);
        msg.setTime(Calendar.getInstance().getTimeInMillis());
        PublicChatManager.getIns().addMsg(msg);
        final FastChat fastChat = new FastChat();
        fastChat.setName(userName);
        fastChat.setMessage(text);
        fastChat.setRichText(rich);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fastLivingChatAdapter.addData(fastChat);

            }
        });

        // Signals only while no private partner is selected.
        if (mUserID == -1000) {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Stores an outgoing private message keyed by fromUserId, with sendUserId set to toUserId and
     * receiveUserId set to fromUserId. The sender name comes from the SDK's self info.
     */
    public void onChatToPersion(long toUserId, long fromUserId, String text, String rich) {
        PrivateChatMessage msg = new PrivateChatMessage();
        msg.setText(text);
        msg.setTime(Calendar.getInstance().getTimeInMillis());
        msg.setSendUserId(toUserId);
        msg.setRich(rich);
        msg.setReceiveUserId(fromUserId);
        msg.setSendUserName(rtSdk.getSelfUserInfo().getName());
        PrivateChatManager.getIns().addMsg(fromUserId, msg);
        mHandler.sendEmptyMessage(0);
    }
    @Override
    public void onLiveInfo( LiveInfo arg0) {
        T.log("直播议程，直播安排,课堂安排:" + arg0.getScheduleInfo() + " " + "主讲信息，主讲介绍:"
                + arg0.getSpeakerInfo() + " 直播简介，直播介绍:"
                + arg0.getDescription());
    }
    @Override
    public void onAsBegin(long arg0) {
        isAsPlaying = true;
    }

    @Override
    public void onAsEnd() {
        isAsPlaying = false;
    }

    @Override
    public void onAsData(byte[] arg0, int width, int height) {
        // Frames that arrive outside a begin/end pair are ignored.
        if (isAsPlaying) {
            gs_videoView.onReceiveFrame(arg0, width, height);
        }
    }
    @Override
    public void onAsJoinConfirm(boolean b) {

    }
    /**
     * Only the positive button does anything; cancelling leaves the meeting running.
     */
    private void showExitDialog() {
        new MaterialDialog.Builder(MeetingWatchActivity.this)
                .title("提示")
                .content("确认退出直播吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MeetingWatchActivity.this.exitThing();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    ProgressDialog customProgressDialog;

    private void exitThing() {
        // Asks the SDK to stop recording; the result is only logged and does not hold up the exit.
        rtSdk.roomRecord(State.S_STOPPED.getValue(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean success, int arg1, String arg2) {
                if (success) {
                    T.log("停止录制成功:" + arg2);
                } else {
                    T.log("停止录制失败:" + arg2);
                }
            }

        });
        customProgressDialog = new ProgressDialog(this);
        customProgressDialog.show();

        // Clears the RtComp callback so no later init result reaches this activity.
        if (action != null) {
            action.setCallback(null);
            action = null;
        }
        // A null self means no join completed, so the SDK is released and back handling runs.
        // Otherwise, with more than two back-stack entries it only goes back, and with fewer it
        // posts FinishLivingEvent and leaves the room.
        if (self == null) {

            release();

            customProgressDialog.dismiss();

            super.onBackPressed();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 2) {
                customProgressDialog.dismiss();

                super.onBackPressed();
            } else {
                customProgressDialog.dismiss();
                EventBus.getDefault().post(new FinishLivingEvent("success"));
                leaveCast();
            }

        }

    }
    private void addOneUser(final UserInfo userInfo) {
        // Each tile renders center-cropped and draws on top. Clicking it moves that user onto the
        // big screen.
        View pllv = LayoutInflater.from(MeetingWatchActivity.this).inflate(R.layout.meeting_user_list_adapter_item, null);
        GSVideoView gsVideoView = (GSVideoView) ButterKnife.findById(pllv, R.id.gs_videoView);
        gsVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
        gsVideoView.setZOrderOnTop(true);

        pllv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击后试图放大到大屏幕上
                largeScreenPlayId=userInfo.getId();
            }
        });
        MeetingUser user = new MeetingUser();
        user.setGsVideoView(gsVideoView);
        user.setVideoContainer(pllv);
        // Registered under the user id before the view is added. A second join with the same id
        // replaces the map entry but appends another view.
        userMaps.put(userInfo.getId(), user);
        ll_video_container.addView(pllv);

    }

    private void removeOneUser(final long uId) {
        // Finds the tile by id and removes its view from the container.
        MeetingUser meetingUser = userMaps.get(uId);
        View videoContainer = meetingUser.getVideoContainer();
        ll_video_container.removeView(videoContainer);

    }
}
