/*
 * Shows a paged list of one teacher's resources of type 0, filtered by knowledge point, with
 * pull-to-refresh and load-more. onCreateView restores tid from the arguments, binds the views,
 * registers for events and calls init, which wires the adapter and both listeners and then starts
 * a refresh. Every load goes through getTargetTeacherManagerResource, which sends the page, page
 * size, type, tid and knowledge point, then appends or replaces the adapter's rows. The shared
 * page counter is reset to 1 by refresh and incremented by load-more before the request. Delete
 * and edit events and setSubjectId each reload from page 1.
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
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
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
public class TeacherDocFragment extends Fragment {
    XueTangDocuTAdapter adapter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page number sent as pageNo. Refresh resets it to 1, and a failed load-more steps
     * it back, so it names the last page that loaded.
     */
    int page =1 ;
    /**
     * Page size sent as pageSize, so each successful load adds at most this many rows.
     */
    int rows = 15 ;
    /**
     * Sent as knowPointId with every request, and replaced by setSubjectId.
     */
    String subjectId ="" ;
    /**
     * Stays 0 when the no-argument constructor is used and no arguments are set.
     */
    int tid ;

    public TeacherDocFragment() {
    }

    public TeacherDocFragment(int tid) {
        this.tid = tid ;
        Bundle args = new Bundle();
        args.putInt("tid", tid);
        setArguments(args);
    }

    private void init() {
       adapter = new XueTangDocuTAdapter(getActivity(),false);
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
        // autoRefresh fires the refresh listener above, so page 1 loads as soon as the list is set
        // up.
        refreshLayout.autoRefresh();
    }
    /**
     * isLoadMore decides both what happens to the rows and which indicator is closed. True appends
     * the page to the adapter and ends load-more, while false replaces every row and ends refresh.
     * For example, with pages 1 and 2 shown, load-more sets page to 3 and appends its rows. If
     * that fails, page returns to 2, so the next load-more asks for 3 again.
     */
    public void getTargetTeacherManagerResource(final boolean isLoadMore){
        String[][] ss = { { "pageNo", String.valueOf(page) }, { "pageSize", String.valueOf(rows) },
                { "resourceType", String.valueOf(0) } ,{ "tid", String.valueOf(tid) },{ "knowPointId", subjectId }};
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
                // A failed request still closes the matching indicator, and a failed load-more
                // steps the page back.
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
        // Must run before init, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this,view);
        // Registered here and unregistered in onDestroyView, so events only reach a fragment whose
        // view exists. EventBus rejects a second register with no unregister in between.
        EventBus.getDefault().register(this);
        init();
        return view ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a delete or an edit, the whole list reloads from page 1 and replaces the current rows.
     */
    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent event){
        page = 1 ;
        getTargetTeacherManagerResource(false);
    }

    @Subscribe
    public void onEditTinyCourseEvent(EditTinyCourseEvent event){
        page = 1 ;
        getTargetTeacherManagerResource(false);
    }

    /**
     * Uses refreshLayout, so call it only after onCreateView has bound the views. The refresh it
     * starts resets page to 1 and queries with the new id.
     */
    public void setSubjectId(String id) {
        subjectId = id ;
        refreshLayout.autoRefresh();
    }
}
