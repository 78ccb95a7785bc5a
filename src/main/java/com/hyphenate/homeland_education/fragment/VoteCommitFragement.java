/*
 * Bottom sheet that shows a vote's text with a close button and a submit button. It receives the
 * room SDK, the vote, the hosting BottomSheetLayout, a list fragment and a position through its
 * constructor and keeps them in plain fields. onCreateView and the two click handlers then use
 * these fields. The submit button sends nothing to the room; it only reports the outcome and
 * closes the sheet.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.gensee.room.RtSdk;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

/**
 * 提交投票（测试）：底部弹出，显示投票题目。投票要提交到直播间，直播服务在这里不可用，
 * 所以提交时如实提示，投票列表（fragment05）保持原状。
 */
@SuppressLint("ValidFragment")
public class VoteCommitFragement extends BottomSheetFragment {

    @Bind(R.id.tv_vote_title)
    TextView tv_vote_title;
    RtSdk rtSdk;
    VoteGroup voteGroup;
    BottomSheetLayout bottomSheetLayout;
    WatchingLivingVoteFragment05 fragment05;
    int position;

    public VoteCommitFragement(RtSdk rtSdk, VoteGroup voteGroup, BottomSheetLayout bottomSheetLayout,
                               WatchingLivingVoteFragment05 fragment05, int position) {
        this.rtSdk = rtSdk;
        this.voteGroup = voteGroup;
        this.bottomSheetLayout = bottomSheetLayout;
        this.fragment05 = fragment05;
        this.position = position;
    }

    /**
     * Used when the system re-creates the fragment; an instance made this way has null fields, and
     * onCreate closes it.
     */
    public VoteCommitFragement() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (rotation, process restore) it has no rtSdk or voteGroup, which
        // cannot be saved: it closes.
        if (voteGroup == null) {
            dismiss();
        }
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        // Closes through the host layout rather than through the fragment itself.
        bottomSheetLayout.dismissSheet();
    }

    @OnClick(R.id.bt_commit)
    void bt_commit() {
        // Without a room SDK the sheet stays open, so the message explains why nothing happened.
        if (rtSdk == null) {
            T.show("未加入直播间，无法提交");
            return;
        }
        T.show("直播服务不可用，投票未提交");
        bottomSheetLayout.dismissSheet();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vote_commit_fragement, null);
        ButterKnife.bind(this, view);
        // Relies on the vote that was passed to the constructor.
        tv_vote_title.setText(voteGroup.getM_strText());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
