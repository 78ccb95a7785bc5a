/*
 * Shows the qualification entries of a teacher application and lets a reviewer approve or reject
 * each entry, or open its image full screen. initData reads the TeacherSchoolDetail passed in the
 * intent extras and gives its auth list to a TeacherSchoolZiGeAdapter. The adapter's callbacks
 * send image taps to showDialog and approve or reject taps to zigerenzheng. zigerenzheng sends the
 * decision to the server. On success it posts an OperateTeacherApplyZiGeEvent, updates the item in
 * place and refreshes the list. Each image tap builds a new dialog with a zoomable photo that
 * Glide loads.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TeacherSchoolZiGeAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherSchoolDetail;
import com.hyphenate.homeland_education.dialog.MyDialog;
import com.hyphenate.homeland_education.eventbusbean.OperateTeacherApplyZiGeEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.MyListView;
import com.lzy.okgo.model.Response;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab2.photoview2.PhotoView;
import uk.co.senab2.photoview2.PhotoViewAttacher;

public class TeacherApplyDetailActivity extends BaseEHetuActivity {


    @Bind(R.id.lv)
    MyListView lv;
    /**
     * Read from the extras under the key "teacherSchoolDetail"; initData needs both the extras and
     * this object to be present.
     */
    TeacherSchoolDetail teacherSchoolDetail;
    TeacherSchoolZiGeAdapter ziGeAdapter;
    List<TeacherSchoolDetail.AuthInfoBean> authInfoBeanList;
    TeacherSchoolDetail.BaseInfoBean baseInfoBean;
    TeacherSchoolDetail.RealInfoBean realInfoBean;

    /**
     * Replaced on every showDialog call; the photo-tap listener reads this field when the tap
     * happens, so it dismisses whichever dialog was created last.
     */
    MyDialog dialog;
    /**
     * Gives the dialog's PhotoView zoom and tap handling; it is recreated for each dialog so the
     * tap listener is attached to the current image.
     */
    private PhotoViewAttacher mAttacher;

    @Override
    protected String setTitleText() {
        return "申请教员详情";
    }

    @Override
    protected void initData() {
        teacherSchoolDetail = (TeacherSchoolDetail) getIntent().getExtras().getSerializable("teacherSchoolDetail");
        baseInfoBean = teacherSchoolDetail.getBaseInfo();
        realInfoBean = teacherSchoolDetail.getRealInfo();
        authInfoBeanList = teacherSchoolDetail.getAuthInfo();
        ziGeAdapter = new TeacherSchoolZiGeAdapter(this);
        // The adapter is attached to the list before its data is set, so setData's refresh reaches
        // the list view.
        lv.setAdapter(ziGeAdapter);
        ziGeAdapter.setData(authInfoBeanList);
        // The callbacks map to the server codes in zigerenzheng's javadoc: agree sends 1, disagree
        // sends 2, and image only opens the viewer with no request.
        ziGeAdapter.setOnClickListener(new TeacherSchoolZiGeAdapter.OnClickListener() {
            @Override
            public void image(String url) {
                showDialog(url);
            }

            @Override
            public void agree(TeacherSchoolDetail.AuthInfoBean item) {
                zigerenzheng(item, 1);
            }

            @Override
            public void disagree(TeacherSchoolDetail.AuthInfoBean item) {
                zigerenzheng(item, 2);
            }
        });
    }

    /**
     * 资格认证
     *
     * @param item   认证条目
     * @param isAuth 1 通过，2 不通过
     */
    private void zigerenzheng(final TeacherSchoolDetail.AuthInfoBean item, final int isAuth) {
        // Name/value pairs for the request; approving an entry whose teacherId is 42 gives
        // {"teacherId","42"} and {"isAuth","1"}.
        String[][] params = {
                {"teacherId", String.valueOf(item.getTeacherId())},
                {"isAuth", String.valueOf(isAuth)},
        };
        // The progress is dismissed in both OnSuccess and OnFailure, so every finished request
        // clears it.
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.authTeacherQualifyInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean datas) {
                dismissIndeterminateProgress();
                // A response can arrive without the operation being accepted; in that case the
                // item keeps its old status and the message from the response is shown instead.
                if (datas.isSuccess()) {
                    T.show("操作成功");
                    // The code is sent as a string, "1" or "2", so other screens listening for
                    // this event learn the decision without a reload.
                    EventBus.getDefault().post(new OperateTeacherApplyZiGeEvent(isAuth + ""));
                    // The item's status changes only after the server confirms, and
                    // notifyDataSetChanged redraws the row with it.
                    item.setIsAuth(isAuth);
                    ziGeAdapter.notifyDataSetChanged();
                } else {
                    T.show(datas.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A transport failure leaves the item's status untouched, so the reviewer can tap
                // again.
                T.show("操作失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 显示网络图片
     *
     * @param url 图片url
     */
    private void showDialog(String url) {
        dialog = new MyDialog(this);
        // Inflated with no parent because the dialog becomes its container through setContentView
        // below.
        RelativeLayout dialog_view = (RelativeLayout) getLayoutInflater().inflate(R.layout.image_dialog_layout, null);
        PhotoView photoview = (PhotoView) dialog_view.findViewById(R.id.imageview);
        final MaterialProgressBar progress_bar = (MaterialProgressBar) dialog_view.findViewById(R.id.progress_bar);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(dialog_view);
        mAttacher = new PhotoViewAttacher(photoview);
        // Both callbacks hide the spinner; returning false lets Glide go on and place the result
        // or error into the PhotoView as usual.
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                T.show("加载图片出错");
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
                dialog.dismiss();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.teacher_apply_detail_activity;
    }
}
