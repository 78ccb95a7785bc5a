/*
 * Shows a school account's profile page. initViewsAndEvents runs init, which registers with
 * EventBus, shows the organisation name from ShapUser, shows a loading dialog and fetches the user
 * from the server, and hides the wallet row when the stored org type is "3". The fetched User is
 * kept in the user field, cached field by field in ShapUser, and passed in a Bundle to the screens
 * that five of the taps open; while user is still null, those taps show a toast and fetch again
 * instead. UserEvent, BindPhoneEvent and BindEmailEvent later update the same user, and
 * onDestroyView unbinds the views, unregisters from EventBus and dismisses the dialog.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.TuiGuangQrCodeDialog;
import com.hyphenate.homeland_education.eventbusbean.BindEmailEvent;
import com.hyphenate.homeland_education.eventbusbean.BindPhoneEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AboutActivity;
import com.hyphenate.homeland_education.ui.BindAccountActivity;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.MyAccountInfoActivity;
import com.hyphenate.homeland_education.ui.MyClassRoomActivity;
import com.hyphenate.homeland_education.ui.MyQrCodeActivity;
import com.hyphenate.homeland_education.ui.MyWalletActivity;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;
import com.hyphenate.homeland_education.ui.SystemSettingActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordStudentActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 学校 个人信息
 */

public class MyFragmentSchool extends BaseLazyFragment {

    @Bind(R.id.tv_username)
    TextView tv_user_name;
    @Bind(R.id.ll_my_wallet)
    LinearLayout ll_my_wallet;
    @Bind(R.id.iv_small_qrcode)
    ImageView iv_small_qrcode;
    @Bind(R.id.iv_headimg)
    CircleImageView iv_headimg;

    TuiGuangQrCodeDialog tuiGuangQrCodeDialog;

    /**
     * Read from ShapUser in init; the value "3" hides the wallet row and any other value shows it.
     */
    String orgType;

    /**
     * Null until getUserInfo succeeds or a UserEvent arrives; the five taps that pass it on check
     * it first.
     */
    User user;


    /**
     * Only init creates it, so the dismiss calls in the callbacks and in onDestroyView depend on
     * init having run.
     */
    LoadingDialog mLoadingDialog;

    @OnClick(R.id.ll_classroom)
    void ll_classroom() {
        startActivity(new Intent(getActivity(), MyClassRoomActivity.class));
    }

    /**
     * 我的钱包
     */
    @OnClick(R.id.ll_my_wallet)
    void ll_my_wallet() {
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    /**
     * 在线客服
     */
    @OnClick(R.id.ll_online_chat)
    void ll_online_chat() {
        // Chat opens only after the user confirms, and cancelling does nothing. The chat partner
        // is fixed and passed in the "userId" and "friendName" extras.
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确认要与在线客服进行沟通吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("friendName", "家园共育客服");
                        bundle.putString("userId", "weileyou_kefu");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 设置
     */
    @OnClick(R.id.ll_my_setting)
    void ll_my_setting() {
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    /**
     * 我的推广
     */
    @OnClick(R.id.ll_my_tuiguang)
    void ll_my_tuiguang() {
        // Without a profile, the tap does not open anything: it starts a new fetch with no loading
        // dialog, and the user has to tap again after the fetch succeeds.
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
        } else {
            Intent intent = new Intent(getActivity(), TuiGuangRecordStudentActivity.class);
            Bundle bundle = new Bundle();
            // The whole User goes in as a Serializable under "user"; changes made on the opened
            // screen come back to this fragment only through the EventBus events below.
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 安全中心
     */
    @OnClick(R.id.ll_safe_center)
    void ll_safe_center() {
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
        } else {
            Intent intent = new Intent(getActivity(), BindAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 关于
     */
    @OnClick(R.id.ll_about)
    void ll_about() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    /**
     * 编辑个人信息
     */
    @OnClick(R.id.iv_edit_myinfo)
    void iv_edit_myinfo() {
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
        } else {
            Intent intent = new Intent(getActivity(), MyAccountInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 编辑个人信息
     */
    @OnClick(R.id.iv_headimg)
    void iv_user_head() {
        // Same flow as iv_edit_myinfo: the head image and the edit icon both open
        // MyAccountInfoActivity with the same extra.
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
        } else {
            Intent intent = new Intent(getActivity(), MyAccountInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_small_qrcode)
    void iv_small_qrcode() {
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
        } else {
            Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onFirstUserVisible() {
        T.log("onFirstUserVisible");
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
        T.log("onUserInvisible");
    }

    @Override
    protected void initViewsAndEvents() {
        T.log("initViewsAndEvents");
        init();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_fragment_school;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void init() {
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers receive events
        // only while the view exists.
        EventBus.getDefault().register(this);
        // 教员管理、课程安排（学校管理页）
        getView().findViewById(R.id.ll_manager_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SchoolManagerActivity.class).putExtra("page", SchoolManagerActivity.PAGE_TEACHER));
            }
        });
        getView().findViewById(R.id.ll_manager_kecheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SchoolManagerActivity.class).putExtra("page", SchoolManagerActivity.PAGE_KECHENG));
            }
        });
        // The name comes from local storage, not from the fetched user, so it is shown before the
        // request returns.
        tv_user_name.setText(ShapUser.getString(ShapUser.KEY_SCHOOL_ORG_NAME));
        tuiGuangQrCodeDialog = new TuiGuangQrCodeDialog(getActivity());
        // Shown before the request; OnSuccess and OnFailure dismiss it, or onDestroyView if the view
        // goes first.
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.show();
        getUserInfo();
        // equals is called on the stored value, so ShapUser must return a non-null string for this
        // key at this point.
        orgType = ShapUser.getString(ShapUser.KEY_SCHOOL_ORG_TYPE);
        if (orgType.equals("3")) {
            ll_my_wallet.setVisibility(View.GONE);
        } else {
            ll_my_wallet.setVisibility(View.VISIBLE);
        }
    }

    private void getUserInfo() {
        // The request sends no parameters; the user is presumably identified by the client's
        // session rather than by anything passed here.
        String[][] params = new String[][]{};
        BaseClient.get(getActivity(),
                Gloable.getUserInfo,
                params,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean bean) {
                        // After ButterKnife.unbind, iv_headimg is null, so a response that arrives
                        // after onDestroyView is ignored completely, including dialog dismissal
                        // and caching.
                        if (iv_headimg != null) {
                            mLoadingDialog.dismiss();
                            user = J.getEntity(bean.getData(), User.class);
                            // isAdded keeps Glide from running while the fragment is detached,
                            // when getActivity would return null.
                            if (MyFragmentSchool.this.isAdded()) {
                                Glide.with(getActivity()).load(user.getHeadImg()).into(iv_headimg);
                            }
                            // Each profile field is written to ShapUser under its own key,
                            // overwriting the values from any earlier fetch; the full name uses a
                            // literal key string.
                            ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
                            ShapUser.putString(ShapUser.KEY_USER_PHONE, user.getPhone());
                            ShapUser.putString(ShapUser.KEY_USER_EMAIL, user.getEmail());
                            ShapUser.putString("key_user_fullname", user.getFullName());
                            ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());
                            ShapUser.putString(ShapUser.KEY_LAOSHI_JIESHAO, user.getT3());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        // Dismisses the dialog without checking the view, and shows the same
                        // network toast whatever the cause of the failure.
                        mLoadingDialog.dismiss();
                        T.show("请检查网络连接");
                    }

                    @Override
                    public void onCacheSuccess(String s) {
                    }
                });
    }


    @Subscribe
    public void onUserEvent(UserEvent event) {
        T.log("onUserEvent>>>>>>>>>>>>>");
        // Replaces the held user with the event's object, then pushes the nick and avatar to the
        // chat profile manager and to ShapUser, so both stay in step.
        this.user = event.getUser();
        Glide.with(getActivity()).load(this.user.getHeadImg()).into(iv_headimg);
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNickName());
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getHeadImg());
        ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());
        ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
        ShapUser.putString(ShapUser.KEY_LAOSHI_JIESHAO, user.getT3());
    }

    @Subscribe
    public void onPhoneEvent(BindPhoneEvent event) {
        // Patches the held user in place and sets the phone auth flag to 1; user must already be
        // non-null when this event arrives.
        this.user.setPhone(event.getPhone());
        this.user.setIsPhoneAuth(1);
    }

    @Subscribe
    public void onEmailEvent(BindEmailEvent event) {
        // Same pattern for email: the address is updated and its auth flag set to 1 on the
        // existing user object.
        this.user.setEmail(event.getEmail());
        this.user.setIsEmailAuth(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the iv_headimg check in OnSuccess relies
        // on.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps a request still in flight from leaving the dialog showing after
        // the view is gone, because OnSuccess skips dismissal once iv_headimg is null.
        mLoadingDialog.dismiss();
    }
}
