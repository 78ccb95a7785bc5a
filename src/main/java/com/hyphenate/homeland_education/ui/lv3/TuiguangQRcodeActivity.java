/*
 * Presents the user's referral QR code and lets them share a registration link. initData builds
 * the link from the stored hx id passed through BinaryCenversionUtil.getThretySix, picks a QR
 * image path on the public OSS host from the stored user number, and loads it into iv_qrcode. If
 * that load fails, createQrCode asks the server for a new image and loads the url it returns. The
 * share handlers all send qrCodeUrl, contentText and shareImagePath through the one ShareUtils
 * created in initData, so they depend on initData having run. The title-bar button either closes
 * the screen or fetches user info and opens MyQrCodeActivity.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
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
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.ui.MyQrCodeActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.SquareImageView;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiguangQRcodeActivity extends BaseEHetuActivity {

    @Bind(R.id.iv_qrcode)
    SquareImageView iv_qrcode;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    /**
     * Replaced by the server's url once createQrCode succeeds, so it holds the last image path
     * requested.
     */
    String imagePath;
    /**
     * Set to an empty string in initData; no other line here assigns it, so every share passes
     * that value.
     */
    String shareImagePath;
    String contentText;
    ShareUtils shareUtils;
    /**
     * True when launched with the "isFromMyCenter" extra; the title button then just closes this
     * screen instead of opening the card screen.
     */
    boolean isFromMyCenter;
    String qrCodeUrl = "";
    String userNo = "";

    @OnClick(R.id.ll_wechat)
    void ll_wechat() {
        //分享链接
        shareUtils.shareWeChatLink("邀请您注册家园共育", qrCodeUrl,
                contentText, shareImagePath);
    }

    @OnClick(R.id.ll_qq)
    void ll_qq() {
        shareUtils.shareQQLink("邀请您注册家园共育", qrCodeUrl,
                contentText, shareImagePath);
    }

    @OnClick(R.id.ll_wechat_moment)
    void ll_wechat_moment() {
        shareUtils.shareWeChatMomentLink("邀请您注册家园共育", qrCodeUrl,
                contentText, shareImagePath);
    }

    @OnClick(R.id.ll_qzone)
    void ll_qzone() {
        shareUtils.shareQZoneLink("邀请您注册家园共育", qrCodeUrl, contentText, shareImagePath);
    }

    @OnClick(R.id.ll_xiaoxintong)
    void ll_xiaoxintong() {
        //选择一个好友发消息
        Intent intent = new Intent(this, ChooseXiaoXinTongFriendActivity.class);
        Bundle bundle = new Bundle();
        // The friend picker receives resource type 11 and the current user's hx id as the resource
        // name, not the link built in initData.
        bundle.putInt("resourceType", 11);
        bundle.putString("resourceName", ShapUser.getString("key_user_hx_id"));
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // Only the other entry path fetches user info; the progress shown there stays up until a
        // getUserInfo callback dismisses it.
        if (isFromMyCenter) {
            finish();
        } else {
            showIndeterminateProgress();
            getUserInfo();
        }
    }


    @Override
    protected void initData() {
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("我的名片");
        isFromMyCenter = getIntent().getBooleanExtra("isFromMyCenter", false);
        // The stored full name is placed before the fixed invitation text, so a name "Ann" gives
        // "Ann邀请您注册家园共育".
        contentText = String.format("%s邀请您注册家园共育", ShapUser.getString("key_user_fullname"));

        String hxId = ShapUser.getString("key_user_hx_id");
        userNo = ShapUser.getString(ShapUser.KEY_USER_NO);
        T.log("读取的userNo:" + userNo);

        shareUtils = new ShareUtils();

        // The stored hx id must parse as a long; the link carries getThretySix's result after a
        // "PZ" prefix as the lv3UserId query value.
        String thretySixStringHx = BinaryCenversionUtil.getThretySix(Long.parseLong(hxId));
        qrCodeUrl = Gloable.ehetuURL + "jygy_pc/register.html?lv3UserId=PZ" + thretySixStringHx;
        // Which substring the base URL contains decides the OSS folder, qrcode/alpha or
        // qrcode/release, with the file named PZ plus the user number, e.g. user number 1001 gives
        // qrcode/release/PZ1001.png.
        if (Gloable.ehetuURL.contains("192.168")) {//测试版
            imagePath = OssManager.PUBLIC_HOST + "qrcode/alpha/PZ" + userNo + ".png";
        } else if (Gloable.ehetuURL.contains("eschool.example")) {//正式版
            imagePath = OssManager.PUBLIC_HOST + "qrcode/release/PZ" + userNo + ".png";
        }
        shareImagePath = "";
        // The listener makes a missing stored image trigger creation: onLoadFailed calls
        // createQrCode, and returning false in both callbacks lets Glide go on with its normal
        // handling of the target.
        Glide.with(mContext).load(imagePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                T.log("onLoadFailed, e:" + e);
                createQrCode();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                T.log("onResourceReady");
                return false;
            }
        }).into(iv_qrcode);


    }

    /**
     * 生成二维码
     */
    private void createQrCode() {
        //生成二维码
        String[][] paramsCenter = new String[1][2];
        // The request's only query pair is type=1.
        paramsCenter[0] = new String[]{"type", "1"};
        BaseClient.get(this, Gloable.createQrCode, paramsCenter, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    // The response data must be a JSON object with a "url" string. If it is not,
                    // the view keeps its current image and the user is told the code was not made.
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    imagePath = jsonObject.getString("url");
                    Glide.with(mContext).load(imagePath).into(iv_qrcode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.show("生成二维码失败");
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // No progress indicator needs dismissing here, since initData shows none for this
                // request.
                T.show("生成二维码失败");
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Sends no query parameters; on success the parsed User travels to MyQrCodeActivity as a
        // serializable extra together with isFromTuiguang=true.
        BaseClient.get(this, Gloable.getUserInfo, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A response that arrives can still carry a failed result flag; then the server's
                // message is shown and no screen opens.
                if (baseBean.isSuccess()) {
                    User user = J.getEntity(baseBean.getData(), User.class);
                    Intent intent = new Intent(mContext, MyQrCodeActivity.class);
                    intent.putExtra("isFromTuiguang", true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", user);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取个人信息失败");
                dismissIndeterminateProgress();
            }
        });
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tuiguang_qrcode_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的推广码";
    }

}
