/*
 * Shows a paged list of teachers filtered by grade and subject, loaded through BaseClient. The
 * subject and grade ids arrive in the arguments bundle and are read in initViewsAndEvents, which
 * also wires pull-to-refresh and load-more to the same request method. The first time the page
 * becomes visible, an automatic refresh loads page 1. pageNo is shared by both listeners and the
 * response handlers, which step it back when a load-more fails.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TeacherListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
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
 * 分页查询老师列表
 */
public class ZiYuan6_0_1TeacherListFragment extends BaseLazyFragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_teacher_empty_view)
    LinearLayout ll_teacher_empty_view;

    TeacherListAdapter adapter;
    List<TeacherIdentify> teacherIdentifyList;

    String subjectId = "";//当前选中的学科
    //学段
    String currentXueDuanId = "";
    /**
     * Page counter starting at 1. A refresh resets it, and load-more advances it before the
     * request goes out.
     */
    int pageNo = 1;
    int pageSize = 15;

    /**
     * Only typeName, the grade id and the tag id go into the bundle. typeName is stored under the
     * subjectId key that initViewsAndEvents reads back.
     */
    public static ZiYuan6_0_1TeacherListFragment newInstance(int isLive, String typeName, int isFree,
                                                             String currentXueDuanId, String currentTagId) {
        ZiYuan6_0_1TeacherListFragment fragment = new ZiYuan6_0_1TeacherListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", typeName);
        bundle.putString("currentXueDuanId", currentXueDuanId);
        bundle.putString("currentTagId", currentTagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // autoRefresh fires the refresh listener, so the first visible moment loads page 1. Later
        // visits keep the loaded data, since onUserVisible does nothing.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initViewsAndEvents() {

        // Arguments are expected to be set by newInstance. A key missing from the bundle reads
        // back as null.
        subjectId = getArguments().getString("subjectId");
        currentXueDuanId = getArguments().getString("currentXueDuanId");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                r_listTeacherJson(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNo++;
                r_listTeacherJson(true);
            }
        });
        adapter = new TeacherListAdapter(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
    }

    /**
     * 老师列表，按学段和学科分页查询
     *
     * @param isLoadMore true 为加载下一页，false 为刷新
     */
    private void r_listTeacherJson(final boolean isLoadMore) {
        // Sends the page number, the page size, the grade id under education and the subject id
        // under teaItemCode as key/value pairs.
        String[][] params = {
                {"pageNo", String.valueOf(pageNo)},
                {"pageSize", String.valueOf(pageSize)},
                {"education", currentXueDuanId},
                {"teaItemCode", subjectId}
        };
        BaseClient.get(getActivity(), Gloable.r_listTeacherJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean authInfoBaseBean) {
                teacherIdentifyList = J.getListEntity(authInfoBaseBean.getData(), TeacherIdentify.class);
                // The views can already be released when the reply arrives, so the handler skips
                // all UI work when refreshLayout is null.
                if (refreshLayout != null) {
                    // Load-more appends the new items and only announces the end when a page comes
                    // back empty. A refresh replaces the data and swaps in the empty view when
                    // page 1 is empty.
                    if (isLoadMore) {
                        adapter.addData(teacherIdentifyList);
                        if (teacherIdentifyList.size() == 0) {
                            T.show("没有更多数据了");
                        }
                        refreshLayout.finishLoadMore();
                    } else {
                        adapter.setData(teacherIdentifyList);
                        refreshLayout.finishRefresh();
                        if (teacherIdentifyList.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            ll_teacher_empty_view.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            ll_teacher_empty_view.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询老师列表失败");
                if (refreshLayout != null) {
                    if (isLoadMore) {
                        // Undoing the increment makes the next load-more ask for the same page
                        // again. For example, a failed request for page 3 leaves pageNo at 2, so
                        // the retry asks for 3.
                        pageNo--;
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ziyuan6_0_1_teacher_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
