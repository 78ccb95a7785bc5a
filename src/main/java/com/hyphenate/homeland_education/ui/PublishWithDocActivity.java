/*
 * Runs the teacher's side of a live class: it starts the live SDK, joins the room, publishes the
 * local camera and mic, and hosts five tabbed fragments that receive room events. Start-up is a
 * chain of callbacks: initData builds RtSdk and asks RtComp to initialise, onInited passes the
 * returned parameter to rtSdk.initWithParam, onInit registers callbacks and joins, and onRoomJoin
 * with code 0 stores self and opens camera and mic. Toolbar clicks toggle video, mic, recording,
 * layout and popups. Leaving runs through exitThing, leaveCast, onRoomLeave and release, which
 * finishes the activity once the SDK reports release.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.doc.IDocModule;
import com.gensee.entity.LiveInfo;
import com.gensee.net.RtComp;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.room.RtSdk;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.rtlib.ChatResource;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.beauty.GSLocalVideoView;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.DocBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.dialog.BanlanceFastLivingDialog;
import com.hyphenate.homeland_education.dialog.ExitLivingDialog;
import com.hyphenate.homeland_education.dialog.FullScreenPublishGsDocDialog;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.ConnectBleEvent;
import com.hyphenate.homeland_education.eventbusbean.FinishLivingEvent;
import com.hyphenate.homeland_education.fragment.DocServerListFragment;
import com.hyphenate.homeland_education.fragment.PublishWithDocFragment01;
import com.hyphenate.homeland_education.fragment.PublishWithDocFragment02;
import com.hyphenate.homeland_education.fragment.PublishWithDocFragment03;
import com.hyphenate.homeland_education.fragment.PublishWithDocFragment04;
import com.hyphenate.homeland_education.fragment.PublishWithDocVoteFragment05;
import com.hyphenate.homeland_education.fragment.VoteQueryFragement;
import com.hyphenate.homeland_education.popupwindow.PublicLivingPop;
import com.hyphenate.homeland_education.service.DesktopAsBeginLayout;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.FocusManager;
import com.hyphenate.homeland_education.util.RtSdkUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.NoScrollViewPager;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Implements the SDK callback interfaces itself, so room, video, audio, live-on-demand and
 * screen-share events arrive here and are passed on to the fragments; many handlers are empty only
 * because the interfaces require them. Handlers do UI work through runOnUiThread or toast rather
 * than touching views directly.
 */
@RuntimePermissions
public class PublishWithDocActivity extends AppCompatActivity implements RtComp.Callback, IRoomCallBack, IVideoCallBack, IAudioCallBack, ILodCallBack, IAsCallBack {
    @Bind(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.locVideo)//本地视频
            GSLocalVideoView localVideoView;
    @Bind(R.id.first_pb)
    MaterialProgressBar first_pb;//加载圈圈
    @Bind(R.id.btnPublish)//发布课程或者发布直播
            Button btnPublish;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @Bind(R.id.iv_exit)
    ImageView iv_exit;
    @Bind(R.id.ll_vp_container)
    LinearLayout ll_vp_container;
    @Bind(R.id.iv_switch_camera)
    ImageView iv_switch_camera;
    @Bind(R.id.iv_switch_video)
    ImageView iv_switch_video;
    @Bind(R.id.iv_switch_voice)
    ImageView iv_switch_voice;
    @Bind(R.id.iv_switch_screen)
    ImageView iv_switch_screen;
    @Bind(R.id.iv_switch_record)
    ImageView iv_switch_record;
    @Bind(R.id.rl_video_container)
    RelativeLayout rl_video_container;
    @Bind(R.id.iv_switch_doc)
    ImageView iv_switch_doc;
    @Bind(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    @Bind(R.id.iv_menu)
    ImageView iv_menu;
    /**
     * Pager pages, held here for direct calls and in mFragments for the adapter; initData either
     * takes each one from the FragmentManager or builds it new.
     */
    PublishWithDocFragment01 mFragment01;
    PublishWithDocFragment02 mFragment02;
    PublishWithDocFragment03 mFragment03;
    PublishWithDocFragment04 mFragment04;
    PublishWithDocVoteFragment05 mFragment05;
    /**
     * The order is the tab order: indexes 0 to 4 match mTitles and the positions tested in
     * onPageSelected.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Must stay the same length as mFragments, because getPageTitle indexes it by pager position.
     */
    private String[] mTitles = {"文档", "聊天", "问答", "参课师生", "在线测试"};
    public static final String TAG = "PublishWithDocActivity";
    /**
     * Set in initData and cleared in exitThing after its callback is detached, so a second exit
     * skips that step.
     */
    RtComp action;
    private RtSdk rtSdk;// 直播和课堂实现RTSDK类
    /**
     * Kept from onInited so that a failed join can call initWithParam again; onRoomLeave clears it
     * so that no retry happens after leaving.
     */
    private String rtParam;
    /**
     * This teacher's own user, set by a successful room join and cleared by release(); exitThing
     * treats null as not joined.
     */
    private UserInfo self;
    ProgressDialog customProgressDialog;//直播间退出进度圈圈
    /**
     * The video and mic flags change only inside SDK success callbacks, not when a request is
     * sent, so they follow what the SDK confirmed.
     */
    private boolean isVideoOpened = false;//视频开启
    private boolean isMicOpened = false;//语音开启
    private boolean isRecordOpened = false;//录制开启
    FullScreenPublishGsDocDialog publishGsDocDialog;//全屏文档窗口
    /**
     * True while iv_switch_doc has hidden the video area; the next press of that button shows it
     * again.
     */
    private boolean screen_flag = false;//视频区域是否已隐藏
    PublicLivingPop livingPop;
    IDocModule iDocModule;//文档相关的Module
    List<PduDoc> pduDocs;//文档
    ArrayList<String> docNames;//文档的名字
    /**
     * Filled with document names in xuanze_doc; the instance itself is created later in initData.
     */
    OptionsPickerView optionsPickerView;
    boolean isKeChengMode;
    ExitLivingDialog exitLivingDialog;
    LoadingDialog loadingDialog;
    GSDocViewGx gsDocViewGx;
    private String userName = "";
    LivingClass livingClass;
    BanlanceFastLivingDialog fastLivingDialog;
    boolean isRoomPublish = false;
    /**
     * Rows for showFileChooser; a row index is used directly on docBeanList, so the two must stay
     * in the same order.
     */
    String[] fileItem;
    List<DocBean> docBeanList;
    DocServerListFragment docServerListFragment;
    Activity activity;
    LinearLayout foucs_layout;
    private DesktopAsBeginLayout desktopAsBeginLayout;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayout;
    /**
     * Inflated focus layout; only its foucs_layout child is passed on to FocusManager.
     */
    View focusIndicatorLayout;
    FocusManager focusManager;
    /**
     * Status bar height in pixels, subtracted from the raw touch Y while dragging the floating
     * screen-share view.
     */
    int top;
    float x;
    float y;
    private boolean portrait;
    /**
     * Last camera and camera info reported by the local video view, null until the first report;
     * the touch handler and focus() use them.
     */
    Camera mCamera;
    Camera.CameraInfo mCameraInfo;
    /**
     * Logs whether an auto-focus attempt succeeded and does nothing else.
     */
    Camera.AutoFocusCallback callback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            T.log("AutoFocusCallback:" + success);
        }
    };

    /**
     * Sets the room publish state to running, then hides the button so it cannot be pressed again;
     * onRoomJoin first shows the button after a successful join.
     */
    @OnClick(R.id.btnPublish)
    void btnPublish() {
        rtSdk.roomPublish(State.S_RUNNING.getValue(), null);
        btnPublish.setVisibility(View.GONE);
        isRoomPublish = true;
    }

    /**
     * Choices for showExitDialog: index 0 leaves without ending (exitThing(false)) and index 1
     * ends the class (exitThing(true)).
     */
    String[] exitItem = {"离开课堂,但不结束讲课", "确认结束讲课"};

    /**
     * Same branching as onBackPressed. Course mode gets the two-choice dialog. Otherwise
     * ExitLivingDialog is shown: choosing to end first opens BanlanceFastLivingDialog, and only
     * its confirm button ends the session, while pausing leaves at once without ending.
     */
    @OnClick(R.id.iv_exit)
    void iv_exit() {
        if (isKeChengMode) {
            showExitDialog();
        } else {
            exitLivingDialog = new ExitLivingDialog(this, livingClass);
            exitLivingDialog.show();
            exitLivingDialog.setOnEndClickListener(new ExitLivingDialog.OnEndClickListener() {
                @Override
                public void onEndClick() {
                    T.log("exitLivingFragment onEndClick");
                    fastLivingDialog = new BanlanceFastLivingDialog(PublishWithDocActivity.this);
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
    }

    /**
     * Toggles between two layouts. With the pager visible the video area is 260dp tall; hiding the
     * pager lets the video fill its parent. setFullScreen applies the same two sizes on rotation.
     */
    @OnClick(R.id.iv_switch_screen)
    void iv_switch_screen() {
        if (ll_vp_container.getVisibility() == View.VISIBLE) {
            ll_vp_container.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rl_video_container.setLayoutParams(params);
        } else {
            ll_vp_container.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(260));
            rl_video_container.setLayoutParams(params);
        }
    }

    /**
     * Switching between cameras is left entirely to the local video view.
     */
    @OnClick(R.id.iv_switch_camera)
    void iv_switch_camera() {
        localVideoView.doCameraSwitch();
    }

    /**
     * Toggles recording between running and paused, never stopped; only exitThing sends S_STOPPED.
     * Unlike video and mic, the flag and icon change as soon as the request is sent, with no
     * callback.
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

    @OnClick(R.id.iv_switch_video)
    void iv_switch_video() {
        //判断本地是否有视频,如果有就关闭视频
        if (isVideoOpened) {
            // Returns false when the request could not be issued; the callback later reports the
            // outcome. Either kind of failure shows the same toast. On success the flag flips
            // inside the callback and the icon is set on the UI thread.
            boolean ret = rtSdk.videoCloseCamera(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (b) {
                        isVideoOpened = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_switch_video.setImageResource(R.drawable.publish_close_video);
                            }
                        });
                    } else {
                        toast("关闭本地视频失败");
                    }
                }
            });
            if (!ret) {
                toast("关闭本地视频失败");
            }
        } else {//开启本地视频
            // Mirrors the close branch: the flag and icon switch to open only after the SDK
            // confirms.
            boolean ret = rtSdk.videoOpenCamera(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (b) {
                        isVideoOpened = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_switch_video.setImageResource(R.drawable.publish_open_video);
                            }
                        });
                    } else {
                        toast("打开本地视频失败");
                    }
                }
            });
            if (!ret) {
                toast("打开本地视频失败");
            }
        }

    }

    /**
     * Follows the same pattern as iv_switch_video, applied to the microphone.
     */
    @OnClick(R.id.iv_switch_voice)
    void iv_switch_voice() {
        if (isMicOpened) {
            boolean ret = rtSdk.audioCloseMic(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (b) {
                        isMicOpened = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_switch_voice.setImageResource(R.drawable.publish_close_voice);
                            }
                        });
                    } else {
                        toast("关闭mic失败");
                    }
                }
            });
            if (!ret) {
                toast("关闭mic失败");
            }
        } else {
            boolean ret = rtSdk.audioOpenMic(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (b) {
                        isMicOpened = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_switch_voice.setImageResource(R.drawable.publish_open_voice);
                            }
                        });
                    } else {
                        toast("打开mic失败");
                    }
                }
            });
            if (!ret) {
                toast("打开mic失败");
            }
        }
    }

    /**
     * Three outcomes. If the video area is hidden, it is shown again. Otherwise, on the documents
     * tab (0) the full-screen document dialog opens and refreshes. On any other tab the video area
     * is hidden and screen_flag records that.
     */
    @OnClick(R.id.iv_switch_doc)
    void iv_switch_doc() {
        if (screen_flag) {
            setVideoContainerVisible(true);
            screen_flag = false;
        } else {
            if (tabLayout_2.getCurrentTab() == 0) {
                publishGsDocDialog.show();
                publishGsDocDialog.refresh();
            } else {
                setVideoContainerVisible(false);
                screen_flag = true;
            }
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden video area gives up its space in the layout.
     */
    public void setVideoContainerVisible(boolean isShow) {
        if (isShow)
            rl_video_container.setVisibility(View.VISIBLE);
        else
            rl_video_container.setVisibility(View.GONE);
    }

    /**
     * The popup's item actions are wired in initData.
     */
    @OnClick(R.id.iv_menu)
    void iv_menu() {
        T.log("点击了:iv_menu");
        livingPop.showPopupWindow(iv_menu);

    }

    /**
     * Stores the two values that initData reads, under the same keys as the launch extras, so a
     * recreated activity rebuilds the same session target.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        T.log("执行了onSaveInstanceState");
        outState.putBoolean("isKeChengMode", isKeChengMode);
        outState.putSerializable("livingClass", livingClass);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        T.log("执行了onRestoreInstanceState");
    }

    /**
     * Order matters: the layout must be set and bound before initData uses the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_with_doc_activity);
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    /**
     * Room id taken from the class object; stays null when that object could not be read.
     */
    String roomId;

    /**
     * Builds every object and listener, then starts SDK initialisation; from there the SDK
     * callbacks drive joining.
     */
    protected void initData(Bundle savedInstanceState) {
        T.log("执行了initData方法");
        EventBus.getDefault().register(this);
        activity = this;
        // A fresh start reads the launch extras and a recreation reads the bundle written by
        // onSaveInstanceState; both hold isKeChengMode and livingClass.
        if (savedInstanceState == null) {
            T.log("savedInstanceState==null");
            savedInstanceState = getIntent().getExtras();
        } else {
            T.log("savedInstanceState!=null");
        }
        isKeChengMode = savedInstanceState.getBoolean("isKeChengMode", false);

        /**************本地保存教学对象***********/
        try {
            // A missing or wrong-typed class object, or a null one that makes getT1 fail, is
            // caught here; livingClass is then null and roomId is left unset.
            livingClass = (LivingClass) savedInstanceState.getSerializable("livingClass");
            roomId = livingClass.getT1();
        } catch (Exception e) {
            livingClass = null;
            T.log("livingClass异常:" + e.toString());
        }
        if (livingClass == null) {
            T.log("livingClass==null");
        } else {
            T.log("livingClass!=null");
        }
        T.log("传进来的roomdId:" + roomId);
        T.log("isKeChengMode:" + isKeChengMode);
        // Created before RtComp starts, so onInited can pass parameters to it.
        rtSdk = new RtSdk();
        ChatResource.initChatResource(this);//初始化聊天资源
        focusManager = new FocusManager();
        //初始化一个加载圈圈
        loadingDialog = new LoadingDialog(this);
        livingPop = new PublicLivingPop(this);//直播弹窗
        //设置竖屏方向
        localVideoView.setOrientation(1);
        //打开美颜
        localVideoView.switchBeauty(true);
        //添加聚焦框
        focusIndicatorLayout = getLayoutInflater().inflate(R.layout.focus_indicator, null);
        // foucs_layout is the focus indicator view that FocusManager receives on every touch.
        foucs_layout = ButterKnife.findById(focusIndicatorLayout, R.id.foucs_layout);
        // Only onCameraInfo does anything: it keeps the latest camera and its info for touch
        // focusing.
        localVideoView.setOnCameraInfoListener(new ILocalVideoView.OnCameraInfoListener() {
            @Override
            public void onPreviewSize(int w, int h) {

            }

            @Override
            public void onCameraOpen(boolean isBackCamera) {

            }

            @Override
            public void onCameraInfo(Camera mCamera, Camera.CameraInfo cameraInfo, int index) {
                PublishWithDocActivity.this.mCamera = mCamera;
                mCameraInfo = cameraInfo;
            }

            @Override
            public void onManualFocus(boolean b) {

            }
        });
        // Each touch hands FocusManager the camera most recently reported by onCameraInfo before
        // delegating; the result of FocusManager.onTouch decides whether the event is consumed.
        localVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusManager.setCamera(mCamera);
                focusManager.setCameraInfo(mCameraInfo);
                focusManager.initialize(foucs_layout, localVideoView, PublishWithDocActivity.this);
                return focusManager.onTouch(event);
            }
        });
        //设置硬编码
        rtSdk.setAsHardEncode(true);
        // RtComp reports back through onInited or onErr. It gets the application context, while
        // this activity is its callback.
        action = new RtComp(getApplicationContext(), this);
        action.initWithGensee(DemoConfig.getIns().getInitParam());//传参
        // Pages the FragmentManager restored (after rotation) are the ones the pager shows, so each
        // is kept in place of a new one and gets the room's callbacks and calls.
        Fragment page01 = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), mViewPager, 0);
        // Fragment 01 must exist before the dismiss listener below, which refreshes it whenever
        // the full-screen document dialog closes.
        mFragment01 = page01 != null ? (PublishWithDocFragment01) page01 : new PublishWithDocFragment01(rtSdk, gsDocViewGx);
        //设置发布文档界面
        publishGsDocDialog = new FullScreenPublishGsDocDialog(this);
        publishGsDocDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {//窗口关闭刷新列表
            @Override
            public void onDismiss(DialogInterface dialog) {
                mFragment01.refresh();

            }
        });
        Fragment page02 = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), mViewPager, 1);
        mFragment02 = page02 != null ? (PublishWithDocFragment02) page02 : new PublishWithDocFragment02(tabLayout_2);
        Fragment page03 = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), mViewPager, 2);
        mFragment03 = page03 != null ? (PublishWithDocFragment03) page03 : new PublishWithDocFragment03(rtSdk, tabLayout_2);
        Fragment page04 = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), mViewPager, 3);
        mFragment04 = page04 != null ? (PublishWithDocFragment04) page04 : new PublishWithDocFragment04(rtSdk);
        Fragment page05 = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), mViewPager, 4);
        mFragment05 = page05 != null ? (PublishWithDocVoteFragment05) page05 : new PublishWithDocVoteFragment05(rtSdk, tabLayout_2);
        mFragments.add(mFragment01);
        mFragments.add(mFragment02);
        mFragments.add(mFragment03);
        mFragments.add(mFragment04);
        mFragments.add(mFragment05);
        // A limit of 4 with five pages keeps every page alive: from page 0 the pager keeps pages 0
        // to 4, so switching tabs never destroys a page's view.
        mViewPager.setOffscreenPageLimit(4);//设置每次所预留的页面
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Tabs and pager are synced both ways: onTabSelect moves the pager and onPageSelected
        // moves the tab.
        tabLayout_2.setViewPager(mViewPager);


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

            // Marks fragments 02, 03 and 05 hidden unless theirs is the selected page; fragment 04
            // is not told. Swiping is off on page 0 and on elsewhere, so the documents page can
            // only be left through the tabs. Example: selecting position 2 unhides fragment 03 and
            // hides 02 and 05.
            @Override
            public void onPageSelected(int position) {
                tabLayout_2.setCurrentTab(position);

                if (position != 1) {
                    mFragment02.setFragmentHidden(true);
                } else {
                    mFragment02.setFragmentHidden(false);
                }

                if (position == 0) {
                    mViewPager.setNoScroll(true);
                } else {
                    mViewPager.setNoScroll(false);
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

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the page-0 no-swipe rule for the initial page.
        mViewPager.setNoScroll(true);

        // Vote actions map one to one onto SDK vote calls keyed by the group's id; only look opens
        // a local bottom-sheet view.
        mFragment05.setonFragment05ItemClickListener(new PublishWithDocVoteFragment05.onFragment05ItemClickListener() {
            @Override
            public void release(VoteGroup voteGroup, int i) {
                //投票发布
                rtSdk.votePublish(voteGroup.getM_strId(), false, null);
            }

            @Override
            public void look(VoteGroup voteGroup, int i) {
                //查看投票详情
                VoteQueryFragement voteQueryFragement = new VoteQueryFragement(voteGroup, bottomSheetLayout);
                voteQueryFragement.show(getSupportFragmentManager(), R.id.bottomsheet);
            }

            @Override
            public void delete(VoteGroup voteGroup, int i) {
                //删除投票
                rtSdk.voteDel(voteGroup.getM_strId(), null);
            }

            @Override
            public void result(VoteGroup voteGroup, int i) {
                //投票公布结果
                rtSdk.votePublishResult(voteGroup.getM_strId(), null);
            }

            @Override
            public void deadline(VoteGroup voteGroup, int i) {
                //投票截至
                rtSdk.voteDeadline(voteGroup.getM_strId(), null);
            }
        });
        mViewPager.setCurrentItem(0);//显示0页
        livingPop.setOnItemClickListener(new PublicLivingPop.OnItemClickListener() {
            @Override
            public void dianming() {
                // Starts a roll call with 60 passed to the SDK; acknowledgements arrive through
                // onRoomRollcallAck. Fragment 04's previous roll-call list is cleared right after
                // the request is sent.
                rtSdk.roomRollcall(60, new OnTaskRet() {
                    @Override
                    public void onTaskRet(final boolean success, int i, String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (success) {
                                    ToastUtil.showSuccess("点名成功,请等待60秒");
                                } else {
                                    T.show("点名失败,请等待60秒再尝试");
                                }
                            }
                        });

                    }
                });
                mFragment04.clearRoomCallUserInfo();
            }

            @Override
            public void add_test() {
                // AddVoteActivity receives the SDK and a new empty VoteGroup through the RtSdkUtil
                // singleton instead of the intent; only bEdit travels as an extra.
                Intent intent = new Intent(PublishWithDocActivity.this, AddVoteActivity.class);
                RtSdkUtil.getIntance().setRtSdk(rtSdk);
                RtSdkUtil.getIntance().setVoteGroup(new VoteGroup());
                intent.putExtra("bEdit", false);
                startActivity(intent);
            }

            @Override
            public void desk_share() {
                // If screen sharing is already running, only the static flag is set; otherwise the
                // confirmation dialog starts sharing.
                if (rtSdk.isAsPlaying()) {
                    T.show("您正在开启桌面共享,不能重复开启");
                    isAsPlaying = true;
                } else {
                    showStartAsDialog();//提示用户弹出弹窗
                }

            }

            @Override
            public void xuanze_doc() {
                // Names are collected in pduDocs order, so the picker's first-level index is also
                // the pduDocs index used in onOptionsSelect. With no documents the picker is
                // filled but not shown.
                if (rtSdk == null) {
                    T.show("直播正在初始化,请稍后");
                } else {

                    //需要加载文档列表
                    iDocModule = rtSdk.getDocModule();
                    pduDocs = iDocModule.getDocs();
                    docNames = new ArrayList<String>();

                    for (int i = 0; i < pduDocs.size(); i++) {
                        PduDoc doc = pduDocs.get(i);
                        docNames.add(doc.getDocName());
                    }
                    optionsPickerView.setPicker(docNames);
                    optionsPickerView.setCyclic(false);
                    optionsPickerView.setCancelable(true);
                    if (docNames.size() > 0) {
                        optionsPickerView.show();
                    } else {
                        T.show("暂时没有文档，请先上传文档");
                    }
                }
            }

            @Override
            public void upload_doc() {

            }

            @Override
            public void video_quality() {
                //设置视频质量
                showVideoQualityDialog();
            }
        });
        // Created after the popup listener is set; xuanze_doc runs only on a later click, so it
        // finds this set.
        optionsPickerView = new OptionsPickerView<String>(this);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                PduPage page = pduDocs.get(options1).getCurPage();
                mFragment01.setGoToPage(page);
            }
        });
        // Requests the overlay permission through the generated PermissionsDispatcher class; the
        // outcome lands in startWindow or in the rationale and denial handlers below.
        PublishWithDocActivityPermissionsDispatcher.startWindowWithPermissionCheck(this);
        docServerListFragment = new DocServerListFragment(bottomSheetLayout, roomId);
        // The floating screen-share window and its view are built only on API 21 and above;
        // showStartAsDialog uses both.
        if (Build.VERSION.SDK_INT >= 21) {
            createAsWindowManager();
            createAsDesktopLayout();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Drops any pending focus-reset message so it does not run while the activity is paused.
        focusManager.removeResetFocusMessage();
    }

    //自动对焦
    private boolean focus(Camera.AutoFocusCallback callback) {
        try {
            mCamera.autoFocus(callback);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*********************************************回调
     *****************************************/

    @Override
    public void onInited(String rtParam) {
        // Second step of start-up: RtComp delivers rtParam, which is kept for retries and passed
        // to initWithParam; the result comes back in onInit.
        this.rtParam = rtParam;
        GenseeLog.d(TAG, rtParam);
        //rtParam 为sdk内部参数，无需关注。
        rtSdk.initWithParam("", rtParam, this);
    }

    /**
     * Turns RtComp initialisation errors into toasts. Unknown codes show the number itself; for
     * example, -105 gives the default message ending with -105.
     */
    @Override
    public void onErr(int i) {
        GenseeLog.d(TAG, "onErr = " + i);
        switch (i) {
            case 0:
                toast("直播间不存在");
                break;
            case -108:
                toast("第三方认证失败");
                break;
            case -107:
                toast("initParam 不正确");
                break;
            case -106:
                toast("请选择正确服务类型（webcast meeting training）");
                break;
            case -104:
                toast("请检查网络");
                break;
            case -101:
                toast("连接超时，请重试");
                break;
            case -100:
                toast("domain不正确");
                break;
            case 4:
                toast("口令错误");
                break;
            default:
                toast("初始化错误，错误码：" + i + ",请查对");
                break;
        }
    }


    /**
     * Posts to the UI thread so that any SDK callback can call it from whatever thread it runs on;
     * uses the application context.
     */
    private void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Callbacks are registered before join so that the room's chat, vote and Q&A events reach
     * fragments 02, 05 and 03 from the start. A failed init is only logged.
     */
    @Override
    public void onInit(boolean success) {
        GenseeLog.d(TAG, "OnInit = " + success);
        if (success) {//上面是sdk加载成功,下面是进入房间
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
                public void onTaskRet(boolean isSuccess, int errId, String desc) {
                    GenseeLog.i("join ret = " + isSuccess);
                    if (!isSuccess) {
                        toast("加入失败");
                    }
                }
            });
        }

    }

    /**
     * After a failed join the SDK is released and, if rtParam is still held, initialised again,
     * which restarts the onInit and join sequence. After onRoomLeave rtParam is null, so no retry
     * happens then.
     */
    @Override
    public void onJoin(boolean b) {
        //加入直播间失败了
        if (!b) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (rtParam != null) {
                        rtSdk.initWithParam("", rtParam, PublishWithDocActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Code 0 is success: self is stored, the loading indicator gives way to the publish button,
     * and camera (at 1280x720) and mic are opened, with their flags set once confirmed. Every
     * other code, including unlisted ones, calls release(), which finishes the activity.
     */
    @Override
    public void onRoomJoin(int i, UserInfo userInfo, boolean b) {
        GenseeLog.e(TAG, "onRoomJoin = " + i + " self " + userInfo);
        switch (i) {
            case -1:
                toast("加入参数错误");
                break;
            case 0:
                self = userInfo;
                toast("加入成功");
                runOnUiThread(new Runnable() {//主线程里操作UI控件
                    @Override
                    public void run() {
                        // The full-screen document dialog receives the SDK only after the room has
                        // been joined.
                        publishGsDocDialog.setRtSdk(rtSdk);
                        first_pb.setVisibility(View.GONE);
                        btnPublish.setVisibility(View.VISIBLE);
                        //打开默认的视频
                        localVideoView.setVideoSize(1280, 720);
                        boolean ret = rtSdk.videoOpenCamera(new OnTaskRet() {//打开本地视频
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                if (b) {
                                    PublishWithDocActivity.this.isVideoOpened = true;
                                    T.log("打开本地视频成功");
                                } else {
                                    toast("打开本地视频失败");
                                }
                            }
                        });
                        if (!ret) {
                            toast("打开本地视频失败");
                        }

                        ret = rtSdk.audioOpenMic(new OnTaskRet() {//打开本地语音
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                if (b) {
                                    PublishWithDocActivity.this.isMicOpened = true;
                                    T.log("打开mic成功");
                                } else {
                                    toast("打开mic失败");
                                }
                            }
                        });
                        if (!ret) {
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
        if (i != 0) {//直播间加入失败
            release();
        }
    }

    @Override
    public void onRoomLeave(int i) {
        GenseeLog.d(TAG, "onRoomLeave = " + i);
        // Cleared first, so a later onJoin failure does not initialise the SDK again.
        rtParam = null;
        switch (i) {
            case 0://已经退出直播
                toast("已经退出直播（课堂）");
                break;
            case 1://被踢出直播
                toast("被踢出直播（课堂）");
                break;
            case 2://超时，直播(课堂已过期)
                toast("超时，直播(课堂已过期)");
                break;
            case 3://直播（课堂）已经关闭
                toast("直播（课堂）已经关闭");
                break;
        }
        // Every leave reason, listed or not, ends in release() and so in finish.
        release();
    }

    @Override
    public void onRoomReconnecting() {
        toast("正在重连中");
    }

    /**
     * Null users are ignored. userName is updated on every join, including self, so
     * getCurrentUserName returns the last user who joined. User lists refresh only when someone
     * other than self joins.
     */
    @Override
    public void onRoomUserJoin(final UserInfo userInfo) {//房间有用户加入
        if (userInfo == null) {
            return;
        }
        GenseeLog.d(TAG, "onRoomUserJoin " + userInfo);
        userName = userInfo.getName();
        if (userInfo.getId() != self.getId()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mFragment02 != null) {
                        mFragment02.refreshUserList();
                    }
                    if (mFragment04 != null) {
                        mFragment04.refreshUserList();
                    }
                }
            });
        }
        toast(userName + ":已加入");
    }

    /**
     * Returns the name from the most recent onRoomUserJoin, or an empty string before any join
     * event.
     */
    public String getCurrentUserName() {
        return userName;
    }

    /**
     * When another user leaves, fragment 04 drops them from its hand-up list and float window, and
     * the tab 3 badge is updated: a count of 0 hides it, otherwise it shows the count.
     */
    @Override
    public void onRoomUserLeave(final UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.getId() != self.getId()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mFragment02 != null) {
                        mFragment02.refreshUserList();
                    }
                    if (mFragment04 != null) {
                        mFragment04.refreshUserList();
                        mFragment04.removeHandUpUser(userInfo.getId());
                        mFragment04.removeTargetUserFloatWindow(userInfo.getId());
                        int size = mFragment04.getHandUpUserSize();
                        if (size == 0) {
                            tabLayout_2.hideMsg(3);
                        } else {
                            tabLayout_2.showMsg(3, size);
                        }
                    }
                }
            });
        }
        toast(userInfo.getName() + ":已离开");
    }

    @Override
    public void onRoomPublish(State state) {
        T.log("onRoomPublish:" + state.getValue());
    }

    @Override
    public void onRoomRecord(State state) {
        // Set true for any state, including paused and stopped.
        isRecorded = true;
        if (state.getValue() == State.S_RUNNING.getValue()) {
            T.log("开始录制视频了");
        }
        T.log("onRoomRecord:" + state.getValue());
    }

    @Override
    public void onRoomRollcall(int i) {

    }

    /**
     * Each acknowledged user id is added to fragment 04's roll-call list on the UI thread.
     */
    @Override
    public void onRoomRollcallAck(final long userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragment04 != null) {
                    mFragment04.addRoomCallUserId(userId);
                }
            }
        });
    }

    //学生举手
    @Override
    public void onRoomHandup(final long userId, String name) {
        // After adding, the tab 3 badge shows whatever hand-up count fragment 04 now reports.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragment04 != null) {
                    mFragment04.addHandUpUser(userId);
                    tabLayout_2.showMsg(3, mFragment04.getHandUpUserSize());
                }
            }
        });
    }

    //取消举手
    @Override
    public void onRoomHanddown(final long userId) {
        // Uses the same badge rule as onRoomUserLeave: 0 hides the badge, otherwise it shows the
        // count.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragment04 != null) {
                    mFragment04.removeHandUpUser(userId);
                    int size = mFragment04.getHandUpUserSize();
                    if (size == 0) {
                        tabLayout_2.hideMsg(3);
                    } else {
                        tabLayout_2.showMsg(3, size);
                    }
                }
            }
        });
    }

    @Override
    public void onRoomLock(boolean b) {

    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onRoomBroadcastMsg(String s) {

    }

    @Override
    public void onRoomPhoneCallingStatus(String s, int i, int i1) {

    }

    @Override
    public void onRoomPhoneServiceStatus(boolean b) {

    }

    @Override
    public void onRoomData(String s, long l) {

    }

    @Override
    public void onChatMode(int userInfo) {

    }

    @Override
    public void onFreeMode(boolean b) {
    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {//直播,课堂信息
        T.log("直播议程，直播安排,课堂安排:" + liveInfo.getScheduleInfo() + " 主讲信息，主讲介绍:" + liveInfo.getSpeakerInfo() + " 直播简介，直播介绍:" + liveInfo.getDescription());
    }

    @Override
    public void onNetworkBandwidth(int i, int i1) {

    }

    @Override
    public void onNetworkReport(byte b) {

    }

    @Override
    public void onSettingSet(String s, int i) {

    }

    @Override
    public void onSettingSet(String s, String s1) {

    }

    @Override
    public int onSettingQuery(String s, int i) {
        return 0;
    }

    @Override
    public String onSettingQuery(String s) {
        return null;
    }

    @Override
    public void onVideoCameraAvailiable(boolean b) {
    }

    @Override
    public void onVideoCameraClosed() {

    }

    /**
     * Once the local camera opens, this user's own video is marked active; uses self, which a
     * successful join sets.
     */
    @Override
    public void onVideoCameraOpened() {
        rtSdk.videoActive(self.getId(), true, null);
    }

    /**
     * Displays every joined video stream; null users are ignored.
     */
    @Override
    public void onVideoJoin(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        long id = userInfo.getId();
        T.log("onVideoJoin:" + id);
        if (9151314442816847872L == id) {
            rtSdk.displayVideo(id, null);
        }
        rtSdk.displayVideo(id, null);
    }

    @Override
    public void onVideoJoinConfirm(boolean b) {

    }

    @Override
    public void onVideoDisplay(UserInfo userInfo) {
    }

    @Override
    public void onVideoDataRender(long userId, int length, int width, int type, float videoScale, byte[] buf) {
        // Raw frames from every user except the one id compared here go to fragment 04 along with
        // their buffer and dimensions.
        if (9151314442816847872L != userId) {
            if (mFragment04 != null) {
                mFragment04.onReceiveFrame(buf, length, width, userId);
            }
        }
    }

    @Override
    public void onVideoUndisplay(long l) {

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
     * Id of the user whose video is shown as the active one; 0 means none.
     */
    private long activeId = 0;

    /**
     * Keeps at most one active video displayed. Example: with activeId 5, user 7 activating
     * undisplays 5, displays 7 and sets activeId to 7; if user 5 then deactivates, activeId stays
     * 7 and only 5 is undisplayed. Fragment 01's empty document is opened after every change.
     */
    @Override
    public void onVideoActived(UserInfo userInfo, boolean bActived) {//视频被激活了
        if (userInfo == null) {
            return;
        }
        long userId = userInfo.getId();
        T.log("onVideoActived userId:" + userId + " bActived:" + bActived);
        if (bActived) {//视频开启
            if (activeId != 0) {
                rtSdk.unDisplayVideo(activeId, null);
            }
            activeId = userId;
            rtSdk.displayVideo(userId, null);//显示视频
        } else {
            if (activeId == userId) {
                activeId = 0;
            }
            rtSdk.unDisplayVideo(userId, null);//不显示视频

        }
        mFragment01.openEmptyDoc();
    }

    @Override
    public void onLottery(byte b, String s) {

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

    /**
     * Balances the EventBus register in initData. isAsPlaying is static, so it is reset here
     * rather than carried into the next instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        T.log("onDestroy");
        EventBus.getDefault().unregister(this);
        isAsPlaying = false;
    }

    @Override
    public void OnUpgradeNotify(String s) {

    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    /**
     * Gives the SDK this activity as its context.
     */
    @Override
    public Context onGetContext() {
        return this;
    }

    /**
     * Clears self first, so an exitThing that runs afterwards takes its not-joined branch. Then
     * the SDK is released, and once release reports back, whatever the result, the activity
     * finishes on the UI thread.
     */
    private void release() {//资源都摧毁
        self = null;
        release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Lets callers supply their own completion; onJoin uses it to initialise again instead of
     * finishing.
     */
    private void release(OnTaskRet onTaskRet) {
        rtSdk.release(onTaskRet);
    }


    /**
     * The boolean tells the SDK whether to end the session or only leave it. The callback only
     * dismisses the progress dialog; finishing is left to onRoomLeave, which calls release().
     */
    private void leaveCast(boolean isFinish) {//离开,传入是否结束直播
        rtSdk.leave(isFinish, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                if (customProgressDialog != null)
                    customProgressDialog.dismiss();
            }
        });
    }

    /**
     * Set by onRoomRecord.
     */
    boolean isRecorded = false;

    @Override
    public void onBackPressed() {
        // Same flow as iv_exit; super.onBackPressed is not called here, so exitThing decides when
        // the activity goes.
        if (isKeChengMode) {
            showExitDialog();
        } else {
            exitLivingDialog = new ExitLivingDialog(this, livingClass);
            exitLivingDialog.show();
            exitLivingDialog.setOnEndClickListener(new ExitLivingDialog.OnEndClickListener() {
                @Override
                public void onEndClick() {
                    fastLivingDialog = new BanlanceFastLivingDialog(PublishWithDocActivity.this);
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
    }

    private void showExitDialog() {
        // The single-choice callback maps index 0 to leaving and index 1 to ending; returning true
        // accepts the selection.
        new MaterialDialog.Builder(this).title("您是本次教学的教师,退出当前界面将结束本次教学！").items(exitItem).itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence s) {
                if (i == 0) {
                    exitThing(false);
                }
                if (i == 1) {
                    exitThing(true);
                }
                return true;
            }
        }).positiveText("确认").negativeText("取消").show();
    }

    /**
     * Order: recording is stopped first (the result is only logged), a progress dialog appears,
     * and RtComp's callback is detached. Then one of three exits follows: not joined, back-stack
     * depth over two, or posting FinishLivingEvent and leaving the room, which ends the session
     * when isFinish is true.
     */
    private void exitThing(boolean isFinish) {
        //停止录制视频
        rtSdk.roomRecord(State.S_STOPPED.getValue(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                if (b) {
                    T.log("停止录制成功:" + s);
                } else {
                    T.log("停止录制失败:" + s);
                }
            }
        });
        // The dialog is dismissed on each early return and otherwise by leaveCast's callback.
        customProgressDialog = new ProgressDialog(PublishWithDocActivity.this);
        customProgressDialog.show();
        if (action != null) {
            action.setCallback(null);
            action = null;
        }
        // self is null when the room was never joined or release() has already run; the SDK is
        // released and the activity goes back at once.
        if (self == null) {
            release();
            customProgressDialog.dismiss();
            super.onBackPressed();
            return;
        }
        // With more than two back-stack entries the activity goes back without leaving the room.
        if (getSupportFragmentManager().getBackStackEntryCount() > 2) {
            customProgressDialog.dismiss();
            super.onBackPressed();
            return;
        }
        // Posted before the room is left.
        EventBus.getDefault().post(new FinishLivingEvent("success"));
        leaveCast(isFinish);
    }

    public RtSdk getrtSdk() {
        return rtSdk;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Overlay permission results are forwarded first. Request code 88 with RESULT_OK then
        // carries couponId and price back into the open BanlanceFastLivingDialog.
        PublishWithDocActivityPermissionsDispatcher.onActivityResult(this, requestCode);
        if (resultCode == RESULT_OK && requestCode == 88) {
            String couponID = data.getStringExtra("couponId");
            String money = data.getStringExtra("price");
            fastLivingDialog.setPriceAndCoupon(couponID, money);
        }
    }

    @NeedsPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void startWindow() {
        T.log("已经获取到悬浮窗权限");
    }

    @OnShowRationale(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showRationalForCamera(final PermissionRequest request) {
        new MaterialDialog.Builder(this).title("权限申请").content("开启直播需要获取悬浮窗权限,是否同意").positiveText("同意").negativeText("拒绝").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                request.proceed();
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                request.cancel();
            }
        }).show();
    }

    @OnPermissionDenied(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showCameraDenied() {
        T.show("拒绝悬浮窗权限将无法正常观看直播");
    }

    @OnNeverAskAgain(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showNeverAskAgainForCamera() {
        new MaterialDialog.Builder(this).title("您已经禁止了悬浮窗权限,现在是否去开启?").content("请在即将打开的界面中,找到权限管理,并且开启悬浮窗权限").positiveText("好的").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                getAppDetailSettingIntent(PublishWithDocActivity.this);
            }
        }).show();
    }

    /**
     * API 9 and up opens this app's details page in system settings through its package URI; older
     * versions use the legacy settings class with the package name as an extra. NEW_TASK is added
     * to the intent.
     */
    private void getAppDetailSettingIntent(Context context) {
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


    /**
     * With no files only a message is shown. Otherwise the chosen row's position picks the DocBean
     * whose path and name are sent to docRemoteOpen.
     */
    public void showFileChooser() {
        if (fileItem == null || fileItem.length == 0) {
            T.show("您的SD卡里没有可以上传的文档");
            return;
        }
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title("选择附件")
                .items(fileItem)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View v, int which, CharSequence text) {
                        rtSdk.getDocModule().docRemoteOpen(docBeanList.get(which).getPath(), docBeanList.get(which).getName(), new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                T.log("上传回调回来了,b:" + b + " i:" + i + " s:" + s);
                                T.show("正在加载文档，请稍等...");
                            }
                        });
                    }
                })
                .build();
        materialDialog.show();
    }

    /**
     * Handler on the main looper, used to start screen sharing after the dialog is confirmed.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    //显示桌面共享开始提示
    private void showStartAsDialog() {
        // Confirming starts screen sharing, adds the draggable floating view with mLayout, then
        // sets the static isAsPlaying.
        new MaterialDialog.Builder(this)
                .title(R.string.tishi)
                .content(R.string.kaishizhuomian_contnet)
                .positiveText(R.string.kaiqi)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                rtSdk.asBegin(PublishWithDocActivity.this);//可以显示桌面共享了
                                rtSdk.asAddFloatWindowView(desktopAsBeginLayout, mLayout);
                                isAsPlaying = true;
                            }
                        });

                    }
                })
                .show();
    }

    /**
     * Static, so every instance shares it; set when sharing starts or is found running, reset in
     * onDestroy.
     */
    public static boolean isAsPlaying = false;

    /**
     * Parameters for the floating screen-share view: a phone-type overlay that never takes focus,
     * anchored top-left 320dp down and sized to its content. The token is read from the decor view
     * when this runs.
     */
    private void createAsWindowManager() {
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mLayout = new WindowManager.LayoutParams();
        mLayout.type = WindowManager.LayoutParams.TYPE_PHONE;
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayout.y = DensityUtil.dip2px(320);
        mLayout.gravity = Gravity.TOP | Gravity.LEFT;
        mLayout.token = getWindow().getDecorView().getWindowToken();
        mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;

    }

    /**
     * isMicOpened is read when the view is built during initData, before any join callback has
     * opened the mic, so the value passed is false.
     */
    private void createAsDesktopLayout() {
        desktopAsBeginLayout = new DesktopAsBeginLayout(this, rtSdk, isMicOpened);
        // Status bar height comes from the system dimen; if none is found, top stays 0.
        int statusBarResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarResId > 0) {
            top = getResources().getDimensionPixelSize(statusBarResId);
        }
        desktopAsBeginLayout.setOnTouchListener(new View.OnTouchListener() {
            float mTouchStartX, mTouchStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                x = event.getRawX();
                y = event.getRawY();
                y = y - top;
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
                        mWindowManager.updateViewLayout(v, mLayout);
                        break;

                    case MotionEvent.ACTION_UP:
                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Index of the current quality choice: 0 for 1280x720, 1 for 640x480; it starts at 0, matching
     * the size set in onRoomJoin.
     */
    int videoQualityPosition = 0;

    /**
     * Picking the current choice does nothing. Otherwise the camera is closed, and in its
     * callback, on the UI thread, the size is set and the camera reopened, whether or not the
     * close succeeded. isVideoOpened is left unchanged.
     */
    private void showVideoQualityDialog() {
        String[] itmes = {"高清", "标清"};
        new MaterialDialog.Builder(this)
                .title("视频质量")
                .items(itmes)
                .itemsCallbackSingleChoice(videoQualityPosition, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(final MaterialDialog materialDialog, View view, int i, CharSequence s) {
                        if (i != videoQualityPosition) {
                            videoQualityPosition = i;
                            if (i == 0) {
                                rtSdk.videoCloseCamera(new OnTaskRet() {
                                    @Override
                                    public void onTaskRet(boolean b, int i, String s) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                localVideoView.setVideoSize(1280, 720);
                                                rtSdk.videoOpenCamera(null);
                                            }
                                        });

                                    }
                                });

                            }
                            if (i == 1) {
                                rtSdk.videoCloseCamera(new OnTaskRet() {
                                    @Override
                                    public void onTaskRet(boolean b, int i, String s) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                localVideoView.setVideoSize(640, 480);
                                                rtSdk.videoOpenCamera(null);
                                            }
                                        });

                                    }
                                });

                            }
                        }
                        return true;
                    }
                })
                .positiveText("确认")
                .negativeText("取消")
                .show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait leaves full screen; any other orientation enters it.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        // activity is this, set in initData, so the check passes and the action bar is hidden or
        // shown when one exists.
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (null != actionBar) {
                if (fullScreen) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }
        }
        setFullScreen(fullScreen);
    }

    /**
     * Two mirrored layouts. Full screen hides the pager and title bar, lets the video fill its
     * parent and sets orientation 2. The other branch restores the 260dp video area, the pager,
     * the title bar and orientation 1, the same pager and height that iv_switch_screen uses.
     */
    private void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            T.log("fullScreen==true");
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            localVideoView.setOrientation(2);
            ll_vp_container.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rl_video_container.setLayoutParams(params);
            ll_title_bar.setVisibility(View.GONE);

        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            localVideoView.setOrientation(1);
            ll_vp_container.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(260));
            rl_video_container.setLayoutParams(params);
            ll_title_bar.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onConnectBleEvent(ConnectBleEvent event) {

    }

    @Override
    public void onAsBegin(long l) {

    }

    @Override
    public void onAsData(byte[] bytes, int i, int i1) {

    }

    @Override
    public void onAsEnd() {

    }

    @Override
    public void onAsJoinConfirm(boolean b) {

    }

    @Override
    public void onLodAdd(LiveodItem liveodItem) {

    }

    @Override
    public void onLodRemove(String s) {

    }

    @Override
    public void onLodStart(LiveodItem liveodItem) {

    }

    @Override
    public void onLodStop(LiveodItem liveodItem) {

    }

    @Override
    public void onLodPause(LiveodItem liveodItem) {

    }

    @Override
    public void onLodSkip(LiveodItem liveodItem) {

    }

    @Override
    public void onLodFailed(String s) {

    }

    @Override
    public void onLodPlaying(LiveodItem liveodItem) {

    }

    /**
     * getItem is called only for pages the FragmentManager does not already hold, and it returns
     * the same instances kept in mFragments; the page count comes from mFragments and the titles
     * from mTitles.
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


}
