/*
 * Shows a full-window overlay of five action buttons and opens a different activity from each.
 * onCreate inflates the layout, binds the views through the generated binder, sizes the window and
 * queues five staggered flip-in animations on the dialog's handler; each animation's listener
 * makes its button visible as its flip begins. Four buttons first require OssManager to hold an
 * OSS bean, and iv_fabukecheng also requires the stored admin-level value "0"; when a check fails
 * the dialog stays open, otherwise it starts the activity and dismisses itself. The fab button
 * only dismisses.
 */
package com.hyphenate.homeland_education.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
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

public class FloatButtonTeacherV1Dialog extends Dialog {
    /**
     * The constructor's context cast to Activity; it launches the target screens and is passed to
     * OssManager when the bean is refetched.
     */
    Activity activity;
    /**
     * Created with the dialog, so it posts onto the looper of the thread that constructed it.
     */
    Handler handler=new Handler();
    /**
     * Length in milliseconds of each button's flip.
     */
    int flipTime=300;
    /**
     * Base delay in milliseconds; onCreate adds EVERY_ADD_Time to it in place before each post, so
     * it ends at 800 after the five posts.
     */
    int startTime=300;
    int EVERY_ADD_Time=100;
    int mScreenWidth;
    @Bind(R.id.iv_fabukecheng)
    ImageView iv_fabukecheng;
    @Bind(R.id.iv_fabuwendang)
    ImageView iv_fabuwendang;
    @Bind(R.id.iv_fabu_weike)
    ImageView iv_fabu_weike;
    @Bind(R.id.iv_fabu_zuoye)
    ImageView iv_fabu_zuoye;
    @Bind(R.id.iv_saoma)
    ImageView iv_saoma;
    /**
     * Bound to the fab view by the binder; closing the dialog is its only effect.
     */
    @OnClick(R.id.fab)
    void fab(){
        dismiss();
    }


    /**
     * Each of the five listeners acts only in onAnimationStart, setting its button VISIBLE so the
     * button appears when its flip begins rather than when its runnable is posted.
     */
    Animator.AnimatorListener fabukechengListener=new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            iv_fabukecheng.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    Animator.AnimatorListener fabuWeikeListener=new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            iv_fabu_weike.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    Animator.AnimatorListener fabuWendangListener=new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            iv_fabuwendang.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    Animator.AnimatorListener fabuZuoyeListener=new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            iv_fabu_zuoye.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    Animator.AnimatorListener saomaListener=new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            iv_saoma.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    @OnClick(R.id.iv_fabukecheng)
    void iv_fabukecheng(){
        // Only the stored value "0" lets this button proceed; any other value goes to T.show and
        // leaves the dialog open. The key must have a stored value, since equals is called on what
        // getString returns.
        String is_admin_level = ShapUser.getString(ShapUser.KEY_IS_ADMIN_LEVEL);
        if (is_admin_level.equals("0")) {
            // Without an OSS bean, asks OssManager to fetch one and returns without dismissing, so
            // the user must tap again to proceed.
            if (OssManager.getInstance().getOssBean()==null){
                T.show("未获取到临时票据,正在尝试重新获取");
                OssManager.getInstance().getOssInfo(activity,true);
                return;
            }else{
                activity.startActivity(new Intent(activity, CourseAddActivity.class));
                dismiss();
            }

        } else {
            T.show("学校未将您设为管理员,暂时不能发布课程");
        }

    }

    @OnClick(R.id.iv_fabuwendang)
    void iv_fabuwendang(){
        // Same OSS bean guard as iv_fabukecheng, without the admin-level check.
        if (OssManager.getInstance().getOssBean()==null){
            T.show("未获取到临时票据,正在尝试重新获取");
            OssManager.getInstance().getOssInfo(activity,true);
            return;
        }else{
            activity.startActivity(new Intent(activity, DocumentAddActivity.class));
            dismiss();
        }

    }
    @OnClick(R.id.iv_saoma)
    void iv_saoma(){
        // Scanning needs no OSS bean, so this button opens the scanner and closes the dialog
        // unconditionally.
        activity.startActivity(new Intent(activity, ZXingScanActivity.class));
        dismiss();
    }


    @OnClick(R.id.iv_fabu_weike)
    void iv_fabu_weike(){
        if (OssManager.getInstance().getOssBean()==null){
            T.show("未获取到临时票据,正在尝试重新获取");
            OssManager.getInstance().getOssInfo(activity,true);
            return;
        }else{
            activity.startActivity(new Intent(activity, VideoAddActivity.class));
            dismiss();
        }

    }
    @OnClick(R.id.iv_fabu_zuoye)
    void iv_fabu_zuoye(){
        if (OssManager.getInstance().getOssBean() == null) {
            T.show("未获取到临时票据,正在尝试重新获取");
            OssManager.getInstance().getOssInfo(activity, true);
            return;
        } else {
            activity.startActivity(new Intent(activity, RealeaseHomeWorkActivity.class));
            dismiss();
        }
    }
    /**
     * The context must be an Activity, or the cast fails. The display metrics are read once here
     * to record the screen width in pixels.
     */
    public FloatButtonTeacherV1Dialog(Context context){
        super(context, R.style.Dialogstyle);
        activity= (Activity) context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        T.log("mScreenWidth:"+mScreenWidth);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_button_teacher_dialog_layoutv1);
        // Binding must follow setContentView so the ids resolve in the inflated layout; the
        // generated binder fails on any missing id.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window takes T.getHeightPixel and T.getWidthPixel of the activity instead of the
        // size the dialog style would give it.
        params.height= T.getHeightPixel(activity);
        params.width= T.getWidthPixel(activity);
        getWindow().setAttributes(params);

        // Flip the buttons in one after another, each delayed a bit more than the previous one
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rotates about the horizontal axis from -90 degrees, edge-on, to 0, flat, over
                // flipTime milliseconds.
                ObjectAnimator animator=ObjectAnimator.ofFloat(iv_fabukecheng,"rotationX",-90f,0f);
                animator.setDuration(flipTime);
                animator.addListener(fabukechengListener);
                animator.start();
            }
        }, startTime+=EVERY_ADD_Time);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator=ObjectAnimator.ofFloat(iv_fabu_weike,"rotationX",-90f,0f);
                animator.setDuration(flipTime);
                animator.addListener(fabuWeikeListener);
                animator.start();
            }
        }, startTime+=EVERY_ADD_Time);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator=ObjectAnimator.ofFloat(iv_fabuwendang,"rotationX",-90f,0f);
                animator.setDuration(flipTime);
                animator.addListener(fabuWendangListener);
                animator.start();
            }
        }, startTime+=EVERY_ADD_Time);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator=ObjectAnimator.ofFloat(iv_fabu_zuoye,"rotationX",-90f,0f);
                animator.setDuration(flipTime);
                animator.addListener(fabuZuoyeListener);
                animator.start();
            }
        }, startTime+=EVERY_ADD_Time);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator=ObjectAnimator.ofFloat(iv_saoma,"rotationX",-90f,0f);
                animator.setDuration(flipTime);
                animator.addListener(saomaListener);
                animator.start();
            }
        }, startTime+=EVERY_ADD_Time);
    }

}
