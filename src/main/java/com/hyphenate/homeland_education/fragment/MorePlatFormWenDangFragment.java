/*
 * Shows document resources (type 0) for one subject in a single-column list, using
 * XueTangDocuTAdapter. The one-argument constructor saves the subject through putArguments, which
 * also saves the inherited stage and tag fields as they stand. onCreate reads the subject back.
 * onFirstUserVisible shows the progress indicator and loads the first page. Later refreshes and
 * load-mores come from the base class listener.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.List;

/**
 * 平台文档列表的一个科目页。只按科目筛选，不带学段和标签。
 */
@SuppressLint("ValidFragment")
public class MorePlatFormWenDangFragment extends MorePlatFormResourceBaseFragment {

    XueTangDocuTAdapter adapter;
    String subjectId = "";

    /**
     * Used when the system recreates the fragment. The subject is then read from the arguments in
     * onCreate.
     */
    public MorePlatFormWenDangFragment() {
    }

    public MorePlatFormWenDangFragment(String subjectId) {
        this.subjectId = subjectId;
        // XueDuanId and TagId are not set here, so putArguments stores their initial values for
        // the stage and tag.
        putArguments(subjectId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the subject, so a recreated page asks for the same subject as before.
            subjectId = getArguments().getString("subjectId");
        }
    }

    @Override
    protected String getSubjectId() {
        return subjectId;
    }

    @Override
    protected void initAdapter() {
        // A single column, unlike the two-column grid of the micro-lesson page.
        rv_resource.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new XueTangDocuTAdapter(getActivity(), false);
        rv_resource.setAdapter(adapter);
    }

    @Override
    protected void loadMoreData(List<ResourceBean> resourceBeenList) {
        adapter.addData(resourceBeenList);
    }

    @Override
    protected void refreshData(List<ResourceBean> resourceBeenList) {
        adapter.setData(resourceBeenList);
    }

    @Override
    protected void onFirstUserVisible() {
        showIndeterminateProgress();
        // Loads page 1 and hands the result to refreshData.
        getData(false);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getResourceType() {
        // 文档
        return 0;
    }
}
