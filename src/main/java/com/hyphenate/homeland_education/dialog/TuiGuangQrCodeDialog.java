/*
 * Shows a promotion dialog at the bottom of the screen with the user's QR code. Its buttons copy
 * the registration link, share it to four targets, or save a picture of the dialog. onCreate
 * builds qrUrl from the stored user number and chat id, then calls getExpandAward, which fetches
 * the QR image base URL, stores the full path in imagePath and loads it with Glide. If that image
 * fails to load, createQrCode asks the server to generate one and loads the URL it returns. The
 * share handler needs imagePath from that first request, and saveMyBitmap needs the drawing cache
 * enabled in onCreate.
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
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.SquareImageView;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiGuangQrCodeDialog extends Dialog implements View.OnClickListener {

    ImageView iv_save;
    ImageView iv_close;
    Activity activity;
    SquareImageView iv_square;
    LinearLayout ll_qzone;
    LinearLayout ll_wechat;
    LinearLayout ll_moment;
    LinearLayout ll_qq;
    TextView tv_copy;
    TextView tv_cando;

    /**
     * Screen width in pixels, read once in the constructor; onCreate derives dialogLeftMargin from
     * it.
     */
    int mScreenWidth;
    int dialogLeftMargin;
    ShareUtils shareUtils;
    /**
     * Starts empty so onClick can tell that getExpandAward has not yet succeeded; afterwards it
     * holds qrcodeUrl plus "/" plus userNo plus ".png".
     */
    String imagePath = "";
    String userNo;
    /**
     * Registration link built in onCreate; tv_copy copies it to the clipboard and every share call
     * sends it as the link.
     */
    String qrUrl;

    /**
     * The context is cast to Activity, so passing any other kind of context throws
     * ClassCastException here; the activity is later used for the clipboard, toasts, Glide and the
     * network calls.
     */
    public TuiGuangQrCodeDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        activity = (Activity) context;
        this.context=context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        T.log("mScreenWidth:"+mScreenWidth);
    }
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuiguang_qrcode_dialog_layout);
        iv_save = findViewById(R.id.iv_save);
        iv_close = findViewById(R.id.iv_close);
        iv_square = findViewById(R.id.iv_square);
        ll_qzone = findViewById(R.id.ll_qzone);
        ll_wechat = findViewById(R.id.ll_wechat);
        ll_moment = findViewById(R.id.ll_moment);
        ll_qq = findViewById(R.id.ll_qq);
        tv_copy = findViewById(R.id.tv_copy);
        tv_cando = findViewById(R.id.tv_cando);

        tv_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        ll_qzone.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_moment.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager myClipboard;
                // Copies the whole qrUrl, which onCreate assigns before the dialog can receive any
                // tap.
                myClipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setText(qrUrl);
                T.show("已复制");
            }
        });

        // The decor view's drawing cache is enabled below because saveMyBitmap compresses
        // getDrawingCache() into the saved JPEG, so the saved picture is the dialog as drawn on
        // screen.
        shareUtils = new ShareUtils();
        //得到当前界面的视图
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        //允许当前窗口保存缓存信息，这样可以通过getDrawingCache()方法得到当前窗口的界面
        getWindow().getDecorView().buildDrawingCache();
        //将屏幕的显示位置设置为底部
        getWindow().setGravity(Gravity.BOTTOM);
        //得到dialog目前窗口的布局内容
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //利用WindowManager.LayoutParams类的width属性设置dialog的宽度
        layoutParams.width = (int) (T.getWidthPixel(activity) * 0.8);
        getWindow().setAttributes(layoutParams);

        //关闭按钮事件监听
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //保存按钮事件监听器
        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMyBitmap();
            }
        });

        // Integer arithmetic divides first: a 1080 px screen gives 1080/10*2 = 216, and a 1085 px
        // screen also gives 216.
        dialogLeftMargin=mScreenWidth/10*2;



        // Both ids come from stored preferences and are embedded as query parameters, e.g. userNo
        // 1001 yields ...register.jsp?userNo=1001&selfUserId= followed by the chat id.
        userNo = ShapUser.getString(ShapUser.KEY_USER_NO);
        String selfUserId = ShapUser.getString("key_user_hx_id");
        tv_cando.setText("扫描推广，或输入推广码："+userNo);
        qrUrl = Gloable.ehetuURL+"mem/register.jsp?userNo="+userNo+"&selfUserId="+selfUserId;
        T.log("qrUrl:"+qrUrl);

        // Started last so that iv_square and userNo are already set when the response arrives.
        getExpandAward();
    }


    /**
     * 将当前的视图保存到图片文件中
     */

    public void saveMyBitmap() {
        //判断sd卡是否存在
        if (!ImageTools.checkSDCardAvailable()) {
            T.show("SD卡不可用,保存失败");
            return;
        }


        //创建一个文件来保存图片数据
        String filePath = AppPathManager.getInstance().getMyGalleryPath() + System.currentTimeMillis() + ".jpg";
        // The name is the current time in milliseconds plus .jpg, appended directly to the gallery
        // path with no separator added. A failure in createNewFile is ignored here; opening the
        // stream below reports it.
        File file = new File(filePath);
        try {
            file.createNewFile();
        } catch (IOException e) {
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);

        } catch (Exception e) {
            e.printStackTrace();
            T.show("图片保存失败");
            return;
        }

        //将位图信息压缩到指定的文件中
        boolean saved = getWindow().getDecorView().getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, os);

        // Flush and close failures both clear saved, so the success toast and media scan run only
        // when compression and both stream steps succeeded.
        try {
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (!saved) {
            T.show("图片保存失败");
            return;
        }
        Toast.makeText(activity, "图片保存到了" + filePath, Toast.LENGTH_LONG).show();
        // Registering the file with the media scanner lets gallery apps list it right away.
        MediaScannerConnection.scanFile(activity, new String[]{filePath}, null, null);
    }

    /**
     * Handles the four share rows; copy, close and save have their own listeners.
     */
    @Override
    public void onClick(View v) {
        // A tap before getExpandAward has set imagePath shows a retry message and fires the
        // request again, so the user has to tap once more after it completes. imagePath stays the
        // composed URL even when Glide fell back to createQrCode's image.
        if (TextUtils.isEmpty(imagePath)) {
            T.show("未获取到图片地址,正在重试...");
            getExpandAward();
            return;
        }
        // All four targets get the same title, link, description and image; only the ShareUtils
        // method differs.
        switch (v.getId()) {
            case R.id.ll_qzone:
                shareUtils.shareQZoneLink("邀请您注册博知家园共育", qrUrl, "博知学习教练家园共育体系是一套帮助渴望优秀的家长认识并发现自身存在的价值和潜力，以实现各科目成绩优秀为目标的AI学习能力开发系统。", imagePath);
                break;
            case R.id.ll_wechat:
                shareUtils.shareWeChatLink("邀请您注册博知家园共育", qrUrl, "博知学习教练家园共育体系是一套帮助渴望优秀的家长认识并发现自身存在的价值和潜力，以实现各科目成绩优秀为目标的AI学习能力开发系统。", imagePath);
                break;
            case R.id.ll_moment:
                shareUtils.shareWeChatMomentLink("邀请您注册博知家园共育", qrUrl, "博知学习教练家园共育体系是一套帮助渴望优秀的家长认识并发现自身存在的价值和潜力，以实现各科目成绩优秀为目标的AI学习能力开发系统。", imagePath);
                break;
            case R.id.ll_qq:
                shareUtils.shareQQLink("邀请您注册博知家园共育", qrUrl, "博知学习教练家园共育体系是一套帮助渴望优秀的家长认识并发现自身存在的价值和潜力，以实现各科目成绩优秀为目标的AI学习能力开发系统。", imagePath);
                break;
        }

    }


    //1 获取推广二维码
    private void getExpandAward() {
        // Sends no parameters; on success the data field is a JSON string whose qrcodeUrl is
        // treated as a folder, e.g. a value ending in /qr with userNo 1001 gives /qr/1001.png.
        BaseClient.get(activity, Gloable.getExpandAward, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    imagePath =jsonObject.getString("qrcodeUrl");
                    imagePath=imagePath+"/"+userNo+".png";

                    // Returning false from both callbacks lets Glide finish its normal handling;
                    // onLoadFailed also starts server-side generation through createQrCode.
                    Glide.with(activity).load(imagePath).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            T.log("onLoadFailed, e:"+e.toString());
                            createQrCode();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            T.log("onResourceReady");
                            return false;
                        }
                    }).into(iv_square);

                    T.log("imagePath:" + imagePath);
                } catch (JSONException e) {
                    // A malformed body or a missing qrcodeUrl lands here before imagePath is
                    // assigned, so it keeps its previous value and share taps keep retrying.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取推广码失败");
            }
        });
    }

    //2 生成推广二维码
    private void createQrCode() {
        // Called only from the Glide failure callback. The image URL in lyrss_msg is loaded only
        // when res_type equals "success"; any other value is dropped silently, and imagePath is
        // not updated.
        BaseClient.get(activity, Gloable.createQrCode, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    String res_type=jsonObject.getString("res_type");

                    if (res_type.equals("success")){
                        String imageUrl =jsonObject.getString("lyrss_msg");
                        Glide.with(activity).load(imageUrl).into(iv_square);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("生成推广码失败");
            }
        });
    }
}
