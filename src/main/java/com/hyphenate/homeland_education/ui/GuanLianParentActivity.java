/*
 * Searches parents by the phone text in et_key and shows the results page by page in an
 * XRecyclerView, reusing the child-linking screen's layout. The search button, the keyboard search
 * action and pull-to-refresh reset the shared page counter to 1 and replace the list; load-more
 * advances it and appends. Every path calls selectParentByPage, whose callback ends the progress
 * indicator and the list's refresh or load-more state.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyParentGunalianRvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Parent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GuanLianParentActivity extends BaseEHetuActivity {


    @Bind(R.id.et_key)
    EditText et_key;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    MyParentGunalianRvAdapter adapter;

    @OnClick(R.id.iv_search)
    void iv_search() {
        // Only an exactly empty string is rejected; whitespace is sent as the filter.
        if (et_key.getText().toString().equals("")) {
            T.show("请输入搜索内容");
            return;
        }
        page = 1;

        showIndeterminateProgress();
        selectParentByPage(false);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Same layout as the child screen, so it has to contain the et_key, recyclerView and
        // iv_search ids the binder looks up.
        return R.layout.guanlian_haizi_activity;
    }


    List<Parent> parentList;
    /**
     * Next page to request. Load-more advances it before the call, and OnFailure steps it back, so
     * a failed page is retried on the next load-more.
     */
    int page = 1;

    @Override
    protected void initData() {


        //列表
        adapter = new MyParentGunalianRvAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                            @Override
                                            public void onRefresh() {
                                                page = 1;
                                                selectParentByPage(false);
                                            }

                                            @Override
                                            public void onLoadMore() {
                                                page++;
                                                selectParentByPage(true);
                                            }
                                        }
        );

        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This path skips the empty-text check that iv_search makes; returning false lets
                // the editor's default action handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    showIndeterminateProgress();

                    selectParentByPage(false);
                }
                return false;
            }
        });


    }


    private void selectParentByPage(final boolean isLoadMore) {
        // The phone filter is read from the box at request time, so load-more pages follow
        // whatever text is there now.
        String paramsList[][] = {{"page", String.valueOf(page)}, {"phone", et_key.getText().toString()}};
        BaseClient.get(mContext, Gloable.selectParentByPage, paramsList, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean data) {
                dismissIndeterminateProgress();

                parentList = J.getListEntity(data.getData(), Parent.class);
                // Load-more appends after the rows already shown; any other call replaces them and
                // ends the pull-to-refresh state.
                if (isLoadMore) {
                    adapter.addData(parentList);
                    recyclerView.loadMoreComplete();
                } else {
                    adapter.setData(parentList);
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> respanse) {
                T.show("检索家长信息失败");
                if (isLoadMore) {
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
                dismissIndeterminateProgress();

            }

            @Override
            public void onCacheSuccess(String cash) {

            }
        });
    }

    @Override
    protected String setTitleText() {
        return "关联家长";
    }
}
