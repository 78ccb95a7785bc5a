/*
 * Second step of binding an email. The email address and a code from the earlier step arrive as
 * intent extras "email" and "smsCode" and are read in initData. On finish, the code the user typed
 * is sent to updateEmailPhone together with the stored phone number, the email and the earlier
 * code. A successful reply posts a BindEmailEvent, which BindAccountActivity's onEmailEvent
 * consumes, saves the email in ShapUser and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.BindEmailEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class BindEmail02Activity extends BaseEHetuActivity {
    @Bind(R.id.et_email_code)
    EditText et_email_code;

    @Bind(R.id.bt_send_code)
    Button bt_send_code;

    @Bind(R.id.bt_finish)
    Button bt_finish;

    @Bind(R.id.ll_content)
    LinearLayout ll_content;


    @OnClick(R.id.bt_send_code)
    void bt_send_code() {
        bt_send_code.setText("正在发送..");
    }

    @OnClick(R.id.bt_finish)
    void bt_finish() {
        // This local smsCode shadows the field of the same name, so the field is read below as
        // this.smsCode.
        String smsCode = et_email_code.getText().toString();
        if(T.isNullorEmpty(smsCode)){
            T.show("邮箱验证码不能为空");
            return;
        }
        showIndeterminateProgress();
        // "code" is the code carried in by the intent, and "code2" is the email code the user just
        // typed.
        String[][] params = {
                {"phone", ShapUser.getString(ShapUser.KEY_USER_PHONE)},
                {"email", email},
                {"code", this.smsCode},
                {"code2", smsCode}
        };
        BaseClient.get(mContext, Gloable.updateEmailPhone, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show(bean.getMsg());
                    // The event is posted before finish, so a subscribed BindAccountActivity
                    // updates its email label and User.
                    EventBus.getDefault().post(new BindEmailEvent(email));
                    ShapUser.putString(ShapUser.KEY_USER_EMAIL, email);
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("绑定失败");

            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.bind_email2;
    }

    @Override
    protected String setTitleText() {
        return "绑定手机";
    }

    @Override
    protected void initData() {
        init();

    }
    /**
     * msg.what is read as the seconds left on the send button. When it reaches 0, the button
     * becomes clickable again and gets the re-send text, white text colour and background.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int time = msg.what;
            String t = "已发送" + "(" + time + "s)";
            bt_send_code.setText(t);
            if (time == 0) {
                bt_send_code.setClickable(true);
                bt_send_code.setTextColor(getResources().getColor(R.color.white));
                bt_send_code.setText(getResources().getString(R.string.register_send_code_reget));
                bt_send_code.setBackgroundResource(R.drawable.bt_reget_bg);
            }

        }
    };
    boolean isStart = true;
    /**
     * Both fields are replaced in init by the intent extras. getStringExtra returns null for an
     * extra that is missing.
     */
    String smsCode = "", email = "";

    private void init() {
        smsCode=getIntent().getStringExtra("smsCode");
        email=getIntent().getStringExtra("email");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pending messages are removed so the handler does not update the button after the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        isStart = false;
    }

    public void back(View v) {
        finish();
    }



}
