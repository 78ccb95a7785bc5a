/*
 * Shows a paged, pull-to-refresh list of document resources in one of two modes: mode 0 lists the
 * teacher's own resources, mode 1 the bought ones. init sets up the XRecyclerView, wraps the
 * adapter in a scale-in animation and gives WeiLeYouDataGetter a listener whose RefreshData and
 * LoadMoreData callbacks replace or extend the adapter's data. page and mode are the state every
 * fetch path reads, so each path sets them before calling weiLeYouDataGetter. A cached JSON copy
 * per mode is shown at once and overwritten when a non-empty first page arrives. EventBus events
 * for deleting, publishing, editing or re-fetching documents reload page 1.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.EditDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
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
 * INFO:文档列表
 */
@SuppressLint("ValidFragment")
public class XueTangDocuTFragment extends BaseLazyFragment {

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    XueTangDocuTAdapter adapter;
    LayoutInflater inflater;
    View headView;
    /**
     * Reset to 1 before every first-page request and raised by one on each load-more, so after two
     * load-mores it is 3.
     */
    int page = 1;
    /**
     * Page size sent with every request, 15 documents.
     */
    int rows = 15;
    int mode = 0;//0、自己授课  1、我的已购
    WeiLeYouDataGetter weiLeYouDataGetter;
    /**
     * Passed as the second flag of the non-gesture requests; it starts false, and the
     * pull-to-refresh and load-more callbacks always pass false instead of it.
     */
    boolean isShowDilaog = false;
    boolean isTeacher;

    /**
     * Takes the role flag through a non-default constructor, which is what the ValidFragment lint
     * check on the class flags.
     */
    public XueTangDocuTFragment(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.xuetang_wendang_teacher_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        init();
    }

    private void init() {
        // Registered here and unregistered in onDestroyView; the @Subscribe handlers below only
        // receive events in between.
        EventBus.getDefault().register(this);
        adapter = new XueTangDocuTAdapter(getActivity(),false);
        inflater = LayoutInflater.from(getActivity());
        headView = inflater.inflate(R.layout.view_16dip_layout, null);//16dip的布局
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Adds the spacer view inflated above as the list's first header row.
        mRecyclerView.addHeaderView(headView);
        // The plain adapter stays in the adapter field for setData and addData, while this wrapper
        // is what the RecyclerView gets; setFirstOnly(true) animates an item only the first time
        // it shows, over 500 ms with a mild overshoot.
        ScaleInAnimationAdapter adapter2 = new ScaleInAnimationAdapter(adapter);
        adapter2.setFirstOnly(true);
        adapter2.setDuration(500);
        adapter2.setInterpolator(new OvershootInterpolator(.5f));
        // These callbacks read weiLeYouDataGetter only when a gesture fires, so assigning it a few
        // lines later is fine; refresh asks for page 1 and load-more for the next page.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (mode == 0) {
                    // The first argument is false here and true in onLoadMore, which is the only
                    // other difference between the two requests apart from page.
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
        // Must exist before onFirstUserVisible, setShowManagerList, setShowBuyList or an event
        // handler runs, since all of them call it without a check.
        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 0, mRecyclerView);
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> list) {
                // Appends the next page to what the adapter already holds.
                adapter.addData(list);
            }

            @Override
            public void RefreshData(List<ResourceBean> list) {
                // A first page replaces the list. Only a non-empty result is cached, under a key
                // chosen by mode, so an empty response leaves the last cached list in place while
                // the empty view is shown instead of the list.
                adapter.setData(list);
                if (list.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    if(mode == 0){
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
                // Clears the adapter but leaves the empty view and the list's visibility as they
                // were.
                adapter.setData(null);
            }

        });

        // Shows the cached JSON for the current mode before any request returns; J.getListEntity
        // turns it back into ResourceBean objects.
        if(mode == 0) {
            List<ResourceBean> resourceBeen = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment04"), ResourceBean.class);
            adapter.setData(resourceBeen);
        }else{
            List<ResourceBean> resourceBeen = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment04_buy"), ResourceBean.class);
            adapter.setData(resourceBeen);
        }

        T.log("文档fragment init complete");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Switches to mode 0, requests page 1 and at once shows the cached list, which RefreshData
     * replaces when the response arrives.
     */
    public void setShowManagerList() {
        mode = 0;
        page = 1;
        weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        List<ResourceBean> resourceBeen = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment04"), ResourceBean.class);
        adapter.setData(resourceBeen);
    }

    /**
     * Same as setShowManagerList, for the bought list in mode 1.
     */
    public void setShowBuyList() {
        mode = 1;
        page = 1;
        weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
        List<ResourceBean> resourceBeen = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment04_buy"), ResourceBean.class);
        adapter.setData(resourceBeen);
    }

    @Override
    protected void onFirstUserVisible() {
        // The role flag picks the mode; both branches send whatever page holds, which is 1 unless
        // a refresh or load-more ran earlier.
        if (isTeacher) {
            mode = 0;
            //老师权限获取文档数据
            weiLeYouDataGetter.getTeacherManagerResource(false, isShowDilaog, page, rows, "0");
        } else {
            mode = 1;
            //学生权限获取文档数据
            weiLeYouDataGetter.getMyBoughtResource(false, isShowDilaog, page, rows);
        }
    }

    @Override
    protected void onUserVisible() {
        // Turns the second request flag on while the fragment is shown again and off once it is
        // hidden.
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
     * Delete, publish and edit events all reload page 1 of the current mode. The handlers set no
     * thread mode, so EventBus runs them on the thread that posted the event.
     */
    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent bean) {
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
    public void onFaBuDocuEvent(FaBuDocuEvent bean) {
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
        // Resource types 1 and 8 stop here. For any other type page returns to 1, but only mode 1
        // fetches again; mode 0 does nothing further.
        if(bean.getResourceType() == 1 || bean.getResourceType() == 8){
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

    @Subscribe
    public void onEditDocumentEvent(EditDocumentEvent bean) {//刷新列表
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

}
