/*
 * Shows the user's real-name record and refreshes it when identity data changes. initData sets up
 * the image options, shows progress and calls getTeacherRealInfo. That method fetches the record,
 * stores it in teacherInfo and fills the text views and the card image. A ChangeIdentifyEvent
 * triggers the same fetch again. onViewClicked either opens RealNameAuthenticationActivity or uses
 * teacherInfo's image address, so it depends on a fetch having already succeeded.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherInfo;
import com.hyphenate.homeland_education.eventbusbean.ChangeIdentifyEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.RealNameAuthenticationActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//实名认证界面
public class ShiMingAuthActivityLv1 extends BaseEHetuActivity {
    @Bind(R.id.ll_bianji)
    LinearLayout ll_bianji;
    @Bind(R.id.tv_bianji)
    TextView tv_bianji;

    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_cardno)
    TextView tvCardno;
    @Bind(R.id.iv_shengfenzheng)
    ImageView ivShengfenzheng;
    @Bind(R.id.id_container)
    LinearLayout id_container;

    /**
     * Stays null until the first successful fetch; each later success replaces it.
     */
    TeacherInfo teacherInfo;
    /**
     * Shared by every image load so the card image uses the same placeholder and error drawable.
     */
    RequestOptions requestOptions;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.shiming_auth_student_activity_lv1;
    }

    @Override
    protected String setTitleText() {
        return "实名认证";
    }

    @Override
    protected void initData() {
        // Needed for onChangeIdentifyEvent to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.zige_default_card);
        requestOptions.error(R.drawable.zige_default_card);

        // Progress is shown only for the first load; event-driven reloads still call dismiss in
        // their callbacks.
        showIndeterminateProgress();
        getTeacherRealInfo();
    }


    @Subscribe
    public void onChangeIdentifyEvent(ChangeIdentifyEvent event) {
        // Refetches so the screen reflects data edited elsewhere, for example after returning from
        // RealNameAuthenticationActivity.
        getTeacherRealInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_bianji, R.id.iv_shengfenzheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bianji:
                startActivity(new Intent(ShiMingAuthActivityLv1.this, RealNameAuthenticationActivity.class));
                break;
            case R.id.iv_shengfenzheng:
                // Taps before the record has loaded are ignored.
                if (teacherInfo == null) {
                    break;
                }
                if (TextUtils.isEmpty(teacherInfo.getOriginAddr())) {
                    T.show("您还没有上传身份证照片");
                } else {
                    T.showDialog(teacherInfo.getOriginAddr(), ShiMingAuthActivityLv1.this);
                }

                break;
        }
    }

    //获取老师认证信息
    public void getTeacherRealInfo() {
        // No query parameters are sent; the server identifies the user on its own.
        BaseClient.get(this, Gloable.getUserRealInfo, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // OnSuccess assumes the parsed entity is non-null; every line below reads from it.
                teacherInfo = J.getEntity(baseBean.getData(), TeacherInfo.class);
                tvUsername.setText(teacherInfo.getFullName());
                // Gender 1 maps to 男 and 2 to 女; any other value leaves tvSex unchanged.
                if (teacherInfo.getGender() == 1) {
                    tvSex.setText("男");
                }
                if (teacherInfo.getGender() == 2) {
                    tvSex.setText("女");
                }
                // An empty identity number or birthday is shown as 无 rather than left blank.
                if (!TextUtils.isEmpty(teacherInfo.getIdentity())) {
                    tvCardno.setText(teacherInfo.getIdentity());
                } else {
                    tvCardno.setText("无");
                }
                if (!TextUtils.isEmpty(teacherInfo.getBirth())) {
                    tvBirthday.setText(teacherInfo.getBirth());
                } else {
                    tvBirthday.setText("无");
                }
                // Without an address no load starts, so the image view keeps whatever it already
                // shows.
                if (!TextUtils.isEmpty(teacherInfo.getOriginAddr())) {
                    Glide.with(mContext)
                            .load(teacherInfo.getOriginAddr())
                            .apply(requestOptions)
                            .into(ivShengfenzheng);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // On failure, teacherInfo keeps its previous value, which may still be null.
                T.show("查询老师信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
