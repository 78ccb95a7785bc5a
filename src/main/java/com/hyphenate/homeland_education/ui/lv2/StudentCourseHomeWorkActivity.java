/*
 * Shows a paged list of StudentHomeWork entries for one student and one resource. initData reads
 * the ids from the intent, builds the adapter and starts the first load. Pull-to-refresh,
 * load-more and a received FaBuHomeWorkEvent all go through i_listCourseHomework and share the
 * page counter. The right-hand button opens AddZuoYeActivityLv1 with the same ids. EventBus
 * registration in initData is paired with unregistration in onDestroy.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.StudentCourseZuoYeListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.StudentHomeWork;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudentCourseHomeWorkActivity extends BaseEHetuActivity {
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    StudentCourseZuoYeListAdapter adapter;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    /**
     * One-based page counter. It is reset to 1 on refresh or event, raised before a load-more
     * request and lowered again if that request fails.
     */
    int page = 1;
    int resourceId;
    int studentId;
    /**
     * Holds only the page most recently returned, not the whole list; the adapter builds up the
     * full list itself.
     */
    List<StudentHomeWork> studentHomeWorks;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * The screen does not reload when it returns from the opened activity; the list is reloaded
     * only when a FaBuHomeWorkEvent is received.
     */
    @OnClick(R.id.ll_right)
    void ll_right() {
        Intent intent = new Intent(this, AddZuoYeActivityLv1.class);
        intent.putExtra("resourceId", resourceId)
		        .putExtra("isTargetPush", true)
		        .putExtra("studentId", studentId);
        startActivity(intent);
    }

    @Override
    protected String setTitleText() {
        return "作业";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.student_course_home_work_activity;
    }


    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        iv_right.setImageResource(R.drawable.add_grey_lv3);
        ll_right.setVisibility(View.VISIBLE);
        // A missing extra defaults to 0, and that value is still sent to the server as "0".
        resourceId = getIntent().getIntExtra("resourceId", 0);
        studentId = getIntent().getIntExtra("studentId", 0);
        adapter = new StudentCourseZuoYeListAdapter(this, resourceId, studentId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Example: after pages 1 to 3 are shown, a refresh sets page to 1 and replaces the
                // adapter data with that first page.
                page = 1;
                i_listCourseHomework(false);
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request. If page 3 fails, OnFailure lowers it
                // back to 2, so the next load-more asks for page 3 again.
                page++;
                i_listCourseHomework(true);
            }
        });
        // The progress indicator is shown only for the first load, but both callbacks dismiss it
        // on every response.
        showIndeterminateProgress();
        i_listCourseHomework(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declared without a thread mode, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onFaBuHomeWorkEvent(FaBuHomeWorkEvent event) {
        page = 1;
        i_listCourseHomework(false);
    }

    private void i_listCourseHomework(final boolean isLoadMore) {
        // rows is fixed at 15 and resType at "10"; the student id is sent under the key userId.
        String[][] ss = {{"page", String.valueOf(page)}, {"rows", "15"},
                {"resourceId", String.valueOf(resourceId)}, {"userId", String.valueOf(studentId)},
                {"resType", "10"}};
        BaseClient.get(this, Gloable.listAlonePushHomework, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                studentHomeWorks = J.getListEntity(bean.getData(), StudentHomeWork.class);
                // A load-more only appends items and ends the footer. The empty view is toggled
                // only on the refresh path, so an empty later page leaves the list visible.
                if (isLoadMore) {
                    adapter.addData(studentHomeWorks);
                    recyclerView.loadMoreComplete();
                } else {
                    adapter.setData(studentHomeWorks);
                    recyclerView.refreshComplete();
                    // An empty first page swaps the list for ll_empty_view; any results swap them
                    // back.
                    if (studentHomeWorks.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Cached responses are ignored; only network results change the list.
            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // The adapter data is left unchanged. Both indicators are ended, so whichever one
                // is running stops spinning.
                dismissIndeterminateProgress();
                T.show("查询作业列表失败");
                if (isLoadMore) {
                    page--;
                }
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

}
