/*
 * Resets a forgotten password. A captcha image is fetched on a background thread, the form is
 * checked locally, and then two requests run in sequence. The first request sends the phone number
 * and captcha text and must return a user whose id is neither empty nor "0"; only then does the
 * second post the captcha, SMS code, both passwords and the intent's user id. The progress dialog
 * shown before the first request stays up through both and is dismissed by whichever callback ends
 * the chain. A separate thread counts down from 120 through mHandler, after which the countdown
 * text becomes clickable.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.eventbusbean.FindPassWordEvent;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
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
import org.greenrobot.eventbus.EventBus;

public class FindPwd1Activity extends BaseEHetuActivity implements View.OnClickListener {

    private EditText newPasswordET;
    private EditText passRepeatET;
    private EditText phoneCodeET;
    private EditText imgCodeET;
    private Button nextBtn;
    private ImageView iv_showCode;
    private TextView tv_daojishi;
    private ImageView iv_refresh;
    /**
     * Phone number taken from the intent. It is sent as "phone" in the first request and as
     * "userName" in the second.
     */
    private String userName;
    /**
     * Set from the first response and checked for a usable id before the second request runs.
     */
    User user;
    private LinearLayout ll_phonecode;
    private LinearLayout ll_password;
    private LinearLayout ll_confirm_password;
    /**
     * Taken from the intent and sent as "userId" in surePassWord.
     */
    String userId;

    @Override
    protected void initData() {
        StatusBarUtil.setTransparent(this);
        // getStringExtra returns null for a missing extra, so these fields can stay null.
        userName=getIntent().getStringExtra("userName");
        userId=getIntent().getStringExtra("userId");
        iv_showCode= (ImageView) findViewById(R.id.iv_showCode);
        imgCodeET= (EditText) findViewById(R.id.imgCodeET);
        phoneCodeET= (EditText) findViewById(R.id.phoneCodeET);
        newPasswordET= (EditText) findViewById(R.id.newPasswordET);
        passRepeatET= (EditText) findViewById(R.id.passRepeatET);
        nextBtn= (Button)findViewById(R.id.nextBtn);
        tv_daojishi= (TextView) findViewById(R.id.tv_daojishi);
        tv_daojishi.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so clickability is switched off again until
        // the countdown reaches zero.
        tv_daojishi.setClickable(false);
        iv_refresh= (ImageView) findViewById(R.id.iv_refresh);
        ll_phonecode= (LinearLayout) findViewById(R.id.ll_phonecode);
        ll_password= (LinearLayout) findViewById(R.id.ll_password);
        ll_confirm_password= (LinearLayout) findViewById(R.id.ll_confirm_password);
        // The first captcha is requested as soon as the screen opens; the refresh icon requests a
        // new one.
        getCode();
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTicket();
            }
        });
        // The countdown starts on open, so the resend text stays disabled for about 121 seconds.
        startDaojishi();
    }

    int n=120;
    /**
     * Created on the main thread, so handleMessage runs there and may update views. msg.what
     * carries the remaining seconds.
     */
    Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            tv_daojishi.setClickable(false);
            int time=msg.what;
            tv_daojishi.setText("重新发送验证码("+time+")");
            // At zero the label switches to the resend prompt and becomes clickable; onClick
            // handles that tap.
            if(time==0){
                tv_daojishi.setClickable(true);
                tv_daojishi.setText("验证码没有收到?重新发送");
            }

        }
    };

    private void startDaojishi(){
        new Thread() {
            @Override
            public void run() {
                // Sleeps before each send, so values arrive one second apart: 120 after 1 s and 0
                // after 121 s.
                for(int i=120;i>=0;i--){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(i);
                }

            }
        }.start();
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure, showing a toast and
     * shaking the row that failed. Only after every check passes does it start the network chain.
     */
    private void checkTicket() {
        String code=imgCodeET.getText().toString().trim();
        String t1=phoneCodeET.getText().toString().trim();
        String password=newPasswordET.getText().toString().trim();
        String passRepeat=passRepeatET.getText().toString().trim();
        if(t1==null||t1.equals("")){
            Toast.makeText(this, "短信验证码不能为空", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_phonecode);
            return;
        }
        if(password==null||password.equals("")){
            Toast.makeText(this, "请输入新的密码", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_password);
            return;
        }
        if(passRepeat==null||passRepeat.equals("")){
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_confirm_password);
            return;
        }
        if(!password.equals(passRepeat)){
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_confirm_password);
            YoYo.with(Techniques.Shake).playOn(ll_password);
            return;
        }
        // Runs on the trimmed text, so surrounding spaces do not count: " abc1234 " becomes
        // "abc1234", which is 7 characters and fails.
        if(password.length()<8) {
            T.show("密码至少8位");
            YoYo.with(Techniques.Shake).playOn(ll_confirm_password);
            YoYo.with(Techniques.Shake).playOn(ll_password);
            return;
        }
        // Passes only when MessageDigestUtil.checkStrong returns 2 or more.
        if(MessageDigestUtil.checkStrong(password)<2){
            T.show("密码必须是数字和字母的组合");
            YoYo.with(Techniques.Shake).playOn(ll_password);
            return;
        }
        // Progress stays visible until a later callback in the chain dismisses it.
        showIndeterminateProgress();
        getPassWordWayMin(userName,t1,code,password,passRepeat);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Reachable only after the countdown ends, since the text is unclickable until then.
            // Tapping it closes this screen.
            case R.id.tv_daojishi:
                finish();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    public void getPassWordWayMin(final String userName,final String phoneCode,final String imgCode,final String newPw,final String pwRepeat) {
        // Sends the phone number and captcha text with type -1. The SMS code and passwords are
        // only carried through to surePassWord.
        String[][] param=new String[][]{
                { "phone",userName},
                {"code",imgCode},
                {"type","-1"}};
        BaseClient.get(this, Gloable.m_getPassWordWayMin,param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    user=J.getEntity(bean.getData(),User.class);
                    // A null entity and an id that is empty or "0" both mean no account. Each case
                    // dismisses progress, clears the typed captcha and loads a new image.
                    if(user==null){
                        dismissIndeterminateProgress();
                        getCode();
                        imgCodeET.setText("");
                        T.show("该手机号码下无用户");
                        return;
                    }
                    T.log("user.getUserId():"+user.getUserId());
                    if(TextUtils.isEmpty(user.getUserId())||user.getUserId().equals("0")){
                        dismissIndeterminateProgress();
                        getCode();
                        imgCodeET.setText("");
                        T.show("该手机号码下无用户");
                        return;
                    }
                    // The argument order sends the captcha as "code" and the SMS code as "t1" in
                    // the next request.
                    surePassWord(userName,imgCode,phoneCode,newPw,pwRepeat);
                }else{
                    T.show(bean.getMsg());
                    getCode();
                    imgCodeET.setText("");
                    dismissIndeterminateProgress();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("发送短信验证码失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    private void surePassWord(String userName,String code,String t1,String password,String passRepeat) {
        // Posted as name/value pairs. String.valueOf turns a null userId into the text "null".
        String[][] param=new String[][]{
                { "userName",userName},
                { "code", code},
                { "t1", t1},
                { "password", password},
                { "passRepeat", passRepeat},
                { "userId", String.valueOf(userId)}};
        BaseClient.post(mContext, Gloable.checkTicket,param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show(bean.getMsg());
                    // Broadcasts FindPassWordEvent("success") on the default EventBus for
                    // registered subscribers, then closes this screen.
                    EventBus.getDefault().post(new FindPassWordEvent("success"));
                    finish();
                }else{
                    // On rejection the form keeps what was typed, so the user can correct it and
                    // submit again.
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("请检查网络连接");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * Requests an SMS for userName with type 0 and restarts the countdown on success.
     */
    private void sendSms() {
        String[][] param=new String[][]{
                { "userName",userName},{"type","0"}};
        BaseClient.get(mContext, Gloable.sendTicket,param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.show("发送成功");
                    startDaojishi();
                }else{
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
               T.show("发送失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_findpwd1;
    }

    @Override
    protected String setTitleText() {
        return "找回密码";
    }

    /**
     * Each call creates its own HttpClient on a new thread and shuts its connection manager down
     * in finally, whether the request succeeds or throws.
     */
    private void getCode(){
        new Thread() {
            @Override
            public void run() {
                HttpClient httpClient=new DefaultHttpClient();
                // The saved token is sent as the query parameter of the captcha URL.
                HttpGet httpGet=new HttpGet(Gloable.jcaptcha+"?token="+ Shap.get(Shap.KEY_TOKEN_STRING));
                HttpResponse response = null;
                try {
                    response = httpClient.execute(httpGet);
                    // A non-200 status or an exception leaves the current captcha image in place.
                    if((response.getStatusLine()).getStatusCode() ==200){
                        byte[] data = EntityUtils.toByteArray(response.getEntity());
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // Views may only be changed on the UI thread, so the decoded bitmap is set
                        // from a Runnable posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Drawable drawable=new BitmapDrawable(bitmap);
                                iv_showCode.setBackgroundDrawable(drawable);
                            }
                        });
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }
}
