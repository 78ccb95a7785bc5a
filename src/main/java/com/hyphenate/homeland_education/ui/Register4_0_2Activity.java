/*
 * Runs a phone-number registration screen: the user picks a role tab, types a phone number and an
 * image captcha, requests an SMS code, then submits a password to create the account. initData
 * loads the captcha, resolves a city code from stored province data and the located city name, and
 * reads a relation id from the clipboard one second later. sendCode validates the input and calls
 * the SMS endpoint; on success startDaojishi runs a background countdown that reports to mHandler,
 * which re-enables the button and refreshes the captcha when it reaches zero. startRegister posts
 * phone, password, SMS code, city code and relation id, then hands the credentials to the next
 * screen. The destroyed flag, shared with the worker threads, keeps late ticks from touching views
 * after destruction.
 */
package com.hyphenate.homeland_education.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CityInfo;
import com.hyphenate.homeland_education.bean.ProvinceInfo;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.RegStuEvent;
import com.hyphenate.homeland_education.manager.LocationManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.utils.MessageDigestUtil;
import com.lzy.okgo.model.Response;
import com.scwang.wave.MultiWaveHeader;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;

public class Register4_0_2Activity extends BaseEHetuActivity {
    
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;
    @Bind(R.id.bt_send_sms_code)
    Button btSendSmsCode;
    @Bind(R.id.ll_sms_code)
    LinearLayout llSmsCode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.ll_password)
    LinearLayout llPassword;
    @Bind(R.id.bt_complete)
    Button btComplete;
    @Bind(R.id.ll_username)
    LinearLayout ll_username;
    @Bind(R.id.username)
    EditText et_username;
    @Bind(R.id.ll_code)
    LinearLayout ll_code;
    @Bind(R.id.et_image_code)
    EditText et_image_code;
    @Bind(R.id.iv_showCode)
    ImageView iv_showCode;
    @Bind(R.id.back_login_finsh)
    LinearLayout backLoginFinsh;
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
    @Bind(R.id.iv_password_visible)
    ImageView iv_password_visible;
    LoadingDialog loadingDialog;
    /**
     * This list is filled on a background thread in initData and is only used there to look up the
     * city code.
     */
    public List<ProvinceInfo> provinceInfoList;
    String province_str;
    /**
     * onViewClicked sets this just before startRegister, which reads it as the post target.
     */
    String registerUrl;

    @OnClick(R.id.iv_refresh)
    void iv_refresh() {
        // Refreshing fetches a new image and also clears whatever the user typed into the captcha
        // field.
        getCode();
    }

    @OnClick(R.id.tv_xieyi)
    void tv_xieyi() {
        Intent intent = new Intent(this, HttpWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", "http://static.example/html/service_agreement.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_tab_student)
    void ll_tab_student() {
        // Selecting a tab updates all three labels and icons, so exactly one tab shows as selected
        // after each call.
        tv_tab_student.setSelected(true);
        tv_tab_teacher.setSelected(false);
        tv_tab_parent.setSelected(false);
        iv_tab_student.setImageResource(R.drawable.register_student_sel);
        iv_tab_teacher.setImageResource(R.drawable.register_teacher_unsel);
        iv_tab_parent.setImageResource(R.drawable.register_parent_unsel);
        // The role code is kept locally and also pushed into UserManager, so other screens can
        // read the chosen type.
        currentType = "3";
        UserManager.getInstance().setUserType(currentType);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_bar_color_student),0);
        // Loading the skin is asynchronous; the listener only logs, so a failed load leaves the
        // current theme unchanged and the user sees no message.
        SkinCompatManager.getInstance().loadSkin("student.skin", new SkinCompatManager.SkinLoaderListener() {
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
        // The wave header colors are set directly, because the header is not recolored by the skin
        // loader.
        waveHeader.setStartColor(Color.parseColor("#85c900"));
        waveHeader.setCloseColor(Color.parseColor("#eafca5"));
    }

    @OnClick(R.id.ll_tab_teacher)
    void ll_tab_teacher() {
        tv_tab_student.setSelected(false);
        tv_tab_teacher.setSelected(true);
        tv_tab_parent.setSelected(false);
        iv_tab_student.setImageResource(R.drawable.register_student_unsel);
        iv_tab_teacher.setImageResource(R.drawable.register_teacher_sel);
        iv_tab_parent.setImageResource(R.drawable.register_parent_unsel);
        // The teacher tab matches the default value of currentType, and it restores the default
        // theme so that a student skin applied earlier is undone.
        currentType = "0";
        UserManager.getInstance().setUserType(currentType);
        SkinCompatManager.getInstance().restoreDefaultTheme();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary),0);
        waveHeader.setStartColor(Color.parseColor("#FF9D04"));
        waveHeader.setCloseColor(Color.parseColor("#ffca78"));
    }

    @OnClick(R.id.ll_tab_parent)
    void ll_tab_parent() {
        tv_tab_student.setSelected(false);
        tv_tab_teacher.setSelected(false);
        tv_tab_parent.setSelected(true);
        iv_tab_student.setImageResource(R.drawable.register_student_unsel);
        iv_tab_teacher.setImageResource(R.drawable.register_teacher_unsel);
        iv_tab_parent.setImageResource(R.drawable.register_parent_sel);
        // The parent tab changes only the selection state and the role code, so the skin, status
        // bar and wave colors stay as the previously selected tab left them.
        currentType = "4";
        UserManager.getInstance().setUserType(currentType);
    }

    @OnClick(R.id.tv_login)
    void tv_login() {
        finish();
    }

    /**
     * The handler is created on the UI thread while the activity is being constructed, so the
     * countdown's messages run there and may safely change the button; msg.what carries the
     * seconds left.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // btSendSmsCode becomes null after unbind and destroyed becomes true in onDestroy, so
            // a tick that is still queued never touches released views.
            if (btSendSmsCode != null && !destroyed) {
                int i = msg.what;
                btSendSmsCode.setText(i + "S");
                // At zero the button is usable again, and the typed captcha is cleared and a new
                // image fetched, so a fresh captcha is needed for the next SMS request.
                if (i == 0) {
                    btSendSmsCode.setEnabled(true);
                    btSendSmsCode.setText("发送短信验证码");
                    et_image_code.setText("");
                    getCode();
                }
            }
        }
    };
    String currentType = "0";
    /**
     * volatile because the countdown thread reads this flag while onDestroy writes it on the UI
     * thread.
     */
    volatile boolean destroyed = false;
    boolean isPassWordVisible = false;

    /**
     * 是否显示密码
     */
    @OnClick(R.id.iv_password_visible)
    void iv_password_visible() {
        // Swapping the transformation method moves the cursor to the start of the field, so the
        // selection call below puts it back at the end of the text.
        if (isPassWordVisible){
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPassWordVisible=false;
            iv_password_visible.setImageResource(R.drawable.close_eye);
        }else{
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPassWordVisible=true;
            iv_password_visible.setImageResource(R.drawable.open_eye);
        }
        etPassword.setSelection(etPassword.getText().toString().length());
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparent(this);
        loadingDialog = new LoadingDialog(this);
        // With no stored province data the city code stays empty, and startRegister later falls
        // back to its fixed default.
        if (T.isNullorEmpty(ShapUser.getString(ShapUser.KEY_PROVINCE_INFO))) {
            T.log("注册界面的身份信息为空");
        } else {
            province_str = ShapUser.getString(ShapUser.KEY_PROVINCE_INFO);
            final String cityName = LocationManager.getInstance().getCityName();
            if (TextUtils.isEmpty(cityName)) {
                // When no city name is known yet, location is only started and the city code is
                // not resolved during this visit.
                LocationManager.getInstance().start();
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Parsing and scanning run off the UI thread; every province's children
                        // are checked, and a later exact name match overwrites an earlier one.
                        provinceInfoList = J.getListEntity(province_str, ProvinceInfo.class);
                        for (int i = 0; i < provinceInfoList.size(); i++) {
                            List<CityInfo> children = provinceInfoList.get(i).getChildren();
                            for (int j = 0; j < children.size(); j++) {
                                CityInfo cityInfo = children.get(j);
                                if (cityInfo.getText().equals(cityName)) {
                                    currentCityCode = cityInfo.getId() + "";
                                }
                            }
                        }
                    }
                }.start();
            }
        }
        getCode();
        // The clipboard is read one second after setup rather than at once, so dealClip runs on
        // the UI thread after the screen has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dealClip();
            }
        }, 1000);
    }

    /**
     * 开启倒计时
     */
    private void startDaojishi() {
        new Thread() {
            @Override
            public void run() {
                // The loop posts 121 ticks, each after a one-second sleep: the button reads 120S
                // after the first second, and at second 121 the zero tick resets it.
                for (int i = 120; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The flag is checked after each sleep, so the thread can outlive the activity
                    // by up to one second before it returns.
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
        destroyed = true;
        super.onDestroy();
        // Drops queued ticks; the worker thread stops after its current sleep.
        mHandler.removeCallbacksAndMessages(null);
    }

    String currentCityCode = "";
    String relationObjId = "";

    @OnClick({R.id.bt_send_sms_code, R.id.bt_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_sms_code:
                sendCode();
                break;
            case R.id.bt_complete:
                // The checks run in the order the fields appear on screen, and each failure shows
                // a message, shakes the matching row and stops at the first problem.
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
                if (etPassword.getText().toString().equals("")) {
                    T.show("密码不能为空");
                    YoYo.with(Techniques.Shake).playOn(llPassword);
                    return;
                }
                // Length is checked on both sides with the strength check in between: a
                // 7-character password fails here, while a 19-character one passes this and the
                // strength check and then fails the 18 limit.
                if (etPassword.getText().toString().length() < 8) {
                    T.show("密码长度最少8位");
                    YoYo.with(Techniques.Shake).playOn(llPassword);
                    return;
                }
                if (MessageDigestUtil.checkStrong(etPassword.getText().toString()) < 2) {
                    T.show("密码至少是数字和字母的组合");
                    YoYo.with(Techniques.Shake).playOn(llPassword);
                    return;
                }
                if (etPassword.getText().toString().length() > 18) {
                    T.show("密码长度最大18位");
                    YoYo.with(Techniques.Shake).playOn(llPassword);
                    return;
                }
                // The endpoint is the same for every tab; the chosen role only reaches the server
                // side through UserManager.
                registerUrl = Gloable.regTeacher;
                startRegister();
                break;
        }
    }

    public void startRegister() {
        if (!NetWorkUtils.isConnectedByState(this)) {
            T.show("网络未连接，请检查网络");
            return;
        }
        // An empty code means the city could not be resolved, so a fixed fallback code is sent
        // instead of an empty field.
        if (TextUtils.isEmpty(currentCityCode)) {
            currentCityCode = "829";
        }
        loadingDialog.show();
        // relationId is empty unless dealClip found a matching clipboard entry; gender is always
        // sent as 1.
        final String[][] keyValue = {{"phone", et_username.getText().toString()}, {"password", etPassword.getText().toString()}, {"code", etSmsCode.getText().toString()}, {"city", currentCityCode}, {"gender", "1"}, {"relationId", relationObjId}};
        BaseClient.post(mContext, registerUrl, keyValue, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                // The dialog is dismissed before the result is checked, so it closes on success,
                // on a server rejection and on a transport failure alike.
                if (baseBean.isSuccess()) {
                    T.show("注册成功");
                    EventBus.getDefault().post(new RegStuEvent(et_username.getText().toString()));
                    // finish only schedules the teardown, so the next screen can still be started
                    // from here; the phone number and password are read from the fields before
                    // they are released.
                    Register4_0_2Activity.this.finish();
                    // The user type is reset to -1 after registration, so the role picked on this
                    // screen does not carry over to later screens.
                    UserManager.getInstance().setUserType("-1");
                    Intent intent = new Intent();
                    intent.setClass(Register4_0_2Activity.this, RegisterSelectCardActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("userName",et_username.getText().toString());
                    bundle.putString("password",etPassword.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("注册失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendCode() {
        if (!NetWorkUtils.isConnectedByState(this)) {
            T.show("网络未连接，请检查网络");
            return;
        }
        etSmsCode.setText("");
        // The SMS field is cleared before validation, so even a request that is rejected still
        // empties the old code.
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
        // The image captcha is sent with the phone number, so the captcha image must be current
        // when the SMS is requested.
        final String[][] keyValue = {{"phone", et_username.getText().toString()}, {"code", et_image_code.getText().toString()}};
        // The button is disabled before the request goes out, so no second request can start while
        // one is pending; every path below decides whether it is enabled again.
        btSendSmsCode.setEnabled(false);
        BaseClient.get(mContext, Gloable.sendCode, keyValue, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.show("发送短信验证码成功");
                    // On success the button stays disabled, and only the countdown re-enables it,
                    // when it reaches zero.
                    startDaojishi();
                } else {
                    btSendSmsCode.setEnabled(true);
                    T.show(baseBean.getMsg());
                    // A server rejection also fetches a new captcha image, while a transport
                    // failure below keeps the current image.
                    getCode();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("发送验证码失败");
                btSendSmsCode.setEnabled(true);
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    private void getCode() {
        if (!NetWorkUtils.isConnectedByState(this)) {
            T.show("暂无网络连接");
            return;
        }
        // The typed captcha is cleared at once, before the new image arrives, so it cannot be
        // matched against a different image.
        et_image_code.setText("");
        new Thread() {
            @Override
            public void run() {
                // A new client is built for each fetch and shut down in the finally block, so no
                // connections stay open between refreshes.
                DefaultHttpClient client = new DefaultHttpClient();
                try {
                    // The stored token is sent as a query parameter with the captcha request.
                    HttpGet request = new HttpGet(Gloable.jcaptcha + "?token=" + Shap.get(Shap.KEY_TOKEN_STRING));
                    HttpResponse httpResponse = client.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        byte[] bytes = EntityUtils.toByteArray(httpEntity);
                        // The response is decoded off the UI thread, and only the view update is
                        // posted back to it.
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Drawable drawable = new BitmapDrawable(bitmap);
                                // The view may already have been cleared by unbind when this runs,
                                // so the update is skipped in that case.
                                if (iv_showCode != null) {
                                    iv_showCode.setBackgroundDrawable(drawable);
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
                    client.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    private void dealClip() {
        T.log("dealClip");
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        // Only the first clip item is read, and only when it is non-empty text that contains both
        // the marker string and the word extension.
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence text = clipData.getItemAt(0).getText();
            T.log("text:" + text);
            if (!TextUtils.isEmpty(text)) {
                String clip = text.toString();
                if (!TextUtils.isEmpty(clip) && clip.contains("#微乐优#"))
                    if (clip.contains("extension")) {
                        // The id is everything after the last opening brace, minus the final
                        // character: for a clip ending in extension{42} this gives 42. Without a
                        // brace, lastIndexOf returns -1, so the id becomes the whole clip minus
                        // its last character.
                        relationObjId = clip.substring(clip.lastIndexOf("{") + 1, clip.length() - 1);
                        //清空剪切板
                        ClipboardManager clip2 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Replacing the clip with empty text keeps the same id from being picked
                        // up again on a later visit.
                        ClipData mClipData2 = ClipData.newPlainText("", "");
                        clip2.setPrimaryClip(mClipData2);
                    }
            }
        } else {
            T.log("clipData==null");
        }
    }

    ClipboardManager clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base class's onCreate and fills every @Bind field and @OnClick
        // handler through the ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_login_finsh)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected String setTitleText() {
        // Returning null means this screen supplies no title text.
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.register_4_0_2_activity;
    }

    @Override
    protected void setStatusBar() {

    }
}
