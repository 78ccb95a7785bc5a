/*
 * Lists a school's resources of one kind at a time in a page-by-page list with pull-to-refresh.
 * The kind is set by resourceType: 8 for courses, 0 for documents, 1 for micro-lessons. Each kind
 * has its own RecyclerView and adapter, and only the one matching resourceType is visible. Pulling
 * down resets page to 1 and replaces the list, while loading more raises page and appends. Courses
 * are fetched from i_o_listLiveApp and the other kinds from listSchoolTeacherResourceJson.
 * setResourceType switches the kind and refreshes at once if the fragment is visible. Otherwise it
 * clears isRefresh so that onUserVisible refreshes later.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Suppresses the lint check against a fragment constructor that takes arguments. That constructor
 * also puts oid and subjectId in the arguments, which the system keeps when it recreates the
 * fragment through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class SchoolKechengFragment extends BaseLazyFragment {

    /**
     * Each request fills only the adapter that matches resourceType at the moment its response
     * arrives.
     */
    ZiYuan5_0_5KechengChildChildAdapter adapterKecheng;
    XueTangTinyTAdapter adapterWeiKe;
    XueTangDocuTAdapter adapterWenDang;
    /**
     * Page numbers start at 1. Load-more raises page before its request and a failed load-more
     * lowers it again, so from page 3 a failed attempt requests 4 and then returns to 3.
     */
    int page = 1;
    /**
     * Sent as pageSize only by the course query. The document and micro-lesson query sends no page
     * size.
     */
    int rows = 15;
    /**
     * Sent as knowPointId for courses and as teaItemCode for documents and micro-lessons.
     */
    String subjectId = "";
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.rv_kecheng)
    RecyclerView rv_kecheng;
    @Bind(R.id.rv_weike)
    RecyclerView rv_weike;
    @Bind(R.id.rv_wendang)
    RecyclerView rv_wendang;

    /**
     * 是否显示
     */
    boolean isVisible = false;
    /**
     * 是否刷新
     */
    boolean isRefresh = false;

    /**
     * Defaults to courses until setResourceType is called.
     */
    int resourceType = 8;//资源 8 课程  0文档 1 微课
    int oid;

    /**
     * Used when the system recreates the fragment. oid and subjectId are then restored from the
     * arguments in initViewsAndEvents.
     */
    public SchoolKechengFragment() {
    }

    /**
     * Also copies oid and subjectId into the arguments bundle, so a recreated instance can read
     * them back. index is neither stored nor put in the arguments.
     */
    public SchoolKechengFragment(int oid, int index, String subjectId) {
        this.oid = oid;
        this.subjectId = subjectId;
        Bundle args = new Bundle();
        args.putInt("oid", oid);
        args.putString("subjectId", subjectId);
        setArguments(args);
    }

    private void init() {
        // This 10-unit divider is added only to the document list.
        final HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder
                (getActivity())
                .drawable(R.drawable.custom_divider)
                .size(10)
                .build();
        adapterKecheng = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_kecheng.setLayoutManager(linearLayoutManager);
        rv_kecheng.setHasFixedSize(true);
        // Nested scrolling is disabled on each list, so the list does not send nested-scroll
        // events to its parents.
        rv_kecheng.setNestedScrollingEnabled(false);
        rv_kecheng.setAdapter(adapterKecheng);


        adapterWeiKe = new XueTangTinyTAdapter(getActivity(), false);
        // Micro-lessons appear in a grid with two columns, while courses and documents use
        // single-column lists.
        GridLayoutManager linearLayoutManagerwk = new GridLayoutManager(getActivity(), 2);
        rv_weike.setLayoutManager(linearLayoutManagerwk);
        rv_weike.setHasFixedSize(true);
        rv_weike.setNestedScrollingEnabled(false);
        rv_weike.setAdapter(adapterWeiKe);


        adapterWenDang = new XueTangDocuTAdapter(getActivity(), false);
        LinearLayoutManager linearLayoutManagerwd = new LinearLayoutManager(getActivity());
        rv_wendang.setLayoutManager(linearLayoutManagerwd);
        rv_wendang.setHasFixedSize(true);
        rv_wendang.setNestedScrollingEnabled(false);
        rv_wendang.setAdapter(adapterWenDang);
        rv_wendang.addItemDecoration(divider);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // Resetting page before the request means the first page is fetched and then
                // replaces the list through setData.
                page = 1;
                if (resourceType == 8) {
                    i_o_listLiveApp(false);
                } else {
                    listSchoolTeacherResourceJson(false);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {
                // The page is raised before the request, so page 1 becomes 2 and the request asks
                // for the second page.
                page = page + 1;
                if (resourceType == 8) {
                    i_o_listLiveApp(true);
                } else {
                    listSchoolTeacherResourceJson(true);
                }
            }
        });
    }

    public void i_o_listLiveApp(final boolean isLoadMore) {
        // Every value goes out as a string. teachMaterId and key are always sent empty, and
        // subjectId is sent as knowPointId.
        String[][] params = {{"oid", String.valueOf(oid)}, {"pageNo", String.valueOf(page)}, {"pageSize", String.valueOf(rows)}, {"resourceType", String.valueOf(resourceType)}, {"knowPointId", subjectId}, {"teachMaterId", ""}, {"key", ""}};
        BaseClient.get(getActivity(), Gloable.i_o_listLiveApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean entity) {
                List<ResourceBean> sendmes = J.getListEntity(entity.getData(), ResourceBean.class);
                if (isLoadMore) {
                    // The loading animation ends on every response, whether or not data came back.
                    refreshLayout.finishLoadMore();
                    // An empty page shows a no-more-data message and appends nothing, and page
                    // keeps the increased value.
                    if (sendmes.size() == 0) {
                        T.show("没有更多数据了");
                    } else {
                        // resourceType is read when the response arrives. If setResourceType
                        // switched away from courses in the meantime, the course list is left
                        // unchanged.
                        if (resourceType == 8) {
                            adapterKecheng.addData(sendmes);
                        }
                    }
                } else {
                    refreshLayout.finishRefresh();
                    if (resourceType == 8) {
                        // A refresh replaces the course list with the first page and does not
                        // append to it.
                        adapterKecheng.setData(sendmes);
                    }
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("服务器繁忙,查询失败");
                // Only a failed load-more lowers page again, since a refresh has already set it
                // back to 1.
                if (isLoadMore) {
                    page--;
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


    private void listSchoolTeacherResourceJson(final boolean isLoadMore) {
        // This query sends no pageSize and no empty key fields, unlike the course query.
        String[][] params = {{"resourceType", String.valueOf(resourceType)},
                {"oid", String.valueOf(oid)}, {"pageNo", String.valueOf(page)},
                {"teaItemCode", subjectId}};
        BaseClient.get(getActivity(), Gloable.listSchoolTeacherResourceJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean entity) {
                List<ResourceBean> sendmes = J.getListEntity(entity.getData(), ResourceBean.class);
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                    if (sendmes.size() == 0) {
                        T.show("没有更多数据了");
                    } else {
                        // Only types 0 and 1 are handled here. Any other resourceType leaves both
                        // adapters unchanged.
                        if (resourceType == 0) {
                            adapterWenDang.addData(sendmes);
                        }
                        if (resourceType == 1) {
                            adapterWeiKe.addData(sendmes);
                        }
                    }
                } else {
                    refreshLayout.finishRefresh();
                    if (resourceType == 0) {
                        adapterWenDang.setData(sendmes);
                    }
                    if (resourceType == 1) {
                        adapterWeiKe.setData(sendmes);
                    }
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("服务器繁忙,查询失败");
                if (isLoadMore) {
                    page--;
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {

        // The visibility branches are the same as in setResourceType, so the list shown matches
        // resourceType before the first load.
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
        // isRefresh is set before autoRefresh, so a later onUserVisible sees the current type as
        // already loaded and does not reload.
        isRefresh = true;
        isVisible = true;
        // autoRefresh runs the refresh listener set in init, which resets page and loads the first
        // page for the current type.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onUserVisible() {
        isVisible = true;
        // Reloads only when setResourceType changed the type while the fragment was hidden.
        if (!isRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onUserInvisible() {
        // With isVisible false, a later setResourceType defers its refresh until onUserVisible.
        isVisible = false;
    }

    @Override
    protected void initViewsAndEvents() {
        // Values from the arguments replace the fields, which also restores oid and subjectId
        // after recreation through the no-argument constructor.
        if (getArguments() != null) {
            oid = getArguments().getInt("oid");
            subjectId = getArguments().getString("subjectId");
        }
        init();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.school_main_kecheng_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The list views must already be bound, because their visibility is changed here directly.
     */
    public void setResourceType(int resourceType) {
        // Resetting page makes the next load start from the first page of the new type.
        this.page = 1;
        this.resourceType = resourceType;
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
        // When visible, the new type loads at once. When hidden, isRefresh is cleared so the load
        // happens in onUserVisible.
        if (isVisible) {
            refreshLayout.autoRefresh();
            isRefresh = true;
        } else {
            isRefresh = false;
        }
    }
}
