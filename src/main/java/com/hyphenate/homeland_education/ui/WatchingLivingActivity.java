/*
 * Runs the student side of a live class: it sets up a Gensee RtComp/RtSdk session, joins the room
 * and routes room, video, audio, screen-share and on-demand callbacks to the UI and to five tab
 * fragments in a ViewPager. Control goes from initData to RtComp.initWithGensee, then onInited,
 * rtSdk.initWithParam and onInit, which registers the callbacks and joins. onRoomJoin then builds
 * a floating local-camera window and hands rtSdk to the document fragment and dialog. Callbacks
 * post UI work through runOnUiThread or the shared handler, and the destroyed flag stops the
 * countdown threads and that handler after onDestroy.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.LiveInfo;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.UserInfo;
import com.gensee.rtlib.ChatResource;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;
import com.gensee.view.beauty.GSLocalVideoView;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.AcountConflictEvent;
import com.hyphenate.homeland_education.dialog.FullScreenGsDocDialog;
import com.hyphenate.homeland_education.fragment.VoteCommitFragement;
import com.hyphenate.homeland_education.fragment.VoteQueryFragement;
import com.hyphenate.homeland_education.fragment.WatchingLivingDocFragment01;
import com.hyphenate.homeland_education.fragment.WatchingLivingDocFragment02;
import com.hyphenate.homeland_education.fragment.WatchingLivingFragment04;
import com.hyphenate.homeland_education.fragment.WatchingLivingQaFragment03;
import com.hyphenate.homeland_education.fragment.WatchingLivingVoteFragment05;
import com.hyphenate.homeland_education.service.DesktopLocalLayout;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.MIUIUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WatchingLivingActivity extends BaseEHetuActivity implements RtComp.Callback,
        IRoomCallBack, IVideoCallBack, IAudioCallBack, ILodCallBack, IAsCallBack {
    public static final String TAG = "PublishWithDocActivity";

    /**
     * The room session. It is created in initData, and every room, video, audio, vote and
     * roll-call call goes through it. It is public and also returned by getrtSdk so other screens
     * can reach it.
     */
    public RtSdk rtSdk;
    /**
     * Resolves the init parameter and reports it to onInited or onErr. exitThing detaches its
     * callback and nulls it, so no further init results reach an exiting activity.
     */
    RtComp action;
    /**
     * Parameter string received in onInited. onJoin keeps it so it can re-initialize after a
     * failed join, and onRoomLeave clears it so that retry stops once the room has been left.
     */
    private String rtParam;
    /**
     * Local camera preview. createDesktopLayout takes it from the floating layout and registers it
     * with rtSdk. onInit passes whatever value the field holds at that moment.
     */
    GSLocalVideoView localVideoView;
    /**
     * Holds this activity; tryFullScreen checks it to reach the support action bar.
     */
    Activity activity;
    /**
     * The signed-in user from a successful onRoomJoin. null means not joined: release sets it to
     * null, and exitThing uses it to choose between release and leaveCast.
     */
    private UserInfo self;
    private long startTime;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tl_2)
    public SlidingTabLayout tabLayout_2;
    /**
     * List order defines tab order. Each index must line up with mTitles, because the adapter
     * reads both with the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    WatchingLivingDocFragment01 mFragment01;
    WatchingLivingDocFragment02 mFragment02;
    WatchingLivingQaFragment03 mFragment03;
    WatchingLivingFragment04 mFragment04;
    WatchingLivingVoteFragment05 mFragment05;
    /**
     * Five tab titles, one per fragment in mFragments, in the same order.
     */
    private String[] mTitles = {"文档", "聊天", "问答", "参课师生", "在线测试"};

    @Bind(R.id.iv_hand_up)
    ImageView iv_hand_up;
    @Bind(R.id.tv_count_down)
    TextView tv_count_down;
    @Bind(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    @Bind(R.id.gs_videoView)
    GSVideoView gs_videoView;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @Bind(R.id.ll_vp_container)
    LinearLayout ll_vp_container;
    @Bind(R.id.iv_switch_screen)
    ImageView iv_switch_screen;
    @Bind(R.id.rl_video_container)
    RelativeLayout rl_video_container;
    @Bind(R.id.iv_switch_doc)
    ImageView iv_switch_doc;

    /**
     * Raises the hand once, then a background thread posts what=0 messages carrying 60, 59, … 1,
     * one per second. When the handler receives 1, about 59 s later, it lowers the hand and clears
     * the block. Until then isCanHandUp stays false, so further taps do nothing.
     */
    @OnClick(R.id.iv_hand_up)
    void iv_hand_up() {
        if (isCanHandUp) {

            rtSdk.roomHandup("", null);
            isCanHandUp = false;
            tv_count_down.setVisibility(View.VISIBLE);
            new Thread() {

                @Override
                public void run() {
                    super.run();
                    int i = 60;
                    // The destroyed check ends the loop early, so the thread stops posting once
                    // the activity is gone.
                    while (i > 0 && !destroyed) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = i;
                        handler.sendMessage(message);
                        --i;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
    }

    @OnClick(R.id.iv_exit)
    void iv_exit() {
        showExitDialog();
    }

    /**
     * Uses the visibility of ll_vp_container as the current mode. If it is visible, the screen
     * turns landscape and the video fills the screen with the tabs and title bar hidden. Otherwise
     * the screen goes back to portrait with a 260dp video area.
     */
    @OnClick(R.id.iv_switch_screen)
    void iv_switch_screen() {
        if(ll_vp_container.getVisibility()==View.VISIBLE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ll_vp_container.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rl_video_container.setLayoutParams(params);
            ll_title_bar.setVisibility(View.GONE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_vp_container.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(260));
            rl_video_container.setLayoutParams(params);
            ll_title_bar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True while iv_switch_doc has collapsed the video container to give the current tab the whole
     * screen.
     */
    private boolean screen_flag = false;
    /**
     * If the video is collapsed, this restores it. Otherwise, on the first (document) tab it opens
     * the full-screen document dialog and leaves the video in place. On any other tab it collapses
     * the video and sets screen_flag.
     */
    @OnClick(R.id.iv_switch_doc)
    void iv_switch_doc() {
        if(screen_flag){
            setVideoContainerVisible(true);
            screen_flag = false;
        }else {
            if(tabLayout_2.getCurrentTab()==0){
                fullScreenGsDocDialog.show();
                fullScreenGsDocDialog.refresh();
            }else{
                setVideoContainerVisible(false);
                screen_flag = true;
            }
        }
    }

    /**
     * true restores the 260dp-high visible container. false sets it to 0×0 and GONE, so it takes
     * no space in the parent LinearLayout.
     */
    public void setVideoContainerVisible(boolean flag){
        if(flag){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(260));
            rl_video_container.setLayoutParams(params);
            rl_video_container.setVisibility(View.VISIBLE);
        }else{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            rl_video_container.setLayoutParams(params);
            rl_video_container.setVisibility(View.GONE);
        }
    }

    FullScreenGsDocDialog fullScreenGsDocDialog;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.watching_living_activity;
    }

    /**
     * onInit later registers mFragment02, mFragment03 and mFragment05 as SDK callbacks, and
     * onRoomJoin uses mFragment01 and fullScreenGsDocDialog, so all of these are assigned here.
     * The EventBus registration is undone in onDestroy.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        ChatResource.initChatResource(this);

        fullScreenGsDocDialog = new FullScreenGsDocDialog(this);
        // Dismissing the full-screen document dialog refreshes the document tab, so the tab shows
        // the current document state again.
        fullScreenGsDocDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mFragment01.refresh();
            }
        });

        activity = this;
        rtSdk = new RtSdk();
        action = new RtComp(this, this);
        // Starts the init chain. The result comes back through onInited on success or onErr on
        // failure.
        action.initWithGensee(WatchingLivingConfig.getIns().getInitParam());

        //设置视频自适应
        gs_videoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);


        //实例化并初始化Fragements
        mFragment01 = new WatchingLivingDocFragment01();
        mFragment02 = new WatchingLivingDocFragment02();
        mFragment03 = new WatchingLivingQaFragment03();
        mFragment04 = new WatchingLivingFragment04();
        mFragment05 = new WatchingLivingVoteFragment05();

        mFragments.add(mFragment01);
        mFragments.add(mFragment02);
        mFragments.add(mFragment03);
        mFragments.add(mFragment04);
        mFragments.add(mFragment05);

        // With five pages, a limit of 4 keeps every fragment alive at once, so none is torn down
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout_2.setViewPager(mViewPager);


        // Tab taps move the pager, and the page listener below moves the tab back, which keeps the
        // two in sync in both directions.
        tabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Each of fragments 02, 03 and 05 is marked hidden unless its own page (1, 2 or 4) is
            // selected. For example, selecting position 2 shows 03 and hides 02 and 05. Pages 0
            // and 3 get no such flag.
            @Override
            public void onPageSelected(int position) {
                tabLayout_2.setCurrentTab(position);
                if (position != 1) {
                    mFragment02.setFragmentHidden(true);
                } else {
                    mFragment02.setFragmentHidden(false);
                }
                if (position != 2) {
                    mFragment03.setFragmentHidden(true);
                } else {
                    mFragment03.setFragmentHidden(false);
                }
                if (position != 4) {
                    mFragment05.setFragmentHidden(true);
                } else {
                    mFragment05.setFragmentHidden(false);
                }
            }
        });
        mViewPager.setCurrentItem(0);


        // A vote whose result is published, whose deadline has passed or that was already
        // submitted opens the read-only query sheet. Otherwise the commit sheet opens with rtSdk
        // and the item position, so it can submit the vote and update mFragment05.
        mFragment05.setonFragment05ItemClickListener(new WatchingLivingVoteFragment05.onFragment05ItemClickListener() {
            @Override
            public void onClick(VoteGroup voteGroup,int position) {
                if (voteGroup.isM_bPublishResult() || voteGroup.isM_bDeadline() || voteGroup.isVoteSubmmit()) {

                    new VoteQueryFragement(voteGroup,bottomSheetLayout).show(getSupportFragmentManager(), R.id.bottomsheet);


                } else {

                    new VoteCommitFragement(rtSdk,voteGroup,bottomSheetLayout,mFragment05,position).show(getSupportFragmentManager(), R.id.bottomsheet);

                }

            }
        });


        T.log("android.os.Build.MANUFACTURER: "+ Build.MANUFACTURER);
        T.log("是否小米:"+ MIUIUtils.isMIUI());
        // Requests the overlay permission that the floating local-camera window needs;
        // onVideoCameraOpened adds that window. When the permission is granted, startWindow only
        // logs.
        WatchingLivingActivityPermissionsDispatcher.startWindowWithPermissionCheck(this);
    }



    /**
     * SYSTEM_ALERT_WINDOW is granted on a settings screen that returns here, so the dispatcher
     * needs the request code to finish its check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WatchingLivingActivityPermissionsDispatcher.onActivityResult(this, requestCode);
    }

    /**
     * Posts to the UI thread, so SDK callbacks can call it from any thread.
     */
    private void toast(final String toastStr) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), toastStr,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * destroyed is set before anything else so the countdown threads stop and queued handler
     * messages are ignored. Pending messages are then removed, the floating window and room are
     * left, and EventBus is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        leaveCast();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The floating window is removed before leaving the room, so no overlay stays attached after
     * the session ends.
     */
    private void leaveCast(){
        closeDesk();
        rtSdk.leave(false, null);
    }

    /**
     * When an account-conflict event is posted, the activity finishes on the UI thread.
     */
    @Subscribe()
    public void onAcountConflictEvent(AcountConflictEvent event) {
        runOnUiThread(new Runnable() {
            public void run() {
                finish();
            }
        });
    }

    /**
     * Floating-window state. isShowDesk records whether desktopLocalLayout is currently attached,
     * so the view is added and removed at most once each.
     */
    private WindowManager.LayoutParams mLayout;
    private WindowManager mWindowManager;
    private DesktopLocalLayout desktopLocalLayout;
    private boolean isShowDesk = false;

    /**
     * removeViewImmediate throws for a view that is not attached, hence the isShowDesk guard.
     */
    public void closeDesk() {
        if (isShowDesk) {
            mWindowManager.removeViewImmediate(desktopLocalLayout);
        }
        isShowDesk = false;
    }

    /**
     * Maps init error codes to toasts. Only code 6 also closes the activity; codes not listed show
     * the raw number.
     */
    @Override
    public void onErr(int err) {
        GenseeLog.d(TAG, "onErr = " + err);

        switch (err) {
            case -104:
                toast("请检查网络");
                break;
            case -107:
                toast("initParam 不正确");
                break;
            case -106:
                toast("请选择正确服务类型（webcast meeting training）");
                break;
            case -100:
                toast("domain不正确");
                break;
            case -101:
                toast("连接超时，请重试");
                break;
            case 0:
                toast("直播间不存在");
                break;
            case 6:
                toast("课堂已过期");
                runOnUiThread(new Runnable() {
                    public void run() {
                        finish();
                    }
                });
                break;
            case 4:
                toast("口令错误");
                break;
            case -108:
                toast("第三方认证失败");
                break;
            default:
                toast("初始化错误，错误码：" + err + ",请查对");
                break;
        }
    }

    /**
     * Keeps the parameter for a retry in onJoin, then initializes rtSdk with this activity as
     * callback; the result arrives in onInit.
     */
    @Override
    public void onInited(String param) {
        this.rtParam = param;
        GenseeLog.d(TAG, param);

        rtSdk.initWithParam("", param, this);
    }

    /**
     * On success, registers the activity and three fragments as SDK callbacks before join, so no
     * early event is missed. On failure nothing is done here.
     */
    @Override
    public void onInit(boolean bSuc) {
        GenseeLog.d(TAG, "OnInit = " + bSuc);
        if (bSuc) {
            rtSdk.setLocalVideoView(localVideoView);
            rtSdk.setVideoCallBack(this);
            rtSdk.setAudioCallback(this);
            rtSdk.setLodCallBack(this);
            rtSdk.setChatCallback(mFragment02);
            rtSdk.setVoteCallback(mFragment05);
            rtSdk.setAsCallBack(this);
            rtSdk.setQACallback(mFragment03);
            rtSdk.join(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean success, int result, String desc) {
                    GenseeLog.i("join ret = " + success);
                    if (!success) {
                        toast("加入失败");
                    }
                }
            });
        }
    }


    /**
     * A failed join releases the SDK and then re-initializes with the saved rtParam, which leads
     * back through onInit to another join. A null rtParam, cleared by onRoomLeave, ends this retry
     * loop.
     */
    @Override
    public void onJoin(boolean bSuc) {
        if (!bSuc) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean bSuc, int result, String desc) {
                    if (rtParam != null) {
                        rtSdk.initWithParam("", rtParam, WatchingLivingActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Only result 0 counts as success. It stores self and, on the UI thread, builds the floating
     * window and gives rtSdk to the document dialog and the document fragment. Any other result,
     * including codes not listed, ends in release, which finishes the activity.
     */
    @Override
    public void onRoomJoin(int result, UserInfo self, boolean carema) {
        GenseeLog.d(TAG, "onRoomJoin = " + result + " self " + self);
        switch (result) {
            case 0:
                this.self = self;
                toast("加入成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createWindowManager();
                        createDesktopLayout();
                        fullScreenGsDocDialog.setRtSdk(rtSdk);
                        mFragment01.init(rtSdk);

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
            case -1:
                toast("加入参数错误");
                break;
            default:
                break;
        }

        if (result != 0) {
            release();
        }
    }

    /**
     * Clears self first, so exitThing treats the session as not joined. When the SDK reports the
     * release as done, the activity finishes on the UI thread whatever the outcome.
     */
    private void release() {
        self = null;
        release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean bOK, int result, String desc) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    private void release(OnTaskRet callback) {

        rtSdk.release(callback);
    }

    /**
     * Clears rtParam so onJoin cannot re-initialize after leaving. Each reason only changes the
     * toast; every path then releases and finishes.
     */
    @Override
    public void onRoomLeave(int reason) {
        GenseeLog.d(TAG, "onRoomLeave = " + reason);
        rtParam = null;
        switch (reason) {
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
        release();
    }

    @Override
    public void onRoomReconnecting() {
        toast("正在重连中");
    }

    /**
     * Both the second tab and the participants tab show the user list, so both are refreshed.
     */
    @Override
    public void onRoomUserJoin(final UserInfo userInfo) {

        runOnUiThread(new Runnable() {
            public void run() {
                mFragment02.refreshUserList();
                mFragment04.refreshUserList();
            }
        });
    }


    /**
     * activeId is the user whose video was last activated. If that user leaves, the activity
     * closes; any other departure only refreshes the two user lists.
     */
    @Override
    public void onRoomUserLeave(final UserInfo userInfo) {
        T.log("onRoomUserLeave:" + userInfo.getName());


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //如果是老师离开直播间,则结束该页面
                if (userInfo.getId()==activeId) {
                    ToastUtil.showWarn("老师已经离开直播间");
                    finish();
                } else {
                    if(mFragment02!=null) {
                        mFragment02.refreshUserList();
                    }
                    if (mFragment04!=null){
                        mFragment04.refreshUserList();
                    }
                }
            }
        });
    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {
    }

    @Override
    public void onRoomData(String data, long sourceId) {

    }

    @Override
    public void onRoomHandup(long userid, String name) {

    }

    @Override
    public void onRoomHanddown(long userid) {

    }

    @Override
    public void onRoomBroadcastMsg(String data) {

    }

    @Override
    public void onRoomPhoneServiceStatus(boolean enable) {

    }

    @Override
    public void onRoomPhoneCallingStatus(String name, int status, int type) {

    }

    @Override
    public void onRoomRecord(com.gensee.routine.State state) {

    }

    @Override
    public void onRoomLock(boolean locked) {

    }


    @Override
    public void onAudioJoinConfirm(boolean bSuc) {
    }

    @Override
    public void onAudioMicAvailable(boolean bAvail) {

    }

    /**
     * Mic open and close events only show a notice; no local audio state changes here.
     */
    @Override
    public void onAudioMicOpened() {
        T.log("onAudioMicOpened");


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("老师打开了你的麦克风");
            }
        });
    }

    @Override
    public void onAudioMicClosed() {
        T.log("onAudioMicClosed");


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("老师关闭了你的麦克风");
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
    public void onAudioLevel(int level, long userId) {

    }

    /**
     * Compares the raw state values to show a notice for running, paused or stopped. Other states
     * show nothing.
     */
    @Override
    public void onRoomPublish(final com.gensee.routine.State state) {
        T.log("接受到了:onRoomPublish:" + state);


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

    /**
     * Created on the main thread with the activity, so its messages run there. what=0 drives the
     * hand-up countdown, what=1 opens the roll-call dialog for msg.obj seconds, and what=2 drives
     * that dialog's countdown. Messages that arrive after destroyed is set are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 0://取消举手倒计时
                    if (tv_count_down != null) {
                        // msg.obj is the Integer posted by the countdown threads.
                        int count_down = (int) msg.obj;
                        tv_count_down.setText(count_down + "");
                        // 1 is the last value the thread posts, so it marks the end of the
                        // countdown.
                        if (count_down == 1) {
                            tv_count_down.setVisibility(View.GONE);
                            isCanHandUp = true;
                            rtSdk.roomHanddown(false, null);
                            T.log("取消了举手");
                        }
                    }
                    break;

                case 1: //老师开始点名
                    int time = (int) msg.obj;
                    showRoomCallDialog(time);

                    break;


                case 2://统计点名倒计时
                    if (tv_room_call_count_down != null) {
                        int count_down = (int) msg.obj;
                        tv_room_call_count_down.setText(count_down + "");
                        if (count_down == 1) {
                            roomCallDialog.dismiss();

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * false from a hand raise until the countdown reaches 1.
     */
    boolean isCanHandUp = true;
    /**
     * volatile because the background countdown threads read it and the main thread writes it.
     */
    private volatile boolean destroyed = false;

    private TextView tv_room_call_count_down;
    MaterialDialog roomCallDialog;


    /**
     * Passes the roll call through the handler, so the dialog is built on the main thread.
     */
    @Override
    public void onRoomRollcall(int time) {
        Message message = new Message();
        message.what = 1;
        message.obj = time;
        handler.sendMessage(message);
    }

    @Override
    public void onRoomRollcallAck(long userId) {

    }

    @Override
    public void onVideoJoinConfirm(boolean bSuc) {
        T.log("onVideoJoinConfirm:" + bSuc);

    }

    /**
     * Only an unavailable camera is reported.
     */
    @Override
    public void onVideoCameraAvailiable(final boolean bAvail) {
        T.log("onVideoCameraAvailiable:" + bAvail);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!bAvail) {
                    T.show("您的摄像头不可用");
                }
            }
        });
    }

    /**
     * Shows the floating local preview when the camera is opened remotely. It relies on
     * createWindowManager and createDesktopLayout having run after a successful onRoomJoin, and
     * isShowDesk prevents a second addView.
     */
    @Override
    public void onVideoCameraOpened() {
        T.log("onVideoCameraOpened:" + self.getId());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("老师打开了你的视频");

                if (!isShowDesk) {
                    mWindowManager.addView(desktopLocalLayout, mLayout);
                }
                isShowDesk = true;
            }
        });
    }

    /**
     * Removes the floating preview only if it is attached, then marks it detached.
     */
    @Override
    public void onVideoCameraClosed() {
        T.log("onVideoCameraClosed:" + self.getId());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("老师关闭了你的视频");
                if (isShowDesk) {
                    mWindowManager.removeViewImmediate(desktopLocalLayout);
                }
                isShowDesk = false;
            }
        });
    }

    /**
     * Id of the user whose frames are drawn in gs_videoView; 0 means none yet. onVideoActived sets
     * it.
     */
    private long activeId = 0L;

    /**
     * Every non-null joining user's video is requested with displayVideo; which frames are drawn
     * is decided later in onVideoDataRender.
     */
    @Override
    public void onVideoJoin(UserInfo info) {
        if (info == null) {
            return;
        }

        long userId = info.getId();

        if (9151314442816847872L == userId) {

            rtSdk.displayVideo(userId, null);
        }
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
     * Activation moves the main view to the new user: the previous activeId, if any, is
     * undisplayed, then the new id is stored and displayed. For example, active 5 then activating
     * 7 undisplays 5 and displays 7. Deactivation undisplays that user and leaves activeId
     * unchanged.
     */
    @Override
    public void onVideoActived(UserInfo info, boolean bActived) {
        if (info == null) {
            return;
        }
        long userId = info.getId();
        T.log("onVideoActived:userId:" + userId + " bActived:" + bActived + " activeId:" + activeId);
        if (bActived) {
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
    public void onVideoDisplay(UserInfo info) {
        T.log("onVideoDisplay:" + info.getName() + " userid:" + info.getId() + " myuserid:" + self.getId());

    }

    @Override
    public void onVideoUndisplay(long userId) {
        T.log("onVideoUndisplay:" + userId);
    }


    /**
     * True from onAsBegin to onAsEnd. While it is set, screen-share frames own gs_videoView and
     * camera frames are skipped.
     */
    boolean isAsPlaying = false;

    /**
     * A frame is drawn only if it is not from the fixed id checked first, no screen share is
     * running, and it comes from activeId. Frames from every other user are dropped.
     */
    @Override
    public void onVideoDataRender(long userId, int width, int height, int dataLen, float timestamp, byte[] data) {
        if (9151314442816847872L == userId) {
            return;
        }

        if (isAsPlaying) {
            return;
        }

        if (userId == activeId) {
            //onReceiveFrame 具体画面从网络上收下来之后的数据，然后显示给你看
            gs_videoView.onReceiveFrame(data, width, height);
        }
    }

    @Override
    public void onAsBegin(long userId) {
        isAsPlaying = true;
        T.log("onAsBegin");

    }

    @Override
    public void onAsEnd() {
        isAsPlaying = false;
        T.log("onAsEnd");
    }

    /**
     * Screen-share frames go into the same view as camera video, but only while sharing is active.
     */
    @Override
    public void onAsData(byte[] data, int pixW, int pixH) {
        if (isAsPlaying) {

            gs_videoView.onReceiveFrame(data, pixW, pixH);
        }
    }

    @Override
    public void onAsJoinConfirm(boolean bSuc) {


    }

    /**
     * Only logs the schedule, speaker and description.
     */
    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
        T.log("直播议程，直播安排,课堂安排:" + liveInfo.getScheduleInfo()+ " 主讲信息，主讲介绍:" + liveInfo.getSpeakerInfo()+" 直播简介，直播介绍:" +liveInfo.getDescription());

    }

    @Override
    public void onLodAdd(LiveodItem item) {

    }

    @Override
    public void onLodRemove(String lodId) {

    }

    @Override
    public void onLodStart(LiveodItem item) {

    }

    @Override
    public void onLodPause(LiveodItem item) {

    }

    @Override
    public void onLodPlaying(LiveodItem item) {

    }

    @Override
    public void onLodStop(LiveodItem item) {

    }

    @Override
    public void onLodSkip(LiveodItem item) {

    }

    @Override
    public void onLodFailed(String reason) {
    }


    @Override
    public void onNetworkBandwidth(int upBandwidth, int downBandwidth) {

    }

    @Override
    public void onNetworkReport(byte level) {

    }


    @Override
    public void onFreeMode(boolean bFree) {
    }

    @Override
    public void onChatMode(int chatMode) {
    }

    @Override
    public void onLottery(byte state, String name) {
    }

    /**
     * No settings are stored: integer queries return 0 and string queries return null.
     */
    @Override
    public int onSettingQuery(String key, int defVal) {
        return 0;
    }

    @Override
    public String onSettingQuery(String key) {
        return null;
    }

    @Override
    public void onSettingSet(String key, String value) {
    }

    @Override
    public void onSettingSet(String key, int value) {
    }

    /**
     * The SDK gets this activity as its Context.
     */
    @Override
    public Context onGetContext() {
        return this;
    }

    @Override
    public void OnUpgradeNotify(String androidUrl) {
    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void setStatusBar() {

    }

    /**
     * If the tabs are hidden (landscape full video), Back restores the portrait layout instead of
     * leaving; otherwise it asks before exiting.
     */
    @Override
    public void onBackPressed() {
        if (ll_vp_container.getVisibility()==View.GONE) {

            ll_vp_container.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(260));
            rl_video_container.setLayoutParams(params);
            ll_title_bar.setVisibility(View.VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            showExitDialog();
        }

    }

    /**
     * Only the positive button acts; the negative one just closes the dialog and playback
     * continues.
     */
    private void showExitDialog(){
        new MaterialDialog.Builder(WatchingLivingActivity.this)
                .title("提示")
                .content("确认结束观看吗?")
                .positiveText("结束观看")
                .negativeText("继续观看")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        exitThing();
                    }
                }).show();
    }
    /**
     * Detaches the RtComp callback first so late init results cannot act on a closing activity.
     */
    private void exitThing() {
        if (action != null) {
            action.setCallback(null);
            action = null;
        }
        // Not joined: release also finishes the activity once the SDK responds, and Back is
        // handled at once.
        if (self == null) {
            release();
            super.onBackPressed();
        } else {
            // With more than two back-stack entries, Back only pops one and the room stays joined.
            // Otherwise leaveCast runs, which does not itself call finish.
            if (getSupportFragmentManager().getBackStackEntryCount() > 2) {
                super.onBackPressed();
                return;
            }
            leaveCast();
        }
    }

    public RtSdk getrtSdk() {
        return rtSdk;
    }

    /**
     * Builds the floating window's parameters: a not-focusable phone-type window, so touches
     * outside it and key input still reach the activity. It is wrap-content sized, anchored
     * top-left at x 0 and y 320dp, and tied to this window's token. TYPE_PHONE needs the overlay
     * permission requested in initData.
     */
    private void createWindowManager() {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //设置LayoutParams(全局变量）相关参数
        mLayout = new WindowManager.LayoutParams();
        mLayout.type = WindowManager.LayoutParams.TYPE_PHONE; // 设置window type
        /**
         * 不可聚焦
         * 实现操作除浮动窗口外的其他可见窗口的操作
         */
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 调整悬浮窗口至左上角
        mLayout.y = DensityUtil.dip2px(320);           //设置悬浮窗口的位置
        mLayout.gravity = Gravity.TOP | Gravity.LEFT;                               //悬浮窗口的位置是根据左上角的坐标的
        mLayout.token = getWindow().getDecorView().getWindowToken();
        // 设置悬浮窗口长宽数据
        mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Builds the floating preview, takes its local video view, sets orientation 1 and registers it
     * with rtSdk as the local camera view. A touch listener lets the user drag the window.
     */
    private void createDesktopLayout() {
        desktopLocalLayout = new DesktopLocalLayout(this);
        localVideoView = desktopLocalLayout.getGsVideoView();
        localVideoView.setOrientation(1);
        rtSdk.setLocalVideoView(localVideoView);
        desktopLocalLayout.setOnTouchListener(new View.OnTouchListener() {
            /**
             * 记录手指按下时在屏幕的坐标
             **/
            float mTouchStartX;
            float mTouchStartY;


            // x and y are screen coordinates, with y offset by top; the window moves so the point
            // first touched stays under the finger.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                x = event.getRawX();
                y = event.getRawY() - top;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // For example, a press at (20,30) inside the view followed by a move to
                        // raw (220,530) gives mLayout.x 200 and y 500 when top is 0.
                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        break;
                    case MotionEvent.ACTION_UP:

                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is needed to keep receiving MOVE and
                // UP for the drag.
                return true;
            }
        });
    }

    float x;
    float y;
    int top;

    /**
     * Shows a non-cancelable roll-call dialog whose OK button acknowledges and closes it. A
     * background thread posts what=2 messages from time down to 1; with time 30 it posts 30…1 and
     * the handler closes the dialog about 29 s later. Each call replaces roomCallDialog and
     * tv_room_call_count_down.
     */
    private void showRoomCallDialog(final int time) {
        T.log("点名的时间是:"+time);

        roomCallDialog = new MaterialDialog.Builder(this)
                .title("老师发起了点名,请在规定时间内按下确认按钮!")
                .customView(R.layout.room_roll_call_custom_layout, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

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
        new Thread() {

            @Override
            public void run() {
                super.run();
                int i = time;
                while (i > 0 && !destroyed) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = i;
                    handler.sendMessage(message);
                    --i;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    /**
     * Serves pages and titles by position. The count comes from mFragments, so mTitles needs at
     * least as many entries.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Runs once the overlay permission is granted; it only logs.
     */
    @NeedsPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void startWindow() {

        T.log("已经获取到悬浮窗权限");



    }

    /**
     * Explains the request; proceed continues to the system grant flow and cancel counts as a
     * denial.
     */
    @OnShowRationale(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showRationalForCamera(final PermissionRequest request) {

        new MaterialDialog.Builder(this)
                .title("权限申请")
                .content("观看直播需要获取悬浮窗权限,是否同意")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.proceed();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                request.cancel();
            }
        })
                .show();
    }

    /**
     * A denial only warns that the live view will not work properly.
     */
    @OnPermissionDenied(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showCameraDenied() {

        T.show("拒绝悬浮窗权限将无法正常观看直播");
    }

    /**
     * Once the user has blocked the request, the only way left is the settings screen opened by
     * the positive button.
     */
    @OnNeverAskAgain(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showNeverAskAgainForCamera() {
        new MaterialDialog.Builder(this)
                .title("您已经禁止了悬浮窗权限,现在是否去开启?")
                .content("请在即将打开的界面中,找到权限管理,并且开启悬浮窗权限")
                .positiveText("好的")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getAppDetailSettingIntent(WatchingLivingActivity.this);

                    }
                }).show();

    }
    /**
     * On API 9 and later this opens the app-details settings page via a package: URI. Older
     * versions open InstalledAppDetails with the package name as an extra. NEW_TASK starts it as a
     * separate task.
     */
    private void getAppDetailSettingIntent(Context context){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(Build.VERSION.SDK_INT >= 9){
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }else if(Build.VERSION.SDK_INT <= 8){
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }





    /**
     * Last orientation reported to onConfigurationChanged.
     */
    private boolean portrait;




    /**
     * Landscape turns on full screen and portrait turns it off, using the same layout changes as
     * iv_switch_screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }

    /**
     * Hides or shows the support action bar when there is one, then applies the window flags and
     * layout.
     */
    private void tryFullScreen(boolean fullScreen) {
        if (activity instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                if (fullScreen) {
                    supportActionBar.hide();
                } else {
                    supportActionBar.show();
                }
            }
        }

        setFullScreen(fullScreen);
    }

    /**
     * FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the video extend past
     * the screen insets. The else branch clears both and restores the 260dp video area, the tabs
     * and the title bar.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            T.log("fullScreen==true");
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ll_vp_container.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rl_video_container.setLayoutParams(params);
            ll_title_bar.setVisibility(View.GONE);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ll_vp_container.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(260));
            rl_video_container.setLayoutParams(params);
            ll_title_bar.setVisibility(View.VISIBLE);
        }
    }


}
