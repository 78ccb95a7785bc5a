/*
 * Bottom sheet that shows a vote's text and a one-line status chosen from the vote's flags. The
 * vote and the host BottomSheetLayout come through the constructor. onCreateView fills both text
 * views, and the close button dismisses the sheet through the host layout. getVoteStatus is static
 * and package-level, so the landscape dialog uses the same status choice.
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
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;

/**
 * 查看投票（测试）：底部弹出，显示投票题目和它的状态。
 */
@SuppressLint("ValidFragment")
public class VoteQueryFragement extends BottomSheetFragment {

    @Bind(R.id.tv_vote_title)
    TextView tv_vote_title;
    @Bind(R.id.tv_vote_status)
    TextView tv_vote_status;
    VoteGroup voteGroup;
    BottomSheetLayout bottomSheetLayout;

    public VoteQueryFragement(VoteGroup voteGroup, BottomSheetLayout bottomSheetLayout) {
        this.voteGroup = voteGroup;
        this.bottomSheetLayout = bottomSheetLayout;
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        bottomSheetLayout.dismissSheet();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vote_query_fragement, null);
        ButterKnife.bind(this, view);
        tv_vote_title.setText(voteGroup.getM_strText());
        // Passing an int to setText treats it as a string resource id.
        tv_vote_status.setText(getVoteStatus(voteGroup));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 已公布结果优先，其次已截止、已提交、已发布
     */
    static int getVoteStatus(VoteGroup voteGroup) {
        // Returns a string resource id, not text. The checks run in order and the first true flag
        // wins; for example, a vote that is both published and past its deadline reports the
        // deadline status.
        if (voteGroup.isM_bPublishResult()) {
            return R.string.vote_have_result;
        }
        if (voteGroup.isM_bDeadline()) {
            return R.string.vote_have_deadline;
        }
        if (voteGroup.isVoteSubmmit()) {
            return R.string.vote_have_submit;
        }
        if (voteGroup.isM_bPublish()) {
            return R.string.vote_have_publish;
        }
        // Reached only when none of the four flags is set.
        return R.string.vote_not_publish;
    }
}
