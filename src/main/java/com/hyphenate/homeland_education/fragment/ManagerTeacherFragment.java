/*
 * Shows the authenticated teachers of the stored school organisation in a two-column grid, next to
 * a count of pending applications. init runs from onViewCreated: it registers with EventBus, sets
 * up the XRecyclerView and fetches the first page and the count, and pull-to-refresh fetches both
 * again. Delete and application-review events reload page 1 at once, while a job-type event only
 * sets isNeedRefresh, so that reload waits for onResume. The field page is shared by every caller
 * of getTeacherListByOrgid, so each caller sets page before the call.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ManagerTeacherAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Teacher;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.DeleteTeacherEvent;
import com.hyphenate.homeland_education.eventbusbean.OperateTeacherApplyShimingEvent;
import com.hyphenate.homeland_education.eventbusbean.OperateTeacherApplyZiGeEvent;
import com.hyphenate.homeland_education.eventbusbean.TeacherJobType;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.TeacherApplyActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManagerTeacherFragment extends Fragment {

    @Bind(R.id.recycler)
    XRecyclerView recycler;
    @Bind(R.id.tv_message_count)
    TextView tv_message_count;
    ManagerTeacherAdapter adapter;
    String orgId;
    LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.manager_teacher_activity, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        init();
    }

    /**
     * Set only by onTeacherJobType, then read and cleared in onResume, so several job-type events
     * before a resume cause a single reload.
     */
    boolean isNeedRefresh = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This pairs with the register call in init, so a view that is recreated registers once
        // more instead of twice; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        // Read once per view creation and sent with every list request; if the stored value
        // changes, the fragment does not see it until init runs again.
        orgId = ShapUser.getString(ShapUser.KEY_SCHOOL_ORG_ID);

        EventBus.getDefault().register(this);

        adapter = new ManagerTeacherAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);
        loadingDialog.show();
        getTeacherListByOrgid(false);


        getUnReadMessage();
        // With loading more switched off, the grid holds only what page 1 returns, at most 15
        // teachers, and pull-to-refresh is the only gesture that triggers a request.
        recycler.setLoadingMoreEnabled(false);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getTeacherListByOrgid(false);
                getUnReadMessage();
            }

            @Override
            public void onLoadMore() {
                page += 1;
                getTeacherListByOrgid(true);
            }
        });

    }

    @OnClick(R.id.rl_new_teacher)
    void rl_new_teacher() {
        // unJoin holds the server's count text as returned, and stays "0" until getUnReadMessage
        // succeeds, so a tap before that response arrives shows the toast instead of opening
        // TeacherApplyActivity.
        if(unJoin.equals("0")){
            T.show("暂无待认证的教员");
        } else {
            Intent i = new Intent(getActivity(), TeacherApplyActivity.class);
            startActivity(i);
        }
    }

    @Subscribe
    public void onDeleteTeacherEvent(DeleteTeacherEvent e) {
        page = 1;
        getTeacherListByOrgid(false);
    }

    @Subscribe
    public void onOperateTeacherApplyEvent(OperateTeacherApplyZiGeEvent e) {
        page = 1;
        getTeacherListByOrgid(false);
    }

    @Subscribe
    public void onOperateTeacherApplyShimingEvent(OperateTeacherApplyShimingEvent e) {
        page = 1;
        getTeacherListByOrgid(false);
    }

    @Subscribe
    public void onTeacherJobType(TeacherJobType e) {
        // Only sets a flag; the list reloads when the fragment next resumes.
        isNeedRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets page to 1 and clears the flag after the request starts, so the next resume does
        // not fetch again unless another job-type event arrives.
        if (isNeedRefresh) {
            page = 1;
            getTeacherListByOrgid(false);
            isNeedRefresh = false;
        }
    }

    List<Teacher> teacherList;
    int page = 1;

    private void getTeacherListByOrgid(final boolean isLoadMore) {
        // For example, page 1 sends page "1" and rows "15"; rows and isAuth are fixed, and only
        // page changes between calls.
        String[][] param = {{"orgId", orgId},
                {"page", String.valueOf(page)},
                {"rows", "15"},
                {"isAuth", "1"}};
        BaseClient.get(getActivity(), Gloable.getTeacherListByOrgid, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean base) {
                // The dialog is dismissed before the null check, so it closes even when the
                // response arrives after the view was destroyed.
                loadingDialog.dismiss();
                teacherList = J.getListEntity(base.getData(), Teacher.class);
                // unbind in onDestroyView sets recycler to null, so a late response is dropped
                // here and never reaches the adapter.
                if (recycler == null) {
                    return;
                }
                // A load-more response appends to the adapter and ends the load-more indicator,
                // while any other response replaces the adapter's data and ends the pull-refresh
                // indicator.
                if (isLoadMore) {
                    adapter.addData(teacherList);
                    recycler.loadMoreComplete();
                }else {
                    adapter.setData(teacherList);
                    recycler.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询老师列表失败");
                // The view may already be unbound when the failure arrives, so the indicator is
                // reset only while recycler still exists.
                if (recycler != null) {
                    recycler.refreshComplete();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    String unJoin = "0";
    private void getUnReadMessage() {
        // Sends no query parameters, and the returned data becomes both the gate value in unJoin
        // and the badge text.
        BaseClient.get(getActivity(), Gloable.getNoAuthCount, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean base) {
                unJoin = base.getData();
                if (tv_message_count != null) {
                    tv_message_count.setText(base.getData());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
