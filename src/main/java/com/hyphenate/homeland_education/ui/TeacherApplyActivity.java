/*
 * Lists a school organisation's teacher applications in a two-column grid, loaded from the server
 * page by page. The organisation id comes from ShapUser. page tracks the page last requested and
 * is shared by pull-to-refresh, load-more and the EventBus handler, all of which call
 * getTeacherListByOrgid. That method replaces the adapter's data on refresh, appends on load-more,
 * and rolls page back when a load-more fails. The activity registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ManagerApplyTeacherAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Teacher;
import com.hyphenate.homeland_education.eventbusbean.OperateTeacherApplyZiGeEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeacherApplyActivity extends BaseEHetuActivity {

    @Bind(R.id.recycler)
    XRecyclerView recycler;
    String orgId;
    ManagerApplyTeacherAdapter adapter;
    /**
     * 1-based page number sent with each request; it is set before the request starts, not after
     * the request succeeds.
     */
    int page = 1;
    List<Teacher> teacherList;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.teacher_apply_activity;
    }

    @Override
    protected void initData() {
        orgId = ShapUser.getString(ShapUser.KEY_SCHOOL_ORG_ID);
        EventBus.getDefault().register(this);
        adapter = new ManagerApplyTeacherAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);
        // onLoadMore increments page before asking, so with page 1 loaded it requests page 2;
        // onRefresh resets page to 1 and replaces the list.
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getTeacherListByOrgid(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getTeacherListByOrgid(true);
            }
        });
        // The first load counts as a refresh, so it replaces the list, and either callback
        // dismisses the progress indicator.
        showIndeterminateProgress();
        getTeacherListByOrgid(false);
    }

    private void getTeacherListByOrgid(final boolean isLoadMore) {
        // Each request asks for 15 rows of the given page with isAuth set to "0". page is read
        // when this array is built, so it must already hold the page wanted.
        String[][] params = new String[][]{
                {"orgId", orgId},
                {"page", String.valueOf(page)},
                {"rows", "15"},
                {"isAuth", "0"}

        };
        BaseClient.get(this, Gloable.getTeacherListByOrgid, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // teacherList holds only the page just received, not the whole list shown.
                teacherList = J.getListEntity(baseBean.getData(), Teacher.class);
                if (isLoadMore) {
                    adapter.addData(teacherList);
                    recycler.loadMoreComplete();
                } else {
                    adapter.setData(teacherList);
                    recycler.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("查询老师列表失败");
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore: after a failed request for page 3,
                    // page returns to 2, so the next load-more asks for page 3 again. Both
                    // completion calls run so whichever indicator is showing stops.
                    page--;
                }
                recycler.refreshComplete();
                recycler.loadMoreComplete();
                dismissIndeterminateProgress();
            }
        });
    }

    @Subscribe
    public void onOperateTeacherApplyEvent(OperateTeacherApplyZiGeEvent operateTeacherApplyZiGeEvent) {
        page = 1;
        getTeacherListByOrgid(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setTitleText() {
        return "教员申请列表";
    }
}
