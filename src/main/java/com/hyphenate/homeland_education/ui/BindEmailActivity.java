/*
 * Lets the signed-in user bind an email address through a captcha and two verification codes.
 * Opening the screen loads an image captcha into iv_showCode on a background thread. bt_send_code
 * sends the typed captcha text to request an SMS code. bt_send_email_code sends the address and
 * the SMS code to request an email code. bt_finish submits the phone, email, both codes and the
 * captcha to the update endpoint. Each successful send starts a worker thread that posts a 60-to-0
 * countdown to handler or handler2, and these relabel the matching button on the main thread.
 * isStart is shared with those threads, and onDestroy clears it so they stop posting.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.BindEmailEvent;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

public class BindEmailActivity extends BaseEHetuActivity {

    @Bind(R.id.bt_next)
    Button bt_next;
    @Bind(R.id.et_email)
    EditText et_email;
    @Bind(R.id.et_phone_code)
    EditText et_phone_code;
    @Bind(R.id.bt_send_code)
    Button bt_send_code;
    @Bind(R.id.ll_code)
    LinearLayout ll_code;
    @Bind(R.id.et_image_code)
    EditText et_image_code;
    @Bind(R.id.iv_showCode)
    ImageView iv_showCode;
    @Bind(R.id.et_email_code)
    EditText et_email_code;
    @Bind(R.id.bt_send_email_code)
    Button bt_send_email_code;
    /**
     * Read by both countdown threads on every tick; onDestroy sets it false so no further ticks
     * reach the handlers after the screen closes.
     */
    boolean isStart = true;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.bind_email;
    }

    @Override
    protected String setTitleText() {
        return  "绑定邮箱";
    }

    /**
     * msg.what carries the seconds left, one message per second from the thread started in
     * bt_send_code. Example: the first message holds 60, and 61 messages later the count reaches
     * 0, which re-enables the button with the resend label and background.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    /**
     * Same countdown as handler, but it is driven by the thread in sendEmailCode and updates the
     * email-code button.
     */
    Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int count = msg.what;
            bt_send_email_code.setText("已发送"+"("+count+"s)");
            if(count ==0){
                bt_send_email_code.setClickable(true);
                bt_send_email_code.setTextColor(getResources().getColor(R.color.white));
                bt_send_email_code.setText(getResources().getString(R.string.register_send_code_reget));
                bt_send_email_code.setBackgroundResource(R.drawable.bt_reget_bg);
            }
        }
    };

    /**
     * Requests a fresh captcha image; getCode also clears the captcha text already typed.
     */
    @OnClick(R.id.iv_refresh)
    void iv_refresh(){
        getCode();
    }


    @OnClick(R.id.bt_send_code)
    void bt_send_code() {
        // Only emptiness is checked here. A wrong captcha comes back as an unsuccessful BaseBean
        // and is handled in the else branch of OnSuccess.
        if(et_image_code.getText().toString().equals("")) {
            T.show("图片验证码不能为空");
        } else {
            bt_send_code.setText("正在发送..");
            // Disabled at once so the request cannot go out twice. Each failure path below
            // re-enables it; on success the countdown does so when it reaches 0.
            bt_send_code.setClickable(false);
            String[][] params = new String[][]{{"type", "0"}, {"code",et_image_code.getText().toString()}};
            BaseClient.get(mContext, Gloable.sendMyCode, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    if (baseBean.isSuccess()) {
                        bt_send_code.setText("已发送");
                        bt_send_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_getcode_bt_bg));
                        bt_send_code.setTextColor(0xffffffff);
                        // bt_next becomes clickable only after an SMS code has actually been sent.
                        bt_next.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_bg));
                        bt_next.setClickable(true);
                        new Thread() {
                            public void run() {
                                // Counts from 60 down to 0 with one message per second, so the
                                // button unlocks after about a minute. Once isStart turns false,
                                // the remaining iterations skip both the message and the sleep.
                                for (int i = 60; i >= 0; i--) {
                                    if (isStart) {
                                        handler.sendEmptyMessage(i);
                                        try {
                                            sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            ;
                        }.start();
                    } else {
                        bt_send_code.setText("发送失败");
                        bt_next.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_getcode_bt_bg));
                        bt_next.setClickable(false);
                        bt_send_code.setClickable(true);
                        T.show(baseBean.getMsg());
                        // A rejected request loads a new captcha image, so the user has to type a
                        // fresh one before retrying.
                        getCode();
                        et_image_code.setText("");
                    }
                }

                @Override
                public void OnFailure(Response<String> response) {
                    bt_send_code.setText("发送失败");
                    bt_send_code.setClickable(true);
                    // A network failure also forces a new captcha before the next attempt.
                    getCode();
                    et_image_code.setText("");
                }

                @Override
                public void onCacheSuccess(String cacheString) {

                }
            });
        }
    }
    @OnClick(R.id.bt_send_email_code)
    void bt_send_email_code(){

        // The address format is checked before the SMS code, so an invalid address is reported
        // even when the SMS field is empty too.
        if(!T.isNameAdressFormat(et_email.getText().toString())){
            T.show("邮箱地址不合法");
        }else if(et_phone_code.getText().toString().equals("")){
            T.show("短信验证码不能为空");
        }else{
            // The progress indicator is dismissed in both callbacks of sendEmailCode.
            showIndeterminateProgress();
            sendEmailCode();
        }
    }

    @Override
    protected void initData(){
        // Sets the email keyboard variant for the address field, then requests the first captcha
        // as soon as the screen's data is initialized.
        et_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        getCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        isStart = false;
    }

    public void back(View v){
        finish();
    }

    /**
     * Checks run in a fixed order: email code present, SMS code present, SMS code exactly 6
     * characters. The first failure shows a message and stops. Example: an SMS code of 12345
     * passes the empty check, fails the length check and shakes the field.
     */
    public void bt_finish(View v){
        String emailCode=et_email_code.getText().toString();
        if(T.isNullorEmpty(emailCode)){
            T.show("邮箱验证码不能为空");
        }else if (et_phone_code.getText().toString().equals("")) {
            T.show("手机验证码不能为空");
            YoYo.with(Techniques.Shake).playOn(et_phone_code);
        } else if (et_phone_code.getText().toString().length() != 6) {
            T.show("手机验证码的长度必须为6位!");
            YoYo.with(Techniques.Shake).playOn(et_phone_code);
        } else {
            showIndeterminateProgress();
            // phone comes from the stored user profile, not from this screen. imgCode resends
            // whatever captcha text is currently in the field.
            String[][] params = new String[][]{
                    {"phone",ShapUser.getString(ShapUser.KEY_USER_PHONE)},{"email", et_email.getText().toString()},{"code", et_phone_code.getText().toString()},{"code2",emailCode},{"imgCode",et_image_code.getText().toString()}
            };
            BaseClient.get(mContext, Gloable.i_updateEmail, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    dismissIndeterminateProgress();
                    if (baseBean.isSuccess()) {
                        T.show(baseBean.getMsg());
                        // Subscribers to BindEmailEvent receive the new address, and the local
                        // user store is updated before the activity closes.
                        EventBus.getDefault().post(new BindEmailEvent(et_email.getText().toString()));
                        ShapUser.putString(ShapUser.KEY_USER_EMAIL, et_email.getText().toString());
                        finish();
                    } else {
                        T.show(baseBean.getMsg());
                    }
                }

                @Override
                public void OnFailure(Response<String> response) {
                    dismissIndeterminateProgress();
                    T.show("绑定失败");
                }

                @Override
                public void onCacheSuccess(String cacheString) {

                }
            });
        }
    }

    /**
     * Runs on its own thread because the Apache HttpClient call blocks, and it sends the stored
     * token as a query parameter. Only a 200 response is decoded. On any other status, or on an IO
     * error, the previous image stays and the user sees no message.
     */
    private void getCode(){
        et_image_code.setText("");
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                try {
                    HttpGet get = new HttpGet(Gloable.jcaptcha+"?token="+ Shap.get(Shap.KEY_TOKEN_STRING));
                    HttpResponse response = client.execute(get);
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        byte[] b2 = EntityUtils.toByteArray(response
                                .getEntity());
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(b2, 0,
                                b2.length);
                        // Views may only be changed on the main thread, so the decoded bitmap is
                        // handed over through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Drawable drawable = new BitmapDrawable(bitmap);
                                iv_showCode.setBackgroundDrawable(drawable);
                            }
                        });

                    }
                } catch (ClientProtocolException ex1) {
                    ex1.printStackTrace();
                } catch (IOException ex1) {
                    ex1.printStackTrace();
                } finally {
                    // Shutting down the connection manager releases the client's connections
                    // whether the request succeeded or threw.
                    client.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    //发送绑定邮箱的验证码
    private void sendEmailCode(){
        // Here code2 carries the SMS code. bt_finish sends that same value as code and sends the
        // email code as code2.
        String[][] params=new String[][]{
                {"email",et_email.getText().toString()},{"code2",et_phone_code.getText().toString()}};
        BaseClient.get(mContext, Gloable.sendEmailcode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()){
                    T.show("发送邮箱验证码成功");
                    //显示邮箱发送成功，设置获取验证码的按钮跨府城灰色计时60秒后可再次获取验证码。
                    bt_send_email_code.setText("已发送");
                    bt_send_email_code.setClickable(false);
                    bt_send_email_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_getcode_bt_bg));
                    bt_send_email_code.setTextColor(0xffffffff);
                    // Same 60-second countdown as bt_send_code, posting to handler2. This button
                    // is disabled only on success, so failure paths have nothing to re-enable.
                    new Thread(){
                        public void run(){
                            for(int i = 60; i>=0; i--){
                                if(isStart){
                                    handler2.sendEmptyMessage(i);
                                    try {
                                        sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };
                    }.start();
                }else{
                    T.show(baseBean.getMsg());
                    // A rejected email-code request also refreshes the captcha image.
                    getCode();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("发送邮箱验证码失败");
                getCode();
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });

    }
}
