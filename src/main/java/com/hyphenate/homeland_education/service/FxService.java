/*
 * Service that shows a draggable floating video window over other apps and joins a live room to
 * show one user's video in it. onCreate builds the window parameters and an RtSimpleImpl, starts
 * RtComp initialisation, then creates the DesktopLayout, binds its GSVideoView and adds it to the
 * window. When RtComp calls onInited, the service joins with the returned parameter. Join and
 * release results go through handler, and a successful join displays the video of the userId taken
 * from the start intent. Two presses within 300 ms remove the window and stop the service;
 * onDestroy leaves the room and removes the window if it is still shown.
 */
package com.hyphenate.homeland_education.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.gensee.net.RtComp;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.T;

/**
 * @Description:悬浮窗服务
 */

public class FxService extends Service implements RtComp.Callback {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayout;
    private DesktopLayout mDesktopLayout;

    /**
     * Read from the start intent's "userId" extra, 0 when absent; used only when a join succeeds.
     */
    long userId ;

    private GSVideoView videoView;
    private RtSimpleImpl simpleImpl;

    private RtComp comp;
    private UserInfo self;

    private static final String TAG = "FxService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        // Order matters: createDesktopLayout uses simpleImpl and mLayout, which
        // createWindowManager builds.
        createWindowManager();
        createDesktopLayout();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        T.log("service onstart");
        // The intent can be null when the system restarts the service, and userId then keeps its
        // previous value.
        if (intent != null) {
            userId = intent.getLongExtra("userId",0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The room is left before the window goes away; mDesktopLayout is null here if closeDesk
        // already removed it.
        leaveCast();
        if (mDesktopLayout != null) {
            mWindowManager.removeView(mDesktopLayout);
        }
    }

    private void showDesk() {
        mWindowManager.addView(mDesktopLayout, mLayout);
    }

    private void closeDesk() {
        mWindowManager.removeView(mDesktopLayout);
        // 已移除，避免 onDestroy 再次移除
        mDesktopLayout = null;
        stopSelf();
    }

    /**
     * Raw screen touch position of the latest event; y has the top offset subtracted before it
     * becomes a window position.
     */
    float x;
    float y;
    int top;
    /**
     * Time of the previous ACTION_DOWN, used to detect a double press.
     */
    private long startTime;


    private void createDesktopLayout() {
        mDesktopLayout = new DesktopLayout(this);
        videoView = mDesktopLayout.getGsVideoView();
        // simpleImpl exists here only because createWindowManager ran first; this call gives it
        // the real view.
        simpleImpl.setVideoView(videoView);

        mDesktopLayout.setOnTouchListener(new View.OnTouchListener() {
            float mTouchStartX;
            float mTouchStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                x = event.getRawX();
                y = event.getRawY() - top;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Offset of the finger inside the view. Subtracting it keeps the same spot
                        // under the finger while dragging: a touch at (20,10) with the finger at
                        // raw (300,500) places the window at (280,490).
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);

                        // 双击关闭悬浮窗
                        if(System.currentTimeMillis() - startTime<300){
                            closeDesk();
                        }
                        // Updated on every press, so each press is compared with the one before
                        // it.
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // With LEFT|TOP gravity, x and y are the window's distance from the
                        // screen's top-left corner.
                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        break;
                    case MotionEvent.ACTION_UP:
                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        // Clears the grab offset; the next ACTION_DOWN sets it again.
                        mTouchStartX = mTouchStartY = 0;

                        break;
                }
                // Consuming every event is what makes the MOVE and UP events reach this listener.
                return true;
            }
        });
        showDesk();
    }

    private void createWindowManager() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mLayout = new WindowManager.LayoutParams();
        // A system alert window is drawn above other apps, which needs the overlay permission.
        // FLAG_NOT_FOCUSABLE sends key input to the app behind it.
        mLayout.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayout.format = PixelFormat.RGBA_8888;
        mLayout.gravity = Gravity.LEFT | Gravity.TOP;
        mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;

        simpleImpl = new RtSimpleImpl() {
            @Override
            public Context onGetContext() {
                // The SDK gets the service's base context for its own work.
                return getBaseContext();
            }

            @Override
            protected void onVideoStart() {
                GenseeLog.d(TAG, "onVideoStart");
            }

            @Override
            protected void onVideoEnd() {
                GenseeLog.d(TAG, "onVideoEnd");
            }

            @Override
            public void onRoomJoin(int i, UserInfo userInfo, boolean b) {
                super.onRoomJoin(i, userInfo, b);
                // Keeps the joined user's info, then posts the result code as what 0 so handler
                // processes it on the handler's thread.
                self = userInfo;
                GenseeLog.d(TAG, "onRoomJoin");
                Message msg = new Message();
                msg.obj = i;
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onJoin(boolean b) {

            }

            @Override
            public void onRoomPublish(State state) {
                super.onRoomPublish(state);
            }

            @Override
            protected void onRelease(int code) {
                // Release codes go to handler as what 1.
                Message msg = new Message();
                msg.obj = code;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        simpleImpl.setVideoView(videoView);

        // Initialisation completes later through onInited with the room parameter, or through
        // onErr on failure.
        comp = new RtComp(getApplicationContext(), this);
        comp.initWithGensee(DemoConfig.getIns().getInitParam());

    }

    @Override
    public void onInited(String paramRt) {
        GenseeLog.d(TAG, "rtParam = " + paramRt);
        // Joins with an empty first argument and the parameter string supplied by RtComp.
        simpleImpl.joinWithParam("", paramRt);
    }

    /**
     * Bound to the main looper because the service is created there. what 0 carries a join result
     * and what 1 a release result. Only join code 0 acts, by toasting and displaying userId's
     * video; every other code is only turned into a logged message, and unknown codes fall to the
     * defaults.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                int resultCode = (int) msg.obj;
                String resultDesc;
                switch (resultCode) {
                    case 0:
                        T.show("您已加入成功");
                        simpleImpl.getRtSdk().displayVideo(userId,null);
                        resultDesc = null;
                        break;
                    case 1:
                        resultDesc = "加入失败，重试或联系管理员";
                        break;
                    case 2:
                        resultDesc = "直播间已被锁定";
                        break;
                    case 3:
                        resultDesc = "老师已经加入，请以其他身份加入";
                        break;
                    case 4:
                        resultDesc = "人数已满，联系管理员";
                        break;
                    case 5:
                        resultDesc = "编码不匹配";
                        break;
                    case 6://已经超过直播结束时间
                        resultDesc = "已经超过直播结束时间";
                        break;
                    default:
                        resultDesc = "其他结果码：" + resultCode + "联系管理员";
                }

                Log.e("test", "resultDesc:"+resultDesc);
            }

            if (msg.what == 1) {
                int stopCode = (int) msg.obj;
                String message = "已退出";
                switch (stopCode) {
                    case 0:
                        message = "您已经成功退出";
                        break;
                    case 1:
                        message = "您已被踢出";
                        break;
                    case 2:
                        message = "时间已过";
                        break;
                    case 3:
                        message = "直播间已经被关闭";
                        break;
                    default:
                        break;
                }

                Log.e("test", "message:"+message);
            }

        }
    };


    @Override
    public void onErr(int errCode) {
        Log.e("test", "加入失败");
    }

    private void leaveCast() {
        if (comp != null) {
            // The callback is cleared first so a late onInited or onErr cannot reach this service
            // after it leaves.
            comp.setCallback(null);
            comp = null;
        }
        // simpleImpl always exists here because onCreate builds it before anything can destroy the
        // service.
        simpleImpl.leave(false);
    }
}
