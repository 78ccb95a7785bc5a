/*
 * Shows a paged list of ResourceBean items pushed to one student for one resource, filtered by
 * resourceType. initData reads the type and ids from the intent, builds the adapter and starts the
 * first load. Refresh, load-more and a received FaBuWeikeEvent all call i_selectALonePushResource,
 * which shares the page counter. The right-hand button opens ChooseResource2PushStudentActivityLv1
 * with the same three values. EventBus registration in initData is paired with unregistration in
 * onDestroy.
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
import com.hyphenate.homeland_education.adapter.lv2.StudentCourseListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudentCourseResourceActivity extends BaseEHetuActivity {
    @Bind(R.id.recycler_view)
    XRecyclerView recyclerView;
    List<ResourceBean> resourceBeanList;
    StudentCourseListAdapter adapter;
    int page = 1;
    /**
     * The page size; it is sent to the server as the rows parameter.
     */
    int rows = 15;
    int studentId;//学生id
    int resourceId;
    /**
     * Read from the intent, defaulting to 0. It selects the title, is sent as resType, and is
     * passed to both the adapter and the chooser screen.
     */
    int resourceType;//1微课 0文档
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    @Override
    protected String setTitleText() {
        // resourceType is 0 until initData reads the extra. A type of 1 or 0 gets its own title,
        // and any other value gets the general title.
        if (resourceType == 1) {
            return "已推送微课";
        } else if (resourceType == 0) {
            return "已推送文档";
        }
        return "已推送";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.student_course_resource_activity;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        iv_right.setImageResource(R.drawable.add_grey_lv3);
        ll_right.setVisibility(View.VISIBLE);
        // The extras must be read before the adapter is built, because its constructor takes all
        // three values.
        resourceType = getIntent().getIntExtra("resourceType", 0);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        studentId = getIntent().getIntExtra("studentId", 0);
        adapter = new StudentCourseListAdapter(this, resourceType, studentId, resourceId);
        // Checkboxes are turned off in the adapter for this listing.
        adapter.setIsShowCheckBox(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_selectALonePushResource(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with page at 2, a load-more asks for page 3; if that fails, OnFailure
                // sets page back to 2.
                page++;
                i_selectALonePushResource(true);
            }
        });
        // The progress indicator is shown only for the first load, but every response dismisses
        // it.
        showIndeterminateProgress();
        i_selectALonePushResource(false);
    }

    private void i_selectALonePushResource(final boolean isLoadMore) {
        // The student id is sent under the key userId, and resType carries resourceType as a
        // number.
        String[][] ss = new String[][]{{"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"userId", String.valueOf(studentId)}, {"resourceId", String.valueOf(resourceId)}
                , {"resType", String.valueOf(resourceType)}};
        BaseClient.get(this, Gloable.i_selectALonePushResource, ss, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // When recyclerView is null, for example after the bound views are cleared, the
                // response is dropped without touching the adapter or the empty view.
                if (recyclerView != null) {
                    resourceBeanList = J.getListEntity(bean.getData(), ResourceBean.class);
                    // A load-more only ends the footer and appends items. The empty view is never
                    // toggled on this path, so an empty later page leaves the list as it was.
                    if (isLoadMore) {
                        recyclerView.loadMoreComplete();
                        adapter.addData(resourceBeanList);
                    } else {
                        recyclerView.refreshComplete();
                        adapter.setData(resourceBeanList);
                        // An empty first page hides the list and shows ll_empty_view; any results
                        // reverse that.
                        if (resourceBeanList.size() == 0) {
                            ll_empty_view.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            ll_empty_view.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure the progress is hidden, a toast shown and the list indicator
                // completed. The adapter data is left as it was.
                dismissIndeterminateProgress();
                T.show("查询直播课下面所有的资源失败");
                // Only the indicator that matches the request is ended. A failed load-more also
                // steps page back by one so the same page can be fetched again.
                if (isLoadMore) {
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        page = 1;
        i_selectALonePushResource(false);
    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        // The list does not reload when it returns from the chooser; it reloads only when a
        // FaBuWeikeEvent is received.
        Intent intent = new Intent(this, ChooseResource2PushStudentActivityLv1.class);
        intent.putExtra("resourceType", resourceType);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("studentId", studentId);
        startActivity(intent);
    }
}
