/*
 * Sets a wallet pay password after two checks: a picture code loaded from the server, then an SMS
 * code that is sent once the picture code is typed. initData reads the new password from the
 * intent and loads the picture. The send button posts the picture code and, on success, starts a
 * countdown thread whose messages the Handler turns into the button's label. OK sends the SMS code
 * with the password, and on success it posts a PayPassWordEvent on EventBus and closes the screen.
 * onDestroy stops the countdown and drops pending messages.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.PayPassWordEvent;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

public class SetPayPassword01Activity extends BaseEHetuActivity {


    @Bind(R.id.et_sms_code)
    EditText etSmsCode;
    @Bind(R.id.bt_send_sms_code)
    Button btSendSmsCode;
    @Bind(R.id.ll_sms_code)
    LinearLayout llSmsCode;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.ll_code)
    LinearLayout ll_code;
    @Bind(R.id.et_image_code)
    EditText et_image_code;
    @Bind(R.id.iv_showCode)
    ImageView iv_showCode;


    /**
     * Read from the intent extra "payPassWord" and sent unchanged as payKey; null if the extra is
     * absent.
     */
    String payPassWord;

    /**
     * Holds only the latest countdown thread, so onDestroy interrupts that one.
     */
    private Thread daojishiThread;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.setpay_password01_activity;
    }

    @Override
    protected void initData() {
        payPassWord = getIntent().getStringExtra("payPassWord");
        //请求图片验证码
        getCode();
    }

    @Override
    protected String setTitleText() {
        return "钱包支付密码";
    }


    @OnClick({R.id.bt_ok, R.id.bt_send_sms_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // Only a fully empty field is rejected; spaces count as input.
                if (etSmsCode.getText().toString().equals("")) {
                    T.show("短信验证码不能为空");
                    return;
                }
                setPassword();
                break;
            case R.id.bt_send_sms_code:
                if (et_image_code.getText().toString().equals("")) {
                    T.show("图片验证码不能为空");
                    return;
                }
                sendCode();
                // Disabled at once so repeated taps can't send again while the request runs. Each
                // failure path in sendCode turns it back on, and on success the countdown does.
                btSendSmsCode.setEnabled(false);
                break;
        }
    }


    private void sendCode() {
        // Clears any earlier SMS code so an old one isn't submitted after a new one is requested.
        etSmsCode.setText("");
        String[][] queryParasmeter = {
                {"type", "0"},
                {"code", et_image_code.getText().toString()},
        };
        BaseClient.get(mContext, Gloable.sendMyCode, queryParasmeter, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.show("发送短信验证码成功");
                    // The button stays disabled here; the countdown's last message, 0, enables it
                    // again.
                    startDaojishi();
                } else {
                    T.show(baseBean.getMsg());
                    btSendSmsCode.setEnabled(true);

                }
            }

            @Override
            public void OnFailure(Response<String> mResponse) {
                T.show("发送验证码失败");
                btSendSmsCode.setEnabled(true);
            }

            @Override
            public void onCacheSuccess(String cacheValue) {

            }
        });
    }


    /**
     * 开始倒计时
     */
    private void startDaojishi() {
        daojishiThread = new Thread() {
            @Override
            public void run() {
                // Sends 121 messages from 120 down to 0, one second apart, so the button comes
                // back after about 121 s. An interrupt ends the count.
                for (int i = 120; i >= 0; i--) {
                    try {
                        sleep(1000);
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
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * views; msg.what carries the seconds left.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The countdown thread is stopped at destroy, but a last message can still arrive
            // after the views are unbound.
            if (btSendSmsCode != null) {
                btSendSmsCode.setEnabled(false);
                // E.g. what 37 shows "37S"; at 0 this label is replaced by the send text and the
                // button is enabled.
                String content = msg.what + "S";
                btSendSmsCode.setText(content);
                if (msg.what == 0) {
                    btSendSmsCode.setEnabled(true);
                    btSendSmsCode.setText("发送短信验证码");
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        if (daojishiThread != null) {
            daojishiThread.interrupt();
        }
        // Passing null removes every queued message, so none already sent by the thread is handled
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setPassword() {
        String[][] queryParasmeter = {
                {"messageCode", etSmsCode.getText().toString()},
                {"payKey", payPassWord},

        };
        // Both OnSuccess and OnFailure dismiss this indicator.
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.i_updatePayKey, queryParasmeter, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("设置支付密码成功");
                    // Posted before finish so any PayPassWordEvent subscriber learns the password
                    // was set.
                    EventBus.getDefault().post(new PayPassWordEvent("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> mResponse) {
                dismissIndeterminateProgress();
                T.show("设置支付密码失败");
            }

            @Override
            public void onCacheSuccess(String cacheValue) {

            }
        });
    }


    @OnClick(R.id.iv_refresh)
    void iv_refresh(){
        //刷新验证码
        getCode();
    }

    /**
     * 获取图片验证码
     */
    private void getCode() {
        // With no connection nothing is requested and the current picture stays.
        if (!NetWorkUtils.isConnectedByState(this)) {
            T.show("暂无网络连接");
            return;
        }
        // The typed code belonged to the previous picture, so it is cleared.
        et_image_code.setText("");
        // The blocking HTTP call runs off the UI thread; each result reaches the screen through
        // runOnUiThread.
        new Thread() {
            public void run() {
                HttpClient httpClient = new DefaultHttpClient();
                // The token from Shap is added as the token query parameter of this GET.
                HttpGet post = new HttpGet(Gloable.jcaptcha + "?token=" + Shap.get(Shap.KEY_TOKEN_STRING));
                try {
                    HttpResponse response = httpClient.execute(post);
                    int statuCode = response.getStatusLine().getStatusCode();
                    // Only status 200 is decoded; any other status shows the retry message.
                    if (statuCode == 200) {

                        byte[] charts1 = EntityUtils.toByteArray(response
                                .getEntity());

                        // The whole response body is read into memory and decoded as one image.
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(charts1, 0,
                                charts1.length);

                        runOnUiThread(new Runnable() {


                            @Override
                            public void run() {

                                BitmapDrawable bd = new BitmapDrawable(bitmap);
                                iv_showCode.setBackgroundDrawable(bd);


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
                    // Runs after success and after both exception paths, shutting the client's
                    // connection manager each time.
                    httpClient.getConnectionManager().shutdown();
                }
            }

            ;
        }.start();
    }
}
