/*
 * Displays a live-room QR code near the bottom of the screen, titled with the room number. The
 * user can copy the room number, share the QR URL and room info to four social targets, or save a
 * screenshot of the dialog as a JPEG. Callers chain setInfo before show, because onCreate reads
 * info and qrUrl to load the image with Glide and set the title. onCreate also enables the decor
 * view's drawing cache. saveMyBitmap later compresses that cached bitmap to a timestamped file in
 * the app gallery folder and hands the file to the media scanner.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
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
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.SquareGlideImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FastLivingQrCodeDialog extends Dialog implements View.OnClickListener {
    int mScreenWidth;
    Activity activity;
    ImageView iv_save;
    TextView tv_title;
    TextView tv_copy;
    ImageView iv_close;
    SquareGlideImageView iv_square;
    LinearLayout ll_qzone;
    LinearLayout ll_wechat;
    LinearLayout ll_moment;
    LinearLayout ll_qq;
    /**
     * Room number text; it stays null until setInfo receives a non-empty value, and it is used for
     * the title, the copy action and every share.
     */
    String info;
    /**
     * Passed to Glide as the image source and to every share call; setInfo overwrites it even with
     * null.
     */
    String qrUrl;
    ShareUtils shareUtils;
    int dialogLeftMargin;

    public FastLivingQrCodeDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        mScreenWidth = metric.widthPixels; // 屏幕宽度（像素）
        T.log("mScreenWidth:" + mScreenWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_living_qrcode_dialog_layout);


        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_square = (SquareGlideImageView) findViewById(R.id.iv_square);
        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_qzone = (LinearLayout) findViewById(R.id.ll_qzone);
        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
        ll_moment = (LinearLayout) findViewById(R.id.ll_moment);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        // setFlags replaces all of the paint's flags with the underline flag alone, so the copy
        // text draws underlined.
        tv_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        ll_qzone.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_moment.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        tv_copy.setOnClickListener(this);

        shareUtils = new ShareUtils();

        //截图用
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        getWindow().getDecorView().buildDrawingCache();

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 80% of T.getWidthPixel(activity) rather than the mScreenWidth measured in the
        // constructor.
        lp.width = (int) (T.getWidthPixel(activity) * 0.8);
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

        // Integer division happens first: 1080 gives 108 × 2 = 216, and 1085 also gives 216.
        dialogLeftMargin = (mScreenWidth / 10) * 2;
        T.log("dialog oncreate:");


        RequestOptions options = new RequestOptions();
        // The placeholder shows until the image at qrUrl has loaded.
        options.placeholder(R.drawable.placeholder_150);
        Glide.with(activity).load(qrUrl).apply(options).into(iv_square);

        tv_title.setText("房间号码:" + info);
    }

    public FastLivingQrCodeDialog setInfo(String info, String url) {
        // An empty or null info keeps the previous value, while url always replaces qrUrl.
        // Returning this lets the call be chained onto the constructor.
        if (!TextUtils.isEmpty(info)) {
            this.info = info;
        }

        qrUrl = url;
        return this;
    }

    public void saveMyBitmap() {
        // Saving stops early with a message when ImageTools reports that the SD card is not
        // available.
        if (!ImageTools.checkSDCardAvailable()) {
            T.show("SD卡不可用,保存失败");
            return;
        }
        // No separator is added between the gallery path and the name, which is the current
        // millisecond count followed by .jpg.
        String path = AppPathManager.getInstance().getMyGalleryPath() + System.currentTimeMillis() + ".jpg";
        File f = new File(path);
        try {
            // FileOutputStream also creates the file when it is missing, so an error at this step
            // is left for the next step to surface.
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
        // Compresses the window's cached image at JPEG quality 100; a failure in the flush or
        // close below also turns saved to false.
        boolean saved = getWindow().getDecorView().getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, fOut);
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
        // Only a successful compress, flush and close reaches the toast with the path and the
        // media scan that makes the image visible to gallery apps.
        if (!saved) {
            T.show("保存失败");
            return;
        }
        Toast.makeText(activity, "图片保存到了" + path, Toast.LENGTH_LONG).show();
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
    }


    @Override
    public void onClick(View view) {
        // Handles the copy view and the four share targets registered in onCreate; close and save
        // have their own listeners. Every share passes the same qrUrl and info pair.
        switch (view.getId()) {
            case R.id.tv_copy:
                // This is android.content's ClipboardManager, whose setText places info on the
                // clipboard as plain text.
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(info);
                T.show("已复制");
                break;
            case R.id.ll_qzone:
                shareUtils.shareQZone(qrUrl, info);
                break;
            case R.id.ll_wechat:
                shareUtils.shareWeChat(qrUrl, info);
                break;
            case R.id.ll_moment:
                shareUtils.shareWeChatMoment(qrUrl, info);
                break;
            case R.id.ll_qq:
                shareUtils.shareQQ(qrUrl, info);
                break;
        }
    }
}
