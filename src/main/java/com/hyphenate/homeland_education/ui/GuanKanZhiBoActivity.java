/*
 * Lets a student watch a live class through RtSdk, showing the teacher's video or shared screen,
 * documents, chat as scrolling comments, polls, questions, roll calls and a floating window with
 * the student's own camera. Start-up is a chain of callbacks: initData starts RtComp, onInited
 * initialises rtSdk, onInit registers this activity for every callback group and joins, and
 * onRoomJoin reports the result. SDK callbacks reach views either through runOnUiThread or by
 * posting to handler, and handler alone changes voteGroups and the badges. Leaving goes from the
 * confirm dialog through exitThing and leaveCast to onRoomLeave, which releases the SDK and
 * finishes the activity.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IDocCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.callback.IVoteCallBack;
import com.gensee.card.Card;
import com.gensee.common.ServiceType;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.net.RtComp;
import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.GSDocView;
import com.gensee.pdu.IGSDocView;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.rtlib.ChatResource;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.beauty.GSLocalVideoView;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GuanKanZhiBoLivingStudentAdapter;
import com.hyphenate.homeland_education.adapter.LandScapeLivingChatAdapter;
import com.hyphenate.homeland_education.bean.AcountConflictEvent;
import com.hyphenate.homeland_education.bean.FastChat;
import com.hyphenate.homeland_education.chat.PublicChatManager;
import com.hyphenate.homeland_education.chat.PublicChatMessage;
import com.hyphenate.homeland_education.config.VideoDocAnimConfig;
import com.hyphenate.homeland_education.dialog.ZhiBoIDCDialog;
import com.hyphenate.homeland_education.dialog.ZhiBoWenDaDialog;
import com.hyphenate.homeland_education.fragment.LandScapeGuanKanLiveTestFragment;
import com.hyphenate.homeland_education.fragment.VoteCommitLandSapeFragement;
import com.hyphenate.homeland_education.fragment.VoteQueryLandScapeFragement;
import com.hyphenate.homeland_education.service.DesktopLocalLayout;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.HTMLUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class GuanKanZhiBoActivity extends AppCompatActivity implements
        RtComp.Callback, IRoomCallBack, IVideoCallBack,
        IAudioCallBack, IAsCallBack, IDocCallBack, IVoteCallBack, IChatCallBack,IQACallback {
    //变量声明******************
    public static final String TAG = "GuanKanZhiBoActivity";
    @Bind(R.id.gs_videoView)
    GSVideoView gs_videoView/**视频*/;
    @Bind(R.id.docView)
    GSDocViewGx docView/**doc*/;
    @Bind(R.id.fl_docview)
    FrameLayout fl_docview;
    @Bind(R.id.ll_zaixianceshi)
    LinearLayout ll_zaixianceshi;
    @Bind(R.id.tv_jushou_count)
    TextView tv_jushou_count;
    @Bind(R.id.tv_zaixian_ceshi_count)
    TextView tv_zaixian_ceshi_count;
    @Bind(R.id.tv_canke_shisheng_count)
    TextView tv_canke_shisheng_count;
    @Bind(R.id.tv_zhangjie)
    TextView tv_zhangjie;
    @Bind(R.id.cm_timer)
    Chronometer cm_timer;
    @Bind(R.id.iv_open_full_screen)
    ImageView iv_open_full_screen;
    @Bind(R.id.iv_close_full_screen)
    ImageView iv_close_full_screen;
    @Bind(R.id.view_cankeshisheng_placeholder)
    View view_cankeshisheng_placeholder;
    @Bind(R.id.sv_danmaku)
    IDanmakuView mDanmakuView;
    @Bind(R.id.iv_network)
    ImageView iv_network;
    @Bind(R.id.tv_daikuan)
    TextView tv_daikuan;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @Bind(R.id.rv_cankeshisheng)
    RecyclerView rv_cankeshisheng;
    @Bind(R.id.lv_chat)
    ListView lv_chat;
    @Bind(R.id.tv_wenda_count)
    TextView tv_wenda_count;
    /**
     * Set only when onRoomJoin gets result 0, and reset to null by release(). exitThing uses null
     * to mean the room was never joined.
     */
    private UserInfo self/**当前用户*/;
    private RtSdk rtSdk;
    private boolean isVideoOpened = false;
    private boolean isMicOpened = false;
    private String userName = ""/**用户名*/;
    boolean isRecorded = false/**视频录制*/;
    /**
     * Id of the user whose video is currently shown, with 0 meaning none so far. onVideoActived
     * replaces it, onVideoDataRender draws frames only for this id, and onRoomUserLeave closes the
     * activity when this user leaves.
     */
    private long activeId = 0/**当前激活用户*/;
    /**
     * While true, onAsData frames take the video view and camera frames in onVideoDataRender are
     * skipped.
     */
    boolean isAsPlaying = false;//是否是屏幕共享
    MaterialDialog roomCallDialog/**点名的dialog*/;
    private List<UserInfo> mlList/**参课学生列表*/;
    GuanKanZhiBoLivingStudentAdapter studentAdapter;
    /**
     * Kept so exitThing can detach the RtComp callback. It is null after that.
     */
    RtComp action;
    private TextView tv_room_call_count_down;
    /**
     * Poll list shared between handler and the test fragment. Only handler changes it, on the main
     * thread, and each change is passed to the fragment with setData.
     */
    List<VoteGroup> voteGroups;
    LandScapeGuanKanLiveTestFragment landScapeLiveFragment;
    /**
     * Init parameter from onInited, kept so onJoin can initialise again after a failed join.
     * onRoomLeave clears it so nothing re-initialises after leaving.
     */
    private String rtParam;
    private WindowManager.LayoutParams mLayout;
    private DesktopLocalLayout desktopLocalLayout;
    GSLocalVideoView localVideoView;
    DanmakuContext danmakuContext;
    BaseDanmakuParser mParser;
    private long startTime;
    LandScapeLivingChatAdapter fastLivingChatAdapter;
    /**
     * Vertical offset subtracted from the raw touch y while the floating window is dragged.
     */
    int top;
    ProgressDialog customProgressDialog;
    /**
     * Set to false when a hand-up starts and back to true when the 60-second countdown reaches 1.
     * A second tap during the countdown does nothing.
     */
    boolean isCanHandUp = true;//false已经举手   true没有举手
    /**
     * Countdown threads are kept so onDestroy and a new roll call can interrupt them. An interrupt
     * during sleep ends the loop.
     */
    Thread handUpThread;
    Thread rollCallThread;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guankan_zhibo_activity);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.ll_youhuawangluo)
    void ll_youhuawangluo() {
        new ZhiBoIDCDialog(this, rtSdk).show();
    }

    @OnClick(R.id.iv_open_full_screen)
    void iv_open_full_screen() {
        // The layout change itself is done by the shared VideoDocAnimConfig; here only the close
        // button that reverses it is shown.
        VideoDocAnimConfig.getInstance().openFullScreen();
        iv_close_full_screen.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_close_full_screen)
    void iv_close_full_screen() {
        VideoDocAnimConfig.getInstance().closeFullScreen();
        iv_close_full_screen.setVisibility(View.GONE);
    }

    //存放问答的list
    List<QaQuestion> qaQuestionList;
    /** 在线测试按钮点击事件*/
    @OnClick(R.id.ll_zaixianceshi)
    void ll_zaixianceshi() {
        // Hands over the current poll list before showing, so the fragment shows the same polls
        // handler last counted.
        landScapeLiveFragment.setData(voteGroups);
        landScapeLiveFragment.show();
    }

    @OnClick(R.id.ll_exit)
    void ll_exit() {
        onBackPressed();
    }

    @OnClick(R.id.ll_jushou)
    void ll_jushou() {
        // Raises the hand once. A worker thread then counts down from 60, posting one message per
        // second to handler with what 0 and the seconds left in obj. Example: a tap at t=0 posts
        // 60, 59 and so on, and the message carrying 1 arrives about 59 seconds later, which
        // lowers the hand.
        if (isCanHandUp) {
            rtSdk.roomHandup("", null);
            isCanHandUp = false;
            tv_jushou_count.setVisibility(View.VISIBLE);
            handUpThread = new Thread() {
                public void run() {
                    super.run();
                    for (int i = 60; i > 0; i--) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = i;
                        handler.sendMessage(message);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            };
            handUpThread.start();
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            rtSdk.getSelfUserInfo();
            switch (msg.what) {
                case 0://举手倒计时
                    // The null check skips updates once the bound view has been cleared.
                    if (tv_jushou_count != null) {
                        int result = (int) msg.obj;
                        tv_jushou_count.setText(String.valueOf(result));
                        // At 1 the countdown is over. The counter is hidden, a new hand-up is
                        // allowed, and the hand is lowered in the room.
                        if (result == 1) {
                            tv_jushou_count.setVisibility(View.GONE);
                            isCanHandUp = true;
                            rtSdk.roomHanddown(false, null);
                            T.log("取消了举手");
                        }
                    }
                    break;
                case 1://点名
                    int result = (int) msg.obj;
                    showRoomCallDialog(result);
                    break;
                case 2://点名倒计时
                    if (tv_jushou_count != null) {
                        int time = (int) msg.obj;
                        tv_room_call_count_down.setText("" + time);
                        // At 1 the roll-call dialog closes, whether or not the student confirmed.
                        if (time == 1) {
                            roomCallDialog.dismiss();
                        }
                    }
                    break;
                case 4://问答更新
                    // Once the Q&A dialog exists it is refreshed from the shared list. It is never
                    // set back to null, so after the first open only this branch runs. Before
                    // that, only the unread badge shows counts.
                    if (zhiBoWenDaDialog != null) {
                        if (zhiBoWenDaDialog.isShowing()) {
                            zhiBoWenDaDialog.setUiInfo(rtSdk, qaQuestionList);
                            zhiBoWenDaDialog.setUiInfo();
                        }
                    } else {
                        if (isShowWenDaCount) {
                            tv_wenda_count.setVisibility(View.VISIBLE);
                            tv_wenda_count.setText("" + counts);
                        }
                    }
                    break;
                case VoteStatus.VOTE_ADD://调查添加
                    // Appends the group with no id check and shows the list size on the badge.
                    voteGroups.add((VoteGroup) msg.obj);
                    tv_zaixian_ceshi_count.setVisibility(View.VISIBLE);
                    tv_zaixian_ceshi_count.setText("" + voteGroups.size());
                    landScapeLiveFragment.setData(voteGroups);
                    break;
                case VoteStatus.VOTE_DEL://调查删除
                    // List.remove matches by equals. When nothing matches, the list and the count
                    // stay the same.
                    VoteGroup voteGroup1 = (VoteGroup) msg.obj;
                    voteGroups.remove(voteGroup1);
                    int count_vote1 = voteGroups.size();
                    // An empty list hides the badge instead of showing 0.
                    if (count_vote1 == 0) {
                        tv_zaixian_ceshi_count.setVisibility(View.GONE);
                    } else {
                        tv_zaixian_ceshi_count.setText("" + count_vote1);
                    }
                    landScapeLiveFragment.setData(voteGroups);
                    break;
                case VoteStatus.VOTE_PUBLISH:
                case VoteStatus.VOTE_RESULT:
                case VoteStatus.VOTE_SUBMIT:
                case VoteStatus.VOTE_DEADLINE:
                    // setDealLineData replaces the poll with the same id or appends it, so the
                    // count can grow here as well. Example: publishing a poll whose id is not in a
                    // list of 2 makes 3.
                    VoteGroup voteGroup = (VoteGroup) msg.obj;
                    setDealLineData(voteGroup);
                    int count_vote2 = voteGroups.size();
                    if (count_vote2 == 0) {
                        tv_zaixian_ceshi_count.setVisibility(View.GONE);
                    } else {
                        tv_zaixian_ceshi_count.setText("" + count_vote2);
                    }
                    landScapeLiveFragment.setData(voteGroups);
                    break;


            }
        }
    };
    int videoQualityPosition = 0;

    boolean isTeacherOpenCamera = false;

    /**
     * Builds the SDK objects and all view behaviour. rtSdk has to exist before the adapters and
     * dialogs that receive it, and the RtComp init near the start begins the asynchronous chain
     * that continues in onInited or onErr.
     */
    protected void initData(Bundle savedInstanceState) {
        //绑定视频和文档的显示区域
        VideoDocAnimConfig.getInstance().bind(GuanKanZhiBoActivity.this, gs_videoView, fl_docview);
        //sdk初始化
        rtSdk = new RtSdk();
        ChatResource.initChatResource(this);
        voteGroups = new ArrayList<>();
        landScapeLiveFragment = new LandScapeGuanKanLiveTestFragment(this);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserList();
                swipe_layout.setRefreshing(false);
            }
        });
        gs_videoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        rtSdk.setAsHardEncode(true);
        // RtComp reports back to this activity through onInited or onErr. initWithGensee starts
        // that, using the parameter held by WatchingLivingConfig.
        action = new RtComp(getApplicationContext(), this);
        action.initWithGensee(WatchingLivingConfig.getIns().getInitParam());
        String zhibo_name = WatchingLivingConfig.getIns().getTv_zhangjie();
        // A null or empty chapter name shows as an empty title.
        if (TextUtils.isEmpty(zhibo_name))
            tv_zhangjie.setText("");
        else
            tv_zhangjie.setText(zhibo_name);
        docView.showAdaptView();
        docView.setBackgroundColor(Color.WHITE);
        docView.setOnDocViewClickedListener(new OnDocViewEventListener() {
            @Override
            public boolean onEndHDirection(IGSDocView arg0, int arg1, int arg2) {
                return false;
            }

            @Override
            public boolean onDoubleClicked(IGSDocView arg0) {
                GenseeLog.d(TAG, "onDoubleClicked ");
                Log.d(TAG, "onDoubleClicked");
                // A double tap switches to the fill view unless the show mode is already 1, in
                // which case it returns to the adapt view. Returning true consumes the tap.
                if (((GSDocView) arg0).getShowMode() != 1) {
                    arg0.showFillView();
                } else {
                    arg0.showAdaptView();
                }
                return true;
            }

            @Override
            public boolean onSingleClicked(IGSDocView arg0) {
                // A single tap hands the document container to VideoDocAnimConfig, the same call
                // the video view's click makes for the video.
                VideoDocAnimConfig.getInstance().clickSmallView(fl_docview);
                return true;
            }
        });
        // Polls that are published, past their deadline or already submitted open read-only. All
        // others open the submit dialog with rtSdk.
        landScapeLiveFragment.setonFragment05ItemClickListener(new LandScapeGuanKanLiveTestFragment.onFragment05ItemClickListener() {
            @Override
            public void onVoteClick(VoteGroup voteGroup, int position) {
                //已发布结果、已截止或已提交时查看结果
                if (voteGroup.isM_bPublishResult() ||
                        voteGroup.isM_bDeadline() ||
                        voteGroup.isVoteSubmmit()) {
                    new VoteQueryLandScapeFragement(voteGroup).
                            show(getSupportFragmentManager(), "dialog");
                } else {
                    //去提交
                    new VoteCommitLandSapeFragement(rtSdk, voteGroup).show(getSupportFragmentManager(), "dialog1");
                }
            }
        });
        // Students are listed vertically. refreshUserList fills this adapter from rtSdk.
        studentAdapter = new GuanKanZhiBoLivingStudentAdapter(this, rtSdk);
        rv_cankeshisheng.setLayoutManager(new LinearLayoutManager(this));
        rv_cankeshisheng.setAdapter(studentAdapter);
        // Right-to-left scrolling comments are capped at 5 lines, and overlap prevention is on for
        // scrolling and top-fixed comments. Speed and text scale are both raised by a factor of
        // 1.2, and duplicates are not merged.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext = DanmakuContext.create()
                .setDanmakuStyle(2, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);
        inflater = getLayoutInflater();
        qaQuestionList = new ArrayList<>();
        /*弹幕相关的**************************/
        mParser = new BaseDanmakuParser() {
            @Override
            protected Danmakus parse() {
                return new Danmakus();
            }
        };
        mDanmakuView.setCallback(new DrawHandler.Callback() {

            @Override
            public void prepared() {
                // Playback starts only in the prepared callback, which the prepare call below
                // triggers.
                mDanmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }

        });
        // setCallback is called before prepare, so the callback that starts playback is already in
        // place.
        mDanmakuView.prepare(mParser, danmakuContext);
        mDanmakuView.showFPS(false);
        mDanmakuView.enableDanmakuDrawingCache(true);
        fastLivingChatAdapter = new LandScapeLivingChatAdapter(this);
        lv_chat.setAdapter(fastLivingChatAdapter);
        //申请悬浮窗权限
        GuanKanZhiBoActivityPermissionsDispatcher.startWindowWithPermissionCheck(this);
        // The base is now, so time is about 0 and m is 0, which makes the format "00:%s". The
        // chronometer fills %s with minutes and seconds, so 5 minutes 12 seconds after the base it
        // shows 00:05:12. Counting starts in onRoomJoin, but it is measured from this base.
        cm_timer.setBase(SystemClock.elapsedRealtime());
        long time = SystemClock.elapsedRealtime() - cm_timer.getBase();
        int m = (int) (time / 1000 / 60);
        //显示时间
        cm_timer.setFormat("0" + String.valueOf(m) + ":%s");
        //更改抽屉的滑动区域
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;
        // DrawerLayout has no public setter for its minimum drawer margin, so reflection sets it
        // to half the screen width. On a 1080-pixel-wide screen the drawer is then at most 540
        // pixels wide. If the field is not found, the exception is printed and the default stays.
        try {
            Field mDragger = DrawerLayout.class.getDeclaredField(
                    "mMinDrawerMargin");
            mDragger.setAccessible(true);
            int minDrawerMargin = mScreenWidth / 2;
            T.log("minDrawerMargin:" + minDrawerMargin);
            mDragger.set(drawer_layout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A transparent scrim keeps the class visible behind the drawer, while the placeholder's
        // alpha follows the slide offset from 0 to 1.
        drawer_layout.setScrimColor(Color.TRANSPARENT);
        drawer_layout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")),
                5);
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerSlide(@NonNull View arg0, float arg1) {
                view_cankeshisheng_placeholder.setAlpha(arg1);
            }

            @Override
            public void onDrawerOpened(@NonNull View arg0) {
                // The user list reloads on every drawer open, as well as on pull-to-refresh and on
                // room join or leave events.
                refreshUserList();
            }

            @Override
            public void onDrawerClosed(@NonNull View arg0) {
            }
        });


    }

    @Override
    public void OnUpgradeNotify(String arg0) {
    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    @Override
    public void onInited(String param) {
        // Second step of start-up: the parameter from RtComp is kept in rtParam and passed to
        // rtSdk, which answers through onInit.
        rtParam = param;
        rtSdk.initWithParam("", param, GuanKanZhiBoActivity.this);
    }

    @Override
    public void onErr(int err) {
        // Each known init error code shows its own toast, and any other code shows the generic
        // text with the raw number.
        switch (err) {
            case -104:
                toast("请检查网络");
                break;
            case 0:
                toast("直播间不存在");
                break;
            case 4:
                toast("口令错误");
                break;
            case -100:
                toast("domain不正确");
                break;
            case -107:
                toast("initParam 不正确");
                break;
            case -106:
                toast("请选择正确服务类型（webcast meeting training）");
                break;
            case -101:// 连接服务器超时，请重试
                toast("连接超时，请重试");
                break;
            case -108:
                toast("第三方认证失败");
                break;
            case 6:
                toast("课堂已过期");
                break;
            default:
                toast("初始化错误，错误码：" + err + ",请查对");
                break;
        }
    }

    private void toast(final String msg) {
        // Posts to the UI thread, so SDK callbacks running on other threads can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    public void onInit(boolean ret) {
        GenseeLog.d(TAG, "OnInit = " + ret);
        if (ret) {
            rtSdk.setGSDocViewGx(docView);
            // localVideoView is still null at this point in start-up. createDesktopLayout passes
            // the real view after the room is joined.
            rtSdk.setLocalVideoView(localVideoView);
            rtSdk.setVideoCallBack(this);
            rtSdk.setAudioCallback(this);
            rtSdk.setAsCallBack(this);
            rtSdk.setDocCallback(this);
            rtSdk.setVoteCallback(this);
            rtSdk.setChatCallback(this);
            rtSdk.setQACallback(this);
            rtSdk.join(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    GenseeLog.i("join ret = " + ret);
                    if (!ret) {
                        toast("加入失败");
                    }
                }
            });

        }
    }

    @Override
    public void onJoin(boolean ret) {
        // On failure the SDK is released and, if rtParam is still set, initialised again, which
        // restarts the onInit and join chain. A leave in between clears rtParam and stops this
        // retry.
        if (!ret) {
            release(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    if (rtParam != null) {
                        rtSdk.initWithParam("", rtParam, GuanKanZhiBoActivity.this);
                    }
                }
            });
        }
    }

    private void release(OnTaskRet retCallback) {
        rtSdk.release(retCallback);
    }

    @Override
    public void onRoomJoin(int result, UserInfo user, boolean isFull) {
        GenseeLog.e(TAG, "onRoomJoin = " + result + " self " + user);
        switch (result) {
            case -1:
                toast("加入参数错误");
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
            case 0:
                // Recording the joined user lets onRoomUserJoin tell this user from others and
                // lets exitThing know a room was joined.
                this.self = user;
                toast("加入成功");
                runOnUiThread(
                        () -> {
                            // The floating window's params are made before the layout, because the
                            // drag handler and onVideoCameraOpened use both. The chronometer
                            // counts from the base set in initData, so a join 3 seconds after
                            // creation starts at 00:00:03.
                            createWindowManager();
                            createDesktopLayout();
                            cm_timer.start();
                        }
                );
                break;
            case 5:
                toast("音频编码不匹配");
                break;
        }
        if (result != 0) {
            release();
        }
    }

    private void release() {
        // Clears self first, then releases the SDK and finishes the activity on the UI thread once
        // the release callback fires.
        self = null;
        release(new OnTaskRet() {

            @Override
            public void onTaskRet(boolean ret, int id, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GuanKanZhiBoActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onRoomLeave(int leaveType) {
        GenseeLog.d(TAG, "onRoomLeave = " + leaveType);
        // Clearing rtParam keeps onJoin from re-initialising. Every leave type, including unlisted
        // ones, ends in release and finish.
        rtParam = null;
        switch (leaveType) {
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
    public void onRoomUserJoin(UserInfo userInfo) {
        if (userInfo != null) {
            GenseeLog.d(TAG, "onRoomUserJoin " + userInfo);
            userName = userInfo.getName();
            // The current user's own join only shows the toast. Other users' joins also refresh
            // the list on the UI thread.
            if (userInfo.getId() != self.getId()) {//其他用户加入时,刷新用户列表
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserList();
                    }
                });
            }
            toast(userName + ":已加入");
        }
    }

    @Override
    public void onRoomUserLeave(final UserInfo userInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A leaving user whose id equals activeId is treated as the teacher and closes the
                // activity. Anyone else only refreshes the list.
                if (userInfo.getId() == activeId) {//老师离开时,
                    ToastUtil.showWarn("老师已经离开直播间");
                    finish();
                } else {//非老师用户,刷新用户列表
                    refreshUserList();
                }
            }
        });
    }

    @Override
    public void onAudioJoinConfirm(boolean isLimited) {
    }

    @Override
    public void onAudioMicOpened() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("老师打开了你的麦克风");
                // Follows the room's instruction by opening the student's microphone locally. The
                // close callback below does the reverse.
                rtSdk.audioOpenMic(null);
            }
        });
    }

    @Override
    public void onAudioMicClosed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("老师关闭了你的麦克风");
                rtSdk.audioCloseMic(null);
            }
        });
    }

    @Override
    public void onAudioSpeakerOpened() {
    }

    @Override
    public void onAudioSpeakerClosed() {
    }

    @Override
    public void onAudioLevel(int level, long peerId) {
    }

    @Override
    public void onAudioMicAvailable(boolean isAvailable) {
    }

    @Override
    public void onVideoJoinConfirm(boolean isLimited) {
    }

    @Override
    public void onVideoCameraOpened() {
        // isShowDesk stops the floating window from being added twice, which WindowManager rejects
        // for a view that is already attached.
        isTeacherOpenCamera = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("老师打开了你的视频");
                //在这里显示小窗口
                if (!isShowDesk) {
                    mWindowManager.addView(desktopLocalLayout, mLayout);
                }
                isShowDesk = true;
            }
        });
    }

    @Override
    public void onVideoCameraClosed() {
        isTeacherOpenCamera = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("老师关闭了你的视频");
                //在这里隐藏小窗口
                if (isShowDesk) {
                    // The view is removed only while shown, because WindowManager rejects removing
                    // a view that is not attached.
                    mWindowManager.removeViewImmediate(desktopLocalLayout);
                }
                isShowDesk = false;
            }
        });
    }

    @Override
    public void onVideoCameraAvailiable(boolean isAvailable) {
    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {
        if (userInfo == null)
            return;
        long userId = userInfo.getId();
        if (9151314442816847872L == userId) {
            rtSdk.displayVideo(userId, null);
        }
        rtSdk.displayVideo(userId, null);
    }

    @Override
    public void onVideoLeave(long id) {
        T.log("onVideoLeave:" + id);
        if (9151314442816847872L == id) {
            rtSdk.unDisplayVideo(id, null);
        }
        rtSdk.unDisplayVideo(id, null);
    }

    @Override
    public void onVideoActived(UserInfo userInfo, boolean isActived) {
        // Keeps one displayed video at a time. Example: with activeId 5, user 7 activating
        // undisplays 5, sets activeId to 7 and displays 7. Deactivation undisplays that user but
        // leaves activeId unchanged.
        if (userInfo == null)
            return;
        long userId = userInfo.getId();
        T.log("onVideoActived:userId:" + userId + " bActived:" + isActived + " activeId:" + activeId);
        if (isActived) {
            if (activeId != 0) {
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
        T.log("onVideoDisplay:" + userInfo.getId() + " activeId:" + activeId);
    }

    @Override
    public void onVideoUndisplay(final long id) {
        // When the active user's video is taken down, the view falls back to its default frame.
        // Other users' undisplays leave it alone.
        T.log("onVideoUndisplay:" + id + " activeId:" + activeId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (id == activeId) {//老师关闭了视频显示区域
                    gs_videoView.renderDefault();
                }
            }
        });
    }

    @Override
    public void onVideoDataRender(long id, int width, int height, int scale,
                                  float arg4, byte[] data) {
        if (9151314442816847872L == id)
            return;
        // Frames are drawn only for activeId, and only when no screen share is running.
        if (!isAsPlaying && id == activeId) {
            gs_videoView.onReceiveFrame(data, width, height);
        }
    }

    @Override
    public void onAsJoinConfirm(boolean arg0) {

    }

    @Override
    public void onAsBegin(long arg0) {
        // Screen share takes over the single video view until onAsEnd.
        isAsPlaying = true;
    }

    @Override
    public void onAsEnd() {
        // After the share the default frame is drawn, and frames for activeId draw again from the
        // next one that arrives.
        isAsPlaying = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gs_videoView.renderDefault();
            }
        });
    }

    @Override
    public void onAsData(byte[] data, int actWidth, int actHeight) {
        if (isAsPlaying) {
            gs_videoView.onReceiveFrame(data, actWidth, actHeight);
        }
    }


    @Override
    public void onVoteJoinConfirm(boolean isLimited) {

    }

    @Override
    public void onVotePostUrl(String s, long l) {

    }

    /**
     * Vote message codes start at 1000, above the codes 0 to 4, so both sets share one handler.
     */
    private class VoteStatus {
        public static final int VOTE_ADD = 1000;//添加
        public static final int VOTE_DEL = 1001;//删除
        public static final int VOTE_PUBLISH = 1002;//开始发布
        public static final int VOTE_RESULT = 1003;//发布结果
        public static final int VOTE_DEADLINE = 1004;//发布截止
        public static final int VOTE_SUBMIT = 1005;//提交答案成功
    }

    @Override
    public void onVoteAdd(VoteGroup voteGroup) {
        T.log("回调到了onVoteAdd");
        Message msg = new Message();
        msg.what = VoteStatus.VOTE_ADD;
        msg.obj = voteGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onVoteDel(VoteGroup voteGroup) {
        Message msg = new Message();
        msg.what = VoteStatus.VOTE_DEL;
        msg.obj = voteGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onVotePublish(VoteGroup voteGroup) {
        Message msg = new Message();
        msg.what = VoteStatus.VOTE_PUBLISH;
        msg.obj = voteGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onVotePublishResult(VoteGroup voteGroup) {
        Message msg = new Message();
        msg.what = VoteStatus.VOTE_RESULT;
        msg.obj = voteGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onVoteSubmit(VoteGroup voteGroup) {
        Message msg = new Message();
        msg.what = VoteStatus.VOTE_SUBMIT;
        msg.obj = voteGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onVoteDeadline(VoteGroup voteGroup) {
        Message msg = new Message();
        msg.what = VoteStatus.VOTE_DEADLINE;
        msg.obj = voteGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onChatMode(int arg0) {
    }

    @Override
    public void onChatEnable(boolean arg0) {

    }

    @Override
    public void onChatJoinConfirm(boolean arg0) {

    }

    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        T.log("onChatMessage:");
        if (chatMsg == null) {
            return;
        }
        T.log("+msg.getRichText():" + chatMsg.getRichText());
        int type = chatMsg.getChatMsgType();
        final long senderId = chatMsg.getSenderId();
        final String senderName = chatMsg.getSender();
        final int senderRole = chatMsg.getSenderRole();
        final String content = chatMsg.getContent();
        final String richText = chatMsg.getRichText();
        final String id = chatMsg.getId();
        switch (type) {
            case 0://公聊消息
                onChatWithPublic(senderId, senderName, senderRole,
                        content, richText, id);
                break;

            default:
                break;
        }
    }


    @Override
    public void onChatCensor(long arg0, String arg1) {

    }

    /**
     * 问答回调
     */

    @Override
    public void onQaJoinConfirm(int arg0) {

    }

    @Override
    public void onQaSettingUpdate(boolean arg0, boolean arg1, boolean arg2) {

    }

    @Override
    public void onQaQuestion(QaQuestion qaQuestion, int flag) {
        if (1 == flag || flag == 0) {
            counts++;
            String questionId = qaQuestion.getStrQuestionId();
            boolean isFound = false;
            int targetIndex = -1;
            for (int i = 0; i < qaQuestionList.size(); i++) {
                QaQuestion question = qaQuestionList.get(i);
                if (question.getStrQuestionId().equals(questionId)) {
                    isFound = true;
                    targetIndex = i;
                    break;
                }
            }
            if (isFound) {
                qaQuestionList.set(targetIndex, qaQuestion);
            } else {
                qaQuestionList.add(qaQuestion);
            }
            handler.sendEmptyMessage(4);
        }
    }

    @OnClick(R.id.ll_cankeshisheng)
    void ll_cankeshisheng() {
        drawer_layout.openDrawer(Gravity.LEFT);
    }

    /**
     * 刷新用户列表
     **/
    public void refreshUserList() {
        // Does nothing until initData has created the adapter. Otherwise it reloads every room
        // user from rtSdk.
        if (studentAdapter != null) {
            mlList = rtSdk.getAllUsers();
            studentAdapter.setData(mlList);
        }
    }

    public void onDocJoinConfirm(boolean arg0) {

    }

    public void onDocSavedOnServer(int arg0, boolean arg1, boolean arg2) {

    }

    public void onDocUploadStatus(int arg0, int arg1) {

    }

    public void onFreeMode(boolean arg0) {

    }

    public void onRoomBroadcastMsg(String arg0) {

    }

    public void onRoomData(String arg0, long arg1) {

    }

    public void onRoomHanddown(long arg0) {

    }

    public void onRoomHandup(long arg0, String arg1) {

    }

    public void onRoomLock(boolean arg0) {
    }

    public void onRoomPhoneCallingStatus(String id,
                                         int code, int duration) {
    }

    @Override
    public void onRoomPhoneServiceStatus(boolean arg0) {

    }

    @Override
    public void onRoomPublish(com.gensee.routine.State state) {
        T.log("onRoomPublish:" + state.getValue());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.getValue() == com.gensee.routine.State.S_RUNNING.getValue()) {
                    T.show("开始/恢复 直播");
                }
                if (state.getValue() == com.gensee.routine.State.S_PAUSED.getValue()) {
                    T.show("直播已暂停");
                }
                if (state.getValue() == com.gensee.routine.State.S_STOPPED.getValue()) {
                    T.show("直播已停结束");
                }
            }
        });
    }


    @Override
    public void onRoomRecord(com.gensee.routine.State arg0) {
        // Set to true for every record state, not only for running.
        isRecorded = true;
        if (arg0.getValue() == com.gensee.routine.State.S_RUNNING.getValue()) {
            T.log("开始录制视频了");
        }
        T.log("onRoomRecord:" + arg0.getValue());
    }

    @Override
    public void onRoomRollcall(int i) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = i;
        handler.sendMessage(msg);
    }

    @Override
    public void onRoomRollcallAck(long arg0) {

    }

    @Override
    public void onRoomUserUpdate(UserInfo arg0) {
    }

    @Override
    public Context onGetContext() {
        return GuanKanZhiBoActivity.this;
    }

    @Override
    public void onSettingSet(String arg0, String arg1) {
    }

    @Override
    public void onSettingSet(String arg0, int arg1) {
    }

    @Override
    public String onSettingQuery(String arg0) {
        return null;
    }

    @Override
    public int onSettingQuery(String arg0, int arg1) {
        return 0;
    }

    @Override
    public void onDocClosed(int arg0) {

    }

    @Override
    public void onDocGotoAnimation(int arg0, int arg1, int arg2) {

    }

    @Override
    public void onDocGotoPage(int arg0, int arg1, int arg2) {

    }

    @Override
    public void onDocOpened(PduDoc arg0) {
        T.log("onDocOpened:" + arg0.getDocName());
    }

    @Override
    public void onDocPageSize(int arg0, int arg1) {

    }

    @Override
    public void onDocPageReady(int arg0, PduPage arg1, byte[] arg2) {

    }

    @Override
    public void onDocReceiveAnno(int arg0, int arg1, AbsAnno arg2) {

    }

    @Override
    public void onDocRemoveAnno(int arg0, int arg1, long arg2) {

    }

    @Override
    public void onCardEnd() {

    }

    @Override
    public void onCardPublish(Card arg0) {

    }

    @Override
    public void onCardResultPublish(int arg0, int arg1, int[] arg2, int[] arg3) {

    }

    @Override
    public void onCardSubmit(long arg0, int[] arg1) {

    }

    @Override
    public void onVieToAnswerFirstEnd() {

    }

    @Override
    public void onVieToAnswerFirstStart(int arg0, int arg1) {

    }

    @Override
    public void onVieToAnswerFirstSubmit(long arg0, String arg1) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
    }

    @Override
    public void onLottery(byte arg0, String arg1) {
    }

    @Override
    public void onNetworkReport(byte mPoint) {
        T.log("网络质量通知:" + mPoint);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Below 50 shows the low icon, 50 to 79 the middle one, and 80 and above the high
                // one. Example: 65 gives the middle icon.
                if (mPoint < 50) {
                    iv_network.setImageResource(R.drawable.network_state_low);
                } else if (mPoint >= 50 && mPoint < 80) {
                    iv_network.setImageResource(R.drawable.network_state_middle);
                } else if (mPoint >= 80) {
                    iv_network.setImageResource(R.drawable.network_state_high);
                }
            }
        });

    }

    @Override
    public void onNetworkBandwidth(final int send, final int recv) {
        T.log("发送带宽:" + send + " 接收带宽:" + recv);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Integer division by 1024 truncates. Example: send 3000 and recv 1023 show
                // 2kb/0kb.
                tv_daikuan.setText(send / 1024 + "kb/" + recv / 1024 + "kb");
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认结束观看吗?")
                .positiveText("结束观看")
                .negativeText("继续观看")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        exitThing();
                    }
                })
                .show();
    }

    /**
     * The RtComp callback is detached first. If no room was joined, the SDK is released and the
     * activity finishes at once. Otherwise, with more than two back-stack entries, back pops one.
     * If not, the comment view is released and the room is left, and finishing follows from
     * onRoomLeave.
     */
    private void exitThing() {
        if (action != null) {
            action.setCallback(null);
            action = null;
        }
        if (self == null) {
            release();
            super.onBackPressed();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 2) {
                super.onBackPressed();
            } else {
                if (mDanmakuView != null) {
                    mDanmakuView.release();
                    mDanmakuView = null;
                }
                leaveCast();
            }
        }
    }

    private void leaveCast() {
        // The floating window is removed before leaving. rtSdk answers the leave with onRoomLeave.
        closeDesk();
        rtSdk.leave(false, null);
    }

    private boolean isShowDesk = false;

    public void closeDesk() {
        // Guarded by isShowDesk, so calling this twice, as exit and onDestroy can, removes the
        // view only once.
        if (isShowDesk) {
            mWindowManager.removeViewImmediate(desktopLocalLayout);
        }
        isShowDesk = false;
    }

    /**
     * 点名通知
     *
     * @param time 倒计时
     **/
    private void showRoomCallDialog(int time) {
        // Builds a dialog the student cannot cancel, whose OK button acknowledges the roll call. A
        // countdown still running from an earlier call is interrupted and its queued code-2
        // messages are dropped, so only the new countdown updates the label. Example: time 30
        // shows 30 down to 1, then the dialog closes.
        T.log("点名的时间是:" + time);
        roomCallDialog = new MaterialDialog.Builder(this)
                .title("老师发起了点名,请在规定时间内按下确认按钮!")
                .customView(R.layout.room_roll_call_custom_layout, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();
        // Kept in a field because handler code 2 updates this label.
        tv_room_call_count_down = (TextView) roomCallDialog.getCustomView().findViewById(R.id.tv_count_down);
        Button bt_ok = (Button) roomCallDialog.getCustomView().findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rtSdk.roomRollcallAck(null);
                roomCallDialog.dismiss();
            }
        });
        roomCallDialog.show();
        if (rollCallThread != null) {
            rollCallThread.interrupt();
        }
        handler.removeMessages(2);
        rollCallThread = new Thread() {
            public void run() {
                super.run();
                for (int i = time; i > 0; i--) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = i;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        rollCallThread.start();
    }

    public void setDealLineData(VoteGroup voteGroup) {
        // Matches by id string. A match is replaced in place, and anything else is appended.
        boolean isVoted = false;
        int position = -1;
        for (int i = 0; i < voteGroups.size(); i++) {
            VoteGroup mVoteGroup = voteGroups.get(i);
            if (mVoteGroup.getM_strId().equals(voteGroup.getM_strId())) {
                isVoted = true;
                position = i;
                break;
            }
        }
        if (isVoted) {
            voteGroups.set(position, voteGroup);
        } else {
            voteGroups.add(voteGroup);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handUpThread != null) {
            handUpThread.interrupt();
        }
        if (rollCallThread != null) {
            rollCallThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        leaveCast();
        VideoDocAnimConfig.getInstance().clear();
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
        T.log("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        T.log("onPause");
        // Pauses only after prepare has finished. onResume resumes only a view that is actually
        // paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        T.log("onResume");
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }

    }

    private WindowManager mWindowManager;

    //创建悬浮窗的WindowManager
    private void createWindowManager() {
        // The window type depends on the overlay permission check and the API level. From API 26
        // up it is always replaced with 2038. Because the window is not focusable, key events go
        // to the activity. It starts at the left edge, 320 dp from the top, sized to its content,
        // and uses the activity window's token.
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mLayout = new WindowManager.LayoutParams();
        if (isFloatWindowOpAllowed(GuanKanZhiBoActivity.this)) {
            mLayout.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            if (android.os.Build.VERSION.SDK_INT > 24) {
                mLayout.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                mLayout.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        //适配8.0上的打开悬浮窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayout.type = 2038;
        }
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayout.y = DensityUtil.dip2px(320);
        mLayout.gravity = Gravity.LEFT | Gravity.TOP;
        mLayout.token = getWindow().getDecorView().getWindowToken();
        mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void createDesktopLayout() {
        // Hands the floating layout's camera view to rtSdk, replacing the null passed in onInit.
        desktopLocalLayout = new DesktopLocalLayout(this);
        localVideoView = desktopLocalLayout.getGsVideoView();
        localVideoView.setOrientation(1);
        rtSdk.setLocalVideoView(localVideoView);
        desktopLocalLayout.setOnTouchListener(new View.OnTouchListener() {
            /**起点*/
            float mTouchStartX;
            float mTouchStartY;

            // On down, the touch position inside the window is stored. Move and up place the
            // window's top-left at the raw position minus that offset. Example: touched at (20,
            // 10) inside, finger at raw (300, 500) and top 0, the window moves to (280, 490). Up
            // then resets the offset to 0.
            public boolean onTouch(View v, MotionEvent event) {
                x = event.getRawX();
                y = event.getRawY() - top;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY"
                                + mTouchStartY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);// 刷新显示
                        break;
                    case MotionEvent.ACTION_UP:
                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);// 刷新显示
                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                return true;
            }
        });
    }


    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    float x;
    float y;

    @OnClick(R.id.gs_videoView)
    void gs_videoView() {
        T.log("点击了locVideo");
        // Only acts while the video is the small view. A tap on the main video does nothing.
        if (!VideoDocAnimConfig.getInstance().isVideoMain()) {
            VideoDocAnimConfig.getInstance().clickSmallView(gs_videoView);
        }
    }

    LayoutInflater inflater;

    //用于接收eventbus发送过来冲突登录的广播
    @Subscribe
    public void onAcountConflictEvent(AcountConflictEvent event) {
        exitThing();
    }

    public void onChatWithPublic(long senderId, String senderName, int senderRole, String content, String richText, String id) {
        // Stores the message in PublicChatManager, stamped with local receipt time, then on the UI
        // thread adds it to the chat list and as a scrolling comment. The adapter's notify flag
        // turns false once the Q&A dialog has been opened.
        PublicChatMessage message = new PublicChatMessage();
        message.setText(content);
        message.setRich(richText);
        message.setSendUserName(senderName);
        message.setId(id);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        PublicChatManager.getIns().addMsg(message);
        final FastChat fastChat = new FastChat();
        fastChat.setName(senderName);
        fastChat.setMessage(content);
        fastChat.setRichText(richText);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fastLivingChatAdapter.addData(fastChat, isNotifyLiaoTianAdapter);
                addDanmaku(content, false);
            }

        });
    }

    @OnClick(R.id.ll_qiehuan_liantian)
    void ll_qiehuan_liantian() {
        T.log("点击了聊天");
    }

    ZhiBoWenDaDialog zhiBoWenDaDialog;

    @OnClick(R.id.ll_qiehuan_wenda)
    void ll_qiehuan_wenda() {
        tv_wenda_count.setVisibility(View.GONE);
        counts = 0;
        zhiBoWenDaDialog = new ZhiBoWenDaDialog(this);
        zhiBoWenDaDialog.setUiInfo(rtSdk, qaQuestionList);
        zhiBoWenDaDialog.show();
        isNotifyLiaoTianAdapter = false;
    }

    boolean isNotifyLiaoTianAdapter = true;


    boolean isShowWenDaCount = true;
    private int counts = 0;//问答数量计数

    /**
     * 发送弹幕
     **/
    private void addDanmaku(String mString, boolean withBorder) {
        // HTML tags are stripped, and the comment is scheduled 1200 ms after the view's current
        // time. Text size follows screen density: at density 2.0 it is 25 × (2.0 − 0.6) = 35.
        // withBorder goes into isLive, and chat always passes false.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            T.log("addDanmaku  danmaku == null || mDanmakuView == null");
            return;
        }
        T.log("发送了弹幕:" + mString);
        //过滤html标签
        String htmlFilter = HTMLUtil.delHTMLTag(mString);
        T.log("发送了弹幕,过滤后:" + htmlFilter);
        danmaku.text = htmlFilter;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = withBorder;
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
        danmaku.textSize = 25 * (mParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = Color.WHITE;
        mDanmakuView.addDanmaku(danmaku);
    }

    @NeedsPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void startWindow() {
        T.log("已经获取到悬浮窗权限");
    }

    @OnShowRationale(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showRationalForCamera(final PermissionRequest request) {
        new MaterialDialog
                .Builder(this)
                .title("权限申请")
                .content("开启直播需要获取悬浮窗权限,是否同意")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.proceed();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showCameraDenied() {
        T.show("拒绝授予权限将影响直播的部分功能");
    }

    @OnNeverAskAgain(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showNeverAskAgainForCamera() {
        new MaterialDialog
                .Builder(this)
                .title("家园共育需要部分权限,现在是否去开启?")
                .content("请在即将打开的界面中,找到权限管理,并且开启悬浮窗权限")
                .positiveText("好的")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getAppDetailSettingIntent(GuanKanZhiBoActivity.this);
                    }
                })
                .show();
    }

    private void getAppDetailSettingIntent(Context context) {
        // Opens this app's details screen in a new task. From API 9 it uses the settings action
        // with a package URI, and below that the older settings class with the package as an
        // extra.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    public boolean isFloatWindowOpAllowed(Context context) {
        // From API 19 it asks AppOpsManager through checkOp with op 24. Below that it tests bit 27
        // of the application flags.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            return checkOp(context, 24);
        } else {
            if ((context.getApplicationInfo().flags & 1 << 27) == 1 << 27) {
                return true;
            } else {
                return false;
            }
        }
    }


    @TargetApi(19)
    public boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class.forName(manager.getClass().getName());
                Method method = manager.getClass().getDeclaredMethod("checkOp",
                        int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                GenseeLog.e(TAG, " checkOp property: " + property);
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            GenseeLog.e(TAG, "Below API 19 cannot invoke!");
        }
        return false;
    }
}
