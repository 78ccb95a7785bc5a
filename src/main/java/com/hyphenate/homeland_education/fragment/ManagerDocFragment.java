/*
 * Fragment that lists resources in a vertical RecyclerView with divider lines and relies on
 * BaseMyResourceFragment for the loading flow. It supplies the adapter, layout manager and
 * resource type, and receives pages through onRefresh, which replaces the adapter's data, and
 * onLoadMore, which appends to it. Its visibility callbacks are left empty.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ManagerDocFragment extends BaseMyResourceFragment {

    XueTangDocuTAdapter adapter;


    /**
     * The position is stored in the arguments under key "position", so it survives fragment
     * recreation.
     */
    public static ManagerDocFragment newInstance(int position) {
        ManagerDocFragment fragment = new ManagerDocFragment();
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
    protected void onRefresh(List<ResourceBean> listData) {
        adapter.setData(listData);
    }

    @Override
    protected void onLoadMore(List<ResourceBean> listData) {
        adapter.addData(listData);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Returns the adapter built in initAdapter, which is null until that has run.
     */
    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getResourceType() {
        return 0;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Creates the adapter and adds a divider of size 10, drawn with custom_divider, to rv_data,
     * the list inherited from the base class.
     */
    @Override
    protected void initAdapter() {
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getActivity()).drawable(R.drawable.custom_divider).size(10).build();
        adapter = new XueTangDocuTAdapter(getActivity(), false);
        rv_data.addItemDecoration(decoration);
    }
}
