/*
 * Lists the room's users from the RtSdk in a pull-to-refresh list and manages one floating video
 * window per user id, each added directly to the WindowManager over the activity. showDesk builds
 * a window through createWindowManager and records it in tinyWindowMap under the user id.
 * onReceiveFrame routes video frames to the window for that id, and closeDesk,
 * removeTargetUserFloatWindow and removeView take windows back out. The hand-up and room-call
 * methods only forward to the adapter. init runs from onViewCreated and creates both the adapter
 * and tinyWindowMap, so it must run before any of these calls.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.PublishWithDoc04Adapter;
import com.hyphenate.homeland_education.bean.AcountConflictEvent;
import com.hyphenate.homeland_education.bean.FloatWindow;
import com.hyphenate.homeland_education.service.DesktopLayout;
import com.hyphenate.homeland_education.ui.PublishWithDocActivity;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The RtSdk comes in through the constructor instead of a Bundle, which the lint suppression
 * allows. With the no-argument constructor mRtSdk stays null until init finds it in the
 * activity, which refreshUserList and the adapter need.
 */
@SuppressLint("ValidFragment")
public class PublishWithDocFragment04 extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; init reads both views right after that.
     */
    @Bind(R.id.listview)
    ListView     listview;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    /**
     * Created anew by init each time the view is created. Until then refreshUserList does nothing,
     * and the hand-up and room-call methods need it non-null.
     */
    PublishWithDoc04Adapter adapter;
    private RtSdk  mRtSdk;
    /**
     * The last list fetched by refreshUserList and handed to the adapter.
     */
    private List<UserInfo> mlList;

    /**
     * Open floating windows by user id. The key always equals the FloatWindow's own userId,
     * because createWindowManager sets both from the same id. The map is created at the end of
     * init.
     */
    HashMap<Long, FloatWindow> tinyWindowMap;

    public PublishWithDocFragment04(RtSdk mRtSdk){
        this.mRtSdk = mRtSdk;
    }
    public PublishWithDocFragment04(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.publish_with_doc_fragment04,container,false);
        // Binds the fields before onViewCreated calls init, which uses listview and swipe_layout.
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Registered on the first view creation and unregistered only in onDestroy. EventBus throws
        // on a second register, so a recreated view skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Recreated by the system, the fragment finds the SDK in the activity.
        if (mRtSdk == null) {
            mRtSdk = ((PublishWithDocActivity) getActivity()).getrtSdk();
        }
        adapter = new PublishWithDoc04Adapter(getActivity(),mRtSdk,this);
        listview.setAdapter(adapter);
        refreshUserList();
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserList();
                // getAllUsers returns the list directly, so the spinner can be stopped as soon as
                // refreshUserList returns.
                swipe_layout.setRefreshing(false);
            }
        });
        tinyWindowMap = new HashMap<>();
    }

    public void refreshUserList() {
        if (adapter!=null){
            // Each call replaces the whole list with the SDK's current users rather than merging
            // changes.
            mlList = mRtSdk.getAllUsers();
            adapter.setData(mlList);
        }
    }

    /**
     * Builds a floating window for one user, wires dragging, records it in tinyWindowMap and adds
     * it to the WindowManager. FLAG_NOT_FOCUSABLE leaves key input and focus with the activity,
     * and the token ties the window to the activity's decor view.
     */
    private void createWindowManager(long id){
        FloatWindow floatWindow1 = new FloatWindow();
        floatWindow1.setUserId(id);

        final WindowManager mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        floatWindow1.setWindowManager(mWindowManager);
        final  WindowManager.LayoutParams mLayout;
        mLayout = new WindowManager.LayoutParams();
        mLayout.type = WindowManager.LayoutParams.TYPE_PHONE;
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // New windows go in columns of six, using the count already open as the index: y steps by
        // 120dp within a column and x by 160dp per column. With 7 open, the eighth gets x =
        // 7/6*160dp = 160dp and y = 7%6*120dp = 120dp, the second slot of the second column. With
        // none open, it sits at the top-left.
        mLayout.x = tinyWindowMap.size()/6 * DensityUtil.dip2px(160) ;
        mLayout.y = tinyWindowMap.size()%6 * DensityUtil.dip2px(120);
        // LEFT|TOP makes x and y offsets from the top-left corner, which the drag arithmetic below
        // relies on.
        mLayout.gravity = Gravity.LEFT|Gravity.TOP;


        mLayout.token = getActivity().getWindow().getDecorView().getWindowToken();
        mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;


        DesktopLayout mLayoutCtrl = new DesktopLayout(getActivity());
        floatWindow1.setDesktopLayout(mLayoutCtrl);
        GSVideoView tinyGsVideoView = mLayoutCtrl.getGsVideoView();
        floatWindow1.setVideoView(tinyGsVideoView);
        tinyGsVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);

        // Dragging moves the window so that the point first touched stays under the finger.
        mLayoutCtrl.setOnTouchListener(new View.OnTouchListener() {
            float mTouchStartX;
            float mTouchStartY;
            @Override

            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are screen-based, unlike getX/getY. They are stored on the
                // FloatWindow on every event before the switch reads them back.
                floatWindow1.setX(event.getRawX());
                floatWindow1.setY(event.getRawY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 获取相对View的坐标，即以此View左上角为原点
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The window position is the finger's screen point minus the offset inside
                        // the view. Touched at (30, 20) inside it with the finger at (300, 500),
                        // the window's top-left goes to (270, 480).
                        mLayout.x = (int) (floatWindow1.getX() - mTouchStartX);
                        mLayout.y = (int) (floatWindow1.getY() - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        break;
                    case MotionEvent.ACTION_UP:
                        mLayout.x = (int) (floatWindow1.getX() - mTouchStartX);
                        mLayout.y = (int) (floatWindow1.getY() - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        // Offsets are cleared so that the next gesture starts from its own
                        // ACTION_DOWN.
                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                // Consuming every event, ACTION_DOWN included, keeps the MOVE and UP events of the
                // gesture coming to this listener.
                return true;
            }
        });
        // showDesk opens at most one window per id, so this entry is the only window for the user.
        tinyWindowMap.put(id,floatWindow1);
        mWindowManager.addView(mLayoutCtrl,mLayout);
    }



    //显示用户软桌
    public void showDesk(long id) {
        // A duplicate id is ignored, so a second showDesk for an open user neither moves nor
        // re-adds its window.
        if (tinyWindowMap.containsKey(id)) {
            return;
        }
        createWindowManager(id);
    }

    //关闭用户软桌
    public void closeDesk(long id) {
        // The on-screen window is removed synchronously before its map entry, so a later showDesk
        // for the same id can build a fresh one.
        FloatWindow floatWindow1 = tinyWindowMap.get(id);
        if (floatWindow1!=null){
            floatWindow1.getWindowManager().removeViewImmediate(floatWindow1.getDesktopLayout());
            tinyWindowMap.remove(id);
        }else {
            T.log("closeDesk floatWindow=null");
        }
    }

    /**
     * Closes every open window. iterator.remove drops entries during the loop, which a map.remove
     * there would break with ConcurrentModificationException.
     */
    public void removeView() {
        if (tinyWindowMap.size()>0){
            Iterator<Map.Entry<Long, FloatWindow>> iterator = tinyWindowMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<Long, FloatWindow> next = iterator.next();
                FloatWindow value = next.getValue();
                value.getWindowManager().removeViewImmediate(value.getDesktopLayout());
                iterator.remove();
            }
        }else {
            T.log("tinyWindowMap size==0");
        }

    }

    /**
     * Frames for users without an open window are dropped; for an open one they go directly to its
     * video view along with their width and height.
     */
    public void onReceiveFrame(byte[] data, int width, int height,long id) {
        FloatWindow floatWindow1 = tinyWindowMap.get(id);
        if (floatWindow1!=null){
            floatWindow1.getVideoView().onReceiveFrame(data, width, height);
        }

    }

    /**
     * Hand-up and room-call state lives in the adapter; these methods only forward to it.
     */
    public void addHandUpUser(long id) {
        adapter.addHandUp(id);
    }




    public void removeHandUpUser(long id) {
        adapter.removeHandUp(id);
    }

    public int getHandUpUserSize() {
        return adapter.getHandupUserSize();
    }



    public void addRoomCallUserId(long userid) {

        adapter.addRoomCallUserId(userid);

    }

    public void clearRoomCallUserInfo() {
        adapter.clearRoomCallUserInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The floating windows belong to the WindowManager, not to the fragment's views, so they
        // stay on screen unless removed here.
        removeView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Has the same effect as closeDesk, but finds the window by scanning for a matching userId
     * instead of by key. It stops at the first match and does nothing when there is none.
     */
    public void removeTargetUserFloatWindow(long id) {
        if (tinyWindowMap.size()>0){
            Iterator<Map.Entry<Long, FloatWindow>> iterator = tinyWindowMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<Long, FloatWindow> next = iterator.next();
                FloatWindow value = next.getValue();
                if (value.getUserId()==id){
                    value.getWindowManager().removeViewImmediate(value.getDesktopLayout());
                    iterator.remove();
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onAcountConflictEvent(AcountConflictEvent acountConflictEvent){
        // An account conflict closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
