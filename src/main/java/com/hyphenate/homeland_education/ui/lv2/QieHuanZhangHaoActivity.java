/*
 * Switches the signed-in account. The target user id, the login type and some extras come from the
 * launching intent. It first logs into the chat SDK (EMClient) as that user, using the stored
 * token. Whether that login succeeds or fails, it then fetches the user profile from the server
 * and caches it in ShapUser. It also sets the JPush alias and records the login type in ShapApp
 * and the local user-type table. Finally it applies a skin chosen by the login type, opens
 * MainActivityLv1 and finishes itself. If the device is offline, only a toast is shown.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.homeland_education.DemoApplication;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.UserTypeBean;
import com.hyphenate.homeland_education.db.DbOpenHelper;
import com.hyphenate.homeland_education.db.DemoDBManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import skin.support.SkinCompatManager;

public class QieHuanZhangHaoActivity extends BaseEHetuActivity {

    public static final String TAG = "QieHuanZhangHaoActivity";

    /**
     * These String fields start as "", but getStringExtra returns null for any extra the intent
     * lacks, so each can be null. They are forwarded to MainActivityLv1 only in the student ("3")
     * branch when its skin loads.
     */
    String tacherType ="";
    String resourceId ="";
    String freeKey ="";
    String payType="";
    String eResourceId ="";
    String share = "";
    /**
     * Defaults to 0 when the extra is missing. It becomes the chat login id after
     * AlphaUtil.getFilterUserId.
     */
    int userId;
    /**
     * The integer extra "userType" turned into text, e.g. 3 becomes "3". A missing extra gives
     * "0", which selects the default-theme branch in getUserInfo.
     */
    String loginType;
    @Override
    protected String setTitleText() {
        return "切换账号";
    }
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.qiehuan_zhanghao_activity;
    }
    @Override
    protected void initData() {
        userId = getIntent().getIntExtra("userId",0);
        loginType = getIntent().getIntExtra("userType",0)+"";
        tacherType = getIntent().getStringExtra("teacherchangestudent");
        resourceId = getIntent().getStringExtra("resourceId");
        freeKey = getIntent().getStringExtra("freeKey");
        payType = getIntent().getStringExtra("payType");
        eResourceId = getIntent().getStringExtra("eResourceId");
        share = getIntent().getStringExtra("share");

        // Starts the whole chain: chat login, then getUserInfo, then navigation. Nothing else runs
        // in initData after it.
        huanxinLogin();

    }
    public void huanxinLogin(){
        // When offline, it returns before any login or profile fetch, so the activity stays open
        // and nothing is switched.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // The local database is closed before the chat login changes the current user.
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(ShapUser.getString("key_user_name_phone"));

        // The saved server token serves as the chat login password for the filtered user id.
        String token = Shap.get(Shap.KEY_TOKEN_STRING);
        // The UI work in both callbacks is posted back through runOnUiThread, so the callbacks are
        // not relied on to run on the main thread.
        EMClient.getInstance().login(AlphaUtil.getFilterUserId(userId+""), token, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // Wipes the previous user's cached ShapUser values, but only on this success path.
                // On the error path the old values stay until getUserInfo overwrites the keys it
                // writes.
                ShapUser.clear();
                boolean updatenick;
                // update current user's display name
                updatenick = EMClient.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim());
                // A failed nickname update is only logged and does not stop the switch.
                if (!updatenick) {
                    Log.e(TAG, "update current user nick fail");
                }

                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                // The profile fetch and the activity navigation must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                     getUserInfo();
                    }
                });



            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(int code, final String message) {
                // Even when the chat login fails, the profile fetch and account switch still go
                // ahead. The user is only told that the chat login failed.
                Log.d(TAG, "login: onError: " + code);
                runOnUiThread(new Runnable() {
                    public void run() {
                        getUserInfo();
                        T.show("校信通登录失败,请重试登录");
                    }
                });
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Reads the profile of the account now signed in with the current token. No request
        // parameters are sent.
        BaseClient.get(QieHuanZhangHaoActivity.this, Gloable.getUserInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                User entity = J.getEntity(bean.getData(), User.class);
                ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, entity.getHeadImg());
                ShapUser.putString(ShapUser.KEY_USER_PHONE, entity.getPhone());
                ShapUser.putString(ShapUser.KEY_USER_EMAIL, entity.getEmail());
                ShapUser.putString("key_user_fullname", entity.getFullName());
                ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, entity.getNickName());
                // The user id is cached as text under the chat id key.
                ShapUser.putString("key_user_hx_id", entity.getUserId() + "");
                ShapUser.putString(ShapUser.KEY_USER_NO, entity.getUserNo());
                ShapUser.putString(ShapUser.KEY_USERINFO_create_info, entity.getCreateUser()+"");
                ShapUser.putString(ShapUser.KEY_LAOSHI_JIESHAO, entity.getT3());
                ShapUser.putString(ShapUser.KEY_USER_TEACHERID, entity.getTeacherId()+"");
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(entity.getHeadImg());
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(entity.getNickName());
                // entity.getUserId() must be numeric text here. It serves as both the alias suffix
                // and the JPush sequence number, e.g. id "123" gives alias "user_123" with
                // sequence 123. Non-numeric text would make parseInt throw before the login type
                // is stored.
                setAlias("user_" + entity.getUserId() + "", Integer.parseInt(entity.getUserId()));
                // Any previously stored type is cleared first, then the new loginType is stored.
                if (!TextUtils.isEmpty(ShapApp.getType(ShapApp.KEY_LOGIN_TYPE))) {
                    ShapApp.clearType();
                }
                ShapApp.putType(ShapApp.KEY_LOGIN_TYPE, loginType);
                // The local user-type row is looked up by phone. An existing row with a name keeps
                // its id and name and gets the new type. An existing row with an empty name, or no
                // row at all, leads to saving a new row named by the phone.
                UserTypeBean existType = DbOpenHelper.getInstance(QieHuanZhangHaoActivity.this).findUserType(entity.getPhone());

                if (existType != null) {
                    if (!TextUtils.isEmpty(existType.getName())){
                        UserTypeBean userType = new UserTypeBean();
                        userType.setId(existType.getId());
                        userType.setName(existType.getName());
                        userType.setType(loginType);
                        DbOpenHelper.getInstance(QieHuanZhangHaoActivity.this).updateUserType(userType);
                    }else {
                        UserTypeBean userType = new UserTypeBean();
                        userType.setName(entity.getPhone());
                        userType.setType(loginType);
                        DbOpenHelper.getInstance(QieHuanZhangHaoActivity.this).saveUserType(userType);
                    }
                } else {
                    UserTypeBean userType = new UserTypeBean();
                    userType.setName(entity.getPhone());
                    userType.setType(loginType);
                    DbOpenHelper.getInstance(QieHuanZhangHaoActivity.this).saveUserType(userType);
                }
                //为了skin,此处仍需继续调用main-activity-lv1
                if (loginType.equals("3")) {
                    UserManager.getInstance().setUserType("3");
                    SkinCompatManager.getInstance().loadSkin("student.skin", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                            T.log("onStart");
                        }

                        @Override
                        public void onSuccess() {
                            T.log("onSuccess");
                            Intent intent = new Intent(QieHuanZhangHaoActivity.this, MainActivityLv1.class);
                            // Only this path passes the deep-link extras on to the main screen.
                            intent.putExtra("teacherchangestudent",tacherType);
                            intent.putExtra("resourceId",resourceId);
                            intent.putExtra("freeKey",freeKey);
                            intent.putExtra("payType",payType);
                            intent.putExtra("eResourceId",eResourceId);
                            intent.putExtra("share",share);
                            startActivity(intent);
                            QieHuanZhangHaoActivity.this.finish();

                        }

                        @Override
                        public void onFailed(String errMsg) {
                            T.log("errMsg:" + errMsg);
                            // When the skin fails to load, the main screen still opens, but
                            // without the forwarded extras.
                            Intent intent = new Intent(QieHuanZhangHaoActivity.this, MainActivityLv1.class);

                            startActivity(intent);
                            QieHuanZhangHaoActivity.this.finish();
                        }
                    }, 0);

                }
                //为了skin,此处仍需继续调用main-activity-lv1
                else if (loginType.equals("0")) {
                    UserManager.getInstance().setUserType("0");
                    // The types without a skin restore the default theme before the main screen
                    // opens, so a skin from the previous account does not carry over.
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    Intent intent = new Intent(QieHuanZhangHaoActivity.this, MainActivityLv1.class);

                    startActivity(intent);
                    QieHuanZhangHaoActivity.this.finish();
                }
                //为了skin,此处仍需继续调用main-activity-lv1
                else if (loginType.equals("4")) {
                    UserManager.getInstance().setUserType("4");
                    SkinCompatManager.getInstance().loadSkin("parent.skin", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                            T.log("onStart");
                        }

                        @Override
                        public void onSuccess() {
                            T.log("onSuccess");
                            Intent intent = new Intent(QieHuanZhangHaoActivity.this, MainActivityLv1.class);

                            startActivity(intent);
                            QieHuanZhangHaoActivity.this.finish();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            T.log("errMsg:" + errMsg);
                            Intent intent = new Intent(QieHuanZhangHaoActivity.this, MainActivityLv1.class);

                            startActivity(intent);
                            QieHuanZhangHaoActivity.this.finish();
                        }
                    }, 0);
                }
                //为了skin,此处仍需继续调用main-activity-lv1
                else if (loginType.equals("-1")) {
                    UserManager.getInstance().setUserType("-1");
                    SkinCompatManager.getInstance().restoreDefaultTheme();

                    Intent intent = new Intent(QieHuanZhangHaoActivity.this, MainActivityLv1.class);
                    startActivity(intent);
                    QieHuanZhangHaoActivity.this.finish();
                }

            }
            @Override
            public void onCacheSuccess(String s) {

            }
            @Override
            public void OnFailure(Response<String> response) {
                // No navigation happens here, so the user stays on this screen.
                T.show("获取个人信息失败,切换账号失败");
            }
        });
    }

    /**
     * @param alias          要设置的别名
     * @param sequenceNumber 序列号，过滤掉结果防止与上次设置结果混淆
     */
    private void setAlias(String alias, int sequenceNumber) {
        // JPush reports the result together with this sequence number, which lets a caller match
        // it to this particular call.
        JPushInterface.setAlias(this, sequenceNumber, alias);//调用JPush API设置Alias
    }
}
