/*
 * Lets the user change the account's phone number through a chain of codes. initData loads an
 * image captcha, which the user types and sends to request an email code; the new number and email
 * code are then sent to request an SMS code, and bt_finish submits number, image, email and SMS
 * codes to the update endpoint. After a successful send, each send button runs a 60-second
 * countdown on a background thread that posts one message per second to its own Handler. The
 * shared isStart flag stops both countdowns once the screen is destroyed, and any failed send
 * fetches a fresh captcha.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.BindPhoneEvent;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseEHetuActivity {
    @Bind(R.id.bt_finish)
    Button bt_finish;
    @Bind(R.id.et_email_code)
    EditText et_email_code;
    @Bind(R.id.bt_send_email_code)
    Button bt_send_email_code;
    @Bind(R.id.et_new_phonenumber)
    EditText et_new_phonenumber;
    @Bind(R.id.ll_code)
    LinearLayout ll_code;
    @Bind(R.id.et_image_code)
    EditText et_image_code;
    @Bind(R.id.iv_showCode)
    ImageView iv_showCode;
    @Bind(R.id.et_sms_code)
    EditText et_sms_code;
    @Bind(R.id.bt_send_sms_code)
    Button bt_send_sms_code;

    /**
     * Only the email and SMS codes are checked for emptiness here; the phone and image code are
     * sent as typed. On success the new number is saved in ShapUser, posted on the EventBus as a
     * BindPhoneEvent, and the activity closes; both outcomes dismiss the progress indicator.
     */
    @OnClick(R.id.bt_finish)
    void bt_finish() {
        if (et_email_code.getText().toString().equals("")) {
            T.show("邮箱验证码不能为空");
        } else if (et_sms_code.getText().toString().equals("")) {
            T.show("短信验证码不能为空");
        } else {
            showIndeterminateProgress();
            // Each inner pair is a parameter name and its value for BaseClient.get; code carries
            // the email code and code2 the SMS code.
            String[][] strings = {
                    {"phone", et_new_phonenumber.getText().toString()},
                    {"imgCode", et_image_code.getText().toString()},
                    {"code", et_email_code.getText().toString()},
                    {"code2", et_sms_code.getText().toString()}
            };
            BaseClient.get(mContext, Gloable.i_updatePhone, strings, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean bean) {
                    dismissIndeterminateProgress();
                    if (bean.isSuccess()) {
                        T.show(bean.getMsg());
                        // The number is read again from the field here, so what gets saved is
                        // whatever the field holds when the response arrives.
                        ShapUser.putString(ShapUser.KEY_USER_PHONE, et_new_phonenumber.getText().toString());
                        EventBus.getDefault().post(new BindPhoneEvent(et_new_phonenumber.getText().toString()));
                        finish();
                    } else {
                        T.show(bean.getMsg());
                    }
                }

                @Override
                public void onCacheSuccess(String s) {
                }

                @Override
                public void OnFailure(Response<String> response) {
                    dismissIndeterminateProgress();
                    // Only the indicator is dismissed and a message shown; the screen stays open
                    // so the user can submit again.
                    T.show("绑定手机失败");
                }
            });
        }
    }

    /**
     * Requests an email code, sending the typed image captcha as code together with type 1. The
     * button stays unclickable from here until the request fails or the 60-second countdown
     * reaches zero.
     */
    @OnClick(R.id.bt_send_email_code)
    void bt_send_email_code() {
        if (TextUtils.isEmpty(et_image_code.getText().toString())) {
            T.show("图片验证码不能为空");
        } else {
            bt_send_email_code.setText("正在发送..");
            bt_send_email_code.setClickable(false);
            String[][] strings = {{"type", "1"},
                    {"code", et_image_code.getText().toString()}
            };
            BaseClient.get(mContext, Gloable.sendMyCode, strings, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean bean) {
                    if (bean.isSuccess()) {
                        bt_send_email_code.setText("已发送");
                        bt_send_email_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_getcode_bt_bg));
                        bt_send_email_code.setTextColor(Color.WHITE);
                        //倒计时
                        new Thread() {
                            public void run() {
                                for (int i = 60; i >= 0; i--) {
                                    // Once onDestroy has set isStart to false, no more messages
                                    // are posted to the closed screen.
                                    if (isStart) {
                                        handler.sendEmptyMessage(i);
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }.start();
                    } else {
                        bt_send_email_code.setText("发送失败");
                        bt_send_email_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_getcode_bt_bg));
                        bt_send_email_code.setClickable(true);
                        T.show(bean.getMsg());
                        // A new captcha image is loaded and the old input cleared, so the next
                        // attempt uses a fresh code.
                        getCode();
                        et_image_code.setText("");
                    }
                }

                @Override
                public void onCacheSuccess(String s) {

                }

                @Override
                public void OnFailure(Response<String> response) {
                    bt_send_email_code.setText("发送失败");
                    bt_send_email_code.setClickable(true);
                    getCode();
                    et_image_code.setText("");
                }
            });
        }
    }

    /**
     * The SMS request needs the new number and the email code from the previous step; the image
     * code is not checked here.
     */
    @OnClick(R.id.bt_send_sms_code)
    void bt_send_sms_code() {
        if (et_new_phonenumber.getText().toString().equals("")) {
            T.show("新手机号码不能为空");
        } else if (et_email_code.getText().toString().equals("")) {
            T.show("邮箱验证码不能为空");
        } else {
            sendPhoneCode();
        }
    }

    @OnClick(R.id.iv_refresh)
    void iv_refresh() {
        // Loads a new captcha image on demand, for example when the current one is hard to read.
        getCode();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.bind_phone;
    }

    @Override
    protected void initData() {
        // The captcha is loaded as soon as the screen starts, since the email code request needs
        // it.
        getCode();
    }

    @Override
    protected String setTitleText() {
        return "绑定手机";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued countdown messages and clearing isStart keeps the countdown threads from
        // updating buttons after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        isStart = false;
    }

    /**
     * Clears the captcha input on the calling thread, so it must be called on the UI thread. It
     * then downloads the image on a new thread, passing the stored token as a query parameter.
     */
    private void getCode() {
        et_image_code.setText("");
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                final HttpGet get = new HttpGet(Gloable.jcaptcha + "?token=" + Shap.get(Shap.KEY_TOKEN_STRING));
                try {
                    HttpResponse response = client.execute(get);
                    // Only a 200 response replaces the image; any other status or an I/O error
                    // leaves the previous captcha shown.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = response.getEntity();
                        byte[] data = EntityUtils.toByteArray(entity);
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // Views may only be touched on the UI thread, so the decoded bitmap is
                        // handed over through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                iv_showCode.setBackgroundDrawable(drawable);
                            }
                        });
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The client is shut down in finally, so its connections are released whether
                    // the request succeeded or threw.
                    client.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    /**
     * Drives the SMS button countdown, where msg.what is the seconds left. For example, 45 shows
     * 已发送(45s); at 0 the button becomes clickable again and shows the reget text and background.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int time = msg.what;
            bt_send_sms_code.setText("已发送(" + time + "s)");
            if (time == 0) {
                bt_send_sms_code.setClickable(true);
                bt_send_sms_code.setTextColor(getResources().getColor(R.color.white));
                bt_send_sms_code.setText(getResources().getString(R.string.register_send_code_reget));
                bt_send_sms_code.setBackgroundResource(R.drawable.bt_reget_bg);
            }
        }
    };

    /**
     * Requests an SMS code for the new number, passing the email code under the name code2 along
     * with type 1.
     */
    private void sendPhoneCode() {
        String[][] strings = {
                {"phone", et_new_phonenumber.getText().toString()},
                {"code2", et_email_code.getText().toString()},
                {"type", "1"}
        };
        // The button is disabled while the request is pending and re-enabled if it fails.
        bt_send_sms_code.setText("正在发送");
        bt_send_sms_code.setClickable(false);
        BaseClient.get(mContext, Gloable.sendCode, strings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    bt_send_sms_code.setText("已发送");
                    bt_send_sms_code.setClickable(false);
                    bt_send_sms_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_getcode_bt_bg));
                    bt_send_sms_code.setTextColor(Color.WHITE);
                    //倒计时
                    new Thread() {
                        public void run() {
                            for (int i = 60; i >= 0; i--) {
                                // Same 61-message countdown as the email button, sent to handler2
                                // instead of handler.
                                if (isStart) {
                                    handler2.sendEmptyMessage(i);
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }.start();
                } else {
                    T.show(bean.getMsg());
                    bt_send_sms_code.setText("发送失败");
                    bt_send_sms_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_bg));
                    bt_send_sms_code.setClickable(true);
                    // Refreshing the captcha also clears its input, since getCode empties
                    // et_image_code first.
                    getCode();
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                bt_send_sms_code.setText("发送失败");
                bt_send_sms_code.setClickable(true);
                getCode();
            }
        });
    }

    /**
     * Shared by both countdown threads. It starts true and is only set to false in onDestroy,
     * after which neither thread posts further messages.
     */
    boolean isStart = true;

    /**
     * Same countdown logic as handler2, applied to the email-code button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int time = msg.what;
            bt_send_email_code.setText("已发送(" + time + "s)");
            if (time == 0) {
                bt_send_email_code.setClickable(true);
                bt_send_email_code.setTextColor(getResources().getColor(R.color.white));
                bt_send_email_code.setText(getResources().getString(R.string.register_send_code_reget));
                bt_send_email_code.setBackgroundResource(R.drawable.bt_reget_bg);
            }
        }
    };
}
