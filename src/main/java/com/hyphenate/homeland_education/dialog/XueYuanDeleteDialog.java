/*
 * Shows a confirmation dialog with a student name view, a head image and an OK button, plus a
 * close icon that dismisses it. The constructor casts the context to Activity and records the
 * screen width. onCreate inflates the layout, finds the views, enables the decor view's drawing
 * cache and sizes the window.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

public class XueYuanDeleteDialog extends Dialog {

    /**
     * These fields are package-private, so code in the same package can reach the views once
     * onCreate has assigned them.
     */
    ImageView iv_close;
    Button bt_ok;
    Activity activity;
    TextView tv_studentname;
    ImageView iv_student_headimage;

    int mScreenWidth;
    /**
     * Throws ClassCastException unless context is an Activity; mScreenWidth comes from the default
     * display's metrics.
     */
    public XueYuanDeleteDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        activity = (Activity) context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        T.log("mScreenWidth:"+mScreenWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xueyuan_delete_dialog_layout);
        iv_close=findViewById(R.id.iv_close);
        iv_student_headimage=findViewById(R.id.iv_student_headimage);
        tv_studentname=findViewById(R.id.tv_studentname);
        bt_ok=findViewById(R.id.bt_ok);
        //得到当前界面的视图
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        //允许当前窗口保存缓存信息，这样可以通过getDrawingCache()方法得到当前窗口的界面
        getWindow().getDecorView().buildDrawingCache();
        //得到dialog目前窗口的布局内容
        getWindow();
        // Width is 70% of the value T.getWidthPixel returns, truncated toward zero, e.g. 1080
        // gives 756.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //利用WindowManager.LayoutParams类的width属性设置dialog的宽度
        layoutParams.width = (int) (T.getWidthPixel(activity)*0.7);
        getWindow().setAttributes(layoutParams);

        //关闭事件监听
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
