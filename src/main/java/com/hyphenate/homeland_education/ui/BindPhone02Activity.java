/*
 * Second screen of binding a phone number. It reads a phone and a code from the launching Intent's
 * extras and shows an email-code field with send and finish buttons. Clicking bt_send_code only
 * changes that button's label. handler holds the same 60-to-0 countdown relabelling used on the
 * email screen.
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

import com.hyphenate.homeland_education.R;

public class BindPhone02Activity extends BaseEHetuActivity {

    @Bind(R.id.et_email_code)
    EditText et_email_code;
    @Bind(R.id.bt_send_code)
    Button bt_send_code;
    @Bind(R.id.bt_finish)
    Button bt_finish;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    boolean isStart = true;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.bind_phone2;
    }

    @Override
    protected String setTitleText() {
        return "绑定手机";
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what holds the seconds left; at 0 the button is made clickable again with the
            // resend text, white color and resend background.
            int count = msg.what;
            bt_send_code.setText("已发送" + "(" + count + "s)");
            if (count == 0) {
                bt_send_code.setClickable(true);
                bt_send_code.setTextColor(getResources().getColor(R.color.white));
                bt_send_code.setText(getResources().getString(R.string.register_send_code_reget));
                bt_send_code.setBackgroundResource(R.drawable.bt_reget_bg);
            }
        }
    };
    String phone = "";
    String code = "";

    @OnClick(R.id.bt_send_code)
    void bt_send_code() {
        bt_send_code.setText("正在发送..");
    }

    @Override
    protected void initData() {
        init();
    }

    private void init() {
        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // defaults above.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. No queued message can run on the main thread before the
        // next line removes them, so handler never touches the nulled button.
        ButterKnife.unbind(this);
        handler.removeCallbacksAndMessages(null);
        isStart = false;
    }

    public void back(View v) {
        finish();
    }

    @OnClick(R.id.bt_finish)
    void bt_finish() {
    }
}
