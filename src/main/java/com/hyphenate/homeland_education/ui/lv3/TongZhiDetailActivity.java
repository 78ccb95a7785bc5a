/*
 * Shows one notice in detail. initData reads the notice id from the launching intent, shows a
 * progress indicator and requests the notice. The success callback turns the response data into a
 * TongZhiLv3 kept in a field, and setUi then copies its title, body, time, author name and avatar
 * into the bound views. A failed request only hides the progress and reports the failure, leaving
 * the views as laid out.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TongZhiLv3;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TongZhiDetailActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_create_user_image)
    CircleImageView ivCreateUserImage;
    @Bind(R.id.tv_create_name)
    TextView tvCreateName;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_content)
    HtmlTextView tvContent;
    int noticeId;
    TongZhiLv3 tongZhiLv3;

    @Override
    protected void initData() {
        // An intent without a "noticeId" extra yields 0, and that 0 is still sent as the query
        // value.
        noticeId = getIntent().getIntExtra("noticeId", 0);
        //查询通知详情
        showIndeterminateProgress();
        i_t_getNotice();


    }

    /**
     * 查询通知详情
     */
    private void i_t_getNotice() {
        // Each row is one key/value pair; a notice id of 42 becomes the single row {"noticeId",
        // "42"}.
        String[][] params = new String[1][2];
        params[0] = new String[]{"noticeId", String.valueOf(noticeId)};
        BaseClient.get(this, Gloable.i_t_getNotice, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // tongZhiLv3 must be assigned before setUi runs, because setUi reads every
                // displayed value from it.
                tongZhiLv3 = J.getEntity(baseBean.getData(), TongZhiLv3.class);
                setUi();
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询通知详情失败");
            }
        });
    }

    private void setUi() {
        tvTitle.setText(tongZhiLv3.getNoticeTitle());
        tvContent.setText(tongZhiLv3.getNoticeBody());
        tvCreateTime.setText(tongZhiLv3.getCreateTime());
        tvCreateName.setText(tongZhiLv3.getFullName());
        // Glide loads the avatar asynchronously, tied to this activity's lifecycle, and fills the
        // circular view when the image arrives.
        Glide.with(this).load(tongZhiLv3.getHeadImg()).into(ivCreateUserImage);
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tongzhi_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "通知详情";
    }


}
