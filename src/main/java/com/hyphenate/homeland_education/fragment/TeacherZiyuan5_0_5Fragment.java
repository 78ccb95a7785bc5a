/*
 * Shows a teacher's resources in one of three RecyclerViews inside a pull-to-refresh layout, with
 * resourceType choosing which list is visible and which request fills it. Type 8 loads through
 * getKeCheng into the rv_kecheng adapter, while types 0 and 1 go through
 * getTargetTeacherManagerResource into rv_wendang and rv_weike. Both requests read the shared
 * page, oid, subjectId and xueDuanId fields, and the refresh and load-more listeners set up in
 * init pick the request by resourceType. The visibility callbacks and setResourceType decide when
 * autoRefresh starts a refresh, which runs that listener. init must run first, since it creates
 * the adapters and listeners.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The lint check is suppressed because of the constructor with arguments. That constructor also
 * puts oid and the subject and xueDuan ids in the arguments, which the system keeps when it
 * recreates the fragment through the no-arg constructor.
 */
@SuppressLint("ValidFragment")
public class TeacherZiyuan5_0_5Fragment extends BaseLazyFragment {

    /**
     * Filled only by getKeCheng. It is created in init, so it is null until initViewsAndEvents has
     * run.
     */
    ZiYuan5_0_5KechengChildChildAdapter adapterKecheng;
    XueTangTinyTAdapter adapterWeiKe;
    XueTangDocuTAdapter adapterWenDang;
    /**
     * Holds only the last page that getKeCheng parsed and is replaced on each success; the adapter
     * keeps the combined rows.
     */
    List<ResourceBean> resourceBeanList;

    /**
     * Page numbers start at 1. Refresh resets the page to 1, and load-more increments it before
     * its request is sent. setResourceType keeps the page each list reached in pages and brings
     * back the one of the list it shows.
     */
    int page = 1;
    /**
     * Maps a resourceType to the page that list last reached. It is written and read only in
     * setResourceType, and a type never stored reads back as 1.
     */
    SparseIntArray pages = new SparseIntArray();
    /**
     * Page size sent by getTargetTeacherManagerResource; getKeCheng sends the literal 15 instead
     * of reading this field.
     */
    int rows = 15;

    /**
     * Sent as tid in both requests. It comes from the constructor or, after recreation, from the
     * arguments.
     */
    int oid;

    /**
     * Sent as knowPointId and teachMaterId. Both stay empty strings when the fragment has no
     * arguments and was built with the no-arg constructor.
     */
    String subjectId = "";
    String xueDuanId = "";

    /**
     * True from a user-visible callback until onUserInvisible. setResourceType requests a refresh
     * only while it is true.
     */
    boolean isVisible = false;
    /**
     * Starts at 8, so rv_kecheng is the list shown first unless setResourceType runs earlier.
     * Values other than 8, 0 and 1 change no visibility and fill no adapter.
     */
    int resourceType = 8;


    @Bind(R.id.rv_kecheng)
    RecyclerView rv_kecheng;
    @Bind(R.id.rv_weike)
    RecyclerView rv_weike;
    @Bind(R.id.rv_wendang)
    RecyclerView rv_wendang;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Used when the system recreates the fragment; initViewsAndEvents then restores oid and the
     * two ids from the arguments.
     */
    public TeacherZiyuan5_0_5Fragment() {

    }

    /**
     * type is not stored, so resourceType keeps its default of 8 until setResourceType is called.
     */
    public TeacherZiyuan5_0_5Fragment(int oid, int type, String subjectId, String xueDuanId) {
        this.oid = oid;
        this.subjectId = subjectId;
        this.xueDuanId = xueDuanId;
        Bundle args = new Bundle();
        args.putInt("oid", oid);
        args.putString("subjectId", subjectId);
        args.putString("xueDuanId", xueDuanId);
        setArguments(args);
    }

    /**
     * Sets up the three lists and both listeners. rv_weike lays out two columns, and only
     * rv_wendang gets the divider of size 10.
     */
    private void init() {
        HorizontalDividerItemDecoration horDividerItem1 = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.custom_divider)
                .size(10)
                .build();

        adapterKecheng = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        LinearLayoutManager layoutManagerKecheng = new LinearLayoutManager(getActivity());
        rv_kecheng.setLayoutManager(layoutManagerKecheng);
        rv_kecheng.setHasFixedSize(true);
        rv_kecheng.setNestedScrollingEnabled(false);
        rv_kecheng.setAdapter(adapterKecheng);

        adapterWeiKe = new XueTangTinyTAdapter(getActivity(), false);
        GridLayoutManager layoutManagerWeiKe = new GridLayoutManager(getActivity(), 2);
        rv_weike.setLayoutManager(layoutManagerWeiKe);
        rv_weike.setHasFixedSize(true);
        rv_weike.setNestedScrollingEnabled(false);
        rv_weike.setAdapter(adapterWeiKe);

        adapterWenDang = new XueTangDocuTAdapter(getActivity(), false);
        LinearLayoutManager layoutManagerWenDang = new LinearLayoutManager(getActivity());
        rv_wendang.setLayoutManager(layoutManagerWenDang);
        rv_wendang.setHasFixedSize(true);
        rv_wendang.setNestedScrollingEnabled(false);
        rv_wendang.setAdapter(adapterWenDang);
        rv_wendang.addItemDecoration(horDividerItem1);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that the response replaces the adapter's data
                // instead of being appended.
                page = 1;

                if (resourceType == 8) {
                    getKeCheng(false);
                } else {
                    getTargetTeacherManagerResource(false);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent; both request methods decrement it again
                // on failure.
                page++;
                if (resourceType == 8) {
                    getKeCheng(true);
                } else {
                    getTargetTeacherManagerResource(true);
                }
            }
        });
    }

    //    type 0：文档  1：微课  8：课程
    public void getTargetTeacherManagerResource(final boolean isLoadMore) {
        // With page 1 and rows 15 this asks for the first 15 items of the current resourceType,
        // filtered by tid, knowPointId and teachMaterId.
        final String[][] params = new String[][]{{"pageNo", String.valueOf(
                page)},
                {"pageSize", String.valueOf(rows)}, {"resourceType", String.valueOf(resourceType)},
                {"tid", String.valueOf(oid)}, {"knowPointId", subjectId}, {"teachMaterId", xueDuanId}};
        BaseClient.get(getActivity(), Gloable.i_t_listTeacherResource, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean bean) {
                List<ResourceBean> beanList = J.getListEntity(bean.getData(), ResourceBean.class);
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();

                    // An empty load-more page only shows a toast and appends nothing; page keeps
                    // its incremented value.
                    if (beanList.size() == 0) {
                        com.hyphenate.homeland_education.util.T.show("没有更多数据了");
                    } else {
                        // Only types 0 and 1 fill an adapter here, because the listeners send type
                        // 8 to getKeCheng instead.
                        if (resourceType == 0) {
                            adapterWenDang.addData(beanList);
                        }
                        if (resourceType == 1) {
                            adapterWeiKe.addData(beanList);
                        }
                    }

                } else {
                    // On refresh the empty view shows exactly when the first page has no rows, and
                    // setData replaces what the adapter held.
                    refreshLayout.finishRefresh();
                    if (beanList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                    }

                    if (resourceType == 0) {
                        adapterWenDang.setData(beanList);
                    }
                    if (resourceType == 1) {
                        adapterWeiKe.setData(beanList);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("服务器繁忙,查询失败");
                if (isLoadMore) {
                    // Example: load-more moves page from 2 to 3, and if that request fails page
                    // returns to 2, so the next load-more asks for page 3 again.
                    page--;
                    refreshLayout.finishLoadMore();

                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCacheSuccess(String data) {
                com.hyphenate.homeland_education.util.T.log("读取缓存成功:" + data);
            }

        });
    }

    /**
     * Shows the list that matches resourceType and starts the first refresh. Unlike onUserVisible,
     * it refreshes whatever the three flags hold and does not set them.
     */
    @Override
    protected void onFirstUserVisible() {
        if (resourceType == 8) {
            rv_kecheng.setVisibility(View.VISIBLE);
            rv_weike.setVisibility(View.GONE);
            rv_wendang.setVisibility(View.GONE);
        }
        if (resourceType == 0) {
            rv_kecheng.setVisibility(View.GONE);
            rv_weike.setVisibility(View.GONE);
            rv_wendang.setVisibility(View.VISIBLE);
        }
        if (resourceType == 1) {
            rv_kecheng.setVisibility(View.GONE);
            rv_weike.setVisibility(View.VISIBLE);
            rv_wendang.setVisibility(View.GONE);
        }
        isVisible = true;
        refreshLayout.autoRefresh();
        com.hyphenate.homeland_education.util.T.log("onFirstUserVisible:" + resourceType);
    }

    /**
     * On later visits a refresh starts only if the flag for the current type is still false. Those
     * flags are set only in setResourceType.
     */
    @Override
    protected void onUserVisible() {
        isVisible = true;
        com.hyphenate.homeland_education.util.T.log("onUserVisible isVisible:" + isVisible);

        if (resourceType == 8 && !isKeChengRefresh) {
            refreshLayout.autoRefresh();
        }
        if (resourceType == 1 && !isWeiKeRefresh) {
            refreshLayout.autoRefresh();
        }
        if (resourceType == 0 && !isWenDangRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * With isVisible false, setResourceType still switches lists but loads nothing.
     */
    @Override
    protected void onUserInvisible() {
        isVisible = false;
    }

    /**
     * Reads the arguments before init, so after recreation the requests still carry the oid and
     * ids given to the constructor.
     */
    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            oid = getArguments().getInt("oid");
            subjectId = getArguments().getString("subjectId");
            xueDuanId = getArguments().getString("xueDuanId");
        }
        init();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.teacher_main_ziyuan505_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Keeps the page of the list shown so far, takes back the page the new list reached (1 for a
     * list not shown yet) and switches the visible list. When not visible, no request is made and
     * no flag changes. When visible, a refresh runs only if the branch's flag is false, and the
     * flag is then set, so later switches to that branch while visible do not reload.
     */
    public void setResourceType(int resourceType) {
        // Example: list 8 has reached page 3 and list 0 is chosen for the first time. This stores
        // 8 to 3 and sets page to 1. Choosing 8 later brings page back to 3. The views must
        // already be bound, since their visibility is set directly.
        pages.put(this.resourceType, page);
        page = pages.get(resourceType, 1);
        this.resourceType = resourceType;
        if (resourceType == 8) {
            rv_kecheng.setVisibility(View.VISIBLE);
            rv_weike.setVisibility(View.GONE);
            rv_wendang.setVisibility(View.GONE);
            if (isVisible) {
                if (!isKeChengRefresh) {
                    refreshLayout.autoRefresh();
                }
                isKeChengRefresh = true;
            }
        }
        if (resourceType == 0) {
            rv_kecheng.setVisibility(View.GONE);
            rv_weike.setVisibility(View.GONE);
            rv_wendang.setVisibility(View.VISIBLE);
            if (isVisible) {
                if (!isWeiKeRefresh) {
                    refreshLayout.autoRefresh();
                }
                isWeiKeRefresh = true;
            }
        }
        if (resourceType == 1) {
            rv_kecheng.setVisibility(View.GONE);
            rv_weike.setVisibility(View.VISIBLE);
            rv_wendang.setVisibility(View.GONE);
            if (isVisible) {
                if (!isWenDangRefresh) {
                    refreshLayout.autoRefresh();
                }
                isWenDangRefresh = true;
            }
        }

        com.hyphenate.homeland_education.util.T.log("setResourceType resourceType:" + resourceType);
    }

    /**
     * There is one flag per branch of setResourceType. Nothing sets a flag back to false, so once
     * set it keeps suppressing that refresh.
     */
    boolean isKeChengRefresh = false;
    boolean isWeiKeRefresh = false;
    boolean isWenDangRefresh = false;

    /**
     * Requests the type 8 list from i_t_listLiveJson with the same paging and filter fields but no
     * resourceType. Both callbacks skip all view work when refreshLayout is null, which is the
     * case after unbind.
     */
    private void getKeCheng(final boolean isLoadMore) {
        String[][] ss = {{"pageNo", String.valueOf(page)}, {"pageSize", "15"}, {"tid", String.valueOf(oid)}, {"knowPointId", subjectId}, {"teachMaterId", xueDuanId}};
        BaseClient.get(getActivity(), Gloable.i_t_listLiveJson, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (refreshLayout != null) {
                    resourceBeanList = J.getListEntity(bean.getData(), ResourceBean.class);
                    if (isLoadMore) {
                        // Load-more appends without touching the empty view, and an empty page
                        // appends nothing and shows no toast.
                        adapterKecheng.addData(resourceBeanList);
                        refreshLayout.finishLoadMore();
                    } else {
                        adapterKecheng.setData(resourceBeanList);
                        refreshLayout.finishRefresh();
                        if (resourceBeanList.size() == 0) {
                            ll_empty_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty_view.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("查询已上课 课程失败");
                if (refreshLayout != null) {
                    if (isLoadMore) {
                        page--;
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
