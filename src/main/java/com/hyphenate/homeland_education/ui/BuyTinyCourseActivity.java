/*
 * Shows a two-column grid of course resources: the ones the teacher manages (mode 0) or the ones
 * the user bought (mode 1). The mode comes from the "mode" intent extra. initData first shows the
 * list cached under a per-mode key and then asks WeiLeYouDataGetter for page 1. The getter's
 * listener replaces or appends adapter data, and a non-empty first page rewrites that cache.
 * Pull-to-refresh, load-more, setShow* and the EventBus handlers all share page and mode. Each of
 * them resets page to 1, except load-more, which advances it. The EventBus subscription is
 * registered in initData and removed in onDestroy.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.eventbusbean.RePrintEvent;
import com.hyphenate.homeland_education.manager.CacheManager;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我管理的微课/我购买的微课列表
 */
public class BuyTinyCourseActivity extends BaseEHetuActivity {


    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    XueTangTinyTAdapter adapter;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    @OnClick(R.id.iv_right)
    void iv_right() {
        startActivity(new Intent(this, VideoAddActivity.class));
    }

    /**
     * page is 1-based and rows is the page size, so page 3 asks for items 29 to 42.
     */
    int page = 1;
    int rows = 14;
    int mode = 0; //0:管理的微课列表   1：购买的微课列表
    boolean isTeacher;
    View headView;
    WeiLeYouDataGetter weiLeYouDataGetter;
    LayoutInflater inflater;
    /**
     * Passed as the second flag of every getter call from setShow* and the event handlers. The
     * initial load passes true and the scroll callbacks pass false.
     */
    boolean isShowDilaog = true; //是否显示dialog

    @Bind(R.id.iv_right)
    ImageView iv_right;

    /**
     * This reads mode, so the title follows the intent only after initData has set mode. Before
     * that, mode still holds its default of 0.
     */
    @Override
    protected String setTitleText() {
        if (mode == 0) {
            return "我管理的微课";
        } else {
            return "我购买的微课";
        }
    }

    @Override
    protected void initData() {

        // A missing extra gives 0, which opens the managed list.
        mode = getIntent().getIntExtra("mode", 0);
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        if (mode == 0) { //管理微课的时候显示右上角的加号
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.add_white);
        }

        // Must stay paired with the unregister call in onDestroy, or the bus keeps a reference to
        // a destroyed activity.
        EventBus.getDefault().register(this);

        adapter = new XueTangTinyTAdapter(this, true);
        inflater = LayoutInflater.from(this);
        headView = inflater.inflate(R.layout.view_16dip_layout, null);
        // Two items per row; the inflated header is added as the first row above them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addHeaderView(headView);


        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(adapter);
        // Each item is animated only the first time it appears, with a 500 ms scale-in and a mild
        // overshoot.
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        scaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));

        // These callbacks read weiLeYouDataGetter only when they fire, so they can be set before
        // it is assigned a few lines below.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (mode == 0) {  //获取教师管理的微课
                    // The first argument is true only in onLoadMore, which separates a refresh
                    // from an append.
                    weiLeYouDataGetter.getTeacherManagerResource(false, false, page, rows, "0");
                }
                if (mode == 1) { //获取用户购买的微课
                    weiLeYouDataGetter.getMyBoughtResource(false, false, page, rows);
                }
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request. After the initial page 1, the first
                // load-more asks for page 2 with 14 rows.
                page++;
                if (mode == 0) {  //获取教师管理的微课
                    weiLeYouDataGetter.getTeacherManagerResource(true, false, page, rows, "0");
                }
                if (mode == 1) { //获取用户购买的微课
                    weiLeYouDataGetter.getMyBoughtResource(true, false, page, rows);
                }
            }
        });
        mRecyclerView.setAdapter(scaleInAnimationAdapter);

        weiLeYouDataGetter = new WeiLeYouDataGetter(this, 1, mRecyclerView);
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> list) {
                adapter.addData(list);
            }

            @Override
            public void RefreshData(List<ResourceBean> list) {
                // An empty first page shows the empty view and hides the grid. It does not touch
                // the cache, so the last non-empty page stays cached.
                adapter.setData(list);
                if (list.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    if (mode == 0) { //我管理的微课
                        // Stores the page as JSON under the per-mode key that startup and setShow*
                        // read back.
                        CacheManager.getInstance().putListData("tab01_fragment03", new Gson().toJson(list));
                    } else { //我购买的微课
                        CacheManager.getInstance().putListData("tab01_fragment03_buy", new Gson().toJson(list));
                    }

                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void HaveNoData() {
                // Clears the adapter but leaves the visibility of the empty view and the grid as
                // they were.
                adapter.setData(null);
            }
        });

        // The cached copy is shown at once so the grid is not blank while page 1 loads.
        if (mode == 0) { //我管理的微课
            List<ResourceBean> tinyList = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment03"), ResourceBean.class);
            adapter.setData(tinyList);
        } else { //我购买的微课
            List<ResourceBean> tinyList = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment03_buy"), ResourceBean.class);
            adapter.setData(tinyList);
        }


        T.log("微课fragment init complete");

        if (mode == 0) { //获取教师管理的微课
            weiLeYouDataGetter.getTeacherManagerResource(false, true, page, rows, "0");
        }
        if (mode == 1) { //获取用户购买的微课
            weiLeYouDataGetter.getMyBoughtResource(false, true, page, rows);
        }

    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {

        return R.layout.managerorbuy_tinycourse_activity;
    }

    /**
     * Switches to the managed list in place by resetting page, requesting page 1 and then showing
     * the cached copy. The title and the plus icon are not updated here.
     */
    public void setShowManagerList() { //显示管理的课程的list
        mode = 0;
        page = 1;
        weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        List<ResourceBean> tinyList = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment03"), ResourceBean.class);
        adapter.setData(tinyList);
    }

    /**
     * Same steps as setShowManagerList, but for the bought list and its cache key.
     */
    public void setShowBuyList() { //显示购买的课程的list
        mode = 1;
        page = 1;
        weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
        List<ResourceBean> tinyList = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment03_buy"), ResourceBean.class);
        adapter.setData(tinyList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent event) { //移除课程需要刷新list
        // A deletion reloads page 1 only in mode 0; the mode 1 branch does nothing.
        page = 1;
        if (mode == 0) {
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        }
        if (mode == 1) {
        }
    }

    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        // A publish event likewise reloads only the managed list.
        page = 1;
        if (mode == 0) {
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        }
        if (mode == 1) {
        }
    }

    @Subscribe
    public void onEditTinyCourseEvent(EditTinyCourseEvent event) { //编辑微课成功需要刷新list
        // An edit reloads page 1 in either mode.
        page = 1;
        if (mode == 0) {
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        }
        if (mode == 1) {
            weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
        }
    }

    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent event) { //刷新列表
        // Only resource type 1 is handled, and only mode 1 reloads; mode 0 just resets page.
        if (event.getResourceType() == 1) {//微课
            page = 1;
            if (mode == 0) {

            }
            if (mode == 1) {
                weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
            }
        }

    }

    @Subscribe
    public void onRePrintEvent(RePrintEvent event) {
        // Reloads page 1 in either mode.
        page = 1;
        if (mode == 0) {
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        }
        if (mode == 1) {
            weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
        }
    }

}
