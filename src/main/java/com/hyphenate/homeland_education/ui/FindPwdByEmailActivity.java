/*
 * Lets a user reset a forgotten password with an image code and a code sent by email. On open it
 * loads the image code on a worker thread, reads userName from the intent, and starts a 120-second
 * countdown whose ticks reach mHandler, which updates tv_daojishi on the main thread and makes it
 * clickable only at zero. Tapping tv_daojishi calls sendSms, which restarts the countdown on
 * success. The next button runs checkTicket, which validates the four fields in order and then
 * posts them with userName to Gloable.checkTicket, finishing the screen when the server reports
 * success.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 通过邮箱找回密码
 */
public class FindPwdByEmailActivity extends BaseEHetuActivity implements OnClickListener {

    private ImageView iv_showCode;
    private EditText imgCodeET, phoneCodeET, newPasswordET, passRepeatET;
    private Button nextBtn;
    /**
     * Taken from the "userName" intent extra and sent with both server requests; it is null when
     * the extra is absent.
     */
    private String userName;

    /**
     * The four LinearLayout rows below are the targets of the shake animation when a field fails
     * validation.
     */
    private TextView tv_daojishi;
    private ImageView iv_refresh;
    private LinearLayout ll_phonecode;
    private LinearLayout ll_password;
    private LinearLayout ll_confirm_password;
    private LinearLayout ll_code;

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.zhaohuimima);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_findpwd_by_email;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.login_status_bar_color), 0);
        userName = getIntent().getStringExtra("userName");
        iv_showCode = (ImageView) findViewById(R.id.iv_showCode);
        imgCodeET = (EditText) findViewById(R.id.imgCodeET);
        phoneCodeET = (EditText) findViewById(R.id.phoneCodeET);
        newPasswordET = (EditText) findViewById(R.id.newPasswordET);
        passRepeatET = (EditText) findViewById(R.id.passRepeatET);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        tv_daojishi = (TextView) findViewById(R.id.tv_daojishi);
        tv_daojishi.setOnClickListener(this);
        // Starts unclickable because the countdown is started at the end of initData; only the
        // handler's zero tick enables it.
        tv_daojishi.setClickable(false);

        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        ll_phonecode = (LinearLayout) findViewById(R.id.ll_phonecode);
        ll_password = (LinearLayout) findViewById(R.id.ll_password);
        ll_confirm_password = (LinearLayout) findViewById(R.id.ll_confirm_password);
        ll_code = (LinearLayout) findViewById(R.id.ll_code);

        // Fetched at once so the image code shows on open; iv_refresh fetches a new image the same
        // way.
        getCode();

        iv_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTicket();
            }
        });
        // The countdown starts as soon as the screen opens, without a request here; sendSms is
        // only reached after the count hits zero and the user taps tv_daojishi.
        startDaojishi();
    }

    /**
     * Each call starts its own thread that sends 121 messages, the values 120 down to 0, one
     * second apart, so the first label shows 120 after one second and the last shows the resend
     * prompt about 121 seconds later.
     */
    private void startDaojishi() {

        new Thread() {
            public void run() {
                for (int i = 120; i >= 0; i--) {
                    try {
                        // An interrupt is only logged; the loop keeps counting and still sends the
                        // remaining messages.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The remaining seconds travel as msg.what, since the label may only be
                    // changed on the main thread that owns mHandler.
                    mHandler.sendEmptyMessage(i);
                }

            }
        }.start();
    }

    int n = 120;
    /**
     * Created with no Looper argument during activity construction, so it is bound to the main
     * thread's Looper and handleMessage runs there.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Every tick disables the label again, so it stays clickable only after the message
            // with value 0, which also replaces the countdown text.
            tv_daojishi.setClickable(false);
            int num = msg.what;
            tv_daojishi.setText("重新发送验证码(" + num + ")");
            if (num == 0) {
                tv_daojishi.setClickable(true);
                tv_daojishi.setText("验证码没有收到?重新发送");
            }
        }
    };

    /**
     * 验证输入信息
     */
    private void checkTicket() {

        final String imgCode = imgCodeET.getText().toString().trim();
        final String phoneCode = phoneCodeET.getText().toString().trim();
        final String newPassword = newPasswordET.getText().toString().trim();
        final String passRepeat = passRepeatET.getText().toString().trim();
        // Checks run in a fixed order; the first failure shows a toast, shakes its row and
        // returns, so no request is sent.
        if (imgCode == null || imgCode.equals("")) {
            Toast.makeText(FindPwdByEmailActivity.this, "图片验证码不能为空", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_code);
            return;
        }
        if (phoneCode == null || phoneCode.equals("")) {
            Toast.makeText(FindPwdByEmailActivity.this, "邮箱验证码不能为空", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_phonecode);
            return;
        }

        if (newPassword == null || newPassword.equals("")) {
            Toast.makeText(FindPwdByEmailActivity.this, "请输入新的密码", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_password);
            return;
        }
        if (passRepeat == null || passRepeat.equals("")) {
            Toast.makeText(FindPwdByEmailActivity.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_confirm_password);
            return;
        }
        // A mismatch shakes both password rows, since either entry could be the wrong one.
        if (!newPassword.equals(passRepeat)) {
            Toast.makeText(FindPwdByEmailActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_confirm_password);
            YoYo.with(Techniques.Shake).playOn(ll_password);
            return;

        }

        // Runs after the equality check on trimmed text, so entering "12345" twice passes the
        // match and is rejected here; "123456" would pass both.
        if (newPassword.length() < 6) {
            T.show("密码至少6位");
            YoYo.with(Techniques.Shake).playOn(ll_confirm_password);
            YoYo.with(Techniques.Shake).playOn(ll_password);
            return;
        }

        // Each of the two callbacks below dismisses this progress indicator.
        showIndeterminateProgress();

        //请求校验邮箱验证码
        String[][] params = {
                {"userName", userName},
                {"code", imgCode},
                {"t1", phoneCode},
                {"password", newPassword},
                {"passRepeat", passRepeat}
        };
        // The image code goes out as "code" and the email code as "t1", with both password entries
        // and userName.
        BaseClient.post(mContext, Gloable.checkTicket, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // On success the server's message is shown and the screen closes; otherwise the
                // message is shown and the form stays filled for another try.
                if (baseBean.isSuccess()) {
                    T.show(baseBean.getMsg());
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> v) {
                // A transport failure shows a fixed message instead of a server message.
                dismissIndeterminateProgress();
                T.show("设置密码失败");
            }

            @Override
            public void onCacheSuccess(String v) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tv_daojishi is routed here; the refresh and next buttons have their own listeners.
        switch (v.getId()) {
            case R.id.tv_daojishi:
                // Disabled before the request so repeated taps send nothing more; the failure
                // paths re-enable it, and on success the new countdown keeps it disabled until
                // zero.
                tv_daojishi.setClickable(false);
                sendSms();
                break;
        }
    }

    //向邮箱发送验证码
    private void sendSms() {
        // Sends userName with type fixed to "0" as a GET to Gloable.sendTicket.
        String[][] params = {
                {"userName", userName},
                {"type", "0"}
        };

        BaseClient.get(mContext, Gloable.sendTicket, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.show("发送成功");
                    // A fresh countdown thread starts; any earlier countdown thread that is still
                    // running also keeps posting its own ticks.
                    startDaojishi();
                } else {
                    T.show(baseBean.getMsg());
                    tv_daojishi.setClickable(true);
                }

            }

            @Override
            public void OnFailure(Response<String> v) {
                T.show("发送失败");
                tv_daojishi.setClickable(true);

            }

            @Override
            public void onCacheSuccess(String v) {

            }
        });
    }


    /**
     * Downloads Gloable.ehetuURL + "code.gif" with the Apache HttpClient on a worker thread and
     * shows the decoded image as the background of iv_showCode; any status other than 200 leaves
     * the previous image in place.
     */
    private void getCode() {
        new Thread() {
            public void run() {
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpGet httpGet = new HttpGet(Gloable.ehetuURL + "code.gif");
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    int status = httpResponse.getStatusLine().getStatusCode();
                    if (status == 200) {
                        byte[] bt = EntityUtils.toByteArray(httpResponse.getEntity());
                        // BitmapFactory returns null for bytes it cannot decode.
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
                        // View changes must happen on the main thread, so the bitmap is handed
                        // over through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
                                iv_showCode.setBackgroundDrawable(bmpDraw);
                            }
                        });
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success or any exception, so each call releases its connections
                    // and the next call builds a fresh client.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }
}
