/*
 * Shows a paged list of platform resources, with a horizontal row of the user's config items above
 * it and a filter popup beside it. Every request goes through
 * weiLeYouDataGetter.getPlatFormResource, using the shared fields page, rows, education,
 * currentXueDuanId, key and currentTagId. A top item, a filter choice, a search key, a stage and
 * tag change, pull-to-refresh or an EventBus event resets page to 1, while load-more increments
 * it. Results come back through ResourceNetWorkListener: a refresh replaces the list and a
 * load-more appends to it. init runs from onViewCreated and builds weiLeYouDataGetter, so the
 * public setters and event handlers need the view to exist first.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanTypeHorAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MemConfig;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.CustomXueTangEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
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
 * 资源列表界面
 */
@SuppressLint("ValidFragment")
public class ZiYuanFragment03 extends Fragment {

    @Bind(R.id.recyclerview)
    RecyclerView hor_recy;
    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    View headView;
    LayoutInflater inflater;
    WeiLeYouDataGetter weiLeYouDataGetter;
    XueTangDocuTAdapter adapter;// 学堂里面列表适配器
    ZiYuanTypeHorAdapter horAdapter;//顶部教材版本 导航

    /**
     * page counts from 1 and only onLoadMore raises it. With rows = 15, two load-mores after a
     * refresh ask for page 3 with 15 rows.
     */
    int page = 1;
    int rows = 15;
    /**
     * These strings and currentTagId are sent on every request. The empty defaults go out as they
     * are until arguments, a top item, a filter choice or a search sets them.
     */
    String currentXueDuanId = "";//当前学段id
    String education = "";//学科id
    String key = "";//搜索关键字
    /**
     * Follows setUserVisibleHint and is passed as the second argument on the first load, on event
     * reloads and in setXueDuanTag. Top-item, filter and search reloads pass true, while refresh
     * and load-more pass false.
     */
    boolean isShowDialog = false;//首次不显示
    private int mScrollThreshold;
    OnScrollListener listener;
    /**
     * This grade position is handed to ZiYuanPop when the popup is first built, and setXueDuanTag
     * pushes later changes to it.
     */
    int currentGradeDataIndex = 0;
    ZiYuanPop ziYuanPop;//筛选

    String currentTagId;

    public ZiYuanFragment03() {
    }

    /**
     * The values go into both the fields and the arguments Bundle, so a fragment recreated through
     * the empty constructor gets them back in onCreate.
     */
    public ZiYuanFragment03(String currentXueDuanId, String currentTagId) {
        this.currentXueDuanId = currentXueDuanId;
        this.currentTagId = currentTagId;
        Bundle args = new Bundle();
        args.putString("currentXueDuanId", currentXueDuanId);
        args.putString("currentTagId", currentTagId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their defaults: an empty stage id and a null tag id.
        if (getArguments() != null) {
            currentXueDuanId = getArguments().getString("currentXueDuanId");
            currentTagId = getArguments().getString("currentTagId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ziyuan_fragment_4_0_03, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    List<MemConfig> memConfigList;

    private void init() {
        //注册EventBus
        EventBus.getDefault().register(this);

        //初始化顶部教材版本RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hor_recy.setLayoutManager(manager);
        horAdapter = new ZiYuanTypeHorAdapter(getActivity());
        hor_recy.setAdapter(horAdapter);
        //禁止父布局拦截horRecyclerview的触摸事件
        hor_recy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the ancestors not to intercept this gesture, so horizontal swipes stay with
                // the row. Returning false still lets the RecyclerView scroll on its own.
                hor_recy.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        //顶部教材版本切换监听
        horAdapter.setOnItemClickListener(new ZiYuanTypeHorAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int xueDuanId, int educationId) {
                // A top item replaces both the subject and the stage id and reloads page 1. If the
                // popup is already built, reSetData is called on it, the counterpart of ll_filter
                // clearing the top selection.
                page = 1;
                education = educationId + "";
                currentXueDuanId = xueDuanId + "";
                T.log("knowPointId:" + xueDuanId + " teachMaterId:" + currentXueDuanId);
                weiLeYouDataGetter.getPlatFormResource(false, true, page, rows, education, currentXueDuanId, key, currentTagId);
                if (ziYuanPop != null)
                    ziYuanPop.reSetData();
            }
        });

        adapter = new XueTangDocuTAdapter(getActivity(), false);
        inflater = LayoutInflater.from(getActivity());
        headView = inflater.inflate(R.layout.view_16dip_layout, null);
        final LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager1);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addHeaderView(headView);

        // The animation wrapper, not adapter itself, is set on the list. With setFirstOnly(true),
        // the 500 ms scale-in with a mild overshoot plays only the first time each position
        // appears.
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(.5f));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current filters. Load-more is the
                // only call that passes true as the first argument.
                page = 1;
                weiLeYouDataGetter.getPlatFormResource(false, false, page, rows, education, currentXueDuanId, key, currentTagId);
            }

            @Override
            public void onLoadMore() {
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
                // A dy above 0 calls onUp, and any other dy calls onDown, including 0. So dy = 12
                // gives onUp and dy = 0 gives onDown. Both calls are skipped while no listener is
                // set.
                if (dy > 0) {
                    if (listener != null)
                        listener.onUp();
                } else {
                    if (listener != null)
                        listener.onDown();
                }
            }
        });

        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 0, mRecyclerView);
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, currentXueDuanId, key, currentTagId);//请求获取初始资源数据
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> data) {
                adapter.addData(data);
            }

            @Override
            public void RefreshData(List<ResourceBean> data) {
                // An empty result shows ll_empty_view, hides the list and skips the cache write,
                // so the last non-empty result stays cached. A non-empty result is stored as JSON
                // under "tab02_fragment03", the key that init reads back.
                adapter.setData(data);
                if (data.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    CacheManager.getInstance().putListData("tab02_fragment03", new Gson().toJson(data));
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void HaveNoData() {
            }
        });
        getMemConfig();
        //获取缓存数据
        List<ResourceBean> datalist = J.getListEntity(CacheManager.getInstance().getListData("tab02_fragment03"), ResourceBean.class);
        adapter.setData(datalist);
    }


    /**
     * The popup is built once, on the first tap, with the grade index current at that time, and
     * later taps reuse it. A choice replaces education but keeps the stage, tag and key, then
     * reloads page 1.
     */
    @OnClick(R.id.ll_filter)
    void ll_filter(LinearLayout view) {
        if (ziYuanPop == null) {
            ziYuanPop = new ZiYuanPop(getActivity(), currentGradeDataIndex);
            ziYuanPop.setOnChooseListener(new ZiYuanPop.OnChooseListener() {
                @Override
                public void OnChoose(String knowPointId) {
                    education = knowPointId;
                    T.log("筛选的参数: currentXueDuanId:" + currentXueDuanId + " knowPointId:" + knowPointId);
                    page = 1;
                    weiLeYouDataGetter.getPlatFormResource(false, true, page, rows, education, currentXueDuanId, key, currentTagId);
                    horAdapter.setSelectedPosition(-1);//重置顶部按钮的选中状态为未选中
                }
            });
        }
        ziYuanPop.showPopupWindow(view);
    }

    /**
     * Only one scroll listener is kept, so a new call replaces the old one. Passing null stops the
     * callbacks, because onScrolled checks for it.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener {
        void onUp();

        void onDown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the flag changes here; becoming visible does not start a request.
        if (isVisibleToUser) {
            isShowDialog = true;
        } else {
            isShowDialog = false;
        }
    }

    /**
     * Replaces the keyword, keeps the subject, stage and tag, and reloads page 1. init must have
     * run first, because weiLeYouDataGetter is null before that.
     */
    public void setSearchKey(String key) {
        this.key = key;
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, true, page, rows, education, currentXueDuanId, this.key, currentTagId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in init, so no events arrive while the fragment has no
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCustomXueTangEvent(CustomXueTangEvent event) {
        // Only the top row is reloaded; the resource list is not requested again.
        getMemConfig();
    }

    /**
     * Delete, publish and re-fetch events all run the same page-1 reload with the current filters.
     */
    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent event) {
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, currentXueDuanId, key, currentTagId);
    }

    @Subscribe
    public void onFaBuDocuEvent(FaBuDocuEvent event) {
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, currentXueDuanId, key, currentTagId);
    }

    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent event) {
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, currentXueDuanId, key, currentTagId);
    }

    /**
     * 获取个人配置
     */
    private void getMemConfig() {
        // On success, the parsed MemConfig list is kept in memConfigList and replaces the top row
        // items. On failure, only a log line is written and the row keeps its previous items.
        BaseClient.get(getActivity(), Gloable.i_listMyMemConfig, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                memConfigList = J.getListEntity(bean.getData(), MemConfig.class);
                horAdapter.setData(memConfigList);
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("查询信息失败");
            }

            @Override
            public void onCacheSuccess(String canche) {
            }
        });
    }

    //学段标签选择后得回调
    public void setXueDuanTag(String currentXueDuanId, String currentTagId, int gradeIndex) {
        // The grade index is stored too, so a popup built later starts at the same position.
        this.currentXueDuanId = currentXueDuanId;
        this.currentTagId = currentTagId;
        this.currentGradeDataIndex = gradeIndex;
        if (ziYuanPop != null)//同步筛选弹窗的年级位置
            ziYuanPop.setcurrentGradeDataIndex(gradeIndex);
        // Only the stage, the tag and the grade index change here, and the list reloads from page 1.
        // The subject and search key stay in effect.
        page = 1;
        weiLeYouDataGetter.getPlatFormResource(false, isShowDialog, page, rows, education, this.currentXueDuanId, key, this.currentTagId);
    }
}
