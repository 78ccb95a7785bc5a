/*
 * Runs the login screen: role tabs, phone and password login, QQ/WeChat login, SMS login, and a
 * token read from the clipboard, each ending in the user profile fetch and the main screen.
 * Password login goes bt_login → loginToMyServer (input checks) → loginCard (pick loginType, call
 * Gloable.login) → getUserInfo (profile by the token in Shap) → huanxinLogin (chat SDK login) →
 * startMainIntent (skin by loginType). Third-party login goes clickThirdLogin → UIHandler →
 * handleMessage → onComplete → loginMessage. The field loginType is set by tabs, loginCard and
 * onActivityResult and read by requests and startMainIntent. Each request shows mLoadingDialog and
 * disables bt_login, and its failure branches restore them.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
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
import com.hyphenate.homeland_education.bean.ThirdPart;
import com.hyphenate.homeland_education.bean.ThirdPartLogin201;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.UserTypeBean;
import com.hyphenate.homeland_education.db.DbOpenHelper;
import com.hyphenate.homeland_education.db.DemoDBManager;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.RegStuEvent;
import com.hyphenate.homeland_education.eventbusbean.ThirdPartBindEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.LoginUserNamePop;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.ThirdPartLoginBindActivity;
import com.hyphenate.homeland_education.ui.lv3.SmsLoginActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.PlatformAuthorizeUserInfoManager;
import com.hyphenate.homeland_education.util.ResourcesManager;
import com.hyphenate.homeland_education.util.StrUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.mob.tools.utils.UIHandler;
import com.scwang.wave.MultiWaveHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import skin.support.SkinCompatManager;

@RuntimePermissions
public class LoginActivity extends AppCompatActivity implements Handler.Callback {
	private static final String TAG = "LoginActivity";
	private IWXAPI api;
	Platform plat;
	private LinearLayout kuaisu_register;
	private EditText usernameEditText;
	private EditText passwordEditText;
	EditText et_image_code;
	ImageView iv_refresh;
	ImageView iv_showCode;
	LinearLayout ll_code;
	ImageView iv_username_pop;
	private LinearLayout ll_username;
	private LinearLayout ll_password;
	LoginUserNamePop loginUserNamePop;
	/**
	 * Set when onCreate skips straight to the main screen; onResume then returns before its
	 * third-party handling.
	 */
	private boolean autoLogin = false;
	ImageView iv_delete_username;
	ImageView iv_delete_passsword;
	ClipboardManager clipboard;
	Logger logger;
	List<User> myAllAccount;
	/**
	 * Tracks which transformation the password field currently uses; iv_password_visible flips it.
	 */
	boolean isPassWordVisible = false;

	@Bind(R.id.bt_login)
	Button bt_login;
	private LoadingDialog mLoadingDialog;

	/**
	 * Comma-separated history of phone numbers that logged in, loaded from ShapApp by
	 * isVisibleArrow and split into entries for LoginUserNamePop.
	 */
	String userNameStr = "";
	/**
	 * 第三方登陆的管理
	 */
	private PlatformAuthorizeUserInfoManager platAuth;

	@Bind(R.id.iv_password_visible)
	ImageView iv_password_visible;

	/**
	 * 登录账号选择栏的图标及文本
	 */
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
	@Bind(R.id.btn_findpwd)
	LinearLayout btnFindpwd;


	@OnClick(R.id.btn_findpwd)
	public void onViewClicked() {
		startActivity(new Intent(this, FindPwdActivity.class));
	}

	@OnClick(R.id.iv_password_visible)
	void iv_password_visible() {
		if (isPassWordVisible) {
			passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			isPassWordVisible = false;
			iv_password_visible.setImageResource(R.drawable.close_eye);
		} else {
			passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			isPassWordVisible = true;
			iv_password_visible.setImageResource(R.drawable.open_eye);
		}
		// 同时让光标在最后面
		int pos = passwordEditText.getText().toString().length();
		passwordEditText.setSelection(pos);

	}

	@OnClick(R.id.ll_tab_student)
	void ll_tab_student() {
		ll_code.setVisibility(View.GONE);
		tv_tab_student.setSelected(true);
		tv_tab_teacher.setSelected(false);
		tv_tab_parent.setSelected(false);
		iv_tab_student.setImageResource(R.drawable.register_student_sel);
		iv_tab_teacher.setImageResource(R.drawable.register_teacher_unsel);
		iv_tab_parent.setImageResource(R.drawable.register_parent_unsel);
		// loginCard replaces loginType from the local DB or saved preference before it sends a
		// request, so for password login the tab mainly sets UserManager and the theme;
		// loginMessage sends this field as it is.
		loginType = "3";
		UserManager.getInstance().setUserType(loginType);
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
		waveHeader.setStartColor(Color.parseColor("#85c900"));
		waveHeader.setCloseColor(Color.parseColor("#eafca5"));
	}

	@OnClick(R.id.ll_tab_teacher)
	void ll_tab_teacher() {
		ll_code.setVisibility(View.GONE);
		tv_tab_student.setSelected(false);
		tv_tab_teacher.setSelected(true);
		tv_tab_parent.setSelected(false);
		iv_tab_student.setImageResource(R.drawable.register_student_unsel);
		iv_tab_teacher.setImageResource(R.drawable.register_teacher_sel);
		iv_tab_parent.setImageResource(R.drawable.register_parent_unsel);
		loginType = "0";
		UserManager.getInstance().setUserType(loginType);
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
		loginType = "4";
		UserManager.getInstance().setUserType(loginType);
	}

	@OnClick(R.id.iv_qq)
	void iv_qq() {
		clickThirdPartName = QQ.NAME;
		// A still-valid cached authorization is removed first, so the platform is asked to
		// authorize again and onComplete gets fresh user data.
		plat = ShareSDK.getPlatform(clickThirdPartName);
		if (plat.isAuthValid()) {
			plat.removeAccount(true);
		}
		clickThirdLogin(clickThirdPartName);
	}

	@OnClick(R.id.iv_wechat)
	void iv_wechat() {
		clickThirdPartName = Wechat.NAME;
		plat = ShareSDK.getPlatform(clickThirdPartName);
		if (plat.isAuthValid()) {
			plat.removeAccount(true);
		}
		clickThirdLogin(clickThirdPartName);
	}

	@OnClick(R.id.bt_login)
	void bt_login() {
		// bt_login checks the connection here, and loginToMyServer checks it again with a
		// different helper.
		if (NetWorkUtils.isConnectedByState(this)) {
			loginToMyServer();
		} else {
			T.show("检测到您没有连接网络,请检查网络连接");
		}
	}

	@OnClick(R.id.iv_sms)
	void iv_sms() {
		// The result comes back to onActivityResult under REQ_SMS_LOGIN.
		startActivityForResult(new Intent(this, SmsLoginActivity.class), REQ_SMS_LOGIN);
	}

	/**
	 * Request code for the account-choice screen; onActivityResult reads the chosen User from the
	 * "user" extra and logs in with it.
	 */
	public static final int REQ_CHOOSE_MY_ACCOUNT = 91;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 如果登录成功过，直接进入主页面
		if (DemoHelper.getInstance().isLoggedIn()) {
			// The activity finishes before setContentView, so no views or EventBus registration
			// exist in this path.
			autoLogin = true;
			startActivity(new Intent(LoginActivity.this, MainActivityLv1.class));
			finish();
			return;
		}
		setContentView(R.layout.em_activity_login);
		StatusBarUtil.setTransparent(this);
		logger = Logger.getLogger(LoginActivity.class);
		// Binding must come after setContentView, because it looks up the bound views in the
		// inflated layout.
		ButterKnife.bind(this);
		// The JPush registration ID is saved to ShapApp only when non-empty, but
		// DemoApplication.registrationId gets it either way; loginCard and loginMessage read the
		// saved copy.
		String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
		if (!TextUtils.isEmpty(registrationID)) {
			ShapApp.put(ShapApp.KEY_registrationId, registrationID);
		}
		DemoApplication.registrationId = registrationID;
		T.log("LoginActivity registrationId:"+DemoApplication.registrationId);
		// Registers for RegStuEvent and ThirdPartBindEvent; onDestroy unregisters.
		EventBus.getDefault().register(this);

		mLoadingDialog = new LoadingDialog(this);
		kuaisu_register = (LinearLayout) findViewById(R.id.kuaisu_register);
		usernameEditText = (EditText) findViewById(R.id.username);
		passwordEditText = (EditText) findViewById(R.id.password);
		et_image_code = (EditText) findViewById(R.id.et_image_code);
		iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
		iv_showCode = (ImageView) findViewById(R.id.iv_showCode);
		ll_code = (LinearLayout) findViewById(R.id.ll_code);
		ll_username = (LinearLayout) findViewById(R.id.ll_username);
		ll_password = (LinearLayout) findViewById(R.id.ll_password);
		iv_username_pop = (ImageView) findViewById(R.id.iv_username_pop);
		iv_delete_username = (ImageView) findViewById(R.id.iv_delete_username);
		iv_delete_passsword = (ImageView) findViewById(R.id.iv_delete_passsword);
		iv_delete_username.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				usernameEditText.setText("");
			}
		});
		iv_delete_passsword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passwordEditText.setText("");
			}
		});
		// Shows the clear icon only while the username field has text.
		usernameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (usernameEditText.getText().toString().length() > 0) {
					iv_delete_username.setVisibility(View.VISIBLE);
				} else {
					iv_delete_username.setVisibility(View.GONE);
				}
			}
		});
		// Shows the clear icon only while the password field has text.
		passwordEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (passwordEditText.getText().toString().length() > 0) {
					iv_delete_passsword.setVisibility(View.VISIBLE);
				} else {
					iv_delete_passsword.setVisibility(View.GONE);
				}
			}
		});
		iv_username_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The history string is split on commas, e.g. "a,b" gives two entries; an empty
				// history gives one empty entry.
				loginUserNamePop = new LoginUserNamePop(LoginActivity.this, userNameStr.split(","));
				loginUserNamePop.showPopupWindow(ll_username);
				loginUserNamePop.setOnChooseListener(new LoginUserNamePop.OnChooseListener() {
					@Override
					public void OnChoose(String userName) {
						usernameEditText.setText(userName);
					}

					@Override
					public void OnDelete(String userNameStr1) {
						// The pop passes back the remaining history; it is saved and kept in
						// userNameStr, and the arrow is hidden once nothing is left.
						ShapApp.put(ShapApp.KEY_LOGIN_USER_HISTROY_USERNAME, userNameStr1);
						userNameStr = userNameStr1;
						if (TextUtils.isEmpty(userNameStr1)) {
							iv_username_pop.setVisibility(View.GONE);
						}
					}
				});
			}
		});
		kuaisu_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, Register4_0_2Activity.class));
			}
		});
		iv_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fetches a new image code to replace the one shown.
				setAvatar();
			}
		});
		// 如果用户名改变，清空密码
		usernameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				passwordEditText.setText(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// This runs after the watcher that clears the password is attached, so setting the saved
		// name also clears the password field.
		if (DemoHelper.getInstance().getCurrentUsernName() != null) {
			usernameEditText.setText(DemoHelper.getInstance().getCurrentUsernName());
		}
		// 读写存储权限申请
		LoginActivityPermissionsDispatcher.showExternalWithPermissionCheck(this);
		// Login starts enabled; loginCard disables it during a request.
		bt_login.setClickable(true);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Checks the clipboard for a login token one second after onCreate, on the main
				// thread.
				dealClip();
			}
		},1000);
	}

	/**
	 * 判定是否显示下拉三角图标
	 */
	private void isVisibleArrow() {
		// Called from each onResume, so names added or deleted elsewhere show up when the screen
		// returns.
		userNameStr = ShapApp.get(ShapApp.KEY_LOGIN_USER_HISTROY_USERNAME);
		T.log("历史用户名的信息:" + userNameStr);
		if (TextUtils.isEmpty(userNameStr)) {
			// The null checks let this run even if the username arrow was never looked up.
			if (iv_username_pop != null) {
				iv_username_pop.setVisibility(View.GONE);
				userNameStr = "";
			}
		} else {
			if (iv_username_pop != null) {
				iv_username_pop.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Re-enables login when the screen leaves the foreground, e.g. after a navigation that did
		// not pass through a branch that restores the button.
		if (bt_login != null) {
			bt_login.setClickable(true);
		}
	}

	/**
	 * account is the chat ID from AlphaUtil.getFilterUserId and userName is the phone; the chat
	 * password is the server token saved in Shap by a prior step.
	 */
	public void huanxinLogin(String account, final String userName) {
		if (!EaseCommonUtils.isNetWorkConnected(this)) {
			mLoadingDialog.dismiss();
			Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
			return;
		}
		// 先释放一旦之前的用户被加载过,如果之前有用户加载过,ui中就会有之前用户的信息和会话列表。
		DemoDBManager.getInstance().closeDB();
		// 保存USER_NAME
		DemoHelper.getInstance().setCurrentUserName(userName);
		final String token = Shap.get(Shap.KEY_TOKEN_STRING);
		T.log("登录界面，登录的环信账号:" + account);
		// SDK callbacks wrap their UI work in runOnUiThread because they may arrive on an SDK
		// thread.
		EMClient.getInstance().login(account, token, new EMCallBack() {

			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess() {
				Log.d(TAG, "login: onSuccess");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Guards against dismissing the dialog after the activity is finishing.
						if (!isFinishing() && mLoadingDialog.isShowing()) {
							mLoadingDialog.dismiss();
						}
					}
				});
				// 加载所有群组和会话到内存
				EMClient.getInstance().groupManager().loadAllGroups();
				// Groups and conversations are loaded before startMainIntent so the main screen
				// opens with them in memory.
				EMClient.getInstance().chatManager().loadAllConversations();

				// 更新当前用户的nickname
				boolean updatenick = EMClient.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim());
				if (!updatenick) {
					Log.e("LoginActivity", "update current user nick fail");
				}

				// 异步获取当前用户的信息
				DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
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
			public void onError(final int code, final String message) {
				Log.d(TAG, "login: onError: " + code);
				// On error it dismisses the dialog, re-enables login, continues to
				// startMainIntent, and then shows a retry message.
				LoginActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mLoadingDialog.dismiss();
						bt_login.setClickable(true);
						startMainIntent();
						T.show("校信通登录失败,请重试登录");
					}
				});
			}
		});
	}

	/**
	 * 获取用户信息
	 */
	private void getUserInfo() {
		// GET request carrying the saved token; tagging with this ties the request to the activity
		// in OkGo.
		GetRequest<String> getRequest = OkGo.get(Gloable.getUserInfo);
		getRequest.tag(this);
		getRequest.params("token", Shap.get(Shap.KEY_TOKEN_STRING), new boolean[0]);
		getRequest.execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				BaseBean baseBean = J.getEntity(response.body(), BaseBean.class);
				// Codes "0" and "1" are handled as an expired token: a message is shown and the
				// dialog closed, with no further steps.
				if (baseBean.getCode().equals("0") || baseBean.getCode().equals("1")) {
					T.show("检测到token已过期，请重试登陆");
					mLoadingDialog.dismiss();
				} else {
					if (baseBean.isSuccess()) {
						// Profile fields go to ShapUser and the profile manager before the chat
						// login, so later screens can read them.
						User user = J.getEntity(baseBean.getData(), User.class);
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
						UserManager.getInstance().setUserLevel(user.getT6());
						DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getHeadImg());
						DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNickName());
						huanxinLogin(AlphaUtil.getFilterUserId(user.getUserId()), user.getPhone());
						Log.e("环信ID", "===" + AlphaUtil.getFilterUserId(user.getUserId()));
						// Alias is "user_" plus the user ID, and the same ID parsed as an int is
						// the JPush sequence, e.g. ID "42" gives alias "user_42" with sequence 42.
						setAlias("user_" + user.getUserId(), Integer.parseInt(user.getUserId()));
					} else {
						mLoadingDialog.dismiss();
						bt_login.setClickable(true);
						T.show(baseBean.getMsg());
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				bt_login.setClickable(true);
				mLoadingDialog.dismiss();
				T.show("获取个人信息失败");
			}
		});
	}

	/**
	 * 加载图形验证码
	 */
	private void setAvatar() {
		// Image-code fetch on a plain thread with Apache HttpClient; only status 200 is decoded,
		// so other responses leave the old image.
		new Thread() {
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				try {
					String url = Gloable.jcaptcha + "?token=" + Shap.get(Shap.KEY_TOKEN_STRING);
					HttpGet get = new HttpGet(url);
					HttpResponse httpResp = client.execute(get);
					if (httpResp.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = httpResp.getEntity();
						byte[] data = EntityUtils.toByteArray(entity);
						final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
						// The bitmap is set on the UI thread because views may only be touched
						// there.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								BitmapDrawable bd = new BitmapDrawable(bitmap);
								iv_showCode.setBackgroundDrawable(bd);
							}
						});
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// The connection manager is shut down in finally, so it closes after success,
					// a non-200 status or an exception.
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	/**
	 * 登录
	 */
	public void loginToMyServer() {
		// Checks run in order and stop at the first failure, shaking the offending row. e.g.
		// "2345678901" fails the leading-"1" check, and the 10-digit "1234567890" fails the length
		// check.
		if (!CommonUtils.isNetWorkConnected(this)) {
			Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
			bt_login.setClickable(true);
			return;
		}
		final String phone = usernameEditText.getText().toString().trim();
		final String password = passwordEditText.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			YoYo.with(Techniques.Shake).playOn(ll_username);
			return;
		}
		if (!phone.startsWith("1")) {
			Toast.makeText(this, "手机号码不合法", Toast.LENGTH_SHORT).show();
			YoYo.with(Techniques.Shake).playOn(ll_username);
			return;
		}
		if (phone.length() != 11) {
			Toast.makeText(this, "手机号码长度必须为11位", Toast.LENGTH_SHORT).show();
			YoYo.with(Techniques.Shake).playOn(ll_username);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
			YoYo.with(Techniques.Shake).playOn(ll_password);
			return;
		}
		mLoadingDialog.show();
		// The trimmed password is only used for the empty check; the raw field text is what
		// loginCard sends.
		loginCard(phone, passwordEditText.getText().toString(), "-1");
	}

	/**
	 * 接收:
	 * 登录卡的选择回调结果
	 * 快速注册登陆的回调结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK results are acted on; cancelled screens leave this activity as it was.
		if (resultCode == RESULT_OK) {// 返回的结果都是OK，说明都是直接登录进去
			if (requestCode == REQ_CHOOSE_MY_ACCOUNT) {// 选择登录身份的返回结果
				User user = (User) intent.getExtras().getSerializable("user");
				// 选择了角色直接登录home
				mLoadingDialog.show();
				loginCard(user.getUserName(), user.getPassword(), "-1");
			}
			if (requestCode == REQ_SMS_LOGIN) {//快速登录的结果
				// SMS login has already stored the token, so only the role chosen there is copied
				// before the profile fetch.
				loginType = UserManager.userType;// 短信登录页选择的身份
				 getUserInfo();// 去拿用户信息
			}
		}
	}

	/**
	 * 按本地保存的身份类型登录
	 */
	private void Login(String name, String password) {
		// Routes by the saved login type: "4" and "0" log in directly, while "-1" or an empty
		// value opens LoginSelectCardActivity with the credentials, registration ID and version.
		// Any other non-empty value does nothing.
		Log.e("登录身份类型", "====" + "0");
		String loginType1 = ShapApp.getType(ShapApp.KEY_LOGIN_TYPE);
		if (!TextUtils.isEmpty(loginType1)) {
			if (loginType1.equals("4")) {// 家长身份
				UserManager.getInstance().setUserType("4");
				loginCard(name, password, loginType1);
			} else if (loginType1.equals("0")) {// 老师
				UserManager.getInstance().setUserType("0");
				loginCard(name, password, loginType1);
			} else if (loginType1.equals("-1")) {// 选择身份
				UserManager.getInstance().setUserType("-1");
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, LoginSelectCardActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("userName", name);
				bundle.putString("password", password);
				bundle.putString("registrationId", ShapApp.get(ShapApp.KEY_registrationId));
				bundle.putString("versionName", getVersionName(LoginActivity.this));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else {// 进入选择登录身份的界面
			UserManager.getInstance().setUserType("-1");
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, LoginSelectCardActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userName", name);
			bundle.putString("password", password);
			bundle.putString("registrationId", ShapApp.get(ShapApp.KEY_registrationId));
			bundle.putString("versionName", getVersionName(LoginActivity.this));
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	/**
	 * Sends the password login request after choosing loginType. The order is: a DB record for
	 * this name with a non-empty name uses its type, then the saved KEY_LOGIN_TYPE, then "-1".
	 */
	private void loginCard(final String userName, final String password, String flag) {
		DbOpenHelper.getInstance(LoginActivity.this).getAllHeart();
		UserTypeBean user = DbOpenHelper.getInstance(LoginActivity.this).findUserType(userName);
		if (user != null) {
			if (!TextUtils.isEmpty(user.getName())) {
				loginType = user.getType();
			} else {
				if (!TextUtils.isEmpty(ShapApp.getType(ShapApp.KEY_LOGIN_TYPE))) {
					loginType = ShapApp.getType(ShapApp.KEY_LOGIN_TYPE);
				} else {
					loginType = "-1";
				}
			}
		} else {
			if (!TextUtils.isEmpty(ShapApp.getType(ShapApp.KEY_LOGIN_TYPE))) {
				loginType = ShapApp.getType(ShapApp.KEY_LOGIN_TYPE);
			} else {
				loginType = "-1";
			}
		}
		Log.e("用户当前类型", "====" + loginType);
		// The image code has spaces stripped, e.g. "a b c" is sent as "abc"; an empty field sends
		// an empty code.
		String[][] params = {
				{"userName", userName},
				{"password", password},
				{"code", et_image_code.getText().toString().replace(" ", "")},
				{"registrationId", ShapApp.get(ShapApp.KEY_registrationId)},
				{"loginFlag", loginType},
				{"flag", "true"},
				{"versionName", getVersionName(this)},
		};
		et_image_code.getText().toString().equals("");
		// Disabled for the request; each callback branch re-enables it.
		bt_login.setClickable(false);
		BaseClient.get(this, Gloable.login, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				if (baseBean.isSuccess()) {
					bt_login.setClickable(true);
					LoginUser loginUser = J.getEntity(baseBean.getData(), LoginUser.class);
					ShapUser.putString("key_user_name_phone", userName);
					Log.e("服务器获取到的类型", "====" + loginUser.getUserType());
					// The server's user type replaces the locally chosen one and decides the next
					// step.
					loginType = String.valueOf(loginUser.getUserType());
					// Type -1 means the account has several roles; the select screen gets the
					// credentials to log in again and this activity finishes.
					if (loginType.equals("-1")) {// 服务器返回-1时进入选择登录身份的界面
						Intent intent = new Intent();
						intent.setClass(LoginActivity.this, LoginSelectCardActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("userName", userName);
						bundle.putString("password", password);
						bundle.putString("registrationId", ShapApp.get(ShapApp.KEY_registrationId));
						bundle.putString("versionName", getVersionName(LoginActivity.this));
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					} else {
						// Appends the name to the comma-separated history, e.g. "a,b" plus "c"
						// gives "a,b,c". contains is a substring test on the whole string, so a
						// name that appears inside a stored entry is not appended.
						if (TextUtils.isEmpty(userNameStr)) {
							ShapApp.put(ShapApp.KEY_LOGIN_USER_HISTROY_USERNAME, userName);
						} else {
							if (userNameStr.contains(userName)) {
								//不覆盖存储
							} else {
								//覆盖存储
								ShapApp.put(ShapApp.KEY_LOGIN_USER_HISTROY_USERNAME, userNameStr + "," + userName);
							}
						}
						getUserInfo();// 去拿用户信息
					}
				} else {
					bt_login.setClickable(true);
					mLoadingDialog.dismiss();
					// Code "101" reveals the image-code row and loads a code. For other errors, an
					// already visible row gets a new image and its entry is cleared.
					if (baseBean.getCode().equals("101")) {
						T.show(baseBean.getMsg());
						ll_code.setVisibility(View.VISIBLE);
						setAvatar();
					} else {
						Toast.makeText(LoginActivity.this, baseBean.getMsg(), Toast.LENGTH_LONG).show();
						if (ll_code.getVisibility() == View.VISIBLE) {
							setAvatar();
							et_image_code.setText("");
						}
					}
				}
			}

			@Override
			public void onCacheSuccess(String data) {

			}

			@Override
			public void OnFailure(Response<String> response) {
				bt_login.setClickable(true);
				mLoadingDialog.dismiss();
				T.log(response.getException().toString());
				// Failure text depends on whether the device is connected at the moment of
				// failure.
				if (NetWorkUtils.isConnectedByState(LoginActivity.this)) {
					T.show("服务器繁忙");
				} else {
					T.show("请检查网络连接");
				}
			}
		});
	}

	@Subscribe
	public void onRegStuEvent(RegStuEvent event) {
		// The username watcher clears the password, and focus moves there for typing.
		usernameEditText.setText(event.getMessage());
		passwordEditText.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		T.log("onResume");
		isVisibleArrow(); // 是否显示向下三角
		// Auto-login skips the rest.
		if (autoLogin) {
			return;
		}
		//点击第三方登录的取消后会回到界面
		if (isClickThird) {
			// Returning from a third-party app without a callback leaves the dialog up; it is
			// closed here and the flag reset.
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
				isClickThird = false;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		T.log("onNewIntent");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Request code for SmsLoginActivity, matched in onActivityResult.
	 */
	public static final int REQ_SMS_LOGIN = 1114;//登录的短信登陆的请求码
	private static final int MSG_SET_ALIAS = 1001;
	/**
	 * JPush alias result: 0 logs success, 6002 (timeout) reposts MSG_SET_ALIAS to mHandler after
	 * 60,000 ms, and other codes are logged as errors.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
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
	 * Handles the delayed retry by calling setAliasAndTags with the alias in msg.obj and this same
	 * callback, so repeated timeouts keep rescheduling.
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

	private void setAlias(String userName, int id) {
		// id is passed as the JPush sequence number and userName as the alias.
		JPushInterface.setAlias(this, id, userName);
	}

	/**
	 * Role code shared by the tabs, loginCard, onActivityResult, loginMessage and startMainIntent.
	 */
	String loginType = "0";// loginType  默认是0 ，是老师的身份  3-学生的身份   4-家长的身份

	@NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void showExternal() {
		AppPathManager.getInstance().init(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The generated dispatcher routes the result to showExternal, the denied handler or the
		// never-ask handler.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// NOTE: delegate the permission handling to generated method
		LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * 用户拒绝了
	 */
	@OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void showRationaleForExternal(final PermissionRequest request) {
		// proceed re-issues the system permission request; cancel leads to showDeniedForExternal.
		new AlertDialog.Builder(this)
				.setMessage("家园共育需要授予读写SD卡权限,是否允许?")
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						request.proceed();
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						request.cancel();
					}
				})
				.show();
	}

	/**
	 * 用户拒绝授权的回调
	 */
	@OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void showDeniedForExternal() {
		// Only warns; login works without the permission.
		ToastUtil.showWarn("部分功能将无法使用");
	}

	/**
	 * 用户拒绝并且勾选了不再询问的回调
	 */
	@OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void showNeverAskForExternal() {
	}

	/**
	 * 点击第三方登录
	 */
	private void clickThirdLogin(String clickThirdPartName) {
		// Starts third-party login: shows the dialog, marks isClickThird for onResume, and asks
		// PlatformAuthorizeUserInfoManager for the user data.
		plat = ShareSDK.getPlatform(clickThirdPartName);
		mLoadingDialog.show();
		isClickThird = true;//初步认定为点击的第三方去了。
		// Listener callbacks are posted through UIHandler with what 1, 2 or 3 and the action in
		// arg2, so handleMessage runs the result handlers on the UI thread.
		plat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg2 = i;
				msg.obj = hashMap;
				UIHandler.sendMessage(msg, LoginActivity.this);
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				Message msg = new Message();
				msg.what = 2;
				msg.arg2 = i;
				msg.obj = throwable;
				UIHandler.sendMessage(msg, LoginActivity.this);
			}

			@Override
			public void onCancel(Platform platform, int i) {
				Message msg = new Message();
				msg.what = 3;
				msg.arg2 = i;
				msg.obj = plat;
				UIHandler.sendMessage(msg, LoginActivity.this);
			}
		});

		// Created once and reused for later QQ and WeChat attempts.
		if (platAuth == null) {
			platAuth = new PlatformAuthorizeUserInfoManager(this);
		}
		platAuth.doUserInfo(plat);// 获取第三方平台的数据
	}

	/**
	 * An empty formatted map stops here with nothing sent. WeChat sends its exported DB data as
	 * bindType 0; QQ parses the export into ThirdPart, sets openid from the platform user ID and
	 * sends bindType 1.
	 */
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
		isClickThird = false;
		mLoadingDialog.dismiss();
		String actionStr = ResourcesManager.actionToString(action);
		T.log(plat.getName() + " completed at " + actionStr);
		String dataStr = StrUtils.format("", hashMap);
		if (!TextUtils.isEmpty(dataStr)) {
			if (platform.getName().equals(Wechat.NAME)) {
				loginMessage(0, platform.getDb().exportData());
			} else if (platform.getName().equals(QQ.NAME)) {
				ThirdPart thirdPart = J.getEntity(platform.getDb().exportData(), ThirdPart.class);
				thirdPart.setOpenid(platform.getDb().getUserId());
				String thirdPartStr = new Gson().toJson(thirdPart);
				loginMessage(1, thirdPartStr);
			}
			T.log(dataStr);
			T.log("platform.getDb().getUserId():" + platform.getDb().getUserId());
			T.log("platform.getDb().exportData():" + platform.getDb().exportData());
		}
	}

	public void onError(Platform platform, int action, Throwable throwable) {
		// Resets the third-party flag and dialog before reporting, so onResume does nothing more.
		isClickThird = false;
		mLoadingDialog.dismiss();
		String actionStr = ResourcesManager.actionToString(action);
		String desc = plat.getName() + " 发生错误: " + actionStr;
		Log.e(TAG, desc, throwable);
		T.show(desc);
	}

	public void onCancel(Platform platform, int action) {
		// Resets the flag and dialog; no message is shown.
		isClickThird = false;
		mLoadingDialog.dismiss();
		String actionStr = ResourcesManager.actionToString(action);
		String desc = plat.getName() + "已取消：" + actionStr;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				onComplete(plat, msg.arg2, (HashMap<String, Object>) msg.obj);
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
	 * Kept so onThirdPartBindEvent can restart login on the same platform.
	 */
	String clickThirdPartName = "";
	/**
	 * True from clickThirdLogin until a callback or onResume clears it.
	 */
	boolean isClickThird = false;


	/**
	 * 第三方登录
	 */
	private void loginMessage(final int bindType, final String data) {
		// Sends the platform data with the current loginType field and the saved registration ID.
		String[][] params = {
				{"bindType", String.valueOf(bindType)},
				{"data", data},
				{"loginType", this.loginType},
				{"registrationId", ShapApp.get(ShapApp.KEY_registrationId)}
		};
		mLoadingDialog.show();
		BaseClient.get(this, Gloable.loginMessage, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				// "200": the returned token replaces the saved one before getUserInfo reads it.
				// The bind type and data are also saved.
				if (baseBean.getCode().equals("200")) {
					User user = J.getEntity(baseBean.getData(), User.class);
					Shap.put(Shap.KEY_TOKEN_STRING, user.getToken());//第三方登录的Token
					getUserInfo();//通过Token获取用户信息
					ShapUser.putString(ShapUser.KEY_USER_BIND_TYPE, String.valueOf(bindType));
					ShapUser.putString(ShapUser.KEY_USER_LOGIN_BIND_DATA, data);
				} else if (baseBean.getCode().equals("201")) {
					// "201": the account is not linked yet; the bind screen gets userBindId, and a
					// later ThirdPartBindEvent restarts this login.
					ThirdPartLogin201 response = J.getEntity(baseBean.getData(), ThirdPartLogin201.class);
					mLoadingDialog.dismiss();
					Intent intent = new Intent(LoginActivity.this, ThirdPartLoginBindActivity.class);
					intent.putExtra("userBindId", response.getUserBindId());
					startActivity(intent);
				} else {
					mLoadingDialog.dismiss();
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void onCacheSuccess(String data) {

			}

			@Override
			public void OnFailure(Response<String> response) {
				mLoadingDialog.dismiss();
				T.show("绑定第三方登录数据失败");
			}
		});
	}

	/**
	 * 第三方绑定事件，重新发起第三方登录
	 */
	@Subscribe
	public void onThirdPartBindEvent(ThirdPartBindEvent thirdPartBindEvent) {
		// Re-runs third-party login after binding, using the platform name from the last click.
		clickThirdLogin(clickThirdPartName);
	}

	/**
	 * 界面跳转的跳转
	 */
	private void startMainIntent() {
		// Maps loginType to a theme before opening MainActivityLv1. "3" loads the student skin and
		// "4" the parent skin, and each opens the main screen whether the skin loads or fails. "0"
		// and "-1" restore the default theme. Any other value opens nothing.
		Log.e("登录身份类型sd", "====" + loginType);
		if (loginType.equals("3")) {
			UserManager.getInstance().setUserType("3");
			SkinCompatManager.getInstance().loadSkin("student.skin",
					new SkinCompatManager.SkinLoaderListener() {
						@Override
						public void onStart() {
							T.log("onStart");

						}

						@Override
						public void onSuccess() {
							T.log("onSuccess");
							Intent intent = new Intent(LoginActivity.this, MainActivityLv1.class);
							startActivity(intent);
							finish();
						}


						@Override
						public void onFailed(String errMsg) {
							T.log("errMsg:" + errMsg);
							Intent intent = new Intent(LoginActivity.this, MainActivityLv1.class);
							startActivity(intent);
							finish();
						}
					}, 0);
		} else if (loginType.equals("0")) {// 老师
			UserManager.getInstance().setUserType("0");
			SkinCompatManager.getInstance().restoreDefaultTheme(); // 恢复默认皮肤
			startActivity(new Intent(LoginActivity.this, MainActivityLv1.class));
			finish();
		} else if (loginType.equals("4")) {// 家长
			UserManager.getInstance().setUserType("4");
			SkinCompatManager.getInstance().loadSkin("parent.skin",
					new SkinCompatManager.SkinLoaderListener() {
						@Override
						public void onStart() {
							T.log("onStart");
						}

						@Override
						public void onSuccess() {
							T.log("onSuccess");
							Intent intent = new Intent(LoginActivity.this, MainActivityLv1.class);
							startActivity(intent);
							finish();
						}

						@Override
						public void onFailed(String errMsg) {
							T.log("errMsg:" + errMsg);
							Intent intent = new Intent(LoginActivity.this, MainActivityLv1.class);
							startActivity(intent);
							finish();
						}
					}, 0);
		} else if (loginType.equals("-1")) {// 选择角色，还是主页面
			UserManager.getInstance().setUserType("-1");
			SkinCompatManager.getInstance().restoreDefaultTheme(); // 恢复默认皮肤
			startActivity(new Intent(LoginActivity.this, MainActivityLv1.class));
			finish();
		}
	}


	/**
	 * Returns the app's versionName, or "9.0.2" when the package lookup throws.
	 */
	public String getVersionName(Context context) {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			String version = packInfo.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "9.0.2";
	}

	private void dealClip() {
		// Reads the first clipboard item, and when it contains both marker strings takes a token
		// from it and starts the profile fetch.
		T.log("dealClip");
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData primaryClip = clipboard.getPrimaryClip();
		if (primaryClip != null && primaryClip.getItemCount() > 0) {
			ClipData.Item item = primaryClip.getItemAt(0);
			final CharSequence text = item.getText();
			T.log("text:"+text);
			if (!TextUtils.isEmpty(text)){
				String msg = text.toString();
				// 剪贴板内容带有分享标记时，取最后一个"{"之后的token登录
				if (!TextUtils.isEmpty(msg)) {
					if (msg.contains("#微乐优#")&&msg.contains("liveOn")){
						// Takes the text after the last "{" and drops the final character, then
						// keeps the part before the first "_". e.g. "...{abc_123}" gives
						// "abc_123", then the token "abc".
						String substring = msg.substring(msg.lastIndexOf("{")+1,msg.length()-1);
						String[] li = substring.split("_");
						Shap.put(Shap.KEY_TOKEN_STRING,li[0]);
						mLoadingDialog.show();
						getUserInfo();
					}
				}
			}
		} else {
			T.log("clipData==null");
		}
	}

}
