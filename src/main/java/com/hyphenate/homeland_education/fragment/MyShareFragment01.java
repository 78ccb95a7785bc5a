/*
 * Shows a paged list of the resources returned by
 * WeiLeYouDataGetter.getMyShareOrCollectionResource for url. url is set by the constructor, saved
 * in onSaveInstanceState and restored in onCreate before onViewCreated runs init. init builds the
 * list and callbacks and sends the first request. Refresh and load-more share the page counter.
 * RefreshData replaces the items, LoadMoreData appends them, and HaveNoData swaps the list for the
 * empty view. There is no visibility-hint handling, and the first request always passes true as
 * its second flag.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

@SuppressLint("ValidFragment")
public class MyShareFragment01 extends Fragment {
    @Bind(R.id.xrecycler)
    XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    ZiYuan5_0_5KechengChildChildAdapter adapter;
    WeiLeYouDataGetter weiLeYouDataGetter;
    int page = 1;
    int rows = 15;
    /**
     * Passed unchanged to every request. It stays null when the no-argument constructor is used
     * and no state was saved.
     */
    String url;

    /**
     * Used when the fragment is rebuilt; url then comes back from the saved instance state.
     */
    public MyShareFragment01() {


    }

    /**
     * url is held in the field, not in the fragment's arguments, and is kept across recreation in
     * the saved instance state.
     */
    public MyShareFragment01(String url) {
        this.url = url;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, which keeps the url set by the
        // constructor.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same "url" key that onCreate reads back.
        outState.putString("url", url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myshare_fragment01, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle saveBundleState) {
        super.onViewCreated(view, saveBundleState);
        init();
    }


    private void init() {

        adapter = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The RecyclerView gets only this wrapper, while items change through adapter. Each item
        // animates only on its first appearance.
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
                // The page is raised before the request, so the first load-more asks for page 2
                // with 15 rows.
                page++;
                weiLeYouDataGetter.getMyShareOrCollectionResource(url, true, false, page, rows);

            }
        });
        mRecyclerView.setAdapter(scaleInAnimationAdapter);
        //数据加载/

        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 8, mRecyclerView);
        // The first request passes true as its second flag; refresh and load-more pass false.
        weiLeYouDataGetter.getMyShareOrCollectionResource(url, false, true, page, rows);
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


                // Nothing in this class makes the list visible again or hides ll_empty_view, so
                // these visibility settings remain for this view.
                mRecyclerView.setVisibility(View.GONE);
                ll_empty_view.setVisibility(View.VISIBLE);


            }
        });

    }


}
