/*
 * Shows a QR code that is generated on the device from comma-separated content, with a title, a
 * close button and a save button. setInfo splits the content into datas, and setTitle stores the
 * heading; onCreate reads both, so both must be set before the dialog is first shown. The encoded
 * text is "2," followed by the first two parts, so the content needs at least two comma-separated
 * parts. Save snapshots the whole dialog window as a JPEG, like the other QR dialog.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.T;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QrCodeDialog extends Dialog {

    /**
     * Parts of info split on commas. This stays null until setInfo receives a non-empty string.
     */
    String[] datas;
    Bitmap qrcode;
    String info;
    Activity activity;
    int mScreenWidth;
    ImageView iv_save;
    ImageView iv_close;
    ImageView iv_square;
    TextView tv_title;
    int dialogLeftMargin;
    /**
     * Starts empty, so a dialog shown without setTitle has a blank heading.
     */
    String title = "";

    public QrCodeDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        // The context must be an Activity, because the cast throws for any other context.
        this.activity = (Activity) context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        T.log("mScreenWidth:" + mScreenWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_dialog_layout);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_square = (ImageView) findViewById(R.id.iv_square);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // 允许获取View的缓存图片
        this.getWindow().getDecorView().setDrawingCacheEnabled(true);
        // Builds the decor view cache that saveMyBitmap reads when saving.
        this.getWindow().getDecorView().buildDrawingCache();

        // 设置dialog的对话框宽度
        getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the dialog to 80% of the width; for example, 1080 pixels gives 864.
        lp.width=(int) (T.getWidthPixel(activity) * 0.8);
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
        T.log("dialog oncreate:");
        // Makes a square image whose side is the screen width minus the margin minus 96dp. On a
        // 1080-pixel screen where 96dp is 288px, that is 1080 - 216 - 288 = 576 pixels. Content
        // "a,b,c" encodes "2,a,b".
        Bitmap bitmap = CodeUtils.createImage("2" + "," + datas[0] + "," + datas[1],
                mScreenWidth - dialogLeftMargin - DensityUtil.dip2px(96), mScreenWidth - dialogLeftMargin - DensityUtil.dip2px(96), null);
        iv_square.setImageBitmap(bitmap);
        tv_title.setText(title);
    }

    /**
     * 设置二维码内容，以逗号分隔
     *
     * @param info 二维码内容
     */
    public void setInfo(String info) {
        // Empty input is ignored and the earlier datas is kept. With fewer than two parts,
        // datas[1] in onCreate throws ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(info)) {
            this.info = info;
            this.datas = info.split(",");
        }
    }

    /**
     * 主标题
     */
    public void setTitle(String title) {
        // This only stores the value, and onCreate copies it to tv_title, so calls made after the
        // first show don't change the visible heading.
        this.title = title;
    }

    /**
     * Saves a quality-100 JPEG snapshot of the dialog window into the gallery folder, named by the
     * current milliseconds, then triggers a media scan. Any failure shows a toast instead.
     */
    public void saveMyBitmap() {
        if (!ImageTools.checkSDCardAvailable()) {
            T.show("SD卡不可用,保存失败");
            return;
        }
        String myBitPath = AppPathManager.getInstance().getMyGalleryPath() + System.currentTimeMillis() + ".jpg";
        File f = new File(myBitPath);
        try {
            // Errors are swallowed here; a file that can't be created makes the stream creation
            // below fail and report it.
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
        // A false result from compress, or an exception from flush or close, marks the save as
        // failed.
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
        MediaScannerConnection.scanFile(activity, new String[]{myBitPath}, null, null);

    }

}
