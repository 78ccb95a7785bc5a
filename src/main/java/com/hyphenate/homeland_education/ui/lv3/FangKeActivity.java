/*
 * Shows a paged list of Visitor entries in an XRecyclerView and switches to an empty-state view
 * when a fresh load returns nothing. initData builds the adapter, hooks up pull-to-refresh and
 * load-more, and fires the first request. Every request goes through listVisitor, which reads the
 * shared page and rows fields. The isLoadMore flag that each caller passes decides whether the
 * result replaces or extends the adapter's data. On failure the page counter is rolled back, so a
 * retried load-more asks for the same page.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.FangKeAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Visitor;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FangKeActivity extends BaseEHetuActivity {


    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    FangKeAdapter adapter;

    @Override
    protected void initData() {

        adapter = new FangKeAdapter(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recyclerview.setAdapter(adapter);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at the first page, and its result replaces the whole
                // list.
                page = 1;
                listVisitor(false);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request, and OnFailure undoes this for load-more:
                // page 2 becomes 3 here and returns to 2 if the call fails.
                page++;
                listVisitor(true);
            }
        });

        // The blocking progress is shown only for this first load; pull gestures rely on the
        // list's own indicators, though every callback dismisses it.
        showIndeterminateProgress();

        listVisitor(false);

    }

    /**
     * Holds only the last page received, not the whole list; the adapter keeps the accumulated
     * rows.
     */
    List<Visitor> visitorList;

    int page = 1;

    /**
     * Page size, sent as the rows parameter with every request.
     */
    int rows = 15;

    private void listVisitor(final boolean isLoadMore) {

        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };

        BaseClient.get(this, Gloable.listVisitor, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                visitorList = J.getListEntity(bean.getData(), Visitor.class);

                // Load-more appends. An empty page leaves the list as it is and only passes a
                // no-more-data message to T.show.
                if (isLoadMore) {
                    adapter.addData(visitorList);
                    recyclerview.loadMoreComplete();
                    if (visitorList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {

                    // The first load or a refresh replaces all rows, and an empty result hides the
                    // list behind ll_empty_view.
                    adapter.setData(visitorList);
                    recyclerview.refreshComplete();

                    if (visitorList.size() == 0) {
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
                // Only load-more advanced page, so only load-more rolls it back.
                if (isLoadMore) {
                    page--;
                }

                // Both completion calls run whatever the mode, so whichever indicator was started
                // stops.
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
        // Shares my_guanzhu_activity with MyFansActivity and MyGuanZhuActivity, so that layout
        // must hold recyclerview and ll_empty_view.
        return R.layout.my_guanzhu_activity;
    }

    @Override
    protected String setTitleText() {
        return "今日访客";
    }
}
