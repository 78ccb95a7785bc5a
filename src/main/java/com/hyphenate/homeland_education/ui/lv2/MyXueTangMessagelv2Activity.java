/*
 * Shows the user's message list in pages of 15. initData sets up the XRecyclerView with its
 * adapter and its refresh and load-more listeners, then shows progress and loads page 1.
 * getLeaveWordList sends the current page and rows. On success it appends or replaces the adapter
 * data; on failure it shows a message and, for load-more, steps page back.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.MyXueTangMessageAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Form;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

//我的消息列表
public class MyXueTangMessagelv2Activity extends BaseEHetuActivity{
    @Bind(R.id.recyclerView) XRecyclerView recyclerView;
    MyXueTangMessageAdapter adapter;
    /**
     * page is 1-based and shared by refresh and load-more; rows is the fixed page size.
     */
    int page = 1, rows = 15;
    List<Form> formList;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.myxuetang_message_lv2;
    }


    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyXueTangMessageAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getLeaveWordList(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so it fetches the next page; the failure path
                // undoes this.
                page++;
                getLeaveWordList(true);
            }
        });
        showIndeterminateProgress();
        getLeaveWordList(false);
    }

    //查询留言列表
    private void getLeaveWordList(final boolean isLoadMore) {
        // Only paging is sent, with no other filter; the trailing comma in the array initializer
        // is legal Java.
        String[][] reqParams = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };
        BaseClient.get(this, Gloable.getLeaveWordList, reqParams, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean base) {
                dismissIndeterminateProgress();

                formList = J.getListEntity(base.getData(), Form.class );

                // Load-more appends to the existing items, while a refresh replaces them all.
                if(isLoadMore) {
                    adapter.addData(formList);
                    recyclerView.loadMoreComplete();
                } else {
                    adapter.setData(formList);
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询留言列表失败");
                if (isLoadMore) {
                    // Example: a failed load-more of page 3 returns page to 2, so the next
                    // load-more retries page 3.
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

            // Cached responses are ignored; only a live response changes the list.
            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "我的消息";
    }
}
