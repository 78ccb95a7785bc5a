/*
 * Runs the publishing side of a live class. It initialises the streaming SDK, joins the room,
 * publishes the local camera and microphone, shows other participants' video in tiles and handles
 * public and private chat. Control moves through callbacks in a fixed order: initData creates
 * RtComp, onInited passes the room parameters to RtSdk.initWithParam, onInit registers this
 * activity for video, audio, chat and screen-share events and joins, and onRoomJoin with code 0
 * stores self and starts publishing. View changes made from callbacks are posted with
 * runOnUiThread. The close button and the back key both lead to exitThing, while failed joins and
 * room leaves end in release(), which finishes the activity.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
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
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.MeetingUser;
import com.hyphenate.homeland_education.chat.PrivateChatManager;
import com.hyphenate.homeland_education.chat.PrivateChatMessage;
import com.hyphenate.homeland_education.chat.PublicChatManager;
import com.hyphenate.homeland_education.chat.PublicChatMessage;
import com.hyphenate.homeland_education.dialog.BanlanceFastLivingDialog;
import com.hyphenate.homeland_education.eventbusbean.FinishLivingEvent;
import com.hyphenate.homeland_education.fragment.ExitLivingFragment;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.FocusManager;
import com.hyphenate.homeland_education.util.T;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播页面
 */
public class MeetingPublishActivity extends BaseEHetuActivity implements RtComp.Callback, IRoomCallBack, IVideoCallBack, IAudioCallBack, IChatCallBack, IAsCallBack {

    public static final String TAG = "MeetingPublishActivity";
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

    @Bind(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;

    @Bind(R.id.lv_chat)
    ListView lv_chat;

    @Bind(R.id.ll_video_container)
    LinearLayout ll_video_container;

    @Bind(R.id.progress_bar)
    MaterialProgressBar progress_bar;

    @Bind(R.id.localVideoView)
    GSLocalVideoView localVideoView;

    @Bind(R.id.iv_switch_record)
    ImageView iv_switch_record;

    @Bind(R.id.et_chat)
    ChatEditText et_chat;

    @Bind(R.id.bt_send)
    Button bt_send;

    @Bind(R.id.ll_chat_container)
    LinearLayout ll_chat_container;

    /**
     * Backs lv_chat. onChatWithPublic appends one FastChat per public message, always on the UI
     * thread.
     */
    FastLivingChatAdapter fastLivingChatAdapter;


    /**
     * Taken from the focus_indicator layout inflated in initData and handed to FocusManager on
     * every touch of the local preview.
     */
    LinearLayout foucs_layout;
    View focusIndicatorLayout;
    LivingClass livingClass;



    /**
     * 直播流播放工具
     */
    public RtSdk rtSdk;

    /**
     * Set in onInited and reused by onJoin to re-initialise after a failed join. onRoomLeave
     * clears it, which stops that retry once the room has been left.
     */
    private String rtParam;//连接服务时的直播间参数
    /**
     * Assigned only by a successful onRoomJoin and cleared by release(). Several callbacks read
     * its id, and exitThing treats null as "never joined".
     */
    private UserInfo self;//直播间内自己的信息

    /**
     * Id of the user whose frames onVideoDataRender also sends to the full-size gs_videoView. It
     * starts as self's id on join and changes when the local preview or a participant tile is
     * tapped.
     */
    private long largeScreenPlayId = 0;//视频直播的时候大屏播放的id


    /**
     * These three flags record what was last requested of the SDK and decide which way each toggle
     * button goes. isVideoOpened and isMicOpened are also set from the open-result callbacks in
     * onRoomJoin.
     */
    private boolean isVideoOpened = false;//是否打开了视频
    private boolean isMicOpened = false;//是否打开了Mic
    private boolean isRecordOpened = false;//是否打开了录制直播

    /**
     * Kept so exitThing can detach this activity as its callback and drop the reference.
     */
    RtComp action;
    /**
     * The value -1000 means no private conversation is open. onChatWithPublic signals mHandler
     * only in that state, and onChatWithPersion only when the sender matches this id.
     */
    private long mUserID = -1000;
    FocusManager focusManager;
    /**
     * Both values come from onCameraInfo and are null until the preview reports its camera. They
     * are passed to FocusManager on each touch.
     */
    Camera mCamera;
    Camera.CameraInfo mCameraInfo;

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Opens the exit bottom sheet; the flow is the same as onBackPressed. Ending the class first
     * shows the balance dialog, and only its pay confirmation calls exitThing(true). Pausing calls
     * exitThing(false) directly.
     */
    @OnClick(R.id.iv_close)
    void iv_close() {
        exitLivingFragment = new ExitLivingFragment(bottomSheetLayout,livingClass);
        exitLivingFragment.show(getSupportFragmentManager(), R.id.bottomsheet);
        exitLivingFragment.setOnEndClickListener(new ExitLivingFragment.OnEndClickListener() {
            @Override
            public void onEndClick() {
                T.log("exitLivingFragment onEndClick");
                fastLivingDialog = new BanlanceFastLivingDialog(MeetingPublishActivity.this);
                fastLivingDialog.setLivingClass(livingClass);
                fastLivingDialog.setOnButtonClick(new BanlanceFastLivingDialog.OnButtonClick() {
                    @Override
                    public void sureToPay() {
                        fastLivingDialog.dismiss();
                        exitThing(true);
                    }
                });
                fastLivingDialog.show();
            }

            @Override
            public void onPauseClick() {
                exitThing(false);
            }
        });
    }

    /**
     * Before join, self is null and the tap does nothing. Afterwards it makes self the
     * large-screen user, so frames that carry self's id are routed to gs_videoView in
     * onVideoDataRender.
     */
    @OnClick(R.id.localVideoView)
    void localVideoView() {
        if (self == null) {
            return;
        }
        largeScreenPlayId = self.getId();
    }

    @OnClick(R.id.iv_chat)
    void iv_chat() {
        ll_chat_container.setVisibility(View.VISIBLE);
    }

    /**
     * The toggle is driven by the local flag, not by the SDK's answer. The icon and flag flip at
     * once, because the call passes no result callback.
     */
    @OnClick(R.id.iv_voice)
    void iv_voice() {
        if (isMicOpened) {
            rtSdk.audioCloseMic(null);
            iv_voice.setImageResource(R.drawable.meeting_voice_close);
            isMicOpened = false;
        } else {
            rtSdk.audioOpenMic(null);
            iv_voice.setImageResource(R.drawable.meeting_voice_open);
            isMicOpened = true;
        }

    }

    /**
     * Works like iv_voice: the camera state, icon and flag change together without waiting for a
     * result. An open camera leads to onVideoCameraOpened.
     */
    @OnClick(R.id.iv_video)
    void iv_video() {
        if (isVideoOpened) {
            rtSdk.videoCloseCamera(null);
            iv_video.setImageResource(R.drawable.meeting_video_close);
            isVideoOpened = false;
        } else {
            rtSdk.videoOpenCamera(null);
            iv_video.setImageResource(R.drawable.meeting_video_open);
            isVideoOpened = true;
        }
    }

    /**
     * Switching cameras is handled by the preview view itself and does not go through rtSdk.
     * onCameraInfo then replaces mCamera and mCameraInfo.
     */
    @OnClick(R.id.iv_switch_camera)
    void iv_switch_camera() {
        localVideoView.doCameraSwitch();
    }

    /**
     * Turning the toggle off pauses recording (S_PAUSED) rather than stopping it. Only exitThing
     * sends S_STOPPED.
     */
    @OnClick(R.id.iv_switch_record)
    void iv_switch_record() {
        if (isRecordOpened) {
            rtSdk.roomRecord(State.S_PAUSED.getValue(), null);
            iv_switch_record.setImageResource(R.drawable.meeting_record_close);
            isRecordOpened = false;
            T.show("关闭了录制直播");
        } else {
            rtSdk.roomRecord(State.S_RUNNING.getValue(), null);
            iv_switch_record.setImageResource(R.drawable.meeting_record_open);
            isRecordOpened = true;
            T.show("开始录制直播");
        }
    }

    @OnClick(R.id.bt_send)
    void bt_send() {
        // The empty check uses the plain text. The message itself carries getChatText and
        // getRichText from the ChatEditText, plus a fresh UUID as its id.
        if (et_chat.getText().toString().equals("")){
            T.show("请输入聊天内容");
            return;
        }
        final String chatText = et_chat.getChatText();
        final String richText = et_chat.getRichText();
        final String msgId = UUID.randomUUID().toString();
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setId(msgId);
        chatMsg.setContent(chatText);
        chatMsg.setRichText(richText);
        // The local copy is added to the chat list from this result callback, and only when the
        // send succeeded and self info is available, so a failed send leaves no line on screen.
        rtSdk.chatWithPublic(chatMsg, new OnTaskRet() {

            @Override
            public void onTaskRet(boolean ret, int id, String desc) {
                UserInfo info = rtSdk.getSelfUserInfo();
                if (info != null && ret) {
                    onChatWithPublic(info.getId(), info.getName(),
                            info.getRole(), chatText, richText, msgId);
                }
            }
        });
        // The field is cleared as soon as the send is issued. That is why the text, rich text and
        // id were first captured into final locals for the callback.
        et_chat.setText("");
    }

    @OnClick(R.id.iv_hidden_et)
    void iv_hidden_et() {
        // Hides the input row and dismisses the keyboard; iv_chat shows the row again.
        ll_chat_container.setVisibility(View.GONE);
        T.closeKeybord(et_chat,this);
    }

    /**
     * Keyed by participant id. addOneUser fills it and onVideoDataRender reads it to find each
     * participant's tile. initData creates it as a ConcurrentHashMap.
     */
    Map<Long, MeetingUser> userMaps;



    /**
     * UI适配
     */
    @Override
    protected void setStatusBar() {
    }


    /**
     * 初始化界面控件和数据
     */
    @Override
    protected void initData() {
        //初始化参数
        livingClass = (LivingClass) getIntent().getExtras().getSerializable("livingClass");

        //初始化直播工具
        rtSdk = new RtSdk();
        // RtComp reports back through onInited or onErr. initWithGensee starts that chain, and
        // every later step (initWithParam, onInit, join) is driven by callbacks.
        action = new RtComp(MeetingPublishActivity.this, this);

        action.initWithGensee(DemoConfig.getIns().getInitParam());
        // The preview is configured here, before onInit hands it to rtSdk.setLocalVideoView: fixed
        // orientation, beauty filter on and a 720x1280 video size.
        localVideoView.setOrientation(11);
        localVideoView.switchBeauty(true);
        localVideoView.setVideoSize(720,1280);

        //聚焦
        focusManager = new FocusManager();

        // Inflated with no parent and never attached here. Only its foucs_layout child is used, as
        // the focus indicator given to FocusManager.
        focusIndicatorLayout = getLayoutInflater().inflate(R.layout.focus_indicator, null);

        foucs_layout = (LinearLayout) ButterKnife.findById(focusIndicatorLayout,R.id.foucs_layout);
        localVideoView.setOnCameraInfoListener(new ILocalVideoView.OnCameraInfoListener() {

            @Override
            public void onPreviewSize(int width, int height) {

            }

            @Override
            public void onCameraOpen(boolean opened) {

            }

            @Override
            public void onCameraInfo(Camera camera, Camera.CameraInfo info,
                                     int orientation) {
                mCamera = camera;
                mCameraInfo = info;
            }

            @Override
            public void onManualFocus(boolean isManualFocus) {

            }
        });
        // Each touch passes the latest camera and camera info to FocusManager before delegating,
        // since onCameraInfo can replace them, for example after a camera switch. The returned
        // boolean decides whether the touch is consumed.
        localVideoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusManager.setCamera(mCamera);
                focusManager.setCameraInfo(mCameraInfo);
                focusManager.initialize(foucs_layout, localVideoView, MeetingPublishActivity.this);
                return focusManager.onTouch(event);
            }
        });
        // Created here, so addOneUser and onVideoDataRender depend on initData having run before
        // any room event.
        userMaps = new ConcurrentHashMap<>();
        fastLivingChatAdapter = new FastLivingChatAdapter(this);
        lv_chat.setAdapter(fastLivingChatAdapter);

    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.meeting_publish_activity;
    }

    @Override
    protected String setTitleText() {
        return null;
    }


    /**
     * 参数初始化之后触发
     *
     * @param rtParam
     */
    @Override
    public void onInited(String rtParam) {
        // Saved so onJoin can re-initialise with the same parameters after a failed join.
        this.rtParam = rtParam;
        GenseeLog.d(TAG, rtParam);
        // This activity is passed as the room callback, so onInit and every room event (join,
        // leave, users, lottery, settings) come back to its methods.
        rtSdk.initWithParam("", rtParam, MeetingPublishActivity.this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any pending focus-reset message so it does not fire while the activity is
        // paused.
        focusManager.removeResetFocusMessage();
    }

    @Override
    public void onErr(int errCode) {
        GenseeLog.d(TAG, "onErr = " + errCode);
        // Each known init error code gets its own toast. Any other code, for example -102, falls
        // to the default message, which includes the raw code.
        switch (errCode) {
            case -106:
                toast("请选择正确服务类型（webcast meeting training）");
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
            case -107:
                toast("initParam 不正确");
                break;
            case -108:
                toast("第三方认证失败");
                break;
            case 0:
                toast("直播间不存在");
                break;
            case 4:
                toast("口令错误");
                break;
            default:
                toast("初始化错误，错误码：" + errCode + ",请查对");
                break;
        }
    }

    /**
     * Posting through runOnUiThread lets any SDK callback show a toast whatever thread it runs on.
     * The application context keeps the toast independent of this activity's window.
     */
    private void toast(final String txt) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), txt,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化成功回调
     *
     * @param isInited
     */
    @Override
    public void onInit(boolean isInited) {
        GenseeLog.d(TAG, "OnInit = " + isInited);
        // Every callback is registered before join is requested, so the video, audio, chat and
        // sharing events that follow the join reach this activity. A false isInited does nothing
        // beyond the log line.
        if (isInited) {
            //设置视频流播放控件
            rtSdk.setLocalVideoView(localVideoView);
            //设置视频回调监听
            rtSdk.setVideoCallBack(this);
            //设置声音回调监听
            rtSdk.setAudioCallback(this);
            //设置文本聊天回调监听
            rtSdk.setChatCallback(this);
            //设置共享回调监听
            rtSdk.setAsCallBack(this);
            // 加入直播间
            rtSdk.join(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    GenseeLog.i("join ret = " + ret);
                    // Only a failed join request is handled here. The outcome of the join itself
                    // arrives in onJoin and onRoomJoin.
                    if (!ret) {
                        toast("加入失败");
                    }
                }
            });
        }
    }

    @Override
    public void onJoin(boolean joined) {
        // On a failed join the SDK is released first, and re-initialisation starts only in the
        // release callback. It runs only if rtParam is still set, so the cycle initWithParam,
        // onInit, join repeats until a join succeeds or the room is left.
        if (!joined) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean arg0, int arg1, String arg2) {
                    // 必须等待release完成，方可进行
                    if (rtParam != null) {
                        rtSdk.initWithParam("", rtParam, MeetingPublishActivity.this);
                    }
                }
            });
            return;
        }
    }

    /**
     * 加入房间回调
     *
     * @param id   -1：加入参数错误
     *             0：成功加入直播间（课堂）
     *             2：房间（课堂）被锁定
     *             3：组织者已经加入（老师已经加入）
     *             4：人数已满
     *             5：音频编码不匹配
     * @param info
     * @param b
     */
    @Override
    public void onRoomJoin(int id, UserInfo info, boolean b) {
        GenseeLog.e(TAG, "onRoomJoin = " + id + " self " + info);
        switch (id) {
            case -1:
                toast("加入参数错误");
                break;
            case 0:
                self = info;
                // The publisher starts as the large-screen user until the local preview or another
                // tile is tapped.
                largeScreenPlayId = info.getId();
                toast("加入成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress_bar.setVisibility(View.GONE);
                        //发布本地视频 开启摄像头 开启麦克风
                        rtSdk.roomPublish(State.S_RUNNING.getValue(), null);
                        iv_voice.setImageResource(R.drawable.meeting_voice_open);
                        iv_video.setImageResource(R.drawable.meeting_video_open);
                        // There are two failure paths with the same toast: the call returns false
                        // immediately, or the callback later reports false.
                        if (!rtSdk.videoOpenCamera(new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                if (b) {
                                    isVideoOpened = true;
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
                            public void onTaskRet(boolean b, int i, String s) {
                                if (b) {
                                    isMicOpened = true;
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
            default:
                break;
        }
        // Every result other than 0 ends in release(), which finishes the page. This includes -1
        // and codes not listed in the switch, such as 1.
        if (id != 0) {
            release();
        }
    }

    /**
     * 离开房间回调
     *
     * @param id 0：已经退出直播（课堂）
     *           1：被踢出直播（课堂）
     *           2：超时，直播(课堂已过期)
     *           3：直播（课堂）已经关闭
     */
    @Override
    public void onRoomLeave(int id) {
        GenseeLog.d(TAG, "onRoomLeave = " + id);
        // Clearing rtParam first stops the retry in onJoin from re-initialising after the room has
        // been left.
        rtParam = null;
        switch (id) {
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
            default:
                break;
        }
        //释放资源，对应SDK释放接口
        release();
    }

    @Override
    public void onRoomReconnecting() {
        toast("正在重连中");
    }

    @Override
    public void onRoomUserJoin(final UserInfo info) {
        if (info != null) {
            T.log("onRoomUserJoin " + info.getId());
            // userName holds the name of the most recent joiner, which is what getCurrentUserName
            // returns.
            userName = info.getName();

            // The local user is reported here too; comparing with self skips building a tile for
            // it. This relies on onRoomJoin having set self before any user joins.
            if (info.getId() != self.getId()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addOneUser(info);

                    }
                });

            }
            toast(userName + ":已加入");
        }
    }

    private String userName = "";

    public String getCurrentUserName() {
        return userName;
    }

    @Override
    public void onRoomUserLeave(final UserInfo info) {
        if (info != null) {
            // Only other users have tiles, so the local user is skipped here as in onRoomUserJoin.
            // The leave toast still shows for everyone.
            if (info.getId() != self.getId()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removeOneUser(info.getId());
                    }
                });
            }
            toast(info.getName() + ":已离开");
        }
    }

    @Override
    public void onRoomPublish(State state) {
    }

    @Override
    public void onRoomRecord(State state) {
    }

    /**
     * 直播间广播消息
     *
     * @param content 消息内容
     */
    @Override
    public void onRoomBroadcastMsg(String content) {
    }

    @Override
    public void onRoomLock(boolean lock) {
    }

    @Override
    public void onRoomRollcallAck(long id) {
    }

    @Override
    public void onRoomRollcall(int timeout) {
    }

    @Override
    public void onRoomHandup(long id, String userName) {
    }

    @Override
    public void onRoomHanddown(long id) {
    }

    /**
     * 释放资源
     *
     * @param taskRet
     */
    private void release(OnTaskRet taskRet) {
        // Follow-up work after releasing, such as re-initialising in onJoin or finishing in
        // release(), happens in the given callback, after the SDK has finished releasing.
        rtSdk.release(taskRet);
    }

    @Override
    public void onLottery(byte type, String info) {

    }

    @Override
    public void onRoomUserUpdate(UserInfo user) {

    }

    @Override
    public void OnUpgradeNotify(String extraInfo) {

    }

    @Override
    public void onRoomPhoneServiceStatus(boolean ava) {
    }

    @Override
    public void onRoomPhoneCallingStatus(String groupId, int status, int failedCode) {
    }

    @Override
    public void onAudioJoinConfirm(boolean ret) {

    }

    @Override
    public void onAudioLevel(int level, long id) {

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
    public void onAudioMicAvailable(boolean ava) {

    }

    @Override
    public void onChatCensor(long receiverId, String censor) {

    }

    @Override
    public void onChatEnable(boolean enable) {

    }

    @Override
    public void onNetworkBandwidth(int dNetwork, int uNetwork) {

    }

    @Override
    public void onVideoJoinConfirm(boolean ret) {

    }

    @Override
    public void onFreeMode(boolean free) {

    }

    @Override
    public void onChatMode(int mode) {

    }

    @Override
    public void onSettingSet(String key1, int value) {

    }

    @Override
    public void onSettingSet(String key1, String key2) {

    }

    @Override
    public int onSettingQuery(String key1, int value) {
        return 0;
    }

    @Override
    public String onSettingQuery(String key1) {
        return null;
    }

    @Override
    public Context onGetContext() {
        return this;
    }

    @Override
    public void onRoomData(String businessData, long time) {

    }

    @Override
    public void onNetworkReport(byte state) {

    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    /**
     * 离开直播视频直播
     */
    private void leaveCast(boolean isBuyAll) {
        // isBuyAll is passed straight to leave: exitThing sends true when the class is ended and
        // false when it is only paused.
        rtSdk.leave(isBuyAll, null);
        T.log("leaveCast rtSdk.leave(isClose, null)");
    }

    private void release() {
        // self is cleared before the asynchronous release, so exitThing and the other self checks
        // see "not joined" from here on.
        self = null;
        //release完成后关闭页面
        release(new OnTaskRet() {

            @Override
            public void onTaskRet(boolean ret, int id, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }


    @Override
    public void onVideoCameraOpened() {

        // Once the local camera opens, the publisher's own video is marked active in the room.
        // This depends on self having been set by onRoomJoin.
        rtSdk.videoActive(self.getId(), true, null);
    }

    @Override
    public void onVideoCameraAvailiable(boolean ava) {

    }

    @Override
    public void onVideoCameraClosed() {

    }

    @Override
    public void onVideoJoin(final UserInfo user) {
        if (null == user) {
            return;
        }
        T.log("onVideoJoin:" + user.getName());
        long userId = user.getId();
        if (9151314442816847872L == userId) {
            rtSdk.displayVideo(userId, null);
        }
        // Every joining video stream is displayed, which is what makes its frames arrive in
        // onVideoDataRender.
        rtSdk.displayVideo(userId, null);
    }

    @Override
    public void onVideoLeave(long userId) {
        T.log("onVideoLeave:" + userId);

        if (9151314442816847872L == userId) {
            rtSdk.unDisplayVideo(userId, null);
        }
        rtSdk.unDisplayVideo(userId, null);
    }

    /**
     * Id of the video shown as active; 0 means none has been activated yet.
     */
    private long activeId = 0;

    @Override
    public void onVideoActived(UserInfo user, boolean active) {
        if (null == user) {
            return;
        }
        long userId = user.getId();
        T.log("onVideoActived:userId:" + userId + " bActived:" + active + " activeId:" + activeId);
        // Only one activated video stays displayed. For example, if A is active and B becomes
        // active, A is undisplayed, activeId becomes B, and then B is displayed.
        if (active) {
            //先停止显示上一个激活的视频
            if (activeId != 0) {
                rtSdk.unDisplayVideo(activeId, null);
            }
            activeId = userId;
            rtSdk.displayVideo(userId, null);
        } else {//停止显示这个人像的视频
            rtSdk.unDisplayVideo(userId, null);
        }


    }

    @Override
    public void onVideoDisplay(final UserInfo user) {
        T.log("onVideoDisplay:" + user.getName() + " userid:" + user.getId() + " myuserid:" + self.getId());
    }

    @Override
    public void onVideoUndisplay(long userId) {
        T.log("onVideoUndisplay:" + userId);
    }

    @Override
    public void onVideoDataRender(long userId, int width, int height, int format, float fps, byte[] data) {

        // While a screen share is playing, camera frames are dropped so gs_videoView shows only
        // share frames from onAsData. Frames for the fixed id compared here are dropped as well.
        if (9151314442816847872L == userId|| isAsPlaying) {
            return;
        }

        // The large-screen user's frames go to both gs_videoView and that user's tile; other
        // users' frames go only to their tile. For example, with largeScreenPlayId 42, a frame
        // from 42 fills both views, while a frame from 7 fills only tile 7. A user without a tile,
        // such as self, is drawn only when selected.
        if (userId == largeScreenPlayId) {
            gs_videoView.onReceiveFrame(data, width, height);

            MeetingUser meetingUser = userMaps.get(userId);
            if(meetingUser!=null){
                meetingUser.getGsVideoView().onReceiveFrame(data, width, height);

            }


        }else {
            MeetingUser meetingUser = userMaps.get(userId);
            if(meetingUser!=null){
                meetingUser.getGsVideoView().onReceiveFrame(data, width, height);

            }

        }
    }

    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        T.log("onChatMessage:");
        if (null == chatMsg) {
            return;
        }
        T.log("+msg.getRichText():" + chatMsg.getRichText());
        int msgType = chatMsg.getChatMsgType();
        long senderId = chatMsg.getSenderId();
        String sender = chatMsg.getSender();
        int senderRole = chatMsg.getSenderRole();
        String content = chatMsg.getContent();
        String richText = chatMsg.getRichText();
        String msgId = chatMsg.getId();
        // Type 0 is handled as public chat and type 2 as private chat. Any other type is logged
        // and ignored.
        switch (msgType) {
            case 0://公聊
                onChatWithPublic(senderId, sender, senderRole, content, richText, msgId);
                break;

            case 2://私聊
                onChatWithPersion(senderId, sender, senderRole, content, richText, msgId);
        }
    }

    /**
     * True between onAsBegin and onAsEnd; it switches gs_videoView from camera frames to
     * shared-screen frames.
     */
    private boolean isAsPlaying = false;

    @Override
    public void onAsBegin(long id) {
        isAsPlaying = true;
    }

    @Override
    public void onAsEnd() {
        isAsPlaying = false;
    }

    @Override
    public void onAsData(byte[] data, int width, int height) {
        if (isAsPlaying) {
            gs_videoView.onReceiveFrame(data, width, height);
        }
    }


    @Override
    public void onAsJoinConfirm(boolean arg0) {

    }

    @Override
    public void onChatJoinConfirm(boolean arg0) {

    }


    /**
     * 退出按钮触发对应的提示
     */
    String[] exitItem = new String[]{"离开课堂,但不结束讲课", "确认结束讲课"};
    ExitLivingFragment exitLivingFragment;
    BanlanceFastLivingDialog fastLivingDialog;

    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .title("您是本次教学的教师,退出当前界面将结束本次教学！")
                .items(exitItem)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            exitThing(false);
                        }
                        if (which == 1) {
                            exitThing(true);
                        }
                        return true;
                    }
                })
                .positiveText("确认")
                .negativeText("取消")
                .show();
    }

    /**
     * The default back action is replaced by the same exit sheet as iv_close. super.onBackPressed
     * is reached only through exitThing.
     */
    @Override
    public void onBackPressed() {
        exitLivingFragment = new ExitLivingFragment(bottomSheetLayout,livingClass);
        exitLivingFragment.show(getSupportFragmentManager(), R.id.bottomsheet);
        exitLivingFragment.setOnEndClickListener(new ExitLivingFragment.OnEndClickListener() {
            @Override
            public void onEndClick() {
                T.log("exitLivingFragment onEndClick");
                fastLivingDialog = new BanlanceFastLivingDialog(MeetingPublishActivity.this);
                fastLivingDialog.setLivingClass(livingClass);
                fastLivingDialog.setOnButtonClick(new BanlanceFastLivingDialog.OnButtonClick() {
                    @Override
                    public void sureToPay() {
                        fastLivingDialog.dismiss();
                        exitThing(true);
                    }
                });
                fastLivingDialog.show();
            }

            @Override
            public void onPauseClick() {
                exitThing(false);
            }
        });
    }

    /**
     * Recording is stopped first, and its result is only logged. The progress dialog is shown and
     * the RtComp callback is detached. If the room was never joined, the SDK is released and the
     * page goes back. Otherwise FinishLivingEvent is posted and the room is left; closing the page
     * is then left to onRoomLeave, whose release() finishes the activity.
     */
    private void exitThing(final boolean isBuyAll) {
        rtSdk.roomRecord(State.S_STOPPED.getValue(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean ret, int id, String desc) {
                if (ret) {
                    T.log("停止录制成功:" + desc);
                } else {
                    T.log("停止录制失败:" + desc);
                }
            }
        });
        customProgressDialog = new ProgressDialog(this);
        customProgressDialog.show();
        if (action != null) {
            action.setCallback(null);
            action = null;
        }


        if (self == null) {
            release();
            customProgressDialog.dismiss();
            super.onBackPressed();
            return;
        } else {
            // With more than two fragment back-stack entries, only the default back handling runs,
            // and the room is not left.
            if (getSupportFragmentManager().getBackStackEntryCount() > 2) {
                customProgressDialog.dismiss();
                super.onBackPressed();
                return;
            }
        }


        customProgressDialog.dismiss();
        EventBus.getDefault().post(new FinishLivingEvent("success"));
        leaveCast(isBuyAll);
    }


    ProgressDialog customProgressDialog;


    //添加房间内其他与会人员
    private void addOneUser(final UserInfo user) {
        // Each participant gets a tile inflated from the list-item layout, whose video view
        // center-crops its frames. Tapping the tile makes that participant the large-screen user.
        View videoContainer = LayoutInflater.from(this).inflate(R.layout.meeting_user_list_adapter_item, null);
        GSVideoView gsVideoView = (GSVideoView) ButterKnife.findById(videoContainer, R.id.gs_videoView);
        gsVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
        gsVideoView.setZOrderOnTop(true);
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                largeScreenPlayId = user.getId();
            }
        });
        MeetingUser meetingUser = new MeetingUser();
        meetingUser.setGsVideoView(gsVideoView);
        meetingUser.setVideoContainer(videoContainer);
        // The tile is registered in userMaps before the user's video is requested, so frames that
        // arrive for this id already have a target view.
        userMaps.put(user.getId(), meetingUser);

        rtSdk.roomOpenUserVideo(user.getId(), null);
        ll_video_container.addView(videoContainer);
        T.log(" ll_video_container.addView(videoContainer) userInfo.getId():" + user.getId());

    }


    //删除直播流
    private void removeOneUser(long userID) {
        // Expects a tile that addOneUser created for this id. Only the view is detached from the
        // container here.
        MeetingUser meetingUser = userMaps.get(userID);
        View videoContainer = meetingUser.getVideoContainer();
        ll_video_container.removeView(videoContainer);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 88 carries the payment result (coupon id and price) back into the balance
        // dialog. That dialog must already have been created by the end-class flow.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //直播订单支付回调
                case 88:
                    String couponId = data.getStringExtra("couponId");
                    String price = data.getStringExtra("price");
                    fastLivingDialog.setPriceAndCoupon(couponId, price);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
        T.log("直播议程，直播安排,课堂安排:" + liveInfo.getScheduleInfo() + " 主讲信息，主讲介绍:" + liveInfo.getSpeakerInfo() + " 直播简介，直播介绍:" + liveInfo.getDescription());
    }

    /**
     * 个人对个人的消息
     *
     * @param senderId   发送者id
     * @param senderName 发送者name
     * @param senderRole 发送者role
     * @param msg        消息
     * @param richText   消息
     * @param msgId      消息id
     */
    public void onChatWithPersion(long senderId, String senderName, int senderRole,
                                  String msg, String richText, String msgId) {
        // Private messages are stored in PrivateChatManager under the sender's id. mHandler is
        // signalled only when that sender is the open conversation in mUserID.
        PrivateChatMessage chatMessage = new PrivateChatMessage();
        chatMessage.setText(msg);
        chatMessage.setTime(Calendar.getInstance().getTimeInMillis());
        chatMessage.setSendUserId(senderId);
        chatMessage.setRich(richText);
        chatMessage.setSendUserName(senderName);
        chatMessage.setId(msgId);
        PrivateChatManager.getIns().addMsg(senderId, chatMessage);
        if (mUserID == senderId) {//如果来了消息，并且当前正在跟发消息的人聊天,则直接取值，设置
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 收到公聊消息
     *
     * @param senderId   发送者id
     * @param senderName 发送者name
     * @param senderRole 发送者角色
     * @param msg        文字消息
     * @param richText   富文本
     * @param msgId      消息id
     */
    public void onChatWithPublic(long senderId, String senderName,
                                 int senderRole, String msg, String richText, String msgId) {
        // Each public message goes both to the shared PublicChatManager store and, as a FastChat,
        // to the on-screen adapter. The adapter is only touched on the UI thread.
        PublicChatMessage chatMessage = new PublicChatMessage();
        chatMessage.setText(msg);
        chatMessage.setRich(richText);
        chatMessage.setSendUserName(senderName);
        chatMessage.setId(msgId);
        chatMessage.setTime(Calendar.getInstance().getTimeInMillis());

        PublicChatManager.getIns().addMsg(chatMessage);
        final FastChat fastChat = new FastChat();
        fastChat.setName(senderName);
        fastChat.setMessage(msg);
        fastChat.setRichText(richText);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fastLivingChatAdapter.addData(fastChat);
            }
        });
        if (mUserID == -1000) {
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * 发送给个人，处理发送给个人的消息
     *
     * @param senderId
     * @param receiveId
     * @param msg
     * @param richText
     */
    public void onChatToPersion(long senderId, long receiveId, String msg, String richText) {
        //处理发送给个人的消息
        PrivateChatMessage chatMessage = new PrivateChatMessage();
        // Outgoing private messages are filed under the receiver's id so they join that
        // conversation. The sender name comes from rtSdk's self info, which requires a joined
        // room.
        chatMessage.setText(msg);
        chatMessage.setTime(Calendar.getInstance().getTimeInMillis());
        chatMessage.setSendUserId(senderId);
        chatMessage.setRich(richText);
        chatMessage.setReceiveUserId(receiveId);
        chatMessage.setSendUserName(rtSdk.getSelfUserInfo().getName());

        PrivateChatManager.getIns().addMsg(receiveId, chatMessage);
        mHandler.sendEmptyMessage(0);
    }
}
