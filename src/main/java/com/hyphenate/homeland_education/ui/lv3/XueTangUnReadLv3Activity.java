/*
 * Shows a paged message list with pull-to-refresh and load-more, and a title button that clears
 * all messages after confirmation. The page field holds the page to request: refresh sets it to 1
 * and replaces the adapter data, load-more raises it first and appends, and a failed load-more
 * lowers it again. Each successful list response also fires a request that marks messages read. A
 * successful clear resets to page 1 and reloads.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.XueTangLv3UnReadAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.UnReadMsgLv3;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class XueTangUnReadLv3Activity extends BaseEHetuActivity {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    XueTangLv3UnReadAdapter adapter;

    List<UnReadMsgLv3> unReadMsgLv3List;

    /**
     * Pages start at 1. rows is the page size sent with every list request.
     */
    int page = 1;
    int rows = 15;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuetang_un_read_lv3_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的消息";
    }

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // Only the positive button starts deletion; the negative one just closes the dialog.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认清空所有消息吗？")
                .positiveText("确认")
                .negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                i_deleteInformation();
            }
        }).show();
    }

    @Override
    protected void initData() {
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("清空");
        adapter = new XueTangLv3UnReadAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the call because listInformation reads page when it builds its
                // parameters.
                page = 1;
                listInformation(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before fetching. For example, page 1 becomes 2, so rows 16 to 30 are
                // requested with a page size of 15.
                page++;
                listInformation(true);
            }
        });

        showIndeterminateProgress();
        // The first load runs as a refresh, so the adapter's data is replaced rather than
        // appended.
        listInformation(false);
    }

    private void listInformation(final boolean isLoadMore) {
        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };
        BaseClient.get(this, Gloable.listInformation, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                //每次进来都把消息置为已读
                updateInformation();

                // An empty load-more result is appended as nothing and shows a no-more-data toast.
                unReadMsgLv3List = J.getListEntity(baseBean.getData(), UnReadMsgLv3.class);
                if (isLoadMore) {
                    // loadMoreComplete and refreshComplete end the matching XRecyclerView loading
                    // indicator, so each branch must call its own.
                    recyclerview.loadMoreComplete();
                    adapter.addData(unReadMsgLv3List);
                    if (unReadMsgLv3List.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerview.refreshComplete();
                    adapter.setData(unReadMsgLv3List);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询消息列表失败");
                if (isLoadMore) {
                    // Undoes the increment so the next load-more asks for the same page again. For
                    // example, a failed page 3 goes back to 2, and the next load-more retries 3.
                    page--;
                    recyclerview.loadMoreComplete();
                } else {
                    recyclerview.refreshComplete();
                }
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Sends isAll as "1". On success the list reloads from page 1, which replaces the adapter's
     * contents.
     */
    private void i_deleteInformation() {
        String[][] params = {
                {"isAll", "1"},
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_deleteInformation, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("清除成功");
                    page = 1;
                    listInformation(false);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("清空失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Sends infState as "1". All three callbacks are empty, so neither success nor failure changes
     * the screen.
     */
    private void updateInformation() {
        String[][] params = {
                {"infState", "1"},
        };
        BaseClient.get(this, Gloable.updateInformation, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
