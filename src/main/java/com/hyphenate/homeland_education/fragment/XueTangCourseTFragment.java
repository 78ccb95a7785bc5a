/*
 * Picks one of two list endpoints from the role, wires an XRecyclerView to a WeiLeYouDataGetter
 * and feeds the getter's callbacks into a XueTangCourseTAdapter. Every load goes through
 * getMyManagerORBoughtKeChengList, with page and rows giving the page. A pull resets page to 1,
 * scrolling to the end advances it, and each subscribed event refetches the first page. First
 * pages are cached as JSON per endpoint and read back at setup. init needs the views bound first,
 * and its EventBus registration is undone in onDestroyView.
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

import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangCourseTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteAskEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.EditHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.manager.CacheManager;
import com.hyphenate.homeland_education.util.J;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists course entries, either the ones a teacher manages or the ones the user bought. It supports
 * pull-to-refresh and paging, shows a cached first page, and reloads on EventBus notices. The role
 * comes in through the constructor, which also puts it in the arguments bundle that the system keeps
 * when it recreates the fragment through the no-argument constructor; the lint check about the role
 * constructor is silenced.
 */
@SuppressLint("ValidFragment")
public class XueTangCourseTFragment extends Fragment {
    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    XueTangCourseTAdapter adapter;
    boolean isTeacher;
    View headView;
    LayoutInflater inflater;
    /**
     * Page sent with each request. It starts at 1, every first-page path resets it to 1, and
     * onLoadMore bumps it, so after two load-more pulls it is 3.
     */
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int rows = 15;
    /**
     * Endpoint for every request. init sets it from isTeacher, and setShowManagerList or
     * setShowBuyList replace it; RefreshData and the cache lookup compare it with the teacher
     * endpoint to choose a cache key.
     */
    String currentUrl;
    WeiLeYouDataGetter weiLeYouDataGetter;
    /**
     * Passed as the third request argument on the initial load and by the two switch methods.
     * setUserVisibleHint keeps it equal to the fragment's visibility, while pull and event reloads
     * pass false.
     */
    boolean isShowDilaog = false;
    public XueTangCourseTFragment() {
    }

    public XueTangCourseTFragment(boolean isTeacher) {
        this.isTeacher = isTeacher;
        Bundle args = new Bundle();
        args.putBoolean("isTeacher", isTeacher);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before init, so a recreated instance has its role back before the endpoint is
        // chosen; without arguments the field keeps its constructor value.
        if (getArguments() != null) {
            isTeacher = getArguments().getBoolean("isTeacher");
        }
        View view = inflater.inflate(R.layout.xuetang_course_teacher_fragment, container, false);
        // Fills mRecyclerView and ll_empty_view, which init reads from onViewCreated, so this
        // binding has to come first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Registered once per view and unregistered in onDestroyView. EventBus rejects a second
        // register of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        if(isTeacher){
            currentUrl = Gloable.i_t_listTeacherCatalogueByPage;
        }else{
            currentUrl = Gloable.i_listMyBoughtLive;
        }
        adapter = new XueTangCourseTAdapter(getActivity(),false);
        inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent and added as the list's header before the adapter is set.
        headView = inflater.inflate(R.layout.view_16dip_layout, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);// 下拉刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(7);// 加载更多样式
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addHeaderView(headView);
        // Wraps the list adapter so rows scale in. setFirstOnly(true) animates each position only
        // the first time it appears, over 500 ms with a mild overshoot.
        ScaleInAnimationAdapter adapter2 = new ScaleInAnimationAdapter(adapter);
        adapter2.setFirstOnly(true);
        adapter2.setDuration(500);
        adapter2.setInterpolator(new OvershootInterpolator(0.5f));
        // These callbacks read weiLeYouDataGetter when they fire, not when they are set; the field
        // is assigned later in this same method.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page  = 1;
                // First-page calls pass false as the second argument; only onLoadMore passes true.
                weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first scroll to the end asks for page 2.
                page++;
                weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,true,false,page,rows,"","0");
            }
        });
        mRecyclerView.setAdapter(adapter2);// 设置adapter
        // The 8 here is the same type that onReGetResourceInfoEvent checks for.
        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(),8,mRecyclerView);
        // Both roles make the same call; the role matters only through currentUrl.
        if(isTeacher){
            weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,isShowDilaog,page,rows,"","0");
        }else{
            weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,isShowDilaog,page,rows,"","0");
        }
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> datas) {
                adapter.addData(datas);
            }

            @Override
            public void RefreshData(List<ResourceBean> datas) {
                // Replaces the adapter contents. An empty result shows ll_empty_view and hides the
                // list; anything else is cached and brings the list back.
                adapter.setData(datas);
                if(datas.size()==0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    // Only non-empty first pages are cached, one key per endpoint, so an empty
                    // result leaves the last cached list in place for the next init.
                    if(currentUrl.equals(Gloable.i_t_listTeacherCatalogueByPage)){
                        CacheManager.getInstance().putListData("tab01_fragment01",new Gson().toJson(datas));
                    }else {
                        CacheManager.getInstance().putListData("tab01_fragment01_buy",new Gson().toJson(datas));
                    }
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void HaveNoData() {
                // Clears the adapter but leaves the visibility of the list and the empty view
                // unchanged.
                adapter.setData(null);
            }
        });
        // Puts the cached first page for the current endpoint into the adapter after the request
        // is issued. The keys match those RefreshData writes.
        if(currentUrl.equals(Gloable.i_t_listTeacherCatalogueByPage)){
            List<ResourceBean> rBeans = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment01"), ResourceBean.class);
            adapter.setData(rBeans);
        }else {
            List<ResourceBean> rBeans = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment01_buy"), ResourceBean.class);
            adapter.setData(rBeans);
        }
    }
    /**
     * Switches to the managed list: it resets page, requests page 1 with the current flag and
     * shows the cached copy. It uses the getter and adapter, so init must have run.
     */
    public void setShowManagerList(){
        currentUrl = Gloable.i_t_listTeacherCatalogueByPage;
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,isShowDilaog,page,rows,"","0");
        List<ResourceBean> rBeans = J.getListEntity(CacheManager.getInstance().getListData("tab01_fragment01"), ResourceBean.class);
        adapter.setData(rBeans);
    }

    /**
     * Switches to the bought list and requests page 1. Unlike setShowManagerList, it puts no
     * cached copy into the adapter.
     */
    public void setShowBuyList(){
        currentUrl = Gloable.i_listMyBoughtLive;
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,isShowDilaog,page,rows,"","0");

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isShowDilaog = true;
        }else {
            isShowDilaog = false;
        }
    }

    /**
     * Refetches page 1 only for events carrying type 8, the type this fragment's getter was built
     * with.
     */
    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent event){
        if(event.getResourceType() ==  8){
            page  = 1;
            weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
        }
    }
    /**
     * This handler and each one below reset page to 1 and refetch the current endpoint with the
     * third argument false.
     */
    @Subscribe
    public void onFaBuHomeWorkEvent(FaBuHomeWorkEvent event){
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
    }
    @Subscribe
    public void onDeleteHomeWorkEvent(DeleteHomeWorkEvent event){
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
    }


    @Subscribe
    public void onEditHomeWorkEvent(EditHomeWorkEvent event){
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
    }

    @Subscribe
    public void onAddAskEvent(AddAskEvent event){
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
    }
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event){
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
    }

    @Subscribe
    public void onFaBuDocuEvent(FaBuDocuEvent event){
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
    }
    @Subscribe
    public void onDeleteAskEvent(DeleteAskEvent event){
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(currentUrl,false,false,page,rows,"","0");
    }
    /**
     * Unregisters per view, matching the register in init, so a recreated view can register again
     * without a second-register error.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
