/*
 * Publishes a quiz to the live room: it takes the room SDK and any existing vote group from
 * RtSdkUtil, checks both text fields, writes them into the group and hands it to voteAdd. The page
 * closes only when the room reports success; otherwise it shows the room's message and stays open
 * so the user can try again.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.RtSdkUtil;
import com.hyphenate.homeland_education.util.T;

/**
 * 添加（或编辑，bEdit 为 true）直播间的在线测试。直播间与投票由 RtSdkUtil 交过来；
 * 题目和选项（每行一个）写进投票，交给直播间（voteAdd），成功后关闭本页。
 */
public class AddVoteActivity extends BaseEHetuActivity {

    EditText et_vote_title;
    EditText et_vote_options;
    Button bt_publish;
    boolean bEdit;
    RtSdk rtSdk;

    @Override
    protected String setTitleText() {
        // bEdit is read in initData, so the edit title appears only if the base class asks for the
        // title after initData has run.
        return bEdit ? "编辑测试" : "添加测试";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_vote_activity;
    }

    @Override
    protected void initData() {
        bEdit = getIntent().getBooleanExtra("bEdit", false);
        rtSdk = RtSdkUtil.getIntance().getRtSdk();
        et_vote_title = (EditText) findViewById(R.id.et_vote_title);
        et_vote_options = (EditText) findViewById(R.id.et_vote_options);
        bt_publish = (Button) findViewById(R.id.bt_publish);
        bt_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        if (TextUtils.isEmpty(et_vote_title.getText().toString().trim())) {
            T.show("请输入测试题目");
            return;
        }
        if (TextUtils.isEmpty(et_vote_options.getText().toString().trim())) {
            T.show("请输入选项，每行一个");
            return;
        }
        if (rtSdk == null) {
            T.show("未加入直播间，无法添加测试");
            return;
        }
        // bEdit plays no part here: an existing group from RtSdkUtil is reused whenever there is
        // one, and adding and editing both call voteAdd.
        VoteGroup voteGroup = RtSdkUtil.getIntance().getVoteGroup();
        if (voteGroup == null) {
            voteGroup = new VoteGroup();
        }
        // The title and options are joined by a newline, so a title "Q" with options "A\nB"
        // becomes "Q\nA\nB", with the title on the first line.
        voteGroup.setM_strText(et_vote_title.getText().toString().trim() + "\n" + et_vote_options.getText().toString().trim());
        showIndeterminateProgress();
        rtSdk.voteAdd(voteGroup, new OnTaskRet() {
            @Override
            public void onTaskRet(final boolean success, int id, final String desc) {
                // runOnUiThread puts the dialog, the toast and finish on the main thread,
                // whichever thread the SDK answers on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissIndeterminateProgress();
                        if (success) {
                            T.show("添加测试成功");
                            finish();
                        } else {
                            T.show(desc);
                        }
                    }
                });
            }
        });
    }
}
