/*
 * Dialog that shows a vote's text and, beneath its status, every answer marked as chosen.
 * onCreateView takes the status resource from VoteQueryFragement.getVoteStatus, resolves it to
 * text, and appends one line for each chosen answer across all questions. Without a vote the
 * fragment dismisses itself in onCreate.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;
import com.hyphenate.homeland_education.R;

/**
 * 横屏直播中查看投票（测试）：对话框显示投票题目、状态和提交的答案。
 */
@SuppressLint("ValidFragment")
public class VoteQueryLandScapeFragement extends DialogFragment {

    @Bind(R.id.tv_vote_title)
    TextView tv_vote_title;
    @Bind(R.id.tv_vote_status)
    TextView tv_vote_status;
    VoteGroup voteGroup;

    public VoteQueryLandScapeFragement(VoteGroup voteGroup) {
        this.voteGroup = voteGroup;
    }

    /**
     * Used when the system re-creates the dialog; such an instance has no vote and closes in
     * onCreate.
     */
    public VoteQueryLandScapeFragement() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (rotation, process restore) it has no voteGroup, which
        // cannot be saved: it closes.
        if (voteGroup == null) {
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vote_query_fragement, container, false);
        ButterKnife.bind(this, view);
        tv_vote_title.setText(voteGroup.getM_strText());
        // The id is resolved to text here because more lines are appended to it before display.
        String status = getString(VoteQueryFragement.getVoteStatus(voteGroup));
        // A vote whose questions were never set shows only the status line.
        if (voteGroup.getM_questions() != null) {
            for (VoteQuestion question : voteGroup.getM_questions()) {
                for (VoteAnswer answer : question.getM_answers()) {
                    // Example: for a single chosen answer B the text becomes the status followed
                    // by "\n已选：B"; nothing is added when no answer is chosen.
                    if (answer.isM_bChoose()) status += "\n已选：" + answer.getM_strText();
                }
            }
        }
        tv_vote_status.setText(status);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
