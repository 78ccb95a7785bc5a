/*
 * Lists the parents enrolled in one live course, given by the "resourceId" extra. It lets the
 * teacher toggle edit mode and, after a confirm dialog, remove a member or re-add a removed one.
 * m_liveByStudentListPage reloads the whole list on several triggers: the first load,
 * pull-to-refresh, AddStudentCourseEvent, and each successful removal or re-add. Each reload
 * replaces the adapter's data and hides the edit button when the list comes back empty. EventBus
 * registration runs from initData to onDestroy.
 */
package com.hyphenate.homeland_education.ui.lv2;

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
import com.hyphenate.homeland_education.adapter.lv2.CourseStudentListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CourseStudent;
import com.hyphenate.homeland_education.eventbusbean.AddStudentCourseEvent;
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
 * 直播课学生列表--CourseStudentListLv2Activity
 */
public class CourseStudentListLv2Activity extends BaseEHetuActivity {

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * isEdit starts false, so the first tap turns edit mode on. The adapter is told before the
     * label changes, and the label always names what the next tap will do.
     */
    @OnClick({R.id.tv_title_right})
    void tv_title_right(){
        isEdit = !isEdit;
        adapter.setEdit(isEdit);
        if (isEdit){
            tv_title_right.setText("取消编辑");
        }else {
            tv_title_right.setText("编辑");
        }
    }

    int resourceId;
    CourseStudentListAdapter adapter;
    /**
     * Only the title button changes this flag. Reloading the list does not reset it.
     */
    boolean isEdit;
    List<CourseStudent> courseStudentList;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_student_list_activity;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        resourceId = getIntent().getIntExtra("resourceId",0);
        tv_title_right.setText("编辑");
        // The button is shown before the first response and hidden again in OnSuccess if the list
        // is empty.
        tv_title_right.setVisibility(View.VISIBLE);
        adapter = new CourseStudentListAdapter(this,resourceId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Loading more is off and onLoadMore does nothing. The request carries only resourceId, so
        // each load brings the full list at once.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                m_liveByStudentListPage();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Adapter actions open confirmation dialogs first. Nothing is sent to the server until the
        // positive button is pressed.
        adapter.setOnClickListener(new CourseStudentListAdapter.OnClickListener() {
            @Override
            public void onReJoin(CourseStudent courseStudent) {
                showReJoinDialog(courseStudent);
            }

            @Override
            public void onDelete(CourseStudent courseStudent) {
                showDeleteDialog(courseStudent.getOrderId(),courseStudent.getUserId());
            }
        });
        // Only this first load shows the progress dialog. Reloads from refresh, events or edits
        // also call dismiss in their callbacks.
        showIndeterminateProgress();
        m_liveByStudentListPage();
    }

    /** 通过直播课查询直播课下的学生列表 */
    private void m_liveByStudentListPage(){
        String[][] params = {{"resourceId",String.valueOf(resourceId)}
        };
        BaseClient.get(this, Gloable.m_liveByStudentListPage, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // The response data is parsed into CourseStudent objects and replaces the previous
                // list, both here and in the adapter.
                courseStudentList = J.getListEntity(baseBean.getData(), CourseStudent.class);
                adapter.setData(courseStudentList);
                // Called in both OnSuccess and OnFailure, so the pull-to-refresh indicator stops
                // either way.
                recyclerView.refreshComplete();
                // For example, a course with 0 parents hides the edit button, and any count of 1
                // or more shows it.
                if (courseStudentList.size()>0){
                    tv_title_right.setVisibility(View.VISIBLE);
                }else {
                    tv_title_right.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                recyclerView.refreshComplete();
                // On failure the list from the previous load stays on screen.
                T.show("查询直播课下的家长失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe()
    public void onAddStudentCourseEvent(AddStudentCourseEvent event){
        m_liveByStudentListPage();
    }

    /** 添加学生(直播课下已删除) 再次加入直播课 */
    private void m_addLiveBelowDelStudent(CourseStudent courseStudent){
        // Re-adding sends only userId and resourceId. Removal in removeTow also needs the orderId.
        String[][] params = {{"userId",String.valueOf(courseStudent.getUserId())}
                ,{"resourceId",String.valueOf(resourceId)}
        };
        BaseClient.get(this, Gloable.m_addLiveBelowDelStudent, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The list is reloaded only when the server reports success. Otherwise the
                // server's message is shown and the list is left unchanged.
                if (baseBean.isSuccess()){
                    m_liveByStudentListPage();
                    T.show("家长加入直播课成功");
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("家长加入直播课失败");
            }
        });
    }

    /**
     * Only the positive button leads to removeTow, and the negative button has no callback.
     * orderId and userId are final so the callback can capture them.
     */
    private void showDeleteDialog(final int orderId, final int userId){
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认要删除这个家长吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        removeTow(orderId,userId);
                    }
                })
                .show();
    }

    private void showReJoinDialog(final CourseStudent courseStudent){
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认要重新加入这个家长到直播课吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        m_addLiveBelowDelStudent(courseStudent);
                    }
                })
                .show();
    }

    /** 删除学生 */
    private void removeTow(int orderId, int userId){
        // The order, the course and the user together identify the enrollment to remove.
        String[][] params = {{"orderId",String.valueOf(orderId)}
                ,{"resourceId",String.valueOf(resourceId)}
                ,{"userId",String.valueOf(userId)}
        };
        BaseClient.get(this, Gloable.removeStuTow, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // A successful removal reloads the list, and that reload hides the edit button if
                // no one is left.
                if (baseBean.isSuccess()){
                    m_liveByStudentListPage();
                    T.show("删除家长成功");
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除失败");
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "家长列表";
    }
}
