/*
 * Runs the host side of a live class on the Gensee RtSdk: initData builds the views and starts
 * RtComp, whose onInited callback calls initWithParam, whose onInit registers this activity for
 * every SDK callback and joins, and onRoomJoin then opens camera and mic, publishes and starts the
 * class timer. SDK callbacks for votes and Q&A become Handler messages, so voteGroups,
 * qaQuestionList and their badges change only on the main thread. Chat goes into
 * PublicChatManager, the chat list and a scrolling danmaku overlay. Remote videos are shown and
 * their frames go to per-user floating windows in tinyWindowMap. Leaving runs through
 * onBackPressed's dialogs into exitThing, which stops recording, detaches RtComp and either leaves
 * the room or releases the SDK.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.bigkoo.pickerview.OptionsPickerView;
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
import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.IDocModule;
import com.gensee.doc.LINE_SIZE;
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
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.beauty.GSLocalVideoView;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseDocColorAdapter;
import com.hyphenate.homeland_education.adapter.FaBuLandScapeStudentAdapter;
import com.hyphenate.homeland_education.adapter.LandScapeLivingChatAdapter;
import com.hyphenate.homeland_education.bean.AcountConflictEvent;
import com.hyphenate.homeland_education.bean.DocBean;
import com.hyphenate.homeland_education.bean.FastChat;
import com.hyphenate.homeland_education.bean.FloatWindow;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.chat.PublicChatManager;
import com.hyphenate.homeland_education.chat.PublicChatMessage;
import com.hyphenate.homeland_education.config.VideoDocAnimConfig;
import com.hyphenate.homeland_education.connect.BleConnectActivity;
import com.hyphenate.homeland_education.dialog.BanlanceFastLivingDialog;
import com.hyphenate.homeland_education.dialog.ExitLivingDialog;
import com.hyphenate.homeland_education.dialog.ZhiBoIDCDialog;
import com.hyphenate.homeland_education.dialog.ZhiBoWenDaDialog;
import com.hyphenate.homeland_education.eventbusbean.FinishLivingEvent;
import com.hyphenate.homeland_education.eventbusbean.JieKeEvent;
import com.hyphenate.homeland_education.fragment.LandScapeLiveTestFragment;
import com.hyphenate.homeland_education.fragment.VoteQueryLandScapeFragement;
import com.hyphenate.homeland_education.fragment.WenDangDialogFragment;
import com.hyphenate.homeland_education.fragment.ZaiXianCeShiDialogFragment;
import com.hyphenate.homeland_education.fragment.ZhiBoLv1DialogFragment;
import com.hyphenate.homeland_education.fragment.ZhiHuiBiDialogFragment;
import com.hyphenate.homeland_education.service.DesktopAsBeginLayout;
import com.hyphenate.homeland_education.service.DesktopLayout;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.thread.DocBeanTemp;
import com.hyphenate.homeland_education.ui.lv1.CourseQrcodeActivity;
import com.hyphenate.homeland_education.ui.lv2.SelectDocumentActivity;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.FocusManager;
import com.hyphenate.homeland_education.util.HTMLUtil;
import com.hyphenate.homeland_education.util.RtSdkUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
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

/**
 * Implements all of the SDK's room, video, audio, screen-share, document, vote, chat and Q&A
 * callback interfaces, so this one object gets every event of the session. Many of the overrides
 * are left empty and only take part in the interface contract.
 */
public class FaBuZhiBoActivity extends AppCompatActivity implements RtComp.Callback, IRoomCallBack,
        IVideoCallBack, IAudioCallBack, IAsCallBack, IDocCallBack, IVoteCallBack, IChatCallBack,
        IQACallback, ILocalVideoView.OnCameraPermissionListener {

    public final static String TAG = "FaBuZhiBoActivity";
    /**
     * Request code for SelectDocumentActivity; onActivityResult matches on it to open the chosen
     * document remotely.
     */
    public static final int SEL_DOC = 927;
    /**
     * Request code handed to ActivityCompat.requestPermissions by onCameraPermission.
     */
    public static final int CAMERA_OK = 1015;
    /**
     * mWindowManager and mLayout are filled by createAsWindowManager and shared by
     * showStartAsDialog and the drag listener of desktopAsBeginLayout, so the screen-share control
     * window is added and moved with the same LayoutParams object.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayout;
    /**
     * Last user snapshot taken from mRtSdk.getAllUsers by refreshUserList.
     */
    private List<UserInfo> mlList;
    /**
     * Assigned only on the saved-state or intent-extras path of initData, from
     * livingClass.getT1().
     */
    String roomId;

    /**
     * Message codes for vote events sent to handler. They start at 1000, so they do not clash with
     * code 0, which onQaQuestion uses for Q&A updates.
     */
    private class VoteStatus {
        public static final int VOTE_ADD = 1000;
        public static final int VOTE_DEL = 1001;
        public static final int VOTE_PUBLISH = 1002;
        public static final int VOTE_RESULT = 1003;
        public static final int VOTE_DEADLINE = 1004;
        public static final int VOTE_SUBMIT = 1005;
    }

    /**
     * These flags follow what the menu toggles asked the SDK for. isVideoOpened and isMicOpened
     * are first set true from the success callbacks in onRoomJoin, and each toggle handler flips
     * its flag right away without waiting for the SDK to answer.
     */
    private boolean isVideoOpened = false;
    private boolean isMicOpened = false;
    boolean isRecordOpened = false;

    /**
     * True while the doodle toolbar is shown and docView is in EDIT mode.
     * ll_menu_open_close_huaban flips it.
     */
    boolean isOpenHuaBan = false;
    private RtSdk mRtSdk;
    /**
     * Kept so onJoin can call initWithParam again after a failed join. onRoomLeave sets it to
     * null, which stops that retry once the room has been left.
     */
    private String rtParam;
    /**
     * Set only when onRoomJoin reports 0. exitThing treats null as "never joined" and releases
     * instead of leaving. onRoomUserJoin, onRoomUserLeave and onVideoCameraOpened read its id.
     */
    private UserInfo self;

    @Bind(R.id.fl_docview)
    FrameLayout fl_docview;

    @Bind(R.id.cm_timer)
    Chronometer cm_timer;

    @Bind(R.id.iv_network)
    ImageView iv_network;

    @Bind(R.id.iv_open_full_screen)
    ImageView iv_open_full_screen;

    @Bind(R.id.iv_close_full_screen)
    ImageView iv_close_full_screen;

    @Override
    public void onVideoDataRender(long l, int i, int i1, int i2, float v, byte[] bytes) {

        if (USERID_HUABAN != l) {
            onReceiveFrame(bytes, i, i1, l);
        }
    }

    /**
     * 打开悬浮窗
     *
     * @param userId
     */
    public void showDesk(long userId) {
        // Keeps at most one floating window per user: a second call for a user already in the map
        // does nothing.
        if (tinyWindowMap.containsKey(userId)) {
            return;
        }
        createWindowManager(userId);
    }

    /**
     * Floating video windows keyed by user id. initData creates the map. createWindowManager uses
     * its size to place the next window, and closeDesk, removeView and removeTargetUserFloatWindow
     * take windows back out.
     */
    HashMap<Long, FloatWindow> tinyWindowMap;

    /**
     * 关闭悬浮窗
     *
     * @param userId
     */
    public void closeDesk(long userId) {
        // The view is removed from the WindowManager that was stored when it was added, and then
        // the map entry is dropped. An unknown id is only logged.
        FloatWindow floatWindow = tinyWindowMap.get(userId);
        if (floatWindow != null) {
            WindowManager windowManager = floatWindow.getWindowManager();
            windowManager.removeViewImmediate(floatWindow.getDesktopLayout());
            tinyWindowMap.remove(userId);
        } else {
            T.log("closeDesk floatWindow=null");
        }
    }

    /**
     * Detaches every floating window and empties the map through the iterator's own remove, which
     * avoids a ConcurrentModificationException while walking the entry set. onDestroy calls it.
     */
    public void removeView() {
        if (tinyWindowMap.size() > 0) {
            Set<Map.Entry<Long, FloatWindow>> entries = tinyWindowMap.entrySet();
            Iterator<Map.Entry<Long, FloatWindow>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, FloatWindow> next = iterator.next();
                FloatWindow value = next.getValue();
                value.getWindowManager().removeViewImmediate(value.getDesktopLayout());
                iterator.remove();
            }
        } else {
            T.log("tinyWindowMap size==0");
        }
    }


    public void onReceiveFrame(byte[] frame, int width, int height, long userId) {
        // Checks the map for null and the user's window for null, so frames for users with no
        // window are ignored.
        if (tinyWindowMap != null) {
            FloatWindow floatWindow = tinyWindowMap.get(userId);
            if (floatWindow != null) {
                floatWindow.getVideoView().onReceiveFrame(frame, width, height);
            }
        }
    }

    @Override
    public void onVideoActived(UserInfo userInfo, boolean b) {
        // Keeps one active remote video in activeId. When a user becomes active, the previously
        // active one is undisplayed. If none was active (activeId 0), a whiteboard is created on
        // the UI thread instead. Example: A activates, activeId is 0, so the whiteboard is created
        // and A is shown. Then B activates: A is undisplayed, B is shown and activeId becomes B.
        // Deactivation resets activeId to 0.
        if (userInfo == null) {
            return;
        }
        long userId = userInfo.getId();
        T.log("onVideoActived userId:" + userId + " bActived:" + b);
        if (b) {
            if (activeId != 0) {
                mRtSdk.unDisplayVideo(activeId, null);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iDocModule = mRtSdk.getDocModule();
                        iDocModule.docNewWhiteboard("白板", true, null);
                    }
                });
            }
            activeId = userId;
            mRtSdk.displayVideo(userId, null);
        } else {
            activeId = 0;
            mRtSdk.unDisplayVideo(userId, null);
        }
    }

    @Override
    public void onDocUploadStatus(int i, int i1) {
        T.log("onDocUploadStatus,i:" + i + " i1:" + i1);
    }

    MaterialDialog wenDangDialog;

    /**
     * Indeterminate progress dialog that onActivityResult shows once the remote-open request has
     * answered. onDocOpened closes it through dissmissWenDangDialog.
     */
    private void showWenDangDialog() {
        wenDangDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("正在上传并且转码文档,这可能花费几十秒时间,请耐心等待")
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .positiveText("后台运行")
                .build();
        wenDangDialog.show();
    }

    private void dissmissWenDangDialog() {
        // A second call, or a call when the dialog was never built, does nothing.
        if (wenDangDialog != null) {
            if (wenDangDialog.isShowing()) {
                wenDangDialog.dismiss();
            }
        }
    }

    @Override
    public void onDocOpened(PduDoc pduDoc) {
        // Re-reads the document list on every open. When two or more documents are loaded, the
        // last one in the SDK's list is chosen over the pduDoc argument and shown in adapt mode.
        // Example: with three documents, index 2 is opened at its current page. With one document,
        // pduDoc itself is used.
        T.log("onDocOpened:" + pduDoc.getDocName());
        iDocModule = mRtSdk.getDocModule();
        pduDocs = iDocModule.getDocs();
        mPduDoc = pduDoc;
        docView.setCtrlMode(CtrlMode.SIGHT);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dissmissWenDangDialog();
                // Resets the pen colour to the same value ll_menu_open_close_huaban sets when
                // doodling is turned on.
                docView.setPaintColor(-131072);

            }
        });

        T.log("pduDocs.size():" + pduDocs.size());
        if (pduDocs.size() >= 2) {
            mPduDoc = pduDocs.get(pduDocs.size() - 1);
            docView.showAdaptView();
            iDocModule.gotoPage(mPduDoc.getCurPage(), true, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    T.log("boolean:" + b + " String:" + s);
                }
            });
        } else {
            iDocModule.gotoPage(mPduDoc.getCurPage(), true, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    T.log("boolean:" + b + " String:" + s);
                }
            });
        }
    }

    /**
     * Used by the document picker in initData to jump to the first page of the chosen document.
     * The result is only logged.
     */
    public void setGoToPage(PduPage pduPage) {
        iDocModule = mRtSdk.getDocModule();
        iDocModule.gotoPage(pduPage, true, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                T.log("boolean:" + b + " String:" + s);
            }
        });
    }

    @Override
    public void onDocClosed(int i) {
        T.log("onDocClosed:" + i);
    }

    @Override
    public void onDocGotoPage(int i, int i1, int i2) {
        T.log("onDocGotoPage:" + i);
    }

    @Override
    public void onDocGotoAnimation(int docId, int pageId, int docType) {
        T.log("onDocGotoAnimation,i:" + docId + " i1:" + pageId + " i2:" + docType);
    }

    @Override
    public void onDocSavedOnServer(int i, boolean successed, boolean needDownLoad) {
        T.log("onDocSavedOnServer,i:" + i + " b:" + successed + " b1:" + needDownLoad);
    }

    @Override
    public void onDocPageReady(int i, PduPage pduPage, byte[] bytes) {
        T.log("onDocPageReady,i:" + i);
    }

    @Override
    public void onDocReceiveAnno(int i, int i1, AbsAnno absAnno) {
        T.log("onDocRemoveAnno,i:" + i);
    }

    @Override
    public void onDocRemoveAnno(int i, int i1, long l) {
        T.log("onDocRemoveAnno,i:" + i);
    }

    @Override
    public void onVoteAdd(VoteGroup voteGroup) {
        T.log("回调到了onVoteAdd");
        Message message = new Message();
        message.what = VoteStatus.VOTE_ADD;
        message.obj = voteGroup;
        handler.sendMessage(message);
    }

    @Override
    public void onVoteDel(VoteGroup voteGroup) {
        T.log("检测到了投票被删除");
        Message message = new Message();
        message.what = VoteStatus.VOTE_DEL;
        message.obj = voteGroup;
        handler.sendMessage(message);
    }

    @Override
    public void onVotePublish(VoteGroup voteGroup) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_PUBLISH;
        message.obj = voteGroup;
        handler.sendMessage(message);
    }

    @Override
    public void onVotePublishResult(VoteGroup voteGroup) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_RESULT;
        message.obj = voteGroup;
        handler.sendMessage(message);
    }

    @Override
    public void onVoteDeadline(VoteGroup voteGroup) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_DEADLINE;
        message.obj = voteGroup;
        handler.sendMessage(message);
    }

    @Override
    public void onVoteSubmit(VoteGroup voteGroup) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_SUBMIT;
        message.obj = voteGroup;
        handler.sendMessage(message);
    }

    /**
     * Upsert by vote id: it scans voteGroups for the first entry whose getM_strId equals the
     * incoming one and replaces it there, or appends when there is no match. Example: with ids [a,
     * b], an update for b replaces index 1 and an event for c makes the list [a, b, c].
     */
    public void setDealLineData(VoteGroup voteGroup) {
        boolean bFind = false;
        int i;
        for (i = 0; i < voteGroups.size(); i++) {
            if (voteGroups.get(i).getM_strId().equals(voteGroup.getM_strId())) {
                bFind = true;
                break;
            }
        }
        if (bFind) {
            voteGroups.set(i, voteGroup);
        } else {
            voteGroups.add(voteGroup);
        }

    }

    /**
     * Votes known to this host, created empty in initData and changed only inside handler.
     * landScapeLiveFragment gets this list after each change.
     */
    List<VoteGroup> voteGroups;

    @Override
    public void onChatMessage(ChatMsg msg) {
        T.log("onChatMessage:");
        if (msg == null) {
            return;
        }
        T.log("+msg.getRichText():" + msg.getRichText());
        int chatMsgType = msg.getChatMsgType();
        long senderId = msg.getSenderId();
        String sender = msg.getSender();
        int senderRole = msg.getSenderRole();
        String content = msg.getContent();
        String richText = msg.getRichText();
        String id = msg.getId();

        // 0 为公共聊天消息
        if (chatMsgType == 0) {
            onChatWithPublic(senderId, sender, senderRole, content, richText, id);
        }
    }

    @Override
    public void onChatEnable(boolean b) {
    }

    /**
     * Set false while the Q&A dialog is open, so new chat lines are added to the adapter without a
     * refresh. The dialog's dismiss listener sets it back to true.
     */
    boolean isNotifyLiaoTianAdapter = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        T.log("onConfigurationChanged:" + newConfig.orientation);
    }

    /**
     * Stores the message in PublicChatManager with the local receive time, then on the UI thread
     * appends a FastChat row to the chat list and sends the plain content as a danmaku. Only the
     * list add and the danmaku touch views, so only they run inside runOnUiThread.
     */
    public void onChatWithPublic(long uid, String senderName, int role, String content, String richText, String id) {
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

    @Override
    public void onChatJoinConfirm(boolean b) {

    }

    @Override
    public void onChatCensor(long l, String s) {
    }

    @Override
    public void onChatMode(int i) {
    }

    ArrayList<String> docNames;

    OptionsPickerView optionsPickerView;
    List<PduDoc> pduDocs;

    /**
     * isShelf and amount come from the launch extras or saved state in initData. They are saved in
     * onSaveInstanceState and passed to CourseQrcodeActivity by ll_share.
     */
    int isShelf;
    double amount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fabu_zhibo_activity);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    boolean isKeChengMode;
    LivingClass livingClass;

    /**
     * The mode flag, the class, amount and isShelf are saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        T.log("执行了onSaveInstanceState");
        outState.putBoolean("isKeChengMode", isKeChengMode);
        outState.putSerializable("livingClass", livingClass);
        outState.putDouble("amount", amount);
        outState.putInt("isShelf", isShelf);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        T.log("执行了onRestoreInstanceState");
        if (savedInstanceState != null) {
            isKeChengMode = savedInstanceState.getBoolean("isKeChengMode");
            livingClass = (LivingClass) savedInstanceState.getSerializable("livingClass");
        }
    }

    /**
     * Local camera sizes, both 16:9: 640x360 is the default and 960x540 the high-quality choice,
     * picked from the stored preference or the settings dialog.
     */
    private static final int DEFAULT_STUDENT_VIDEO_WIDTH = 640;
    private static final int DEFAULT_STUDENT_VIDEO_HEIGHT = 360;
    private static final int GOOD_STUDENT_VIDEO_WIDTH = 960;
    private static final int GOOD_STUDENT_VIDEO_HEIGHT = 540;

    /**
     * Position passed in by the launching screen. showExitDialog returns it in each JieKeEvent.
     */
    int clickPosition = -1;

    @Bind(R.id.docView)
    GSDocViewGx docView;

    @Bind(R.id.locVideo)
    GSLocalVideoView localVideoView;

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    @Bind(R.id.sv_danmaku)
    IDanmakuView mDanmakuView;

    @Bind(R.id.ll_guide_swipe)
    LinearLayout ll_guide_swipe;

    @Bind(R.id.tv_dianming)
    TextView tv_dianming;

    @Bind(R.id.tv_dianming_count_down)
    TextView tv_dianming_count_down;

    @Bind(R.id.ll_zaixianceshi)
    LinearLayout ll_zaixianceshi;

    @Bind(R.id.ll_wendang)
    LinearLayout ll_wendang;

    @Bind(R.id.ll_zhihuibi)
    LinearLayout ll_zhihuibi;

    @Bind(R.id.ll_zhuomiangongxiang)
    LinearLayout ll_zhuomiangongxiang;

    @Bind(R.id.tv_daikuan)
    TextView tv_daikuan;

    IDocModule iDocModule;
    PduDoc mPduDoc;

    //图片
    Bitmap defbitmap;

    /**
     * Filled from DisplayMetrics in initData. Half of mScreenWidth becomes the drawer's minimum
     * margin.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    ProgressDialog customProgressDialog;
    BanlanceFastLivingDialog fastLivingDialog;

    LandScapeLiveTestFragment landScapeLiveFragment;

    /**
     * Static, so it is shared by every instance of this activity. showStartAsDialog and
     * ll_zhuomiangongxiang set it, and the handwriting-board entry in ll_zhihuibi requires it.
     */
    public static boolean isAsPlaying = false;

    DanmakuContext danmakuContext;
    BaseDanmakuParser mParser;

    @OnClick(R.id.ll_exit)
    void ll_exit() {
        // The exit button goes through the same dialogs as the system back key.
        onBackPressed();
    }

    @OnClick(R.id.ll_qiehuan_liantian)
    void ll_qiehuan_liantian() {
        T.log("点击了聊天");
    }

    /**
     * Opening Q&A hides and zeroes the unread badge, closes the doodle bar and sets view-only
     * mode. It also hides the chat list and stops chat adapter refreshes. On dismiss the badge,
     * the chat list and chat adapter refreshes are re-enabled.
     */
    @OnClick(R.id.ll_qiehuan_wenda)
    void ll_qiehuan_wenda() {
        zhiBoWenDaDialog = new ZhiBoWenDaDialog(this);
        zhiBoWenDaDialog.setUiInfo(mRtSdk, qaQuestionList);
        zhiBoWenDaDialog.show();
        zhiBoWenDaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowWenDaCount = true;
                lv_chat.setVisibility(View.VISIBLE);
                isNotifyLiaoTianAdapter = true;
            }
        });
        tv_wenda_count.setVisibility(View.GONE);
        counts = 0;
        ll_bottom_container.setVisibility(View.GONE);
        docView.setCtrlMode(CtrlMode.SIGHT);
        isShowWenDaCount = false;
        lv_chat.setVisibility(View.GONE);
        isNotifyLiaoTianAdapter = false;
    }

    @OnClick(R.id.ll_settings)
    void ll_setting() {
        // The settings fragment is built once and reused. Each quality choice closes the camera
        // first, then in the close callback sets the new size and reopens on the UI thread, so the
        // size is changed only while the camera is closed.
        if (zhiBoLv1DialogFragment == null) {
            zhiBoLv1DialogFragment = new ZhiBoLv1DialogFragment(this);
            zhiBoLv1DialogFragment.setOnClickListener(new ZhiBoLv1DialogFragment.OnClickListener() {
                @Override
                public void videoGao() {
                    mRtSdk.videoCloseCamera(new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean b, int i, String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    localVideoView.setVideoSize(GOOD_STUDENT_VIDEO_WIDTH, GOOD_STUDENT_VIDEO_HEIGHT);
                                    mRtSdk.videoOpenCamera(null);
                                }
                            });
                        }
                    });
                }

                @Override
                public void videoDi() {
                    mRtSdk.videoCloseCamera(new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean b, int i, String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    localVideoView.setVideoSize(DEFAULT_STUDENT_VIDEO_WIDTH, DEFAULT_STUDENT_VIDEO_HEIGHT);
                                    mRtSdk.videoOpenCamera(null);
                                }
                            });
                        }
                    });
                }
            });
        }
        zhiBoLv1DialogFragment.show();

    }

    @OnClick(R.id.ll_dianming)
    void ll_dianming() {

        // Starts a 60-second roll call. The toast reports whether the SDK accepted it. The
        // roll-call marks already in the student adapter are cleared right after the request, and
        // new acknowledgements arrive through onRoomRollcallAck.
        mRtSdk.roomRollcall(60, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (b) {
                            ToastUtil.showSuccess("点名成功,请等待60秒");
                        } else {
                            T.show("请等待60秒再次点名");
                        }
                    }
                });
            }
        });

        clearRoomCallUserInfo();

    }

    ZhiBoWenDaDialog zhiBoWenDaDialog;


    ZaiXianCeShiDialogFragment zaiXianCeShiDialogFragment;
    ZhiBoLv1DialogFragment zhiBoLv1DialogFragment;

    @OnClick(R.id.ll_zaixianceshi)
    void ll_zaixianceshi() {
        // The test dialog is created on first use. Adding a test passes mRtSdk and a fresh
        // VoteGroup to AddVoteActivity through the RtSdkUtil singleton, with bEdit false. Viewing
        // tests hands the current voteGroups to landScapeLiveFragment.
        if (zaiXianCeShiDialogFragment == null) {
            zaiXianCeShiDialogFragment = new ZaiXianCeShiDialogFragment(this);
            zaiXianCeShiDialogFragment.setOnClickListener(new ZaiXianCeShiDialogFragment.OnClickListener() {
                @Override
                public void ll_add_test() {
                    Intent intent = new Intent(FaBuZhiBoActivity.this, AddVoteActivity.class);
                    RtSdkUtil.getIntance().setRtSdk(mRtSdk);
                    RtSdkUtil.getIntance().setVoteGroup(new VoteGroup());
                    intent.putExtra("bEdit", false);
                    startActivity(intent);
                }

                @Override
                public void ll_chakanceshi() {
                    landScapeLiveFragment.setData(voteGroups);
                    if (landScapeLiveFragment == null) {
                        T.log("landScapeLiveFragment==null");
                    } else {
                        T.log("landScapeLiveFragment!=null");
                    }
                    landScapeLiveFragment.show();
                }
            });
        }
        zaiXianCeShiDialogFragment.show();
    }

    @OnClick(R.id.ll_wendang)
    void ll_wendang() {
        // The document dialog offers two actions. The first lists the loaded documents in
        // optionsPickerView and needs mRtSdk. The second opens SelectDocumentActivity under
        // SEL_DOC. docNames is built from pduDocs in the same order, so the picker index chosen in
        // initData's listener selects the matching PduDoc.
        if (wenDangDialogFragment == null) {
            wenDangDialogFragment = new WenDangDialogFragment(this);
            wenDangDialogFragment.setOnClickListener(new WenDangDialogFragment.OnClickListener() {
                @Override
                public void ll_keyong() {
                    if (mRtSdk == null) {
                        T.show("直播正在初始化,请稍后");
                        return;
                    } else {
                        iDocModule = mRtSdk.getDocModule();
                        pduDocs = iDocModule.getDocs();
                        docNames = new ArrayList<>();
                        for (int i = 0; i < pduDocs.size(); i++) {
                            PduDoc pduDoc = pduDocs.get(i);
                            docNames.add(pduDoc.getDocName());
                        }
                        optionsPickerView.setPicker(docNames);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setCancelable(true);
                        // An empty document list shows a hint instead of an empty picker.
                        if (docNames.size() > 0) {
                            optionsPickerView.show();
                        } else {
                            T.show("暂时没有文档，请先上传文档");
                        }
                    }
                }

                @Override
                public void ll_add_upload() {
                    Intent intent = new Intent(FaBuZhiBoActivity.this, SelectDocumentActivity.class);
                    startActivityForResult(intent, SEL_DOC);
                }
            });
        }
        wenDangDialogFragment.show();
    }

    WenDangDialogFragment wenDangDialogFragment;

    @OnClick(R.id.ll_zhuomiangongxiang)
    void ll_zhuomiangongxiang() {
        // Desktop sharing is refused on API 26 and above. If the SDK already reports sharing, only
        // the static flag is brought in line. Otherwise the confirm dialog starts it.
        if (Build.VERSION.SDK_INT >= 26) {
            T.show("桌面共享暂时不支持安卓8.0系统,敬请期待");
            return;
        }
        if (mRtSdk.isAsPlaying()) {
            T.show("您正在开启桌面共享,不能重复开启");
            isAsPlaying = true;
        } else {
            showStartAsDialog();
        }
    }

    @OnClick(R.id.ll_pen_width01)
    void ll_pen_width01() {
        // The three width buttons map to LINE_SIZE L, M and H and keep exactly one of the three
        // indicator images in the selected state.
        docView.setStrokeWidth(LINE_SIZE.L);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_sel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_unsel);
    }

    @OnClick(R.id.ll_pen_width02)
    void ll_pen_width02() {
        docView.setStrokeWidth(LINE_SIZE.M);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_sel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_unsel);
    }

    @OnClick(R.id.ll_pen_width03)
    void ll_pen_width03() {
        docView.setStrokeWidth(LINE_SIZE.H);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_sel);
    }

    @Bind(R.id.iv_pen_width01)
    ImageView iv_pen_width01;

    @Bind(R.id.iv_pen_width02)
    ImageView iv_pen_width02;

    @Bind(R.id.iv_pen_width03)
    ImageView iv_pen_width03;

    @Bind(R.id.iv_pen)
    ImageView iv_pen;

    @Bind(R.id.iv_earser)
    ImageView iv_earser;

    @OnClick(R.id.ll_pen)
    void ll_pen() {
        // Pen and eraser switch docView's annotation mode and swap their icons so only the active
        // tool looks selected.
        docView.setAnnoMakeType(DrawMode.PEN);
        iv_pen.setImageResource(R.drawable.pen_white_selected);
        iv_earser.setImageResource(R.drawable.eraser_white_unselected);
    }

    @OnClick(R.id.ll_earser)
    void ll_earser() {
        docView.setAnnoMakeType(DrawMode.ERASE);
        iv_pen.setImageResource(R.drawable.pen_white_unselected);
        iv_earser.setImageResource(R.drawable.eraser_white_selected);
    }

    @OnClick(R.id.ll_clear_all)
    void ll_clear_all() {
        // Applies ERASE_ALL through the same annotation-mode call the pen and eraser use. The
        // icons are left as they are.
        docView.setAnnoMakeType(DrawMode.ERASE_ALL);
    }

    @OnClick(R.id.ll_zhihuibi)
    void ll_zhihuibi() {

        // The smart-pen entry is refused on API 26 and above. Its handwriting board opens only
        // after desktop sharing has set isAsPlaying. The BLE connect screen needs no such check.
        if (Build.VERSION.SDK_INT >= 26) {
            T.show("智慧笔暂时不支持安卓8.0系统,敬请期待");
            return;
        }

        if (zhiHuiBiDialogFragment == null) {
            zhiHuiBiDialogFragment = new ZhiHuiBiDialogFragment(this);
            zhiHuiBiDialogFragment.setOnClickListener(new ZhiHuiBiDialogFragment.OnClickListener() {
                @Override
                public void ll_lianjie() {
                    startActivity(new Intent(FaBuZhiBoActivity.this, BleConnectActivity.class));
                }

                @Override
                public void ll_open_shouxieban() {
                    if (!isAsPlaying) {
                        T.show("请先开启桌面共享,才能进入手写板界面");
                        return;
                    } else {
                        startActivity(new Intent(FaBuZhiBoActivity.this, WhiteBoardWithMethodActivity.class));
                    }
                }
            });
        }
        zhiHuiBiDialogFragment.show();

    }

    ZhiHuiBiDialogFragment zhiHuiBiDialogFragment;


    @OnClick(R.id.ll_menu_switch_camera)
    void ll_menu_switch_camera() {
        localVideoView.doCameraSwitch();
    }

    @OnClick(R.id.ll_menu_switch_voice)
    void ll_menu_switch_voice() {
        // Flips the mic right away from the local flag. The SDK call gets no callback, so the
        // label, icon and flag change even if the SDK does not manage it.
        if (isMicOpened) {
            mRtSdk.audioCloseMic(null);
            tv_menu_switch_voice.setText("打开声音");
            iv_menu_switch_voice.setImageResource(R.drawable.zhibo_lv1_voice_close);
            isMicOpened = false;
        } else {
            mRtSdk.audioOpenMic(null);
            tv_menu_switch_voice.setText("关闭声音");
            iv_menu_switch_voice.setImageResource(R.drawable.zhibo_lv1_voice_open);
            isMicOpened = true;
        }
    }

    @Bind(R.id.tv_menu_switch_camera)
    TextView tv_menu_switch_camera;

    @Bind(R.id.iv_menu_switch_video)
    ImageView iv_menu_switch_video;

    @OnClick(R.id.ll_menu_open_close_camera)
    void ll_menu_open_close_camera() {
        // Same pattern as the mic toggle, for the local camera.
        if (isVideoOpened) {
            mRtSdk.videoCloseCamera(null);
            tv_menu_switch_camera.setText("打开镜头");
            iv_menu_switch_video.setImageResource(R.drawable.zhibo_lv1_video_close);
            isVideoOpened = false;
        } else {
            mRtSdk.videoOpenCamera(null);
            tv_menu_switch_camera.setText("关闭镜头");
            iv_menu_switch_video.setImageResource(R.drawable.zhibo_lv1_video_open);
            isVideoOpened = true;
        }
    }

    @Bind(R.id.tv_menu_switch_voice)
    TextView tv_menu_switch_voice;

    @Bind(R.id.iv_menu_switch_voice)
    ImageView iv_menu_switch_voice;

    @OnClick(R.id.ll_menu_cankeshisheng)
    void ll_menu_cankeshisheng() {
        drawer_layout.openDrawer(Gravity.LEFT);
    }

    @Bind(R.id.iv_menu_switch_vod)
    ImageView iv_menu_switch_vod;

    @Bind(R.id.tv_menu_switch_vod)
    TextView tv_menu_switch_vod;

    @OnClick(R.id.ll_menu_switch_vod)
    void ll_menu_switch_vod() {
        // Pauses or resumes recording with the State values. onRoomJoin starts auto-recording by
        // forcing isRecordOpened to false and calling this method, which then takes the S_RUNNING
        // branch.
        if (isRecordOpened) {
            mRtSdk.roomRecord(State.S_PAUSED.getValue(), null);
            tv_menu_switch_vod.setText("开始录课");
            iv_menu_switch_vod.setImageResource(R.drawable.zhibo_lv1_vod_open);
            isRecordOpened = false;
            T.show("关闭了录制直播");

        } else {
            mRtSdk.roomRecord(State.S_RUNNING.getValue(), null);
            tv_menu_switch_vod.setText("取消录课");
            iv_menu_switch_vod.setImageResource(R.drawable.zhibo_lv1_vod_close);
            isRecordOpened = true;
            T.show("开始录制直播");
        }
    }

    /**
     * Set true by onRoomRecord on any recording state change.
     */
    boolean isRecorded = false;

    @OnClick(R.id.iv_open_full_screen)
    void iv_open_full_screen() {
        // Full-screen state is held by VideoDocAnimConfig. This class only shows or hides the
        // close button.
        VideoDocAnimConfig.getInstance().openFullScreen();
        iv_close_full_screen.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.iv_close_full_screen)
    void iv_close_full_screen() {
        VideoDocAnimConfig.getInstance().closeFullScreen();
        iv_close_full_screen.setVisibility(View.GONE);
    }

    @Bind(R.id.tv_open_close_huaban)
    TextView tv_open_close_huaban;

    @Bind(R.id.ll_bottom_container)
    LinearLayout ll_bottom_container;


    @OnClick(R.id.ll_menu_open_close_huaban)
    void ll_menu_open_close_huaban() {
        // Doodling is allowed only while the document is the main view. Turning it on shows the
        // tool bar, puts docView in EDIT mode and resets the pen colour. Turning it off returns to
        // SIGHT mode.
        if (VideoDocAnimConfig.getInstance().isVideoMain()) {
            T.show("请切换文档至主屏幕再试");
            return;
        }
        if (isOpenHuaBan) {
            docView.setCtrlMode(CtrlMode.SIGHT);
            ll_bottom_container.setVisibility(View.GONE);
            isOpenHuaBan = false;
            tv_open_close_huaban.setText("打开涂鸦");
        } else {
            ll_bottom_container.setVisibility(View.VISIBLE);
            docView.setCtrlMode(CtrlMode.EDIT);
            docView.setPaintColor(-131072);
            isOpenHuaBan = true;
            tv_open_close_huaban.setText("关闭涂鸦");
        }
    }

    @OnClick(R.id.ll_idc)
    void ll_idc() {
        new ZhiBoIDCDialog(this, mRtSdk).show();
    }

    ChooseDocColorAdapter chooseDocColorAdapter;

    @Bind(R.id.rv_choose_color)
    RecyclerView rv_choose_color;

    View focusIndicatorLayout;

    LinearLayout foucs_layout;


    Camera mCamera;
    Camera.CameraInfo mCameraInfo;

    FocusManager focusManager;

    @OnClick(R.id.ll_share)
    void ll_share() {
        Intent intent = new Intent(this, CourseQrcodeActivity.class);
        // Passes livingClass's id and title with the saved amount and shelf flag to the QR-code
        // screen.
        intent.putExtra("resourceId", livingClass.getResourceId());
        intent.putExtra("resourceName", livingClass.getTitle());
        intent.putExtra("amount", amount);
        intent.putExtra("isShelf", isShelf);
        startActivity(intent);
    }

    FaBuLandScapeStudentAdapter studentAdapter;

    @Bind(R.id.rv_cankeshisheng)
    RecyclerView rv_cankeshisheng;

    @Bind(R.id.view_cankeshisheng_placeholder)
    View view_cankeshisheng_placeholder;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @Bind(R.id.tv_wenda_count)
    TextView tv_wenda_count;
    @Bind(R.id.tv_zaixian_ceshi_count)
    TextView tv_zaixian_ceshi_count;

    boolean isShowWenDaCount = true;
    private int counts = 0;


    /**
     * Created in a field initializer on the main thread, so it handles messages on the main
     * looper. Each message reads the host's own UserInfo. VOTE_ADD is kept only when that user is
     * host or panelist, and the other vote codes apply without that check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UserInfo mine = mRtSdk.getSelfUserInfo();
            int what = msg.what;
            switch (what) {
                case VoteStatus.VOTE_ADD:
                    if (mine.IsHost() || mine.IsPanelist()) {
                        voteGroups.add((VoteGroup) msg.obj);
                        tv_zaixian_ceshi_count.setVisibility(View.VISIBLE);
                        tv_zaixian_ceshi_count.setText("" + voteGroups.size());
                        landScapeLiveFragment.setData(voteGroups);
                    }
                    break;
                case VoteStatus.VOTE_DEL:
                    // Removes every entry whose id matches the deleted vote, then hides the badge
                    // when the list is empty or shows the new count.
                    VoteGroup arg2 = (VoteGroup) msg.obj;
                    T.log("在handler这里，删除前的大小,voteGroups.size():" + voteGroups.size());
                    for (int i = 0; i < voteGroups.size(); i++) {
                        if (arg2.getM_strId().equals(voteGroups.get(i).getM_strId())) {
                            voteGroups.remove(i);
                        }
                    }
                    int size = voteGroups.size();
                    T.log("在handler这里，删除后的大小,size:" + size);
                    if (size == 0) {
                        tv_zaixian_ceshi_count.setVisibility(View.GONE);
                    } else {
                        tv_zaixian_ceshi_count.setText("" + size);
                    }
                    landScapeLiveFragment.setData(voteGroups);


                    break;
                case VoteStatus.VOTE_PUBLISH:
                    // Publish, result, deadline and submit all upsert the vote through
                    // setDealLineData, refresh the count badge and push the list to
                    // landScapeLiveFragment.
                    VoteGroup group1 = (VoteGroup) msg.obj;
                    setDealLineData(group1);
                    int size1 = voteGroups.size();
                    if (size1 == 0) {
                        tv_zaixian_ceshi_count.setVisibility(View.GONE);
                    } else {
                        tv_zaixian_ceshi_count.setText("" + size1);
                    }
                    landScapeLiveFragment.setData(voteGroups);
                    break;
                case VoteStatus.VOTE_RESULT:
                    VoteGroup group2 = (VoteGroup) msg.obj;
                    setDealLineData(group2);
                    int size2 = voteGroups.size();
                    if (size2 == 0) {
                        tv_zaixian_ceshi_count.setVisibility(View.GONE);
                    } else {
                        tv_zaixian_ceshi_count.setText("" + size2);
                    }
                    landScapeLiveFragment.setData(voteGroups);
                    break;
                case VoteStatus.VOTE_DEADLINE:
                    VoteGroup group3 = (VoteGroup) msg.obj;
                    setDealLineData(group3);
                    int size3 = voteGroups.size();
                    if (size3 == 0) {
                        tv_zaixian_ceshi_count.setVisibility(View.GONE);
                    } else {
                        tv_zaixian_ceshi_count.setText("" + size3);
                    }
                    landScapeLiveFragment.setData(voteGroups);
                    break;
                case VoteStatus.VOTE_SUBMIT:
                    VoteGroup group4 = (VoteGroup) msg.obj;
                    setDealLineData(group4);
                    int size4 = voteGroups.size();
                    if (size4 == 0) {
                        tv_zaixian_ceshi_count.setVisibility(View.GONE);
                    } else {
                        tv_zaixian_ceshi_count.setText("" + size4);
                    }
                    landScapeLiveFragment.setData(voteGroups);
                    break;
                // what 0 comes from onQaQuestion. The dialog is refreshed while it is showing;
                // otherwise the badge is updated.
                case 0:
                    if (zhiBoWenDaDialog != null && zhiBoWenDaDialog.isShowing()) {
                        zhiBoWenDaDialog.setUiInfo(mRtSdk, qaQuestionList);
                        zhiBoWenDaDialog.setUiInfo();
                    } else {
                        if (isShowWenDaCount) {
                            tv_wenda_count.setVisibility(View.VISIBLE);
                            tv_wenda_count.setText("" + counts);
                        }
                    }
                    break;
            }
        }
    };


    @Bind(R.id.lv_chat)
    ListView lv_chat;

    /**
     * 横屏直播聊天界面
     */
    LandScapeLivingChatAdapter fastLivingChatAdapter;


    private IWXAPI api;

    RtComp action;

    LayoutInflater inflater;

    /**
     * Sets the activity up in this order: bind the animation helper, pick the session data source,
     * build the SDK object, then wire the views and listeners. The session comes from saved state,
     * else from the launch extras, and only when both are null from DemoConfig. The bundle path
     * also copies the mode and class back into DemoConfig.
     */
    protected void initData(Bundle savedInstanceState) {
        VideoDocAnimConfig.getInstance().bind(this, localVideoView, fl_docview);
        clickPosition = getIntent().getIntExtra("clickPosition", -1);
        if (savedInstanceState == null) {
            T.log("savedInstanceState==null");
            savedInstanceState = getIntent().getExtras();
        } else {
            T.log("savedInstanceState!=null");
        }

        if (savedInstanceState == null) {
            isKeChengMode = DemoConfig.getIns().isKeChengMode();
            livingClass = DemoConfig.getIns().getLivingClass();
        } else {
            isKeChengMode = savedInstanceState.getBoolean("isKeChengMode", false);
            livingClass = (LivingClass) savedInstanceState.getSerializable("livingClass");
            amount = savedInstanceState.getDouble("amount");
            isShelf = savedInstanceState.getInt("isShelf");
            roomId = livingClass.getT1();
            DemoConfig.getIns().setKeChengMode(isKeChengMode);
            DemoConfig.getIns().setLivingClass(livingClass);
            if (TextUtils.isEmpty(livingClass.getStartDate())) {
                T.log("TextUtils.isEmpty(livingClass.getStartDate()");
                // The chronometer base is set to now, so it counts from zero. hour is computed
                // right after that, so it is 0 and the format becomes "00:%s". Example: after 5
                // min 12 s the timer reads 00:05:12.
                cm_timer.setBase(SystemClock.elapsedRealtime());
                int hour = (int) ((SystemClock.elapsedRealtime() - cm_timer.getBase()) / 1000 / 60);
                cm_timer.setFormat("0" + String.valueOf(hour) + ":%s");
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    long baseTime = dateFormat.parse(livingClass.getStartDate()).getTime();
                    T.log("baseTime:" + baseTime);
                    cm_timer.setBase(SystemClock.elapsedRealtime());
                    int hour = (int) ((SystemClock.elapsedRealtime() - cm_timer.getBase()) / 1000 / 60);
                    cm_timer.setFormat("0" + String.valueOf(hour) + ":%s");
                } catch (ParseException e) {
                    e.printStackTrace();
                    T.log(e.toString());
                }
            }
        }
        T.log("传进来的roomdId:" + roomId);
        T.log("isKeChengMode:" + isKeChengMode);

        DemoConfig.getIns().getTv_zhangjie();

        // mRtSdk and voteGroups are created before the listeners and adapters below capture them.
        // FaBuLandScapeStudentAdapter gets this same RtSdk instance.
        mRtSdk = new RtSdk();
        voteGroups = new ArrayList<>();
        landScapeLiveFragment = new LandScapeLiveTestFragment(this);

        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserList();
                swipe_layout.setRefreshing(false);
            }
        });

        localVideoView.setHardEncode(true);
        localVideoView.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        localVideoView.setOnCameraPermissionListener(this);


        // Any non-empty stored quality value selects 960x540. An empty or missing one keeps
        // 640x360.
        if (TextUtils.isEmpty(ShapApp.get(ShapApp.KEY_ZHIBO_VIDEO_QUANLITY))) {
            localVideoView.setVideoSize(DEFAULT_STUDENT_VIDEO_WIDTH, DEFAULT_STUDENT_VIDEO_HEIGHT);
        } else {
            localVideoView.setVideoSize(GOOD_STUDENT_VIDEO_WIDTH, GOOD_STUDENT_VIDEO_HEIGHT);
        }

        // With no doc-default preference, locVideo makes the camera the main view. Otherwise the
        // document view is clicked into the main position.
        if (TextUtils.isEmpty(ShapApp.get(ShapApp.KEY_ZHIBO_DOC_DEFAULT))) {
            locVideo();
        } else {
            VideoDocAnimConfig.getInstance().clickSmallView(fl_docview);
        }


        focusIndicatorLayout = getLayoutInflater().inflate(R.layout.focus_indicator, null);
        foucs_layout = (LinearLayout) ButterKnife.findById(focusIndicatorLayout, R.id.foucs_layout);

        localVideoView.setOnCameraInfoListener(new ILocalVideoView.OnCameraInfoListener() {
            @Override
            public void onCameraInfo(Camera camera, Camera.CameraInfo cameraInfo, int i) {
                mCamera = camera;
                mCameraInfo = cameraInfo;
            }

            @Override
            public void onManualFocus(boolean b) {
            }

            @Override
            public void onPreviewSize(int i, int i1) {
            }

            @Override
            public void onCameraOpen(boolean b) {
            }
        });
        focusManager = new FocusManager();
        // Tap-to-focus works only while the video is the main view. It uses the camera and info
        // captured by onCameraInfo. Returning false otherwise lets the touch go on to the view's
        // click handling, which is locVideo.
        localVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (VideoDocAnimConfig.getInstance().isVideoMain()) {
                    focusManager.setCamera(mCamera);
                    focusManager.setCameraInfo(mCameraInfo);
                    focusManager.initialize(foucs_layout, localVideoView, FaBuZhiBoActivity.this);
                    return focusManager.onTouch(motionEvent);
                }
                return false;
            }
        });

        mRtSdk.setAsHardEncode(true);

        // Starts the init chain: RtComp reports back through onInited, which hands rtParam to
        // mRtSdk.initWithParam, and onInit then joins.
        action = new RtComp(this.getApplicationContext(), this);
        action.initWithGensee(DemoConfig.getIns().getInitParam());
        defbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.empty_white_bg);
        docView.showFillView();
        docView.setBackgroundColor(Color.GRAY);
        docView.setOnDocViewClickedListener(new OnDocViewEventListener() {

            @Override
            public boolean onSingleClicked(IGSDocView arg0) {
                T.log("onSingleClicked arg0:" + arg0);
                VideoDocAnimConfig.getInstance().clickSmallView(fl_docview);
                return true;
            }

            @Override
            public boolean onDoubleClicked(IGSDocView docView) {
                GenseeLog.d(TAG, "onDoubleClicked ");
                Log.d(TAG, "onDoubleClicked");
                if (((GSDocView) docView).getShowMode() != 1) {
                    docView.showFillView();
                } else {
                    docView.showAdaptView();
                }

                return true;
            }


            @Override
            public boolean onEndHDirection(IGSDocView docView, int type, int eventType) {
                T.log("onEndHDirection+type:" + type + " eventType:" + eventType);

                // A horizontal swipe-end event goes to the current document's previous page for
                // type 1 or its next page for type 2, both only for eventType 2. Returning false
                // leaves the event to docView.
                if (type == 1 && eventType == 2) {

                    iDocModule = mRtSdk.getDocModule();

                    pduDocs = iDocModule.getDocs();

                    T.log("pduDocs size:" + pduDocs.size());

                    mPduDoc = iDocModule.getCurrentDoc();

                    if (mPduDoc != null) {
                        iDocModule.gotoPage(mPduDoc.getPrePage(), true, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                T.log("boolean:" + b + " String:" + s);
                            }
                        });
                    } else {
                        T.log("mPduDoc==null");
                    }

                }

                if (type == 2 && eventType == 2) {

                    iDocModule = mRtSdk.getDocModule();

                    pduDocs = iDocModule.getDocs();

                    mPduDoc = iDocModule.getCurrentDoc();
                    if (mPduDoc != null) {
                        iDocModule.gotoPage(mPduDoc.getNextPage(), true, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                T.log("boolean:" + b + " String:" + s);
                            }
                        });
                    } else {
                        T.log("mPduDoc==null");
                    }

                }
                return false;
            }
        });


        ll_guide_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_guide_swipe.setVisibility(View.GONE);
            }
        });
        chooseDocColorAdapter = new ChooseDocColorAdapter(this);
        rv_choose_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_choose_color.setAdapter(chooseDocColorAdapter);


        // Each colour chip sets the pen colour straight on docView.
        chooseDocColorAdapter.setOnClickListener(new ChooseDocColorAdapter.OnClickListener() {
            @Override
            public void onClick(int color, int position) {
                docView.setPaintColor(color);
            }
        });


        // Item actions in the test list call the matching SDK vote method. The resulting state
        // changes come back through the vote callbacks and handler, not from here.
        landScapeLiveFragment.setonFragment05ItemClickListener(new LandScapeLiveTestFragment.onFragment05ItemClickListener() {
            @Override
            public void delete(VoteGroup voteGroup, int position) {
                T.log("setonFragment05ItemClickListener delete");
                mRtSdk.voteDel(voteGroup.getM_strId(), null);
            }

            @Override
            public void release(VoteGroup voteGroup, int position) {
                mRtSdk.votePublish(voteGroup.getM_strId(), false, null);
            }

            @Override
            public void result(VoteGroup voteGroup, int position) {
                mRtSdk.votePublishResult(voteGroup.getM_strId(), null);
            }

            @Override
            public void look(VoteGroup voteGroup, int position) {
                final VoteQueryLandScapeFragement voteQueryLandScapeFragement = new VoteQueryLandScapeFragement(voteGroup);
                voteQueryLandScapeFragement.show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void deadline(VoteGroup voteGroup, int position) {
                mRtSdk.voteDeadline(voteGroup.getM_strId(), null);
            }
        });


        optionsPickerView = new OptionsPickerView<>(this);
        // Opens page 0 of the document at the chosen index. pduDocs is the list filled when the
        // picker was populated.
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                PduDoc pduDoc = pduDocs.get(options1);
                List<PduPage> pages = pduDoc.getPages();
                setGoToPage(pages.get(0));
            }
        });


        tinyWindowMap = new HashMap<Long, FloatWindow>();
        studentAdapter = new FaBuLandScapeStudentAdapter(this, mRtSdk);
        rv_cankeshisheng.setLayoutManager(new LinearLayoutManager(this));
        rv_cankeshisheng.setAdapter(studentAdapter);
        /***************  bullet information   **************/
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLines = new HashMap<Integer, Integer>();
        maxLines.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setMaximumLines(maxLines)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);

        inflater = getLayoutInflater();

        qaQuestionList = new ArrayList<QaQuestion>();
        // The parser returns an empty set, so every danmaku is added live by addDanmaku. Playback
        // starts in the prepared callback, once the view is ready.
        mParser = new BaseDanmakuParser() {

            @Override
            protected Danmakus parse() {
                return new Danmakus();
            }
        };
        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                mDanmakuView.start();
            }
        });
        mDanmakuView.prepare(mParser, danmakuContext);
        mDanmakuView.showFPS(false);
        mDanmakuView.enableDanmakuDrawingCache(true);
        fastLivingChatAdapter = new LandScapeLivingChatAdapter(this);
        lv_chat.setAdapter(fastLivingChatAdapter);

        // The screen-share window params and control layout are built on API 21 and above. Below
        // that, both desktop sharing and smart pen entries are hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            // 创建桌面共享窗口
            createAsWindowManager();
            createAsDesktopLayout();
        } else {
            ll_zhuomiangongxiang.setVisibility(View.GONE);
            ll_zhihuibi.setVisibility(View.GONE);
        }

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mScreenWidth = metric.widthPixels;

        mScreenHeight = metric.heightPixels;
        // Sets DrawerLayout's private mMinDrawerMargin by reflection to half the screen width, so
        // the drawer is at most half the screen wide. Example: 1920 px wide gives a 960 px margin.
        // Any failure leaves the default margin.
        try {
            Field mMinDrawerMargin = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMargin.setAccessible(true);
            int minDrawerMargin = mScreenWidth / 2;
            T.log("minDrawerMargin:" + minDrawerMargin);
            mMinDrawerMargin.set(drawer_layout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No scrim. The placeholder view fades in with slideOffset (0 closed to 1 open), and each
        // opening reloads the participant list.
        drawer_layout.setScrimColor(Color.TRANSPARENT);
        drawer_layout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), Gravity.RIGHT);
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                view_cankeshisheng_placeholder.setAlpha(slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                refreshUserList();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void OnUpgradeNotify(String string) {
    }

    @Override
    public void onInited(String rtParam) {
        // Stores the parameter for a later retry in onJoin and starts SDK init, which reports
        // through onInit.
        this.rtParam = rtParam;
        mRtSdk.initWithParam("", rtParam, this);
    }

    @Override
    public void onInit(boolean inited) {
        GenseeLog.d(TAG, "OnInit = " + inited);
        if (inited) {
            mRtSdk.setGSDocViewGx(docView);
            mRtSdk.setLocalVideoView(localVideoView);
            mRtSdk.setVideoCallBack(this);
            mRtSdk.setAudioCallback(this);
            mRtSdk.setAsCallBack(this);
            mRtSdk.setDocCallback(this);
            mRtSdk.setVoteCallback(this);
            mRtSdk.setChatCallback(this);
            mRtSdk.setQACallback(this);
            mRtSdk.join(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    GenseeLog.i("join ret = " + ret);
                    if (!ret) {
                        FaBuZhiBoActivity.this
                                .toast("加入失败");
                    }
                }
            });
        }
    }

    /**
     * Thin wrapper so the join-retry path and release() share one SDK release call.
     */
    private void release(OnTaskRet onTaskRet) {
        mRtSdk.release(onTaskRet);
    }

    @Override
    public void onJoin(boolean ret) {
        if (!ret) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean result, int id, String desc) {
                    if (rtParam != null) {
                        mRtSdk.initWithParam("", rtParam,
                                FaBuZhiBoActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Posts the toast to the UI thread so SDK callbacks can call it from any thread.
     */
    private void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onErr(int errType) {// 错误回调
        switch (errType) {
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
            case 0:
                toast("直播间不存在");
                break;
            case 4:
                toast("口令错误");
                break;
            default:
                if (errType == 6) {
                    toast("课堂已过期");
                    break;
                }
                toast("初始化错误，错误码："
                        + errType + ",请查对");
                break;

        }
    }

    /**
     * Id of the remote user whose video is active, or 0 when none. Only onVideoActived changes it.
     */
    private long activeId = 0;

    @Override
    public void onRoomJoin(int ret, UserInfo self, boolean audioOpened) {
        GenseeLog.e(TAG, "onRoomJoin = " + ret + " self " + self);
        switch (ret) {
            case 0:

                this.self = self;
                toast("加入成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRtSdk.videoOpenCamera(new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean result, int id, String desc) {
                                if (result) {
                                    isVideoOpened = true;
                                    T.log("打开本地视频成功");
                                } else {
                                    toast("打开本地视频失败");
                                }
                            }
                        })) {
                            toast("打开本地视频失败");
                        }
                        if (!mRtSdk.audioOpenMic(new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean result, int id, String desc) {
                                if (result) {
                                    isMicOpened = true;
                                    T.log("打开mic成功");
                                } else {
                                    toast("打开mic失败");
                                }
                            }
                        })) {
                            toast("打开mic失败");
                        }
                        mRtSdk.roomPublish(State.S_RUNNING.getValue(), null);
                        if (!TextUtils.isEmpty(ShapApp.get(ShapApp.KEY_ZHIBO_AUTO_VOD))) {
                            isRecordOpened = false;
                            ll_menu_switch_vod();
                        }
                        cm_timer.start();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                localVideoView.doCameraSwitch();
                            }
                        }, 3000);
                    }
                });
                break;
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
            case 5:
                toast("音频编码不匹配");
                break;
            default:
                break;
        }
        if (ret != 0) {
            release();
        }

    }

    /**
     * self is cleared first, so exitThing no longer treats the session as joined. The SDK is then
     * released and the activity finishes on the UI thread from the release callback.
     */
    private void release() {
        self = null;
        release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean result, int id, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FaBuZhiBoActivity.this.finish();
                    }
                });

            }
        });
    }

    private String userName = "";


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

    @Override
    public void onRoomUserJoin(final UserInfo userInfo) {
        if (userInfo != null) {
            GenseeLog.d(TAG, "onRoomUserJoin " + userInfo);
            userName = userInfo.getName();
            if (userInfo.getId() != self.getId()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserList();
                    }
                });
            }
            toast(userName + ":" + "已加入");
        }
    }

    @Override
    public void onRoomUserLeave(final UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.getId() != self.getId()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserList();
                        removeHandUpUser(userInfo.getId());
                        removeTargetUserFloatWindow(userInfo.getId());
                        getHandUpUserSize();
                    }
                });
            }
            toast(userInfo.getName() + ":" + "已离开");
        }
    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onRoomPublish(State state) {
        T.log("onRoomPublish:" + state.getValue());
    }

    @Override
    public void onRoomLock(boolean b) {

    }

    @Override
    public void onRoomBroadcastMsg(String s) {

    }

    @Override
    public void onLottery(byte b, String s) {

    }

    @Override
    public void onRoomData(String s, long l) {

    }

    @Override
    public void onRoomRecord(State state) {
        isRecorded = true;
        if (state.getValue() == State.S_RUNNING.getValue()) {
            T.log("开始录制视频了");
        }
        T.log("onRoomRecord:" + state.getValue());
    }

    @Override
    public void onRoomRollcall(int i) {

    }

    @Override
    public void onRoomRollcallAck(final long l) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addRoomCallUserId(l);
            }
        });
    }

    @Override
    public void onRoomHandup(final long l, String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addHandUpUser(l);
            }
        });
    }

    @Override
    public void onRoomHanddown(final long l) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeHandUpUser(l);
                getHandUpUserSize();
            }
        });
    }

    @Override
    public void onRoomPhoneCallingStatus(String s, int i, int i1) {

    }

    @Override
    public void onRoomPhoneServiceStatus(boolean b) {

    }

    @Override
    public void onNetworkReport(final byte b) {
        T.log("网络质量通知:" + b);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (b < 50) {
                    iv_network.setImageResource(R.drawable.network_state_low);
                } else if (b >= 50 && b < 80) {
                    iv_network.setImageResource(R.drawable.network_state_middle);
                } else if (b >= 80) {
                    iv_network.setImageResource(R.drawable.network_state_high);
                }
            }
        });

    }

    @Override
    public void onNetworkBandwidth(final int sendBytes, final int recvBytes) {
        T.log("发送带宽:" + sendBytes + " 接收带宽:" + recvBytes);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_daikuan.setText((sendBytes / 1024) + "kb" + "/" + (recvBytes / 1024) + "kb");
            }
        });
    }

    @Override
    public void onVieToAnswerFirstStart(int i, int i1) {

    }

    @Override
    public void onVieToAnswerFirstSubmit(long l, String s) {

    }

    @Override
    public void onVieToAnswerFirstEnd() {

    }

    @Override
    public void onVideoDisplay(UserInfo userInfo) {

    }

    @Override
    public void onVideoUndisplay(long l) {
    }

    List<QaQuestion> qaQuestionList;

    @Override
    public void onQaQuestion(QaQuestion qaQuestion, int delOrAdd) {
        if (1 == delOrAdd || 0 == delOrAdd) {
            counts++;
            String strQuestionId = qaQuestion.getStrQuestionId();
            boolean bFind = false;
            int i;
            for (i = 0; i < qaQuestionList.size(); i++) {
                if (qaQuestionList.get(i).getStrQuestionId().equals(strQuestionId)) {
                    bFind = true;
                    break;
                }
            }
            if (bFind) {
                qaQuestionList.set(i, qaQuestion);
            } else {
                qaQuestionList.add(qaQuestion);
            }
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onQaSettingUpdate(boolean updateEvent, boolean showUserListEvent, boolean allOpenEvent) {

    }

    @Override
    public void onQaJoinConfirm(int code) {

    }

    @Override
    public void onAudioLevel(int audioLevel, long nodeId) {

    }

    @Override
    public void onAudioJoinConfirm(boolean ret) {

    }

    @Override
    public void onAudioSpeakerOpened() {

    }

    @Override
    public void onAudioSpeakerClosed() {

    }

    @Override
    public void onAudioMicOpened() {

    }

    @Override
    public void onAudioMicClosed() {

    }

    @Override
    public void onAudioMicAvailable(boolean has) {

    }

    @Override
    public void onAsBegin(long l) {

    }

    @Override
    public void onAsEnd() {

    }

    @Override
    public void onAsJoinConfirm(boolean ret) {

    }

    @Override
    public void onAsData(byte[] bytes, int i, int i1) {

    }

    @Override
    public void onVideoJoinConfirm(boolean result) {

    }

    @Override
    public void onVideoCameraOpened() {
        mRtSdk.videoActive(self.getId(), true, null);
    }

    @Override
    public void onVideoCameraClosed() {

    }

    @Override
    public void onVideoCameraAvailiable(boolean has) {

    }

    @Override
    public void onVideoLeave(long l) {
        T.log("onVideoLeave:" + l);
        if (USERID_HUABAN == l) {
            mRtSdk.unDisplayVideo(l, null);
        }
        mRtSdk.unDisplayVideo(l, null);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDesk(l);
            }
        });
    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        long userId = userInfo.getId();
        T.log("onVideoJoin:" + userId);

        if (USERID_HUABAN == userId) {
            mRtSdk.displayVideo(userId, null);
        }
        mRtSdk.displayVideo(userId, null);
    }


    @Override
    public void onVotePostUrl(String s, long l) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {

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
    public void onSettingSet(String s, int i) {

    }

    @Override
    public void onSettingSet(String s, String s1) {

    }

    @Override
    public void onFreeMode(boolean b) {

    }

    @Override
    public void onCardPublish(Card card) {

    }

    @Override
    public void onCardSubmit(long l, int[] ints) {

    }

    @Override
    public void onCardResultPublish(int i, int i1, int[] ints, int[] ints1) {

    }

    @Override
    public void onCardEnd() {

    }

    @Override
    public void onVoteJoinConfirm(boolean b) {

    }

    @Override
    public void onDocJoinConfirm(boolean b) {
        T.log("onDocJoinConfirm,b:" + b);
    }

    @Override
    public void onDocPageSize(int i, int i1) {
        T.log("onDocPageSize,i:" + i + " i1:" + i1);
    }

    @Override
    public Context onGetContext() {
        return FaBuZhiBoActivity.this;
    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    /**
     * Replaces the adapter's data with a fresh SDK snapshot of all users. It does nothing until
     * initData has created studentAdapter.
     */
    public void refreshUserList() {
        if (studentAdapter != null) {
            mlList = mRtSdk.getAllUsers();
            studentAdapter.setData(mlList);
        }
    }

    @OnClick(R.id.cm_timer)
    void cm_timer() {

    }

    @OnClick(R.id.tv_drawer_top)
    void tv_drawer_top() {
        drawer_layout.closeDrawers();
    }

    @OnClick(R.id.locVideo)
    void locVideo() {
        T.log("点击了locVideo");
        ll_bottom_container.setVisibility(View.GONE);
        docView.setCtrlMode(CtrlMode.SIGHT);
        tv_open_close_huaban.setText("打开涂鸦");
        VideoDocAnimConfig.getInstance().clickSmallView(localVideoView);
    }


    /**
     * Builds one floating video window for a user and registers it in tinyWindowMap before adding
     * it to the screen.
     */
    private void createWindowManager(long userId) {
        final FloatWindow floatWindow = new FloatWindow();
        floatWindow.setUserId(userId);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatWindow.setWindowManager(windowManager);
        final WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
        // The window type depends on the overlay permission and the API level. On API 26 and
        // above, type 2038 replaces whichever type was chosen before.
        if (isFloatWindowOpAllowed(this)) {
            layout.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                layout.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layout.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            layout.type = 2038;
        }
        layout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // New windows go into a three-row grid from the current map size. Example: with 4 windows
        // already open (size 4), x = 4/3*160dp = 160dp and y = 4%3*120dp = 120dp, so the fifth
        // window sits in column 1, row 1.
        layout.x = tinyWindowMap.size() / 3 * DensityUtil.dip2px(160);
        layout.y = tinyWindowMap.size() % 3 * DensityUtil.dip2px(120);
        layout.gravity = Gravity.TOP | Gravity.LEFT;
        layout.token = this.getWindow().getDecorView().getWindowToken();
        layout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DesktopLayout desktopLayout = new DesktopLayout(this);
        floatWindow.setDesktopLayout(desktopLayout);
        GSVideoView videoView = desktopLayout.getGsVideoView();
        videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        floatWindow.setVideoView(videoView);
        // Dragging keeps the finger's offset from the window corner, taken at ACTION_DOWN, and
        // moves the window to raw position minus that offset on move and up. Returning true
        // consumes every touch.
        desktopLayout.setOnTouchListener(new View.OnTouchListener() {
            float mTouchStartX;
            float mTouchStartY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                floatWindow.setX(event.getRawX());
                floatWindow.setY(event.getRawY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX
                                + "====startY" + mTouchStartY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layout.x = (int) (floatWindow.getX() - mTouchStartX);
                        layout.y = (int) (floatWindow.getY() - mTouchStartY);
                        windowManager.updateViewLayout(view, layout);
                        break;
                    case MotionEvent.ACTION_UP:
                        layout.x = (int) (floatWindow.getX() - mTouchStartX);
                        layout.y = (int) (floatWindow.getY() - mTouchStartY);
                        windowManager.updateViewLayout(view, layout);
                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                return true;
            }
        });
        tinyWindowMap.put(userId, floatWindow);
        windowManager.addView(desktopLayout, layout);
    }

    /**
     * The chosen document is taken from DocBeanTemp, not from the intent. The waiting dialog opens
     * after the remote-open callback and is closed by onDocOpened. The coupon for the bill comes
     * back under request 88.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 88: the coupon picked for the room's bill (BanlanceFastLivingDialog), as MeetingPublishActivity takes it
        if (resultCode == RESULT_OK && requestCode == 88) {
            fastLivingDialog.setPriceAndCoupon(data.getStringExtra("couponId"), data.getStringExtra("price"));
        }
        if (resultCode == RESULT_OK && requestCode == SEL_DOC) {
            DocBean docBean = DocBeanTemp.getInstance().getDocBean();
            IDocModule iDocModule = mRtSdk.getDocModule();
            T.log("docBean.getPath():" + docBean.getPath());
            iDocModule.docRemoteOpen(docBean.getPath(), docBean.getName(), new OnTaskRet() {
                @Override
                public void onTaskRet(boolean arg0, int arg1, String arg2) {
                    T.log("上传回调回来了,b:" + arg0 + " i:" + arg1 + " s:" + arg2);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showWenDangDialog();
                            T.show("正在加载文档，请稍等...");
                        }
                    });
                }
            });
        }
    }

    /**
     * These helpers forward to studentAdapter and need initData to have created it.
     */
    public void removeHandUpUser(long userId) {
        studentAdapter.removeHandUp(userId);
    }

    public void addRoomCallUserId(long userId) {
        studentAdapter.addRoomCallUserId(userId);
    }

    public void clearRoomCallUserInfo() {
        studentAdapter.clearRoomCallUserInfo();
    }

    public void addHandUpUser(long userId) {
        studentAdapter.addHandUp(userId);
    }

    public int getHandUpUserSize() {
        return studentAdapter.getHandupUserSize();
    }

    /**
     * Permission hooks for SYSTEM_ALERT_WINDOW in the PermissionsDispatcher annotation style. The
     * rationale dialog's buttons call proceed or cancel on the pending request.
     */
    @NeedsPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void startWindow() {
        T.log("已经获取到悬浮窗权限");
    }

    @OnShowRationale(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showRationalForCamera(final PermissionRequest request) {
        new MaterialDialog.Builder(this)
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
        T.show("拒绝悬浮窗权限将无法正常观看直播");
    }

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
                        getAppDetailSettingIntent();
                    }
                })
                .show();
    }

    /**
     * On API 9 and above, opens the standard application-details settings for this package. Older
     * levels use the legacy InstalledAppDetails activity. NEW_TASK is added to the intent before
     * either branch.
     */
    private void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @Override
    public void onCameraPermission() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ContextCompat.checkSelfPermission(FaBuZhiBoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FaBuZhiBoActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                }
            }
        });
    }


    /**
     * On API 19 and above, asks AppOpsManager about op 24. Below that, it tests one bit of the
     * application flags: the mask and the value compared against are the same number, so the
     * result is true exactly when that bit is set.
     */
    public boolean isFloatWindowOpAllowed(Context context) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW
        } else {
            if ((context.getApplicationInfo().flags & 0x8000000) == 134217728) {
                return true;
            } else {
                return false;
            }
        }
    }

    @TargetApi(19)
    public boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class<?> spClazz = Class.forName(manager.getClass().getName());
                Method method = spClazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                GenseeLog.e(TAG, " checkOp property: " + property);
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            GenseeLog.e(TAG, "Below API 19 cannot invoke!");
            return false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeView();
        EventBus.getDefault().unregister(this);
        VideoDocAnimConfig.getInstance().clear();
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        localVideoView.release();
        T.log("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        T.log("onPause");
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

    /**
     * 删除对应的用户悬浮窗
     *
     * @param userId
     */
    public void removeTargetUserFloatWindow(long userId) {
        if (tinyWindowMap.size() > 0) {
            Set<Map.Entry<Long, FloatWindow>> entries = tinyWindowMap.entrySet();
            Iterator<Map.Entry<Long, FloatWindow>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, FloatWindow> next = iterator.next();
                FloatWindow value = next.getValue();
                if (value.getUserId() == userId) {
                    value.getWindowManager().removeViewImmediate(value.getDesktopLayout());
                    iterator.remove();
                    return;
                }
            }
        }
    }


    /**
     * Reserved user id compared in onVideoDataRender, onVideoLeave and onVideoJoin. Frames from
     * this id never reach a floating window.
     */
    private static final long USERID_HUABAN = 9151314442816847872L;


    /**
     * 用户被挤下线
     */
    @Subscribe
    public void onAcountConflictEvent(AcountConflictEvent event) {
        exitThing(false);
    }

    /**
     * 退出对话框的选项
     */
    String[] exitItem = new String[]{"离开课堂,但不结束讲课", "确认结束讲课"};

    @Override
    public void onBackPressed() {

        if (isKeChengMode) {
            showExitDialog();
        } else {
            exitLivingDialog = new ExitLivingDialog(this, livingClass);
            exitLivingDialog.show();
            exitLivingDialog.setOnEndClickListener(new ExitLivingDialog.OnEndClickListener() {
                @Override
                public void onEndClick() {
                    T.log("exitLivingFragment onEndClick");
                    fastLivingDialog = new BanlanceFastLivingDialog(FaBuZhiBoActivity.this);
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

    ExitLivingDialog exitLivingDialog;

    private void showExitDialog() {
        // Item 0 posts JieKeEvent code 1 and item 1 posts code 3, both with clickPosition and the
        // current time as yyyy-MM-dd HH:mm:ss, before calling exitThing with false or true.
        new MaterialDialog.Builder(this)
                .title("您是本次教学的教师,退出当前界面将结束本次教学！")
                .items(exitItem)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        if (which == 0) {
                            EventBus.getDefault().post(new JieKeEvent(1, clickPosition, simpleDateFormat.format(new Date())));
                            exitThing(false);
                        }
                        if (which == 1) {
                            EventBus.getDefault().post(new JieKeEvent(3, clickPosition, simpleDateFormat.format(new Date())));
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
     * Tears down in order: release the danmaku view, request stop recording, show a progress
     * dialog and detach RtComp's callback so it no longer reaches this activity. If self is null
     * the SDK is released and the back navigation runs. If the fragment back stack holds more than
     * two entries it only goes back. Otherwise FinishLivingEvent is posted and the room is left.
     */
    private void exitThing(boolean shouldExitLiving) {
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        mRtSdk.roomRecord(State.S_STOPPED.getValue(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                if (b) {
                    T.log("停止录制成功:" + s);
                } else {
                    T.log("停止录制失败:" + s);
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
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 2) {
            customProgressDialog.dismiss();
            super.onBackPressed();
            return;
        }
        EventBus.getDefault().post(new FinishLivingEvent("success"));
        leaveCast(shouldExitLiving);
    }


    /**
     * The boolean decides whether leaving also ends the class. The progress dialog closes in the
     * leave callback, and onRoomLeave then releases the SDK and finishes.
     */
    private void leaveCast(boolean shouldExitLiving) {
        mRtSdk.leave(shouldExitLiving, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
            }
        });
    }


    /**
     * On confirm, posts to handler: starts screen sharing, adds the share control window with
     * mLayout and sets isAsPlaying.
     */
    private void showStartAsDialog() {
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
                                mRtSdk.asBegin(FaBuZhiBoActivity.this);
                                mRtSdk.asAddFloatWindowView(desktopAsBeginLayout, mLayout);
                                isAsPlaying = true;
                            }
                        });
                    }
                })
                .show();
    }

    private DesktopAsBeginLayout desktopAsBeginLayout;


    /**
     * Same window-type rules as createWindowManager. Starts at x from T.getWidthPixel and y 320dp,
     * top-left gravity, not focusable, sized to content.
     */
    private void createAsWindowManager() {
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mLayout = new WindowManager.LayoutParams();
        if (isFloatWindowOpAllowed(this)) {
            mLayout.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                mLayout.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                mLayout.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            mLayout.type = 2038;
        }
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayout.x = T.getWidthPixel(FaBuZhiBoActivity.this);
        mLayout.y = DensityUtil.dip2px(320);
        mLayout.gravity = Gravity.TOP | Gravity.LEFT;
        mLayout.token = this.getWindow().getDecorView().getWindowToken();
        mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The control layout gets mRtSdk and the value isMicOpened has at the time of this call, which
     * happens in initData before the room is joined.
     */
    private void createAsDesktopLayout() {
        desktopAsBeginLayout = new DesktopAsBeginLayout(this, mRtSdk, isMicOpened);
        desktopAsBeginLayout.setOnTouchListener(new View.OnTouchListener() {
            float mTouchStartX;
            float mTouchStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches are tracked in raw screen coordinates, with y shifted by top. The window
                // moves to the raw point minus the offset recorded at ACTION_DOWN.
                x = event.getRawX();
                y = event.getRawY() - top;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX
                                + "====startY" + mTouchStartY);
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
     * Last raw touch point of the share control drag, kept in fields, and the vertical offset the
     * drag subtracts.
     */
    float x;
    float y;

    int top;

    /**
     * Adds one right-to-left danmaku, skipped if the factory gives null or the view has been
     * released. HTML tags are stripped, and the item is timed 1200 ms after the view's current
     * time. Text size is 25 × (density − 0.6). Example: density 2.0 gives 35 and density 3.0 gives
     * 60.
     */
    private void addDanmaku(String currentMsg, boolean islive) {
        BaseDanmaku danmaku = this.danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            T.log("addDanmaku  danmaku == null || mDanmakuView == null");
            return;
        }
        T.log("发送了弹幕:" + currentMsg);
        currentMsg = HTMLUtil.delHTMLTag(currentMsg);
        T.log("发送了弹幕,过滤后:" + currentMsg);
        danmaku.text = currentMsg;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = islive;
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
        danmaku.textSize = 25 * (mParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = Color.WHITE;
        mDanmakuView.addDanmaku(danmaku);
    }

}
