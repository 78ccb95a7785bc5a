/*
 * Shows a paged, pull-to-refresh list of platform resources in a single column, queried by a
 * search key or a subject. setSearchKey and setSubject reset to page 1 and store the filter, which
 * pull-to-refresh and load-more reuse. WeiLeYouDataGetter makes the requests, and its listener
 * either replaces the adapter's list, showing the empty view when nothing comes back, or appends a
 * further page. init, run from onViewCreated, creates the getter, so queries can start only after
 * the view exists.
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class SearchFragment03 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.search_fragment_common_layout03,  container,  false);
        // Binds the views that init configures immediately afterwards.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }
/************************************************************ init**************************************************************/
    @Bind(R.id.recycler)
     XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    XueTangDocuTAdapter adapter;

    WeiLeYouDataGetter weiLeYouDataGetter;
    /**
     * page is 1-based. New queries and refresh set it to 1, and load-more increments it before
     * requesting the next 15 rows.
     */
    int page=1;
    int rows=15;
    String key = "";
    /**
     * Updated by setUserVisibleHint and passed only by setSearchKey and setSubject. The refresh
     * and load-more paths pass false instead.
     */
    boolean isShowDialog = false;
    String subjectId = "";
    private void init(){

        adapter = new XueTangDocuTAdapter(getActivity(),false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        // The recycler gets this wrapper rather than adapter. setFirstOnly(true) keeps scrolling
        // from replaying the scale-in on items already shown.
        ScaleInAnimationAdapter scaleanimationAdapter = new ScaleInAnimationAdapter(adapter);
        scaleanimationAdapter.setFirstOnly(true);
        scaleanimationAdapter.setDuration(500);
        scaleanimationAdapter.setInterpolator(new OvershootInterpolator(.5f));

        // weiLeYouDataGetter is assigned a few lines below, before either callback can fire.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override  public void onRefresh() {
                page=1;
                weiLeYouDataGetter.getPlatFormResource(false,false,page,rows,subjectId,"-1",key,"");
            }

            @Override
            public void onLoadMore() {
                // The first load-more after page 1 therefore asks for page 2, and it is the only
                // path passing true first.
                page++;
                weiLeYouDataGetter.getPlatFormResource(true,false,page,rows,subjectId,"-1",key,"");
            }
        });
        mRecyclerView.setAdapter(scaleanimationAdapter);

        //获取网络数据
        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(),0,mRecyclerView);
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void RefreshData(List<ResourceBean> list) {
                adapter.setData(list);
                // No results swap the list for ll_empty_view. Any later non-empty result swaps
                // them back.
                if(list.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override   public void LoadMoreData(List<ResourceBean> list) { adapter.addData(list);}

            // Leaves the adapter and view visibility as they were.
            @Override
            public void HaveNoData() {

            }
        });
    }

    /**
     * Only the page the user sees sends true for isShowDialog with its next query.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            isShowDialog = true;
        }else {
            isShowDialog = false;
        }
    }

    /**
     * New keyword query at page 1 with the stored subject cleared. It relies on init having
     * created weiLeYouDataGetter.
     */
    public void setSearchKey(String Key) {
        key = Key;
        subjectId = "";
        page=1;
        // A typed search runs over every subject; refresh and load-more keep it so.
        weiLeYouDataGetter.getPlatFormResource(false,isShowDialog,page,rows,"","-1",key,"");
    }

    /**
     * New subject query at page 1. The stored subjectId is reused by later refresh and load-more.
     */
    public void setSubject(String String) {
        page=1;
        subjectId = String;
        key = "";
        // A subject is picked while the search box is empty, so no key applies, here or later.
        weiLeYouDataGetter.getPlatFormResource(false,isShowDialog,page,rows,subjectId,"-1","","");
    }

    /**
     * Cancels any OkGo requests tagged with this fragment object when its view goes away.
     */
    @Override  public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }

}
