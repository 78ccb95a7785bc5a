/*
 * Shows a teacher's qualification data: a certificate image with its review status badge, a
 * rejection reason, and a list of qualification rows. onCreateView binds the views and sets up the
 * RecyclerView, adapter and image options. setTeacherInfo then fills the views from a TeacherInfo
 * and keeps it in a field, which the click handlers and the row listener read. One clickable image
 * opens ZiZhiAuthEditorActivitylv2 with the current data, and the other passes the qualification
 * string to T.showDialog. setZiZhiList can replace the rows on their own.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.ZhiYeJiNengListAdapter;
import com.hyphenate.homeland_education.bean.TeacherInfo;
import com.hyphenate.homeland_education.bean.ZiZhiInfo;
import com.hyphenate.homeland_education.ui.lv2.ZiZhiAuthEditorActivitylv2;
import com.hyphenate.homeland_education.util.RatioImageView;
import com.hyphenate.homeland_education.util.T;

import java.io.Serializable;
import java.util.List;

/**
 * 资质
 */

public class ZiZhiFragment extends Fragment {

    @Bind(R.id.iv_zizhi_editor) ImageView ivZizhiEditor;
    @Bind(R.id.iv_teacher_zige) RatioImageView ivTeacherZige;
    @Bind(R.id.rv_zhiye_zizhi) RecyclerView rvZhiyeZizhi;
    @Bind(R.id.iv_zigezheng_status) ImageView iv_zigezheng_status;
    @Bind(R.id.tv_jujue_zizhi) TextView tv_jujue_zizhi;
    @Bind(R.id.ll_empty_view) LinearLayout ll_empty_view;

    ZhiYeJiNengListAdapter adapter;
    RequestOptions requestOptions;
    /**
     * Null until setTeacherInfo runs; both branches of onViewClicked check for this before using
     * it.
     */
    TeacherInfo teacherInfo;
    public ZiZhiFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zizhi_fragment_lv3, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Must run after ButterKnife.bind because it touches rvZhiyeZizhi. It also builds the
     * requestOptions that setTeacherInfo later uses.
     */
    private void init() {
        requestOptions = new RequestOptions();
        // The same placeholder is shown while loading and when loading fails, and images are
        // scaled with centerInside.
        requestOptions.placeholder(R.drawable.placeholder_4_3).error(R.drawable.placeholder_4_3).centerInside();
        adapter = new ZhiYeJiNengListAdapter(getActivity());
        rvZhiyeZizhi.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvZhiyeZizhi.setAdapter(adapter);
        rvZhiyeZizhi.setHasFixedSize(true);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        rvZhiyeZizhi.setNestedScrollingEnabled(false);
        adapter.setOnClickListener(new ZhiYeJiNengListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes teacherInfo's protocol list, so the adapter's rows must come
                // from that same list. The protcol string at that index goes to T.showDialog.
                String protcol = teacherInfo.getListProtcol().get(position).getProtcol();
                T.showDialog(protcol, getActivity());
            }
        });
    }

    /**
     * An empty list shows the empty view and clears the adapter's rows. A
     * null list throws on size().
     */
    public void setZiZhiList(List<ZiZhiInfo> listProtcol) {
        // Both branches pass the same list to the adapter; only the empty view's visibility
        // differs.
        if (listProtcol.size() == 0) {
            ll_empty_view.setVisibility(View.VISIBLE);
            adapter.setData(listProtcol);
        } else {
            ll_empty_view.setVisibility(View.GONE);
            adapter.setData(listProtcol);
        }
    }

    @OnClick({R.id.iv_zizhi_editor, R.id.iv_teacher_zige})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zizhi_editor:
                // Without loaded info, the method passes a message to T.show and returns before
                // building the intent.
                if (teacherInfo == null) {
                    T.show("未获取到认证信息");
                    return;
                }
                Intent intent = new Intent(getActivity(), ZiZhiAuthEditorActivitylv2.class);
                Bundle bundle = new Bundle();
                bundle.putString("qualification", teacherInfo.getQualification());
                // The list is cast to Serializable for the Bundle, so its runtime class must
                // implement Serializable.
                bundle.putSerializable("listProtcol", (Serializable)teacherInfo.getListProtcol());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_teacher_zige:
                if (teacherInfo == null) {
                    T.show("未获取到认证信息");
                    return;
                }
                // TextUtils.isEmpty is true for null or an empty string, and either case stops
                // before T.showDialog.
                if (TextUtils.isEmpty(teacherInfo.getQualification())) {
                    T.show("您还没有上传教师资格证照片");
                    return;
                }
                T.showDialog(teacherInfo.getQualification(),getActivity());
                break;
        }
    }


    /**
     * Must be called after onCreateView, because it uses the bound views, the adapter and
     * requestOptions set up there.
     */
    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
        // A non-empty qualification is loaded into ivTeacherZige and shows the status badge.
        // Otherwise the badge is hidden and the image keeps whatever it held before.
        if (!TextUtils.isEmpty(teacherInfo.getQualification())) {
            Glide.with(getActivity()).load(teacherInfo.getQualification()).apply(requestOptions).into(ivTeacherZige);
            iv_zigezheng_status.setVisibility(View.VISIBLE);
        } else {
            iv_zigezheng_status.setVisibility(View.GONE);
        }
        //1:审核通过；2:未通过；0:待审核
        if (teacherInfo.getIsAuth() == 0) {
            iv_zigezheng_status.setImageResource(R.drawable.daishenhe);
            tv_jujue_zizhi.setVisibility(View.GONE);
        } else if (teacherInfo.getIsAuth() == 1) {
            iv_zigezheng_status.setImageResource(R.drawable.tongguo);
            tv_jujue_zizhi.setVisibility(View.GONE);
        } else if (teacherInfo.getIsAuth() == 2) {
            iv_zigezheng_status.setImageResource(R.drawable.butongguo);
            tv_jujue_zizhi.setVisibility(View.VISIBLE);
            tv_jujue_zizhi.setText("审核失败原因:" + teacherInfo.getQualicationCause());
        }

        // A null or empty list shows the empty view and clears the adapter's rows.
        if (teacherInfo.getListProtcol() == null || teacherInfo.getListProtcol().size() == 0) {
            ll_empty_view.setVisibility(View.VISIBLE);
            adapter.setData(teacherInfo.getListProtcol());
        } else {
            ll_empty_view.setVisibility(View.GONE);
            adapter.setData(teacherInfo.getListProtcol());
        }
    }
}
