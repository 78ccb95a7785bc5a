/*
 * Lists documents in one of two modes read from the launching Intent: mode 0 shows the managed
 * list plus an add button that opens DocumentAddActivity, and mode 1 shows the bought list.
 * initData sets up the pull-to-refresh list and wires WeiLeYouDataGetter callbacks to the adapter.
 * It then fills the adapter from the cached JSON for the mode and requests page 1. Pull-to-refresh
 * resets page to 1 and load-more advances it; both go through the same getter, whose RefreshData
 * and LoadMoreData callbacks replace or append adapter data. EventBus events about deleted, edited
 * or published documents rerun the page-1 request for the current mode.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.EditTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.manager.CacheManager;
import com.hyphenate.homeland_education.util.J;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyDocActivity extends BaseEHetuActivity {

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    int page = 1;
    /**
     * Page size sent with every request; page counts from 1.
     */
    int rows = 14;
    // 0: documents the teacher manages, 1: bought documents
    int mode = 0;
    XueTangDocuTAdapter adapter;
    LayoutInflater inflater;
    View headView;
    WeiLeYouDataGetter weiLeYouDataGetter;

    @Bind(R.id.iv_right)
    ImageView iv_right;
    /**
     * Passed as the second flag by setShowManagerList, setShowBuyList and every event handler;
     * nothing in this class changes it.
     */
    boolean isShowDilaog = true;
    boolean isTeacher;

    @OnClick(R.id.iv_right)
    void iv_right(){


        Intent intent = new Intent(BuyDocActivity.this,DocumentAddActivity.class);
        startActivity(intent);
    }

    @Override
    protected String setTitleText() {
        // The title follows mode: the managed title for 0 and the bought title for any other
        // value.
        if(mode == 0 ){
            return "我管理的文档";
        }else{
            return "我购买的文档";
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.managerorbuy_doc_activity;
    }


    @Override
    protected void initData() {
        // A missing "mode" extra defaults to 0, the managed list; a value other than 0 or 1
        // matches none of the request branches, so no request is sent.
        mode = this.getIntent().getIntExtra("mode",0);
        isTeacher = this.getIntent().getBooleanExtra("isTeacher",false);

        // Only the managed list gets the add icon; otherwise iv_right keeps the visibility it has
        // in the layout.
        if(mode == 0){
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.add_white);
        }

        // Must stay paired with the unregister call in onDestroy, or the bus keeps a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);
        adapter = new XueTangDocuTAdapter(this,true);
        inflater = LayoutInflater.from(this);
        // Inflated without a parent and added as the list's first row.
        headView = inflater.inflate(R.layout.view_16dip_layout,null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addHeaderView(headView);

        // Wraps the adapter so that items scale in over 500 ms with a slight overshoot;
        // setFirstOnly limits the animation to each item's first appearance.
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(adapter);
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        scaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. The first argument is false here and true only in
                // onLoadMore.
                page = 1;

                if(mode == 0){
                    weiLeYouDataGetter.getTeacherManagerResource(false,false,page,rows,"0");
                }

                if(mode == 1){
                    weiLeYouDataGetter.getMyBoughtResource(false,false,page,rows);
                }
            }

            @Override
            public void onLoadMore() {
                // Advances the page before the call, so the first load-more after a refresh asks
                // for page 2.
                page++;
                if(mode == 0){
                    weiLeYouDataGetter.getTeacherManagerResource(true,false,page,rows,"0");
                }

                if(mode == 1){
                    weiLeYouDataGetter.getMyBoughtResource(true,false,page,rows);
                }

            }
        });

        mRecyclerView.setAdapter(scaleInAnimationAdapter);
        // Created after setLoadingListener and before the requests below; every refresh and
        // load-more path depends on this field being set.
        weiLeYouDataGetter = new WeiLeYouDataGetter(this, 0, mRecyclerView);
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> list) {
                // Appends the next page without changing the empty view.
                adapter.addData(list);
            }

            @Override
            public void RefreshData(List<ResourceBean> list) {
                // Replaces the whole list; an empty result shows the empty view and hides the
                // list.
                adapter.setData(list);
                if (list.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    if(mode == 0 ){
                        // Only non-empty results reach the cache, so an empty reply leaves the
                        // last cached list in place, and initData loads that list the next time
                        // the screen opens.
                        CacheManager.getInstance().putListData("tab01_fragment04", new Gson().toJson(list));
                    }else{
                        CacheManager.getInstance().putListData("tab01_fragment04_buy", new Gson().toJson(list));
                    }

                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void HaveNoData() {
                // Clears the adapter but leaves the empty view and the list as visible as they
                // were.
                adapter.setData(null);
            }
        });

        // Fills the adapter from the cached JSON for this mode; J.getListEntity parses it into
        // ResourceBean items.
        if(mode == 0){
            String listData = CacheManager.getInstance().getListData("tab01_fragment04");
            List<ResourceBean> listEntity = J.getListEntity(listData, ResourceBean.class);
            adapter.setData(listEntity);
        }else{
            String listData = CacheManager.getInstance().getListData("tab01_fragment04_buy");
            List<ResourceBean> listEntity = J.getListEntity(listData, ResourceBean.class);
            adapter.setData(listEntity);
        }

        com.hyphenate.homeland_education.util.T.log("微课fragment init complete");
        if(mode == 0){
            // The initial request passes true as the second flag, where pull-to-refresh passes
            // false.
            weiLeYouDataGetter.getTeacherManagerResource(false, true, page, rows,"0");
        }

        if(mode == 1){
            weiLeYouDataGetter.getMyBoughtResource(false,true,page,rows);
        }
    }



    /**
     * Switches to the managed list: mode and page are reset, the request is issued, and then the
     * cached list is put into the adapter; a RefreshData callback replaces it with fresh data. The
     * title and add button are not changed here.
     */
    public void setShowManagerList(){
        mode = 0;
        page = 1;
        weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows,"0");

        String listData = CacheManager.getInstance().getListData("tab01_fragment04");
        List<ResourceBean> listEntity = J.getListEntity(listData, ResourceBean.class);
        adapter.setData(listEntity);
    }

    /**
     * Same steps as setShowManagerList, for the bought list under the "_buy" cache key.
     */
    public void setShowBuyList(){
        mode = 1;
        page = 1;
        weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);

        String listData = CacheManager.getInstance().getListData("tab01_fragment04_buy");
        List<ResourceBean> listEntity = J.getListEntity(listData, ResourceBean.class);
        adapter.setData(listEntity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent deleteDocumentEvent) {
        // Only the managed list is reloaded; in mode 1 the page is reset but no request is sent.
        page = 1;
        if(mode == 0){
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows,"0");
        }
    }

    @Subscribe
    public void onEditTinyCourseEvent(EditTinyCourseEvent editTinyCourseEvent) {
        page = 1;
        if(mode == 0){
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows,"0");
        }

        if(mode == 1){
            weiLeYouDataGetter.getMyBoughtResource(false,isShowDilaog,page,rows);
        }
    }

    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent reGetResourceInfoEvent) {

        // Only events with resource type 1 are handled, and then only the bought list (mode 1)
        // reloads.
        if(reGetResourceInfoEvent.getResourceType() == 1){
            page = 1;

            if(mode == 1){
                weiLeYouDataGetter.getMyBoughtResource(false,isShowDilaog,page,rows);
            }
        }
    }

    @Subscribe
    public void onFaBuDocuEvent(FaBuDocuEvent faBuDocuEvent) {
        // Publishing reloads page 1 of whichever list is showing.
        page = 1;
        if(mode == 0){
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows,"0");
        }

        if(mode == 1){
            weiLeYouDataGetter.getMyBoughtResource(false,isShowDilaog,page,rows);
        }
    }
}
