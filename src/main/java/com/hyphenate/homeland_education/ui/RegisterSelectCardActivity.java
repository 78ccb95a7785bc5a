/*
 * Lets a user whose credentials arrive in the launching intent choose a teacher or student
 * identity and sign in with it. Confirming posts the credentials with the chosen flag, then
 * fetches the profile by token and stores it in ShapUser. It then signs in to the EMClient chat
 * service with the token as password and sets a JPush alias. Finally it opens MainActivityLv1
 * under a skin that matches the user type. loginType is state shared along this path: the tabs set
 * it, a successful login replaces it with the server's user type, and startMainIntent reads it.
 * The loading dialog is shown on confirm and dismissed at each point where the chain ends.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.DemoApplication;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LoginUser;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.UserTypeBean;
import com.hyphenate.homeland_education.db.DbOpenHelper;
import com.hyphenate.homeland_education.db.DemoDBManager;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import skin.support.SkinCompatManager;

public class RegisterSelectCardActivity extends AppCompatActivity {

    /**
     * Starts as "0" to match the teacher label, which onCreate preselects; after a successful
     * login it holds the server's user type, so navigation follows the server rather than the tab.
     */
    private String              loginType                         = "0";//用户身份    登录类型：0：老师 3：学生 4：家长
    @Bind(R.id.ll_backs)
    LinearLayout                llBacks;
    @Bind(R.id.iv_tab_teacher)
    ImageView                   ivTabTeacher;
    @Bind(R.id.tv_tab_teacher)
    TextView                    tvTabTeacher;
    @Bind(R.id.ll_tab_teacher)
    LinearLayout                llTabTeacher;
    @Bind(R.id.iv_tab_student)
    ImageView                   ivTabStudent;
    @Bind(R.id.tv_tab_student)
    TextView                    tvTabStudent;
    @Bind(R.id.ll_tab_student)
    LinearLayout                llTabStudent;
    @Bind(R.id.iv_tab_parent)
    ImageView                   ivTabParent;
    @Bind(R.id.tv_tab_parent)
    TextView                    tvTabParent;
    @Bind(R.id.ll_tab_parent)
    LinearLayout                llTabParent;
    @Bind(R.id.bt_queren)
    Button                      btQueren;
    private LoadingDialog       mLoadingDialog;
    private static String       TAG                               = "RegisterSelectCardActivity";
    private String              registrationId;
    private String              userName;
    private String              password;
    private String              versionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_select_card);
        StatusBarUtil.setTransparent(RegisterSelectCardActivity.this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none; any key that is absent leaves its field null.
        userName = extras.getString("userName");
        password = extras.getString("password");
        registrationId = extras.getString("registrationId");
        versionName = extras.getString("versionName");
        mLoadingDialog = new LoadingDialog(this);
        // Only the teacher label is marked selected; the icons keep their layout defaults until a
        // tab is tapped.
        tvTabTeacher.setSelected(true);
    }

    /**
     * 登录
     *
     */
    private void Login(final String type) {
        UserTypeBean userTypeBean = new UserTypeBean();
        userTypeBean.setName(userName);
        userTypeBean.setType(type);
        // The chosen type is saved against the user name before the request is sent, so it is
        // recorded even when the login fails.
        DbOpenHelper.getInstance(this).saveUserType(userTypeBean);
        // Each row is a name/value pair for the form post; the registration id sent here is read
        // from ShapApp, not taken from the intent field.
        String[][] parms = {
                {"userName", userName},
                {"password", password},
                {"code", ""},//登陆验证码
                {"registrationId", ShapApp.get(ShapApp.KEY_registrationId)},
                {"loginFlag", type},//登录类型：0：老师 3：学生
                {"versionName", versionName}
        };
        BaseClient.post(this, Gloable.login, parms, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean entity) {
                // On success the dialog stays up because getUserInfo continues the chain; for
                // example a server userType of 4 turns loginType into "4", which later picks the
                // parent skin.
                if (entity.isSuccess()) {
                    LoginUser loginUser = J.getEntity(entity.getData(), LoginUser.class);
                    loginType = loginUser.getUserType()+"";
                    ShapUser.putString("key_user_name_phone", userName);
                    getUserInfo();
                } else {
                    mLoadingDialog.dismiss();
                    // Code "101" shows the server message and starts the background captcha fetch
                    // in setAvatar; any other failure code only shows a long toast.
                    if (entity.getCode().equals("101")) {
                        T.show(entity.getMsg());
                        setAvatar();
                    } else {
                        Toast.makeText(RegisterSelectCardActivity.this, entity.getMsg(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onCacheSuccess(String entity) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                mLoadingDialog.dismiss();
                T.log(response.getException().toString());
                // Connectivity tells a server-side failure apart from an offline device, and each
                // case gets its own message.
                if (NetWorkUtils.isConnectedByState(RegisterSelectCardActivity.this)) {
                    T.show("服务器繁忙");
                } else {
                    T.show("请检查网络连接");
                }
            }
        });
    }

    /**
     * 用户登录后，通过token获取个人信息
     */
    private void getUserInfo() {
        GetRequest<String> request = OkGo.get(Gloable.getUserInfo);
        // Tagging with the activity lets OkGo requests be cancelled by that tag.
        request.tag(this);
        request.params("token", Shap.get(Shap.KEY_TOKEN_STRING), new boolean[0]);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean bean = J.getEntity(response.body(), BaseBean.class);
                // Codes "0" and "1" are handled as an expired token and are checked before
                // isSuccess, so the chain stops here and the user must confirm again.
                if (bean.getCode().equals("0") || bean.getCode().equals("1")) {
                    T.show("检测到token已过期，请重试登陆");
                    mLoadingDialog.dismiss();
                    return;
                }
                if (bean.isSuccess()) {
                    // The profile fields are cached in ShapUser before the chat login, so later
                    // screens can read them even if that login fails.
                    User user = J.getEntity(bean.getData(), User.class);
                    ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
                    ShapUser.putString(ShapUser.KEY_USER_PHONE, user.getPhone());
                    ShapUser.putString(ShapUser.KEY_USER_EMAIL, user.getEmail());
                    ShapUser.putString("key_user_fullname", user.getFullName());
                    ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());
                    ShapUser.putString("key_user_hx_id", user.getUserId() + "");
                    ShapUser.putString(ShapUser.KEY_USER_NO, user.getUserNo());
                    ShapUser.putString(ShapUser.KEY_USERINFO_create_info, user.getCreateUser() + "");
                    ShapUser.putString(ShapUser.KEY_LAOSHI_JIESHAO, user.getT3());
                    ShapUser.putString(ShapUser.KEY_USER_TEACHERID, user.getTeacherId() + "");
                    UserManager.getInstance().setUserLevel(user.getT6());//用户等级
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getHeadImg());//设置用户头像
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNickName());//设置用户昵称

                    // The chat id is a filtered form of the user id, and the phone becomes
                    // DemoHelper's current user name; the chat password is the token, read inside
                    // huanxinLogin.
                    huanxinLogin(AlphaUtil.getFilterUserId(user.getUserId()), user.getPhone());//进行环信登录
                    // Integer.parseInt throws NumberFormatException if the user id is not a
                    // decimal integer. The alias is set right after the chat login starts, without
                    // waiting for it, because that login is asynchronous.
                    setAlias("user_" + user.getUserId(), Integer.parseInt(user.getUserId()));//进行极光登录
                } else {
                    mLoadingDialog.dismiss();
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                mLoadingDialog.dismiss();
                T.show("获取个人信息失败");
            }
        });
    }

    /**
     * 登陆极光
     *
     * @param alias
     */
    private void setAlias(String alias, int num) {
        // JPush takes the number as a sequence value that identifies this request in its result
        // callback; the same user id serves both as alias suffix and sequence.
        JPushInterface.setAlias(this, num, alias);
    }

    /**
     * 登陆环信
     *
     * @param hxId
     * @param hxName
     */
    public void huanxinLogin(final String hxId, String hxName) {
        // With no network this returns after a toast. Nothing navigates, and the loading dialog is
        // dismissed here.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            mLoadingDialog.dismiss();
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // The local database is closed before the current user name changes, so that later access
        // reopens it under the new user.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(hxName);

        final String token = Shap.get(Shap.KEY_TOKEN_STRING);
        T.log("登录界面，登录的环信账号:" + hxId);
        // EMCallBack methods are not called on the main thread, which is why every dialog or
        // navigation step below is posted with runOnUiThread.
        EMClient.getInstance().login(hxId, token, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("LoginChoiceActivity", "login: onSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check keeps the activity from dismissing a dialog that is no longer
                        // showing, or one that belongs to an activity already finishing.
                        if (!RegisterSelectCardActivity.this.isFinishing() && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                // Groups and conversations are loaded on the callback's thread, before navigation
                // is posted, so they are available when the main screen opens.
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's display name
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // Navigation does not wait for asyncGetCurrentUserInfo to finish.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startMainIntent();
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
                // A failed chat login still opens the main screen after the dialog is dismissed,
                // so the user enters the app and only sees a toast asking them to log in again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        startMainIntent();
                        T.show("校信通登录失败,请重试登录");
                    }
                });
            }
        });
    }

    /**
     * 获取图形验证码异步
     */
    private void setAvatar() {
        // The captcha image is fetched on a plain thread with the token in the query string; a
        // status other than 200 is dropped without any message.
        new Thread() {
            @Override
            public void run() {
                //创建一个http客户端
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    //创建一个httpget的请求对象
                    HttpGet httpGet = new HttpGet(Gloable.jcaptcha+"?token="+Shap.get(Shap.KEY_TOKEN_STRING));
                    //利用httpclent去获取httpget的响应
                    HttpResponse response = httpClient.execute(httpGet);
                    //得到状态行
                    StatusLine statusLine = response.getStatusLine();
                    int code = statusLine.getStatusCode();
                    //将response变成byte[]
                    if (code == 200) {
                        final byte[] data = EntityUtils.toByteArray(response.getEntity());
                        // decodeByteArray returns null when the bytes are not a decodable image.
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable smartImageBmp = new BitmapDrawable(bitmap);
                            }
                        });
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection manager is shut down in finally, so the client is released
                    // after a success, a non-200 status or an exception.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    /**
     * 进行页面跳转
     */
    private void startMainIntent() {
            // The branch depends on loginType. "3" loads the student skin and "4" the parent skin;
            // "0" and "-1" restore the default theme. Any other value starts nothing and leaves
            // this screen open.
            if (loginType.equals("3")) {
                    UserManager.getInstance().setUserType("3");
                    // Both onSuccess and onFailed open MainActivityLv1 and finish, so a skin that
                    // fails to load never blocks entry to the app.
                    SkinCompatManager.getInstance().loadSkin("student.skin", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                            T.log("onStart");
                        }

                        @Override
                        public void onSuccess() {
                            T.log("onSuccess");
                            Intent intent = new Intent(RegisterSelectCardActivity.this, MainActivityLv1.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            T.log("errMsg:" + errMsg);
                            Intent intent = new Intent(RegisterSelectCardActivity.this, MainActivityLv1.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 0);
                } else if (loginType.equals("0")) {
                    UserManager.getInstance().setUserType("0");
                    // Restoring the default theme removes a student or parent skin left over from
                    // an earlier login in the same process.
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    startActivity(new Intent(RegisterSelectCardActivity.this, MainActivityLv1.class));
                    finish();
                } else if (loginType.equals("4")) {
                    UserManager.getInstance().setUserType("4");
                    SkinCompatManager.getInstance().loadSkin("parent.skin", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                            T.log("onStart");
                        }

                        @Override
                        public void onSuccess() {
                            T.log("onSuccess");
                            Intent intent = new Intent(RegisterSelectCardActivity.this, MainActivityLv1.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailed(String s) {
                            T.log("errMsg:" + s);
                            Intent intent = new Intent(RegisterSelectCardActivity.this, MainActivityLv1.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 0);
                } else if (loginType.equals("-1")) {
                    UserManager.getInstance().setUserType("-1");
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    startActivity(new Intent(RegisterSelectCardActivity.this, MainActivityLv1.class));
                    finish();
            }
    }

    /**
     * Handles only the back row, the teacher and student rows, and the confirm button; the parent
     * row is not in this list.
     */
    @OnClick({R.id.ll_backs, R.id.ll_tab_teacher, R.id.ll_tab_student, R.id.bt_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backs:
                finish();
                break;
            // Each tab updates both labels and both icons so that exactly one of the two appears
            // selected, and it writes the type to UserManager at once, before any login.
            case R.id.ll_tab_teacher:
                tvTabTeacher.setSelected(true);
                tvTabStudent.setSelected(false);
                ivTabStudent.setImageResource(R.drawable.register_student_unsel);
                ivTabTeacher.setImageResource(R.drawable.register_teacher_sel);
                UserManager.getInstance().setUserType("0");
                loginType = "0";
                break;
            case R.id.ll_tab_student:
                tvTabTeacher.setSelected(false);
                tvTabStudent.setSelected(true);
                ivTabStudent.setImageResource(R.drawable.register_student_sel);
                ivTabTeacher.setImageResource(R.drawable.register_teacher_unsel);
                UserManager.getInstance().setUserType("3");
                loginType = "3";
                break;
            case R.id.bt_queren:
                // The student label's selected state picks "3" or "0"; if the teacher label
                // reports itself clickable, the choice is then set to "0" whatever the student tab
                // shows.
                loginType = tvTabStudent.isSelected() ? "3" : "0";
                if (tvTabTeacher.isClickable()){
                    loginType = "0";
                }
                // Any stored login type is cleared before the new one is written, so ShapApp holds
                // only the latest choice.
                if (!TextUtils.isEmpty(ShapApp.getType(ShapApp.KEY_LOGIN_TYPE))) {
                    ShapApp.clearType();
                }
                ShapApp.putType(ShapApp.KEY_LOGIN_TYPE, loginType);
                // Only "0" and "3" show the dialog and start Login; any other value only asks the
                // user to choose an identity.
                if (loginType.equals("0")) {
                    mLoadingDialog.show();
                    Login(loginType);
                } else if (loginType.equals("3")) {
                    mLoadingDialog.show();
                    Login(loginType);
                } else {
                    T.show("请选择身份登录");
                }
                break;
        }
    }
}
