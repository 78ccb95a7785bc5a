/*
 * Shows the votes of a live session in a list and keeps a badge on tab 4 of the host's tab layout
 * in step with the number of votes. Each vote callback from the SDK wraps its VoteGroup in a
 * Message with one of the VoteStatus codes and posts it to the handler. The handler applies the
 * change to the adapter on its own thread and then updates the badge from the adapter's size. Taps
 * on a vote inside the adapter are passed on to the listener set by the host. The host must be a
 * WatchingLivingActivity, whose tab layout and SDK are read in init.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gensee.callback.IVoteCallBack;
import com.gensee.card.Card;
import com.gensee.room.RtSdk;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.WatchingLivingFragment05Adapter;
import com.hyphenate.homeland_education.ui.WatchingLivingActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

/**
 * 直播——投票
 */
@SuppressLint("ValidFragment")
public class WatchingLivingVoteFragment05 extends Fragment implements IVoteCallBack {
    WatchingLivingActivity watchingLivingActivity;
    RtSdk rtSdk;
    WatchingLivingFragment05Adapter adapter;
    @Bind(R.id.listview)
    ListView listview;

    SlidingTabLayout tabLayout_2;

    /**
     * Reset when the fragment is shown; the badge itself is computed from the adapter's size.
     */
    private int counts = 0; // 投票数量
    /**
     * True while the fragment is hidden; adding or updating a vote only shows the badge number
     * then.
     */
    private boolean isShowMsg = true;// 是否显示数字

    /**
     * true means hidden, so later vote changes can show the badge. false means shown, which resets
     * counts, hides badge 4 and stops new numbers from appearing.
     */
    public void setFragmentHidden(boolean b) {
        if (b) { // Fragment被隐藏
            isShowMsg = true;
        } else {
            counts = 0;
            tabLayout_2.hideMsg(4);
            isShowMsg = false;
        }
    }


    /**
     * Message codes that tie each vote callback to a branch of the handler; the values only need
     * to differ from each other.
     */
    private class VoteStatus {
        public static final int VOTE_ADD = 1000;
        public static final int VOTE_DEL = 1001;
        public static final int VOTE_PUBLISH = 1002;
        public static final int VOTE_RESULT = 1003;
        public static final int VOTE_SUBMIT = 1005;
        public static final int VOTE_DEADLINE = 1004;
    }

    /**
     * Applies vote changes on the looper of the thread that created the fragment. Additions show
     * the adapter's total when badges are on. Removals and status updates hide the badge once the
     * adapter is empty, even while the fragment is visible, and otherwise show the total only when
     * badges are on. For example, while hidden, deleting one of two votes shows 1, and deleting
     * the remaining one hides the badge.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rtSdk.getSelfUserInfo();
            switch (msg.what) {
                case VoteStatus.VOTE_ADD:
                    VoteGroup obj1 = (VoteGroup) msg.obj;
                    adapter.addData(obj1);
                    // 只显示当前加入了多少个投票的数字
                    if (isShowMsg) {
                        tabLayout_2.showMsg(4, adapter.getDataSize());
                    }

                    break;
                case VoteStatus.VOTE_DEL:

                    VoteGroup obj2 = (VoteGroup) msg.obj;
                    adapter.removeData(obj2);
                    int size2 = adapter.getDataSize();
                    if (size2 == 0) {
                        tabLayout_2.hideMsg(4);
                    } else if (isShowMsg) {
                        tabLayout_2.showMsg(4, size2);
                    }

                    break;
                // Publish, result, deadline and submit all go through the same adapter update and
                // the same badge rule.
                case VoteStatus.VOTE_PUBLISH:
                case VoteStatus.VOTE_RESULT:
                case VoteStatus.VOTE_DEADLINE:
                case VoteStatus.VOTE_SUBMIT:
                    VoteGroup voteGroup = (VoteGroup) msg.obj;
                    adapter.setDealLineData(voteGroup);
                    int size3 = adapter.getDataSize();
                    if (size3 == 0) {
                        tabLayout_2.hideMsg(4);
                    } else if (isShowMsg) {
                        tabLayout_2.showMsg(4, size3);
                    }
                    break;

            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watching_living_fragment05, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        watchingLivingActivity = (WatchingLivingActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Needs onAttach and view binding to be done first; the adapter exists only from here on, so
     * before this getAdapter returns null and getVoteData throws a NullPointerException.
     */
    private void init() {
        tabLayout_2 = watchingLivingActivity.tabLayout_2;
        rtSdk = watchingLivingActivity.rtSdk;
        adapter = new WatchingLivingFragment05Adapter(getActivity());
        listview.setAdapter(adapter);
        adapter.setOnVoteClickListener(new WatchingLivingFragment05Adapter.OnVoteClickListener() {
            @Override
            public void onclick(VoteGroup voteGroup, int position) {
                // Passes the tap to the host's listener, which has to be set through
                // setonFragment05ItemClickListener before any vote is tapped.
                listener.onClick(voteGroup, position);
            }
        });
    }

    @Override
    public void onVoteJoinConfirm(boolean b) {

    }

    @Override
    public void onVoteAdd(VoteGroup voteGroup) {
        T.log("回调到了onVoteAdd");

        // Each callback only packages the VoteGroup and posts it, leaving every adapter change to
        // the handler.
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
    public void onVotePostUrl(String s, long l) {

    }

    @Override
    public void onCardPublish(Card card) {

    }

    @Override
    public void onCardSubmit(long l, int[] ints) {

    }

    @Override
    public void onCardEnd() {

    }

    @Override
    public void onCardResultPublish(int i, int i1, int[] ints, int[] ints1) {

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

    /**
     * 投票提交
     */
    @Override
    public void onVoteSubmit(VoteGroup voteGroup) {
        Message msg = new Message();
        msg.what = VoteStatus.VOTE_SUBMIT;
        msg.obj = voteGroup;
        handler.sendMessage(msg);

    }

    /**
     * 投票截止
     */
    @Override
    public void onVoteDeadline(VoteGroup voteGroup) {
        Message msg = new Message();
        msg.what = VoteStatus.VOTE_DEADLINE;
        msg.obj = voteGroup;
        handler.sendMessage(msg);

    }

    public interface onFragment05ItemClickListener {
        void onClick(VoteGroup voteGroup, int position);
    }

    onFragment05ItemClickListener listener;

    public void setonFragment05ItemClickListener(onFragment05ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates to the adapter and is valid only after init.
     */
    public List<VoteGroup> getVoteData() {
        return adapter.getData();
    }

    public WatchingLivingFragment05Adapter getAdapter() {
        return adapter;
    }

}
