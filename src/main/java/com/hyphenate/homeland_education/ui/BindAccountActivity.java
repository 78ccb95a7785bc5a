/*
 * Security centre screen for showing and changing a user's phone, email, passwords and QQ/WeChat
 * bindings. initData reads the User from the intent, fills the phone and email labels, installs
 * the two switch listeners and asks the server for the current bind state. Turning a switch on
 * stores the platform name in clickThirdPartName and starts a ShareSDK authorization. The SDK's
 * callbacks are posted back as messages to handleMessage, which routes them to onComplete, onError
 * or onCancel, and a completed login is sent to the server's bind endpoint. Turning a switch off
 * asks for confirmation and then calls the same endpoint with empty data. Phone and email changes
 * made on other screens arrive as EventBus events that update the labels and the User.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ThirdPart;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.eventbusbean.BindEmailEvent;
import com.hyphenate.homeland_education.eventbusbean.BindPhoneEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.PlatformAuthorizeUserInfoManager;
import com.hyphenate.homeland_education.util.ResourcesManager;
import com.hyphenate.homeland_education.util.StrUtils;
import com.hyphenate.homeland_education.util.T;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.model.Response;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全中心：手机、邮箱、密码以及QQ/微信绑定
 */

public class BindAccountActivity extends BaseEHetuActivity implements Handler.Callback{

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_email)
    TextView tv_email;

    @Bind(R.id.sb_qq)
    SwitchButton sb_qq;

    @Bind(R.id.sb_wechat)
    SwitchButton sb_wechat;

    @Bind(R.id.tv_weixin)
    TextView tv_weixin;

    @Bind(R.id.tv_qq)
    TextView tv_qq;

    /**
     * Comes from the "user" extra. The phone and email event handlers update it, and
     * ll_changepassword passes it on to ChangePasswordActivity.
     */
    User user;
    /**
     * Set from the server's weChatNum and QQNum in i_bindLoginOrNot. Zero turns the matching
     * switch off and any other value turns it on.
     */
    int QQNum;

    int weChatNum;

    /**
     * Created on the first authorization attempt and reused for later ones.
     */
    private PlatformAuthorizeUserInfoManager platAuth;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.bind_account_activity;
    }

    @Override
    protected String setTitleText() {
        return "安全中心";
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The launching intent must carry extras with a serializable User under "user"; if the
        // intent has no extras, getExtras() returns null and this line throws.
        user = (User) getIntent().getExtras().getSerializable("user");
        if (!T.isNullorEmpty(user.getPhone())) {
            tv_phone.setText(user.getPhone());
        }
        if (!T.isNullorEmpty(user.getEmail())) {
            tv_email.setText(user.getEmail());
        }

        // Code elsewhere changes the switches with setCheckedNoEvent, which does not fire this
        // listener. It therefore reacts only to the user's own toggles, and a reset after an error
        // does not reopen the dialog.
        sb_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                T.log("sb_wechat onCheckedChanged");
                if (isChecked) {
                    // The name has to be set before click(). click() uses it to pick the platform,
                    // and onError and onCancel use it to decide which switch to turn back off.
                    clickThirdPartName = Wechat.NAME;
                    click();
                } else {
                    // 0 selects WeChat in showCloseDialogTips, and 1 selects QQ.
                    showCloseDialogTips(0);
                }
            }
        });

        sb_qq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    clickThirdPartName = QQ.NAME;
                    click();
                } else {
                    showCloseDialogTips(1);
                }
            }
        });


        // The progress indicator is dismissed in both OnSuccess and OnFailure of the query.
        showIndeterminateProgress();
        i_bindLoginOrNot();
    }

    @OnClick(R.id.ll_phone)
    void ll_phone() {
        startActivity(new Intent(BindAccountActivity.this, BindPhoneActivity.class));
    }

    @OnClick(R.id.ll_email)
    void ll_email() {
        startActivity(new Intent(BindAccountActivity.this, BindEmailActivity.class));
    }

    @OnClick(R.id.ll_change_pay_password)
    void ll_change_pay_password() {
        startActivity(new Intent(BindAccountActivity.this, SetPayPasswordActivity.class));
    }


    @OnClick(R.id.ll_changepassword)
    void ll_changepassword() {

        Intent intent = new Intent(BindAccountActivity.this, ChangePasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Subscribe
    public void onPhoneEvent(BindPhoneEvent bean) {
        tv_phone.setText(bean.getPhone());
        user.setPhone(bean.getPhone());
        user.setIsPhoneAuth(1);
    }

    @Subscribe
    public void onEmailEvent(BindEmailEvent bean) {
        tv_email.setText(bean.getEmail());
        user.setEmail(bean.getEmail());
        user.setIsEmailAuth(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        T.log("执行了onDestroy方法");
        EventBus.getDefault().unregister(this);
    }
    String clickThirdPartName = "";
    /**
     * Platform of the latest attempt. handleMessage passes this field, not the platform given to
     * the SDK callback, to the three handlers.
     */
    Platform plat;

    //第三方登录
    private void click() {
        plat = ShareSDK.getPlatform(clickThirdPartName);
        // If the platform already holds a valid authorization, it is removed first, so the user
        // goes through a fresh login each time the switch is turned on.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        clickThirdLogin(clickThirdPartName);
    }

    /**
     * 第三方登陆
     *
     * @param platName
     */
    private void clickThirdLogin(String platName) {
        plat = ShareSDK.getPlatform(platName);
        // onComplete, onError and onCancel each dismiss this loading dialog.
        mLoadingDialog.show();
        plat.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                T.log("onComplete");
                // SDK callbacks are wrapped as Messages: what is 1 for complete, 2 for error and 3
                // for cancel, arg2 holds the action code and obj holds the payload. UIHandler
                // delivers them to this activity's handleMessage.
                Message msg = new Message();
                msg.what = 1;
                msg.arg2 = action;
                msg.obj = hashMap;
                UIHandler.sendMessage(msg, BindAccountActivity.this);
            }

            public void onError(Platform platform, int i, Throwable throwable) {
                T.log("onError");
                Message msg = new Message();
                msg.what = 2;
                msg.arg2 = i;
                msg.obj = throwable;
                UIHandler.sendMessage(msg, BindAccountActivity.this);
            }

            public void onCancel(Platform platform, int i) {
                T.log("onCancel");
                Message msg = new Message();
                msg.what = 3;
                msg.arg2 = i;
                msg.obj = plat;
                UIHandler.sendMessage(msg, BindAccountActivity.this);
            }
        });

        if (platAuth == null) {
            platAuth = new PlatformAuthorizeUserInfoManager(BindAccountActivity.this);
        }
        // Starts the user-info request; its outcome reaches the listener registered above.
        platAuth.doUserInfo(plat);
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res)
    {
        mLoadingDialog.dismiss();
        String actionName = com.hyphenate.homeland_education.util.ResourcesManager.actionToString(action);
        T.log(plat.getName() + " completed at " + actionName);
        // A bind request is sent only when the formatted result is non-empty.
        String ret = StrUtils.format("", res);
        //处理返回的值
        if (!TextUtils.isEmpty(ret)) {
            if (platform.getName().equals(Wechat.NAME)) {
                // WeChat and QQ both send the platform database's exported data to their bind
                // endpoints as the "data" parameter.
                i_bindWeChatLoginMessage(platform.getDb().exportData());
            } else if (platform.getName().equals(QQ.NAME)) {
                ThirdPart thirdPart = J.getEntity(platform.getDb().exportData(), ThirdPart.class);
                thirdPart.setOpenid(platform.getDb().getUserId());
                i_bindQQLoginMessage(platform.getDb().exportData());
            }
            T.log(ret);
            T.log("platform.getDb().getUserId():" + platform.getDb().getUserId());
            T.log("platform.getDb().exportData():" + platform.getDb().exportData());
        }

    }

    /**
     * The switch is chosen by clickThirdPartName, not by the platform argument. For example, a
     * failed WeChat attempt sets sb_wechat back to off without firing its listener.
     */
    public void onError(Platform platform, int action, Throwable t) {
        mLoadingDialog.dismiss();
        //失败
        String actionName = com.hyphenate.homeland_education.util.ResourcesManager.actionToString(action);
        String s = plat.getName() + " " + "发生错误: " + actionName;
        if (clickThirdPartName.equals(Wechat.NAME)) {
            sb_wechat.setCheckedNoEvent(false);
        } else {
            sb_qq.setCheckedNoEvent(false);
        }
    }

    /**
     * Treated like an error: the loading dialog closes and the switch of the attempted platform
     * goes back to off.
     */
    public void onCancel(Platform platform, int action) {

        mLoadingDialog.dismiss();
        //取消
        String actionName = com.hyphenate.homeland_education.util.ResourcesManager.actionToString(action);
        String s = plat.getName() + "已取消：" + actionName;

        if (clickThirdPartName.equals(Wechat.NAME)) {
            sb_wechat.setCheckedNoEvent(false);
        } else {
            sb_qq.setCheckedNoEvent(false);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes other than 1, 2 and 3 are ignored.
        switch (msg.what) {
            case 1:
                onComplete(plat, msg.arg2, (HashMap) msg.obj);
                break;
            case 2:
                onError(plat, msg.arg2, (Throwable) msg.obj);
                break;
            case 3:
                onCancel(plat, msg.arg2);
                break;
        }
        return false;
    }

    /**
     * QQ登录信息绑定
     *
     * @param data
     */
    private void i_bindQQLoginMessage(String data) {
        String[][] params = {{"data", data}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_bindQQLoginMessage, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(bean.getMap());
                        if (object.getInt("bindState") == 0) {
                            sb_qq.setCheckedNoEvent(true);
                        } else {
                            sb_qq.setCheckedNoEvent(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sb_qq.setCheckedNoEvent(false);
                    }
                } else {
                    T.show(bean.getMsg());
                    sb_qq.setCheckedNoEvent(false);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("绑定QQ失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }


    /**
     * 微信登录信息绑定
     *
     * @param data
     */
    private void i_bindWeChatLoginMessage(String data) {
        String[][] params = {{"data", data}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_bindWeChatLoginMessage, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(bean.getMap());
                        if (object.getInt("bindState") == 0) {
                            sb_wechat.setCheckedNoEvent(true);
                        } else {
                            sb_wechat.setCheckedNoEvent(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sb_wechat.setCheckedNoEvent(false);
                    }
                } else {
                    T.show(bean.getMsg());
                    sb_wechat.setCheckedNoEvent(false);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("绑定微信失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * 查询绑定信息
     */
    private void i_bindLoginOrNot() {
        BaseClient.get(this, Gloable.i_bindLoginOrNot, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(bean.getData());
                        weChatNum = object.getInt("weChatNum");
                        QQNum = object.getInt("QQNum");
                        if (weChatNum == 0) {
                            sb_wechat.setCheckedNoEvent(false);
                        } else {
                            sb_wechat.setCheckedNoEvent(true);
                        }

                        if (QQNum == 0) {
                            sb_qq.setCheckedNoEvent(false);
                        } else {
                            sb_qq.setCheckedNoEvent(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.log(e.toString());
                    }
                } else {
                    T.show(bean.getMsg());

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询绑定信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * 展示解除绑定的确认框
     *
     * @param type QQ：1   微信：0
     */
    private void showCloseDialogTips(final int type) {
        // The dialog cannot be dismissed, so it ends only through one of its two buttons. It opens
        // after the user has switched off, so cancelling turns the switch back on and confirming
        // sends an unbind request with empty data.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认解除绑定关系吗?")
                .positiveText("确认")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                        if (type == 0) {

                            i_bindWeChatLoginMessage("");
                        } else {
                            i_bindQQLoginMessage("");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {

                        if (type == 0) {
                            sb_wechat.setCheckedNoEvent(true);
                        } else {
                            sb_qq.setCheckedNoEvent(true);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
