/*
 * Shows the teachers already attached to one course resource and lets the user toggle an edit mode
 * or open the screen for adding teachers. initData registers with EventBus, reads resourceId from
 * the intent, sets up the adapter with pull-to-refresh, and loads the list with joinType 1. The
 * first load, each pull and each AddUnJoinTeacherEvent all reload through the same request. The
 * loaded list is kept for ll_right's empty check, and isEdit decides what bt_operate does.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.CourseTeacherListAdapter;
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
import org.greenrobot.eventbus.Subscribe;

/**
 * 查看对应课程的老师
 */


public class CourseTeacherListActivity extends BaseEHetuActivity {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    CourseTeacherListAdapter adapter;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.bt_operate)
    Button bt_operate;
    @Bind(R.id.tv_title_middle)
    TextView tv_title_middle;

    /**
     * Flipped only by ll_right and mirrored into the adapter; while false, bt_operate opens the
     * add screen.
     */
    boolean isEdit = false;
    /**
     * Zero when the intent has no extra; it goes with every list request and is handed on to the
     * add screen.
     */
    int resourceId;
    /**
     * Null until the first successful load, then replaced whole on each later one.
     */
    List<MyTeacherLv3> myTeacherLv3List;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_teacher_list_activity;
    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        // Edit mode cannot start before data arrives or when the course has no teachers.
        if (myTeacherLv3List == null|| myTeacherLv3List.size()==0) {
            T.show("该课程下暂无老师");
            return;
        }

        // The flipped value goes to the adapter first so rows redraw with selection state, then
        // the button and title labels switch to match.
        isEdit = !isEdit;
        adapter.setEdit(isEdit);
        if (isEdit) {
            bt_operate.setText("确定");
            tv_title_middle.setText("更换校长");
        } else {
            bt_operate.setText("添加新老师");
            tv_title_middle.setText("老师列表");
        }
    }

    @OnClick(R.id.bt_operate)
    void bt_operate() {
        if (isEdit) {
            // In edit mode, -1 from the adapter means no row is chosen yet.
            if (adapter.getSelectTeacherPosition()==-1){
                T.show("请选择一个老师");
                return;
            }

        } else {
            // Outside edit mode this opens the add screen for the same resourceId; it posts
            // AddUnJoinTeacherEvent on success, and that triggers a reload here.
            Intent intent = new Intent(this, CourseTeacherUnJoinListActivity.class);
            intent.putExtra("resourceId", resourceId);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // Registered before the add screen can be opened so its event is not missed; undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        ll_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.school_manager);
        adapter = new CourseTeacherListAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // The whole list comes back in one request, so only pull-to-refresh is wired and
        // onLoadMore stays empty.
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

        // The blocking progress is shown only for the first load; later pulls use the list's own
        // refresh header.
        showIndeterminateProgress();
        i_t_getResourceTeacher();
    }

    private void i_t_getResourceTeacher() {
        // joinType 1 asks for teachers already joined; the add screen sends 0 to the same
        // endpoint.
        String[][] params = new String[][]{
                {"joinType", "1"},
                {"resourceId", String.valueOf(resourceId)}
        };
        BaseClient.get(this, Gloable.i_t_getResourceTeacher, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Progress and refresh state are ended on every callback path, whether the call
                // came from initData, a pull or an event.
                dismissIndeterminateProgress();
                recyclerview.refreshComplete();
                if (bean.isSuccess()) {
                    myTeacherLv3List = J.getListEntity(bean.getData(), MyTeacherLv3.class);
                    adapter.setData(myTeacherLv3List);
                } else {
                    // On an unsuccessful reply the list and adapter keep their previous data.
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

    @Override
    protected String setTitleText() {
        return "老师列表";
    }

    @Subscribe
    public void onAddUnJoinTeacherEvent(AddUnJoinTeacherEvent event) {
        //添加新老师完毕 刷新界面
        i_t_getResourceTeacher();
    }

    @Override
    protected void onDestroy() {
        // Unregistered after super so the destroyed activity receives no further reload events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
