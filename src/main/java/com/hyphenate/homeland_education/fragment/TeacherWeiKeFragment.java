/*
 * Lists one teacher's resources of type 1 in a two-column grid, with pull-to-refresh and paged
 * loading. page holds the page being requested: a refresh resets it to 1 and replaces the list,
 * while load-more increments it and appends. A failed load-more rolls the increment back. Delete
 * and edit events arriving over EventBus, and setSubjectId, all reload from page 1. tid comes from
 * the constructor or the saved arguments.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditTinyCourseEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The tid constructor also puts tid in the arguments, which the system keeps when it recreates the
 * fragment through the no-argument constructor; this suppresses the lint check about the tid
 * constructor.
 */
@SuppressLint("ValidFragment")
public class TeacherWeiKeFragment extends Fragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    XueTangTinyTAdapter adapter;
    /**
     * 1-based page number, sent as pageNo.
     */
    int page = 1;
    /**
     * Page size, sent as pageSize.
     */
    int rows = 15;
    /**
     * Sent as knowPointId; it is empty until setSubjectId is called.
     */
    String subjectId = "";
    int tid;

    public TeacherWeiKeFragment() {
    }

    /**
     * Storing tid in the arguments lets an instance recreated through the no-argument constructor
     * restore it in onCreateView.
     */
    public TeacherWeiKeFragment(int tid) {
        this.tid = tid;
        Bundle args = new Bundle();
        args.putInt("tid", tid);
        setArguments(args);
    }

    private void init() {
        adapter = new XueTangTinyTAdapter(getActivity(), false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page.
                page = 1;
                getTargetTeacherManagerResource(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is incremented before the request; for example, page 2 becomes 3, and
                // OnFailure undoes this.
                page++;
                getTargetTeacherManagerResource(true);
            }
        });
        // Triggers the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();
    }

    public void getTargetTeacherManagerResource(final boolean isLoadMore) {
        // For example, on page 2 this sends pageNo "2", pageSize "15", resourceType "1", the tid,
        // and the current knowPointId.
        String[][] params =
                {
                        {"pageNo", String.valueOf(page)},
                        {"pageSize", String.valueOf(rows)},
                        {"resourceType", String.valueOf(1)},
                        {"tid", String.valueOf(tid)},
                        {"knowPointId", subjectId}
                };

        BaseClient.get(getActivity(), Gloable.i_t_listTeacherResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                List<ResourceBean> listEntity = J.getListEntity(baseBean.getData(), ResourceBean.class);
                // Load-more appends to the adapter, and a refresh replaces its data; each branch
                // ends the matching refresh-layout animation.
                if (isLoadMore) {
                    adapter.addData(listEntity);
                    refreshLayout.finishLoadMore();
                } else {
                    adapter.setData(listEntity);
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("服务器繁忙,查询失败");
                if (isLoadMore) {
                    // If page 3 fails, page returns to 2, so the next load-more asks for page 3
                    // again.
                    page--;
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCacheSuccess(String cache) {
                // Cached responses are only logged and never shown in the list.
                T.log("读取缓存成功:" + cache);
            }

        });
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Arguments take precedence, so a recreated fragment gets its tid back from the arguments.
        if (getArguments() != null) {
            tid = getArguments().getInt("tid");
        }
        View view = inflater.inflate(R.layout.xuetang_tiny_teacher_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registration happens after binding, so event handlers can reach the views; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent event) {
        // Deleting a course reloads from page 1 so the list drops the removed item.
        page = 1;
        getTargetTeacherManagerResource(false);
    }

    @Subscribe
    public void onEditTinyCourseEvent(EditTinyCourseEvent event) {
        page = 1;
        getTargetTeacherManagerResource(false);
    }

    /**
     * refreshLayout must already be bound, so this only works after onCreateView; autoRefresh
     * reloads page 1 with the new subjectId.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        refreshLayout.autoRefresh();
    }
}
