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

import com.gensee.room.RtSdk;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

/**
 * 横屏直播中提交投票（测试）。直播服务在这里不可用，提交时如实提示。
 */
@SuppressLint("ValidFragment")
public class VoteCommitLandSapeFragement extends DialogFragment {

    @Bind(R.id.tv_vote_title)
    TextView tv_vote_title;
    RtSdk rtSdk;
    VoteGroup voteGroup;

    public VoteCommitLandSapeFragement(RtSdk rtSdk, VoteGroup voteGroup) {
        this.rtSdk = rtSdk;
        this.voteGroup = voteGroup;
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
        T.show("直播服务不可用，投票未提交");
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vote_commit_fragement, container, false);
        ButterKnife.bind(this, view);
        tv_vote_title.setText(voteGroup.getM_strText());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
