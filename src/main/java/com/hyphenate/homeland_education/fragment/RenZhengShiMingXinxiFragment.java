/*
 * Shows a teacher's real-name details: full name, gender, birth date, ID number and ID card photo.
 * The details are loaded from the server the first time the fragment becomes visible, and again
 * whenever a ChangeIdentifyEvent is posted on the default EventBus. The fragment registers on that
 * bus in initViewsAndEvents and unregisters in onDestroyView. Tapping the photo opens a dialog for
 * the stored photo address, and tapping the edit row starts RealNameAuthenticationActivity.
 * teacherInfo holds the most recent successful response and is read by the click handler.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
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
import com.hyphenate.homeland_education.ui.RealNameAuthenticationActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhy.com.highlight.HighLight;

public class RenZhengShiMingXinxiFragment extends BaseLazyFragment {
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
    private HighLight mHightLight;
    /**
     * Stays null until the first request succeeds, and each later success replaces it.
     */
    TeacherInfo teacherInfo;
    RequestOptions requestOptions;

    @Override
    protected void onFirstUserVisible() {
        // The progress indicator is shown only for the first load. Reloads triggered by events
        // show none, but their callbacks still call dismiss.
        showIndeterminateProgress();
        getTeacherRealInfo();
    }

    @Override
    protected void onUserVisible() {
        T.log("onUserVisible:");
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // Registration here is paired with unregistration in onDestroyView. That keeps the
        // subscriber from receiving events after its views are gone.
        EventBus.getDefault().register(this);
        requestOptions = new RequestOptions();
        // The same default card drawable serves as placeholder and as error image, so the photo
        // slot shows it while the image loads and if the load fails.
        requestOptions.placeholder(R.drawable.zige_default_card)
                .error(R.drawable.zige_default_card);
    }
    @Subscribe
    public void onChangeIdentifyEvent(ChangeIdentifyEvent event) {
        // Reloads the details so the labels show the identity data as it is after the change.
        getTeacherRealInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.renzheng_shimingxinxi_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.ll_bianji, R.id.iv_shengfenzheng})
    public void onViewClicked(View view) {
        // Both bound clickable views send their clicks here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.iv_shengfenzheng:
                // the info may not have loaded yet
                if (teacherInfo == null || TextUtils.isEmpty(teacherInfo.getOriginAddr())) {
                    T.show("您还没有上传身份证照片");
                } else {
                    // Passes the stored photo address, not the loaded ImageView content, to the
                    // dialog helper.
                    T.showDialog(teacherInfo.getOriginAddr(), getActivity());
                }
                break;
            case R.id.ll_bianji:
                startActivity(new Intent(getActivity(), RealNameAuthenticationActivity.class));
                break;
        }
    }
    public void getTeacherRealInfo() {
        BaseClient.get(getActivity(), Gloable.getUserRealInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean entity) {
                // The progress indicator is dismissed before the response is parsed, so it closes
                // even when parsing or an update below throws.
                dismissIndeterminateProgress();
                teacherInfo = J.getEntity(entity.getData(), TeacherInfo.class);
                tvUsername.setText(teacherInfo.getFullName());
                // Gender 1 shows 男 and gender 2 shows 女. Any other value leaves tvSex with
                // whatever text it already had.
                if (teacherInfo.getGender() == 1) {
                    tvSex.setText("男");
                }
                if (teacherInfo.getGender() == 2) {
                    tvSex.setText("女");
                }
                // An empty or null ID number shows the text 无 in place of a blank label, and birth
                // date is handled the same way.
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
                // With no photo address, no image request is made and the ImageView stays as it
                // is.
                if (!TextUtils.isEmpty(teacherInfo.getOriginAddr())){
                    Glide.with(mContext).load(teacherInfo.getOriginAddr()).apply(requestOptions)
                            .into(ivShengfenzheng);
                }
            }
            @Override
            public void onCacheSuccess(String s) {
            }
            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询老师信息失败");
            }
        });
    }
}
