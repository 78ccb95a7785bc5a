/*
 * Drives a password-recovery screen: the user picks a role tab, enters a phone number and the
 * captcha shown in iv_showCode, and confirming sends both with the role value to
 * Gloable.m_getPassWordWayMin. A found user leads to m_sendTicketApp, which on success opens
 * FindPwd1Activity with the phone number and userId, while rejection paths fetch a new captcha.
 * Tapping an account in the grid sends a ticket through sendSms and opens the SMS or email
 * follow-up screen. Views must be bound in onCreate before initData, which also registers with
 * EventBus so a FindPassWordEvent closes the screen until onDestroy unregisters. All requests
 * share one loading dialog through mLoadingDialog.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseMyAccountAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.FindPassWordEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.lzy.okgo.model.Response;
import com.scwang.wave.MultiWaveHeader;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;

public class FindPwdActivity extends AppCompatActivity {
    @Bind(R.id.ll_backs)
    LinearLayout llBacks;
    @Bind(R.id.bt_queren)
    Button bt_queren;
    LoadingDialog mLoadingDialog;
    /**
     * Filled only from server responses in getAccountInfo; the grid item handler reads the tapped
     * position from this list.
     */
    List<User> userList;
    @Bind(R.id.grid_view)
    MyGridView grid_view;
    ChooseMyAccountAdapter adapter;
    /**
     * et_tel and ll_username are looked up by hand in initData rather than bound, so they stay
     * null until initData has run.
     */
    private EditText et_tel;
    private LinearLayout ll_username;
    /**
     * Set by getPassWordWayMin and read by m_sendTicketApp, so m_sendTicketApp relies on a
     * successful lookup having run first.
     */
    User user;
    @Bind(R.id.ll_code)
    LinearLayout ll_code;
    @Bind(R.id.et_image_code)
    EditText et_image_code;
    @Bind(R.id.iv_showCode)
    ImageView iv_showCode;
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
     * Role value sent as "type" by getPassWordWayMin; the teacher tab sets "0", student "3" and
     * parent "4", so the initial value matches the teacher tab.
     */
    String loginType = "0";

    @OnClick(R.id.bt_queren)
    void bt_queren() {
        // Only empty text is rejected, so a phone of " " passes and is sent as typed. Both checks
        // return before any request or dialog, keeping the current captcha for a retry.
        if (et_tel.getText().toString().equals("")) {
            T.show("请输入手机号码");
            return;
        }
        if (et_image_code.getText().toString().equals("")) {
            T.show("请输入验证码");
            return;
        }
        getPassWordWayMin();

    }

    @OnClick(R.id.iv_refresh)
    void iv_refresh() {
        // Loads a fresh captcha image and clears the code the user typed for the old one.
        getCode();

    }

    @OnClick(R.id.ll_tab_student)
    void ll_tab_student() {


        // Each tab handler sets all three labels and all three icons, so exactly one tab appears
        // selected whichever tab was active before.
        tv_tab_student.setSelected(true);
        tv_tab_teacher.setSelected(false);
        tv_tab_parent.setSelected(false);

        iv_tab_student.setImageResource(R.drawable.register_student_sel);
        iv_tab_teacher.setImageResource(R.drawable.register_teacher_unsel);
        iv_tab_parent.setImageResource(R.drawable.register_parent_unsel);

        // The role is kept both in the loginType field, used by the next lookup, and in
        // UserManager.
        loginType = "3";
        UserManager.getInstance().setUserType(loginType);
        // Switches the app skin to "student.skin"; the listener only logs progress, so a failed
        // load keeps the current skin with no message on screen.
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
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_bar_color_student), 0);


        // The wave header colors are set directly rather than through the skin, so each tab that
        // changes the theme sets both colors itself.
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
        loginType = "0";
        UserManager.getInstance().setUserType(loginType);

        // The teacher role uses the default theme, so a skin loaded earlier by the student tab is
        // dropped here.
        SkinCompatManager.getInstance().restoreDefaultTheme();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);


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

        // Unlike the other two tabs, no skin, status bar or wave color is changed, so those keep
        // whatever the previously chosen tab applied.
        loginType = "4";

        UserManager.getInstance().setUserType(loginType);

    }

    /**
     * Must run after ButterKnife.bind because it uses grid_view, and it is the only place et_tel
     * is assigned; bt_queren reads et_tel.
     */
    private void initData() {
        // Paired with unregister in onDestroy; while registered, a posted FindPassWordEvent
        // finishes this screen.
        EventBus.getDefault().register(this);
        adapter = new ChooseMyAccountAdapter(this, userList);
        et_tel = (EditText) findViewById(R.id.et_tel);
        ll_username = (LinearLayout) findViewById(R.id.ll_username);
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final User user = userList.get(position);
                // An isEmailAuth of 1 picks the email route (type "1") and any other value picks
                // the SMS route (type "0"). Example: an account with isEmailAuth 1 ends in
                // FindPwdByEmailActivity once the ticket request succeeds.
                if (user.getIsEmailAuth() == 1) {
                    sendSms(user.getUserName(), "1", user.getLoginType());
                } else {
                    sendSms(user.getUserName(), "0", user.getLoginType());
                }

            }

        });

        // The first captcha is requested as soon as the views and grid are set up.
        getCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFindPassWordEvent(FindPassWordEvent findPassWordEvent) {
        finish();
    }

    /**
     * type decides both the follow-up screen on success and the failure message; the two callers
     * only pass "0" or "1".
     */
    private void sendSms(final String userName, final String type, final String loginType) {

        String[][] params = new String[][]{
                {"userName", userName},
                {"type", type},
                {"loginFlag", loginType}

        };

        // The dialog opened here is closed in both OnSuccess and OnFailure before any screen
        // change or message.
        showIndeterminateProgress();

        BaseClient.get(this, Gloable.sendTicket, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {

                    if (type.equals("0")) {
                        Intent intent = new Intent(FindPwdActivity.this, FindPwd1Activity.class);
                        intent.putExtra("userName", userName);
                        startActivity(intent);
                    }
                    if (type.equals("1")) {
                        Intent intent = new Intent(FindPwdActivity.this, FindPwdByEmailActivity.class);
                        intent.putExtra("userName", userName);
                        startActivity(intent);
                    }

                } else {
                    // When isSuccess is false the server's message is shown and the user stays on
                    // this screen to choose again.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> res) {
                dismissIndeterminateProgress();
                if (type.equals("0")) {
                    T.show("发送短信验证码失败");
                }
                if (type.equals("1")) {
                    T.show("发送邮箱验证码失败");
                }
            }

            @Override
            public void onCacheSuccess(String str) {
            }
        });
    }

    /**
     * 获取帐号信息
     */
    private void getAccountInfo() {
        String[][] params = new String[][]{
                {"userName", et_tel.getText().toString()},
                {"code", et_image_code.getText().toString()},
        };
        BaseClient.get(this, Gloable.m_getPassWordWay, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    // res_type picks the flow: SELECT fills the grid so the user chooses an
                    // account, SUCCESS sends a ticket for the first account at once, and anything
                    // else shows the message and reloads the captcha. A JSONException is only
                    // printed, leaving the screen unchanged.
                    String res_type = new JSONObject(baseBean.getData()).getString("res_type");
                    if (res_type.equals("SELECT")) {//res_type:SELECT 表示以选择的方式返回
                        userList = J.getListEntity(baseBean.getData(), User.class);
                        adapter.setData(userList);
                        // An empty SELECT list clears the code and loads a new captcha so the user
                        // can try again.
                        if (userList.size() == 0) {
                            T.show("未查询到数据");
                            et_image_code.setText("");
                            getCode();
                        }
                    } else if (res_type.equals("SUCCESS")) {//res_type:SUCCESS 则直接发验证码
                        userList = J.getListEntity(baseBean.getData(), User.class);
                        if (userList.size() > 0) {
                            User user = userList.get(0);


                            if (user.getIsEmailAuth() == 1) {
                                sendSms(user.getUserName(), "1", user.getLoginType());
                            } else {
                                sendSms(userList.get(0).getUserName(), "0", user.getLoginType());
                            }

                        } else {
                            T.show("该邮箱下没有账号");
                        }

                    } else {
                        T.show(baseBean.getMsg());
                        getCode();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnFailure(Response<String> res) {
                T.show("未找到注册信息");
                getCode();
            }

            @Override
            public void onCacheSuccess(String str) {
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The field is cleared on the calling thread before the download starts, so text typed for
        // the old image does not remain next to the new one.
        et_image_code.setText("");
        // The HTTP request runs on a new thread because Android does not allow network access on
        // the main thread.
        new Thread() {
            public void run() {

                HttpClient client = new DefaultHttpClient();
                try {
                    HttpGet httpGet = new HttpGet(Gloable.jcaptcha + "?token=" + Shap.get(Shap.KEY_TOKEN_STRING));
                    HttpResponse response = client.execute(httpGet);
                    // Any status other than 200 is ignored, and the previous image stays in
                    // iv_showCode.
                    if (response.getStatusLine().getStatusCode() == 200) {

                        HttpEntity entity = response.getEntity();
                        byte[] data = EntityUtils.toByteArray(entity);
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                        // Views may only be changed on the UI thread, so the decoded bitmap is
                        // handed over through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The null check skips the update if the field has been cleared by
                                // the time the download finishes.
                                if (iv_showCode != null) {

                                    BitmapDrawable bd = new BitmapDrawable(bitmap);
                                    iv_showCode.setBackgroundDrawable(bd);
                                }
                            }
                        });
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Shutting down the connection manager in finally releases the client's
                    // connections after success, a non-200 status or an exception alike.
                    client.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    /**
     * Sends the typed phone, the captcha code and the role from the last chosen tab. The progress
     * dialog opened here stays open on the path to m_sendTicketApp and is closed there.
     */
    public void getPassWordWayMin() {
        String[][] params = new String[][]{
                {"phone", et_tel.getText().toString()},
                {"code", et_image_code.getText().toString()},
                {"type", loginType},
        };

        showIndeterminateProgress();

        BaseClient.get(this, Gloable.m_getPassWordWayMin, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    // A user counts as found only when the data parses to an entity whose userId
                    // is neither empty nor "0"; both kinds of miss reset the captcha and show the
                    // same message. Example: data parsing to userId "0" takes the second miss
                    // branch and never reaches m_sendTicketApp.
                    user = J.getEntity(baseBean.getData(), User.class);
                    if (user == null) {
                        dismissIndeterminateProgress();
                        getCode();
                        et_image_code.setText("");
                        T.show("该手机号码下无用户");
                    } else {
                        T.log("user.getUserId():" + user.getUserId());
                        if (TextUtils.isEmpty(user.getUserId()) || user.getUserId().equals("0")) {
                            dismissIndeterminateProgress();
                            getCode();
                            et_image_code.setText("");
                            T.show("该手机号码下无用户");
                        } else {
                            // The dialog is deliberately left open here; m_sendTicketApp's
                            // callbacks close it.
                            m_sendTicketApp();
                        }
                    }

                } else {
                    // A rejected lookup shows the server message, clears the code and loads a new
                    // captcha before closing the dialog.
                    T.show(baseBean.getMsg());
                    getCode();
                    et_image_code.setText("");
                    dismissIndeterminateProgress();
                }

            }

            @Override
            public void OnFailure(Response<String> res) {
                // A network failure closes the dialog but keeps the current captcha and the typed
                // code.
                dismissIndeterminateProgress();
                T.show("发送短信验证码失败");
            }

            @Override
            public void onCacheSuccess(String str) {
            }
        });
    }

    /**
     * Reads the user field set just before by getPassWordWayMin and sends the same captcha code
     * that the lookup used.
     */
    private void m_sendTicketApp() {
        String[][] params = new String[][]{
                {"userId", String.valueOf(user.getUserId())},
                {"code", et_image_code.getText().toString()},
        };
        BaseClient.get(this, Gloable.m_sendTicketApp, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {

                    Intent intent = new Intent(FindPwdActivity.this, FindPwd1Activity.class);
                    // userName carries the typed phone number, not a name returned by the server.
                    intent.putExtra("userName", et_tel.getText().toString());
                    intent.putExtra("userId", user.getUserId());
                    startActivity(intent);

                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> res) {
                // On failure the dialog closes and no message is shown.
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String str) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        T.log("onResume");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which needs the inflated views, and
        // bind must come before initData, which uses the bound fields.
        setContentView(R.layout.activity_findpwd);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        initData();
    }

    @OnClick({R.id.ll_backs})
    public void onViewClicked() {
        finish();
    }

    public void showIndeterminateProgress() {

        // Each call builds a new dialog and replaces the field, so dismissIndeterminateProgress
        // only reaches the most recent one.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    public void dismissIndeterminateProgress() {
        // Dismissing is skipped once the activity is finishing, or when there is no dialog or it
        // is already hidden, so callbacks that arrive late or twice do nothing.
        if (!isFinishing() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
