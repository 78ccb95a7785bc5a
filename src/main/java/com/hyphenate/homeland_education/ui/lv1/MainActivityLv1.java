package com.hyphenate.homeland_education.ui.lv1;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.SplashBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.common.VideoMp4Config;
import com.hyphenate.homeland_education.config.AppGuideConfig;
import com.hyphenate.homeland_education.config.UserDataSaveConfig;
import com.hyphenate.homeland_education.db.InviteMessgeDao;
import com.hyphenate.homeland_education.db.UserDao;
import com.hyphenate.homeland_education.dialog.FloatButtonTeacherV1Dialog;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.StudyCoachDialog;
import com.hyphenate.homeland_education.dialog.dasai.DaSaiBaoMingEnterDialog;
import com.hyphenate.homeland_education.domain.InviteMessage;
import com.hyphenate.homeland_education.eventbusbean.ChangeAccountEvent;
import com.hyphenate.homeland_education.eventbusbean.LogoutEvent;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.eventbusbean.SwitchAccountEvent;
import com.hyphenate.homeland_education.fragment.MyCommunicationFragment;
import com.hyphenate.homeland_education.fragment.MyFragment;
import com.hyphenate.homeland_education.fragment.MyFragmentSchool;
import com.hyphenate.homeland_education.fragment.ZiYuan5_0_5_Fragment;
import com.hyphenate.ehetu_parent.fragment.MyFragment_P;
import com.hyphenate.homeland_education.fragment.lv1.XueTangLv1Fragment;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.receiver.ExampleUtil;
import android.support.v4.content.LocalBroadcastManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.thread.ScanSDFileThread;
import com.hyphenate.homeland_education.ui.BaseActivity;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.ui.GroupsActivity;
import com.hyphenate.homeland_education.ui.ImagePagerActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv2.QieHuanZhangHaoActivity;
import com.hyphenate.homeland_education.ui.lv3.ChoosePayWayResourceActivity;
import com.hyphenate.homeland_education.ui.lv3.WenZhangDetailActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.EnvironmentInfo;
import com.hyphenate.homeland_education.util.FileUtils;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.SdLogUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.badge_textview.MaterialBadgeTextView;
import com.hyphenate.util.EMLog;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.crashreport.CrashReport;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * app的主页,存放三个tab的内容
 */
@RuntimePermissions
public class MainActivityLv1 extends BaseActivity {

	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	protected static final String TAG = "MainActivity_S";
	public static boolean isForeground;

	private MessageReceiver mMessageReceiver;
	Logger logger;
	//客服id
	public final static String KEFU_ID="4191";

	@Bind(R.id.iv_tab_school)
	ImageView iv_tab_school;
	@Bind(R.id.iv_tab_contact)
	ImageView iv_tab_contact;
	@Bind(R.id.iv_tab_my)
	ImageView iv_tab_my;
	@Bind(R.id.tv_tab_school)
	TextView tv_tab_school;
	@Bind(R.id.tv_tab_contact)
	TextView tv_tab_contact;

	@Bind(R.id.tv_tab_my)
	TextView tv_tab_my;
	@Bind(R.id.ll_my)
	LinearLayout ll_my;
	@Bind(R.id.view_bottom_line)
	View view_bottom_line;
	@Bind(R.id.unread_address_number)
	MaterialBadgeTextView unreadAddressLable;

	private Fragment[] fragments;
	private InviteMessgeDao inviteMessgeDao;
	private UserDao userDao;
	/**
	 * 账号是否在别处登录
	 */
	public boolean isConflict = false;
	private DisplayMetrics dm;

	private boolean isCurrentAccountRemoved = false;

	private MyCommunicationFragment myCommunicationFragment;
	private MyFragment myFragment_t;
	private XueTangLv1Fragment xueTangLv1Fragment;
	/**
	 * 账号在别的设备登录
	 */
	private AlertDialog.Builder conflictBuilder;
	/**
	 * 账号被移除
	 */
	private AlertDialog.Builder accountRemovedBuilder;
	private boolean isConflictDialogShow;
	private boolean isAccountRemovedDialogShow;
	private BroadcastReceiver internalDebugReceiver;
	private MyContactListener contactListener;
	private MyMultiDeviceListener multiDeviceListener;
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver broadcastReceiver;

	private int index = 0;
	private int currentTabIndex = 0;

	String tacherType = "";
	String resourceId = "";
	String freeKey = "";
	String payType = "";
	String eResourceId = "";
	String share = "";

	int screenWidth;//屏幕宽高
	int screenHeight;
	MaterialDialog progress_dialog;
	MaterialDialog.Builder builder;
	@Bind(R.id.fab)
	FloatingActionButton fab;
	private int lastX;
	private int lastY;

	@Bind(R.id.bottomsheet)
	BottomSheetLayout bottomSheetLayout;

	@OnClick(R.id.ll_school)
	void ll_school() {
		StatusBarUtil.clearPreviousSetting(this);
		index = 0;
		showOrHide();
	}



	@OnClick(R.id.ll_contact)
	void ll_contact() {
		setStatusBarWhite();
		index = 1;
		showOrHide();
		unreadAddressLable.setVisibility(View.GONE);
	}


	@OnClick(R.id.ll_my)
	void ll_my() {
		setStatusBarWhite();
		index = 2;
		showOrHide();
	}

	// the resource tab (ZiYuan5_0_5_Fragment: teachers, classes, micro-lectures and documents of the platform)
	void ll_ziyuan() {
		setStatusBarWhite();
		index = 3;
		showOrHide();
	}

	private void setStatusBarWhite(){
		//21第一次支持
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Status bar colour is available from API 21. The light-status-bar flag below needs
			// API 23 and makes the icons dark on this light background.
			getWindow().setStatusBarColor(0xFFF0F0F0);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			int systemUiFlags = window.getDecorView().getSystemUiVisibility();
			systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			window.getDecorView().setSystemUiVisibility(systemUiFlags);
		}
	}

	@OnClick(R.id.fab)
	void fab() {
		// The button is hidden while the dialog is open and shown again when the dialog is
		// dismissed.
		FloatButtonTeacherV1Dialog floatButtonTeacherV1Dialog = new FloatButtonTeacherV1Dialog(this);
		floatButtonTeacherV1Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				fab.show();
			}
		});
		floatButtonTeacherV1Dialog.show();
		fab.hide();
	}

	public boolean getCurrentAccountRemoved() {
		return isCurrentAccountRemoved;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These flags end the session before any layout is set. The return skips all later setup,
		// so no views, fragments, listeners or receivers exist when onDestroy runs.
		if (getIntent() != null && (getIntent().getBooleanExtra("account_removed", false) || getIntent().getBooleanExtra("kicked_by_change_password", false) || getIntent().getBooleanExtra("kicked_by_another_device", false))) {
			DemoHelper.getInstance().logout(false, null);
			UserManager.getInstance().clearLogin();
				//账户移除或修改密码
				finish();
				startActivity(new Intent(this, LoginActivity.class));
				return;
		} else if (getIntent() != null && getIntent().getBooleanExtra("isConflict", false)) {
				DemoHelper.getInstance().logout(false, null);
				UserManager.getInstance().clearLogin();
				finish();
				startActivity(new Intent(this, LoginActivity.class));
				return;
		}

		setContentView(R.layout.em_activity_main_lv1);
		setStatusBarWhite();
		ButterKnife.bind(this);

		EventBus.getDefault().register(this);

		CrashReport.setUserId(ShapUser.getString("key_user_hx_id"));

		mloadingDialog = new LoadingDialog(this);

		// Reads the "conflict" extra, which is separate from the "isConflict" extra handled above.
		if (getIntent().getBooleanExtra("conflict", false) && !isConflictDialogShow)
			showConflictDialog();
		else if (getIntent().getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow)
			showAccountRemovedDialog();

		inviteMessgeDao = new InviteMessgeDao(this);
		userDao = new UserDao(this);
		//通讯录
		myCommunicationFragment = new MyCommunicationFragment();
		//学堂
		xueTangLv1Fragment = new XueTangLv1Fragment();
		//我
		myFragment_t = new MyFragment();
		fab.setVisibility(View.GONE);
		index = 0;
		currentTabIndex = 0;
		//默认选中第一个(学堂)
		resetTab(0);

		// User types "0", "3", "4" and "-1" (school) get a tab array; the parent and the school
		// get their own "me" tab. Array positions 0..3 match the tab indexes used by the click
		// handlers and resetTab (3, the resource tab, has no tab art: resetTab leaves the others unselected).
		if(UserManager.userType.equals("0")){
			//老师
			fragments = new Fragment[] { xueTangLv1Fragment, myCommunicationFragment,  myFragment_t, new ZiYuan5_0_5_Fragment() };
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, xueTangLv1Fragment)
					.show(xueTangLv1Fragment).commit();
		}else if(UserManager.userType.equals("3")){
			//学生
			fragments = new Fragment[] { xueTangLv1Fragment, myCommunicationFragment, myFragment_t, new ZiYuan5_0_5_Fragment() };
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, xueTangLv1Fragment)
					.show(xueTangLv1Fragment).commit();
		}else if(UserManager.userType.equals("4")){
			fragments = new Fragment[] { xueTangLv1Fragment, myCommunicationFragment, new MyFragment_P(), new ZiYuan5_0_5_Fragment()};
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, xueTangLv1Fragment)
					.show(xueTangLv1Fragment).commit();
		}else if(UserManager.userType.equals("-1")){
			//学校
			fragments = new Fragment[] { xueTangLv1Fragment, myCommunicationFragment, new MyFragmentSchool(), new ZiYuan5_0_5_Fragment()};
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, xueTangLv1Fragment)
					.show(xueTangLv1Fragment).commit();
		}

		findViewById(R.id.ll_ziyuan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_ziyuan();
			}
		});
		registerBroadcastReceiver();

		contactListener = new MyContactListener();
		EMClient.getInstance().contactManager().setContactListener(contactListener);
		EMClient.getInstance().addClientListener(clientListener);
		multiDeviceListener = new MyMultiDeviceListener();
		EMClient.getInstance().addMultiDeviceListener(multiDeviceListener);
		//debug purpose only
		registerInternalDebugReceiver();
		EMLog.d("MainActivity_S", "width:" + getScreenWidth(this) + "  height:" + getScreenHeight(this));


		//初始化资源库路径
		AppPathManager.getInstance().init(this);

		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		AppGuideConfig.getInstance().isShowedThePage(this , "tag_0");

		MainActivityLv1PermissionsDispatcher.showExternalWithPermissionCheck(this);

		//放入本地缓存
		FriendBean friendBean=new FriendBean();
		// Same id as KEFU_ID. Adding it to the local friend map gives it a display name and head
		// image.
		friendBean.setFriendId("4191");
		friendBean.setFriendName("客服");
		friendBean.setFriendHeadImg(OssManager.PUBLIC_HOST + "app/logo.png");
		DemoHelper.getInstance().addFriend2Map(friendBean);

		//请求广告位
		m_listMonthAd();

		//注册极光消息接收者
		registerMessageReceiver();


		//只有第一次允许弹出达赛广告
		if(TextUtils.isEmpty(ShapUser.getString(ShapUser.KEY_IS_SHOW_DASAI_DIALOG)))
		m_getPlayerCount();

		//学生:介绍学习教练
		if(UserManager.userType.equals("3"))
		i_getLearningCoachDetail();

		//用于老师切换学生
		teachChange();

	}

	private void teachChange() {
		tacherType = getIntent().getStringExtra("teacherchangestudent");
		resourceId = getIntent().getStringExtra("resourceId");
		freeKey = getIntent().getStringExtra("freeKey");
		payType = getIntent().getStringExtra("payType");
		eResourceId = getIntent().getStringExtra("eResourceId");
		share = getIntent().getStringExtra("share");
		if(!TextUtils.isEmpty(tacherType)){

			// An empty freeKey goes through buildResources first, which may route to payment. A
			// non-empty freeKey places the order directly.
			if(TextUtils.isEmpty(freeKey)){
				//不免费
				buildResources(resourceId,freeKey,payType,share,eResourceId);
				Log.e("收到的数据","+buildResources===share"+share);
            } else{
				Log.e("收到的数据","+saveOrderGoodsAndPay===share"+share);
                saveOrderGoodsAndPay(resourceId, freeKey, payType,eResourceId);
            }

		}

	}

	private void buildResources(final String resourceId, final String freeKey, final String payType, String isShare, final String eResourceId) {
		String [][]params=new String[][]{
				{"resourceId",resourceId},
				{"userId",ShapUser.getString("key_user_hx_id")},
				{"isShare",isShare},
				{"eResourceId",eResourceId}
		};

		BaseClient.get(this, Gloable.buildResource, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				if (bean.getCode().equals("201")) {
					try {
						JSONObject jsonObject = new JSONObject(bean.getData());
						double price = jsonObject.getDouble("price");
						int teacherId = jsonObject.getInt("createUser");
						Intent intent = new Intent(mContext, ChoosePayWayResourceActivity.class);
						intent.putExtra("courseMoney", price);
						intent.putExtra("resourceId", resourceId);
						intent.putExtra("teacherId", teacherId);
						intent.putExtra("eResourceId", eResourceId);
						startActivity(intent);
					} catch (final JSONException e) {
						e.printStackTrace();
						T.show("服务器数据异常:" + bean.getData());
					}
				} else if(bean.isSuccess()){
					saveOrderGoodsAndPay(resourceId,freeKey,payType,eResourceId);
				}else{
					T.show(bean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("报名失败");
			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});
	}

	private void saveOrderGoodsAndPay(final String resourceId, String freeKey, String payType,final String eResourceId) {

		String [][]params=new String[][]{
				{"resourceId",resourceId},
				{"payType",payType},
				{"freeKey",freeKey},
				{"eResourceId",eResourceId}
		};

		BaseClient.get(mContext, Gloable.saveOrderGoodsAndPayResource, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				// On success, a PayEvent is also posted so that subscribers can refresh.
				if (bean.isSuccess()) {
					T.show("报名成功");
					Intent intent=new Intent(MainActivityLv1.this,CourseDetailActivityLv1.class);
					intent.putExtra("resourceId", AlphaUtil.getTheResourceId(resourceId,eResourceId));
					startActivity(intent);
					EventBus.getDefault().post(new PayEvent("success"));
				} else {
					T.show(bean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("报名失败");
			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});

	}


	/**
	 * Hides the current fragment, adds the target on its first use, then shows it.
	 * commitAllowingStateLoss lets the switch go through even after the state has been saved.
	 * currentTabIndex is updated even when nothing changed.
	 */
	private void showOrHide() {
		if (currentTabIndex != index) {
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[index].isAdded()) {
				trx.add(R.id.fragment_container, fragments[index]);
			}
			Fragment shownFragment = fragments[index];
			trx.show(shownFragment).commitAllowingStateLoss();
			resetTab(index);
		}
		currentTabIndex = index;
	}

	@Subscribe
	public void onLogoutEvent(LogoutEvent event) {
		finish();
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Subscribe
	public void onChangeAccountEvent(ChangeAccountEvent event) {
		finish();
	}

	@Subscribe
	public void onSwitchAccountEvent(SwitchAccountEvent event) {//切换学生账号，退出登录
		finish();
	}

	/**
	 * 获取屏幕宽度（像素）
	 *
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 获取屏幕高度（像素）
	 *
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}


	/**
	 * 刷新未读消息数以及会话列表
	 */

	private void refreshUIWithMessage() {
		runOnUiThread(new Runnable() {
			public void run() {
				//更新未读消息tab个数
				updateUnreadLabel();
				if (myCommunicationFragment != null) {
					//刷新会话列表fragment
					myCommunicationFragment.onRefreshConversiation();
				}
			}
		});
	}

	private void registerBroadcastReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_contact_changed");
		intentFilter.addAction("action_group_changed");
		broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				updateUnreadLabel();

				updateUnreadAddressLable();
				if (myCommunicationFragment.getAddfriendsFragment() != null) {
					myCommunicationFragment.getAddfriendsFragment().refresh();
				}
				if (currentTabIndex == 1) {
					//刷新会话列表fragment
					if (myCommunicationFragment != null) {
						myCommunicationFragment.onRefreshConversiation();
					}
				}
				// Groups screen is refreshed only when it is the top activity. Its static instance
				// is then assumed to be set.
				if (intent.getAction().equals("action_group_changed")) {
					if (EaseCommonUtils.getTopActivity(MainActivityLv1.this).equals(GroupsActivity.class.getName())) {
						GroupsActivity.instance.onResume();
					}
				}
			}
		};
		broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
	}

	private void unregisterBroadcastReceiver() {
		if (broadcastManager != null) {
			broadcastManager.unregisterReceiver(broadcastReceiver);
		}
	}

	@Override
	protected void onDestroy() {
		// 取消注册的MessageReceiver
		LocalBroadcastManager.getInstance(this)
				.unregisterReceiver(mMessageReceiver);

		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (conflictBuilder != null) {
			conflictBuilder.create().dismiss();
			conflictBuilder = null;
		}

		unregisterBroadcastReceiver();

		if (contactListener != null) {
			EMClient.getInstance().contactManager().removeContactListener(contactListener);
		}
		EMClient.getInstance().removeClientListener(clientListener);
		if (multiDeviceListener != null) {
			EMClient.getInstance().removeMultiDeviceListener(multiDeviceListener);
		}

		// The debug receiver is not registered when onCreate returned early. Any exception from
		// unregistering is ignored here.
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(internalDebugReceiver);
		} catch (Exception e) {
		}
	}

	public void updateUnreadLabel() {
		int count = getUnreadMsgCountTotal();
		int currentIndex = currentTabIndex;
		if (myCommunicationFragment != null) {
			myCommunicationFragment.setUnReadLabel(count);
		}
	}

	/**
	 * 查询申请与通知消息数
	 */
	public void updateUnreadAddressLable() {
		runOnUiThread(new Runnable() {
			public void run() {
				getUnreadAddressCountTotal();
			}
		});
	}

	/**
	 * 获取未读申请与通知消息
	 *
	 * @return
	 */
	public int getUnreadAddressCountTotal() {
		int unreadAddressCountTotal = 0;
		unreadAddressCountTotal = inviteMessgeDao.getUnreadMessagesCount();
		return unreadAddressCountTotal;
	}

	/**
	 * 获取未读消息数
	 *
	 * @return
	 */
	public int getUnreadMsgCountTotal() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
		// Chat room unread counts are left out of the total. For example, 10 unread overall with
		// chat rooms holding 3 and 2 returns 5.
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
				chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
		}
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}

	/**
	 * 新的联系人消息通知，有好友申请等
	 */
	private void notifyNewIviteMessage(InviteMessage msg) {
		saveInviteMsg(msg);
		// 提示有新消息
		// 刷新消息列表
		updateUnreadAddressLable();
		if (currentTabIndex == 2) {
			//刷新动态
			myCommunicationFragment.onRefresh();
		}
	}

	/**
	 * 保存邀请等msg到db
	 */
	private void saveInviteMsg(InviteMessage msg) {
		// 保存msg
		inviteMessgeDao.saveMessage(msg);
		//保存未读数，这里没有精确计算
		inviteMessgeDao.saveUnreadMessageCount(1);
	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
		// Unread labels are not refreshed once the session has ended through a conflict or account
		// removal.
		if (!isConflict && !isCurrentAccountRemoved) {
			updateUnreadLabel();
			updateUnreadAddressLable();
		}

		// Each call here is undone in onStop, so the listener and activity-stack entry last only
		// while the screen is visible.
		DemoHelper.getInstance().pushActivity(this);
		EMClient.getInstance().chatManager().addMessageListener(messageListener);

		OssManager.getInstance().getOssInfo(this,false);


		//延迟1秒从剪切板读取资源ID
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dealClip();
			}
		}, 1000);

	}

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    ClipboardManager clipboard;
    /**
     * Runs one second after every resume. It looks for clipboard text that contains "#微乐优#". The
     * type keyword picks the branch, and the fields come from splitClipArgs. Every branch that
     * finishes normally empties the clipboard, so the same text is not acted on at the next
     * resume.
     */
    private void dealClip() {

        T.log("dealClip");
        clipboard = (ClipboardManager) this
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence txt = clipData.getItemAt(0).getText();
            // 剪切板内容可能含有敏感信息，只记录长度
            T.log("text length:"+(txt == null ? 0 : txt.length()));

            if (!TextUtils.isEmpty(txt)) {
                String text = txt.toString();
                if(!TextUtils.isEmpty(text)&&text.contains("#微乐优#")){
                    // "liveOn" must be tested before "live", because any text containing "liveOn"
                    // also contains "live" and would otherwise take the student branch.
                    if(text.contains("liveOn")){
                        String [] strs=   splitClipArgs(text);
                        // Only user type "0" goes on, and it needs at least three fields: field 1
                        // is the resource id and field 2 the catalogue ids.
                        if(!UserManager.userType.equals("3") && UserManager.userType.equals("0") && strs.length >= 3){
                            String resouceId = strs[1];
                            String catalogueIds=strs[2];
                                startClass(resouceId, catalogueIds);
                                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("", "");
                                clipboard.setPrimaryClip(clip);
                        }
                    }else if(text.contains("live")){
                        String [] strs=   splitClipArgs(text);
                        if(UserManager.userType.equals("3") && strs.length > 0){
                            String resouceId="";
                            String isShare_cheng="";
                            String eResourceId="";
                            // With one or two fields, field 0 is the resource id and the request
                            // is not a share. With three or more, the resource id stays "", field
                            // 2 becomes eResourceId and the request is marked as a share.
                            if(strs.length<3){
                                resouceId = strs[0];
                                isShare_cheng="false";
                            }else{
                                isShare_cheng="true";
                                eResourceId=strs[2];
                            }
                            buildResource(resouceId,"","2",isShare_cheng,eResourceId);
                        }else if(UserManager.userType.equals("0") && strs.length > 1){
                            String teacherId = strs[1];
                            // Leaves if field 1 is not the logged-in id. The return also skips the
                            // clipboard clearing below, so the same text is read again at the next
                            // resume.
                            if(!teacherId.equals(ShapUser.getString("key_user_hx_id"))){
                                return;
                            }
                            String resouceId = strs[0];
                            Intent i_course = new Intent(mContext, CourseDetailActivityLv1.class);
                            i_course.putExtra("resourceId", AlphaUtil.getLongResourceId(resouceId));
                            startActivity(i_course);
                        }
                    }else if(text.contains("freeKey")){
                        String [] strs=   splitClipArgs(text);
                        String resouceId = "";
                        String eResourceId="";
                        if(UserManager.userType.equals("3") && strs.length >= 3){
                            // Field 2 is sent as the freeKey. With exactly three fields, field 0
                            // is the resource id. With four or more, the resource id stays "" and
                            // field 3 is used as eResourceId.
                            if(strs.length<=3){
                                resouceId = strs[0];
                            }else{
                                eResourceId=strs[3];
                            }
                            saveOrderGoodsAndPayMin(resouceId,strs[2],"1",eResourceId);
                        }else if(UserManager.userType.equals("0") && strs.length > 1){
                            String teacherId = strs[1];
                            if(!teacherId.equals(ShapUser.getString("key_user_hx_id"))){
                                return;
                            }
                            resouceId = strs[0];
                            Intent i_course = new Intent(mContext, CourseDetailActivityLv1.class);
                            i_course.putExtra("resourceId", AlphaUtil.getLongResourceId(resouceId));
                            startActivity(i_course);
                        }
                    }else if(text.contains("video")){
                        String [] strs=   splitClipArgs(text);
                        if(strs.length > 0){
                            try {
                                // A non-numeric field 0 is logged, and no screen is opened.
                                int resouceId = Integer.parseInt(strs[0]);
                                Intent intentWeiKe=new Intent(mContext, PlayWeiKeActivity.class);
                                intentWeiKe.putExtra("resourceId", resouceId);
                                startActivity(intentWeiKe);
                            } catch (NumberFormatException e) {
                                T.log("resourceId format error");
                            }
                        }
                    }else if(text.contains("document")){
                        String [] strs=   splitClipArgs(text);
                        if(strs.length > 0){
                            String resouceId = strs[0];
                            selectDetail(resouceId);
                        }

                    }

                    // This is reached by every branch except the two early returns, including text
                    // whose type keyword matches no branch.
                    ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", "");
                    clipboard.setPrimaryClip(clip);
                }
            }
        }else {
            T.log("clipData==null");
        }
    }

    /**
     * Takes the text after the last "{" and drops the final character, then splits it on "_". For
     * example, "...{12_34_56}" gives ["12","34","56"]. With no "{", the scan starts at index 0, so
     * the whole text except its last character is split. A trailing "{" gives an empty array. A
     * trailing "{}" gives one empty string.
     */
    private static String[] splitClipArgs(String text) {
        int start = text.lastIndexOf("{") + 1;
        int end = text.length() - 1;
        if (start > end) {
            return new String[0];
        }
        return text.substring(start, end).split("_");
    }

    // 按两次返回键退出应用程序
    private long mExitTime;

	EMClientListener clientListener = new EMClientListener() {
		@Override
		public void onMigrate2x(boolean success) {
			Toast.makeText(MainActivityLv1.this, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"), Toast.LENGTH_LONG).show();
			if (success) {
				refreshUIWithMessage();
			}
		}
	};

	@Override
	protected void onStop() {
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		DemoHelper.getInstance().popActivity(this);
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second back press within 2000 ms sends the task to the background instead of
			// finishing. For example, presses at 0 ms and 1500 ms move the task back, while a
			// third at 4000 ms only shows the toast again.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				// 移动当前退出的任务栈
				moveTaskToBack(true);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示帐号在别处登录dialog
	 */
	private void showConflictDialog() {
		// The flag is set before logout, so a second conflict intent arriving in onNewIntent does
		// not open another dialog.
		isConflictDialogShow = true;
		DemoHelper.getInstance().logout(false, null);
		UserManager.getInstance().clearLogin();
		String st = getResources().getString(R.string.Logoff_notification);
		// A dialog shown on a finishing activity has no window to attach to, so it is skipped.
		if (!MainActivityLv1.this.isFinishing()) {
			try {
				if (conflictBuilder == null)
					conflictBuilder = new AlertDialog.Builder(MainActivityLv1.this);
				conflictBuilder.setTitle(st);
				conflictBuilder.setMessage(R.string.connect_conflict);
				conflictBuilder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								conflictBuilder = null;
								finish();
								Intent intent = new Intent(MainActivityLv1.this, LoginActivity.class);
								// Clearing the task means the back button cannot return to this
								// screen from login.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							}
						});
				conflictBuilder.setCancelable(false);
				conflictBuilder.create().show();
				// Set only after the dialog has been shown. If show throws, isConflict stays
				// false.
				isConflict = true;
			} catch (Exception e) {
				EMLog.e("MainActivity_S", "---------color conflictBuilder error" + e.getMessage());
			}

		}
	}

	/**
	 * 帐号被移除的dialog
	 */
	private void showAccountRemovedDialog() {
		isAccountRemovedDialogShow = true;
		DemoHelper.getInstance().logout(false, null);
		String st5 = getResources().getString(R.string.Remove_the_notification);
		if (!MainActivityLv1.this.isFinishing()) {
			try {
				if (accountRemovedBuilder == null)
					accountRemovedBuilder = new AlertDialog.Builder(MainActivityLv1.this);
				accountRemovedBuilder.setTitle(st5);
				accountRemovedBuilder.setMessage(R.string.em_user_remove);
				accountRemovedBuilder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								accountRemovedBuilder = null;
								finish();
								startActivity(new Intent(MainActivityLv1.this, LoginActivity.class));
							}
						});
				accountRemovedBuilder.setCancelable(false);
				accountRemovedBuilder.create().show();
				// Set only after the dialog has been shown. If show throws, the flag stays false.
				isCurrentAccountRemoved = true;
			} catch (Exception e) {
				EMLog.e("MainActivity_S", "---------color userRemovedBuilder error" + e.getMessage());
			}

		}

	}



	/**
	 * Does not call super, so no fragment or view state is restored, and onCreate always builds
	 * the three fragments fresh.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	/**
	 * Does not call super, so the fragment manager state is never saved, and the restore step
	 * finds nothing to bring back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	EMMessageListener messageListener = new EMMessageListener() {

		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			for (EMMessage message : messages) {
				DemoHelper.getInstance().getNotifier().vibrateAndPlayTone(message);
			}
			refreshUIWithMessage();
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
			refreshUIWithMessage();
		}

		@Override
		public void onMessageRead(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDelivered(List<EMMessage> message) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}

		@Override
		public void onMessageRecalled(List<EMMessage> messages) {
			refreshUIWithMessage();
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		T.log("执行了mainactivity 的 onNewIntent~~");
		super.onNewIntent(intent);
		if (intent.getBooleanExtra("conflict", false) && !isConflictDialogShow)
			showConflictDialog();
		else if (intent.getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow)
			showAccountRemovedDialog();
		else if (intent.getBooleanExtra("kicked_by_change_password", false) && !isConflictDialogShow)
			showConflictDialog();

		setStatusBarWhite();
	}

	/**
	 * debug purpose only, you can ignore this
	 */
	private void registerInternalDebugReceiver() {
		internalDebugReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				DemoHelper.getInstance().logout(false, new EMCallBack() {

					@Override
					public void onSuccess() {
						// The logout callback may come on another thread, so the navigation is
						// posted to the UI thread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								finish();
								startActivity(new Intent(MainActivityLv1.this, LoginActivity.class));
							}
						});
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(int code, String message) {
					}
				});
			}
		};
		// The action name is derived from this app's package name.
		IntentFilter filter = new IntentFilter(getPackageName() + ".em_internal_debug");
		LocalBroadcastManager.getInstance(this).registerReceiver(internalDebugReceiver, filter);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
									ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * reset label
	 */
	private void resetTab(int index) {
		// Every tab is reset to unselected first, so exactly one tab is highlighted. Index values
		// outside 0..2 leave all tabs unselected.
		iv_tab_school.setImageResource(R.drawable.main_tab01_unsel);
		iv_tab_contact.setImageResource(R.drawable.main_tab03_unsel);
		iv_tab_my.setImageResource(R.drawable.main_tab04_unsel);

		tv_tab_school.setSelected(false);
		tv_tab_contact.setSelected(false);
		tv_tab_my.setSelected(false);

		switch (index) {
			case 0:
				iv_tab_school.setImageResource(R.drawable.main_tab01_sel);
				tv_tab_school.setSelected(true);
				break;
			case 1:
				iv_tab_contact.setImageResource(R.drawable.main_tab03_sel);
				tv_tab_contact.setSelected(true);
				break;
			case 2:
				iv_tab_my.setImageResource(R.drawable.main_tab04_sel);
				tv_tab_my.setSelected(true);
				break;


		}
	}

	private void showCoachDialog() {
		new StudyCoachDialog(this, studyCoach).show();
	}

	User studyCoach;

	private void i_getLearningCoachDetail() {
		String[][] paramsAll;
		paramsAll = null;
		BaseClient.get(this, Gloable.i_getLearningCoachDetail, paramsAll, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(final BaseBean bean) {
				// A data string of exactly two characters is treated as "no coach found".
				if (bean.getData().length() == 2) {
					T.log("没有查询到学习教练信息");
				} else {
					studyCoach = J.getEntity(bean.getData(), User.class);
					FriendBean friendBean = new FriendBean();
					friendBean.setFriendId(studyCoach.getUserId());
					friendBean.setFriendName(studyCoach.getFullName());
					friendBean.setFriendHeadImg(studyCoach.getHeadImg());
					DemoHelper.getInstance().addFriend2Map(friendBean);
					showCoachDialog();
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("查询学习教练信息失败");
			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});
	}

	 /**
	  * Runs only once all five permissions are granted. If they are denied, user info is not
	  * saved, the file scan does not run and file logging is not set up.
	  */
	 @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
	void showExternal() {
		//存储用户信息
		UserDataSaveConfig.getInstance().saveInfo(this);

		VideoMp4Config.getInstance().init(this);
		// The storage scan runs on its own thread so that onCreate is not held up.
		new Thread(new ScanSDFileThread(this, null)).start();
		initLog();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// NOTE: delegate the permission handling to generated method
		//委托生成的方法去处理所有权限请求结果
		MainActivityLv1PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
	void showRationaleForExternal(final PermissionRequest request) {
		// Show rationale
		//告诉用户为什么应该允许这个操作
		new AlertDialog.Builder(this)
				.setMessage("为了正常使用家园共育，需要授予录音权限、获取手机状态权限、摄像权限，是否允许?")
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

	@OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
	void showDeniedForExternal() {
		//告诉用户这个操作已经无法再使用
		ToastUtil.showWarn("部分功能将无法使用");
	}

	 @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
	 void showNeverAskForExternal() {
		 //已选中 "不再提示此权限"
	 }

	private void buildResource(final String resourceId, final String freeKey, final String payType, String isShare, final String eResourceId) {
		String [][]params=new String[][]{
				{"resourceId",resourceId},
				{"userId",ShapUser.getString("key_user_hx_id")},
				{"isShare",isShare},
				{"eResourceId",eResourceId}
		};


		BaseClient.get(null, Gloable.buildResource, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				// Code "201" means payment is needed: price and createUser are read, and the
				// pay-way screen opens. Any other success places the order directly through
				// saveOrderGoodsAndPayMin.
				if (bean.getCode().equals("201")) {
					try {
						JSONObject jsonObject = new JSONObject(bean.getData());
						double price = jsonObject.getDouble("price");
						int teacherId = jsonObject.getInt("createUser");
						Intent intent = new Intent(mContext, ChoosePayWayResourceActivity.class);
						intent.putExtra("courseMoney",price);
						intent.putExtra("resourceId",resourceId);
						intent.putExtra("teacherId",teacherId);
						intent.putExtra("eResourceId",eResourceId);
						startActivity(intent);
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("", "");
						clipboard.setPrimaryClip(clip);
					} catch (final JSONException e) {
						e.printStackTrace();
						T.show("服务器数据异常:" + bean.getData());
					}
				} else if(bean.isSuccess()){
					saveOrderGoodsAndPayMin(resourceId,freeKey,payType,eResourceId);
				}else{
					T.show(bean.getMsg());
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("", "");
					clipboard.setPrimaryClip(clip);
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("报名失败");
				ClipboardManager clipboard = (ClipboardManager) MainActivityLv1.this.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("", "");
				clipboard.setPrimaryClip(clip);
			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});
	}

	private void saveOrderGoodsAndPayMin(final String resourceId, String freeKey, String payType, final String eResourceId) {
		String [][]params=new String[][]{
				{"resourceId",resourceId},
				{"payType",payType},
				{"freeKey",freeKey},
				{"eResourceId",eResourceId}
		};


		BaseClient.get(null, Gloable.saveOrderGoodsAndPayResource, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				if (bean.isSuccess()) {
					T.show("报名成功");
					xueTangLv1Fragment.refreshStudentList();

					Intent intent = new Intent(mContext, CourseDetailActivityLv1.class);
					intent.putExtra("resourceId", AlphaUtil.getTheResourceId(resourceId,eResourceId));
					startActivity(intent);
				} else {
					T.show(bean.getMsg());
				}
				// Runs after both success and failure, so a clipboard link is handled only once
				// whatever the result.
				ClipboardManager clipboard = (ClipboardManager) MainActivityLv1.this.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("", "");
				clipboard.setPrimaryClip(clip);
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("购买失败");
				ClipboardManager clipboard = (ClipboardManager) MainActivityLv1.this.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("", "");
				clipboard.setPrimaryClip(clip);
			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});

	}

	private void initLog() {
		FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + getPackageName() + "/log_v1/");
		T.log("初始化日志文件夹:" + EnvironmentInfo.getSdcardPath() + "/"
				+ getPackageName() + "/log_v1/");
		//初始化log系统
		LogConfigurator logConfigurator = new LogConfigurator();

		logConfigurator.setFileName(SdLogUtil.createLogFileName());

		logConfigurator.setRootLevel(Level.DEBUG);

		logConfigurator.setLevel("org.apache", Level.ERROR);

		logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
		// 1024 * 1024 * 5 = 5,242,880 bytes per log file.
		logConfigurator.setMaxFileSize(1024 * 1024 * 5);

		// Each log line is written to disk at once, so lines survive a crash.
		logConfigurator.setImmediateFlush(true);
		logConfigurator.configure();

		logger = Logger.getLogger(getClass());
		logger.debug("MainActivity初始化完成,当前日志写入的文件名:" + SdLogUtil.createLogFileName());

	}

	private void m_listMonthAd() {
		String[][] paramsAll;
		int positionId=43;
		paramsAll = new String[][]{
				{"adPositionId", positionId + ""},
		};
		BaseClient.get(this, Gloable.m_listMonthAd, paramsAll, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				ShapApp.put(ShapApp.KEY_SLPASH_IMAGE_DATA, bean.getData());
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date nowTime = new Date();
				// The raw data is stored before parsing, even when empty. Only the first ad whose
				// online/downline window strictly contains the current time is preloaded. An entry
				// whose times cannot be parsed is skipped.
				if (!TextUtils.isEmpty(bean.getData())) {
					List<SplashBean> list = J.getListEntity(bean.getData(), SplashBean.class);
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							SplashBean splashBean = list.get(i);
							try {
								Date onlinetime = simpleDateFormat.parse(splashBean.getOnlineTime());
								Date downline = simpleDateFormat.parse(splashBean.getDownlineTime());
								// Strict comparisons: a time exactly equal to either bound does
								// not count as inside the window.
								if (nowTime.after(onlinetime) && nowTime.before(downline)) {
									T.log("进入到if判断");
									Glide.with(MainActivityLv1.this)
											.load(splashBean.getPicturePath())
											.into(new SimpleTarget<Drawable>() {
												@Override
												public void onResourceReady(Drawable resource, Transition<? super Drawable> transitio) {
													T.log("onResourceReady:");
												}
											});
									break;
								}
							} catch (ParseException e) {
								e.printStackTrace();
								T.log("ParseException:" + e.toString());
							}

						}
					}
				}
			}

			@Override
			public void OnFailure(Response<String> response) {

			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});
	}

	LoadingDialog mloadingDialog;
	/**
	 * 老师开始上课
	 * @param resouceId 发布的id
	 * @param catalogueIds  目录id
	 */
	private void startClass(String resouceId, String catalogueIds) {
		String[][] params = new String[][]{
				{"resourceId", resouceId},
				{"catalogueIds", catalogueIds}
		};
		T.log("catalogueIds:" + catalogueIds);
		mloadingDialog.show();
		BaseClient.get(this, Gloable.startCatalogue, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				mloadingDialog.dismiss();
				if (bean.isSuccess()) {
					LivingClass livingClass = J.getEntity(bean.getData(), LivingClass.class);
					// A classroom id of -1 means the class cannot start. The teacherjoinurl field
					// is then shown to the user as the warning text.
					if (livingClass.getClassRoomId()==-1) {
						ToastUtil.showWarn(livingClass.getTeacherjoinurl());
						return;
					}
					DemoConfig.getIns().setTv_zhangjie(livingClass.getTitle());
					joinBtnOnClick(livingClass);
				} else {
					T.show(bean.getMsg());
				}

			}

			@Override
			public void OnFailure(Response<String> response) {
				mloadingDialog.dismiss();
				T.show("老师开始上课失败");
			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});
	}

	/**
	 * 老师开始上课
	 * @param livingClass
	 */
	protected void joinBtnOnClick(LivingClass livingClass) {

		InitParam param = new InitParam();
		String domain = Gloable.GENSEE_DOMAIN;
		param.setDomain(domain);
		param.setNumber(livingClass.getT2());
		String hxName = ShapUser.getString("key_user_fullname");
		param.setNickName(hxName);
		param.setJoinPwd(livingClass.getTeachertoken());
		// The part after "_" is used when present, or else the whole id. Either way it must parse
		// as an int. For example, "x_25" gives 1000000025. Values above 1147483647 do not fit in
		// the int sum.
		String hxId = ShapUser.getString("key_user_hx_id");
		//用户id加1000000000后进房间
		if (hxId.contains("_")) {
			String[] split = hxId.split("_");
			String twoParam = split[1];
			param.setUserId(1000000000 + Integer.parseInt(twoParam));


		} else {
			param.setUserId(1000000000 + Integer.parseInt(hxId));

		}
		param.setServiceType(ServiceType.TRAINING);
		DemoConfig.getIns().setInitParam(param);

		Intent intent = new Intent(this, FaBuZhiBoActivity.class);
		intent.putExtra("clickPosition", -1);

		Bundle bundle = new Bundle();
		bundle.putSerializable("livingClass", livingClass);
		bundle.putBoolean("isKeChengMode", true);

		intent.putExtras(bundle);
		startActivity(intent);

	}

	/**
	 * 注册极光消息接收者
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
	}

	// 极光消息接收者
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			T.log("MainActivity MessageReceiver:"+intent.getAction());
			// Any exception while handling the push broadcast is ignored. Only the bell list
			// refresh has an effect.
			try {
				if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
					String messge = intent.getStringExtra(KEY_MESSAGE);
					String extras = intent.getStringExtra(KEY_EXTRAS);
					StringBuilder showMsg = new StringBuilder();
					showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
					if (!ExampleUtil.isEmpty(extras)) {
						showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
					}
					//刷新老师铃铛会话列表
					if (xueTangLv1Fragment != null) {
						xueTangLv1Fragment.refreshLingDang();
					}
				}
			} catch (Exception e) {

			}
		}
	}

	ResourceBean resourceBean;
	private void selectDetail(String resourceId) {
		String[][] paramsAll;

		paramsAll = new String[][]{
				{"resourceId", resourceId},
		};

		BaseClient.get(this, Gloable.i_getResourceDetailByFile, paramsAll, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				if (bean.isSuccess()) {
					resourceBean = J.getEntity(bean.getData(), ResourceBean.class);
					// File type "0" opens a document, "1" an article and "2" an image pager with
					// one item. Any other type opens nothing.
					if(resourceBean.getFileType().equals("0")){
						//文档
						Intent intent = new Intent(mContext, DocumentOpenActivityLv1.class);
						intent.putExtra("resourceId", resourceBean.getResourceId());
						startActivity(intent);
					}else if (resourceBean.getFileType().equals("1")){
						//文章
						Intent intent = new Intent(mContext, WenZhangDetailActivity.class);
						intent.putExtra("resourceId", resourceBean.getResourceId());
						startActivity(intent);
					}else if (resourceBean.getFileType().equals("2")){
						//图片
						List<ResourceBean> datas=new ArrayList<>();
						datas.add(resourceBean);
						Intent intent = new Intent(mContext, ImagePagerActivity.class);
						intent.putExtra("image_index", 0);
						Bundle bundle = new Bundle();
						bundle.putSerializable("resourceBeans", (Serializable) datas);
						intent.putExtras(bundle);
						startActivity(intent);
					}


				} else {
					T.show(bean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("查询详情失败");
			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});
	}

	//用于老师更换学生
	private void teacherChangeStudent() {
		BaseClient.get(this,Gloable.teacherChangeStudent,(String[][])null,new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				if(bean.isSuccess()){
					String loginId = ShapUser.getString("key_user_hx_id");
					// The stored login id must be numeric here, or parseInt throws before logout.
					// If it was never stored, the alias removal is skipped.
					if (!TextUtils.isEmpty(loginId)) {
						JPushInterface.deleteAlias(MainActivityLv1.this, Integer.parseInt(loginId));
					}
					DemoHelper.getInstance().logout(false, null);
					//选择账号
					try {
						JSONObject jsonObject=new JSONObject(bean.getData());
						String token = jsonObject.getString("token");
						int userId=jsonObject.getInt("userId");
						int userType=jsonObject.getInt("userType");
						// The new token is stored before the account-choice screen opens, and this
						// activity then finishes.
						Shap.put(Shap.KEY_TOKEN_STRING,token);
						Intent intent = new Intent(MainActivityLv1.this, QieHuanZhangHaoActivity.class);
						intent.putExtra("userId",userId);
						intent.putExtra("userType",userType);
						startActivity(intent);
						finish();
					} catch (JSONException e) {
						e.printStackTrace();
						T.show("切换账号失败:"+e.toString());
					}
				}else{
					T.show(bean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("切换账号失败");
			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});
	}

	ZiYuanAdvertise ziYuanAdvertise;
	//广告位
	private void m_getPlayerCount() {
		BaseClient.get(this,Gloable.m_getPlayerCount, (String[][])null, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean bean) {
				if(bean.isSuccess()){
					ziYuanAdvertise = J.getEntity(bean.getData(), ZiYuanAdvertise.class);
					if(ziYuanAdvertise!=null){
						new DaSaiBaoMingEnterDialog(MainActivityLv1.this).setData(ziYuanAdvertise).show();
						//记录到本地
						ShapUser.putString(ShapUser.KEY_IS_SHOW_DASAI_DIALOG,"show");
						ShapUser.putString(ShapUser.KEY_IS_APPLY_DASAI,"0");
					}
				}else{
					ShapUser.putString(ShapUser.KEY_IS_APPLY_DASAI,"1");
				}
			}

			@Override
			public void OnFailure(Response<String> response) {

			}

			@Override
			public void onCacheSuccess(String response) {

			}
		});
	}

	public class MyContactListener implements EMContactListener {
		@Override
		public void onContactAdded(String username) {
			T.log("onContactAdded:" + username);
			updateUnreadAddressLable();
		}

		@Override
		public void onContactDeleted(final String username) {
			// The toast and the chat finish are posted to the UI thread. The label update below is
			// posted separately.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//正在与被删除的联系人聊天时关闭聊天页
					if (ChatActivity.activityInstance != null && ChatActivity.activityInstance.toChatUsername != null
							&& username.equals(ChatActivity.activityInstance.toChatUsername)) {
						String st = getResources().getString(R.string.have_you_removed);
						Toast.makeText(MainActivityLv1.this, ChatActivity.activityInstance.getToChatUsername() + st, Toast.LENGTH_LONG)
								.show();
						ChatActivity.activityInstance.finish();
					}
				}
			});
			updateUnreadAddressLable();
		}

		@Override
		public void onContactInvited(String username, String reason) {
			T.log("onContactInvited:" + username);
			updateUnreadAddressLable();
		}

		@Override
		public void onFriendRequestAccepted(String username) {
			T.log("onFriendRequestAccepted:" + username);
		}

		@Override
		public void onFriendRequestDeclined(String username) {
			T.log("onFriendRequestDeclined:" + username);
		}
	}

	public class MyMultiDeviceListener implements EMMultiDeviceListener {

		@Override
		public void onGroupEvent(int event, String target, List<String> usernames) {
			// Only event code 13 is handled. It closes any open chat screen.
			if (event == 13) {
				if (ChatActivity.activityInstance != null) {
					ChatActivity.activityInstance.finish();
				}
			}
		}

		@Override
		public void onContactEvent(int event, String target, String ext) {
		}
	}

}
