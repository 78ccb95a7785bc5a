/*
 * Shows the signed-in user's name, membership and level badges and balance, and lets the user
 * close the account after passing an image captcha and an SMS code. initData fills the header from
 * stored preferences and starts three loads: the level list, the balance, and a captcha image
 * fetched on a background thread. The balance is kept in amount and gates both the send-code and
 * confirm actions, which are refused above 10. Sending the SMS code starts a 60-second countdown
 * that the handler shows on the button. Confirming sends the code with a delete flag and, on
 * success, runs logout to clear local state and sign out through DemoHelper before finishing.
 */
package com.hyphenate.homeland_education.ui;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.UserLevel;
import com.hyphenate.homeland_education.config.MyChildConfig;
import com.hyphenate.homeland_education.config.TeacherAuthConfig;
import com.hyphenate.homeland_education.eventbusbean.LogoutEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.LevelUtil;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhuXiaoActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.iv_is_vip)
    ImageView ivIsVip;
    @Bind(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @Bind(R.id.ll_dengji_iv_container)
    LinearLayout llDengjiIvContainer;
    @Bind(R.id.tv_days)
    TextView tvDays;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.et_image_code)
    EditText etImageCode;
    @Bind(R.id.iv_showCode)
    ImageView ivShowCode;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;
    @Bind(R.id.bt_send_sms_code)
    Button btSendSmsCode;
    @Bind(R.id.tv_zhuxiaoxuzhi)
    TextView tvZhuxiaoxuzhi;
    @Bind(R.id.ll_zhuxiaotongzhi)
    LinearLayout llZhuxiaotongzhi;
    @Bind(R.id.tv_wenxin_tishi)
    TextView tv_wenxin_tishi;
    /**
     * Balance from the last successful getYuE reply; it stays 0 until that reply arrives, so the
     * over-10 checks let clicks through before then.
     */
    double amount = 0;
    /**
     * Set only in listLevelType's success path.
     */
    UserLevel userLevel;
    /**
     * Tapping the refresh icon loads a new captcha image and clears the typed captcha.
     */
    @OnClick(R.id.iv_refresh)
    void iv_refresh(){
        getCode();
    }
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zhuxiao_activity;
    }
    @Override
    protected void initData() {
        // Prefers the stored full name; when that is empty, shows the value stored under
        // key_user_name_phone instead.
        if(TextUtils.isEmpty(ShapUser.getString("key_user_fullname"))){
            tvUsername.setText(ShapUser.getString("key_user_name_phone"));
        }else{
            tvUsername.setText(ShapUser.getString("key_user_fullname"));
        }
        if(UserManager.getInstance().isVip()){
            ivIsVip.setImageResource(R.drawable.vip_light);
        }else{
            ivIsVip.setImageResource(R.drawable.vip_un_light);
        }
        // The three loads are started in this order but finish independently; none waits for
        // another.
        listLevelType();
        getYuE();
        getCode();
    }

    @Override
    protected String setTitleText() {
        return "注销账号";
    }
    @OnClick({R.id.bt_send_sms_code, R.id.ll_zhuxiaotongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_sms_code://发送验证码按钮
                // Refused when the balance exceeds 10, e.g. amount 10.5 is blocked while exactly
                // 10 passes; after that, an empty captcha field stops the request before it is
                // sent.
                if(amount >10){
                    T.show("您的余额大于10不能注销账户，请先去提现");
                    return;
                }
                if (etImageCode.getText().toString().equals("")) { //图片验证码没填
                    T.show("图片验证码不能为空");
                } else { //发送短信
                    sendCode();
                }
                break;
            case R.id.ll_zhuxiaotongzhi:
                if(amount >10){
                    T.show("您的余额大于10不能注销");
                    return;
                }
                // Any non-empty text passes this check and goes to zhuxiao as dxcode.
                if(etSmsCode.getText().toString().equals("")){
                    T.show("请输入短信验证码");
                    return;
                }
                // Both OnSuccess and OnFailure in zhuxiao dismiss this indicator.
                showIndeterminateProgress();
                zhuxiao();
                break;
        }
    }
    //等级信息
    private void listLevelType() {

        BaseClient.get(this, Gloable.listLevelType, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                userLevel = J.getEntity(baseBean.getData(), UserLevel.class);

                // The badge comes from the first row's level name; LevelUtil turns it into flower
                // counts that addFlowerToLayout draws into the container.
                int[] flowerCount = LevelUtil.getLevelFlowerCount(userLevel.getRows().get(0).getLevelName());//自己 经验等级
                LevelUtil.addFlowerToLayout(mContext, llDengjiIvContainer, flowerCount);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询用户等级信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }
    //查询老师余额
    private void getYuE(){
        String [][] map=new String[][]{};
        BaseClient.get(mContext, Gloable.mem_getYue,map ,new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try{
                    JSONObject jsonObject=new JSONObject(baseBean.getData());
                    // optDouble yields NaN when "amount" is absent or not numeric; NaN compares
                    // false against 10, so the hint stays unset, the click guards let the user
                    // through, and tvYue shows "NaN".
                    amount=jsonObject.optDouble("amount");
                    // Concatenating with "" turns the double into text, e.g. 12.5 shows as "12.5"
                    // and 3 as "3.0".
                    tvYue.setText(""+amount);

                    // Only the over-limit case writes the hint; otherwise the layout's own text
                    // stays.
                    if(amount>10){
                        tv_wenxin_tishi.setText("温馨提示：您的当前余额大于10元(人民币),暂时不能注销账号");
                    }

                }catch (JSONException e){
                    e.printStackTrace();

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取老师余额信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    private void getCode() {
        // The typed answer is cleared first because it will not match the image about to load.
        etImageCode.setText("");
        // The download runs off the main thread because Android refuses network calls on it; the
        // decoded bitmap is handed back through runOnUiThread because views may only be changed
        // there.
        new Thread() {
            public void run() {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(Gloable.jcaptcha);
                try {
                    HttpResponse httpResponse = client.execute(httpGet);
                    // A non-200 reply leaves the previous image in place and shows nothing to the
                    // user.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        //读取返回的图片数据
                        final byte[] bys = EntityUtils.toByteArray(httpResponse.getEntity());
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(bys, 0, bys.length);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable bd = new BitmapDrawable(bitmap);
                                ivShowCode.setBackgroundDrawable(bd);
                            }
                        });
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Shutting down the connection manager in finally releases the client's
                    // connections whether the request succeeded or threw.
                    client.getConnectionManager().shutdown();
                }
            }

            ;
        }.start();
    }

    private void sendCode() {
        etSmsCode.setText("");
        btSendSmsCode.setText("正在发送..");
        // Blocks repeat sends while the request is in flight. A refusal or failure makes the button
        // clickable again; a sent code keeps it blocked until the countdown ends.
        btSendSmsCode.setClickable(false);
        // The server receives the typed captcha as code and the stored phone number as phone.
        String[][] map = new String[][]{
                {"code", etImageCode.getText().toString()},
                {"phone", ShapUser.getString(ShapUser.KEY_USER_PHONE)}
        };
        BaseClient.get(mContext, Gloable.sendEmailcode, map, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    btSendSmsCode.setText("已发送");
                    btSendSmsCode.setClickable(false);
                    // Counts from 60 down to 0 and posts each value as msg.what to handler about
                    // once a second, 61 messages in all; posting only happens while isStart is
                    // true.
                    new Thread() {
                        public void run() {
                            for (int i = 60; i >= 0; i--) {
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

                        ;
                    }.start();
                } else {
                    // A refusal also loads a new captcha, so the user must type the new image's
                    // answer before retrying.
                    btSendSmsCode.setText("重新发送");
                    btSendSmsCode.setClickable(true);
                    getCode();
                    etImageCode.setText("");
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                getCode();
                etImageCode.setText("");
                T.show("发送失败");
                btSendSmsCode.setText("重新发送");
                btSendSmsCode.setClickable(true);
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * Shared with the countdown thread; onDestroy sets it false so the thread stops posting after
     * the screen is gone.
     */
    boolean isStart = true;

    /**
     * Created as a field while the activity is constructed on the main thread, so this Handler
     * runs its messages there and may change the button.
     */
    private Handler handler = new Handler() {
        //重新发送按钮 更改
        public void handleMessage(Message msg) {
            int i = msg.what;
            btSendSmsCode.setText("已发送(" + i + "s)");
            // At 0, the last of the 61 messages, the button becomes clickable again as a resend
            // button and a fresh captcha replaces the used one.
            if (i == 0) {
                btSendSmsCode.setClickable(true);
                btSendSmsCode.setText("重新发送");
                getCode();
                etImageCode.setText("");
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops countdown messages already queued so none reach the views after destruction;
        // clearing isStart then stops new ones.
        handler.removeCallbacksAndMessages(null);
        isStart = false;
    }

    //执行注销
    private void zhuxiao() {
        // delFlag "1" and the typed SMS code as dxcode go to updateUserInfo; only a success reply
        // leads to logout.
        String[][] maps = new String[][]{
                {"delFlag","1"},
                {"dxcode",etSmsCode.getText().toString()}
        };

        BaseClient.get(this, Gloable.updateUserInfo, maps, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A refusal shows the server's message and leaves the user signed in on this
                // screen.
                if (baseBean.isSuccess()) {
                    T.show("注销成功");
                    logout();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("注销失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    // 执行退出
    void logout() {
        String username = ShapUser.getString("key_user_hx_id");
        // Cancels every notification this app has posted before its local data is wiped.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // 清空家长 孩子的信息缓存
        if (UserManager.userType.equals("4")) {
            MyChildConfig.getInstance().setChildInfoList(null);
        }
        // Preferences and teacher auth data are cleared before the DemoHelper logout result is
        // known, so they are gone even if onError runs.
        ShapUser.clear();

        //老师认证信息
        TeacherAuthConfig.getInstance().clear();

        // Both callbacks switch to the UI thread before touching the dialog or finishing the
        // activity.
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // Resets the static user type and posts a LogoutEvent for any EventBus
                        // subscribers, then closes this screen.
                        UserManager.userType = "-1";
                        EventBus.getDefault().post(new LogoutEvent("logout"));
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error the dialog closes but the activity stays open and userType
                        // keeps its old value.
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "unbind devicetokens failed", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        });
    }
}
