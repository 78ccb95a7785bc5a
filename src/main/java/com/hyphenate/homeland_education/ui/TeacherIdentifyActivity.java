/*
 * Shows a teacher certification record fetched from the server, with an edit action in the title
 * bar. The record covers status, masked phone, ID number, three document images, grade, subject
 * and work years. initData registers with EventBus, shows the edit button and calls getInfo. On
 * success getInfo stores the record in teacherIdentify and fills the views through setUi. The edit
 * button passes teacherIdentify to EditTeacherIdentifyActivity, and a ChangeIdentifyEvent closes
 * this screen. Tapping a document image opens it zoomable in a dialog, but only once the record
 * has loaded and that image's URL is non-empty.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.dialog.MyDialog;
import com.hyphenate.homeland_education.eventbusbean.ChangeIdentifyEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.senab2.photoview2.PhotoView;
import uk.co.senab2.photoview2.PhotoViewAttacher;

/**
 * 教师认证信息
 */
public class TeacherIdentifyActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_card_num)
    TextView tv_card_num;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.iv_card)
    ImageView iv_card;
    @Bind(R.id.iv_teacher_card)
    ImageView iv_teacher_card;
    @Bind(R.id.iv_promise_book)
    ImageView iv_promise_book;

    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_subject)
    TextView tv_subject;
    @Bind(R.id.tv_workyear)
    TextView tv_workyear;
    /**
     * Null until getInfo succeeds; the three image click handlers check it before use.
     */
    TeacherIdentify teacherIdentify;

    /**
     * Replaced on each showDialog call; the tap listener dismisses whatever dialog this holds at
     * tap time.
     */
    MyDialog dialog;
    private PhotoViewAttacher mAttacher;


    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // teacherIdentify is passed as it stands, so the edit screen gets null if the record has
        // not loaded yet.
        Intent intent = new Intent(this, EditTeacherIdentifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherIdentify", teacherIdentify);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_card)
    void iv_card() {
        // This URL is the same one setUi loads into iv_card, so the dialog shows a larger copy of
        // the thumbnail.
        if (teacherIdentify != null && !TextUtils.isEmpty(teacherIdentify.getTeacherJobNum())) {
            showDialog(teacherIdentify.getTeacherJobNum());
        }
    }

    @OnClick(R.id.iv_teacher_card)
    void iv_teacher_card() {
        // Uses the getT3 URL, matching what setUi loads into iv_teacher_card.
        if (teacherIdentify != null && !TextUtils.isEmpty(teacherIdentify.getT3())) {
            showDialog(teacherIdentify.getT3());
        }
    }

    @OnClick(R.id.iv_promise_book)
    void iv_promise_book() {
        // Uses the getProtcol URL, matching what setUi loads into iv_promise_book.
        if (teacherIdentify != null && !TextUtils.isEmpty(teacherIdentify.getProtcol())) {
            showDialog(teacherIdentify.getProtcol());
        }
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.my_identify);
    }

    @Override
    protected void initData() {
        // Registration is needed for onChangeIdentifyEvent; onDestroy unregisters, so each
        // register has a matching unregister.
        EventBus.getDefault().register(this);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(getResources().getString(R.string.bianji));
        // Dismissed in both getInfo callbacks; a success after unbind skips the dismiss along with
        // the rest.
        showIndeterminateProgress();
        getInfo();
    }

    /**
     * 老师获取认证信息
     */
    private void getInfo() {
        // The request carries no parameters (null params).
        BaseClient.get(mContext, Gloable.i_t_getTeacherInfo, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean datas) {
                // The view binder's unbind sets tv_status to null, so a null here means the views
                // are gone; the response is then dropped before setUi touches them.
                if (tv_status != null) {
                    dismissIndeterminateProgress();
                    // setUi needs teacherIdentify set here first, because it reads every field
                    // from it.
                    teacherIdentify = J.getEntity(datas.getData(), TeacherIdentify.class);
                    setUi();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure teacherIdentify stays null, so the image taps do nothing and the edit
                // screen gets null.
                dismissIndeterminateProgress();
                T.show("获取老师认证信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }


    /**
     * 设置widget显示信息
     */
    private void setUi() {
        //认证状态
        if (teacherIdentify.getIsAuth() == 0) {
            // isAuth 0 shows not certified in red, 1 certified in green and 2 rejected in red; any
            // other value leaves tv_status as the layout set it.
            tv_status.setText("未认证");
            tv_status.setTextColor(ContextCompat.getColor(this, R.color.red_main_color));
        }
        if (teacherIdentify.getIsAuth() == 1) {
            tv_status.setText("已认证");
            tv_status.setTextColor(ContextCompat.getColor(this, R.color.green_main_color));
        }
        if (teacherIdentify.getIsAuth() == 2) {
            tv_status.setText("未通过");
            tv_status.setTextColor(ContextCompat.getColor(this, R.color.red_main_color));
        }
        //手机号显示
        String phone = teacherIdentify.getPhone();
        // An 11-character phone keeps its first three and last three characters: 13812345678 gives
        // "138" + "*****" + "678", since substring(8) takes indices 8 to 10. Other lengths are
        // shown in full, and a null phone leaves the view unchanged.
        if (phone != null) {
            if (phone.length() == 11) {
                String phone1 = phone.substring(0, 3);
                String phone2 = phone.substring(8, phone.length());
                tv_phone.setText(phone1 + "*****" + phone2);
            } else {
                tv_phone.setText(phone);
            }
        }
        // An empty ID number leaves the layout's default text in place instead of showing blank.
        if (!TextUtils.isEmpty(teacherIdentify.getIdentity())) {
            tv_card_num.setText(teacherIdentify.getIdentity());
        }
        // One options object with a placeholder is reused for all three loads; the placeholder
        // stays visible while an image loads.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder_4_3);
        Glide.with(this).load(teacherIdentify.getTeacherJobNum()).apply(options).into(iv_card);
        Glide.with(this).load(teacherIdentify.getT3()).apply(options).into(iv_teacher_card);
        Glide.with(this).load(teacherIdentify.getProtcol()).apply(options).into(iv_promise_book);
        // Grade, subject and work years each show "无" when the value is null or empty.
        if (TextUtils.isEmpty(teacherIdentify.getT1Text())) {
            tv_grade.setText("无");
        } else {
            tv_grade.setText(teacherIdentify.getT1Text());
        }
        if (TextUtils.isEmpty(teacherIdentify.getT2Text())) {
            tv_subject.setText("无");
        } else {
            tv_subject.setText(teacherIdentify.getT2Text());
        }
        if (TextUtils.isEmpty(teacherIdentify.getTeacherWorkYear())) {
            tv_workyear.setText("无");
        } else {
            tv_workyear.setText(teacherIdentify.getTeacherWorkYear());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching an activity that has been destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeIdentifyEvent(ChangeIdentifyEvent event) {
        // Any ChangeIdentifyEvent closes this screen instead of reloading it in place; it is
        // delivered with EventBus's default thread mode, on the posting thread.
        finish();
    }


    /**
     * 显示网络图片
     *
     * @param url 图片url
     */
    private void showDialog(String url) {
        dialog = new MyDialog(this);
        RelativeLayout dialog_view = (RelativeLayout) getLayoutInflater().inflate(R.layout.image_dialog_layout, null);
        PhotoView photoview = (PhotoView) dialog_view.findViewById(R.id.imageview);
        final MaterialProgressBar progress_bar = (MaterialProgressBar) dialog_view.findViewById(R.id.progress_bar);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(dialog_view);
        mAttacher = new PhotoViewAttacher(photoview);
        RequestOptions options = new RequestOptions();
        // fitCenter scales the whole image to fit inside the view without changing its aspect
        // ratio, which gives PhotoView a full image to zoom.
        options.fitCenter();
        // Both callbacks hide the spinner and return false, so Glide still places the result or
        // error into the PhotoView.
        Glide.with(this).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                T.show("加载图片失败");
                progress_bar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress_bar.setVisibility(View.GONE);
                return false;
            }
        }).into(photoview);
        //设置点击图片退出dialog
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                // Reads the dialog field when the tap happens, so it closes the most recent
                // dialog.
                dialog.dismiss();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.teacher_identyfy_activity;
    }
}
