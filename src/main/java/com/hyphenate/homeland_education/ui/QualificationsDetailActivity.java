/*
 * Displays one teacher qualification record, a TeacherIdentify passed in through the launching
 * Intent's extras. initData reads the record and fills the text views from its getters. It loads
 * the certificate image with Glide and colors the status text according to getIsAuth. The record
 * stays in a field so that onViewClicked can hand the same image source to T.showDialog when the
 * image is tapped.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.util.T;

public class QualificationsDetailActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_xueduan)
    TextView tvXueduan;
    @Bind(R.id.tv_kemu)
    TextView tvKemu;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.iv_zigezheng)
    ImageView ivZigezheng;
    /**
     * Assigned in initData from the "teacherIdentify" extra and read again later by onViewClicked.
     */
    TeacherIdentify teacherIdentify;
    RequestOptions requestOptions;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_work_year)
    TextView tv_work_year;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zigeshengqing_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "资格申请详情";
    }

    @Override
    protected void initData() {
        // Glide shows the placeholder drawable while the certificate loads and the error drawable
        // if the load fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.zige_default_card)
                .error(R.drawable.placeholder_400);
        Bundle bundle = getIntent().getExtras();
        // With no extras, every view keeps its layout content and teacherIdentify stays null.
        if(bundle!=null){
            teacherIdentify = (TeacherIdentify) bundle.getSerializable("teacherIdentify");
            tvXueduan.setText(teacherIdentify.getT1Text());
            tvKemu.setText(teacherIdentify.getT2Text());
            tvCardNum.setText(teacherIdentify.getT4());
            Glide.with(mContext)
                    .load(teacherIdentify.getProtcol())
                    .apply(requestOptions)
                    .into(ivZigezheng);
            //判断老师是否认证过
            tv_work_year.setText(teacherIdentify.getTeacherWorkYear());
            // The three checks are independent of each other. Values 0 and 2 both use the red
            // color and 1 uses green. Any other isAuth value matches none, so tv_status keeps its
            // layout text and color.
            if(teacherIdentify.getIsAuth()==0){//未认证
                tv_status.setText("未认证");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.red_main_color));
            }
            if(teacherIdentify.getIsAuth()==1){
                tv_status.setText("已认证");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.green_main_color));
            }
            if(teacherIdentify.getIsAuth()==2){
                tv_status.setText("未通过");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.red_main_color));
            }
        }
    }

    @OnClick(R.id.iv_zigezheng)
    public void onViewClicked() {
        // Passes the same getProtcol value that was loaded into ivZigezheng, so the dialog shows
        // the image the user tapped.
        T.showDialog(teacherIdentify.getProtcol(),this);
    }
}
