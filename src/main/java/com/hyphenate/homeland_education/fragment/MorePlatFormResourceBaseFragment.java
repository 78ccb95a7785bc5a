/*
 * Loads platform resources page by page into rv_resource, filtered by resource type, subject,
 * stage and tag, and leaves the list layout and data handling to subclasses. initViewsAndEvents
 * asks the subclass for its adapter and sends pull-to-refresh and load-more to getData. getData
 * sets page itself and hands each result to refreshData or loadMoreData. putArguments saves
 * XueDuanId and TagId in the arguments and onCreate reads them back, so a subclass must set those
 * fields before calling putArguments.
 */
package com.hyphenate.homeland_education.fragment;


import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 更多平台资源的一个科目页：按资源类型、科目（知识点）、学段和标签分页列出平台资源。
 * 子类给出资源类型、科目和列表的适配器，第一次可见时调用 getData(false)。
 */
public abstract class MorePlatFormResourceBaseFragment extends BaseLazyFragment {

    @Bind(R.id.rv_resource)
    XRecyclerView rv_resource;

    /**
     * Stage and tag filters, sent as teachMaterId and tagId. They start as empty strings until a
     * subclass constructor or the arguments set them.
     */
    String XueDuanId = "";
    String TagId = "";
    /**
     * Page of the latest request. getData sets it: 1 on a refresh, one more than before on a
     * load-more.
     */
    int page = 1;
    int rows = 15;

    /**
     * 科目（知识点）id，"" 为全部
     */
    protected abstract String getSubjectId();

    /**
     * 给 rv_resource 设置布局和适配器
     */
    protected abstract void initAdapter();

    protected abstract void loadMoreData(List<ResourceBean> resourceBeenList);

    protected abstract void refreshData(List<ResourceBean> resourceBeenList);

    /**
     * 资源类型：0 文档，1 微课，8 课程
     */
    protected abstract int getResourceType();

    /**
     * Puts the subject with XueDuanId and TagId in the arguments, kept when the system recreates
     * the page through its no-argument constructor; onCreate reads the stage and tag back.
     */
    protected void putArguments(String subjectId) {
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        args.putString("XueDuanId", XueDuanId);
        args.putString("TagId", TagId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page built with the no-argument constructor and given no arguments keeps its current
        // stage and tag values.
        if (getArguments() != null) {
            XueDuanId = getArguments().getString("XueDuanId");
            TagId = getArguments().getString("TagId");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.more_platform_resource_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // initAdapter runs first, so rv_resource has its layout manager and adapter before any
        // refresh or load-more reaches the subclass.
        initAdapter();
        rv_resource.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(false);
            }

            @Override
            public void onLoadMore() {
                getData(true);
            }
        });
    }

    protected void getData(final boolean isLoadMore) {
        // page is set here rather than in the listener. A refresh goes back to 1, and a load-more
        // goes, for example, from 2 to 3.
        page = isLoadMore ? page + 1 : 1;
        // Records which page this request asked for, so that the failure handler can tell whether
        // page has moved since.
        final int requestedPage = page;
        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(getResourceType())},
                {"knowPointId", getSubjectId()},
                {"teachMaterId", XueDuanId},
                {"tagId", TagId},
        };
        BaseClient.get(getActivity(), Gloable.r_listResourceJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The progress indicator is hidden on every response, including one that arrives
                // after the view is gone.
                dismissIndeterminateProgress();
                if (rv_resource == null) {
                    return;
                }
                List<ResourceBean> list = J.getListEntity(bean.getData(), ResourceBean.class);
                if (isLoadMore) {
                    rv_resource.loadMoreComplete();
                    loadMoreData(list);
                    if (list.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    rv_resource.refreshComplete();
                    // refreshData replaces the subclass's list and loadMoreData extends it; each
                    // subclass passes the result to its own adapter.
                    refreshData(list);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // A failed load-more steps page back only if no later call has changed it. For
                // example, if the request for 3 fails while page is still 3, page becomes 2. If a
                // refresh has set page to 1 in the meantime, it stays at 1.
                if (isLoadMore && page == requestedPage) {
                    page = requestedPage - 1;
                }
                if (rv_resource != null) {
                    rv_resource.refreshComplete();
                    // Both loading states are ended because this handler cannot tell which gesture
                    // is still showing.
                    rv_resource.loadMoreComplete();
                }
                T.show("查询资源列表失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
