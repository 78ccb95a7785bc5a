/*
 * Shows the signed-in user's QR code and short code, and shares an invite link through several
 * channels. init reads the user's name, id and number from ShapUser; type 0 then builds a friend
 * link with prefix FP and shareType 12, and any other type builds a referrer link with prefix PZ
 * and shareType 11. It first tries to load a prebuilt QR image; if that load fails, createQrCode
 * asks the server to make one and loads the returned URL. The share handlers use qrUrl,
 * contentText and shareType set by init, so they rely on init having run in onCreateView.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MyQrAndTuiGuangFragment extends Fragment {

    @Bind(R.id.iv_square)
    ImageView iv_square;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_tips)
    TextView tv_tips;

    /**
     * 0 selects the friend-link mode; any other value selects the referrer mode.
     */
    int type;

    /**
     * Fixed thumbnail passed to all four link-share methods.
     */
    String shareImagePath = OssManager.PUBLIC_HOST + "app/logo_white_bg.jpg";
    /**
     * Invite link built in init and shared by the four link handlers.
     */
    String qrUrl;
    String contentText;
    String userNo = "";
    String imagePath = "";
    ShareUtils shareUtils;
    /**
     * "12" or "11", chosen in init and passed on to the friend picker screen.
     */
    String shareType = "";
    /**
     * Empty for type 0 and "1" otherwise; sent as the "type" parameter when asking the server to
     * generate a QR code.
     */
    String createQrCodeType = "";
    /**
     * Needed only by ll_xiaoxintong; saved as Serializable so it survives recreation.
     */
    User user;

    public MyQrAndTuiGuangFragment() {
    }

    public MyQrAndTuiGuangFragment(int type, User user) {
        this.type = type;
        this.user = user;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Passing the current type as the default keeps it when the key is missing.
            type = savedInstanceState.getInt("type", type);
            // getSerializable returns null when nothing was saved, which ll_xiaoxintong checks
            // for.
            user = (User) savedInstanceState.getSerializable("user");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putSerializable("user", user);
    }

    @OnClick(R.id.ll_wechat)
    void ll_wechat() {
        // All four link shares send the same title, link, description text and thumbnail; only the
        // channel method differs.
        shareUtils.shareWeChatLink("邀请您注册晨光家园共育", qrUrl, contentText, shareImagePath);
    }

    @OnClick(R.id.ll_wechat_moment)
    void ll_wechat_moment() {
        shareUtils.shareWeChatMomentLink("邀请您注册晨光家园共育", qrUrl, contentText, shareImagePath);
    }

    @OnClick(R.id.ll_qq)
    void ll_qq() {
        shareUtils.shareQQLink("邀请您注册晨光家园共育", qrUrl, contentText, shareImagePath);
    }

    @OnClick(R.id.ll_qzone)
    void ll_qzone() {
        shareUtils.shareQZoneLink("邀请您注册晨光家园共育", qrUrl, contentText, shareImagePath);
    }

    @OnClick(R.id.ll_xiaoxintong)
    void ll_xiaoxintong() {

        // Without the user there is no name or id to send, so it shows a toast and closes the
        // hosting activity instead of opening the picker.
        if (user == null) {
            T.show("未获取到个人信息,请下拉刷新重试");
            getActivity().finish();
            return;
        }
        Intent intent = new Intent(getActivity(), ChooseXiaoXinTongFriendActivity.class);
        Bundle bundle = new Bundle();
        // Sends the share type, the user's full name as resourceName and the user id as titleUrl
        // to the friend picker.
        bundle.putString("shareType", shareType);
        bundle.putString("resourceName", user.getFullName());
        bundle.putString("titleUrl", user.getUserId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.myqr_tuiguang_fragment, container, false);
        // Views must be bound before init writes to tv_code and tv_tips and loads into iv_square.
        ButterKnife.bind(this, rootView);

        init();

        return rootView;
    }

    private void init() {

        shareUtils = new ShareUtils();

        // Description text for every share: the user's stored full name followed by the invitation
        // wording.
        contentText = ShapUser.getString("key_user_fullname") + "邀请您注册家园共育";

        // Must hold a decimal number, because Long.parseLong below throws NumberFormatException
        // otherwise.
        String userId = ShapUser.getString("key_user_hx_id");
        userNo = ShapUser.getString(ShapUser.KEY_USER_NO);

        T.log("读取的userNo:" + userNo);

        if (type == 0) {
            createQrCodeType = "";
            shareType = "12";
            // getThretySix turns the numeric id into the short code used in both the link and the
            // label.
            String sharedUserIdStr = BinaryCenversionUtil.getThretySix(Long.parseLong(userId));
            // The friend link adds selfUserId, for example
            // shareType=12&lv3UserId=FP<code>&selfUserId=<userId>; the referrer link has no
            // selfUserId.
            qrUrl = Gloable.indirect + "?shareType=" + shareType + "&lv3UserId=FP" + sharedUserIdStr + "&selfUserId=" + userId;
            // The folder, alpha or release, depends on which host substring ehetuURL contains; the
            // file name is the prefix plus userNo. If neither matches, imagePath stays empty.
            if (Gloable.ehetuURL.contains("192.168")) {
                imagePath = OssManager.PUBLIC_HOST + "qrcode/alpha/FP" + userNo + ".png";
            } else if (Gloable.ehetuURL.contains("school-platform.example")) {
                imagePath = OssManager.PUBLIC_HOST + "qrcode/release/FP" + userNo + ".png";
            }
            // Shows the same prefixed short code that goes into the link.
            tv_code.setText("FP" + sharedUserIdStr);
            tv_tips.setText("扫码可添加好友");
        } else {
            // Referrer mode: sets "1" as the QR type for the server and "11" as the share type.
            createQrCodeType = "1";
            shareType = "11";
            String sharedUserIdStr = BinaryCenversionUtil.getThretySix(Long.parseLong(userId));
            qrUrl = Gloable.indirect + "?shareType=" + shareType + "&lv3UserId=PZ" + sharedUserIdStr;
            if (Gloable.ehetuURL.contains("192.168")) {
                imagePath = OssManager.PUBLIC_HOST + "qrcode/alpha/PZ" + userNo + ".png";
            } else if (Gloable.ehetuURL.contains("school-platform.example")) {
                imagePath = OssManager.PUBLIC_HOST + "qrcode/release/PZ" + userNo + ".png";
            }
            tv_code.setText("PZ" + sharedUserIdStr);
            tv_tips.setText("扫码可添加推荐人");
        }
        T.log("imagePath:" + imagePath);

        // Loads the prebuilt image first; the server is asked to generate one only when this load
        // fails.
        Glide.with(getActivity()).load(imagePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                T.log("onLoadFailed, e:" + e.toString());
                createQrCode();
                // Returning false lets Glide go on with its own failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                T.log("onResourceReady");
                return false;
            }
        }).into(iv_square);
    }

    /**
     * Asks the server to generate this user's QR code in the current mode and shows the URL it
     * returns.
     */
    private void createQrCode() {

        String[][] data = {
                {"type", createQrCodeType},};
        // 请求生成二维码
        BaseClient.get(getActivity(), Gloable.createQrCode, data, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean response) {

                // The response can arrive after the fragment has left its activity; Glide.with
                // needs a non-null activity, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                try {

                    // Expects the data to be a JSON object with a "url" field; if it is missing,
                    // the JSONException path shows the failure toast.
                    JSONObject obj = new JSONObject(response.getData());
                    // Replaces imagePath with the generated image URL.
                    imagePath = obj.getString("url");
                    Glide.with(getActivity()).load(imagePath).into(iv_square);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.show("生成二维码失败");
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                // The image view keeps whatever it showed after the failed first load.
                T.show("生成二维码失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }

}
