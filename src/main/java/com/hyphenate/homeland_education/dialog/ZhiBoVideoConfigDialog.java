/*
 * Shows a dialog of four image buttons and a cancel label, sized to half the width that
 * T.getWidthPixel reports for the owning activity. Tapping an image calls the matching callback on
 * the registered OnClickListener and then closes the dialog, while cancel only closes it.
 * setOnClickListener must be called before the user taps an image. setVideoOpen and setVoiceOpen
 * swap the icons of the third and fourth images, so they need the views that onCreate looks up.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

public class ZhiBoVideoConfigDialog extends Dialog{

    ImageView iv_01;
    ImageView iv_02;
    ImageView iv_03;
    ImageView iv_04;

    TextView tv_cancel;

    ZhiBoVideoConfigDialog.OnClickListener listener;

    Activity activity;
    int mScreenWidth;
    public ZhiBoVideoConfigDialog(Context context) {
        super(context,R.style.UpdateDialogTheme);
        // The cast means the context passed in must be an Activity, or the constructor throws
        // ClassCastException.
        this.activity = (Activity)context;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhibo_video_config_dialog_layout);

        iv_01 = (ImageView) findViewById(R.id.iv_01);
        iv_02 = (ImageView) findViewById(R.id.iv_02);
        iv_03 = (ImageView) findViewById(R.id.iv_03);
        iv_04 = (ImageView) findViewById(R.id.iv_04);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        getWindow();
        WindowManager.LayoutParams as = getWindow().getAttributes();
        // Only the width is changed and the height keeps its layout value; for example, if
        // T.getWidthPixel returns 1080, the dialog is (int)(1080 * 0.5) = 540 pixels wide.
        as.width = (int) (T.getWidthPixel(activity) *0.5);
        getWindow().setAttributes(as);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the listener still sees the dialog as
                // showing while it acts.
                listener.onClick01();
                dismiss();
            }
        });

        iv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick02();
                dismiss();
            }
        });


        iv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick03();
                dismiss();
            }
        });

        iv_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick04();
                dismiss();
            }
        });
    }

    /**
     * 设置listener
     * @param listener
     */
    public void setOnClickListener(ZhiBoVideoConfigDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件回调,每个点击用户可以进行相应编辑
     */
    public interface OnClickListener{
        /**
         * Each callback matches the image with the same number, from iv_01 to iv_04.
         */
        public void onClick01();
        public void onClick02();
        public void onClick03();
        public void onClick04();
    }

    /**
     * 设置视频是否开启
     */
    public void setVideoOpen(boolean isOpen){
        // Only iv_03 changes, and nothing here calls the listener; iv_03 is null until onCreate
        // has run, so call this after the dialog is shown.
        if(isOpen){
            iv_03.setImageResource(R.drawable.landscape_video_open);
        }else{
            iv_03.setImageResource(R.drawable.lanscape_video_close);
        }
    }

    /**
     * 设置声音是否开启
     */
    public void setVoiceOpen(boolean isOpen){
        // This matches setVideoOpen but acts on iv_04, with the same need for onCreate to have run
        // first.
        if(isOpen){
            iv_04.setImageResource(R.drawable.landscape_voice_open);
        }else{
            iv_04.setImageResource(R.drawable.landscape_voice_close);
        }
    }
}
