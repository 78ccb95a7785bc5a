/*
 * Lists teachers not yet attached to a course resource and submits the checked ones to it.
 * initData reads resourceId and loads with joinType 0. bt_operate takes the checked ids from the
 * adapter and sends them through i_t_rectorAddTeaToRes. On success that posts
 * AddUnJoinTeacherEvent, which makes the subscribed teacher list screen reload, and then finishes.
 * Progress is shown before each request and dismissed in every success and failure callback.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.CourseTeacherUnJoinListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyTeacherLv3;
import com.hyphenate.homeland_education.eventbusbean.AddUnJoinTeacherEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 未加入对应课程的老师
 */


public class CourseTeacherUnJoinListActivity extends BaseEHetuActivity {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    CourseTeacherUnJoinListAdapter adapter;
    @Bind(R.id.bt_operate)
    Button bt_operate;

    /**
     * Zero if the extra is missing; it must match the caller's value so added teachers go to the
     * same resource the list screen reloads.
     */
    int resourceId;
    List<MyTeacherLv3> myTeacherLv3List;


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_teacher_unjoin_list_activity;
    }

    @OnClick(R.id.bt_operate)
    void bt_operate() {
        // An empty map means nothing is checked, so no request is sent with an empty teacherIds
        // value.
        if (adapter.getMaps().size() == 0) {
            T.show("请选择老师");
            return;
        }

        String teacherIds = adapter.getCheckedIds();
        // Dismissed in both the success and failure callbacks of the add request.
        showIndeterminateProgress();
        i_t_rectorAddTeaToRes(teacherIds);
    }


    @Override
    protected void initData() {
        resourceId = getIntent().getIntExtra("resourceId", 0);
        adapter = new CourseTeacherUnJoinListAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // The list arrives whole, so only pull-to-refresh reloads it.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                i_t_getResourceTeacher();
            }

            @Override
            public void onLoadMore() {

            }
        });

        showIndeterminateProgress();
        i_t_getResourceTeacher();
    }

    private void i_t_getResourceTeacher() {
        // joinType 0 selects teachers not yet joined to the resource; the list screen uses 1.
        String[][] params = new String[][]{
                {"joinType", "0"},
                {"resourceId", String.valueOf(resourceId)}
        };
        BaseClient.get(this, Gloable.i_t_getResourceTeacher, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                recyclerview.refreshComplete();

                if (bean.isSuccess()) {
                    myTeacherLv3List = J.getListEntity(bean.getData(), MyTeacherLv3.class);
                    adapter.setData(myTeacherLv3List);
                } else {
                    T.show(bean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询老师列表失败");
                recyclerview.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }

    /**
     * Sends the adapter-built id string as one parameter together with resourceId.
     */
    private void i_t_rectorAddTeaToRes(String teacherIds) {
        String[][] params = new String[][]{
                {"teacherIds", teacherIds},
                {"resourceId", String.valueOf(resourceId)}
        };
        BaseClient.get(this, Gloable.i_t_rectorAddTeaToRes, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("添加成功");
                    // The event carries only a status string; the list screen's subscriber ignores
                    // it and reloads.
                    EventBus.getDefault().post(new AddUnJoinTeacherEvent("success"));
                    // Finishes only on success; on an error reply the screen stays open so the
                    // user can retry.
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // A transport failure also leaves the screen open, with no event posted.
                T.show("添加老师失败");

            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }


    @Override
    protected String setTitleText() {
        return "老师列表";
    }
}
