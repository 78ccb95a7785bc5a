/*
 * Lets the user type an exchange code, clear it with one tap and submit it to the exchange
 * endpoint, with the views and click calls supplied by the generated binder. On a successful reply
 * it records membership locally, announces it on the event bus and replaces itself with the
 * success screen. Any other reply, and any network failure, only shows a message.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.OpenVipEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen with one text field whose clear icon tracks whether the field holds any text. bt_ok sends
 * the code to the server, which turns a code it holds and that is not yet used into membership.
 */
public class VipDuiHuanActivity extends BaseEHetuActivity {

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.vip_duihuan_activity;
    }

    @Override
    protected String setTitleText() {
        return "会员兑换码";
    }

    @Override
    protected void initData() {
        // Keeps iv_delete in step with the field whether the text changed by typing or because
        // iv_delete() set it to empty.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, not the trimmed text, so a field holding only spaces still
                // shows the clear icon.
                if(et_content.getText().toString().length()>0){
                    iv_delete.setVisibility(View.VISIBLE);
                }else{
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.bt_ok)
    void bt_ok() {
        // Trimming makes an all-space entry count as empty, so it is rejected here and no request
        // is sent.
        String code = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            T.show("请输入兑换码");
            return;
        }
        // Both OnSuccess and OnFailure below dismiss this indicator.
        showIndeterminateProgress();
        String[][] params = {{"code", code}};
        BaseClient.get(this, Gloable.i_exchangeVipCode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("兑换成功");
                    // The flag is written through ShapUser and the OpenVipEvent is posted before
                    // the next screen starts and this one finishes.
                    ShapUser.putBoolean(ShapUser.KEY_IS_VIP, true);
                    EventBus.getDefault().post(new OpenVipEvent("success"));
                    startActivity(new Intent(VipDuiHuanActivity.this, VipJiangZhangActivity.class));
                    finish();
                } else {
                    // A reply that is not a success shows the server's message, and the user stays
                    // on this screen to try again.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("兑换失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @OnClick(R.id.iv_delete)
    void iv_delete() {
        et_content.setText("");
    }

}
