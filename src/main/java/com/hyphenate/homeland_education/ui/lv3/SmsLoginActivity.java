/*
 * Signs a user in with a phone number, an image captcha and an SMS code. initData fetches a
 * captcha image on a background thread. sendCode checks the phone and captcha fields and asks the
 * server for an SMS, and on success a countdown thread posts one message per second to mHandler,
 * which relabels the send button and re-enables it at zero. The complete button checks all three
 * fields and calls m_dxLoginCode, which stores the returned token and finishes with RESULT_OK. The
 * student, teacher and parent tabs set currentType and pass it to UserManager, and two of them
 * also switch skin and colours.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.scwang.wave.MultiWaveHeader;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import skin.support.SkinCompatManager;

/**
 * Description :登录 短信验证码
 */
public class SmsLoginActivity extends BaseEHetuActivity {
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;//验证码
    @Bind(R.id.bt_send_sms_code)
    Button btSendSmsCode;//发送短信验证码按钮
    @Bind(R.id.ll_sms_code)
    LinearLayout llSmsCode;//短信验证码布局
    @Bind(R.id.ll_username)
    LinearLayout ll_username;//用户名输入框布局

    @Bind(R.id.username)
    EditText et_username;//用户名
    @Bind(R.id.ll_code)
    LinearLayout ll_code; //逻辑验证码布局
    @Bind(R.id.et_image_code)
    EditText et_image_code; //逻辑验证码
    @Bind(R.id.iv_showCode)
    ImageView iv_showCode; //逻辑验证图片
    @Bind(R.id.iv_tab_student)
    ImageView iv_tab_student;
    @Bind(R.id.tv_tab_student)
    TextView tv_tab_student;
    @Bind(R.id.iv_tab_teacher)
    ImageView iv_tab_teacher;
    @Bind(R.id.tv_tab_teacher)
    TextView tv_tab_teacher;
    @Bind(R.id.iv_tab_parent)
    ImageView iv_tab_parent;
    @Bind(R.id.tv_tab_parent)
    TextView tv_tab_parent;
    @Bind(R.id.waveHeader)
    MultiWaveHeader waveHeader;
    /**
     * Runs on the main thread. msg.what carries the seconds left, so the label counts down from
     * 120S to 0S. At zero the button is re-enabled and the captcha is cleared and fetched again,
     * because a new SMS request needs a fresh image code. The null check skips updates once unbind
     * has cleared the button field.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (btSendSmsCode != null) {
                int time = msg.what;
                btSendSmsCode.setText(time + "S");//显示倒计时
                if (time == 0) {
                    btSendSmsCode.setEnabled(true);
                    btSendSmsCode.setText("发送短信验证码");
                    et_image_code.setText("");
                    getCode(); //刷新验证码
                }
            }
        }
    };
    LoadingDialog loadingDialog;
    /**
     * Written on the main thread in onDestroy and read by the countdown thread; volatile makes the
     * write visible to that thread.
     */
    volatile boolean destroyed; //页面已销毁时停止倒计时
    /**
     * Starts as "0", the same value the teacher tab sets. The student tab sets "3" and the parent
     * tab sets "4".
     */
    String currentType = "0"; //当前选择的登陆人类型
    @OnClick(R.id.iv_refresh)
    void iv_refresh() {
        getCode();
    }

    /**
     * Marks only the student tab as selected, then loads the "student.skin" skin and applies the
     * student status-bar and wave colours. The listener only logs, so a failed skin load leaves
     * the current skin in place.
     */
    @OnClick(R.id.ll_tab_student)
    void ll_tab_student() {
        tv_tab_student.setSelected(true);
        tv_tab_teacher.setSelected(false);
        tv_tab_parent.setSelected(false);
        iv_tab_student.setImageResource(R.drawable.register_student_sel);
        iv_tab_teacher.setImageResource(R.drawable.register_teacher_unsel);
        iv_tab_parent.setImageResource(R.drawable.register_parent_unsel);
        currentType = "3";
        UserManager.getInstance().setUserType(currentType);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_bar_color_student), 0);
        SkinCompatManager.getInstance().loadSkin("student.skin",
                new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {
                        T.log("onStart");
                    }

                    @Override
                    public void onSuccess() {
                        T.log("onSuccess");

                    }

                    @Override
                    public void onFailed(String errMsg) {
                        T.log("errMsg:" + errMsg);

                    }
                }, 0);
        waveHeader.setStartColor(Color.parseColor("#85c900"));
        waveHeader.setCloseColor(Color.parseColor("#eafca5"));
    }

    /**
     * Besides selecting this tab, it restores the default theme and colours that the student tab
     * may have replaced.
     */
    @OnClick(R.id.ll_tab_teacher)
    void ll_tab_teacher() {
        tv_tab_student.setSelected(false);
        tv_tab_teacher.setSelected(true);
        tv_tab_parent.setSelected(false);
        iv_tab_student.setImageResource(R.drawable.register_student_unsel);
        iv_tab_teacher.setImageResource(R.drawable.register_teacher_sel);
        iv_tab_parent.setImageResource(R.drawable.register_parent_unsel);
        currentType = "0";
        UserManager.getInstance().setUserType(currentType);
        SkinCompatManager.getInstance().restoreDefaultTheme();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        waveHeader.setStartColor(Color.parseColor("#FF9D04"));
        waveHeader.setCloseColor(Color.parseColor("#ffca78"));
    }

    /**
     * Only the tab images, selection state and type change here. Skin, status bar and wave colours
     * stay as the previous tab left them.
     */
    @OnClick(R.id.ll_tab_parent)
    void ll_tab_parent() {
        tv_tab_student.setSelected(false);
        tv_tab_teacher.setSelected(false);
        tv_tab_parent.setSelected(true);
        iv_tab_student.setImageResource(R.drawable.register_student_unsel);
        iv_tab_teacher.setImageResource(R.drawable.register_teacher_unsel);
        iv_tab_parent.setImageResource(R.drawable.register_parent_sel);
        currentType = "4";
        UserManager.getInstance().setUserType(currentType);
    }

    @OnClick(R.id.tv_login)
    void tv_login() {
        // Closes the screen without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        finish();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparent(this);
        // The dialog has to exist before m_dxLoginCode runs, because that method shows it.
        loadingDialog = new LoadingDialog(this);
        getCode();
    }

    /**
     * Sleeps before each post, so 121 messages (120 down to 0) arrive about one second apart, the
     * first roughly 1s after the SMS succeeds and the last roughly 121s after. An interrupt is
     * printed and the loop goes on.
     */
    private void startDaojishi() {
        new Thread() {
            public void run() {
                for (int i = 120; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);//睡眠1秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked after each sleep, so the thread ends within about a second of
                    // destruction instead of posting to a finished screen.
                    if (destroyed) {
                        return;
                    }
                    mHandler.sendEmptyMessage(i);
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops queued messages, and the flag stops the countdown thread from posting more.
        destroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.sms_login_activity;
    }


    @Override
    protected void setStatusBar() {
    }

    /**
     * For bt_complete, the fields are checked in screen order (phone, image code, SMS code). The
     * first empty one shows a toast, shakes its row and stops. Unlike sendCode, this branch does
     * not check the phone's length.
     */
    @OnClick({R.id.bt_send_sms_code, R.id.bt_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_sms_code: //发送验证码
                sendCode();
                break;
            case R.id.bt_complete:
                if (et_username.getText().toString().equals("")) {
                    T.show("请输入手机号码");
                    YoYo.with(Techniques.Shake).playOn(ll_username);
                    return;
                }
                if (et_image_code.getText().toString().equals("")) {
                    T.show("请输入图片验证码");
                    YoYo.with(Techniques.Shake).playOn(ll_code);
                    return;
                }
                if (etSmsCode.getText().toString().equals("")) {
                    T.show("验证码不能为空");
                    YoYo.with(Techniques.Shake).playOn(llSmsCode);
                    return;
                }
                m_dxLoginCode();  //验证码登陆
                break;
        }
    }

    /**
     * 短信登陆
     */
    public void m_dxLoginCode() {
        if (!NetWorkUtils.isConnectedByState(this)) {
            //网络未连接
            T.show("网络未连接，请检查网络");
            return;
        }
        loadingDialog.show();
        String[][] params = {
                {"userName", et_username.getText().toString()},
                {"code", etSmsCode.getText().toString()},
                {"loginFlag", UserManager.userType},
                {"registrationId", ShapApp.get(ShapApp.KEY_registrationId)},
        };

        // Both callbacks dismiss the loading dialog. A server-side rejection shows the server's
        // message and keeps the screen open.
        BaseClient.get(mContext, Gloable.m_dxLoginUser, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean1) {
                loadingDialog.dismiss();
                if (baseBean1.isSuccess()) {
                    //成功
                    User user = J.getEntity(baseBean1.getData(), User.class);
                    // Stores the token under the same key getCode reads, so any later captcha
                    // request carries it.
                    Shap.put(Shap.KEY_TOKEN_STRING, user.getToken());
                    setResult(RESULT_OK);//登陆成功
                    finish();
                } else {
                    T.show(baseBean1.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String response) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("短信登录失败");
            }
        });
    }
    /**
     * 发送短信验证码
     */
    private void sendCode() {
        // The SMS field is cleared only after the network check passes. The phone must be
        // non-empty and exactly 11 characters, and the image code non-empty; each failure shakes
        // its row and returns before any request.
        if (!NetWorkUtils.isConnectedByState(this)) {
            //网络未连接
            T.show("网络未连接，请检查网络");
            return;
        }
        etSmsCode.setText("");
        if (et_username.getText().toString().equals("")) {
            T.show("手机号码为空");
            YoYo.with(Techniques.Shake).playOn(ll_username);
            return;
        }
        if (et_username.getText().toString().length() != 11) {
            T.show("手机号码必须为11位");
            YoYo.with(Techniques.Shake).playOn(ll_username);
            return;
        }
        if (et_image_code.getText().toString().equals("")) {
            T.show("图片验证码不能为空");
            YoYo.with(Techniques.Shake).playOn(ll_code);
            return;
        }
        final String[][] params =
                {{"phone", et_username.getText().toString()},
                        {"code", et_image_code.getText().toString()},};
        // Disabled before the request goes out. It is re-enabled on a rejection, on a network
        // failure, or when the countdown reaches zero, so on success it stays disabled for the
        // whole countdown.
        btSendSmsCode.setEnabled(false);//防止重复点击
        BaseClient.get(mContext, Gloable.sendCode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    //成功
                    T.show("发送短信验证码成功");
                    startDaojishi();//倒计时
                } else {
                    btSendSmsCode.setEnabled(true);
                    T.show(baseBean.getMsg());
                    // A rejected request gets a fresh captcha, but a network failure keeps the
                    // current image.
                    getCode();//刷新验证码
                }
            }

            @Override
            public void onCacheSuccess(String response) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("发送验证码失败");
                btSendSmsCode.setEnabled(true);
            }
        });
    }

    /**
     * Clears the typed image code, then downloads the captcha on a new thread with the stored
     * token as a query parameter. Only a 200 response is decoded into the image; any other status
     * or I/O error shows a toast on the UI thread.
     */
    private void getCode() {
        if (!NetWorkUtils.isConnectedByState(this)) {
            T.show("暂无网络连接");
            return;
        }
        et_image_code.setText("");
        new Thread() {
            @Override
            public void run() {
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    org.apache.http.client.methods.HttpGet httpGet = new HttpGet(Gloable.jcaptcha + "?token=" + Shap.get(Shap.KEY_TOKEN_STRING));
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        byte[] data = EntityUtils.toByteArray(httpResponse.getEntity());
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // Views may only be touched on the main thread, so the decoded bitmap is
                        // handed back through runOnUiThread.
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
                    // Runs on every path, whether the request succeeded or threw, so each call's
                    // client releases its connections.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }
}
