/*
 * Bottom sheet that lists the users of a live room read from RtSdk and manages small floating
 * video windows, at most one per user id, laid over the host activity through the WindowManager.
 * setupDialog inflates and binds the layout, then calls init, which registers with EventBus,
 * creates the adapter and the window map, and loads the user list. The desk methods add and remove
 * windows while tinyWindowMap tracks them, and onReceiveFrame routes each video frame to the
 * window of its user id. onDestroy removes the remaining windows and unregisters from EventBus.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.FaBuLandScapeStudentAdapter;
import com.hyphenate.homeland_education.bean.AcountConflictEvent;
import com.hyphenate.homeland_education.bean.FloatWindow;
import com.hyphenate.homeland_education.service.DesktopLayout;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class LandScapeLiveStudentsFragment extends BottomSheetDialogFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    HashMap<Long, FloatWindow> tinyWindowMap;//floating video windows by user id

    private RtSdk mRtSdk;
    private List<UserInfo> mlList;
    /**
     * Set in setupDialog only when the sheet's container uses a BottomSheetBehavior; it stays null
     * otherwise.
     */
    BottomSheetBehavior mBottomSheetBehavior;
    FaBuLandScapeStudentAdapter adapter;

    public LandScapeLiveStudentsFragment(RtSdk mRtSdk) {
        this.mRtSdk = mRtSdk;
    }

    public LandScapeLiveStudentsFragment() {
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View root = View.inflate(getContext(), R.layout.landscape_live_student_fragment, null);

        dialog.setContentView(root);
        // Binding must come before init, which uses recyclerview and swipe_layout.
        ButterKnife.bind(this, root);
        init();
        // root's parent is the sheet container only after setContentView, and that container's
        // CoordinatorLayout params carry the behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) root.getParent()).getLayoutParams();


        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            mBottomSheetBehavior = ((BottomSheetBehavior) behavior);
            mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {


                }
            });

            // Waits for the first layout pass because the measured height is 0 before root is
            // measured. The listener removes itself, so the peek height is set once; for example,
            // content 600 px tall gives a peek height of 600 and the sheet opens showing all of
            // it.
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = root.getMeasuredHeight();//peek at the full content height
                    mBottomSheetBehavior.setPeekHeight(height);

                }
            });
        }


    }


    @OnClick(R.id.iv_close)
    void iv_close() {
        dismiss();

    }

    private void init() {
        // Paired with the unregister call in onDestroy; onAcountConflictEvent receives events only
        // while registered.
        EventBus.getDefault().register(this);
        adapter = new FaBuLandScapeStudentAdapter(getActivity(), mRtSdk);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        refreshUserList();
        // The list is reloaded synchronously inside the callback, so the spinner is turned off
        // right after.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshUserList();
                swipe_layout.setRefreshing(false);


            }
        });
        // tinyWindowMap is created only here, so the window methods below expect setupDialog to
        // have run.
        tinyWindowMap = new HashMap<>();

    }

    public void refreshUserList() {
        // A null adapter means init has not run yet, so the call does nothing; otherwise the list
        // is read again from the SDK and replaces the adapter's data.
        if (adapter != null) {
            mlList = mRtSdk.getAllUsers();
            adapter.setData(mlList);
        }

    }

    int top;

    /**
     * Builds a FloatWindow for userId, shows its DesktopLayout as a separate window and records it
     * in tinyWindowMap until one of the removal methods detaches it.
     */
    private void createWindowManager(long userId) {
        final FloatWindow floatWindow = new FloatWindow();
        floatWindow.setUserId(userId);
        final WindowManager mWindowManager = (WindowManager) getActivity()
                .getSystemService(getActivity().WINDOW_SERVICE);
        floatWindow.setWindowManager(mWindowManager);

        final WindowManager.LayoutParams mLayout = new WindowManager.LayoutParams();
        mLayout.type = WindowManager.LayoutParams.TYPE_PHONE;
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The starting slot fills columns of three, based on how many windows are already open.
        // With 4 open, x is 4 / 3 = 1 times dip2px(160) and y is 4 % 3 = 1 times dip2px(120), so
        // the fifth window opens in the second column, second row.
        mLayout.x = tinyWindowMap.size() / 3 * DensityUtil.dip2px(160);
        mLayout.y = tinyWindowMap.size() % 3 * DensityUtil.dip2px(120);
        mLayout.gravity = Gravity.LEFT | Gravity.TOP;
        mLayout.token = getActivity().getWindow().getDecorView().getWindowToken();
        mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //自定义浮动窗口View
        final DesktopLayout layout = new DesktopLayout(getActivity());
        floatWindow.setDesktopLayout(layout);
        GSVideoView gsVideoView = layout.getGsVideoView();
        floatWindow.setVideoView(gsVideoView);
        gsVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);

        // Dragging keeps the grab point under the finger: ACTION_DOWN records the touch offset
        // inside the view, and MOVE and UP place the window at the raw screen position minus that
        // offset. Touching at (20, 30) inside the view and moving to raw (300, 400) puts the
        // window at (280, 370).
        layout.setOnTouchListener(new View.OnTouchListener() {
            float mTouchStartX, mTouchStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                floatWindow.setX(event.getRawX());
                floatWindow.setY(event.getRawY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mLayout.x = (int) (floatWindow.getX() - mTouchStartX);
                        mLayout.y = (int) (floatWindow.getY() - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        break;
                    case MotionEvent.ACTION_UP:
                        mLayout.x = (int) (floatWindow.getX() - mTouchStartX);
                        mLayout.y = (int) (floatWindow.getY() - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                // Returning true consumes every touch, which is needed to keep receiving MOVE and
                // UP after DOWN.
                return true;
            }
        });


        // showDesk opens at most one window per userId, so this entry is the user's only window.
        tinyWindowMap.put(userId, floatWindow);
        mWindowManager.addView(layout, mLayout);
    }

    /**
     * A user that already has a window is ignored, so repeated calls never stack windows for the
     * same id.
     */
    public void showDesk(long userId) {
        if (tinyWindowMap.containsKey(userId)) {
            return;
        }
        createWindowManager(userId);
    }

    /**
     * Looks the window up by key; the view is detached before the entry is dropped, and an unknown
     * id only reaches the else branch.
     */
    public void closeDesk(long userId) {
        FloatWindow floatWindow = tinyWindowMap.get(userId);
        if (floatWindow != null) {
            floatWindow.getWindowManager().removeViewImmediate(floatWindow.getDesktopLayout());
            tinyWindowMap.remove(userId);
        } else T.log("closeDesk floatWindow=null");

    }

    /**
     * Detaches every floating window and empties the map. iterator.remove is used because calling
     * tinyWindowMap.remove inside the loop would throw ConcurrentModificationException.
     */
    public void removeView() {
        if (tinyWindowMap.size() > 0) {
            Iterator<Map.Entry<Long, FloatWindow>> iterator = tinyWindowMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, FloatWindow> floatWindowEntry = iterator.next();
                FloatWindow floatWindow = floatWindowEntry.getValue();
                floatWindow.getWindowManager().removeViewImmediate(floatWindow.getDesktopLayout());
                iterator.remove();
            }
        } else T.log("tinyWindowMap size==0");

    }

    /**
     * Passes data, r and g unchanged to the GSVideoView of the window whose user id is id. Frames
     * for users without a window, or frames that arrive before init, are dropped.
     */
    public void onReceiveFrame(byte[] data, int r, int g, long id) {
        if (tinyWindowMap != null) {
            FloatWindow floatWindow = tinyWindowMap.get(id);
            if (floatWindow != null) {

                floatWindow.getVideoView().onReceiveFrame(data, r, g);
            }
        }

    }

    /**
     * Delegates to the adapter that init creates; this and the hand-up and room-call methods below
     * need init to have run.
     */
    public void addHandUpUser(long userId) {
        adapter.addHandUp(userId);
    }

    public void removeHandUpUser(long userId) {
        adapter.removeHandUp(userId);
    }

    public int getHandUpUserSize() {
        return adapter.getHandupUserSize();
    }


    public void addRoomCallUserId(long userId) {
        adapter.addRoomCallUserId(userId);
    }

    public void clearRoomCallUserInfo() {
        adapter.clearRoomCallUserInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The floating windows are added to the WindowManager directly, so they are removed here
        // rather than with the dialog.
        removeView();
        EventBus.getDefault().unregister(this);
        T.log("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        T.log("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        T.log("onResume");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        T.log("onCreateView");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unlike closeDesk, this matches on each FloatWindow's own userId rather than the map key, and
     * stops at the first match. The two agree because createWindowManager stores the same id in
     * both.
     */
    public void removeTargetUserFloatWindow(long userId) {
        if (tinyWindowMap.size() > 0) {
            Iterator<Map.Entry<Long, FloatWindow>> iterator = tinyWindowMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, FloatWindow> floatWindowEntry = iterator.next();
                FloatWindow floatWindow = floatWindowEntry.getValue();
                if ((floatWindow.getUserId() == userId)) {
                    floatWindow.getWindowManager().removeViewImmediate(floatWindow.getDesktopLayout());

                    iterator.remove();
                    return;
                }


            }
        }
    }

    @Subscribe
    public void onAcountConflictEvent(AcountConflictEvent event) {
        getActivity().finish();
    }

}
