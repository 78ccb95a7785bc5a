/*
 * Shows a paged list of one teacher's resources of type 8, filtered by knowledge point, with
 * pull-to-refresh and load-more. onCreateView restores tid from the arguments, binds the views and
 * calls init, which wires the adapter and both listeners and then starts a refresh. Each load goes
 * through getTargetTeacherManagerResource, which sends the page, page size, type, tid and
 * knowledge point, then appends or replaces the adapter's rows. The shared page counter is reset
 * to 1 by refresh and incremented by load-more. Unlike TeacherDocFragment, this fragment
 * subscribes to no events, so only a refresh, a load-more or setSubjectId reloads it.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The tid constructor also puts tid in the arguments, which the system keeps when it recreates the
 * fragment through the no-argument constructor; this suppresses the lint check about the tid
 * constructor.
 */
@SuppressLint("ValidFragment")
public class TeacherKechengFragment extends Fragment {
    ZiYuan5_0_5KechengChildChildAdapter adapter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page number sent as pageNo, reset to 1 by refresh and incremented before each
     * load-more.
     */
    int page =1 ;
    int rows = 15 ;
    String subjectId ="" ;
    /**
     * Stays 0 when the no-argument constructor is used and no arguments are set.
     */
    int tid ;

    public TeacherKechengFragment() {
    }

    public TeacherKechengFragment(int tid) {
        this.tid = tid ;
        Bundle args = new Bundle();
        args.putInt("tid", tid);
        setArguments(args);
    }

    private void init() {
        adapter = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page =1 ;
                getTargetTeacherManagerResource(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout){
                page ++;
                getTargetTeacherManagerResource(true);
            }
        });
        // Fires the refresh listener above, so page 1 loads once the list is set up.
        refreshLayout.autoRefresh();
    }
    /**
     * Same query as TeacherDocFragment except resourceType 8. isLoadMore picks append plus
     * finishing load-more, or replace plus finishing refresh.
     */
    public void getTargetTeacherManagerResource(final boolean isLoadMore){
        String[][] ss = { { "pageNo", String.valueOf(page) }, { "pageSize", String.valueOf(rows) },
                { "resourceType", String.valueOf(8) } ,{ "tid", String.valueOf(tid) },{ "knowPointId", subjectId }};
        BaseClient.get(getActivity(), Gloable.i_t_listTeacherResource, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                List listData = J.getListEntity(baseBean.getData(),ResourceBean.class);
                if(isLoadMore){
                    adapter.addData(listData);
                    refreshLayout.finishLoadMore();
                }else{
                    adapter.setData(listData);
                    refreshLayout.finishRefresh();
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                T.show("服务器繁忙,查询失败");
                // A failed load-more undoes its increment. For example, a failed request for page
                // 4 leaves page at 3, so the next load-more asks for 4 again. Either way, the
                // matching indicator is closed.
                if(isLoadMore){
                    page--;
                    refreshLayout.finishLoadMore();
                }else{
                    refreshLayout.finishRefresh();
                }
            }
            @Override
            public void onCacheSuccess(String response) {
                T.log("读取缓存成功:" + response);
            }
        });
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading tid back means a fragment recreated through the no-argument constructor still
        // queries the same teacher.
        if (getArguments() != null) {
            tid = getArguments().getInt("tid");
        }
        View view = inflater.inflate(R.layout.xuetang_tiny_teacher_fragment,container,false);
        // Must come before init, which uses both bound views.
        ButterKnife.bind(this,view);
        init();
        return view ;
    }

    /**
     * Uses refreshLayout, so call it only after onCreateView. The refresh it starts queries page 1
     * with the new id.
     */
    public void setSubjectId(String id) {
        subjectId = id ;
        refreshLayout.autoRefresh();
    }
}
