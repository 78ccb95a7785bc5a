/*
 * Shows a paged list of homework items, fifteen per page, and lets a user whose type is "0" open
 * the screen for adding one. initData reads the ids from the intent and picks one of two
 * endpoints. With a catalogueId of 0 it lists a course's homework by resourceId; otherwise it
 * lists a catalogue's homework. Both request methods share the page counter and the same success
 * and failure handling, and pull-to-refresh, load-more and a FaBuHomeWorkEvent all go through
 * them. EventBus registration in initData is undone in onDestroy.
 */
package com.hyphenate.homeland_education.ui.lv1;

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
import com.hyphenate.homeland_education.adapter.lv1.ZuoYeListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.HomeWorkLv1;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZuoYeListActivity extends BaseEHetuActivity {

    @Bind(R.id.recycler_view)
    XRecyclerView recycler_view;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    ZuoYeListAdapter adapter;
    /**
     * Holds only the most recently fetched page, not the whole list on screen; the adapter keeps
     * the accumulated items.
     */
    List<HomeWorkLv1> homeWorkLv1List;

    /**
     * One-based page number shared by both endpoints. Refresh and the event reset it to 1,
     * load-more raises it before the request, and a failed load-more lowers it again.
     */
    int page = 1;
    int resourceId;
    int catalogueId;
    int startStatus;
    boolean isTiWen;  //true为提问  false为作业
    int studentId; //传过来的studentId
    /**
     * Derived once in initData from studentId and sent only by i_listCourseHomework; the catalogue
     * endpoint sends the stored user id instead.
     */
    String queryStudentId = "";//为空时不按学生过滤

    @Override
    protected String setTitleText() {
        return "作业列表";
    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        Intent intent = new Intent(this, AddZuoYeActivityLv1.class);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("catalogueId", catalogueId);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Only user type "0" gets the add button made visible with its icon; for other types the
        // container keeps whatever visibility the layout gives it.
        if (UserManager.userType.equals("0")) {
            ll_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.add_grey_lv3);
        }

        EventBus.getDefault().register(this);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        catalogueId = getIntent().getIntExtra("catalogueId", 0);
        startStatus = getIntent().getIntExtra("startStatus", 0);
        isTiWen = getIntent().getBooleanExtra("isTiWen", false);
        studentId = getIntent().getIntExtra("studentId", 0);
        // A studentId of 0 becomes "", so the course query is not filtered by user; 25 becomes
        // "25".
        if (studentId == 0) {
            queryStudentId = "";
        } else {
            queryStudentId = String.valueOf(studentId);
        }

        adapter = new ZuoYeListAdapter(this, resourceId, catalogueId, startStatus);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The same catalogueId test picks the endpoint here, in onLoadMore, on first load
                // and in the event handler, so all four paths stay on one endpoint for the
                // activity's lifetime.
                if (catalogueId == 0) {
                    i_listCourseHomework(false);
                } else {
                    listHomeworkJson(false);
                }
            }

            @Override
            public void onLoadMore() {
                // After pages 1 and 2 are shown, page becomes 3 and that page is requested and
                // appended; if the request fails, the failure handler sets page back to 2 so the
                // next load-more asks for page 3 again.
                page++;
                if (catalogueId == 0) {
                    i_listCourseHomework(true);
                } else {
                    listHomeworkJson(true);
                }
            }
        });

        showIndeterminateProgress();

        if (catalogueId == 0) {
            i_listCourseHomework(false);
        } else {
            listHomeworkJson(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFaBuHomeWorkEvent(FaBuHomeWorkEvent event) {
        // Resets to page 1 and replaces the adapter contents, which drops any further pages
        // already loaded.
        page = 1;
        if (catalogueId == 0) {
            i_listCourseHomework(false);
        } else {
            listHomeworkJson(false);
        }
    }

    /**
     * Catalogue query using the pageNo/pageSize names; stuId comes from the stored
     * "key_user_hx_id" value, not from the intent's studentId.
     */
    private void listHomeworkJson(final boolean isLoadMore) {
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(page)},
                {"pageSize", "15"},
                {"catalogueId", String.valueOf(catalogueId)},
                {"stuId", ShapUser.getString("key_user_hx_id") },
        };

        BaseClient.get(ZuoYeListActivity.this, Gloable.r_getHomeWorkByCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                logger.debug("r/getHomeWorkByCatalogue.action 返回的消息:" + baseBean.getData());
                dismissIndeterminateProgress();

                homeWorkLv1List = J.getListEntity(baseBean.getData(), HomeWorkLv1.class);
                // Load-more appends the page and ends the load-more indicator; a first load or
                // refresh replaces the contents and ends the refresh indicator.
                if (isLoadMore) {
                    adapter.addData(homeWorkLv1List);
                    recycler_view.loadMoreComplete();
                } else {
                    adapter.setData(homeWorkLv1List);
                    recycler_view.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询作业列表失败");
                // Only a failed load-more undoes its increment; a refresh has already set page to
                // 1.
                if (isLoadMore) {
                    page--;
                }
                // Both indicators are ended, so whichever one started this request stops spinning.
                recycler_view.refreshComplete();
                recycler_view.loadMoreComplete();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Course query using the page/rows names and the userId filter derived from the intent.
     */
    private void i_listCourseHomework(final boolean isLoadMore) {
        String[][] params = new String[][]{
                {"page", String.valueOf(page)},
                {"rows", "15"},
                {"resourceId", String.valueOf(resourceId)},
                {"userId", queryStudentId},
        };

        BaseClient.get(ZuoYeListActivity.this, Gloable.i_listCourseHomework, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();

                homeWorkLv1List = J.getListEntity(baseBean.getData(), HomeWorkLv1.class);
                if (isLoadMore) {
                    adapter.addData(homeWorkLv1List);
                    recycler_view.loadMoreComplete();
                } else {
                    adapter.setData(homeWorkLv1List);
                    recycler_view.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询作业列表失败");
                if (isLoadMore) {
                    page--;
                }
                recycler_view.refreshComplete();
                recycler_view.loadMoreComplete();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zuoye_list_activity;
    }


}
