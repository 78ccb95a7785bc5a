/*
 * Shows one subject's platform course resources as a vertical list inside a lazily loaded tab
 * built on MorePlatFormResourceBaseFragment. The base class gets the subject from getSubjectId and
 * the resource type from getResourceType, and passes each page of results to refreshData, which
 * replaces the adapter's data, or to loadMoreData, which appends. Data is fetched only the first
 * time the tab becomes visible; later visibility changes are only logged.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

/**
 * The warning is suppressed for the three-argument constructor, which sets subjectId, XueDuanId
 * and TagId and also puts them in the arguments, kept when the system recreates the fragment
 * through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class MorePlatFormKechengFragment extends MorePlatFormResourceBaseFragment {

    ZiYuan5_0_5KechengChildChildAdapter adapter;
    String subjectId = "";

    public MorePlatFormKechengFragment() {
    }

    public MorePlatFormKechengFragment(String subjectId, String XueDuanId, String TagId) {
        this.subjectId = subjectId;
        this.XueDuanId = XueDuanId;
        this.TagId = TagId;
        putArguments(subjectId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, they override the field set by the constructor; getString returns
        // null if the "subjectId" key is absent, which replaces the "" default.
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
        }
    }

    @Override
    protected String getSubjectId() {
        return subjectId;
    }


    @Override
    protected void initAdapter() {
        // Sets the layout manager as well as the adapter, so rv_resource must already be bound
        // when the base class calls this.
        rv_resource.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        rv_resource.setAdapter(adapter);
    }

    @Override
    protected void loadMoreData(List<ResourceBean> resourceBeenList) {
        // Assumes initAdapter has already run; before that, adapter is null.
        adapter.addData(resourceBeenList);
    }

    @Override
    protected void refreshData(List<ResourceBean> resourceBeenList) {
        adapter.setData(resourceBeenList);
    }

    @Override
    protected void onFirstUserVisible() {
        T.log(getClass().getSimpleName() + ":" + "onFirstUserVisible");
        // The progress indicator is shown before the first fetch starts, and getData(false) is
        // called only here.
        showIndeterminateProgress();
        getData(false);
    }

    @Override
    protected void onUserVisible() {
        T.log(getClass().getSimpleName() + ":" + "onUserVisible");
    }

    @Override
    protected void onUserInvisible() {
        T.log(getClass().getSimpleName() + ":" + "onUserInvisible");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getResourceType() {
        // Fixed resource type sent to the base class for the request.
        return 8;
    }
}
