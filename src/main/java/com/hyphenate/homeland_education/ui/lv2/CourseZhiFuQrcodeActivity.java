/*
 * Shows a course payment code as a QR image and lets the user share it. initData reads the code,
 * resource and amount from the intent and builds the link that the shares carry. It also picks a
 * stored QR image path by matching the server address the app uses. Glide loads that image; if the
 * load fails, createQrCode asks the server to generate a code and loads the URL it returns. The
 * share handlers read fields filled in initData, so they rely on it having run first.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.SquareImageView;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseZhiFuQrcodeActivity extends BaseEHetuActivity {
    @Bind(R.id.iv_qrcode) SquareImageView iv_qrcode;
    @Bind(R.id.tv_name) TextView tv_name;
    /**
     * resourceId and freeId come from intent extras and are 0 when the extra is absent.
     */
    int resourceId, freeId;
    /**
     * freeKeyTitle becomes "支付码:" + freeKey and serves as the share title. pcImg, when non-empty,
     * replaces the QR image as the share thumbnail.
     */
    String freeKey, freeKeyTitle = "", qrCodeUrl = "", pcImg;
    String imagePath;
    double amount;
    ShareUtils shareUtils;
    String shareImagePath;

    /**
     * The four link shares send the same title, link, description and thumbnail; only the
     * ShareUtils method differs.
     */
    @OnClick(R.id.ll_wechat) void ll_wechat(){
        shareUtils.shareWeChatLink(freeKeyTitle, qrCodeUrl, "使用支付码，免费观看直播课", shareImagePath);
    }

    @OnClick(R.id.ll_qq) void ll_qq(){
        shareUtils.shareQQLink(freeKeyTitle, qrCodeUrl, "使用支付码，免费观看直播课", shareImagePath);
    }

    @OnClick(R.id.ll_wechat_moment) void ll_wechat_moment(){
        shareUtils.shareWeChatMomentLink(freeKeyTitle, qrCodeUrl, "使用支付码，免费观看直播课", shareImagePath);
    }

    @OnClick(R.id.ll_qzone) void ll_qzone(){
        shareUtils.shareQZoneLink(freeKeyTitle, qrCodeUrl, "使用支付码，免费观看直播课", shareImagePath);
    }

    /**
     * Hands the payment code to the friend picker instead of an outside share. shareType "9"
     * matches the shareType=9 in qrCodeUrl, and resourceType 8 is passed on unchanged.
     */
    @OnClick(R.id.ll_xiaoxintong) void ll_xiaoxintong(){
        Intent intent = new Intent(this, ChooseXiaoXinTongFriendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("resourceId", resourceId);
        bundle.putInt("resourceType", 8);
        bundle.putString("resourceName", freeKeyTitle);
        bundle.putDouble("amount", amount);
        bundle.putString("freeKey", freeKey);
        bundle.putString("shareType", "9");    //分享类型
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.kecheng_zhifu_qrcode_activity;
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getIntExtra("resourceId", 0);
        freeKey = getIntent().getStringExtra("freeKey");
        freeId = getIntent().getIntExtra("freeId", 0);
        amount = getIntent().getDoubleExtra("amount", 0);
        pcImg = getIntent().getStringExtra("pcImg");
        freeKeyTitle = "支付码:" + freeKey;
        tv_name.setText(freeKey);
        String supperRequestId = BinaryCenversionUtil.getThretySix(resourceId);    //36进制： resourceId
        shareUtils = new ShareUtils();
        // Example: freeId 5 gives Gloable.indirect + "?freeId=5&shareType=9&lv3ResourceId=RZ",
        // followed by the converted resourceId.
        qrCodeUrl = Gloable.indirect + "?freeId=" + freeId + "&shareType=9&lv3ResourceId=RZ" + supperRequestId;

        // Stored images are named <freeKey>_<resourceId>.png, for example freeKey "AB12" with
        // resourceId 40 gives "qrcode/release/AB12_40.png" under PUBLIC_HOST when the host
        // contains "school.example". A host containing "192.168" uses the alpha folder instead.
        // Any other host leaves imagePath unset by this block.
        if(Gloable.ehetuURL.contains("192.168"))
        {
            imagePath = OssManager.PUBLIC_HOST + "qrcode/alpha/" + freeKey + "_" + resourceId + ".png";
        }else if(Gloable.ehetuURL.contains("school.example"))
        {
            imagePath = OssManager.PUBLIC_HOST + "qrcode/release/" + freeKey + "_" + resourceId + ".png";
        }
        T.log("imagePath:" + imagePath);

        // The share thumbnail is the course picture when one was passed, otherwise the QR image
        // path.
        if(TextUtils.isEmpty(pcImg))
            shareImagePath = imagePath;
        else
            shareImagePath = pcImg;

        Glide.with(mContext)
                .load(imagePath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        T.log("onLoadFailed, e:" + e.toString());
                        createQrCode();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        T.log("onResourceReady");
                        return false;
                    }
                })
                .into(iv_qrcode);
    }

    /**
     * Sends resourceId, type "3" and keyFree. On success, the "url" in the JSON data becomes
     * imagePath and is loaded into iv_qrcode. shareImagePath is not recomputed here, so shares
     * keep the thumbnail chosen in initData.
     */
    private void createQrCode() {
        String[][] reqParams = {
                {"resourceId", String.valueOf(resourceId)},
                {"type", "3"},
                {"keyFree", freeKey}
        };
        BaseClient.get(this, Gloable.createQrCode, reqParams, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean base) {
                try {
                    JSONObject jsonObject = new JSONObject(base.getData());
                    imagePath = jsonObject.getString("url");
                    Glide.with(mContext).load(imagePath).into(iv_qrcode);
                } catch (JSONException e) {
                    // If data is not JSON or has no "url", the image stays empty and the user is
                    // told that creating the code failed.
                    e.printStackTrace();
                    T.show("生成二维码失败");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A request failure shows the same message as a bad response body, and the image
                // is left as it was.
                T.show("生成二维码失败");
            }

            // Cached responses are ignored; only a live response updates the image.
            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "课程支付码";
    }
}
