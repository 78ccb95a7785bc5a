/*
 * Collects where a prize should be paid and submits the claim. initData reads recordId from the
 * launching intent and maps the radio choice to awardAccountType. onViewClicked checks that an
 * account was typed and a method chosen before module_saveAwardsRecord sends account, type and
 * recordId. On success it posts a LingJiangEvent and closes the screen; on rejection or failure it
 * stays open with a message.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.LingJiangEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class LingJiangActivity extends BaseEHetuActivity {

    @Bind(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @Bind(R.id.rb_weixin)
    RadioButton rbWeixin;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.bt_commit)
    Button btCommit;
    /**
     * Record being claimed, read from the "recordId" extra; it stays 0 when the extra is absent.
     */
    int recordId;
    /**
     * "-1" means no payout method picked yet, and onViewClicked refuses to submit while it holds
     * that value; selection sets "0" for rb_zhifubao or "1" for rb_weixin.
     */
    String awardAccountType="-1";

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.lingjiang_activity;
    }

    @Override
    protected void initData() {
        recordId = getIntent().getIntExtra("recordId", 0);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other id, including -1 when the group is cleared, leaves the previous value
                // in place instead of resetting to "-1".
                switch (i){
                    case R.id.rb_zhifubao:
                        awardAccountType="0";
                        break;
                    case R.id.rb_weixin:
                        awardAccountType="1";
                        break;
                }
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "领奖";
    }


    @OnClick(R.id.bt_commit)
    public void onViewClicked() {
        // The account is checked first, so with both fields missing the user sees only the account
        // prompt.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            T.show("请输入接收奖金的账号");
            return;
        }

        if (awardAccountType.equals("-1")) {
            T.show("请选择接收奖金的方式");
            return;
        }
        module_saveAwardsRecord();
    }

    private void module_saveAwardsRecord() {
        // Every value goes as a string pair, so a recordId of 12 is sent as "12".
        String[][] params={
                {"awardAccount",etContent.getText().toString()},
                {"awardAccountType",awardAccountType},
                {"recordId",String.valueOf(recordId)}
        };
        // Both OnSuccess and OnFailure dismiss this indicator, so it closes whatever the outcome.
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.module_saveAwardsRecord, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("领奖成功");
                    // Posted before finish so subscribers can refresh while this screen is
                    // closing.
                    EventBus.getDefault().post(new LingJiangEvent("success"));
                   finish();
                } else {
                    // A rejected claim keeps the screen open with the server's message so the user
                    // can correct the input and resubmit.
                    T.show(baseBean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("领奖失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
