/*
 * Shows one teacher's real-name submission and lets the reviewer approve or reject it. The
 * submission arrives as a serialized TeacherSchoolDetail under the "teacherSchoolDetail" extra.
 * initData fills the identity text and card image from the real-info part. It uses that part's
 * originArea value to choose the status text and whether the approve/reject container is visible.
 * Both buttons go through shimingrenzheng, which sends the user id and the chosen state to the
 * authTeacherRealInfo endpoint; on success it posts an OperateTeacherApplyShimingEvent and
 * finishes. Tapping the card opens a zoomable full-image dialog, and a tap on the photo closes it.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hyphenate.homeland_education.bean.TeacherSchoolDetail;
import com.hyphenate.homeland_education.dialog.MyDialog;
import com.hyphenate.homeland_education.eventbusbean.OperateTeacherApplyShimingEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab2.photoview2.PhotoView;
import uk.co.senab2.photoview2.PhotoViewAttacher;

public class ShiMingDetailActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_identify)
    TextView tvIdentify;
    @Bind(R.id.iv_card)
    ImageView ivCard;

    @Bind(R.id.ll_shiming_container)
    LinearLayout ll_shiming_container;

    @Bind(R.id.bt_tongguo_shiming)
    Button bt_tongguo_shiming;
    @Bind(R.id.bt_jujue_shiming)
    Button bt_jujue_shiming;

    @Bind(R.id.tv_status)
    TextView tv_status;

    TeacherSchoolDetail teacherSchoolDetail;
    TeacherSchoolDetail.BaseInfoBean baseInfoBean;
    TeacherSchoolDetail.RealInfoBean realInfoBean;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.shiming_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "实名认证";
    }

    @OnClick(R.id.iv_card)
    void iv_card(){
        // Ignores taps that arrive before initData has set realInfoBean; an empty origin address
        // also opens nothing.
        if(realInfoBean==null)
            return;

        if(!TextUtils.isEmpty(realInfoBean.getOriginAddr())){
            showDialog(realInfoBean.getOriginAddr());

        }
    }

    @OnClick(R.id.bt_tongguo_shiming)
    void bt_tongguo_shiming(){
        // Sends 1, the value initData shows as approved.
        shimingrenzheng(1);
    }

    @OnClick(R.id.bt_jujue_shiming)
    void bt_jujue_shiming(){
        // Sends 2, the value initData shows as rejected.
        shimingrenzheng(2);
    }

    @Override
    protected void initData() {

        // The extra must be present and hold a TeacherSchoolDetail. realInfoBean is dereferenced
        // below without a null check, and baseInfoBean is dereferenced later in shimingrenzheng.
        teacherSchoolDetail= (TeacherSchoolDetail) getIntent().getExtras().getSerializable("teacherSchoolDetail");

        baseInfoBean = teacherSchoolDetail.getBaseInfo();
        realInfoBean = teacherSchoolDetail.getRealInfo();


        if(!TextUtils.isEmpty(realInfoBean.getIdentity())){
            tvIdentify.setText(realInfoBean.getIdentity());
        }

        // The same placeholder drawable is shown while the card loads and stays if the load fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder_4_3)
                .error(R.drawable.placeholder_4_3);
        Glide.with(this)
                .load(realInfoBean.getOriginAddr())
                .apply(options)
                .into(ivCard);


        // originArea carries the review state: 0 is pending (review buttons shown), 1 is approved
        // and 2 is rejected. Any other value leaves the status text and the container as the
        // layout defines them.
        if(realInfoBean.getOriginArea()==0){
            //待认证

            ll_shiming_container.setVisibility(View.VISIBLE);

            tv_status.setText("等待认证");

        }else if(realInfoBean.getOriginArea()==1){
            //已认证

            ll_shiming_container.setVisibility(View.GONE);


            tv_status.setText("已认证");
        }else if(realInfoBean.getOriginArea()==2){
            //已拒绝
            ll_shiming_container.setVisibility(View.GONE);

            tv_status.setText("已拒绝");
        }




    }


    /**
     * 实名认证  审核
     * @param originArea
     */
    private void shimingrenzheng(final int originArea) {


        // Query parameters are built as name/value pairs; for example, rejecting user 42 sends
        // userId=42 and originArea=2.
        String[][] ss = new String[][]{
                {"userId", String.valueOf(baseInfoBean.getUserId())},
                {"originArea", String.valueOf(originArea)}
        };

        // OnSuccess and OnFailure both dismiss this indicator; onCacheSuccess does not.
        showIndeterminateProgress();

        BaseClient.get(ShiMingDetailActivity.this, Gloable.authTeacherRealInfo, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("操作成功");

                    // The event carries the new state as a string, for example "1" after approval.
                    EventBus.getDefault().post(new OperateTeacherApplyShimingEvent(originArea+""));

                    // The screen closes only on success, so after a refusal or a network failure
                    // the reviewer can try again.
                    finish();

                } else {
                    // When the server refuses the request, its own message is shown.
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("操作失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String string) {

            }
        });
    }



    /**
     * A new dialog replaces this one on each card tap; the photo-tap listener dismisses whichever
     * dialog the field holds when the tap fires.
     */
    MyDialog dialog;

    private void showDialog(String url) {

        dialog = new MyDialog(ShiMingDetailActivity.this);
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.image_dialog_layout, null);

        PhotoView view = (PhotoView) layout.findViewById(R.id.imageview);

        MaterialProgressBar progress_bar = (MaterialProgressBar) layout.findViewById(R.id.progress_bar);

        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(layout);

        // The attacher adds zoom and tap detection to the PhotoView; its tap listener is set after
        // the image request starts.
        mAttacher = new PhotoViewAttacher(view);

        Glide.with(ShiMingDetailActivity.this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        T.show("加载图片出错");

                        // The spinner is hidden on failure and on success. Returning false in both
                        // callbacks lets Glide still apply the error or loaded drawable to the
                        // view.
                        progress_bar.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                        progress_bar.setVisibility(View.GONE);

                        return false;
                    }
                })
                .into(view);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {


            @Override
            public void onPhotoTap(final View view, float v, float v1) {
                // Any tap on the image closes the dialog; taps outside the photo do nothing.
                dialog.dismiss();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }

    private PhotoViewAttacher mAttacher;

}
