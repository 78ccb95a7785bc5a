/*
 * Shows platform resources in a two-column grid under a horizontal strip of categories, with a
 * filter popup beside them. Category taps, filter choices, search keys, pull-to-refresh,
 * load-more, outside calls and EventBus events all go through
 * weiLeYouDataGetter.getPlatFormResource. They share one query state: education, currentXueDuanId,
 * key, currentTagId and page. Results come back through ResourceNetWorkListener: a refresh
 * replaces the grid and caches a non-empty list, and load-more appends to it. init runs from
 * onViewCreated and creates weiLeYouDataGetter, so setSearchKey and setXueDuanTag need the view to
 * exist first.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanTypeHorAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MemConfig;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.CustomXueTangEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.manager.CacheManager;
import com.hyphenate.homeland_education.popupwindow.ZiYuanPop;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lint's check for fragments whose constructors take arguments is suppressed. The level and tag
 * ids reach this fragment through the constructor and setXueDuanTag, not through an arguments
 * Bundle, and are kept across recreation in the saved instance state.
 */
@SuppressLint("ValidFragment")
public class ZiYuanFragment02 extends Fragment {
    @Bind(R.id.recyclerview)
    RecyclerView hor_recy;//顶部水平recyclerview
    LayoutInflater inflater;

    ZiYuanTypeHorAdapter horAdapter;

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    View headView;
    WeiLeYouDataGetter weiLeYouDataGetter;
    private int mScrollThreshold;
    /**
     * Page numbers start at 1; each query path resets page to 1 except load-more, which increments
     * it.
     */
    int page = 1;
    /**
     * Page size sent with every request, so load-more asks for the next block of 14.
     */
    int rows = 14;
    /**
     * Knowledge-point id taken from the category strip or the filter popup; it starts as an empty
     * string.
     */
    String education = "";
    String key = "";
    /**
     * Follows the fragment's visibility hint. It is passed as the second argument on the first
     * load and on event or setXueDuanTag reloads, while user actions pass a fixed true or false.
     */
    boolean isShowDialog = false;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    XueTangTinyTAdapter adapter;

    /**
     * Grade index handed to the filter popup, both when the popup is created and on later
     * setXueDuanTag calls.
     */
    int currentGradeDataIndex = 0;
    ZiYuanPop ziYuanPop;

    @OnClick(R.id.ll_filter)
    void ll_filter(LinearLayout linearLayout) {
        // The popup and its listener are created only on the first click, then reused on later
        // clicks.
        if (ziYuanPop == null) {
            ziYuanPop = new ZiYuanPop(getActivity(),currentGradeDataIndex);
            ziYuanPop.setOnChooseListener(new ZiYuanPop.OnChooseListener() {
                @Override
                public void OnChoose(String currentId) {
                    education = currentId;
                    T.log("筛选的参数: currentXueDuanId:" + currentXueDuanId + " knowPointId:" + currentId);
                    page = 1;
                    weiLeYouDataGetter.getPlatFormResource(false, true, page, rows, education, currentXueDuanId, key, currentTagId);
                    // Passing -1 clears the strip's selection, so a filter choice and a
                    // highlighted category never show at the same time.
                    horAdapter.setSelectedPosition(-1);
                }
            });
        }
        ziYuanPop.showPopupWindow(linearLayout);
    }

    String currentXueDuanId;//"顶部分类id"
    String currentTagId;

    public ZiYuanFragment02() {
    }

    public ZiYuanFragment02(String xueduanId, String tagid) {
        this.currentXueDuanId = xueduanId;
        this.currentTagId = tagid;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the no-argument constructor runs, so these ids come back only from the
        // saved state; otherwise they stay null.
        if (savedInstanceState != null) {
            currentXueDuanId = savedInstanceState.getString("currentXueDuanId");
            currentTagId = savedInstanceState.getString("currentTagId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentXueDuanId", currentXueDuanId);
        outState.putString("currentTagId", currentTagId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ziyuan_fragment_4_0_02, container, false);
        // The fields must be bound here, because init reads them from onViewCreated.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Registered on every view creation and unregistered in onDestroyView, so events are
        // received only while the view exists.
        EventBus.getDefault().register(this);

        //Recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hor_recy.setLayoutManager(linearLayoutManager);

        horAdapter = new ZiYuanTypeHorAdapter(getActivity());
        hor_recy.setAdapter(horAdapter);

        hor_recy.setOnTouchListener(new RecyclerView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking over horizontal swipes on the strip; returning
                // false still lets the RecyclerView handle the touch itself.
                hor_recy.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        horAdapter.setOnItemClickListener(new ZiYuanTypeHorAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int xueduanId, int knowpointId) {
                // A category tap sets the level and the knowledge point together and restarts at
                // page 1; the popup is then reset so its old choice does not stay shown.
                page = 1;
                education = knowpointId + "";
                currentXueDuanId = xueduanId + "";
                weiLeYouDataGetter.getPlatFormResource(false, true, page, rows, education, currentXueDuanId, key, currentTagId);

                if (ziYuanPop != null) ziYuanPop.reSetData();

            }
        });


        adapter = new XueTangTinyTAdapter(getActivity(), false);
        inflater = LayoutInflater.from(getActivity());
        // Header view added above the grid as its first row.
        headView = inflater.inflate(R.layout.view_16dip_layout,null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addHeaderView(headView);
        // Items scale in only the first time they appear, over 500 ms, with a mild overshoot at
        // tension 0.5.
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(.5f));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh reloads page 1 with false as the second argument, so the result
                // arrives through RefreshData.
                weiLeYouDataGetter.getPlatFormResource(false, false, page, rows, education, currentXueDuanId, key, currentTagId);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page with true as the first argument, and the result
                // is appended through LoadMoreData; after page 1 the call asks for page 2, items
                // 15 to 28.
                page++;
                weiLeYouDataGetter.getPlatFormResource(true, false, page, rows, education, currentXueDuanId, key, currentTagId);
            }
        });
        mRecyclerView.setAdapter(animationAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0时为手指向上滚动,列表滚动显示下面的内容
                //dy<0时为手指向下滚动,列表滚动显示上面的内容
                if (dy > 0) {
                    if (listener != null) listener.onUp();
                } else {
                    if (listener != null) listener.onDown();
                }

            }
        });

        // The getter receives the grid's XRecyclerView, and every later query goes through it, so
        // it must exist before any request method runs.
        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 1, mRecyclerView);
        //开始联网请求
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, currentXueDuanId, key, currentTagId);
        //联网请求结果回调监听
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {


            @Override
            public void LoadMoreData(List<ResourceBean> resourceBeanList) {
                adapter.addData(resourceBeanList);

            }

            @Override
            public void RefreshData(List<ResourceBean> resourceBeanList) {
                adapter.setData(resourceBeanList);
                // An empty refresh hides the grid and shows the empty view. A non-empty refresh
                // shows the grid again and overwrites the cache read at the end of init.
                if (resourceBeanList.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    //缓存一份数据
                    CacheManager.getInstance().putListData("tab02_fragment02", new Gson().toJson(resourceBeanList));
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void HaveNoData() {

            }


        });

        getMemConfig();

        // Fills the grid from the last cached non-empty refresh.
        List<ResourceBean> cacheBeens = J.getListEntity(CacheManager.getInstance().getListData("tab02_fragment02"), ResourceBean.class);
        adapter.setData(cacheBeens);

    }

    /**
     * Optional observer of scroll direction; it stays null until setOnScrollListener is called and
     * is checked before each use.
     */
    OnScrollListener listener;

    public interface OnScrollListener {
        void onUp();//当 列表在 往屏幕 上方 显示 内容

        void onDown();//当 列表在 往 屏幕 下方 显示内容
    }

    public void setOnScrollListener(OnScrollListener l) {
        listener = l;
    }


    //  //////////////////
    //手动重新加载数据
    //  //////////////////

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isShowDialog ends up equal to isVisibleToUser.
        if (isVisibleToUser) {

            isShowDialog = true;

        } else {
            isShowDialog = false;
        }

    }


    /*
         根据搜索的关键字重新请求接口
     */
    public void setSearchKey(String Key) {
        // A new keyword keeps the current level, tag and knowledge point and reloads from page 1
        // with the second argument true.
        key = Key;
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, true, page, rows, education, currentXueDuanId, key, currentTagId);

    }


    /**
     * Deleting a course, publishing one or asking for resource info each reload page 1 with the
     * same filters.
     */
    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent event) {
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, currentXueDuanId, key, currentTagId);

    }

    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, currentXueDuanId, key, currentTagId);

    }

    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent event) {
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, currentXueDuanId, key, currentTagId);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }

    List<MemConfig> memConfigList;//我的学堂列表

    private void getMemConfig() {
        // Requests the list with no parameters; on success the result becomes the category strip's
        // data, and on failure only a log line is written.
        BaseClient.get(getActivity(), Gloable.i_listMyMemConfig, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                //初始化学堂bean
                memConfigList = J.getListEntity(bean.getData(), MemConfig.class);
                horAdapter.setData(memConfigList);
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("查询信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }
        });
    }

    @Subscribe
    public void onCustomXueTangEvent(CustomXueTangEvent event) {
        // A change to the custom categories reloads only the strip, not the resource grid.
        getMemConfig();
    }

    /**
     * Replaces the level, tag and grade index but keeps education and key, so an earlier
     * knowledge-point choice still applies to the new query.
     */
    public void setXueDuanTag(String currentXueDuanId, String currentTagId,int gradeDataIndex) {
        this.currentXueDuanId = currentXueDuanId;
        this.currentTagId = currentTagId;
        this.currentGradeDataIndex = gradeDataIndex;
        if(ziYuanPop!=null)
        ziYuanPop.setcurrentGradeDataIndex(currentGradeDataIndex);
        // A new level or tag restarts from page 1.
        page = 1;
        // Uses the fields just assigned, so the request carries the new level and tag.
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, this.currentXueDuanId, key, this.currentTagId);


    }


}
