/*
 * Shows micro-lesson resources (type 1) for one subject in a two-column grid, using
 * XueTangTinyTAdapter. The three-argument constructor sets subject, stage and tag and saves them
 * in the arguments through putArguments. onCreate restores the subject after the base class has
 * restored the stage and tag. onFirstUserVisible shows the progress indicator and makes the first
 * request, which loads page 1.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.List;

/**
 * 平台微课列表的一个科目页，两列显示。
 */
@SuppressLint("ValidFragment")
public class MorePlatFormWeiKeFragment extends MorePlatFormResourceBaseFragment {

    XueTangTinyTAdapter adapter;
    String subjectId = "";

    /**
     * Used when the system recreates the fragment. The filters then come from the saved arguments
     * in onCreate.
     */
    public MorePlatFormWeiKeFragment() {
    }

    public MorePlatFormWeiKeFragment(String subjectId, String XueDuanId, String TagId) {
        this.subjectId = subjectId;
        this.XueDuanId = XueDuanId;
        this.TagId = TagId;
        // Called after XueDuanId and TagId are assigned, because putArguments copies them from
        // these fields.
        putArguments(subjectId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the subject back, so a recreated page filters the same way as the original.
            subjectId = getArguments().getString("subjectId");
        }
    }

    @Override
    protected String getSubjectId() {
        return subjectId;
    }

    @Override
    protected void initAdapter() {
        // Two columns; the base class's refresh and load-more fill this grid through the adapter.
        rv_resource.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new XueTangTinyTAdapter(getActivity(), false);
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
        // Loads page 1, replacing the list through refreshData.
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
        // 微课
        return 1;
    }
}
