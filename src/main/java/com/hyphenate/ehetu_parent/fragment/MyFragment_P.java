/*
 * Fragment for the parent's "my" page. When the view is created it binds the views, registers with
 * EventBus, and starts two independent requests, one for the user profile and one for level data.
 * The results fill the header and are kept in user and userLevel. The profile result is also
 * written to ShapUser, and the first time the page is shown it triggers a one-time highlight
 * guide. Click handlers open other screens and pass the cached User or UserLevel; if that data is
 * still null, they request it again instead of opening the screen. EventBus subscribers keep user
 * current after profile, phone or email changes, and onDestroyView undoes the binding and
 * registration done in onCreateView.
 */
package com.hyphenate.ehetu_parent.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.hyphenate.ehetu_student.ui.MyWalletActivity;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.UserLevel;
import com.hyphenate.homeland_education.config.AppGuideConfig;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.TuiGuangQrCodeDialog;
import com.hyphenate.homeland_education.eventbusbean.BindEmailEvent;
import com.hyphenate.homeland_education.eventbusbean.BindPhoneEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AboutActivity;
import com.hyphenate.homeland_education.ui.BindAccountActivity;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.lv1.CouponListActivityLv1;
import com.hyphenate.homeland_education.ui.LevelInfoActivity;
import com.hyphenate.homeland_education.ui.MyAccountInfoActivity;
import com.hyphenate.homeland_education.ui.MyChildActivity;
import com.hyphenate.homeland_education.ui.MyQrCodeActivity;
import com.hyphenate.homeland_education.ui.MyShareOrCollectionActivity;
import com.hyphenate.homeland_education.ui.SystemSettingActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordStudentActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class MyFragment_P extends Fragment {

    @Bind(R.id.iv_headimg)
    CircleImageView ivHeadimg;
    @Bind(R.id.tv_username)
    TextView tvUsername;

    @Bind(R.id.iv_edit_myinfo)
    ImageView ivEditMyinfo;
    @Bind(R.id.tv_level)
    TextView tvLevel;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.progress_bar_tips)
    TextView progressBarTips;

    @Bind(R.id.iv_small_qrcode)
    ImageView ivSmallQrcode;

    @Bind(R.id.ll_my_child)
    LinearLayout llMyChild;
    @Bind(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    @Bind(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @Bind(R.id.ll_my_coupon)
    LinearLayout llMySingin;
    @Bind(R.id.ll_online_chat)
    LinearLayout llOnlineChat;
    @Bind(R.id.ll_system_setting)
    LinearLayout llSystemSetting;
    @Bind(R.id.ll_about)
    LinearLayout ll_about;
    @Bind(R.id.tv_today_jiasu)
    TextView tv_today_jiasu;
    @Bind(R.id.ll_my_dengji)
    LinearLayout ll_my_dengji;
    @Bind(R.id.my_buyer)
    LinearLayout myBuyer;

    /**
     * This stays null until getUserInfo succeeds or a UserEvent arrives; every handler that
     * forwards it checks for null first.
     */
    User user;
    /**
     * This stays null until listLevelType succeeds; only ll_my_dengji reads it.
     */
    UserLevel userLevel;
    /**
     * Shown only around the profile request; the level request runs without a loading indicator.
     */
    LoadingDialog mLoadingDialog;
    TuiGuangQrCodeDialog tuiGuangQrCodeDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment_p, container, false);
        // Binding happens before init, so the request callbacks find views that are already bound.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; registering the same object twice without
        // unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    private void init() {
        // Both dialogs are built from getActivity(), so init must run while the fragment is
        // attached.
        mLoadingDialog = new LoadingDialog(getActivity());
        tuiGuangQrCodeDialog = new TuiGuangQrCodeDialog(getActivity());
        getUserInfo();
        // This request is not chained to getUserInfo; both are in flight together and may finish
        // in either order.
        listLevelType();
    }

    private void getUserInfo() {
        String[][] params = new String[][]{};
        // Shown before the request starts and dismissed in both OnSuccess and OnFailure, so it is
        // never left open after a response.
        mLoadingDialog.show();
        BaseClient.get(getActivity(), Gloable.getUserInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                mLoadingDialog.dismiss();
                // Each successful response replaces user completely.
                user = J.getEntity(baseBean.getData(), User.class);

                // ivHeadimg is null after unbind, so a response that arrives after the view is
                // destroyed skips the view updates. tvUsername is set under the same check because
                // both views are bound and cleared together.
                if (ivHeadimg != null) {
                    ImageLoader.loadImage(getActivity(), ivHeadimg, user.getHeadImg());

                    tvUsername.setText(user.getFullName());
                }

                // These preference writes happen even when the view is gone, so the cached head
                // image, phone and email follow the latest response.
                ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
                ShapUser.putString(ShapUser.KEY_USER_PHONE, user.getPhone());
                ShapUser.putString(ShapUser.KEY_USER_EMAIL, user.getEmail());

                // The guide needs a live view and no "tag_0" record for this fragment in
                // AppGuideConfig; otherwise this whole block is skipped.
                if (ivHeadimg != null && !AppGuideConfig.getInstance().isShowedThePage(MyFragment_P.this, "tag_0")) {
                    // With autoRemove off and next enabled, a tap on the overlay does not close
                    // it; the click callback calls next() to advance the guide.
                    mHightLight = new HighLight(getActivity())
                            .autoRemove(false)
                            .enableNext()
                            .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                @Override
                                public void onLayouted() {
                                    // Added only in the layout callback, once ll_my_child has a
                                    // position; the guide layout is placed above it with
                                    // OnTopPosCallback(45), and the view is lit with a rectangle
                                    // shape.
                                    mHightLight.addHighLight(R.id.ll_my_child, R.layout.guide_parent_my_01, new OnTopPosCallback(45), new RectLightShape());
                                    mHightLight.show();
                                }
                            })
                            .setClickCallback(new HighLightInterface.OnClickCallback() {
                                @Override
                                public void onClick() {
                                    mHightLight.next();
                                }
                            });

                    // The page is marked as shown as soon as the guide is built, before its layout
                    // callback fires, so it is not offered again even if it never appears.
                    AppGuideConfig.getInstance().setThisPageShowed(MyFragment_P.this, true, "tag_0");
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                mLoadingDialog.dismiss();
                // On failure user keeps its old value (null on first load), so handlers that need
                // it will request it again.
                T.show("获取个人信息失败");
            }
        });
    }

    @Subscribe
    public void onUserEvent(UserEvent userEvent) {
        T.log("onUserEvent>>>>>>>>>>>>>");
        tvUsername.setText(userEvent.getUser().getFullName());
        // The event's User replaces the cached one, so later screens receive the edited profile.
        user = userEvent.getUser();
        ImageLoader.loadImage(getActivity(), ivHeadimg, user.getHeadImg());

        // Pushes the new nickname and avatar to the profile manager and to ShapUser, in addition
        // to the view.
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNickName());
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getHeadImg());

        ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());
        ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());

        LogUtil.e("user.getHeadImg():" + user.getHeadImg());
    }

    @Subscribe
    public void onPhoneEvent(BindPhoneEvent bindPhoneEvent) {
        // Changes the cached User in place, so screens opened later with the "user" extra get the
        // new phone.
        user.setPhone(bindPhoneEvent.getPhone());
    }

    @Subscribe
    public void onEmailEvent(BindEmailEvent bindEmailEvent) {
        // Same as the phone event, but updates the cached User's email.
        user.setEmail(bindEmailEvent.getEmail());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler serves twelve ids, and the switch picks the action. Ids with no case fall to
     * default and do nothing.
     */
    @OnClick({R.id.iv_headimg, R.id.iv_small_qrcode, R.id.ll_my_collection, R.id.my_buyer, R.id.ll_my_child, R.id.ll_my_wallet, R.id.ll_my_coupon, R.id.ll_online_chat, R.id.ll_safe_center, R.id.ll_system_setting, R.id.ll_about, R.id.ll_myprofile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headimg:
                // The head-image preview needs user. If it is missing, the profile is requested
                // again and this tap does nothing more, so the user has to tap again after it
                // loads.
                if (user == null) {
                    T.show("未获取到个人信息");
                    getUserInfo();
                    return;
                }
                // Builds a one-item preview list. The entry is marked as compressed and its
                // compress path is set to the head-image address, so the preview shows that image.
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                media.setCompressed(true);
                media.setCompressPath(user.getHeadImg());
                media.setPath("");
                selectList.add(media);
                // Index 0 is the single entry added above.
                PictureSelector.create(this).externalPicturePreview(0, selectList);
                break;
            case R.id.iv_small_qrcode:
                if (user == null) {
                    T.show("未获取到个人信息");
                    getUserInfo();
                    return;
                }
                Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
                Bundle bundle = new Bundle();
                // The User goes in as a Serializable under "user". The safe-center, profile and
                // promotion screens receive it under the same key.
                bundle.putSerializable("user", user);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_my_wallet:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.ll_online_chat:
                // The chat screen opens only from the positive button; the negative button just
                // closes the dialog.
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
                break;
            case R.id.ll_safe_center:
                if (user == null) {
                    T.show("未获取到个人信息");
                    getUserInfo();
                    return;
                }
                Intent intentBindAccount = new Intent(getActivity(), BindAccountActivity.class);
                Bundle bundleBindAccount = new Bundle();
                bundleBindAccount.putSerializable("user", user);
                intentBindAccount.putExtras(bundleBindAccount);
                startActivity(intentBindAccount);
                break;
            case R.id.ll_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.ll_myprofile:
                goMyInfoActivity();
                break;
            case R.id.ll_my_collection:
                Intent intentMyShare = new Intent(getActivity(), MyShareOrCollectionActivity.class);
                // These fixed extras choose the collection mode of MyShareOrCollectionActivity.
                intentMyShare.putExtra("isCollection", true);
                intentMyShare.putExtra("type", 8);
                startActivity(intentMyShare);
                break;
            case R.id.ll_my_child:
                startActivity(new Intent(getActivity(), MyChildActivity.class));
                break;
            case R.id.ll_my_coupon:
                startActivity(new Intent(getActivity(), CouponListActivityLv1.class));
                break;
            case R.id.ll_system_setting:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                break;
            default:
                break;
        }
    }

    //个人信息
    public void goMyInfoActivity() {
        // Uses the same guard as the click cases: a missing user starts a new request and returns
        // without opening the screen.
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
            return;
        }
        Intent intent = new Intent(getActivity(), MyAccountInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_my_dengji)
    void ll_my_dengji(){
        // A missing userLevel starts listLevelType again and returns, so the screen opens only on
        // a later tap after the level data arrives.
        if (userLevel == null) {
            T.show("未获取到等级信息,正在重新获取...");
            listLevelType();
            return;
        }

        Intent intent = new Intent(getActivity(), LevelInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userLevel", userLevel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_my_tuiguang)
    void ll_my_tuiguang() {
        // Uses the same user guard as the other profile-dependent screens before passing user
        // under "user".
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
            return;
        }
        Intent intent = new Intent(getActivity(), TuiGuangRecordStudentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private HighLight mHightLight;

    /**
     * Messages with what 0 must carry a Bitmap in obj, which is set on ivSmallQrcode; any other
     * what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Bitmap bitmap = (Bitmap) msg.obj;
                ivSmallQrcode.setImageBitmap(bitmap);
            }
        }
    };

    //查询用户等级
    private void listLevelType() {
        // Passes null parameters, where getUserInfo passes an empty array. The cast gives the null
        // its array type.
        BaseClient.get(getActivity(), Gloable.listLevelType, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Each success replaces userLevel. The text shows getTodayUpdate, and it is
                // written only while tv_today_jiasu is still bound.
                userLevel = J.getEntity(baseBean.getData(), UserLevel.class);
                if (tv_today_jiasu != null) {
                    tv_today_jiasu.setText("今日加速" + userLevel.getTodayUpdate() + "天");
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure userLevel keeps its previous value, so ll_my_dengji will start this
                // request again when tapped.
                T.show("查询用户等级信息失败");
            }
        });
    }
}
