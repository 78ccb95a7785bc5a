/*
 * Shows a paged, filterable resource list under an ad banner and a horizontal strip of
 * member-config items, inside a collapsing app bar. init runs from onViewCreated: it registers for
 * EventBus, wires adapters and listeners, starts the first list request, fetches configs and ads,
 * and then paints cached list and banner data. Every reload goes through
 * weiLeYouDataGetter.getPlatFormResource using the shared page, rows, education, currentXueDuanId,
 * key and currentTagId fields. The filter popup, the strip, search, the public setters and the bus
 * events each change some of those fields and reset page to 1, while load-more increments it.
 * Results come back through a ResourceNetWorkListener, which replaces or appends adapter data and
 * caches non-empty first pages. Scroll direction is reported to an optional OnScrollListener.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuanFragment01Adapter;
import com.hyphenate.homeland_education.adapter.ZiYuanTypeHorAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MemConfig;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.CustomXueTangEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.manager.CacheManager;
import com.hyphenate.homeland_education.popupwindow.ZiYuanPop;
import com.hyphenate.homeland_education.ui.ZiYuanAdvertiseActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second constructor takes the initial stage and tag ids, so this lint check for fragments with
 * non-default constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class ZiYuanFragment01 extends Fragment implements BGABanner.Adapter, BGABanner.Delegate {

    /**
     * Data calls go to this inner adapter, while mRecyclerView holds the ScaleInAnimationAdapter
     * that wraps it.
     */
    ZiYuanFragment01Adapter adapter;

    @Bind(R.id.vp)
    BGABanner viewPager;

    @Bind(R.id.recyclerview)
    RecyclerView hor_recy;

    @Bind(R.id.xrecycler)
    XRecyclerView mRecyclerView;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    @Bind(R.id.app_bar)
    AppBarLayout app_bar;

    OnScrollListener listener;
    /**
     * Created in init after the listeners that call it are registered, so setXueDuanTag,
     * setSearchKey and the event handlers need init to have run.
     */
    WeiLeYouDataGetter weiLeYouDataGetter;

    ZiYuanTypeHorAdapter horAdapter;
    private int mScrollThreshold;

    /**
     * page is 1-based: every reload sets it to 1 and only onLoadMore increments it, giving 1, 2, 3
     * after two load-mores; rows is the page size sent with each request.
     */
    int page = 1;
    int rows = 15;
    /**
     * Passed to ZiYuanPop when the popup is created, and pushed to it later by setXueDuanTag.
     */
    int currentGradeDataIndex;

    String currentXueDuanId = "";
    String education = "";
    String key = "";

    public ZiYuanFragment01() {
    }

    public ZiYuanFragment01(String currentXueDuanId,String currentTagId) {
        this.currentXueDuanId = currentXueDuanId;
        this.currentTagId = currentTagId;
    }

    /**
     * Read only by setXueDuanTag, where it becomes the second flag of getPlatFormResource.
     */
    boolean isShowDialog = false;
    String currentTagId;

    List<MemConfig> memConfigList;

    /**
     * Built lazily on the first filter click and reused afterwards.
     */
    ZiYuanPop ziYuanPop ;

    @OnClick(R.id.ll_filter)
    void ll_filter(LinearLayout layout) {
        if (ziYuanPop == null) {
            ziYuanPop = new ZiYuanPop(getActivity(), currentGradeDataIndex);
            ziYuanPop.setOnChooseListener(new ZiYuanPop.OnChooseListener() {
                @Override
                public void OnChoose(String mEducation) {
                    education = mEducation;
                    T.log("筛选的参数: currentXueDuanId:" + currentXueDuanId + " knowPointId:" + mEducation);
                    // A new choice restarts from the first page and keeps currentXueDuanId, key
                    // and currentTagId.
                    page = 1;
                    weiLeYouDataGetter.getPlatFormResource(false, true, page, rows, education, currentXueDuanId, key, currentTagId);
                    //每次筛选知识点都要清楚positon
                    horAdapter.setSelectedPosition(-1);
                }
            });
        }
        ziYuanPop.showPopupWindow(layout);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ziyuan_fragment_4_0_01, container, false);
        // Binding has to happen here, before init in onViewCreated touches the bound views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    private void init() {

        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);

        // The fragment supplies banner item rendering through fillBannerItem and click handling
        // through onBannerItemClick.
        viewPager.setAdapter(this);
        viewPager.setDelegate(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hor_recy.setLayoutManager(manager);
        horAdapter = new ZiYuanTypeHorAdapter(getActivity());
        hor_recy.setAdapter(horAdapter);
        hor_recy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Asking ancestors not to intercept keeps horizontal swipes on the strip;
                // returning false still lets the RecyclerView handle the touch.
                hor_recy.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        horAdapter.setOnItemClickListener(new ZiYuanTypeHorAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int knowPointId, int currentXueDuanIdd) {
                page = 1;
                education = currentXueDuanIdd + "";
                currentXueDuanId = knowPointId + "";
                T.log("knowPointId:" + knowPointId + " currentXueDuanId:" + currentXueDuanId);
                weiLeYouDataGetter.getPlatFormResource(false, true, page, rows, education, currentXueDuanId, key, currentTagId);

                //筛选数据复位
                if(ziYuanPop != null){
                    ziYuanPop.reSetData();
                }
            }
        });


        adapter = new ZiYuanFragment01Adapter(getActivity());

        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager1);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The wrapper animates only the first appearance of each item, for 500 ms with an
        // overshoot tension of 0.5.
        ScaleInAnimationAdapter adapter1 = new ScaleInAnimationAdapter(adapter);
        adapter1.setFirstOnly(true);
        adapter1.setDuration(500);
        adapter1.setInterpolator(new OvershootInterpolator(.5f));
        // Unlike the other reloads, both callbacks pass false as the second flag; onLoadMore is
        // the only caller passing true as the first.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                //请求资源列表
                weiLeYouDataGetter.getPlatFormResource(false,false, page, rows, education, currentXueDuanId, key, currentTagId);
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request, so it counts pages asked for.
                page++;
                weiLeYouDataGetter.getPlatFormResource(true,false, page, rows, education, currentXueDuanId, key, currentTagId);
            }
        });

        mRecyclerView.setAdapter(adapter1);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 calls onUp and anything else calls onDown, including dy == 0; dy = 12
                // gives onUp and dy = -5 gives onDown.
                if (dy > 0) {
                    if (listener!=null){
                        listener.onUp();
                    }
                } else {
                    if (listener!=null){
                        listener.onDown();
                    }
                }
            }
        });

        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 8, mRecyclerView);
        weiLeYouDataGetter.getPlatFormResource(false,true, page, rows, education, currentXueDuanId, key, currentTagId);


        // LoadMoreData appends a page, RefreshData replaces the list, and HaveNoData clears the
        // adapter.
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> mResourceBeanList) {
                adapter.addData(mResourceBeanList);
            }

            @Override
            public void RefreshData(List<ResourceBean> mResourceBeanList) {
                adapter.setData(mResourceBeanList);
                // An empty first page swaps the list for ll_empty_view; a non-empty one restores
                // the list and overwrites the cache that init reads.
                if (mResourceBeanList.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    //没有数据不保存
                    CacheManager.getInstance().putListData("tab02_fragment01", new Gson().toJson(mResourceBeanList));
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void HaveNoData() {
                adapter.setData(null);
            }
        });

        adapter.setOnItemClickListener(new ZiYuanFragment01Adapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ResourceBean resourceBean) {
            }
        });

        //主要是用来监听 toolbar 是否是展开的
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset 0 means the bar is fully expanded, and only then is pull-to-refresh
                // enabled; any other offset, such as -40 while collapsing, turns it off.
                if (i == 0) {
                    mRecyclerView.setPullRefreshEnabled(true);
                } else {
                    mRecyclerView.setPullRefreshEnabled(false);
                }
            }
        });
        getMemConfig();
        getAdInfo();

        // Results from the last non-empty first page are shown straight away; a later RefreshData
        // replaces them.
        List<ResourceBean> beanList = J.getListEntity(CacheManager.getInstance().getListData("tab02_fragment01"), ResourceBean.class);
        adapter.setData(beanList);

        // The cached ads go into the field that fillBannerItem and onBannerItemClick index before
        // the banner gets matching lists, so banner positions line up with list entries.
        ziYuanAdvertiseList = J.getListEntity(CacheManager.getInstance().getListData("tab02_fragment01_ad"), ZiYuanAdvertise.class);
        T.log("ziYuanAdvertiseList size:"+ziYuanAdvertiseList.size());
        if (ziYuanAdvertiseList.size() > 0) {

            List<String> photoList = new ArrayList<>();
            List<String> heads = new ArrayList<>();

            // heads and photoList are filled in the same order, so index i in each refers to the
            // same ad.
            for (ZiYuanAdvertise advertise : ziYuanAdvertiseList) {
                heads.add(advertise.getAdName());
                photoList.add(advertise.getPicturePath());
            }
            viewPager.setData(photoList, heads);
        }

    }

    public void setOnScrollListener(OnScrollListener listener){
        this.listener = listener;
    }

    /**
     * The list reloads from page 1. The dialog flag follows this fragment's visibility.
     */
    public void setXueDuanTag(String currentXueDuanId, String currentTagId, int currentGradeDataIndex) {
        this.currentXueDuanId = currentXueDuanId;
        this.currentTagId = currentTagId;
        this.currentGradeDataIndex = currentGradeDataIndex;
        if (ziYuanPop!=null){
            ziYuanPop.setcurrentGradeDataIndex(currentGradeDataIndex);
        }
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false,isShowDialog,page, rows, education, this.currentXueDuanId, key, this.currentTagId);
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


    @Override
    public void fillBannerItem(BGABanner banner, View view, @Nullable Object model, int position) {
        // Indexes ziYuanAdvertiseList by position instead of using model. A position past the list
        // leaves the view untouched; otherwise placeholder_4_3 shows while the picture loads.
        if (ziYuanAdvertiseList.size() >position) {
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.drawable.placeholder_4_3);
            Glide.with(getActivity())
                    .load(ziYuanAdvertiseList.get(position).getPicturePath())
                    .apply(options1)
                    .into((ImageView)view);

        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View view, @Nullable Object model, int position) {
        if (ziYuanAdvertiseList.size() <= position) {
            return;
        }
        // pictureAdress holds a JSON object with type and id. For example,
        // {"type":"news","id":"12"} opens ZiYuanAdvertiseActivity with adUrl "12"; every other
        // type does nothing.
        String pictureAdress = ziYuanAdvertiseList.get(position).getPictureAdress();
        try {
            JSONObject jsonObject = new JSONObject(pictureAdress);

            String type = jsonObject.getString("type");
            String id = jsonObject.getString("id");
            if (type.equals("news")) {

                Intent intent = new Intent(getActivity(), ZiYuanAdvertiseActivity.class);
                intent.putExtra("adUrl", id);
                startActivity(intent);
            }
            else if (type.equals("live")) {


            } else if (type.equals("video")) {


            } else if (type.equals("file")) {

            } else if (type.equals("teacher")) {

            }


        } catch (JSONException e) {
            // Malformed JSON or a missing type or id ends here, so the click has no effect beyond
            // the printed trace.
            e.printStackTrace();
        }
    }

    /**
     * Keeps education, currentXueDuanId and currentTagId, so the search narrows the current
     * filter. Needs init to have run.
     */
    public void setSearchKey(String key) {
        this.key = key;
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false,true, page, rows, education, currentXueDuanId, this.key, currentTagId);
    }

    private void getMemConfig() {

        // The result fills the horizontal strip; a failure is only logged and the cache callback
        // is ignored. This also reruns on each CustomXueTangEvent.
        BaseClient.get(getActivity(), Gloable.i_listMyMemConfig, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

                memConfigList = J.getListEntity(baseBean.getData(), MemConfig.class);
                horAdapter.setData(memConfigList);
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("查询信息失败");
            }

            @Override
            public void onCacheSuccess(String mCacheResult) {

            }
        });

    }


    List<ZiYuanAdvertise> ziYuanAdvertiseList;

    public void getAdInfo() {

        String[][] params = {
                {"adPositionId", "46"},
                {"size", "5"},
        };

        BaseClient.get(getActivity(), Gloable.m_getAdByAdpositionId, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                ziYuanAdvertiseList = J.getListEntity(baseBean.getData(), ZiYuanAdvertise.class);

                // The banner and the cache change only for a non-empty result, so the previous
                // banner stays on screen otherwise.
                if (ziYuanAdvertiseList.size() > 0) {

                    List<String> photoList = new ArrayList<>();
                    List<String> heads = new ArrayList<>();

                    for (ZiYuanAdvertise advertise : ziYuanAdvertiseList) {
                        heads.add(advertise.getAdName());
                        photoList.add(advertise.getPicturePath());
                    }
                    viewPager.setData(photoList, heads);

                    // Stores the raw data string, which init parses back into ZiYuanAdvertise
                    // objects on the next start.
                    CacheManager.getInstance().putListData("tab02_fragment01_ad",baseBean.getData());

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询广告失败");
            }

            @Override
            public void onCacheSuccess(String mCacheResult) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCustomXueTangEvent(CustomXueTangEvent event) {
        getMemConfig();
    }

    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent event) {
        // Reloads from page 1 with all current filters kept.
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false,true, page, rows, education, currentXueDuanId, key, currentTagId);
    }

    @Subscribe
    public void onAddKechengEvent(AddKechengEvent event) {
        // Clears the search key and education filter but keeps currentXueDuanId and currentTagId.
        page = 1;
        key = "";
        education = "";
        weiLeYouDataGetter.getPlatFormResource(false,true, page, rows, education, currentXueDuanId, key, currentTagId);
    }

    @Subscribe
    public void onDeleteCourseEvent(DeleteCourseEvent event) {
        // Same reset and reload as onAddKechengEvent.
        page = 1;
        key = "";
        education = "";
        weiLeYouDataGetter.getPlatFormResource(false,true, page, rows, education, currentXueDuanId, key, currentTagId);
    }

    /**
     * Receives the list's vertical scroll direction; onScrolled decides which method is called for
     * each dy.
     */
    public interface OnScrollListener{
        void onUp();
        void onDown();
    }

}
