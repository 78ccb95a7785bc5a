/*
 * Second login step. The user picks teacher or student, and the credentials passed in are sent to
 * the login endpoint. On success the profile is fetched, cached in preferences, and used to sign
 * in to the chat client and set a push alias before the main screen opens. Control runs
 * onViewClicked, then Login, getUserInfo, huanxinLogin and startMainIntent, each started from the
 * previous callback. loginType is shared state: the tabs set it, Login's success handler replaces
 * it with the server's user type, and startMainIntent branches on that value. mLoadingDialog stays
 * up across the chain, and its failure branches dismiss it.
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
import com.hyphenate.homeland_education.bean.School;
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
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import skin.support.SkinCompatManager;

public class LoginSelectCardActivity extends AppCompatActivity {

    @Bind(R.id.ll_backs)
    LinearLayout llBacks;
    @Bind(R.id.iv_tab_teacher)
    ImageView ivTabTeacher;
    @Bind(R.id.tv_tab_teacher)
    TextView tvTabTeacher;
    @Bind(R.id.ll_tab_teacher)
    LinearLayout llTabTeacher;
    @Bind(R.id.iv_tab_student)
    ImageView ivTabStudent;
    @Bind(R.id.tv_tab_student)
    TextView tvTabStudent;
    @Bind(R.id.ll_tab_student)
    LinearLayout llTabStudent;
    @Bind(R.id.iv_tab_parent)
    ImageView ivTabParent;
    @Bind(R.id.tv_tab_parent)
    TextView tvTabParent;
    @Bind(R.id.ll_tab_parent)
    LinearLayout llTabParent;
    @Bind(R.id.bt_queren)
    Button btQueren;
    private String userName;
    private String password;
    private String versionName;
    /**
     * Sent as loginFlag. After a successful login it holds the server's user type instead, and
     * that is the value startMainIntent reads.
     */
    private String loginType="0";//登录类型 0老师   3学生
    private LoadingDialog mLoadingDialog;
    private String registrationId;

    private static String TAG = "LoginSelectCardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select_card);
        StatusBarUtil.setTransparent(this);
        // Must follow setContentView so the bound views exist; the @Bind fields are usable only
        // after this call.
        ButterKnife.bind(this);
        // The launching Intent has to carry extras. The user name, password and version read here
        // are what Login sends.
        Bundle bundle = getIntent().getExtras();
        userName = bundle.getString("userName");
        password = bundle.getString("password");
        registrationId = bundle.getString("registrationId");
        versionName = bundle.getString("versionName");
        mLoadingDialog=new LoadingDialog(this);
        // Agrees with loginType's starting value "0", so the tab state and the flag match before
        // any tap.
        tvTabTeacher.setSelected(true);//老师默认选中
    }

    /**
     * Receives the four views wired in the generated binder. The parent tab has no listener, so
     * only teacher or student can be chosen here.
     */
    @OnClick({R.id.ll_backs, R.id.ll_tab_teacher, R.id.ll_tab_student, R.id.bt_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backs:
                finish();
                break;
            case R.id.ll_tab_teacher:
                tvTabTeacher.setSelected(true);
                tvTabStudent.setSelected(false);
                ivTabStudent.setImageResource(R.drawable.register_student_unsel);
                ivTabTeacher.setImageResource(R.drawable.register_teacher_sel);
                // Each tab updates both the shared UserManager type and the local loginType. The
                // selected state of the text and the swapped icon show the choice.
                UserManager.getInstance().setUserType("0");
                loginType="0";
                break;
            case R.id.ll_tab_student:
                tvTabTeacher.setSelected(false);
                tvTabStudent.setSelected(true);
                ivTabStudent.setImageResource(R.drawable.register_student_sel);
                ivTabTeacher.setImageResource(R.drawable.register_teacher_unsel);
                UserManager.getInstance().setUserType("3");
                loginType="3";
                break;
            case R.id.bt_queren:
                if(tvTabTeacher.isClickable()){
                    loginType = "0";
                }
                // clearType runs only when a login type is already stored; then the current
                // loginType is written.
                if(!TextUtils.isEmpty(ShapApp.getType(ShapApp.KEY_LOGIN_TYPE))){//不为空
                    ShapApp.clearType();
                }
                ShapApp.putType(ShapApp.KEY_LOGIN_TYPE,loginType);
                //普通登录
                if(loginType.equals("0")){
                    //开始登录请求
                    mLoadingDialog.show();
                    Login(loginType);
                }else if(loginType.equals("3")){
                    mLoadingDialog.show();
                    Login(loginType);
                }else {
                    T.show("请选择身份登录");
                }
                break;
        }
    }

    /**
     * Sends the credentials with the chosen role as loginFlag. The code entry is always empty, and
     * the registration id is read from ShapApp storage. On success the loading dialog stays up
     * while getUserInfo continues the chain; every other outcome here dismisses it.
     */
    private void Login(String loginFlag) {
        Log.e("用户当前类型ds", "===" + loginFlag);
        // Name/value pairs that BaseClient turns into query parameters for the GET request.
        String[][] params = {
                {"userName", userName},
                {"password", password},
                {"code", ""},
                {"registrationId", ShapApp.get(ShapApp.KEY_registrationId)},
                {"loginFlag", loginFlag},
                {"versionName", versionName}
        };

        BaseClient.get(this, Gloable.login, params, new BaseClient.StringHandler() {
            @Override
            public void OnFailure(Response<String> response) {
                mLoadingDialog.dismiss();
                T.log(response.getException().toString());
                // The connection state picks the message: when the device is connected the failure
                // is shown as a busy server, otherwise the user is asked to check the network.
                if (NetWorkUtils.isConnectedByState(LoginSelectCardActivity.this)) {
                    T.show("服务器繁忙");
                } else {
                    T.show("请检查网络连接");
                }
            }

            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    LoginUser loginUser = J.getEntity(bean.getData(), LoginUser.class);
                    // From here loginType is the server's value. For example, a student account
                    // that tapped the teacher tab gets "3", so startMainIntent follows the
                    // account, not the tab.
                    loginType =""+loginUser.getUserType();//登陆的类型 0老师 3学生
                    UserTypeBean userType = new UserTypeBean();
                    userType.setName(userName);
                    userType.setType(loginType);
                    // The type is stored per user name in the local database before the profile
                    // fetch starts.
                    DbOpenHelper.getInstance(LoginSelectCardActivity.this).saveUserType(userType);
                    ShapUser.putString("key_user_name_phone",userName);//保存登陆的电话号码
                    //获取个人信息
                    getUserInfo();
                } else {
                    mLoadingDialog.dismiss();
                    //验证码错误 验证码过期等
                    if (bean.getCode().equals("101")) {
                        //验证码错误
                        T.show(bean.getMsg());
                        // On code "101" the captcha image is also fetched again in the background.
                        setAvatar();
                    } else {
                        Toast.makeText(LoginSelectCardActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Fetches the profile using the token stored in Shap. Codes "0" and "1" show the expired-token
     * message; any other code falls through to the isSuccess check. On success the profile fields
     * go into ShapUser and the profile manager, and then the chat login and push alias follow. The
     * chat login's callbacks close the dialog.
     */
    private void getUserInfo() {
        GetRequest<String> tRequest = OkGo.get(Gloable.getUserInfo);
        // Tagging with the activity lets the request be cancelled by tag through OkGo.
        tRequest.tag(this);
        tRequest.params("token", Shap.get(Shap.KEY_TOKEN_STRING));
        tRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean bean = J.getEntity(response.body(), BaseBean.class);
                if (!bean.getCode().equals("0") && !bean.getCode().equals("1")) {
                    if (bean.isSuccess()) {
                        User entity = J.getEntity(bean.getData(), User.class);
                        ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, entity.getHeadImg());     //头像
                        ShapUser.putString(ShapUser.KEY_USER_PHONE, entity.getPhone());       //电话
                        ShapUser.putString(ShapUser.KEY_USER_EMAIL, entity.getEmail());       //邮箱
                        ShapUser.putString("key_user_fullname", entity.getFullName()); //真实姓名
                        ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, entity.getNickName()); //昵称
                        ShapUser.putString("key_user_hx_id", "" + entity.getUserId());         //环信ID
                        ShapUser.putString(ShapUser.KEY_USER_NO, entity.getUserNo());         //赋值用户账号
                        ShapUser.putString(ShapUser.KEY_USERINFO_create_info, "" + entity.getCreateUser());         //创建人
                        ShapUser.putString(ShapUser.KEY_LAOSHI_JIESHAO, entity.getT3());
                        ShapUser.putString(ShapUser.KEY_USER_TEACHERID, "" + entity.getTeacherId()); //老师Id
                        // The user level comes from field T6 and the teacher introduction from T3,
                        // both taken as they are.
                        UserManager.getInstance().setUserLevel(entity.getT6());
                        //存储头像到本地
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(entity.getHeadImg());//头像
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(entity.getNickName());//昵称

                        // The chat id is the user id passed through AlphaUtil.getFilterUserId, and
                        // the phone number becomes the current user name.
                        huanxinLogin(AlphaUtil.getFilterUserId(entity.getUserId()), entity.getPhone());
                        // Example: user id "57" gives alias "user_57" with sequence 57.
                        // Integer.parseInt throws NumberFormatException for a non-numeric id, and
                        // by then huanxinLogin has already started.
                        setAlias("user_" + entity.getUserId(), Integer.parseInt(entity.getUserId()));
                    } else {
                        mLoadingDialog.dismiss();
                        T.show(bean.getMsg());
                    }
                } else {
                    T.show("检测到token已过期，请重试登陆");
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                mLoadingDialog.dismiss();
                T.show("获取个人信息失败");
            }
        });
    }

    /*推送*/
    private void setAlias(String alias, int pNo) {
        // JPush returns the sequence number in its alias callback so the result can be matched to
        // this call.
        JPushInterface.setAlias(this, pNo, alias);
    }

    //登陆环信
    public void huanxinLogin(String huanxinId, String phone) {
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            mLoadingDialog.dismiss();
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        //重置数据库
        DemoDBManager.getInstance().closeDB();
        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(phone);
        // call login method
        String token = Shap.get(Shap.KEY_TOKEN_STRING);
        T.log("登录界面，登录的环信账号:" + huanxinId);
        EMClient.getInstance().login(huanxinId, token, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d("LoginChoiceActivity", "login: onSuccess");
                // UI work is posted with runOnUiThread instead of running on the callback's
                // thread. The isFinishing check avoids dismissing the dialog of an activity that
                // is closing.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!isFinishing() && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // update current user's display name for APNs
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                        DemoApplication.currentUserNick.trim());
                // A failed nickname update is only logged; login still goes on.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                //login
                runOnUiThread(new Runnable() {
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
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
                runOnUiThread(new Runnable() {
                    public void run() {
                        mLoadingDialog.dismiss();
                        startMainIntent();
                        T.show("校信通登录失败,请重试登录");
                    }
                });
            }
        });
    }

    //获取验证码图片
    private void setAvatar() {
        new Thread() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                try {
                    HttpGet get = new HttpGet(Gloable.jcaptcha+"?token="+Shap.get(Shap.KEY_TOKEN_STRING));
                    HttpResponse res = client.execute(get);
                    if (res.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                        byte[] b = EntityUtils.toByteArray(res.getEntity());
                        final Bitmap b1 = BitmapFactory.decodeByteArray(b, 0, b.length);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable bd = new BitmapDrawable(b1);
                            }
                        });
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }

        }.start();
    }

    /**
     * Branches on loginType, which by now holds the server's value. "3" loads student.skin, "4"
     * loads parent.skin and "0" restores the default theme; each then opens MainActivityLv1 and
     * finishes this screen. "-1" restores the default theme and hands off to getSchoolInfo. Any
     * other value does nothing, and this screen stays open. Each branch also sets the same type on
     * UserManager.
     */
    private void startMainIntent() {
        if(loginType.equals("3")){
            UserManager.getInstance().setUserType("3");
            String skinName = "student.skin";
            // The success and failure callbacks both open the main screen, so a skin that fails to
            // load costs only the skin.
            SkinCompatManager.getInstance().loadSkin(skinName, new SkinCompatManager.SkinLoaderListener() {
                @Override
                public void onStart() {
                    T.log("onStart");
                    //皮肤包转换中
                }

                @Override
                public void onSuccess() {
                    T.log("onSuccess");
                    Intent intent=new Intent(LoginSelectCardActivity.this,MainActivityLv1.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailed(String errMsg) {
                    T.log("errMsg:"+errMsg);
                    Intent intent=new Intent(LoginSelectCardActivity.this,MainActivityLv1.class);
                    startActivity(intent);
                    finish();
                }
            }, 0);

        }else if(loginType.equals("0")){
            UserManager.getInstance().setUserType("0");
            // Drops any skin loaded earlier so the teacher screens use the default theme.
            SkinCompatManager.getInstance().restoreDefaultTheme();
            Intent intent1 = new Intent(this, MainActivityLv1.class);
            startActivity(intent1);
            finish();
        }else if(loginType.equals("4")){
            UserManager.getInstance().setUserType("4");
            String skinName1 = "parent.skin";
            SkinCompatManager.getInstance().loadSkin(skinName1, new SkinCompatManager.SkinLoaderListener() {
                @Override
                public void onStart() {
                    T.log("onStart");
                }

                @Override
                public void onSuccess() {
                    T.log("onSuccess");
                    Intent intent=new Intent(LoginSelectCardActivity.this,MainActivityLv1.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailed(String errMsg) {
                    T.log("errMsg:"+errMsg);
                    Intent intent=new Intent(LoginSelectCardActivity.this,MainActivityLv1.class);
                    startActivity(intent);
                    finish();
                }
            }, 0);
        }else if(loginType.equals("-1")){
            UserManager.getInstance().setUserType("-1");
            SkinCompatManager.getInstance().restoreDefaultTheme();
            getSchoolInfo();
        }
    }

    /**
     * 学校身份获取学校信息: the school's org type, id and name (the first school returned), which the school's
     * screens read, then the main screen.
     */
    private void getSchoolInfo() {
        // No query parameters are sent; null is passed in their place.
        BaseClient.get(this, Gloable.getSchoolInfo, null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String json) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                List<School> schoolList = J.getListEntity(bean.getData(), School.class);
                // Only the first school in the list is stored. An empty list stores nothing but
                // still opens the main screen.
                if (schoolList.size() > 0) {
                    School orgId = schoolList.get(0);
                    ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_TYPE,orgId.getOrgType()+"");
                    ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_ID,orgId.getOrgid()+"");
                    ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_NAME,orgId.getOrgName()+"");
                }
                startActivity(new Intent(LoginSelectCardActivity.this, MainActivityLv1.class));
                finish();
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Even on failure the main screen opens, without the school keys written here.
                T.show("未查询到orgId");
                startActivity(new Intent(LoginSelectCardActivity.this, MainActivityLv1.class));
                finish();
            }
        });
    }
}
