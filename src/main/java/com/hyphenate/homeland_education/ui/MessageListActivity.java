/*
 * Shows a paged message list in an XRecyclerView. initData wires the adapter and the refresh and
 * load-more callbacks, then fetches page 1. i_selectMsgInformList sends pageNo and rows, then
 * replaces or appends the parsed MessageList entries. Every request reads the shared page field,
 * so each callback adjusts it before fetching.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MessageListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MessageList;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MessageListActivity extends BaseEHetuActivity {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    MessageListAdapter messageListAdapter;
    List<MessageList> messageLists;
    int page = 1;
    int rows = 15;

    @Override
    protected String setTitleText() {
        return "消息列表";
    }

    @Override
    protected void initData() {
        messageListAdapter = new MessageListAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(messageListAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_selectMsgInformList(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request and decremented on failure. A failed load of page
                // 3 leaves page at 2, so the next load-more asks for 3 again.
                page++;
                i_selectMsgInformList(true);
            }
        });
        // The spinner is shown only for this first load; both result callbacks dismiss it
        // regardless.
        showIndeterminateProgress();
        i_selectMsgInformList(false);
    }

    private void i_selectMsgInformList(boolean isLoadMore) {
        String[][] params = new String[][]{{"pageNo", String.valueOf(page)}, {"rows", String.valueOf(rows)}};
        BaseClient.get(this, Gloable.i_selectMsgInformList, params, new BaseClient.StringHandler() {

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                messageLists = J.getListEntity(baseBean.getData(), MessageList.class);
                // Load-more appends and ends the footer state, while refresh replaces the list and
                // ends the header state. Each path must clear its own indicator or the list stays
                // stuck loading.
                if (isLoadMore) {
                    messageListAdapter.addData(messageLists);
                    recyclerview.loadMoreComplete();
                } else {
                    messageListAdapter.setData(messageLists);
                    recyclerview.refreshComplete();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询消息列表失败");
                if (isLoadMore) {
                    page--;
                    recyclerview.loadMoreComplete();
                } else {
                    recyclerview.refreshComplete();
                }
            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.message_list_activity;
    }
}
