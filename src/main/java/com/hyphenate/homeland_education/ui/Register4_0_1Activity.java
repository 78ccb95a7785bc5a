/*
 * First step of a three-step registration flow, where the user picks a login type, enters a phone
 * number and types an image captcha. initData hooks the spinner to currentType, styles the step
 * indicator, loads a first captcha and starts the location manager. getCode fetches the captcha
 * image on a background thread and hands it to the ImageView on the UI thread; it runs again on
 * refresh and after any rejected or failed submit. sendTicketApp checks the input, sends phone and
 * code to the server, and on success passes phone and currentType to the next step before
 * finishing.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.manager.LocationManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.stepview.HorizontalStepView;
import com.hyphenate.homeland_education.stepview.bean.StepBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Register4_0_1Activity extends BaseEHetuActivity {

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.register_4_0_1_activity;
    }

    @Bind(R.id.step_view3)
    HorizontalStepView setpview;

    @Bind(R.id.spinner)
    Spinner spinner;

    @Bind(R.id.iv_showCode)
    ImageView iv_showCode;

    @Bind(R.id.et_image_code)
    EditText et_image_code;

    @Bind(R.id.username)
    EditText et_username;

    @OnClick(R.id.iv_refresh)
    void iv_refresh() {
        getCode();
    }

    @Bind(R.id.ll_code)
    LinearLayout ll_code;

    @Bind(R.id.ll_username)
    LinearLayout ll_username;

    @OnClick(R.id.bt_send_code)
    void bt_send_code() {
        sendTicketApp();
    }

    // Login type passed on to the next step, chosen by the spinner position
    String currentType = "3";

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions map as 0 to "3", 1 to "2" and 2 to "4"; any other position leaves
                // currentType unchanged, so with no selection event the default "3" is what gets
                // sent. Picking the second entry, for example, sends loginType "2".
                if (i == 0) {
                    currentType = "3";
                }
                if (i == 1) {
                    currentType = "2";
                }
                if (i == 2) {
                    currentType = "4";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The three labels are shown in list order; the first step is built with state 0 and the
        // other two with -1.
        List<StepBean> stepsBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("验证", 0);
        StepBean stepBean1 = new StepBean("注册", -1);
        StepBean stepBean2 = new StepBean("定制学堂", -1);
        stepsBeanList.add(stepBean0);
        stepsBeanList.add(stepBean1);
        stepsBeanList.add(stepBean2);

        // Each setter returns the step view, which is why the styling can be written as one
        // chained call.
        setpview.setStepViewTexts(stepsBeanList)//总步骤
                .setTextSize(14)//设置字体大小
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, android.R.color.holo_blue_light))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.app_main_divider_text))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_light))//设置StepsView text完成的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.black))//设置StepsView text未完成的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.attention));//设置StepsViewIndicator AttentionIcon

        // Runs after the views are bound, so the first captcha loads as soon as the screen opens.
        getCode();

        LocationManager.getInstance().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getCode() {
        // The typed answer is cleared before the request starts, since a new image makes the old
        // answer useless.
        et_image_code.setText("");
        new Thread() {
            @Override
            public void run() {
                DefaultHttpClient httpClient = new DefaultHttpClient();// 创建网络客户请求端对象
                String path = Gloable.jcaptcha + "?token=" + Shap.get(Shap.KEY_TOKEN_STRING);
                HttpGet httpGet = new HttpGet(path);
                HttpResponse httpResponse = null;
                try {
                    httpResponse = httpClient.execute(httpGet);// 发送请求，并获得响应
                    // Any status other than 200 is passed over silently, which leaves the previous
                    // image on screen with an empty input field.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        byte[] data = EntityUtils.toByteArray(httpResponse.getEntity());// 读取响应数据
                        final Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // Views may only be changed on the UI thread, so the decoded bitmap is
                        // posted there instead of being set from this worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable drawable = new BitmapDrawable(bm);
                                iv_showCode.setBackgroundDrawable(drawable);
                            }
                        });
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether the request succeeded or threw, releasing the connections of
                    // the client that was created for this single call.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    private void sendTicketApp() {
        String userName = et_username.getText().toString().trim();
        final String code = et_image_code.getText().toString().trim();
        // An empty or blank number or an empty image code stops here, before the progress indicator
        // is shown, so these paths need no dismiss.
        if (userName == null || userName.equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_username);
            return;
        }
        if (code.equals("")) {
            Toast.makeText(this, "图片验证码不能为空", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Shake).playOn(ll_code);
            return;
        }

        // The progress indicator is shown only after both checks pass, and each server callback
        // below dismisses it.
        showIndeterminateProgress();

        // Final copy so the anonymous handler can read the number when the response arrives.
        final String finalUserName = userName;
        // The phone number and captcha answer are sent as name/value query pairs.
        BaseClient.get(mContext, Gloable.sendEmailcode, new String[][]{
                {"phone", finalUserName},
                {"code", code},
        }, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // finish removes this step from the back stack, so pressing back on the next
                // screen does not return to a captcha that has already been used.
                if (bean.isSuccess()) {
                    Intent intent = new Intent(Register4_0_1Activity.this, Register4_0_2Activity.class);
                    intent.putExtra("userName", finalUserName);
                    intent.putExtra("loginType", currentType);
                    startActivity(intent);
                    finish();
                } else {
                    // The server's message is shown and a fresh captcha is loaded, because getCode
                    // also clears the field and the user must answer the new image.
                    T.show(bean.getMsg());
                    getCode();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("连接服务器失败");
                getCode();
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
