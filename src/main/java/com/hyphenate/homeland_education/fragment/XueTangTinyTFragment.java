/*
 * Shows a paged, pull-to-refresh two-column grid of micro-course resources, either the teacher's
 * own (mode 0) or the bought ones (mode 1). init sets up the XRecyclerView and a scale-in
 * animation wrapper, then gives WeiLeYouDataGetter a listener whose RefreshData and LoadMoreData
 * callbacks replace or extend the adapter's data and cache non-empty first pages as JSON per mode.
 * page and mode are the shared state: each fetch reads them, and every refresh path resets page to
 * 1. EventBus events for deleting, publishing, editing or re-fetching micro-courses trigger page-1
 * reloads, some of them only in one mode.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.manager.CacheManager;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * INFO:微课列表
 */
@SuppressLint("ValidFragment")
public class XueTangTinyTFragment extends BaseLazyFragment {

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    XueTangTinyTAdapter adapter;
    LayoutInflater inflater;
    View headView;
    /**
     * 1 for every first-page request, raised by one on each load-more.
     */
    int page = 1;
    /**
     * Page size of 14, which fills 7 rows of the two-column grid.
     */
    int rows = 14;
    WeiLeYouDataGetter weiLeYouDataGetter;
    int mode = 0;//0、自己授课  1、我的已购
    /**
     * Second flag for the non-gesture requests; it starts false, and the pull gestures always pass
     * false instead.
     */
    boolean isShowDilaog = false;
    /**
     * Read once in onFirstUserVisible: true starts in mode 0, false in mode 1.
     */
    boolean isTeacher;

    public XueTangTinyTFragment(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.xuetang_tiny_teacher_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        init();
    }

    private void init() {
        // Paired with the unregister in onDestroyView; the event handlers only receive events in
        // between.
        EventBus.getDefault().register(this);
        adapter = new XueTangTinyTAdapter(getActivity(),false);
        inflater = LayoutInflater.from(getActivity());
        headView = inflater.inflate(R.layout.view_16dip_layout, null);//16dip的布局
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addHeaderView(headView);
        // The plain adapter stays in the adapter field for data updates, while the RecyclerView
        // gets this wrapper, which animates each item only on its first appearance, over 500 ms
        // with a slight overshoot.
        ScaleInAnimationAdapter adapter2 = new ScaleInAnimationAdapter(adapter);
        adapter2.setFirstOnly(true);
        adapter2.setDuration(500);
        adapter2.setInterpolator(new OvershootInterpolator(.5f));
        // weiLeYouDataGetter is read only when a gesture fires, so it can be assigned after this
        // call; refresh loads page 1 and load-more the next page, with the first argument true
        // only for load-more.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (mode == 0) {
                    weiLeYouDataGetter.getTeacherManagerResource(false, false, page, rows, "0");
                }
                if (mode == 1) {
                    weiLeYouDataGetter.getMyBoughtResource(false, false, page, rows);
                }

            }

            @Override
            public void onLoadMore() {
                page++;
                if (mode == 0) {
                    weiLeYouDataGetter.getTeacherManagerResource(true, false, page, rows, "0");
                }
                if (mode == 1) {
                    weiLeYouDataGetter.getMyBoughtResource(true, false, page, rows);
                }
            }
        });
        mRecyclerView.setAdapter(adapter2);
        // Must be assigned before onFirstUserVisible, the set*List methods or any event handler
        // run, since they use it unchecked.
        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 1, mRecyclerView);
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> list) {
                adapter.addData(list);
            }

            @Override
            public void RefreshData(List<ResourceBean> list) {
                // Replaces the list with the first page. Empty results are not cached, so the
                // previous cache for the mode survives while the empty view is shown instead of
                // the grid.
                adapter.setData(list);
                if (list.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    if(mode == 0){
                        CacheManager.getInstance().putListData("tab01_fragment03", new Gson().toJson(list));
                    }else{
                        CacheManager.getInstance().putListData("tab01_fragment03_buy", new Gson().toJson(list));
                    }
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void HaveNoData() {
                // Empties the adapter without changing which of the grid and the empty view is
                // visible.
                adapter.setData(null);
            }
        });

        // Shows the cached JSON for the current mode before any response arrives, turned back into
        // ResourceBean objects by J.getListEntity.
        if(mode == 0) {
            List<ResourceBean> resourceBeen = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment03"), ResourceBean.class);
            adapter.setData(resourceBeen);
        }else{
            List<ResourceBean> resourceBeen = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment03_buy"), ResourceBean.class);
            adapter.setData(resourceBeen);
        }

        T.log("微课fragment init complete");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Switches to mode 0, requests page 1 and shows the cached list until RefreshData replaces it.
     */
    public void setShowManagerList() {
        mode = 0;
        page = 1;
        weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        List<ResourceBean> resourceBeen = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment03"), ResourceBean.class);
        adapter.setData(resourceBeen);
    }

    /**
     * Same as setShowManagerList, for the bought list in mode 1.
     */
    public void setShowBuyList() {
        mode = 1;
        page = 1;
        weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
        List<ResourceBean> resourceBeen = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment03_buy"), ResourceBean.class);
        adapter.setData(resourceBeen);
    }

    @Override
    protected void onFirstUserVisible() {
        // Both branches send the current page, 1 unless a refresh or load-more already ran.
        if (isTeacher) {
            mode = 0;
            //老师权限获取微课数据
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        } else {
            mode = 1;
            //学生权限获取微课数据
            weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
        }
    }

    @Override
    protected void onUserVisible() {
        // The flag is true only while the fragment is shown again, and false once it is hidden.
        isShowDilaog = true;
    }

    @Override
    protected void onUserInvisible() {
        isShowDilaog = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only mode 0 reloads after a delete; in mode 1 page is reset but no request is sent.
     */
    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent bean) {
        page = 1;
        switch (mode) {
            case 0:
                weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
                break;
            case 1:
                break;
        }
    }

    /**
     * Same as the delete handler: publishing reloads only the teacher's own list.
     */
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent bean) {
        page = 1;
        switch (mode) {
            case 0:
                weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
                break;
            case 1:
                break;
        }
    }

    /**
     * An edit reloads page 1 in either mode.
     */
    @Subscribe
    public void onEditTinyCourseEvent(EditTinyCourseEvent bean) {
        page = 1;
        switch (mode) {
            case 0:
                weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
                break;
            case 1:
                weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
                break;
        }
    }

    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent bean) {//刷新列表
        // Only resource type 1 gets past this check, and then only mode 1 fetches again.
        if(bean.getResourceType() != 1){
            return;
        }
        page = 1;
        switch (mode) {
            case 0:
                break;
            case 1:
                weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
                break;
        }
    }
}
