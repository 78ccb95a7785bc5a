/*
 * Shows a paged list of comments for one resource. initData reads resourceId, attaches a
 * KeChengFragment03Adapter to the XRecyclerView and loads page 1. Pulling to refresh reloads page
 * 1 and replaces the adapter's data, while loading more fetches the next page and appends it.
 * getCommentContent sends page, rows, the resource id and a fixed type of "0" to
 * Gloable.module_findAllComment_goods.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KeChengFragment03Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CommentContent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 查看评论列表
 */

public class CommentActivity extends BaseEHetuActivity {
    @Bind(R.id.xrecycler)
    XRecyclerView xrecycler;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.comment_activity;
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.tiny_course_detail_comment_text);
    }

    KeChengFragment03Adapter adapter;
    /**
     * page is the 1-based number of the page last requested; rows is the page size sent with each
     * request.
     */
    int page = 1;
    int rows = 15;
    int resourceId;

    @Override
    protected void initData() {
        resourceId = getIntent().getExtras().getInt("resourceId");

        adapter = new KeChengFragment03Adapter(this);

        xrecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCommentContent(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and the failure handler steps it back:
                // from page 1, a failed load-more requests page 2, drops back to 1, and the next
                // load-more asks for page 2 again.
                page++;
                getCommentContent(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        xrecycler.setLayoutManager(layoutManager);
        xrecycler.setAdapter(adapter);

        showIndeterminateProgress();
        getCommentContent(false);
    }

    List<CommentContent> commentContentList;
    /**
     * 获取评论
     */
    private void getCommentContent(final boolean isLoadMore) {
        String[][] putData = new String[][]{{"page", "" + page}, {"rows", "" + rows}, {"goodsId", String.valueOf(resourceId)}, {"type", "0"}};
        BaseClient.get(mContext, Gloable.module_findAllComment_goods, putData, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // unbind sets xrecycler to null, so a response arriving after that returns here,
                // after the progress indicator is dismissed, without touching the list.
                if (xrecycler == null) {
                    return;
                }

                // The parsed list is appended on a load-more and replaces the adapter's data on a
                // refresh, and the matching completion call ends that loading state on the
                // XRecyclerView.
                commentContentList = J.getListEntity(bean.getData(), CommentContent.class);

                if (isLoadMore) {
                    adapter.addData(commentContentList);
                    xrecycler.loadMoreComplete();
                } else {
                    adapter.setData(commentContentList);
                    xrecycler.refreshComplete();
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取评论失败");
                dismissIndeterminateProgress();
                // The page is rolled back before the null check, so the counter is restored even
                // when the view has already been unbound.
                if (isLoadMore) {
                    page--;
                }
                if (xrecycler == null) {
                    return;
                }
                if (isLoadMore) {
                    xrecycler.loadMoreComplete();
                } else {
                    xrecycler.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
}
