/*
 * Runs a password change that is confirmed by SMS. On open it reads the user passed in the intent,
 * shows the phone number and fetches an image captcha. The typed captcha is used to request an SMS
 * code, and that code is then submitted with the new password. getCode downloads the captcha on a
 * background thread and applies it through runOnUiThread. sendCode calls the SMS endpoint and, on
 * success, starts a thread that feeds a countdown to mHandler, which relabels the send button and,
 * at zero, re-enables it and loads a new captcha.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.utils.MessageDigestUtil;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ChangePasswordActivity extends BaseEHetuActivity {

    @Bind(R.id.et_old_password)
    EditText mEtOldPassword;
    @Bind(R.id.et_new_password)
    EditText mEtNewPassword;
    @Bind(R.id.et_new_password1)
    EditText mEtNewPassword1;
    @Bind(R.id.bt_commit)
    Button mBtCommit;
    @Bind(R.id.et_image_code)
    EditText etImageCode;
    @Bind(R.id.iv_showCode)
    ImageView ivShowCode;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.ll_code)
    LinearLayout llCode;
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;
    @Bind(R.id.bt_send_sms_code)
    Button btSendSmsCode;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Read from the "user" intent extra in initData; only its phone number is used here.
     */
    User user;

    @Override
    protected int getContentView(Bundle savedInstanceState) {

        return R.layout.change_password_activity;
    }

    @Override
    protected void initData() {
       // The launching intent must carry extras with a non-null "user" entry, or this line or the
       // next throws NullPointerException.
       user= (User) getIntent().getExtras().getSerializable("user");
        // When the phone is null or empty, tv_phone keeps its layout text, and onClick and
        // sendCode reject the request if that text is empty.
        if (!T.isNullorEmpty(user.getPhone())){
            tv_phone.setText(user.getPhone());
        }
        // A captcha is loaded right away because sendCode refuses to run until an image code is
        // typed.
        getCode();
    }

    @Override
    protected String setTitleText() {
        return "修改密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the countdown thread from Thread.sleep, and its InterruptedException
        // handler returns, which ends the loop.
        if (daojishiThread != null) {
            daojishiThread.interrupt();
        }
        // A null token removes every pending message, so ticks already in the queue never reach
        // the button after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.bt_commit)
    public void onClick() {
        // The checks stop at the first failure, so one tap shows at most one message.
        if (tv_phone.getText().toString().equals("")){
            T.show("手机号不能为空");
            return;
        }

        if (etImageCode.getText().toString().equals("")) {
            T.show("图片验证码不能为空");
            return;
        }

        if (etSmsCode.getText().toString().equals("")) {
            T.show("验证码不能为空");
            return;
        }



        if (mEtNewPassword.getText().toString().equals("")) {
            T.show("新密码不能为空");
            return;
        }
        if (mEtNewPassword1.getText().toString().equals("")) {
            T.show("确认密码不能为空");
            return;
        }
        // The comparison is exact, so "abc12345" and "abc12345 " count as different.
        if (!mEtNewPassword.getText().toString().equals(mEtNewPassword1.getText().toString())) {
            T.show("两次输入的密码不一致");
            return;
        }


        // Length is checked first, so a 7-character password such as "abc1234" stops here before
        // the strength check.
        if(mEtNewPassword.getText().toString().length()<8){
            T.show("密码至少8位数的数字与字母组合");
            return ;
        }

        // A password of 8 or more characters must also score at least 2 from
        // MessageDigestUtil.checkStrong. Both checks show the same message.
        if(MessageDigestUtil.checkStrong(mEtNewPassword.getText().toString())<2){
            T.show("密码至少8位数的数字与字母组合");
            return ;
        }

        String[][] ParameterArray = {
                {"code", etSmsCode.getText().toString()},
                {"newPassword", mEtNewPassword.getText().toString()}
        };
        // The progress indicator is dismissed in both OnSuccess and OnFailure, so each exit path
        // must keep that call.
        showIndeterminateProgress();
        BaseClient.post(mContext, Gloable.changepassword, ParameterArray, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean stringBean) {
                dismissIndeterminateProgress();
                // A reply that reports failure shows the server's message and leaves the screen
                // open for another try; only success closes it.
                if (stringBean.isSuccess()) {
                    T.show("修改成功");
                    finish();
                }else {
                    T.show(stringBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("修改密码失败");
                dismissIndeterminateProgress();
            }


            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }


    /**
     * Holds the latest countdown thread so onDestroy can interrupt it; it is null until an SMS
     * code has been sent.
     */
    private Thread daojishiThread;

    private void startDaojishi() {
        daojishiThread = new Thread() {
            @Override
            public void run() {
                // The thread sleeps before each send. The first tick, 120, arrives after one
                // second and the last, 0, after 121 seconds, giving 121 messages that each carry
                // the remaining seconds in msg.what.
                for (int i = 120; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    mHandler.sendEmptyMessage(i);
                }
            }
        };
        daojishiThread.start();
    }

    /**
     * The no-argument constructor ties this Handler to the looper of the thread that builds the
     * activity, the main thread, so handleMessage can change views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // btSendSmsCode is null once unbind has run, and the tick is then ignored.
            if (btSendSmsCode != null) {
                int second = msg.what;
                btSendSmsCode.setText(second + "S");
                // At zero the button works again, and the old image code is cleared and a new
                // captcha loaded so the next SMS request starts from a fresh image.
                if (second == 0) {
                    btSendSmsCode.setEnabled(true);
                    btSendSmsCode.setText("发送短信验证码");
                    etImageCode.setText("");
                    getCode();
                }
            }
        }
    };

    @OnClick({R.id.iv_refresh, R.id.bt_send_sms_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                getCode();
                break;
            case R.id.bt_send_sms_code:
                sendCode();
                break;
        }
    }


    private void getCode() {
        // With no connection, the typed code is not cleared and no request is made.
        if (!NetWorkUtils.isConnectedByState(this)) {
            T.show("暂无网络连接");
            return;
        }
        // The typed image code is cleared because it would not match the image about to load.
        etImageCode.setText("");
        //图片验证码
        new Thread() {

            public void run() {
                // Each fetch creates its own client, and the finally block shuts down its
                // connection manager whether the download succeeds, fails or throws.
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpGet httpGet = new HttpGet(Gloable.jcaptcha + "?token=" + Shap.get(Shap.KEY_TOKEN_STRING));
                    HttpResponse response = httpClient.execute(httpGet);

                    // Any status other than 200 leaves the current image in place and only shows
                    // the retry message.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        byte[] b = EntityUtils.toByteArray(response.getEntity());

                        final Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                        // Views must be changed on the main thread. ivShowCode is checked because
                        // unbind may have cleared it while the download ran.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable bd = new BitmapDrawable(bitmap);
                                if (ivShowCode != null) {
                                    ivShowCode.setBackgroundDrawable(bd);
                                }
                            }
                        });


                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show("获取图片验证码失败,请重试");
                            }
                        });
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    // Protocol and I/O errors show the same retry message as a non-200 status.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.show("获取图片验证码失败,请重试");
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.show("获取图片验证码失败,请重试");
                        }
                    });
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    private void sendCode() {
        if (!NetWorkUtils.isConnectedByState(this)) {
            T.show("网络未连接，请检查网络");
            return;
        }
        // The SMS code field is cleared before the checks, so it is emptied even when a check
        // below stops the request.
        etSmsCode.setText("");
        if (tv_phone.getText().toString().equals("")) {
            T.show("手机号码为空");
            return;
        }
        // Exactly 11 characters are required, so a 10-character value is rejected.
        if (tv_phone.getText().toString().length() != 11) {
            T.show("手机号码必须为11位");
            return;
        }
        if (etImageCode.getText().toString().equals("")) {
            T.show("图片验证码不能为空");
            return;
        }
        String[][] parameterArray = {
                {"phone", tv_phone.getText().toString()},
                {"code", etImageCode.getText().toString()}


        };
        // The button is disabled before the request so repeated taps cannot ask for several codes.
        // It stays disabled through the whole countdown on success and is re-enabled on both
        // failure paths.
        btSendSmsCode.setEnabled(false);
        BaseClient.get(mContext, Gloable.sendCode, parameterArray, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean stringBean) {
                if (stringBean.isSuccess()) {
                    T.show("发送短信验证码成功");
                    startDaojishi();
                }else {
                    btSendSmsCode.setEnabled(true);
                    T.show(stringBean.getMsg());
                    // After a rejection the captcha is reloaded, and getCode also clears the typed
                    // image code, so the user must enter the new one.
                    getCode();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("发送验证码失败");
                // A failed call keeps the current captcha and the typed image code, unlike the
                // rejected case above.
                btSendSmsCode.setEnabled(true);

            }


            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
