/*
 * Offers a teacher a centered menu of six buttons. Five of them open CourseAddActivity,
 * DocumentAddActivity, VideoAddActivity, RealeaseHomeWorkActivity or ZXingScanActivity, and the
 * sixth only shows a notice. The four upload paths first check that OssManager holds a ticket
 * object. When it is null they request it again and leave the dialog open; otherwise they launch
 * the screen and dismiss. The course path additionally requires the stored admin-level flag to
 * equal "0".
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.CourseAddActivity;
import com.hyphenate.homeland_education.ui.DocumentAddActivity;
import com.hyphenate.homeland_education.ui.RealeaseHomeWorkActivity;
import com.hyphenate.homeland_education.ui.VideoAddActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.util.T;

public class FloatButtonTeacherDialog extends Dialog {
    int mScreenWidth;
    Activity activity;
    int dialogLeftMargin;

    @OnClick(R.id.iv_fabukecheng)
    void iv_fabukecheng() {
        // Any stored value other than "0", e.g. "1", leads only to the refusal message, and the
        // OSS check is skipped.
        if (ShapUser.getString(ShapUser.KEY_IS_ADMIN_LEVEL).equals("0")) {
            //上传需要OSS临时票据,先判断是否已获取
            if (OssManager.getInstance().getOssBean() == null) {
                T.show("未获取到临时票据,正在尝试重新获取");
                // Nothing is launched on this branch and the dialog stays open, so the user taps
                // again once the ticket has been fetched.
                OssManager.getInstance().getOssInfo(activity, true);
            } else {
                activity.startActivity(new Intent(activity, CourseAddActivity.class));
                // Dismiss follows startActivity, so the menu closes only when a screen has
                // actually been opened.
                dismiss();
            }
        } else {
            T.show("学校未将您设为管理员,暂时不能发布课程");
        }
    }

    @OnClick(R.id.iv_fabuwendang)
    void iv_fabuwendang() {
        //上传需要OSS临时票据,先判断是否已获取
        if (OssManager.getInstance().getOssBean() == null) {
            T.show("未获取到临时票据,正在尝试重新获取");
            OssManager.getInstance().getOssInfo(activity, true);
        } else {
            activity.startActivity(new Intent(activity, DocumentAddActivity.class));
            dismiss();
        }
    }

    @OnClick(R.id.iv_fabuweike)
    void iv_fabuweike() {
        //上传需要OSS临时票据,先判断是否已获取
        if (OssManager.getInstance().getOssBean() == null) {
            T.show("未获取到临时票据,正在尝试重新获取");
            OssManager.getInstance().getOssInfo(activity, true);
        } else {
            activity.startActivity(new Intent(activity, VideoAddActivity.class));
            dismiss();
        }
    }

    @OnClick(R.id.iv_fabudongtai)
    void iv_fabudongtai() {
        // Only shows a notice; the dialog stays open.
        T.show("开发中...敬请期待");
    }

    @OnClick(R.id.iv_fabuzuoye)
    void iv_fabuzuoye() {
        //上传需要OSS临时票据,先判断是否已获取
        if (OssManager.getInstance().getOssBean() == null) {
            T.show("未获取到临时票据,正在尝试重新获取");
            OssManager.getInstance().getOssInfo(activity, true);
        } else {
            activity.startActivity(new Intent(activity, RealeaseHomeWorkActivity.class));
            dismiss();
        }
    }

    @OnClick(R.id.iv_fabusaoma)
    void iv_fabusaoma() {
        // Scanning needs no upload ticket, so it opens directly and closes the menu.
        activity.startActivity(new Intent(activity, ZXingScanActivity.class));
        dismiss();
    }


    public FloatButtonTeacherDialog(Context context) {
        super(context, R.style.Dialogstyle);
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
        setContentView(R.layout.float_button_teacher_dialog_layout);
        ButterKnife.bind(this);
        // The back key and a touch outside both close the menu without running any action.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 80% of T.getWidthPixel(activity) and is truncated, e.g. 1080 gives 864.
        lp.width = (int) (T.getWidthPixel(activity) * 0.8);
        getWindow().setAttributes(lp);
    }
}
