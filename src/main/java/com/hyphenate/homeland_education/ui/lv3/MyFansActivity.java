/*
 * Shows a paged list of FenSi entries, fifteen per page, with pull-to-refresh and load-more on an
 * XRecyclerView. Both gestures and the first load in initData call i_selectFansByPageAll, which
 * sends the shared page and rows counters. On success it replaces or appends to the adapter's
 * rows, depending on the isLoadMore flag it captures. A failure rolls back a load-more page
 * increment, so the next attempt repeats the same page.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.MyFansAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FenSi;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyFansActivity extends BaseEHetuActivity {


    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    MyFansAdapter adapter;

    @Override
    protected void initData() {

        adapter = new MyFansAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging; its result replaces the adapter data and re-evaluates
                // the empty view.
                page = 1;
                i_selectFansByPageAll(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call; if the call fails, OnFailure subtracts one, so 4
                // becomes 3 again.
                page++;
                i_selectFansByPageAll(true);
            }
        });

        // Only the first load shows the blocking progress; the callbacks dismiss it on every
        // result.
        showIndeterminateProgress();
        i_selectFansByPageAll(false);
    }

    /**
     * Holds only the last page received; the adapter accumulates the rows.
     */
    List<FenSi> fenSiList;

    int page = 1;

    int rows = 15;

    private void i_selectFansByPageAll(final boolean isLoadMore) {

        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };

        BaseClient.get(this, Gloable.i_selectFansByPageAll, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // The size of this page alone drives the empty-state and no-more-data branches
                // below.
                fenSiList = J.getListEntity(bean.getData(), FenSi.class);

                if (isLoadMore) {
                    adapter.addData(fenSiList);
                    recyclerview.loadMoreComplete();
                    // An empty load-more page changes nothing on screen except the no-more-data
                    // message passed to T.show.
                    if (fenSiList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {

                    adapter.setData(fenSiList);
                    recyclerview.refreshComplete();

                    // Only a refresh or first load with zero rows shows ll_empty_view; any rows
                    // bring the list back.
                    if (fenSiList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取访客列表失败");
                if (isLoadMore) {
                    page--;
                }

                // Both indicators are stopped, since this handler serves refresh and load-more
                // alike.
                recyclerview.loadMoreComplete();

                recyclerview.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Same layout as FangKeActivity and MyGuanZhuActivity, so it must provide recyclerview and
        // ll_empty_view.
        return R.layout.my_guanzhu_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的粉丝";
    }
}
