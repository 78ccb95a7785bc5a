/*
 * Lists the user's ads page by page in a pull-to-refresh list, shows an empty view when a
 * refreshed first page is empty, and opens the add screen from the top-right icon. The initial
 * load, a pull-to-refresh and any AddGuangGaoEvent all set page to 1 and call
 * i_listLeaflet(false), which replaces the shown list. Load-more increments page and calls
 * i_listLeaflet(true), which appends to it. guangGaoList is shared by the success callback and the
 * add limit check.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GunagGaoListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GuangGao;
import com.hyphenate.homeland_education.eventbusbean.AddGuangGaoEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuangGaoListActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    GunagGaoListAdapter adapter;

    /**
     * This 1-based page is read when the request is built. Load-more raises it before sending and
     * lowers it again if the request fails.
     */
    int page =1;
    /**
     * Page size sent with every request.
     */
    int rows = 15;

    List<GuangGao> guangGaoList;

    /**
     * The limit counts guangGaoList, which holds every ad loaded since page 1. With rows at 15,
     * a first page of 3 or more ads blocks adding.
     */
    @OnClick(R.id.iv_right)
    void iv_right(){
        if (guangGaoList.size()>=3) {
            T.show("普通用户最多添加3条广告");
            return;
        }
        // The add screen is started with no extras. The detail screen opens the same activity with
        // a guangGao extra for editing.
        startActivity(new Intent(this, AddGuangGaoActivitiy.class));
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.guanggao_list_activity;
    }

    @Override
    protected String setTitleText() {
        return "广告管理";
    }


    @Override
    protected void initData() {

        // Must be created before any click. It stays empty until the first page arrives, so adding
        // is allowed during that time.
        guangGaoList =new ArrayList<>();
        //注册eventbus
        EventBus.getDefault().register(this);

        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.add_white);

        adapter = new GunagGaoListAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // page is changed before the call because i_listLeaflet reads the field when it
                // builds its parameters.
                page=1;
                i_listLeaflet(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                i_listLeaflet(true);
            }
        });

        showIndeterminateProgress();
        i_listLeaflet(false);
    }

    @Subscribe
    public void onAddGuangGaoEvent(AddGuangGaoEvent event) {
        // Fires for every AddGuangGaoEvent, including the one the detail screen posts after a
        // delete, and reloads from page 1.
        page=1;
        i_listLeaflet(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册eventbus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the current page with delFlag fixed at 1. isLoadMore decides whether the result is
     * appended or replaces the list, and which XRecyclerView completion call is made. Cached
     * responses are ignored.
     */
    private void i_listLeaflet(final boolean isLoadMore) {
        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"delFlag", "1"}
        };
        BaseClient.get(this, Gloable.i_listLeaflet, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();

                List<GuangGao> pageList = J.getListEntity(baseBean.getData(),GuangGao.class);

                if (isLoadMore) {
                    // guangGaoList is the adapter's own list, so this appends the page to it too.
                    adapter.addData(pageList);
                    recyclerview.loadMoreComplete();
                } else {
                    // The field is reassigned, not filled, so after a refresh the add limit counts
                    // this page. For example, a page with 3 ads makes the next add click show the
                    // limit message.
                    guangGaoList = pageList;
                    adapter.setData(guangGaoList);
                    recyclerview.refreshComplete();

                    // Only a refresh toggles the empty view, so an empty load-more page leaves the
                    // list on screen.
                    if (guangGaoList.size() == 0) {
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
                T.show("查询广告列表失败");
                if (isLoadMore) {
                    // Undoing the increment makes the next load-more request the same page. For
                    // example, page 2 fails, page goes back to 1, and the next load-more asks for
                    // 2 again.
                    page--;
                    recyclerview.loadMoreComplete();
                } else {
                    recyclerview.refreshComplete();
                }

                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });

    }
}
