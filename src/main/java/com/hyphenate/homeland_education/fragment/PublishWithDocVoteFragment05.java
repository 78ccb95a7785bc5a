/*
 * Shows the room's votes in a list and keeps a count badge on tab 4 of a SlidingTabLayout in step
 * with it. As IVoteCallBack it receives six vote events from the RtSdk. For each, it wraps the
 * VoteGroup in a Message tagged with a VoteStatus code and hands it to a Handler, which updates
 * the adapter and the badge on the Handler's thread. The other callbacks have empty bodies. Item
 * clicks go from the adapter to the registered onFragment05ItemClickListener. init, run from
 * onViewCreated, creates the adapter, so handled messages, getVoteData and getAdapter all need it
 * to have run first.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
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
import com.gensee.routine.UserInfo;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.PublishDocFragment05Adapter;
import com.hyphenate.homeland_education.ui.PublishWithDocActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

/**
 * Dependencies come in through the constructor. The no-argument form leaves rtSdk and tabLayout_2
 * null until init finds them in the activity, and the handler dereferences both.
 */
@SuppressLint("ValidFragment")
public class PublishWithDocVoteFragment05 extends Fragment implements IVoteCallBack {

    @Bind(R.id.listview)
    ListView listview;
    /**
     * Holds the vote list; it is created by init, so it is null until the view exists.
     */
    PublishDocFragment05Adapter adapter;
    /**
     * Must be set through setonFragment05ItemClickListener before the user taps an item, because
     * the adapter callbacks call it without a null check.
     */
    onFragment05ItemClickListener listener;
    RtSdk rtSdk;
    SlidingTabLayout tabLayout_2;


    /**
     * Message codes for the handler. Only their distinctness matters, and the four state-change
     * codes share one branch.
     */
    private class VoteStatus {
        public static final int VOTE_PUBLISH = 1002;
        public static final int VOTE_RESULT = 1003;
        public static final int VOTE_ADD = 1000;
        public static final int VOTE_DEL = 1001;
        public static final int VOTE_SUBMIT = 1005;
        public static final int VOTE_DEADLINE = 1004;
    }

    public PublishWithDocVoteFragment05() {
    }
    /**
     * Because it is built as a field, Handler() binds to the Looper of the thread that constructs
     * the fragment. Every vote message is handled there, whichever thread the SDK calls back on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Read on every message, although only VOTE_ADD uses it.
            UserInfo selfUserInfo = rtSdk.getSelfUserInfo();
            switch (msg.what) {
                case VoteStatus.VOTE_ADD:
                    // Only a host or panelist receives new votes into the list; for other users
                    // VOTE_ADD changes nothing.
                    if (selfUserInfo.IsHost()||selfUserInfo.IsPanelist()){
                        adapter.addData((VoteGroup) msg.obj);
                        // The badge shows the adapter's total count, not the number of new votes.
                        tabLayout_2.showMsg(4, adapter.getDataSize());
                    }
                    break;
                case VoteStatus.VOTE_DEL:
                    VoteGroup delVote = (VoteGroup) msg.obj;
                    adapter.removeData(delVote);
                    int dataSize = adapter.getDataSize();
                    // Example: with 2 votes, deleting one shows 1 on the badge; deleting the last
                    // hides the badge instead of showing 0.
                    if (dataSize==0){
                        tabLayout_2.hideMsg(4);
                    }else {
                        tabLayout_2.showMsg(4, dataSize);
                    }
                    break;
                case VoteStatus.VOTE_PUBLISH:
                case VoteStatus.VOTE_DEADLINE:
                case VoteStatus.VOTE_RESULT:
                case VoteStatus.VOTE_SUBMIT:
                    VoteGroup voteGroup = (VoteGroup) msg.obj;
                    // Publish, deadline, result and submit all update the existing entry through
                    // setDealLineData. Then they redraw the badge the same way a deletion does.
                    adapter.setDealLineData(voteGroup);
                    int dataSize1 = adapter.getDataSize();
                    if (dataSize1==0){
                        tabLayout_2.hideMsg(4);
                    }else {
                        tabLayout_2.showMsg(4, dataSize1);
                    }
                    break;
            }
        }
    };
    private int counts = 0;
    private boolean isShowMsg = true;



    public PublishWithDocVoteFragment05(RtSdk rtSdk , SlidingTabLayout tabLayout) {
        this.rtSdk = rtSdk;
        this.tabLayout_2 = tabLayout;
    }



    /**
     * Showing the page clears the tab 4 badge and resets counts. A later vote message sets the
     * badge again from the adapter's count.
     */
    public void setFragmentHidden(boolean hidden){
        if (hidden){
            isShowMsg = true;
        }else {
            counts=0;
            tabLayout_2.hideMsg(4);
            isShowMsg = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.publish_living_fragment05,container,false);
        // Binds listview before init uses it.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Recreated by the system, the fragment finds the SDK and the tab strip in the activity.
        if (rtSdk == null) {
            rtSdk = ((PublishWithDocActivity) getActivity()).getrtSdk();
            // tl_2 is looked up only together with the SDK. A fragment built with the two-argument
            // constructor keeps the tab layout it was given.
            tabLayout_2 = (SlidingTabLayout) getActivity().findViewById(R.id.tl_2);
        }
        adapter = new PublishDocFragment05Adapter(getActivity());
        listview.setAdapter(adapter);
        // Each adapter click is passed on unchanged to listener, with the same VoteGroup and
        // position.
        adapter.setOnVoteClickListener(new PublishDocFragment05Adapter.OnVoteClickListener() {
            @Override
            public void release(VoteGroup voteGroup, int position) {
                listener.release(voteGroup,position);
            }

            @Override
            public void look(VoteGroup voteGroup, int position) {
                listener.look(voteGroup, position);
            }

            @Override
            public void delete(VoteGroup voteGroup, int position) {
                listener.delete(voteGroup, position);
            }

            @Override
            public void result(VoteGroup voteGroup, int position) {
                listener.result(voteGroup, position);
            }

            @Override
            public void deadline(VoteGroup voteGroup, int position) {
                listener.deadline(voteGroup, position);
            }
        });

    }

    @Override
    public void onVoteAdd(VoteGroup vote) {
        T.log("回调到了onVoteAdd");
        // Every vote callback follows this pattern: wrap the VoteGroup, tag it with its code and
        // post it, so the list and badge are touched only on the handler's thread.
        Message message = new Message();
        message.what = VoteStatus.VOTE_ADD;
        message.obj = vote;
        handler.sendMessage(message);
    }

    @Override
    public void onVoteDel(VoteGroup vote) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_DEL;
        message.obj = vote;
        handler.sendMessage(message);
    }

    @Override
    public void onVotePublish(VoteGroup vote) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_PUBLISH;
        message.obj = vote;
        handler.sendMessage(message);

    }

    @Override
    public void onVotePublishResult(VoteGroup vote) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_RESULT;
        message.obj = vote;
        handler.sendMessage(message);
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
    public void onCardEnd() {

    }

    @Override
    public void onVoteSubmit(VoteGroup vote) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_SUBMIT;
        message.obj = vote;
        handler.sendMessage(message);
    }

    @Override
    public void onVoteDeadline(VoteGroup vote) {
        Message message = new Message();
        message.what = VoteStatus.VOTE_DEADLINE;
        message.obj = vote;
        handler.sendMessage(message);
    }


    @Override
    public void onVoteJoinConfirm(boolean confirm) {

    }

    @Override
    public void onVotePostUrl(String url, long voteId) {

    }

    @Override
    public void onVieToAnswerFirstSubmit(long userId, String content) {

    }

    @Override
    public void onVieToAnswerFirstStart(int maxTime, int minTime) {

    }

    @Override
    public void onVieToAnswerFirstEnd() {

    }
    /**
     * Implemented by the host to act on a vote row's release, look, delete, result and deadline
     * actions.
     */
    public interface onFragment05ItemClickListener{
        void release(VoteGroup voteGroup,int position);
        void look(VoteGroup voteGroup,int position);
        void delete(VoteGroup voteGroup,int position);
        void result(VoteGroup voteGroup,int position);
        void deadline(VoteGroup voteGroup,int position);
    }
    public void setonFragment05ItemClickListener(onFragment05ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Reads through the adapter, which is null until init has run.
     */
    public List<VoteGroup> getVoteData() {
        return adapter.getData();
    }

    public PublishDocFragment05Adapter getAdapter() {
        return adapter;
    }
}
