/*
 * Shows a two-column grid of the resources returned by
 * WeiLeYouDataGetter.getMyShareOrCollectionResource for url, with pull-to-refresh and paging. url
 * comes from the constructor and is kept across recreation under the "url" key of the saved state.
 * onViewCreated runs init, which sets up the grid, the animation wrapper and the loading
 * callbacks. It then sends the first request with isShowDialog as its second flag. A refresh
 * replaces items, a load-more appends them, and an empty result swaps the grid for ll_empty_view.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * Lint's fragment-constructor check is switched off because of the constructor that takes url.
 */
@SuppressLint("ValidFragment")
public class MyShareFragment02 extends Fragment {
    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    LayoutInflater inflater;
    XueTangTinyTAdapter adapter;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    WeiLeYouDataGetter weiLeYouDataGetter;
    int page = 1;
    int rows = 15;
    /**
     * Follows setUserVisibleHint but is read only by the first request in init. Later refreshes
     * and load-mores pass false whatever its value.
     */
    boolean isShowDialog = false;
    String url;

    public MyShareFragment02() {
    }

    /**
     * url is held in the field, not in the fragment's arguments, and is kept across recreation in
     * the saved instance state.
     */
    public MyShareFragment02(String url) {
        this.url = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation, so the constructor's url is kept.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myshare_fragment_02, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        adapter = new XueTangTinyTAdapter(getActivity(), false);
        inflater = LayoutInflater.from(getActivity());
        // A span count of 2 places two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // XRecyclerView holds the animating wrapper, and data goes through adapter.
        // setFirstOnly(true) animates each item only the first time it appears.
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(adapter);
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        scaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                weiLeYouDataGetter.getMyShareOrCollectionResource(url, false, false, page, rows);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request. After two load-mores page is 3, and onRefresh sets it
                // back to 1.
                page++;
                weiLeYouDataGetter.getMyShareOrCollectionResource(url, true, false, page, rows);

            }
        });
        mRecyclerView.setAdapter(scaleInAnimationAdapter);


        //数据加载/
        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 1, mRecyclerView);
        weiLeYouDataGetter.getMyShareOrCollectionResource(url, false, isShowDialog, page, rows);
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> resources) {
                adapter.addData(resources);
            }

            @Override
            public void RefreshData(List<ResourceBean> resources) {
                adapter.setData(resources);
            }

            @Override
            public void HaveNoData() {


                // The grid is hidden and ll_empty_view shown. No code in this class reverses this.
                mRecyclerView.setVisibility(View.GONE);
                ll_empty_view.setVisibility(View.VISIBLE);


            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is only stored. It affects a request only if it is set before onViewCreated
        // runs init.
        if (isVisibleToUser) {
            isShowDialog = true;
        } else {
            isShowDialog = false;
        }

    }
}
