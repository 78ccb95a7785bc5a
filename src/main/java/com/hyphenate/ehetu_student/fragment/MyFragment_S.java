/*
 * Shows the student's profile page: head image, name, a speed-up count and rows that open account,
 * wallet, parent, coupon, level, promotion, security and settings screens. Creating the view binds
 * the views, registers for events and requests the user profile; a successful profile request then
 * requests the level data. The fetched user and level objects are shared by the click handlers,
 * which pass them as Serializable extras to the next screen or trigger a new fetch while they are
 * null. Event handlers keep the in-memory user and the saved preference values in step with edits
 * made on other screens.
 */
package com.hyphenate.ehetu_student.fragment;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.ehetu_student.ui.MyParentListActivity;
import com.hyphenate.ehetu_student.ui.MyWalletActivity;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.UserLevel;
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
import com.hyphenate.homeland_education.ui.MyQrCodeActivity;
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

public class MyFragment_S extends Fragment {
    @Bind(R.id.iv_user_head)
    CircleImageView iv_user_head;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_click_to_edit)
    TextView tv_click_to_edit;
    @Bind(R.id.iv_small_qrcode)
    ImageView iv_small_qrcode;
    @Bind(R.id.tv_today_jiasu)
    TextView tv_today_jiasu;
    /**
     * Stays null until the profile request succeeds or a user event arrives; handlers that need it
     * start a new fetch instead of continuing.
     */
    User user;
    LoadingDialog mLoadingDialog;
    TuiGuangQrCodeDialog tuiGuangQrCodeDialog;
    /**
     * Filled only by listLevelType; the level row checks it for null before use.
     */
    UserLevel userLevel;

    /**
     * A what of 0 with a Bitmap in obj sets the small QR image; any other what is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Bitmap bm = (Bitmap) msg.obj;
                iv_small_qrcode.setImageBitmap(bm);
            }
        }
    };

    @OnClick(R.id.iv_user_head)
    void iv_user_head() {
        // The tap does not resume after the fetch completes; the user has to tap again once the
        // profile has loaded.
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
            return;
        }
        // The head image URL goes in as the compressed path with the compressed flag set and an
        // empty original path, so the preview shows that URL.
        ArrayList<LocalMedia> localMedias = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setCompressed(true);
        localMedia.setCompressPath(user.getHeadImg());
        localMedia.setPath("");

        localMedias.add(localMedia);
        // Index 0 opens the preview on the single entry of the one-item list.
        PictureSelector.create(this).externalPicturePreview(0, localMedias);

    }

    @OnClick(R.id.iv_small_qrcode)
    void iv_small_qrcode() {
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
            return;
        }
        // The whole user object is serialized into the extras under the key "user"; the account,
        // security and promotion rows use the same key.
        Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        intent.putExtras(bundle);
        startActivity(intent);

    }


    @OnClick(R.id.rl_my)
    void rl_my() {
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

    @OnClick(R.id.ll_my_setting)
    void ll_my_setting() {
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    @OnClick(R.id.ll_my_wallet)
    void ll_my_wallet() {
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    @OnClick(R.id.ll_online_chat)
    void ll_online_chat() {
        // Only the positive button opens the chat; the negative button just closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确认要与在线客服进行沟通吗?")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        Bundle bundle = new Bundle();
                        // The chat peer is a fixed support account identified by the userId extra,
                        // and the friendName extra is only its display name.
                        bundle.putString("friendName", "家园共育客服");
                        bundle.putString("userId", "weileyou_kefu");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                })
                .negativeText("取消").show();


    }

    @OnClick(R.id.ll_my_parent)
    void ll_my_parent() {
        //我的家长
        startActivity(new Intent(getActivity(), MyParentListActivity.class));
    }

    @OnClick(R.id.ll_my_coupton)
    void ll_my_coupton() {
        //我的优惠
        startActivity(new Intent(getActivity(), CouponListActivityLv1.class));
    }

    @OnClick(R.id.ll_about)
    void ll_about() {
        //关于
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    @OnClick(R.id.ll_safe_center)
    void ll_safe_center() {
        //安全中心
        if (user == null) {
            T.show("未获取到个人信息");
            getUserInfo();
            return;
        }
        // Passing the user lets the bind-account screen show the current phone and email, which
        // the bind events below keep updated in memory.
        Intent intent = new Intent(getActivity(), BindAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_my_dengji)
    void ll_my_dengji() {
        //我的等级
        if (userLevel == null) {
            // The level request runs again; as with the profile rows, a second tap is needed once
            // it has loaded.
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

    /**
     * Binding must come before init, because the profile callback writes to the bound views.
     * Registering here pairs with unregistering in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_fragment_s, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    private void init() {
        // Both dialogs are built before getUserInfo, which shows the loading dialog immediately.
        mLoadingDialog = new LoadingDialog(getActivity());
        tuiGuangQrCodeDialog = new TuiGuangQrCodeDialog(getActivity());
        getUserInfo();
    }


    private void getUserInfo() {
        // An empty parameter array sends the request with no query parameters.
        String[][] params = {};
        // Success and failure both dismiss this.
        mLoadingDialog.show();
        BaseClient.get(getActivity(), Gloable.getUserInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                mLoadingDialog.dismiss();
                // views are unbound once the fragment's view is gone
                if (iv_user_head != null) {
                    // The user is parsed only while the view is bound, so a response after the
                    // view is destroyed leaves user unchanged.
                    user = J.getEntity(baseBean.getData(), User.class);
                    ImageLoader.loadImage(getActivity(), iv_user_head, user.getHeadImg());
                    tv_user_name.setText(user.getFullName());
                    // The head image, phone, email, full name and nickname are saved to
                    // preferences so they are available without this fragment.
                    ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
                    ShapUser.putString(ShapUser.KEY_USER_PHONE, user.getPhone());
                    ShapUser.putString(ShapUser.KEY_USER_EMAIL, user.getEmail());
                    ShapUser.putString("key_user_fullname", user.getFullName());
                    ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());

                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getHeadImg());
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNickName());
                }
                // The level request is chained after every successful profile response, even when
                // the view is gone; a failed profile request never starts it.
                listLevelType();
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                mLoadingDialog.dismiss();
                T.show("请检查网络连接");
            }
        });
    }


    @Subscribe
    public void onUserEvent(UserEvent userEvent) {
        T.log("onUserEvent>>>>>>>>>>>>>");
        // Unlike the network path, this handler saves only the nickname and head image to
        // preferences, and leaves phone, email and full name unchanged there.
        tv_user_name.setText(userEvent.getUser().getFullName());
        user = userEvent.getUser();
        T.log("onUserEvent的头像:" + user.getHeadImg());
        ImageLoader.loadImage(getActivity(), iv_user_head, user.getHeadImg());
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNickName());
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getHeadImg());
        ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());
        ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
    }

    @Subscribe
    public void onPhoneEvent(BindPhoneEvent bindPhoneEvent) {
        // Updating the in-memory user means later screens that receive it in an extra see the
        // newly bound phone; the email handler does the same for the email.
        user.setPhone(bindPhoneEvent.getPhone());
    }

    @Subscribe
    public void onEmailEvent(BindEmailEvent bindEmailEvent) {
        user.setEmail(bindEmailEvent.getEmail());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the network callbacks test before touching
        // the views; unregistering stops event delivery to the destroyed view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //查询用户等级信息
    private void listLevelType() {
        // Here null is passed for the parameters, whereas getUserInfo passes an empty array.
        BaseClient.get(getActivity(), Gloable.listLevelType, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // userLevel is stored even when the view is gone, so the level row can still open
                // its screen later.
                userLevel = J.getEntity(baseBean.getData(), UserLevel.class);
                // The speed-up text is built from the count the server returns, for example a
                // count of 3 shows the prefix, 3, then the suffix.
                if (tv_today_jiasu != null) {
                    tv_today_jiasu.setText("今日加速" + userLevel.getTodayUpdate() + "天");
                }

            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // No loading dialog is shown for this request, so the failure only shows a toast
                // and leaves userLevel as it was.
                T.show("查询用户等级信息失败");
            }
        });
    }
}
