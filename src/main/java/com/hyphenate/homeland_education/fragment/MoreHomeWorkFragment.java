/*
 * Lists homework in a lazily loaded tab, 15 items per page, filtered by subject, education and
 * tag. The first time the tab becomes visible it loads page 1; later it reloads on becoming
 * visible only while isRefresh is false, and every response sets isRefresh to true.
 * setXueDuanNianJi changes the filter and either reloads at once if the tab is visible or clears
 * isRefresh, so the next onUserVisible reloads. UserManager.userType "0" selects the teacher
 * adapter in initViewsAndEvents, and the response handler tests the same value to decide which
 * adapter to fill.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangHw5_0_5Adapter;
import com.hyphenate.homeland_education.adapter.XueTangHw5_0_5TeacherAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.manager.UserManager;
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
 * The four-argument constructor stores its values only in fields, so a fragment rebuilt through
 * the no-argument constructor has position 0, subjectId "" and null education and tagId.
 */
@SuppressLint("ValidFragment")
public class MoreHomeWorkFragment extends BaseLazyFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    XueTangHw5_0_5Adapter homeWorkAdapter;
    XueTangHw5_0_5TeacherAdapter teacherHwAdapter;
    /**
     * Stored by the constructor but not read anywhere in this class.
     */
    int position;
    String subjectId = "";
    String education;
    String tagId;


    public MoreHomeWorkFragment() {

    }
    public MoreHomeWorkFragment(int position, String subjectId, String education, String tagId) {
        this.position = position;
        this.subjectId = subjectId;
        this.education = education;
        this.tagId = tagId;
    }

    public void setXueDuanNianJi(String education, String tagId) {
        this.education = education;
        this.tagId = tagId;
        // new filter: start again from the first page
        page = 1;
        // If the tab is visible, the reload happens now; for example, a filter change while the
        // tab is showing fetches page 1 with the new education and tagId.
        if(isVisible) {
            showIndeterminateProgress();
            listHomeworkJson(false);
        } else{
            // When the tab is hidden, clearing isRefresh makes the next onUserVisible fetch with
            // the new filter.
            isRefresh = false;
        }
    }

    /**
     * Kept in step with the three visibility callbacks, and read only by setXueDuanNianJi.
     */
    boolean isVisible = false;
    @Override
    protected void onFirstUserVisible() {
        isVisible = true;
        showIndeterminateProgress();
        listHomeworkJson(false);
    }

    /**
     * False until the first response, success or failure; afterwards becoming visible again skips
     * the fetch.
     */
    boolean isRefresh = false;

    @Override
    protected void onUserVisible() {
        isVisible = true;
        if (!isRefresh) {
            showIndeterminateProgress();
            listHomeworkJson(false);
        }
    }

    @Override
    protected void onUserInvisible() {
        isVisible = false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.more_homework_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only one of the two adapters is ever created, and the other stays null, so every use of
        // an adapter must branch on this same userType test.
        if (UserManager.userType.equals("0")) {
            teacherHwAdapter = new XueTangHw5_0_5TeacherAdapter(getActivity());
            recyclerView.setAdapter(teacherHwAdapter);
        } else {
            homeWorkAdapter = new XueTangHw5_0_5Adapter(getActivity());
            recyclerView.setAdapter(homeWorkAdapter);
        }
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).drawable(R.drawable.custom_divider).size(10).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always restarts from page 1 and replaces the list.
                page = 1;
                listHomeworkJson(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the request; on failure the handler lowers it again.
                page += 1;
                listHomeworkJson(true);
            }
        });

    }

    List<HomeWork> homeWorkList;

    private void listHomeworkJson(final boolean isLoadMore) {
        String stuId = "";
        // Only userType "4" sends a student id, and a TEMP_STU_ID of 0 is sent as an empty string;
        // every other user type sends stuId "".
        if (UserManager.userType.equals("4")) {
            stuId = UserManager.getInstance().TEMP_STU_ID == 0 ? "" : String.valueOf(UserManager.getInstance().TEMP_STU_ID);
        }
        // For example, the second load-more after a refresh sends pageNo "3" and pageSize "15",
        // together with the current filters.
        String[][] params = {
                {"pageNo", String.valueOf(page)},
                {"pageSize", "15"},
                {"teaItemCode", subjectId},
                {"stuId", stuId},
                {"education", education},
                {"tagId", tagId},
        };
        BaseClient.get(getActivity(), Gloable.listHomeworkJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean base) {
                isRefresh = true;
                dismissIndeterminateProgress();
                homeWorkList = J.getListEntity(base.getData(), HomeWork.class);
                // Appending does not touch the empty view, so an empty later page leaves the list
                // visible.
                if (isLoadMore) {
                    if (UserManager.userType.equals("0")) {
                        teacherHwAdapter.addData(homeWorkList);
                    } else {
                        homeWorkAdapter.addData(homeWorkList);
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // The visibility of the list and the empty view is decided only on a
                    // first-page load: zero items hides the refresh layout and shows
                    // ll_empty_view.
                    if (homeWorkList.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        ll_empty_view.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (UserManager.userType.equals("0")) {
                        teacherHwAdapter.setData(homeWorkList);
                    } else {
                        homeWorkAdapter.setData(homeWorkList);
                    }
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询作业列表失败");
                isRefresh = true;
                if (isLoadMore) {
                    // The page increase from onLoadMore is undone; for example, if page 3 fails,
                    // page goes back to 2 and the next load-more asks for 3 again.
                    page -= 1;
                }
                // Both finish calls run whether a refresh or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * Shared by the refresh, load-more and filter-change paths, each of which sets or adjusts it
     * before calling listHomeworkJson.
     */
    int page = 1;


}
