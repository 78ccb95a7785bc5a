/*
 * Shows a paged list of student applications in an XRecyclerView and lets the user agree to,
 * reject or cancel each one. The first load and pull-to-refresh replace the adapter data starting
 * from page 1. Load-more moves to the next page and appends its rows, and steps page back if the
 * request fails. The adapter reports each choice to agree, disagree or cancel, which send the
 * item's stuId and reload the list from page 1 on success. agree and disagree also set
 * MyChildConfig's child list to null and post a ChildParentEvent.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ParentApplyAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.StudentApply;
import com.hyphenate.homeland_education.config.MyChildConfig;
import com.hyphenate.homeland_education.eventbusbean.ChildParentEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParentApplyActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;

    ParentApplyAdapter adapter;
    List<StudentApply> studentApplies;

    /**
     * The 1-based page of the next or last request. Refresh resets it to 1, load-more increments
     * it before requesting, and a failed load-more decrements it again.
     */
    int page = 1;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_parent_apply_activity;
    }

    @Override
    protected String setTitleText() {
        return "申请消息";
    }

    @Override
    protected void initData() {
        adapter = new ParentApplyAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMyParentList(false);
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request so that it asks for the following page,
                // e.g. moving from 1 to 2; OnFailure undoes it.
                page++;
                getMyParentList(true);
            }
        });

        adapter.setOnSelectListener(new ParentApplyAdapter.OnSelectListener() {
            @Override
            public void onAgree(StudentApply studentApply, int position) {
                agree(studentApply, position);
            }

            @Override
            public void onDisAgree(StudentApply studentApply, int position) {
                disagree(studentApply, position);
            }

            @Override
            public void onCancel(StudentApply studentApply, int position) {
                cancel(studentApply, position);
            }
        });

        // This first load dismisses the progress indicator in both its success and failure
        // callbacks.
        showIndeterminateProgress();
        getMyParentList(false);
    }

    /**
     * isLoadMore chooses between appending and replacing the adapter data, and which XRecyclerView
     * completion is signalled to stop the footer or header spinner. A replacing load starts again
     * from page 1.
     */
    private void getMyParentList(final boolean isLoadMore) {
        // Resetting here rather than in the callers also covers the reloads from agree, disagree
        // and cancel, which pass false.
        if (!isLoadMore) page = 1;
        String[][] params = {{"page", String.valueOf(page)}};
        BaseClient.get(mContext, Gloable.getMyStudentList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // Holds only the page just parsed; the adapter keeps the full list of rows.
                studentApplies = J.getListEntity(baseBean.getData(), StudentApply.class);

                if (isLoadMore) {
                    adapter.addData(studentApplies);
                    recyclerView.loadMoreComplete();
                } else {
                    adapter.setData(studentApplies);
                    // Each path ends its own XRecyclerView state: a refresh stops the header
                    // spinner, a load-more stops the footer spinner.
                    recyclerView.refreshComplete();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    // Steps page back so the next load-more asks for the same page again.
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });
    }

    /**
     * 同意
     */
    private void agree(final StudentApply studentApply, final int position) {
        String[][] params = {{"stuId", String.valueOf(studentApply.getStuId())}};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.student_Parent_yes, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    // Posts ChildParentEvent and sets MyChildConfig's child list to null after a
                    // successful agree; disagree does the same two steps.
                    EventBus.getDefault().post(new ChildParentEvent("success"));
                    MyChildConfig.getInstance().setChildInfoList(null);
                    // Reloads from page 1 instead of changing the row at position, so the list
                    // shows what the server now returns.
                    getMyParentList(false);
                } else {
                    T.show(baseBean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });
    }

    /**
     * 拒绝
     */
    private void disagree(StudentApply studentApply, final int position) {
        String[][] params = {{"stuId", String.valueOf(studentApply.getStuId())}};
        showIndeterminateProgress();
        // Logs parId, although the request itself sends only stuId.
        T.log("parId:" + studentApply.getParId());
        BaseClient.get(mContext, Gloable.student_Parent_no, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    MyChildConfig.getInstance().setChildInfoList(null);
                    EventBus.getDefault().post(new ChildParentEvent("success"));
                    getMyParentList(false);
                } else {
                    T.show(baseBean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("拒绝失败");
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });
    }

    /**
     * Unlike agree and disagree, a successful cancel neither posts ChildParentEvent nor clears
     * MyChildConfig; it only reloads the list.
     */
    private void cancel(StudentApply studentApply, final int position) {
        String[][] params = {{"stuId", String.valueOf(studentApply.getStuId())}};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.student_Parent_cancle, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    getMyParentList(false);
                } else {
                    T.show(baseBean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                // Shows the failure message; the progress indicator is dismissed in both outcomes,
                // just as in agree and disagree.
                T.show("取消申请失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }
        });

    }

}
