/*
 * Shows a parent one child's homework as a paged list. initData reads the child's id and name from
 * the launching intent, attaches the adapter and the pull-to-refresh listener, then requests page
 * 1. Every request goes through listChildAllHomework, which sends the shared page counter with the
 * child id. The result either replaces the adapter's rows (refresh) or is appended to them
 * (load-more).
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ParentXueTangChildHwAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ChildHw;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 家长查看 孩子作业列表
 * 有分页列表
 */
public class MoreChildHwActivity extends BaseEHetuActivity {
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    String stuName;
    String stuId;
    /**
     * Next page to request: reset to 1 on refresh, incremented before a load-more, and rolled back
     * if that load fails.
     */
    int page = 1;
    ParentXueTangChildHwAdapter hwAdapter;
    /**
     * Holds only the rows from the latest response, not the whole list on screen.
     */
    List<ChildHw> childHwList;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.more_child_hw_activity;
    }

    @Override
    protected String setTitleText() {
        return stuName + "的作业列表";
    }

    @Override
    protected void initData() {
        stuId = getIntent().getStringExtra("stuId");
        stuName = getIntent().getStringExtra("stuName");
        hwAdapter = new ParentXueTangChildHwAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(hwAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                listChildAllHomework(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the params carry the new page; after pages 1
                // and 2 are loaded, this asks for 3.
                page++;
                listChildAllHomework(true);
            }
        });
        // Spinner for the first load only; both callbacks dismiss it.
        showIndeterminateProgress();
        listChildAllHomework(false);
    }

    public void listChildAllHomework(final boolean isLoadMore) {
        // Name/value pairs sent with the request; the page value is read from the field when the
        // call is made.
        String[][] params = new String[][]{
                {"page", String.valueOf(page)},
                {"stuId", stuId},
        };
        BaseClient.get(mContext, Gloable.listChildAllHomework, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean data) {
                dismissIndeterminateProgress();
                childHwList = J.getListEntity(data.getData(), ChildHw.class);
                if (isLoadMore) {
                    hwAdapter.addData(childHwList);
                    recyclerView.loadMoreComplete();
                } else {
                    hwAdapter.setData(childHwList);
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询孩子作业失败");
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore, so the next load-more retries the same
                    // page instead of skipping it.
                    page--;
                }
                // Both indicators are stopped.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }


}
