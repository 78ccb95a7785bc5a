/*
 * Plugs a two-column grid and an XueTangTinyTAdapter into BaseMyResourceFragment, and passes each
 * fetched page of ResourceBean items into that adapter. onRefresh replaces the adapter's data and
 * onLoadMore appends to it, while the three visibility callbacks do nothing here.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.List;

public class ManagerTinyCourseFragment extends BaseMyResourceFragment {

    /**
     * Puts the position into the fragment's arguments under "position"; this class never reads it
     * back.
     */
    public static ManagerTinyCourseFragment newInstance(int position) {
        ManagerTinyCourseFragment fragment = new ManagerTinyCourseFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        return gridLayoutManager;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // This stays null until initAdapter has run.
        return adapter;
    }

    XueTangTinyTAdapter adapter;

    @Override
    protected void initAdapter() {
        // The adapter is created here instead of in a field initializer, because getActivity needs
        // the fragment to be attached.
        adapter = new XueTangTinyTAdapter(getActivity(), true);
    }

    @Override
    protected void onLoadMore(List<ResourceBean> resourceBeenList) {
        adapter.addData(resourceBeenList);
    }

    @Override
    protected void onRefresh(List<ResourceBean> resourceBeenList) {
        adapter.setData(resourceBeenList);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getResourceType() {
        // Tells the base class which resource type to request; this class uses no other value.
        return 1;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
