/*
 * Shows a paged list of GuanZhu entries with pull-to-refresh and load-more, and closes itself when
 * a SwitchAccountEvent arrives. initData registers the activity on the default EventBus, sets up
 * the adapter and the gesture listener, then loads page 1. onDestroy unregisters it, so the
 * registration lasts for the screen's lifetime. selectAttentionByPageAll sends the shared page and
 * rows fields and replaces or appends the adapter's rows depending on isLoadMore. It also rolls
 * back the page counter when a load-more request fails.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.MyGuanZhuAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GuanZhu;
import com.hyphenate.homeland_education.eventbusbean.SwitchAccountEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyGuanZhuActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    MyGuanZhuAdapter adapter;

    @Override
    protected void initData() {

        // Registered before the first request, so an event posted during that load still closes
        // the screen. It must stay paired with the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);

        adapter = new MyGuanZhuAdapter(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, and its result replaces the adapter data.
                page = 1;
                selectAttentionByPageAll(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; a failed load-more subtracts one, so page 3 returns
                // to 2.
                page++;
                selectAttentionByPageAll(true);
            }
        });


        showIndeterminateProgress();
        selectAttentionByPageAll(false);

    }

    /**
     * Holds only the most recent page; the adapter holds the accumulated rows.
     */
    List<GuanZhu> guanZhuList;
    int page = 1;
    int rows = 15;

    private void selectAttentionByPageAll(final boolean isLoadMore) {

        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };
        BaseClient.get(this, Gloable.selectAttentionByPageAll, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                guanZhuList = J.getListEntity(bean.getData(), GuanZhu.class);

                // Appends on load-more; an empty page adds nothing and only passes a no-more-data
                // message to T.show.
                if (isLoadMore) {
                    adapter.addData(guanZhuList);
                    recyclerview.loadMoreComplete();
                    if (guanZhuList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {

                    adapter.setData(guanZhuList);

                    recyclerview.refreshComplete();

                    // An empty first load or refresh swaps the list for ll_empty_view; otherwise
                    // the list is shown again, undoing an earlier empty state.
                    if (guanZhuList.size() == 0) {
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

                // Both completions are called because this handler does not track which gesture
                // started the request.
                recyclerview.loadMoreComplete();

                recyclerview.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops further events from reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under EventBus's default mode this runs on the posting thread; any SwitchAccountEvent closes
     * the screen.
     */
    @Subscribe
    public void onSwitchAccountEvent(SwitchAccountEvent switchAccountEvent) {
        finish();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Same layout as FangKeActivity and MyFansActivity.
        return R.layout.my_guanzhu_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的关注";
    }
}
