/*
 * Lets a teacher approve or reject a refund. initData reads the pay record id and maps the radio
 * choice to state1, and a tap on commit sends the record id, state1 and the remark text to the
 * server. A successful reply shows a toast, posts a ShenHeTuiKuanEvent on the default EventBus and
 * closes the screen. An unsuccessful reply shows the server's message and keeps the screen open.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.ShenHeTuiKuanEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class TuiKuanTeacherShenHeActivity extends BaseEHetuActivity {
    int payRecordId;
    @Bind(R.id.tv_tuikuan_reason)
    TextView tv_tuikuan_reason;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Starts at 1, the value the rb_shi choice sets, so submitting without touching the group
     * sends 1; rb_fou switches it to 2, and any other id leaves it unchanged.
     */
    int state1=1;

    @OnClick(R.id.tv_commit)
    void tv_commit() {
        showIndeterminateProgress();
        updateTeacherReviewRefundState();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tuikuan_techer_shenhe;
    }

    @Override
    protected String setTitleText() {
        return "退款审核";
    }

    @Override
    protected void initData() {
        // rg must already be bound when this runs, because the listener is attached right after
        // the id is read.
        payRecordId = getIntent().getExtras().getInt("payRecordId");

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_shi:
                        state1=1;
                        break;
                    case R.id.rb_fou:
                        state1=2;
                        break;
                }
            }
        });
    }

    private void updateTeacherReviewRefundState() {
        // payRecordId is sent under the key refRecordId, and remarks is an empty string when
        // nothing was typed.
        String[][] strings = {{"refRecordId", String.valueOf(payRecordId)},
                {"state1",String.valueOf(state1)},
                {"remarks",et_remark.getText().toString()}
        };
        BaseClient.get(this, Gloable.updateTeacherReviewRefundState, strings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess() ) {
                    T.show( "审核成功");
                    // The event is posted before finish() so subscribers hear of the review while
                    // this screen closes.
                    EventBus.getDefault().post(new ShenHeTuiKuanEvent("success"));
                    finish();
                } else {
                    T.show( baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show( "提交数据失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
