/*
 * Dialog that turns a vote's plain text into a single-choice question and submits the chosen
 * answer to the live room. onCreateView splits the vote text into lines. The first line becomes
 * the title and the question, and each further line becomes both a VoteAnswer and a RadioButton,
 * in the same order; the vote is then given that one question. bt_commit later copies the radio
 * states onto those answers by index and hands the vote to rtSdk.voteSubmit. The vote object is
 * changed in place, so its caller sees the new question and the chosen flags.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横屏直播中提交投票（测试）：列出题目和选项（添加测试时题目一行、选项每行一个，单选），
 * 选中的答案标记后经 rtSdk.voteSubmit 交给直播间。
 */
@SuppressLint("ValidFragment")
public class VoteCommitLandSapeFragement extends DialogFragment {

    @Bind(R.id.tv_vote_title)
    TextView tv_vote_title;
    @Bind(R.id.rg_vote_answers)
    RadioGroup rg_vote_answers;
    RtSdk rtSdk;
    VoteGroup voteGroup;

    public VoteCommitLandSapeFragement(RtSdk rtSdk, VoteGroup voteGroup) {
        this.rtSdk = rtSdk;
        this.voteGroup = voteGroup;
    }

    public VoteCommitLandSapeFragement() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (rotation, process restore) it has no rtSdk or voteGroup, which
        // cannot be saved: it closes.
        if (voteGroup == null) {
            // Unlike dismiss, this does not fail when the fragment's state has already been saved
            // during re-creation.
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        dismiss();
    }

    @OnClick(R.id.bt_commit)
    void bt_commit() {
        if (rtSdk == null) {
            T.show("未加入直播间，无法提交");
            return;
        }
        // Uses the single question built in onCreateView; its answers and the radio buttons share
        // positions, so child i of the group corresponds to answer i.
        List<VoteAnswer> answers = voteGroup.getM_questions().get(0).getM_answers();
        boolean chosen = false;
        for (int i = 0; i < answers.size(); i++) {
            // Every answer's flag is overwritten, so an earlier choice does not linger; for
            // example, with three options and the second checked, the flags become false, true,
            // false.
            answers.get(i).setM_bChoose(((RadioButton) rg_vote_answers.getChildAt(i)).isChecked());
            chosen |= answers.get(i).isM_bChoose();
        }
        // With no button checked there is nothing to submit, and the dialog stays open.
        if (!chosen) {
            T.show("请选择答案");
            return;
        }
        // The outcome arrives later through the callback, which passes along desc on failure
        // instead of a fixed message.
        rtSdk.voteSubmit(voteGroup, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean success, int id, String desc) {
                T.show(success ? "提交成功" : desc);
            }
        });
        // The dialog closes right after the hand-off, without waiting for the callback.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vote_commit_fragement, container, false);
        ButterKnife.bind(this, view);
        // Example: text "Q\nA\nB" gives the title "Q" and the two options A and B, while text
        // without a newline gives a title and no options.
        String[] lines = voteGroup.getM_strText().split("\n");
        tv_vote_title.setText(lines[0]);
        VoteQuestion question = new VoteQuestion();
        question.setM_strText(lines[0]);
        List<VoteAnswer> answers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            VoteAnswer answer = new VoteAnswer();
            answer.setM_strText(lines[i]);
            answers.add(answer);
            RadioButton rb = new RadioButton(getActivity());
            rb.setText(lines[i]);
            rg_vote_answers.addView(rb);
        }
        question.setM_answers(answers);
        // Replaces any questions the vote already had with this single question.
        voteGroup.setM_questions(Collections.singletonList(question));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
