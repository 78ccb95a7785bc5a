/*
 * Drives a page that shows the signed-in user's name, avatar, counters and update badge, and turns
 * taps on its rows into screen launches. init runs from initViewsAndEvents: it registers with
 * EventBus, paints cached values from ShapUser, adjusts the layout by UserManager.userType, and
 * fires independent requests. Those requests' callbacks fill user, teacherInfo, realAuth and the
 * counters. Click handlers that need user or teacherInfo request it again when it is still null,
 * instead of opening a screen. onDestroyView unbinds the views and unregisters, and the callbacks
 * that update bound views first check one of them for null.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.ehetu_student.ui.MyParentListActivity;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.HistroyVersion;
import com.hyphenate.homeland_education.bean.TeacherInfo;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.config.AppGuideConfig;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.BindEmailEvent;
import com.hyphenate.homeland_education.eventbusbean.BindPhoneEvent;
import com.hyphenate.homeland_education.eventbusbean.ChangeIdentifyEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AboutActivity;
import com.hyphenate.homeland_education.ui.BindAccountActivity;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.MyQrCodeActivity;
import com.hyphenate.homeland_education.ui.MyWalletActivity;
import com.hyphenate.homeland_education.ui.SystemSettingActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordActivity;
import com.hyphenate.homeland_education.ui.lv2.QieHuanZhangHaoActivity;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationDetailActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.XueTangLv2TipsSettingActivity;
import com.hyphenate.homeland_education.ui.lv3.FangKeActivity;
import com.hyphenate.homeland_education.ui.lv3.MyFansActivity;
import com.hyphenate.homeland_education.ui.lv3.MyGuanZhuActivity;
import com.hyphenate.homeland_education.ui.lv3.MyShouCangActivity;
import com.hyphenate.homeland_education.ui.lv3.PersonalInfoActivity;
import com.hyphenate.homeland_education.ui.lv3.VipActivityLv3;
import com.hyphenate.homeland_education.ui.lv3.WeileYouHelperActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.badge_textview.MaterialBadgeTextView;
import com.hyphenate.homeland_education.widget.tourguide.Overlay;
import com.hyphenate.homeland_education.widget.tourguide.Pointer;
import com.hyphenate.homeland_education.widget.tourguide.ToolTip;
import com.hyphenate.homeland_education.widget.tourguide.TourGuide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.wave.MultiWaveHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseLazyFragment supplies the lifecycle entry points. getContentViewLayoutID names the layout
 * and initViewsAndEvents is where setup begins. The bound fields below are filled by
 * MyFragment$$ViewBinder and become null after onDestroyView.
 */
public class MyFragment extends BaseLazyFragment {
    /**
     * Holds the latest profile from getUserInfo or a UserEvent, and is null until one arrives. The
     * QR code, avatar, safety-center and promotion handlers check it and call getUserInfo rather
     * than opening a screen with no data. The phone and email events change it in place.
     */
    User user;
    /**
     * Created and shown in init, then dismissed by getUserInfo's callbacks. It is shown again for
     * the learning-coach lookup.
     */
    LoadingDialog mLoadingDialog;
    @Bind(R.id.ll_fangke_container)
    LinearLayout ll_fangke_container;

    @Bind(R.id.view_wallet)
    View view_wallet;

    @OnClick(R.id.ll_fangke_container)
    void ll_fangke_container(){
        startActivity(new Intent(getActivity(), FangKeActivity.class));
    }


    @Bind(R.id.ll_huiyuan_container)
    LinearLayout ll_huiyuan_container;

    @OnClick(R.id.ll_huiyuan_container)
    void ll_huiyuan_container(){
        startActivity(new Intent(getActivity(), VipActivityLv3.class));
    }

    // 关注、收藏、菜单4，
    @Bind(R.id.ll_menu01)
    LinearLayout ll_menu01;
    @Bind(R.id.ll_menu02)
    LinearLayout ll_menu02;
    @Bind(R.id.ll_menu03)
    LinearLayout ll_menu03;
    @Bind(R.id.ll_menu04)
    LinearLayout ll_menu04;
    @Bind(R.id.waveHeader)
    MultiWaveHeader waveHeader;

    @Bind(R.id.tv_guanzhu_count)
    TextView tv_guanzhu_count;
    @Bind(R.id.tv_shoucang_count)
    TextView tv_shoucang_count;
    @Bind(R.id.tv_fensi_count)
    TextView tv_fensi_count;
    @Bind(R.id.tv_menu4_01)
    TextView tv_menu4_01;
    @Bind(R.id.tv_menu4_02)
    TextView tv_menu4_02;


    // 实习部、我的钱包、在线客服、个人设置、关于
    @Bind(R.id.ll_my_wallet)
    LinearLayout ll_my_wallet;

    @OnClick(R.id.ll_menu01)
    void ll_menu01(){
        startActivity(new Intent(getActivity(), MyGuanZhuActivity.class));
    }

    @OnClick(R.id.ll_menu02)
    void ll_menu02(){
        startActivity(new Intent(getActivity(), MyShouCangActivity.class));
    }

    @OnClick(R.id.ll_menu03)
    void ll_menu03(){
        startActivity(new Intent(getActivity(), MyFansActivity.class));
    }

    /**
     * Behavior depends on UserManager.userType. For "3" it looks up the learning coach and opens a
     * chat. For "0" it needs both user and teacherInfo; it refetches whichever is missing (user
     * first) and returns, so the user must tap again. Any other type does nothing. Example: type
     * "0" with both loaded and an empty getOriginAddr() opens XueTangLv2TipsSettingActivity; a
     * non-empty value opens RealNameAuthenticationDetailActivityLv2.
     */
    @OnClick(R.id.ll_menu04)
    void ll_menu04(){
        if(UserManager.userType.equals("3")) {
            i_getLearningCoachDetail();
        }else if(UserManager.userType.equals("0")){
            if(null == user){
                T.show("未获取到用户信息,正在重新获取...");
                getUserInfo();
                return;
            }else if(null == teacherInfo){
                T.show("未获取到认证信息,正在重新获取...");
                getTeacherRealInfo();
                return;
            }else{
                if(TextUtils.isEmpty(teacherInfo.getOriginAddr())){
                    startActivity(new Intent(getActivity(), XueTangLv2TipsSettingActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), RealNameAuthenticationDetailActivityLv2.class));
                }
            }
        }


    }

    // 我的家长 (students only)
    @Bind(R.id.ll_my_parent)
    View ll_my_parent;

    @OnClick(R.id.ll_my_parent)
    void ll_my_parent(){
        startActivity(new Intent(getActivity(), MyParentListActivity.class));
    }

    @OnClick(R.id.ll_my_wallet)
    void ll_my_wallet(){
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }
    @OnClick(R.id.ll_my_setting)
    void ll_my_setting(){
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    @Bind(R.id.ll_online_chat)
    LinearLayout ll_online_chat;

    /**
     * Opens a chat with the fixed KEFU_ID account. The id passes through
     * AlphaUtil.getFilterUserId, the same step applied to the coach's id in
     * i_getLearningCoachDetail, so both chat targets receive their userId in the same form.
     */
    @OnClick(R.id.ll_online_chat)
    void ll_online_chat(){
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("friendName", "家园共育客服");
        bundle.putString("userId", AlphaUtil.getFilterUserId(KEFU_ID));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_about)
    void ll_about(){
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    /**
     * Uses the same guard as the other rows that need user. With no user it shows a toast and
     * refetches, and the screen opens only on a later tap once user is set. The user object
     * travels as a Serializable extra under "user".
     */
    @OnClick(R.id.ll_safe_center)
    void ll_safe_center(){
        if(null == user){
            T.show("未获取到个人信息");
            getUserInfo();
        }else {
            Intent intent = new Intent(getActivity(), BindAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_mytuiguang)
    void ll_mytuiguang(){
        if(null == user){
            T.show("未获取到个人信息");
            getUserInfo();
        }else {
            Intent intent = new Intent(getActivity(), TuiGuangRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }



    /**
     * 查看二维码
     */
    @Bind(R.id.iv_small_qrcode)
    ImageView iv_small_qrcode;

    @OnClick(R.id.iv_small_qrcode)
    void iv_small_qrcode(){
        if(null == user){
            T.show("未获取到个人信息");
            getUserInfo();
        }else {
            Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Bind(R.id.iv_user_head)
    CircleImageView iv_user_head;

    /**
     * Along with the user, passes realAuth. That value stays 0 until getAuthStateInfo has parsed
     * one, so an early tap sends 0.
     */
    @OnClick(R.id.iv_user_head)
    void iv_user_head() {
        if (null == user) {
            T.show("未获取到个人信息");
            getUserInfo();
        } else {
            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
            intent.putExtra("realAuth", realAuth);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.ll_shixunbu)
    LinearLayout ll_shixunbu;
    @Bind(R.id.tv_about_soft_new)
    MaterialBadgeTextView tv_about_soft_new;

    @Bind(R.id.tv_today_visitor)
    TextView tv_today_visitor; // 今日访客
    @Bind(R.id.tv_all_visitor)
    TextView tv_all_visitor;// 总访客

    @Bind(R.id.tv_switch_tips)
    TextView tv_switch_tips;// 切换身份提示
    @Bind(R.id.iv_switch_id)
    ImageView iv_switch_id;// 切换身份



    @OnClick(R.id.ll_shixunbu)
    void ll_shixunbu(){
        startActivity(new Intent(getActivity(), WeileYouHelperActivity.class));
    }

    /**
     * Account id of the support chat used by ll_online_chat. It is kept as a String because it
     * goes through the same id filtering as other user ids before being passed on.
     */
    public static final String KEFU_ID = "4191";


    /**
     * The order of steps matters. EventBus registration comes first so profile events posted
     * during loading reach this fragment. The loading dialog is shown before getUserInfo, whose
     * callbacks dismiss it. The cached avatar and full name from ShapUser are painted at once and
     * replaced when the request returns. Views must already be bound, since every field except
     * scrollView is used without a null check.
     */
    private void init() {
        EventBus.getDefault().register(this);
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.show();
        Glide.with(getActivity()).load(ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG))
                .into(iv_user_head);
        tv_user_name.setText(ShapUser.getString("key_user_fullname"));
        getUserInfo();
        // A pull re-runs all four data requests. Only getUserInfo stops the spinner, so the
        // indicator tracks that request alone.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
                getAuthStateInfo();
                getTeacherRealInfo();
                getUserStatistics();
            }
        });


        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override

                public void onScrollChanged() {
                    // The scroll listener stays on the tree observer after unbind. A null
                    // swipe_layout means the views are gone.
                    if (null == swipe_layout) {
                        return;
                    }
                    // Refresh is allowed only with the scroll view at the very top. At scrollY 0 a
                    // pull refreshes; at scrollY 120 refresh is disabled, so dragging down scrolls
                    // the content instead.
                    swipe_layout.setEnabled(scrollView.getScrollY() == 0);
                    T.log("init scrollView");
                }
            });
        }


        // Sets up the layout by role. userType "3" shows the switch-to-teacher image, hides
        // ll_menu03, ll_fangke_container and ll_huiyuan_container, shows ll_my_parent, relabels
        // menu 4 and recolors the wave header. "0" shows the switch-to-student image and makes
        // view_wallet visible. Any other value keeps the layout's defaults.
        if (UserManager.userType.equals("3")) {
            // 家长状态
            iv_switch_id.setImageResource(R.drawable.switch2teacher);
            ll_menu03.setVisibility(View.GONE);
            ll_fangke_container.setVisibility(View.GONE);
            ll_huiyuan_container.setVisibility(View.GONE);
            ll_my_parent.setVisibility(View.VISIBLE);
            tv_switch_tips.setText("切换到老师");

            tv_menu4_01.setText("教练");
            tv_menu4_02.setText("我的教练");

            waveHeader.setStartColor(Color.parseColor("#85c900"));
            waveHeader.setCloseColor(Color.parseColor("#eafca5"));
        } else if (UserManager.userType.equals("0")) {
            iv_switch_id.setImageResource(R.drawable.switch2student);
            tv_switch_tips.setText("切换到家长");
            view_wallet.setVisibility(View.VISIBLE);
        }

        // These four requests are independent and can finish in any order. Each one writes only
        // its own field or views.
        getAuthStateInfo();
        getTeacherRealInfo();
        checkUpDate();
        getUserStatistics();
    }

    /**
     * Fetches the profile, which later taps and the next launch depend on. On success it fills
     * user, updates the avatar and name, and copies the fields into ShapUser. init reads the
     * avatar and full name back from there, and the identity switches read "key_user_hx_id". A
     * null iv_user_head means the views were unbound, and the whole update, including dismissing
     * the dialog, is skipped.
     */
    private void getUserInfo() {
        BaseClient.get(getActivity(), Gloable.getUserInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (null != iv_user_head) {
                    mLoadingDialog.dismiss();
                    if (bean.isSuccess()) {
                        user = J.getEntity(bean.getData(), User.class);
                        // Glide.with needs an attached activity, and getActivity() returns null
                        // once the fragment is detached.
                        if (isAdded()) {
                            Glide.with(getActivity()).load(user.getHeadImg()).into(iv_user_head);
                        }
                        tv_user_name.setText(user.getFullName());
                        ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
                        ShapUser.putString(ShapUser.KEY_USER_PHONE, user.getPhone());
                        ShapUser.putString(ShapUser.KEY_USER_EMAIL, user.getEmail());
                        ShapUser.putString("key_user_fullname", user.getFullName());
                        ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());
                        // Stores the user id as decimal text. The identity-switch handlers parse
                        // it back with Integer.parseInt to remove the push alias.
                        ShapUser.putString("key_user_hx_id", user.getUserId() + "");
                        ShapUser.putString(ShapUser.KEY_USER_NO, user.getUserNo());
                        ShapUser.putString(ShapUser.KEY_USERINFO_create_info, user.getCreateUser() + "");
                        ShapUser.putString(ShapUser.KEY_LAOSHI_JIESHAO, user.getT3());
                        // 老师对应的teacherId
                        ShapUser.putString(ShapUser.KEY_USER_TEACHERID, user.getTeacherId() + "");
                        // userlevel
                        UserManager.getInstance().setUserLevel(user.getT6());
                    } else {
                        T.show(bean.getMsg());
                    }
                }
                if (null != swipe_layout) {
                    swipe_layout.setRefreshing(false);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure the dialog is dismissed only while swipe_layout is still bound, so
                // both steps depend on the views being alive.
                T.show("获取个人信息失败");
                if (null != swipe_layout) {
                    mLoadingDialog.dismiss();
                    swipe_layout.setRefreshing(false);
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Replaces user entirely, refreshes the name and avatar, and pushes the new nickname and
     * avatar into the chat profile manager and ShapUser. Unlike getUserInfo, it leaves the phone,
     * email and id keys in ShapUser unchanged.
     */
    @Subscribe()
    public void onUserEvent(UserEvent event) {
        T.log("onUserEvent>>>>>>>>>>>>>");
        tv_user_name.setText(event.getUser().getFullName());
        user = event.getUser();
        Glide.with(getActivity()).load(user.getHeadImg()).into(iv_user_head);
        // 当用户更换昵称时，改这里,在后续的聊天过程中就换新昵称了。
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNickName());
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getHeadImg());
        ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());
        ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
        ShapUser.putString(ShapUser.KEY_LAOSHI_JIESHAO, user.getT3());

    }

    /**
     * Updates the held user in place, so the next tap that needs user passes the new phone with
     * its auth flag set to 1. user must already be non-null when this event arrives.
     */
    @Subscribe()
    public void onPhoneEvent(BindPhoneEvent event) {
        user.setPhone(event.getPhone());
        user.setIsPhoneAuth(1);
    }

    /**
     * Email counterpart of onPhoneEvent, with the same requirement that user is already set.
     */
    @Subscribe()
    public void onEmailEvent(BindEmailEvent event) {
        user.setEmail(event.getEmail());
        user.setIsEmailAuth(1);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_fragment;
    }

    @Override
    protected void onUserVisible() {
        T.log("onUserVisible");
    }

    /**
     * This is the only caller of init, so the views must already be bound when the base class
     * calls it.
     */
    @Override
    protected void initViewsAndEvents() {
        T.log("initViewsAndEvents");
        init();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {
        T.log("onFirstUserVisible");
    }


    /**
     * Unbinding nulls the bound fields, which is what the callbacks' null checks detect. EventBus
     * rejects registering the same subscriber twice, so init must not run again before this
     * unregister.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * histroyVersion holds the last parsed update response. realAuth is the value read by
     * getAuthStateInfo and forwarded by iv_user_head, and it is 0 until set.
     */
    HistroyVersion histroyVersion;
    int realAuth;

    /**
     * Switches identity by type: "0" goes through teacherChangeStudent and "3" through
     * studentChangeTeacher. Other types ignore the tap.
     */
    @OnClick(R.id.iv_switch_id)
    void iv_switch_id() {
        if (UserManager.userType.equals("0")) {
            teacherChangeStudent();
        } else if (UserManager.userType.equals("3")) {
            // 家长切换到老师
            studentChangeTeacher();
        }
    }

    @Subscribe()
    public void onChangeIdentifyEvent(ChangeIdentifyEvent changeIdentifyEvent) {
    }


    // 按钮引导
    TourGuide tourGuide1, tourGuide2, tourGuide3;

    /**
     * Shows a tip on ll_menu01 unless AppGuideConfig records "tag_3" as already shown for this
     * fragment. Setting tourGuide1 makes guide02 and guide03 return early, so when they are called
     * in order only one tip appears at a time.
     */
    private void guide01() {
        if (!AppGuideConfig.getInstance().isShowedThePage(this, "tag_3")) {
            ToolTip toolTip = new ToolTip()
                    .setTitle("实名认证!")
                    .setDescription("点击实名信息，填写信息上传身份证照片")
                    .setGravity(Gravity.BOTTOM)
                    .setShadow(true);

            Pointer pointer = new Pointer();
            tourGuide1 = TourGuide.init(getActivity())
                    .with(TourGuide.Technique.CLICK)
                    .setPointer(pointer)
                    .setToolTip(toolTip)
                    .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#66000000")).setStyle(Overlay.Style.CIRCLE))
                    .playOn(ll_menu01);
        }
    }

    /**
     * Does nothing while tourGuide1 exists. Otherwise it checks "tag_4" the same way guide01
     * checks "tag_3" and points at ll_menu02.
     */
    private void guide02() {
        if (null != tourGuide1) {
            return;
        }
        if (!AppGuideConfig.getInstance().isShowedThePage(this, "tag_4")) {
            ToolTip toolTip = new ToolTip()
                    .setTitle("资格认证!")
                    .setDescription("点击实名信息，填写信息上传教室资格证的照片")
                    .setGravity(Gravity.BOTTOM)
                    .setShadow(true);

            Pointer pointer = new Pointer();
            tourGuide2 = TourGuide.init(getActivity())
                    .with(TourGuide.Technique.CLICK)
                    .setPointer(pointer)
                    .setToolTip(toolTip)
                    .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#66000000")).setStyle(Overlay.Style.CIRCLE))
                    .playOn(ll_menu02);
        }
    }

    /**
     * Gives way to either earlier tip, then checks "tag_5" and points at ll_menu03.
     */
    private void guide03() {
        if (null != tourGuide1 || null != tourGuide2) {
            return;
        }
        if (!AppGuideConfig.getInstance().isShowedThePage(this, "tag_5")) {
            ToolTip toolTip = new ToolTip()
                    .setTitle("加入学校!")
                    .setDescription("点击加入学校，申请加入公办校或者私立校")
                    .setGravity(Gravity.BOTTOM)
                    .setShadow(true);
            Pointer pointer = new Pointer();
            tourGuide3 = TourGuide.init(getActivity())
                    .with(TourGuide.Technique.CLICK)
                    .setPointer(pointer)
                    .setToolTip(toolTip)
                    .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#66000000")).setStyle(Overlay.Style.CIRCLE))
                    .playOn(ll_menu03);
        }
    }


    /**
     * Reads realAuth straight from the data JSON without checking isSuccess. Bad JSON or a missing
     * key only prints the exception and leaves the previous realAuth in place.
     */
    private void getAuthStateInfo() {
        BaseClient.get(getActivity(), Gloable.getAuthStateInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(bean.getData());
                    realAuth = jsonObject.getInt("realAuth");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询认证信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }


    // 查询学习教练信息
    private void i_getLearningCoachDetail() {
        // Shows the dialog again before the request, and both callbacks dismiss it.
        mLoadingDialog.show();
        BaseClient.get(getActivity(), Gloable.i_getLearningCoachDetail, null,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean bean) {
                        mLoadingDialog.dismiss();
                        if (bean.isSuccess()) {
                            // A data string of exactly two characters counts as an empty result
                            // and no chat opens. Anything longer is parsed as a User.
                            if (bean.getData().length() == 2) {
                                T.show("没有查询到学习教练信息");
                            } else {
                                studyCoach = J.getEntity(bean.getData(), User.class);
                                // 将好友放到map里面去
                                FriendBean friend = new FriendBean();
                                // The coach is added to DemoHelper's friend map under the same
                                // label used as the chat title, and this happens before
                                // ChatActivity starts.
                                friend.setFriendId(studyCoach.getUserId());
                                friend.setFriendName("学习教练");
                                friend.setFriendHeadImg(studyCoach.getHeadImg());
                                DemoHelper.getInstance().addFriend2Map(friend);
                                // 跳转到聊天界面
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("friendName", "学习教练");
                                bundle.putString("userId", AlphaUtil.getFilterUserId(String.valueOf(studyCoach.getUserId())));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            T.show("没有查询到学习教练信息");
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        T.show("查询学习教练信息失败");
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onCacheSuccess(String s) {

                    }
                });
    }


    /*
    查询老师的认证信息
     */
    TeacherInfo teacherInfo;

    /**
     * Fills teacherInfo, which ll_menu04 needs for type "0". On an unsuccessful result the field
     * keeps its earlier value and only the message is shown.
     */
    public void getTeacherRealInfo() {
        BaseClient.get(getActivity(), Gloable.getUserRealInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    teacherInfo = J.getEntity(bean.getData(), TeacherInfo.class);
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询老师认证信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }


    /**
     * The last coach parsed by i_getLearningCoachDetail.
     */
    User studyCoach;

    /**
     * On success it removes the push alias for the stored id, logs out of chat, and then parses
     * token, userId and userType. It then stores the token, opens QieHuanZhangHaoActivity with
     * userId and userType, and finishes the host activity. If the JSON lacks any of the three
     * keys, the logout has already happened, the stored token is unchanged, and only a toast
     * appears.
     */
    private void teacherChangeStudent() {
        showIndeterminateProgress();
        BaseClient.get(getActivity(), Gloable.teacherChangeStudent, null,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean bean) {
                        dismissIndeterminateProgress();
                        if (bean.isSuccess()) {
                            // 删除极光推送别名并退出登录
                            String hxId = ShapUser.getString("key_user_hx_id");
                            // Needs "key_user_hx_id" to hold a number, which getUserInfo writes.
                            // If it was never stored, the alias removal is skipped.
                            if (!TextUtils.isEmpty(hxId)) {
                                JPushInterface.deleteAlias(getActivity(), Integer.parseInt(hxId));
                            }
                            DemoHelper.getInstance().logout(false, null);

                            JSONObject obj;
                            try {
                                obj = new JSONObject(bean.getData());
                                String token = obj.getString("token");
                                int userId = obj.getInt("userId");
                                int userType = obj.getInt("userType");
                                Log.e("老师切换家长类型", "====" + userType);
                                Shap.put(Shap.KEY_TOKEN_STRING, token);
                                Intent intent = new Intent(getActivity(), QieHuanZhangHaoActivity.class);
                                intent.putExtra("userId", userId);
                                intent.putExtra("userType", userType);
                                startActivity(intent);
                                getActivity().finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                T.show("切换账号失败:" + e.toString());
                            }
                        } else {
                            T.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("切换账号失败");
                    }

                    @Override
                    public void onCacheSuccess(String s) {

                    }
                });
    }


    /**
     * Same as teacherChangeStudent for the "3" direction, with the same step order and the same
     * state left behind when parsing fails.
     */
    private void studentChangeTeacher() {
        showIndeterminateProgress();
        BaseClient.get(getActivity(), Gloable.studentChangeTeacher, null,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean bean) {
                        dismissIndeterminateProgress();
                        if (bean.isSuccess()) {
                            // 删除极光推送别名并退出登录
                            String hxId = ShapUser.getString("key_user_hx_id");
                            if (!TextUtils.isEmpty(hxId)) {
                                JPushInterface.deleteAlias(getActivity(), Integer.parseInt(hxId));
                            }
                            DemoHelper.getInstance().logout(false, null);

                            JSONObject obj;
                            try {
                                obj = new JSONObject(bean.getData());
                                String token = obj.getString("token");
                                int userId = obj.getInt("userId");
                                int userType = obj.getInt("userType");
                                Log.e("家长切换老师类型", "====" + userType);
                                Shap.put(Shap.KEY_TOKEN_STRING, token);
                                Intent intent = new Intent(getActivity(), QieHuanZhangHaoActivity.class);
                                intent.putExtra("userId", userId);
                                intent.putExtra("userType", userType);
                                startActivity(intent);
                                getActivity().finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                T.show("切换账号失败:" + e.toString());
                            }
                        } else {
                            T.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("切换账号失败");
                    }

                    @Override
                    public void onCacheSuccess(String s) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks the server for the latest version, sending this build's versionName. tv_about_soft_new
     * is shown only when the server's major.minor.patch is higher, comparing part by part.
     * Example: server "2.3.1" against installed "2.2.9" has equal majors and a higher minor (3 >
     * 2), so the badge shows. Server "2.2.9" against "2.3.0" has equal majors and a lower minor (2
     * < 3), so the final else hides it.
     */
    private void checkUpDate() {
        GetRequest getRequest = OkGo.get(Gloable.getNewVersion);
        getRequest.params("editonType", "android", new boolean[0]);
        getRequest.params("versionName", getVersionName(getActivity()), new boolean[0]);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The callback can come after detach or after the views are unbound, and
                // getVersionName below needs a context.
                if (getActivity() == null || tv_about_soft_new == null)
                    return;

                String json = response.body();

                Gson gson = new Gson();

                // The raw body is parsed with Gson rather than through BaseClient, so it must map
                // directly onto HistroyVersion.
                histroyVersion = gson.fromJson(json, HistroyVersion.class);
                String server_version = histroyVersion.getVersionNum();
                // 获得当前版本号
                String installed_version = getVersionName(getActivity());
                Log.e("update", "server_version:" + server_version + " installed_version:" + installed_version);

                String[] s_versions = server_version.split("\\.");
                String[] i_versions = installed_version.split("\\.");

                // Only the server string's part count is checked. Anything other than three parts,
                // such as "2.3", hides the badge.
                if (s_versions.length == 3) {
                    // 开始判断版本情况
                    if (Integer.parseInt(s_versions[0]) > Integer.parseInt(i_versions[0])) {
                        // 可以更新
                        tv_about_soft_new.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(s_versions[0]) == Integer.parseInt(i_versions[0])
                            && Integer.parseInt(s_versions[1]) > Integer.parseInt(i_versions[1])) {
                        tv_about_soft_new.setVisibility(View.VISIBLE);
                        // 可以更新
                    } else if (Integer.parseInt(s_versions[0]) == Integer.parseInt(i_versions[0])
                            && Integer.parseInt(s_versions[1]) == Integer.parseInt(i_versions[1])
                            && Integer.parseInt(s_versions[2]) > Integer.parseInt(i_versions[2])) {
                        // 可以更新
                        tv_about_soft_new.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(s_versions[0]) == Integer.parseInt(i_versions[0])
                            && Integer.parseInt(s_versions[1]) == Integer.parseInt(i_versions[1])
                            && Integer.parseInt(s_versions[2]) == Integer.parseInt(i_versions[2])) {
                        // 已经是最新版本
                        tv_about_soft_new.setVisibility(View.GONE);
                    } else {
                        // 当前的版本大于服务器版本
                        tv_about_soft_new.setVisibility(View.GONE);
                    }
                } else {
                    T.log("暂无更新");
                    tv_about_soft_new.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
    /**
     * Returns this package's versionName. If the lookup throws, it returns the fixed fallback
     * "9.0.0". checkUpDate then sends that fallback to the server, and a server version whose
     * major is below 9 does not show the badge.
     */
    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // 读取本应用的包信息以得到版本名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
            return "9.0.0";
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Fills the counters and the visitor texts. totalAttent and totalCollect use getInt, so if
     * either key is missing the exception stops the method before any text is set. The other three
     * use optInt and show 0 when absent. A failed request changes nothing.
     */
    private void getUserStatistics() {
        BaseClient.get(getActivity(), Gloable.getUserStatistics, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // A null tv_guanzhu_count means the views were unbound, so all five texts are
                // skipped.
                if (null == tv_guanzhu_count) {
                    return;
                }
                if (bean.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(bean.getData());
                        int totalAttent = jsonObject.getInt("totalAttent");
                        int totalCollect = jsonObject.getInt("totalCollect");
                        int totalFans = jsonObject.optInt("totalFans");
                        int todayVisitor = jsonObject.optInt("visitors");
                        int totalVisitor = jsonObject.optInt("totalVisitors");
                        tv_guanzhu_count.setText("" + totalAttent);
                        tv_shoucang_count.setText("" + totalCollect);
                        tv_fensi_count.setText("" + totalFans);
                        tv_today_visitor.setText("" + todayVisitor);
                        tv_all_visitor.setText("" + totalVisitor);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
