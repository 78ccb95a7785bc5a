/*
 * Shows a payment code and its QR image in a dialog, with buttons to share, copy, refresh and save
 * them. Callers chain setInfo before the dialog is first shown, because onCreate immediately calls
 * setImageCode, which reads info and resourceId. setImageCode loads a stored PNG with Glide; if
 * that load fails, createQrCode asks the server to generate one and loads the returned url.
 * Refresh goes through getCommand, which replaces info with a new code from the server and reruns
 * setImageCode. Save snapshots the whole dialog window through the decor view's drawing cache,
 * which onCreate enables.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.SquareGlideImageView;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single click handler for the share rows, the copy link and the refresh icon; close, confirm and
 * save use their own listeners.
 */
public class KechengCommandQrCodeDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    /**
     * Full display width in pixels, read once in the constructor from the activity's default
     * display.
     */
    int mScreenWidth;
    /**
     * Current payment code. It is set by setInfo and replaced by getCommand, and is used for the
     * title, the image path, sharing and the clipboard.
     */
    String info;
    Button bt_queding;
    SquareGlideImageView iv_square;
    ImageView iv_close;
    ImageView iv_save;
    ImageView iv_refresh;
    TextView tv_title, tv_copy;
    /**
     * Integer math: a 1080-pixel-wide screen gives 1080 / 10 * 2 = 216.
     */
    int dialogLeftMargin;
    LinearLayout ll_qzone, ll_wechat, ll_moment, ll_qq;
    ShareUtils shareUtils;
    /**
     * Stays 0 until setInfo is called. It goes into both the image file name and the server
     * requests.
     */
    int resourceId;
    /**
     * URL of the QR image last handed to Glide. setImageCode and createQrCode both write it.
     */
    String imagePath;
    Context context;
    String qrUrl;
    /**
     * The context must be an Activity: it is cast directly, and a non-Activity context throws
     * ClassCastException here.
     */
    public KechengCommandQrCodeDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        T.log("mScreenWidth:" + mScreenWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kecheng_command_qrcode_dialog_layout);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_square = (SquareGlideImageView) findViewById(R.id.iv_square);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_qzone = (LinearLayout) findViewById(R.id.ll_qzone);
        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
        ll_moment = (LinearLayout) findViewById(R.id.ll_moment);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        bt_queding = (Button) findViewById(R.id.bt_queding);
        // Underlines the copy label so it reads as a link.
        tv_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ll_qzone.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_moment.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        //实例化工具类
        shareUtils = new ShareUtils();

        bt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 允许获取View的缓存图片
        this.getWindow().getDecorView().setDrawingCacheEnabled(true);
        // Enables and builds the decor view cache so that saveMyBitmap can later read it with
        // getDrawingCache.
        this.getWindow().getDecorView().buildDrawingCache();

        // 设置dialog的对话框宽度
        getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the dialog to 90% of the width from T.getWidthPixel; for example, 1080 becomes 972
        // after truncation.
        lp.width = (int) (T.getWidthPixel(activity) * 0.9);
        getWindow().setAttributes(lp);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        
        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMyBitmap();
            }
        });
        // 生成二维码图片
        dialogLeftMargin = mScreenWidth / 10 * 2;
        // Runs on first creation only, so info and resourceId must already be set by setInfo.
        setImageCode();
    }

    /**
     * 设置口令和资源id
     *
     * @param info 口令
     * @param resourceId 资源id
     */
    public KechengCommandQrCodeDialog setInfo(String info,int resourceId) {
        // A null or empty code is ignored and the previous info is kept. resourceId is always
        // overwritten, and the dialog is returned so the call can be chained.
        if (!TextUtils.isEmpty(info)) {
            this.info = info;
        }
        this.resourceId = resourceId;
        return this;
    }

    /**
     * Writes the dialog as a quality-100 JPEG into the gallery path, named by the current time in
     * milliseconds. It reports failure with a toast and returns early.
     */
    public void saveMyBitmap() {
        if (!ImageTools.checkSDCardAvailable()) {
            T.show("SD卡不可用,保存失败");
            return;
        }
        String myBitPath = AppPathManager.getInstance().getMyGalleryPath() + System.currentTimeMillis() + ".jpg";
        File f = new File(myBitPath);
        try {
            // A failure here is ignored; if the file can't be created, opening the stream below
            // fails and reports it.
            f.createNewFile();
        } catch (IOException e) {

        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (Exception e) {
            e.printStackTrace();
            T.show("保存失败");
            return;
        }
        // compress returns false if encoding fails, and a failed flush or close also turns saved
        // to false, so any one of the three steps makes the save fail.
        boolean saved = this.getWindow().getDecorView().getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (!saved) {
            T.show("保存失败");
            return;
        }

        Toast.makeText(activity, "图片保存到了" + myBitPath, Toast.LENGTH_LONG).show();
        // Asks the media scanner to index the new file so gallery apps can list it.
        MediaScannerConnection.scanFile(activity, new String[]{myBitPath}, null, null);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_qzone://QQ空间
                shareUtils.shareQZone(qrUrl, info);
                break;
            case R.id.ll_wechat://微信
                shareUtils.shareWeChat(qrUrl, info);
                break;
            case R.id.ll_moment://朋友圈
                shareUtils.shareWeChatMoment(qrUrl, info);
                break;
            case R.id.ll_qq://QQ
                shareUtils.shareQQ(qrUrl, info);
                break;
            // Puts the current code on the system clipboard with the android.content
            // ClipboardManager.
            case R.id.tv_copy://复制口令
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(info);
                T.show("已复制");
                break;
            case R.id.iv_refresh://刷新获取
                getCommand();
                break;
        }
    }

    /**
     * Shows the code in the title, then picks the image path from the server base URL. A base
     * containing "192.168" takes the alpha folder, and the portal host takes the release folder.
     * For example, info "abc" with resourceId 12 gives ".../release/abc_12.png".
     */
    private void setImageCode() {
        tv_title.setText("口令支付码:\n" + info);
        if (Gloable.ehetuURL.contains("192.168")) {
            imagePath = "http://qrcode-storage.example/qrcode/alpha/" + info + "_" + resourceId + ".png";
        } else if (Gloable.ehetuURL.contains("edu-portal.example")) {
            imagePath = "http://qrcode-storage.example/qrcode/release/" + info + "_" + resourceId + ".png";
        }
        Glide.with(context).load(imagePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                T.log("onLoadFailed, e:" + e.toString());
                // On a load failure, asks the server to generate the image. Returning false leaves
                // Glide's own failure handling for the target in place.
                createQrCode();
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
     * Requests a new code for resourceId. On success, the message field of the response is taken
     * as the new code.
     */
    private void getCommand() {
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)}
        };
        BaseClient.get(context, Gloable.i_addFree, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(baseBean.isSuccess()){
                    String msg=baseBean.getMsg();
                    info=msg;
                    tv_title.setText("口令支付码:\n" + info);
                    // Reloads the image for the new code, falling back to server generation again
                    // if no stored file exists yet.
                    setImageCode();
                }else{
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("生成口令失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * Asks the server to build the QR for this code, with type 3 and keyFree set to info. It
     * expects the response data to be JSON holding a "url" string.
     */
    private void createQrCode() {
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},
                {"type",String.valueOf(3)},
                {"keyFree",info},
        };
        BaseClient.get(context, Gloable.createQrCode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    imagePath = jsonObject.getString("url");
                    // Loads without a listener, so a failure of this second load does not call
                    // createQrCode again.
                    Glide.with(context).load(imagePath).into(iv_square);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.show("生成二维码失败");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("生成二维码失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
