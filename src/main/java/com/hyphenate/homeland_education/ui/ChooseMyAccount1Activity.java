/*
 * Lets a signed-in user switch to another linked account. initData fills a grid with the accounts,
 * and a tap runs a chain of callbacks: reLogin clears the old account's state and logs out of
 * chat. startLogin then logs in to the server by user name, huanxinLogin logs in to chat with the
 * id from that reply, and getUserInfo stores the new profile, picks a skin by role and, for known
 * roles, opens MainActivity. loginType carries the role from startLogin to getUserInfo. The
 * role-specific profile requests run alongside the chat login, and nothing waits for them.
 */
package com.hyphenate.homeland_education.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.homeland_education.DemoApplication;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseMyAccountAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.School;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.config.MyChildConfig;
import com.hyphenate.homeland_education.config.TeacherAuthConfig;
import com.hyphenate.homeland_education.db.DemoDBManager;
import com.hyphenate.homeland_education.eventbusbean.ChangeAccountEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;

public class ChooseMyAccount1Activity extends BaseEHetuActivity {
    @Bind(R.id.grid_view)
    GridView grid_view;
    ChooseMyAccountAdapter adapter;
    /**
     * Holds the accounts shown in the grid and stays null until getData succeeds. The click
     * handler indexes it by position, so it must stay the same list the adapter holds.
     */
    List<User> myAllAccount;
    /**
     * Filled by getSchoolInfo, which stores only its first entry.
     */
    List<School> schoolList;
    /**
     * Holds the raw role from the login reply (msgs[2]). getUserInfo branches on it and only opens
     * MainActivity for "3", "2", "4" or "0". It starts as "3" until a login reply arrives.
     */
    String loginType="3";
    public String TAG = "changeaccount";
    /**
     * The what-code of the delayed alias retry message that mHandler handles.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_my_account_activity;
    }

    @Override
    protected void initData() {
        // myAllAccount is still null at this point; getData fills it later and passes it to the
        // adapter through setData.
        adapter=new ChooseMyAccountAdapter(this,myAllAccount);
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i matches the adapter's rows only because getData gives the same list
                // to the field and to the adapter.
                User user=myAllAccount.get(i);
                // An account with no role could not be routed after login, so it is refused before
                // any state is cleared or any logout starts.
                if (TextUtils.isEmpty(user.getLoginType())){
                    com.hyphenate.homeland_education.util.T.show("未知的账号身份");
                }else {
                    reLogin(user);
                }
            }
        });
        DemoApplication.getInstance();
        // Kept in a static field so that startLogin can send it together with the user name.
        DemoApplication.registrationId = JPushInterface.getRegistrationID(getApplicationContext());

        // Dismissed in both the success and the failure handler of getData.
        showIndeterminateProgress();
        getData();
    }


    private void getData() {
        BaseClient.get(mContext, Gloable.i_switchover, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // Replaces the field, then gives the new list to the adapter, so clicks and rows
                // stay in step.
                myAllAccount= J.getListEntity(bean.getData(),User.class);
                adapter.setData(myAllAccount);
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("查询其他账号失败");
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "选择账户";
    }


    private void reLogin(User user) {
        String hxid = ShapUser.getString("key_user_hx_id");

        // Child info, teacher auth data and notifications of the old account are cleared first, so
        // none of them carry over to the next account.
        MyChildConfig.getInstance().setChildInfoList(null);
        TeacherAuthConfig.getInstance().clear();
        // 清空所有通知栏内容
        NotificationManager mns = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mns.cancelAll();

        showIndeterminateProgress();
        // The switch goes on to startLogin whether logout succeeds or fails. Both callbacks are
        // moved onto the UI thread before they touch the screen.
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        startLogin(user);
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // On failure the progress indicator is dismissed and a toast shown, and
                        // then the login still goes ahead.
                        dismissIndeterminateProgress();
                        Toast.makeText(getApplicationContext(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                        startLogin(user);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
    private void startLogin(User user) {

        // Logs in by user name together with the push registration id saved in initData.
        BaseClient.get(mContext, Gloable.login, new String[][]{{"userName",user.getUserName()},{"registrationId",DemoApplication.getInstance().registrationId}}, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String json) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                // When isSuccess is false nothing further runs; the progress indicator is dismissed
                // and a message is shown.
                if(bean.isSuccess()) {
                    // The reply message is comma separated. For "57,x,2,1": msgs[0]="57" is the
                    // id, msgs[2]="2" is the role, and for role 2, msgs[3]="1" goes to
                    // KEY_IS_ADMIN_LEVEL.
                    final String[] msgs = bean.getMsg().split(",");
                    loginType=msgs[2];
                    ShapUser.putString("key_user_name_phone",user.getUserName());
                    // The static field keeps the raw role code, while setUserType gets a mapped
                    // code: 3→3, 2→0, 4→4, 0→-1. getUserInfo sets the same mapping again.
                    UserManager.userType = msgs[2];
                    if (msgs[2].equals("3")) {
                        UserManager.getInstance().setUserType("3");
                        // getStudentInfo, i_p_getUserParent and getSchoolInfo run in parallel with
                        // the chat login below, and nothing waits for them to finish.
                        getStudentInfo();
                    } else if (msgs[2].equals("2")) {
                        UserManager.getInstance().setUserType("0");
                        ShapUser.putString(ShapUser.KEY_IS_ADMIN_LEVEL,msgs[3]);
                    } else if (msgs[2].equals("4")) {//家长
                        UserManager.getInstance().setUserType("4");
                        i_p_getUserParent();
                    } else if (msgs[2].equals("0")) {
                        UserManager.getInstance().setUserType("-1");
                        getSchoolInfo();
                    }
                    // msgs[0] must be a decimal int, or parseInt throws. With "57,…" the alias is
                    // "user_57" with sequence 57. A role other than 3, 2, 4 or 0 skips the
                    // branches above but still reaches these two calls.
                    setAlias("user_"+msgs[0], Integer.parseInt(msgs[0]));
                    huanxinLogin(msgs[0],user.getUserName());
                } else {
                    dismissIndeterminateProgress();
                    com.hyphenate.homeland_education.util.T.show("登录失败");
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                // Tells a missing network apart from a server error by checking the connection
                // state.
                mLoadingDialog.dismiss();
                if (NetWorkUtils.isConnectedByState(ChooseMyAccount1Activity.this)){//判断是否连接网络
                    com.hyphenate.homeland_education.util.T.show("服务器繁忙");
                }else {
                    com.hyphenate.homeland_education.util.T.show("请检查网络连接");
                }
            }
        });

    }
    /**
     * Handles JPush alias results. Code 0 is only logged. Timeout code 6002 posts MSG_SET_ALIAS
     * with the same alias to mHandler 60,000 ms later, and any other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);

                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名

                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);

            }

        }

    };
    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity,
     * which is the main thread. Each MSG_SET_ALIAS retries through setAliasAndTags with null tags
     * and mAliasCallback, so every further timeout schedules another retry.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    private void setAlias(String alias,int id) {

        // The id is passed as JPush's sequence number, which identifies this request in its
        // result.
        JPushInterface.setAlias(this, id, alias);
    }
    /**
     * 登录环信
     */
    public void huanxinLogin(String selUserName,final String userName) {
        // Without a network the method stops here, so getUserInfo is never reached and this screen
        // stays open.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // The local database is closed before the current user name changes.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(userName);

        long loginBeginTime = System.currentTimeMillis();
        // Logs in with the server id from the login reply, not with the user name, and with the
        // token stored under KEY_TOKEN_STRING.
        EMClient.getInstance().login(selUserName, Shap.get(Shap.KEY_TOKEN_STRING), new EMCallBack() {
            public void onSuccess() {
                com.hyphenate.homeland_education.util.T.log("环信登陆成功");
                // ** manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // A failed nick update is only logged and does not stop the switch.
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                // The chat callback may run off the main thread, so the request that ends by
                // changing the screen is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getUserInfo();
                    }
                });
            }

            @Override
            public void onProgress(int i, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {

                Log.d(TAG, "login: onError: " + code);
                // Chat login failure still goes on to getUserInfo, so the account switch finishes
                // without chat and only a toast reports it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getUserInfo();
                        com.hyphenate.homeland_education.util.T.show("校信通登录失败,请重试登录");
                    }
                });
            }
        });
    }
    private void getUserInfo() {
        BaseClient.get(mContext, Gloable.getUserInfo, new String[0][0], new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String json) {
            }

            @Override
            public void OnSuccess(BaseBean bean) {
                // Announces the change over EventBus before the new profile is stored.
                EventBus.getDefault().post(new ChangeAccountEvent("logout"));
                dismissIndeterminateProgress();
                User user= J.getEntity(bean.getData(),User.class);


                ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG,user.getHeadImg());
                ShapUser.putString(ShapUser.KEY_USER_PHONE,user.getPhone());
                ShapUser.putString(ShapUser.KEY_USER_EMAIL,user.getEmail());
                ShapUser.putString("key_user_fullname",user.getFullName());
                ShapUser.putString(ShapUser.KEY_USER_NICK_NAME,user.getNickName());
                // Overwrites the id key with the new account's userId; reLogin reads this key when
                // it starts.
                ShapUser.putString("key_user_hx_id",user.getUserId()+"");
                ShapUser.putString(ShapUser.KEY_USER_NO,user.getUserNo());
                ShapUser.putString(ShapUser.KEY_USERINFO_create_info,user.getCreateUser()+"");
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getHeadImg());
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNickName());


                // Branches on the role saved by startLogin. Roles 3 and 4 load a skin and open
                // MainActivity whether loading succeeds or fails. Roles 2 and 0 restore the
                // default theme and open it at once. Any other role leaves this screen open with
                // the progress indicator dismissed.
                if (loginType.equals("3")){
                    UserManager.getInstance().setUserType("3");

                    SkinCompatManager.getInstance().loadSkin("student.skin", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                            com.hyphenate.homeland_education.util.T.log("onStart");
                        }

                        @Override
                        public void onSuccess() {
                            com.hyphenate.homeland_education.util.T.log("onSuccess");
                            Intent intent = new Intent(ChooseMyAccount1Activity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            com.hyphenate.homeland_education.util.T.log("errMsg:" + errMsg);
                            Intent intent = new Intent(ChooseMyAccount1Activity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 0);

                }else if (loginType.equals("2")){
                    // Teacher accounts use the default theme rather than a skin file.
                    UserManager.getInstance().setUserType("0");
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    Intent intent = new Intent(ChooseMyAccount1Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else if (loginType.equals("4")){
                    //家长
                    UserManager.getInstance().setUserType("4");
                    SkinCompatManager.getInstance().loadSkin("parent.skin", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                            com.hyphenate.homeland_education.util.T.log("onStart");
                        }

                        @Override
                        public void onSuccess() {
                            com.hyphenate.homeland_education.util.T.log("onSuccess");
                            Intent intent = new Intent(ChooseMyAccount1Activity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            com.hyphenate.homeland_education.util.T.log("errMsg:" + errMsg);
                            Intent intent = new Intent(ChooseMyAccount1Activity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 0);
                }else if (loginType.equals("0")){
                    UserManager.getInstance().setUserType("-1");
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    Intent intent = new Intent(ChooseMyAccount1Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("获取个人信息失败");
            }
        });
    }

    /**
     * 学生身份的个人信息
     */
    private void getStudentInfo() {
        BaseClient.get(mContext, Gloable.getUserStudent, null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String json) {
            }

            @Override
            public void OnSuccess(BaseBean bean) {
                try {
                    // optString reads a missing t1 or t2 as an empty string. In that case both the
                    // id key and its text are written as "", so no value from the old account
                    // stays. A failed request or bad JSON leaves the stored values as they were.
                    JSONObject jsonObject = new JSONObject(bean.getData());

                    String t1 =jsonObject.optString("t1");//学段
                    String t2 = jsonObject.optString("t2");
                    String t1Text = jsonObject.optString("t1Text");//学段
                    String t2Text = jsonObject.optString("t2Text");
                    if (TextUtils.isEmpty(t1)){
                        ShapUser.putString(ShapUser.KEY_USER_XUEDUAN,"");
                        ShapUser.putString(ShapUser.KEY_USER_XUEDUAN_TEXT,"");
                    }else {
                        ShapUser.putString(ShapUser.KEY_USER_XUEDUAN,t1);
                        ShapUser.putString(ShapUser.KEY_USER_XUEDUAN_TEXT,t1Text);
                    }

                    if (TextUtils.isEmpty(t2)){
                        ShapUser.putString(ShapUser.KEY_USER_TAGID,"");
                        ShapUser.putString(ShapUser.KEY_USER_TAGID_TEXT,"");
                    }else {
                        ShapUser.putString(ShapUser.KEY_USER_TAGID,t2);
                        ShapUser.putString(ShapUser.KEY_USER_TAGID_TEXT,t2Text);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void OnFailure(Response<String> response) {

            }
        });
    }

    /**
     * 家长身份
     */
    private void i_p_getUserParent() {
        BaseClient.get(mContext, Gloable.i_p_getUserParent, null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String json) {
            }

            @Override
            public void OnSuccess(BaseBean bean) {
                try {
                    // Same parsing and storage as getStudentInfo, so parents and students share
                    // the same ShapUser keys.
                    JSONObject jsonObject = new JSONObject(bean.getData());
                    String t1 =jsonObject.optString("t1");//学段
                    String t2 = jsonObject.optString("t2");
                    String t1Text = jsonObject.optString("t1Text");//学段
                    String t2Text = jsonObject.optString("t2Text");
                    if (TextUtils.isEmpty(t1)){
                        ShapUser.putString(ShapUser.KEY_USER_XUEDUAN,"");
                        ShapUser.putString(ShapUser.KEY_USER_XUEDUAN_TEXT,"");
                    }else {
                        ShapUser.putString(ShapUser.KEY_USER_XUEDUAN,t1);
                        ShapUser.putString(ShapUser.KEY_USER_XUEDUAN_TEXT,t1Text);
                    }

                    if (TextUtils.isEmpty(t2)){
                        ShapUser.putString(ShapUser.KEY_USER_TAGID,"");
                        ShapUser.putString(ShapUser.KEY_USER_TAGID_TEXT,"");
                    }else {
                        ShapUser.putString(ShapUser.KEY_USER_TAGID,t2);
                        ShapUser.putString(ShapUser.KEY_USER_TAGID_TEXT,t2Text);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void OnFailure(Response<String> response) {

            }
        });
    }


    /**
     * 学校身份获取个人信息
     */
    private void getSchoolInfo() {
        BaseClient.get(this, Gloable.getSchoolInfo, null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String json) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                // Only the first school is stored. The +"" turns each value into text, so a null
                // name is stored as "null".
                schoolList = J.getListEntity(bean.getData(), School.class);
                if (schoolList.size() > 0) {
                    School orgId = schoolList.get(0);
                    ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_TYPE,orgId.getOrgType()+"");
                    ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_ID,orgId.getOrgid()+"");
                    ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_NAME,orgId.getOrgName()+"");
                }else {
                    // An empty list stores nothing and only shows the message.
                    com.hyphenate.homeland_education.util.T.show("未查询到orgId");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("未查询到orgId");
            }
        });
    }
}
