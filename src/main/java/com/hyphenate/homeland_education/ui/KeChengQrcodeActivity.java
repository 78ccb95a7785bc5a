/*
 * A course share screen that shows the course name and a QR code for its share link. initData
 * reads resourceId (default 0) and resourceName, shows the name and a progress indicator, then
 * calls shareResource. That method requests a share code from the server for the resource; a
 * successful reply builds the link and renders it as a 188 dp QR bitmap. Every reply, success or
 * failure, dismisses the progress indicator.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.activity.CodeUtils;

//课程二维码分享页面
public class KeChengQrcodeActivity extends BaseEHetuActivity {


    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.tv_name)
    TextView tv_name;
    int resourceId;
    /**
     * Stays null until a successful reply arrives.
     */
    String titleUrl;
    String resourceName;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.kecheng_qrcode_activity;
    }

    @Override
    protected String setTitleText() {
        return "课程二维码";
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getIntExtra("resourceId", 0);
        resourceName = getIntent().getStringExtra("resourceName");
        tv_name.setText(resourceName);
        showIndeterminateProgress();
        shareResource();
    }


    public static final String QRCODE_TAG = "exampleorgspace";

    /**
     * 生成二维码
     *
     */
    private void shareResource() {
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)}
        };
        BaseClient.get(mContext, Gloable.shareResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    String resourceChcode = bean.getMsg();
                    // The key joins the id and the returned code with an underscore; for example,
                    // resourceId 12 and message "ab" give "?key=12_ab" after Gloable.ehetuURL.
                    titleUrl = Gloable.ehetuURL + "/share_redirect.html?key="+ resourceId+"_"+ resourceChcode;
                    // The 188 dp side is converted to pixels for both width and height; null
                    // passes no logo bitmap.
                    Bitmap bitmap = CodeUtils.createImage(titleUrl, DensityUtil.dip2px(188),
                            DensityUtil.dip2px(188), null);
                    iv_qrcode.setImageBitmap(bitmap);
                } else {
                    // When the bean reports failure, its message is shown instead of a code.
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("生成分享链接失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });

    }
}
