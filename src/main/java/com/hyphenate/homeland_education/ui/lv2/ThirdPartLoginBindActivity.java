/*
 * Links a third-party login id to an existing account. initData reads userBindId from the intent.
 * bt_bind checks the typed phone and password, shows a progress dialog and posts all three to the
 * bind endpoint. On success it posts ThirdPartBindEvent and closes; otherwise it shows the
 * server's message or a failure toast.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.ThirdPartBindEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方登录绑定账号：第三方账号（userBindId）还没有绑定时，输入已有账号的手机号和密码完成绑定。
 * 绑定成功后通知登录页重新发起第三方登录。
 */
public class ThirdPartLoginBindActivity extends BaseEHetuActivity {

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_password)
    EditText et_password;
    String userBindId;

    @OnClick(R.id.bt_bind)
    void bt_bind() {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            T.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            T.show("请输入密码");
            return;
        }
        String[][] params = {
                {"userBindId", userBindId},
                {"phone", phone},
                {"password", password},
        };
        // Both OnSuccess and OnFailure dismiss this progress, so every finished request closes it.
        showIndeterminateProgress();
        BaseClient.post(this, Gloable.m_bindPhone, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A reply that arrives but reports failure keeps the screen open with the server's
                // msg, so the user can try again.
                if (bean.isSuccess()) {
                    T.show("绑定成功");
                    EventBus.getDefault().post(new ThirdPartBindEvent());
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
    protected String setTitleText() {
        return "绑定账号";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.third_part_login_bind_activity;
    }

    @Override
    protected void initData() {
        // Reading the extra with get and String.valueOf accepts the id whether it was put as a
        // number or a string, e.g. 123 becomes "123".
        userBindId = String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("userBindId"));
    }
}
