/*
 * Shows a pull-to-refresh, paged list of resources fetched with
 * WeiLeYouDataGetter.getTeacherResourceOrder. onViewCreated runs init, which sets up the list, its
 * animation wrapper and the loading callbacks, and then sends the first request. Refresh and
 * load-more share the page counter and re-request with a page size of 15. Results come back
 * through ResourceNetWorkListener: a refresh replaces the adapter's items and a load-more appends
 * to them.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class MyOrderFragment02 extends Fragment {
    @Bind(R.id.xrecycler)
    XRecyclerView mRecyclerView;
    XueTangDocuTAdapter adapter;
    WeiLeYouDataGetter weiLeYouDataGetter;
    /**
     * Next page to request. Each load-more raises it by one and a refresh sets it back to 1, so
     * after two load-mores it is 3.
     */
    int page = 1;
    int rows = 15;
    /**
     * Written only by setUserVisibleHint and false by default. It is read once, as the second flag
     * of the first request in init.
     */
    boolean isShowDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myshare_fragment01, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {

        adapter = new XueTangDocuTAdapter(getActivity(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Only the wrapper is handed to the RecyclerView, and data changes go through adapter.
        // setFirstOnly(true) animates each item only the first time it is shown.
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(adapter);
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        scaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));
        // weiLeYouDataGetter is assigned further down in init. These callbacks read it only when
        // they fire.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                weiLeYouDataGetter.getTeacherResourceOrder(false, false, page, rows);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the call, so the first load-more asks for page 2.
                // Refresh and load-more pass false as the second flag.
                page++;
                weiLeYouDataGetter.getTeacherResourceOrder(true, false, page, rows);

            }
        });
        mRecyclerView.setAdapter(scaleInAnimationAdapter);


        //数据加载/
        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 0, mRecyclerView);
        weiLeYouDataGetter.getTeacherResourceOrder(false, isShowDialog, page, rows);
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

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isShowDialog = true;
        } else {
            isShowDialog = false;
        }

    }
}
