/*
 * Lists the users of a live room and switches which single user's video and audio is opened. The
 * list comes from the RtSdk that the host activity supplies. The calls must come in order:
 * onAttach keeps the activity, onCreateView binds the views, and onViewCreated runs init. init
 * then fetches the SDK, installs the adapter and loads the list. formerUserId is the state shared
 * between successive showDesk calls.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.WatchingLivingDoc04Adapter;
import com.hyphenate.homeland_education.ui.WatchingLivingActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class WatchingLivingFragment04 extends Fragment {

    WatchingLivingDoc04Adapter adapter;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @Bind(R.id.listview)
    ListView listview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.publish_with_doc_fragment04, container, false);
        // Binding must happen before init, which uses listview and swipe_layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private WatchingLivingActivity mDocActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a WatchingLivingActivity, and init
        // relies on this reference.
        mDocActivity = (WatchingLivingActivity) context;
    }

    private RtSdk mRtSdk;

    private void init() {
        mRtSdk = mDocActivity.getrtSdk();
        // The adapter receives this fragment as well as the SDK.
        adapter = new WatchingLivingDoc04Adapter(getActivity(), mRtSdk,this);
        listview.setAdapter(adapter);
        refreshUserList();
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserList();
                // The spinner is stopped right away because refreshUserList reads the user list
                // synchronously.
                swipe_layout.setRefreshing(false);
            }
        });
    }

    private List<UserInfo> mlList;

    public void refreshUserList() {
        // Before init has run, adapter and mRtSdk are both null, so the call does nothing.
        if(adapter!=null){
            mlList = mRtSdk.getAllUsers();
            adapter.setData(mlList);
        }
    }


    boolean isShowDesk = false;

    /**
     * A value of 0 means no user has been opened yet.
     */
    public long formerUserId = 0l;//之前显示的id
    public void showDesk(long userId) {
        // The first call only opens the requested user. Later calls first close the previous user,
        // then open the new one. For example, showDesk(5) then showDesk(9) closes user 5's video
        // and audio and opens user 9's. Passing 9 again closes and reopens user 9.
        if (formerUserId == 0l) {
            mRtSdk.displayVideo(userId, null);
            // If opening fails, the message from the SDK is shown through T.show.
            mRtSdk.roomOpenUserVideo(userId, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (!b)
                        T.show(s);
                }
            });
            mRtSdk.openUserAudio(userId, null);
        } else {
            mRtSdk.unDisplayVideo(formerUserId, null);
            mRtSdk.roomCloseUserVideo(formerUserId, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (!b)
                        T.show(s);
                }
            });
            mRtSdk.closeUserAudio(formerUserId, null);

            mRtSdk.displayVideo(userId, null);
            mRtSdk.roomOpenUserVideo(userId, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (!b)
                        T.show(s);
                }
            });


            mRtSdk.openUserAudio(userId, null);
        }
        isShowDesk = true;
        formerUserId = userId;
    }

    public void closeDesk() {
        // Only the flag is reset. formerUserId and the opened video and audio are left as they
        // are.
        isShowDesk = false;
    }

    /**
     * Logs the camera id, the frame type and the byte count of each frame. data must not be null.
     */
    public void onReceiveFrame(byte[] data,int camId,int frameType){
        T.log("width:"+camId+" height:"+frameType+" data size:"+data.length);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment only clears isShowDesk through closeDesk.
        closeDesk();
    }
}
