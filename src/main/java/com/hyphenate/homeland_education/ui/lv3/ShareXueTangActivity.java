/*
 * Shares the current user's page. initData builds the share link from the stored user id and
 * chooses a share image. It then loads a QR code picture into iv_square. The QR image path is
 * built from the user id in base 36 and a folder picked by the configured base URL. If Glide fails
 * to load it, createQrCode asks the server for one and loads the returned url instead. Every share
 * row but one passes the same resourceName, qrCodeUrl, text and shareImagePath to a ShareUtils
 * method. The in-app option opens a friend picker with shareType 10 and the user id.
 */
package com.hyphenate.homeland_education.ui.lv3;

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
import com.hyphenate.homeland_education.bean.Zone;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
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

public class ShareXueTangActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    @OnClick({R.id.tv_title_right})
    void tv_title_right(){
        Intent intent = new Intent(this,XueTangOtherTeacherActivity.class);
        intent.putExtra("userId",Integer.parseInt(ShapUser.getString("key_user_hx_id")));
        startActivity(intent);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.share_xuetang_activity_lv3;
    }

    @Override
    protected String setTitleText(){
        return "分享学堂";
    }

    @Bind(R.id.iv_square)
    SquareImageView iv_square;

    ShareUtils shareUtils;
    /**
     * First the computed storage path of the QR image. After a failed load, createQrCode replaces
     * it with the url returned by the server.
     */
    String imagePath;
    String text ;
    /**
     * Link passed to each ShareUtils call. initData replaces this initial value.
     */
    String qrCodeUrl = "";
    String resourceName ;
    String pcImg ;
    String userId ;
    Zone zone;
    /**
     * Image attached to shares. This is the zone's T1 when it is present, otherwise the user's
     * stored head image.
     */
    String shareImagePath;



    @OnClick(R.id.ll_wechat)
    void ll_wechat(){
        shareUtils.shareWeChatLink(resourceName,qrCodeUrl,text,shareImagePath);
    }

    //分享到微信朋友圈
    @OnClick(R.id.ll_wechat_moment)
    void ll_wechat_moment(){
        shareUtils.shareWeChatMomentLink(resourceName,qrCodeUrl,text,shareImagePath);
    }

    //分享到QQ空间
    @OnClick(R.id.ll_qzone)
    void ll_qzone(){
        shareUtils.shareQZoneLink(resourceName,qrCodeUrl,text,shareImagePath);
    }

    //分享到QQ联系人
    @OnClick(R.id.ll_qq)
    void ll_qq(){
        shareUtils.shareQQLink(resourceName,qrCodeUrl,text,shareImagePath);
    }

    //分享到小信通
    @OnClick(R.id.ll_xiaoxintong)
    void ll_xiaoxintong(){
        Intent intent = new Intent(this,ChooseXiaoXinTongFriendActivity.class);
        Bundle bundle = new Bundle();
        // "10" is the same shareType appended to qrCodeUrl in initData, so both sharing routes
        // carry the same type.
        bundle.putString("shareType","10");
        bundle.putString("resourceName",resourceName);
        bundle.putString("titleUrl",userId); //分享的老师id
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        userId = ShapUser.getString("key_user_hx_id");
        // The base-36 form of the numeric user id becomes part of the QR image file name built
        // below.
        String thretySix = BinaryCenversionUtil.getThretySix(Long.parseLong(userId));//转为36进制
        // If the bundle has no zone entry, getSerializable yields null and the head-image fallback
        // below is taken.
        zone = (Zone) getIntent().getExtras().getSerializable("zone");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("预览");
        text = "我的学堂里有很多精彩的内容,快来看看吧";
        resourceName = ShapUser.getString(ShapUser.KEY_LAOSHI_ZONE_T2);
        // For a userId of 123 this yields Gloable.indirect + "?userId=123&shareType=10", with the
        // int 10 appended as text.
        qrCodeUrl = Gloable.indirect+"?userId="+userId+"&shareType="+10;
        // The head image is used both when no zone was passed and when its T1 is empty.
        // shareImagePath always comes from one of these two sources.
        if(zone==null){
            shareImagePath = ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG);
        }else {
            if(TextUtils.isEmpty(zone.getT1())){
                shareImagePath = ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG);
            }else {
                shareImagePath = zone.getT1();
            }
        }


        shareUtils = new ShareUtils();
        // The folder under OssManager.PUBLIC_HOST depends on which substring the base URL
        // contains, alpha for one and release for the other. The file name is SZ plus the base-36
        // id plus .png.
        if (Gloable.ehetuURL.contains("192.168")) {
            imagePath = OssManager.PUBLIC_HOST + "qrcode/alpha/SZ" + thretySix+".png";
        } else if (Gloable.ehetuURL.contains("release.example")) {
            imagePath = OssManager.PUBLIC_HOST + "qrcode/release/SZ" + thretySix+".png";
        }

        T.log("imagePath:"+imagePath);
        Glide.with(mContext).load(imagePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                T.log("onLoadFailed, e:" + e.toString());
                // A failed load of the computed path asks the server to create the code. Returning
                // false still lets Glide finish its own failure handling on the target.
                createQrCode();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false leaves Glide to put the drawable into iv_square itself.
                T.log("onResourceReady");
                return false;
            }
        }).into(iv_square);//展示二维码

    }

    /**
     * Runs only after the computed QR image fails to load. The returned url is loaded without a
     * listener, so a second failure does not call this method again.
     */
    private void createQrCode() {
        String[][] params = {{"type","4"}};
        BaseClient.get(this, Gloable.createQrCode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    // The response data must be a JSON object with a "url" field. On a parse error
                    // the image view is left as it was and the user is told the code was not made.
                    imagePath = jsonObject.getString("url");
                    Glide.with(mContext)
                            .load(imagePath)
                            .into(iv_square);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.show("生成二维码失败");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // iv_square stays as Glide left it after the first failed load, and only the
                // message is shown.
                T.show("生成二维码失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
