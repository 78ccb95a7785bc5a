/*
 * Displays a teacher's real-name verification data: name, ID number, ID photo, a review-status
 * badge, an edit entry and the rejection reason. Views are bound in onCreateView. The host then
 * pushes data through setTeacherInfo, which writes straight into those views and keeps the info
 * for the photo click handler. Tapping the photo enlarges it, or shows a toast if no photo exists.
 * The edit icon opens the editing screen.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TeacherInfo;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationEditActivityLv2;
import com.hyphenate.homeland_education.util.T;

public class ShiMingFragment extends Fragment {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_id_num)
    TextView tvIdNum;
    @Bind(R.id.iv_id_image)
    ImageView ivIdImage;

    @OnClick(R.id.iv_shiming_editor)
    void iv_shiming_editor() {
        // startActivity is used rather than a for-result call, so edited data appears here only
        // after setTeacherInfo is called again.
        startActivity(new Intent(getActivity(), RealNameAuthenticationEditActivityLv2.class));

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.shiming_fragment_lv3, container, false);
        // Binding comes before init and before any setTeacherInfo call, because the view fields
        // are null until then.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    RequestOptions requestOptions;

    private void init() {
        // The same placeholder serves while loading and on error, and centerInside fits the whole
        // ID photo without cropping it.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder_4_3)
                .error(R.drawable.placeholder_4_3)
                .centerInside();
    }

    TeacherInfo teacherInfo;

    /**
     * Must be called after onCreateView with a non-null info, since every line writes to bound
     * views or reads teacherInfo.
     */
    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
        tvName.setText(teacherInfo.getFullName());

        // An empty ID number leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(teacherInfo.getIdentity())) {
            tvIdNum.setText(teacherInfo.getIdentity());
        }

        // The badge is shown only when a photo address exists. The status branches below still set
        // its image either way.
        if (!TextUtils.isEmpty(teacherInfo.getOriginAddr())) {
            Glide.with(getActivity()).load(teacherInfo.getOriginAddr()).apply(requestOptions).into(ivIdImage);
            iv_shenfen_status.setVisibility(View.VISIBLE);
        } else {
            iv_shenfen_status.setVisibility(View.GONE);
        }
        // The edit icon is shown for codes 0 and 2 and hidden for 1. Any other code leaves the
        // badge and visibility from the previous call.
        if (teacherInfo.getOriginArea() == 0) {//待审核
            iv_shenfen_status.setImageResource(R.drawable.daishenhe);
            iv_shiming_editor.setVisibility(View.VISIBLE);
            tv_jujue_shefen.setVisibility(View.GONE);
        } else if (teacherInfo.getOriginArea() == 1) {//通过
            iv_shenfen_status.setImageResource(R.drawable.tongguo);
            iv_shiming_editor.setVisibility(View.GONE);
            tv_jujue_shefen.setVisibility(View.GONE);
        } else if (teacherInfo.getOriginArea() == 2) {//不通过
            iv_shenfen_status.setImageResource(R.drawable.butongguo);
            iv_shiming_editor.setVisibility(View.VISIBLE);
            tv_jujue_shefen.setVisibility(View.VISIBLE);
            // The server-supplied reason is shown after a fixed prefix, and the text is only set
            // in the rejected case.
            tv_jujue_shefen.setText("审核失败原因:" + teacherInfo.getOriginAreaCause());
        }
    }

    @Bind(R.id.iv_shenfen_status)
    ImageView iv_shenfen_status;
    @Bind(R.id.iv_shiming_editor)
    ImageView iv_shiming_editor;
    @Bind(R.id.tv_jujue_shefen)
    TextView tv_jujue_shefen;

    @OnClick({R.id.iv_id_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_image:
                // With no photo address the user only gets a toast; otherwise the address is
                // handed to T.showDialog for display.
                if (TextUtils.isEmpty(teacherInfo.getOriginAddr())) {
                    T.show("您还没有上传身份证照片");
                } else {
                    T.showDialog(teacherInfo.getOriginAddr(), getActivity());
                }
                break;
        }
    }
}
