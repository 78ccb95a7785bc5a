package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.StudentApplyAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.StudentApply;
import com.hyphenate.homeland_education.eventbusbean.ChildParentEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists applications and lets the user agree, refuse or cancel each one. Every successful action
 * requests the list again.
 */
public class StudentApplyActivity extends BaseEHetuActivity {

    StudentApplyAdapter adapter;
    List<StudentApply> studentApplies;
    /**
     * One-based page number sent to the server. Refresh resets it to 1 and load-more raises it by
     * one before each request.
     */
    int page = 1;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;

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
        adapter = new StudentApplyAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMyParentList(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getMyParentList(true);
            }
        });
        adapter.setOnSelectListener(new StudentApplyAdapter.OnSelectListener() {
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
        showIndeterminateProgress();
        getMyParentList(false);
    }

    /**
     * isLoadMore decides whether the fetched page is appended or replaces the adapter data, and
     * which XRecyclerView indicator is stopped.
     */
    private void getMyParentList(final boolean isLoadMore) {
        String[][] params = new String[1][];
        params[0] = new String[]{"page", String.valueOf(page)};
        BaseClient.get(mContext, Gloable.getMyParentList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean base) {
                dismissIndeterminateProgress();
                studentApplies = J.getListEntity(base.getData(), StudentApply.class);
                // unbind sets recyclerView to null, so a response arriving after unbind is dropped
                // without touching the adapter.
                if (recyclerView != null) {
                    if (isLoadMore) {
                        adapter.addData(studentApplies);
                        recyclerView.loadMoreComplete();
                    } else {
                        adapter.setData(studentApplies);
                        recyclerView.refreshComplete();
                    }
                }
            }

            // The progress dialog is dismissed and the list indicator completed here. The list
            // keeps whatever data it already holds.
            @Override
            public void OnFailure(final Response<String> response) {
                dismissIndeterminateProgress();
                if (recyclerView != null) {
                    if (isLoadMore) {
                        page--;
                        recyclerView.loadMoreComplete();
                    } else {
                        recyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * agree, disagree and cancel each send only the application's parId. The position argument is
     * not used.
     */
    private void agree(final StudentApply studentApply, final int position) {
        String[][] params = new String[1][];
        params[0] = new String[]{"parId", String.valueOf(studentApply.getParId())};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.parent_Student_yes, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("操作成功");
                    // Subscribers to ChildParentEvent are told the parent-child link changed. A
                    // successful cancel posts no such event.
                    EventBus.getDefault().post(new ChildParentEvent("success"));
                    // Requests the list again with the current page value, not necessarily 1, and
                    // replaces the adapter contents with that single page.
                    getMyParentList(false);
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    private void disagree(final StudentApply studentApply, final int position) {
        String[][] params = new String[1][];
        params[0] = new String[]{"parId", String.valueOf(studentApply.getParId())};

        showIndeterminateProgress();
        T.log("parId:" + studentApply.getParId());
        BaseClient.get(mContext, Gloable.parent_Student_no, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("操作成功");
                    EventBus.getDefault().post(new ChildParentEvent("success"));
                    getMyParentList(false);
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("拒绝失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * Same request-and-reload flow as agree, but it notifies no other screen.
     */
    private void cancel(StudentApply studentApply, final int position) {
        String[][] params = new String[1][];
        params[0] = new String[]{"parId", String.valueOf(studentApply.getParId())};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.parent_Student_cancle, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("操作成功");
                    getMyParentList(false);
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("取消申请失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });


    }
}
