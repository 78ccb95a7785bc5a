/*
 * Shows the QR code for a course resource and offers ways to share it. initData reads the resource
 * details from the launching Intent, builds the share link qrCodeUrl and the expected image
 * location imagePath, and loads that image with Glide. When the load fails, createQrCode asks the
 * server to generate an image and loads the returned url instead. The four social share handlers
 * pass resourceName, qrCodeUrl and shareImagePath to shareUtils but stop when state is 1, while
 * ll_xiaoxintong and tv_title_right open other screens with resourceId. Every handler relies on
 * initData having already set these fields and shareUtils.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.ui.lv3.CourseTitleJoinLv3Activity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.SquareImageView;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseQrcodeActivity extends BaseEHetuActivity {

    @Bind(R.id.iv_qrcode)
    SquareImageView iv_qrcode;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    public static final String QRCODE_TAG = "examplecompanyqrcodetag";

    String imagePath;
    int isShelf;
    int resourceId;
    String resourceName;
    double amount;
    /**
     * Read from the "state" extra; the value 1 blocks the four share handlers, and any other
     * value, including the default 0, allows sharing.
     */
    int state;
    String qrCodeUrl = "";
    String titleUrl;
    /**
     * Image handed to the share calls: pcImg when one was passed, otherwise the QR image path,
     * which createQrCode may replace later.
     */
    String shareImagePath;
    String  pcImg;
    ShareUtils shareUtils;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.kecheng_qrcode_activity;
    }

    @Override
    protected String setTitleText() {
        return "课程二维码";
    }

    @OnClick({R.id.ll_wechat})
    void ll_wechat() {
        // The same guard appears in each share handler: with state 1 the method returns after the
        // message and never reaches shareUtils.
        if (state == 1) {
            T.show("该直播课已结课，不能分享");
            return;
        }
        shareUtils.shareWeChatLink(resourceName, qrCodeUrl, "这里有一节很精彩的直播课，快来看看吧", shareImagePath);
    }

    @OnClick({R.id.ll_wechat_moment})
    void ll_wechat_moment() {
        if (state == 1) {
            T.show("该直播课已结课，不能分享");
            return;
        }
        shareUtils.shareWeChatMomentLink(resourceName, qrCodeUrl, "这里有一节很精彩的直播课，快来看看吧", shareImagePath);
    }

    @OnClick(R.id.ll_qzone)
    void ll_qzone() {
        if (state == 1) {
            T.show("该直播课已结课，不能分享");
            return;
        }
        shareUtils.shareQZoneLink(resourceName, qrCodeUrl, "这里有一节很精彩的直播课，快来看看吧", shareImagePath);
    }

    @OnClick(R.id.ll_qq)
    void ll_qq() {
        if (state == 1) {
            T.show("该直播课已结课，不能分享");
            return;
        }
        shareUtils.shareQQLink(resourceName, qrCodeUrl, "这里有一节很精彩的直播课，快来看看吧", shareImagePath);
    }

    @OnClick(R.id.ll_xiaoxintong)
    void ll_xiaoxintong() {
        Intent intent = new Intent(this, ChooseXiaoXinTongFriendActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("resourceId",resourceId);
        // Type 8 matches the shareType=8 in qrCodeUrl; here shareType is passed as the string "8"
        // while resourceType is an int.
        bundle.putInt("resourceType",8);
        bundle.putString("resourceName",resourceName);
        bundle.putString("shareType",8+"");
        bundle.putDouble("amount",amount);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        Intent intent = new Intent(this, CourseTitleJoinLv3Activity.class);
        intent.putExtra("resourceId", resourceId);
        // The current user id is stored as a string and converted here, so the stored value must
        // be numeric for parseInt to succeed.
        intent.putExtra("createUser", Integer.parseInt(ShapUser.getString("key_user_hx_id")));
        startActivity(intent);
    }

    @Override
    protected void initData() {
        tv_title_right.setText("预览");
        tv_title_right.setVisibility(View.VISIBLE);
        // Missing extras fall back to 0 for the ints and the amount, and to null for resourceName
        // and pcImg.
        resourceId = getIntent().getIntExtra("resourceId", 0);
        resourceName = getIntent().getStringExtra("resourceName");
        amount=getIntent().getDoubleExtra("amount",0);
        isShelf = getIntent().getIntExtra("isShelf", 0);
        state = getIntent().getIntExtra("state", 0);
        pcImg=getIntent().getStringExtra("pcImg");
        // The same converted code appears in tv_name, in lv3ResourceId of the link and, through
        // thretySix below, in the image file name, so for one resourceId all three show RZ
        // followed by the same string.
        String kechengcode = BinaryCenversionUtil.getThretySix(resourceId);
        tv_name.setText("RZ" + kechengcode);

        shareUtils = new ShareUtils();
        // The time parameter takes the current milliseconds, so each opening of the screen builds
        // a different link for the same resource.
        qrCodeUrl = Gloable.indirect + "?resourceId=" + resourceId + "&userId=" + ShapUser.getString("key_user_hx_id") + "&isShelf=" + isShelf + "&shareType=8&lv3ResourceId=RZ" + kechengcode + "&time=" + System.currentTimeMillis();

        String thretySix = BinaryCenversionUtil.getThretySix(resourceId);
        // The image folder, alpha or release, is chosen by which server substring Gloable.ehetuURL
        // contains.
        if (Gloable.ehetuURL.contains("192.168")) {
            imagePath = OssManager.PUBLIC_HOST + "qrcode/alpha/RZ" + thretySix + ".png";
        } else if (Gloable.ehetuURL.contains("release-server.example")) {
            imagePath = OssManager.PUBLIC_HOST + "qrcode/release/RZ" + thretySix + ".png";
        }
        // isEmpty covers both a missing and a blank pcImg, and in either case the QR image is
        // shared instead.
        if(TextUtils.isEmpty(pcImg)) {
            shareImagePath = imagePath;
        }else{
            shareImagePath=pcImg;
        }
        T.log("imagePath:" + imagePath);
        Glide.with(mContext).load(imagePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                T.log("onLoadFailed, e:" + e.toString());
                // No stored QR code image yet: ask the server to generate one
                createQrCode();
                // Returning false lets Glide still report the failure to the iv_qrcode target as
                // usual, after createQrCode has already been started.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                T.log("onResourceReady");
                // Returning false leaves Glide to set the drawable on iv_qrcode itself.
                return false;
            }
        }).into(iv_qrcode);
    }

    /**
     * Asks the server to create the QR code and shows the returned url. shareImagePath is also
     * refreshed to it unless a pcImg was passed in.
     */
    private void createQrCode() {
        // Only the resource id and the fixed type "2" are sent, and the reply's data must be a
        // JSON object with a "url" key.
        String params[][] = {{"resourceId", String.valueOf(resourceId)}, {"type", "2"}};
        BaseClient.get(this, Gloable.createQrCode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.getData());
                    imagePath = jsonObject.getString("url");
                    // The share image is refreshed only when no pcImg was given, which keeps the
                    // same priority as initData.
                    if (TextUtils.isEmpty(pcImg)) {
                        shareImagePath = imagePath;
                    }
                    Glide.with(mContext).load(imagePath).into(iv_qrcode);
                } catch (JSONException e) {
                    // A malformed reply is only printed, so imagePath and the displayed image stay
                    // as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // No retry is made, so the image view keeps whatever Glide left after the failed
                // load.
                T.show("生成二维码失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

}
