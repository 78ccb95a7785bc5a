/*
 * Shows purchased micro-courses in a two-column pull-to-refresh grid. Fetching and list completion
 * are left to WeiLeYouDataGetter, which reports back through three listener callbacks. RefreshData
 * replaces the items and toggles the empty view, LoadMoreData appends, and HaveNoData clears the
 * adapter. The fragment keeps the page counter and passes it, with the page size, on every
 * request.
 */
package com.hyphenate.homeland_education.fragment;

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
import com.lzy.okgo.OkGo;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * 购买的微课
 */
public class BuyWeikeFragment extends Fragment {
    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    WeiLeYouDataGetter weiLeYouDataGetter;

    int page = 1;
    /**
     * Page size of 14 items per request.
     */
    int rows = 14;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment once its view is gone.
        OkGo.getInstance().cancelTag(this);
    }

    XueTangTinyTAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.managerorbuy_tinycourse_activity, container, false);
        ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    private void init() {
        adapter = new XueTangTinyTAdapter(getActivity(), false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(adapter);
        scaleAdapter.setFirstOnly(true);
        scaleAdapter.setDuration(500);
        scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The second argument is true only for the first load made by init; refresh and
                // load-more pass false.
                weiLeYouDataGetter.getMyBoughtResource(false, false, page, rows);
            }

            @Override
            public void onLoadMore() {
                page++;
                weiLeYouDataGetter.getMyBoughtResource(true, false, page, rows);
            }
        });
        mRecyclerView.setAdapter(scaleAdapter);

        // The getter is assigned after the loading listener is registered; that listener reads it
        // only on later pull gestures, by which point init has finished. It is given the grid so
        // it can work with the list directly.
        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 1, mRecyclerView);
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> resourceBeanList) {
                adapter.addData(resourceBeanList);
            }

            @Override
            public void RefreshData(List<ResourceBean> resourceBeanList) {
                adapter.setData(resourceBeanList);
                if (resourceBeanList.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void HaveNoData() {
                // Clears the adapter without touching the empty-state view, so the grid stays
                // visible but empty.
                adapter.setData(null);
            }
        });
        // Initial load of page 1.
        weiLeYouDataGetter.getMyBoughtResource(false, true, page, rows);
    }


}
