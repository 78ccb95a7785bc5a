/*
 * Lists school courses page by page in an XRecyclerView, fetching Gloable.i_o_listLiveApp with
 * pageNo and a pageSize of 15. Pull-to-refresh and three EventBus events reset to page 1 and
 * replace the list, while loading more requests the next page and appends it. initData registers
 * with EventBus, which onDestroy undoes, and a loading dialog covers the first request.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.OperateTeacherApplyZiGeEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManagerKeChengSchoolActivity extends BaseEHetuActivity {
    @Bind(R.id.recycler)
    XRecyclerView recycler;
    ZiYuan5_0_5KechengChildChildAdapter adapter;
    List<ResourceBean> resourceBeanList;
    LoadingDialog loadingDialog;

    /**
     * page is the 1-based page of the latest request; rows is sent as pageSize.
     */
    int page = 1, rows = 15;

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; while registered, each of the three @Subscribe
        // methods below reloads from page 1.
        EventBus.getDefault().register(this);
        init();
    }
    @Override
    protected String setTitleText() {
        return "管理课程";
    }
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.manager_kecheng_list_activity;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Resetting page to 1 makes getInfo(false) replace the list, dropping any pages appended
     * earlier.
     */
    @Subscribe//新增学校课程
    public void onAddKechengEvent(AddKechengEvent event) {
        page = 1;
        getInfo(false);
    }

    @Subscribe//删除课程
    public void onDeleteCourseEvent(DeleteCourseEvent event) {
        page = 1;
        getInfo(false);
    }

    @Subscribe
    public void onOperateTeacherApplyEvent(OperateTeacherApplyZiGeEvent event) {
        page = 1;
        getInfo(false);
    }

    /**
     * 初始化
     */
    private void init() {
        loadingDialog = new LoadingDialog(this);
        adapter = new ZiYuan5_0_5KechengChildChildAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);

        // Dismissed in either getInfo callback, provided the recycler is still bound when the
        // response arrives.
        loadingDialog.show();
        getInfo(false);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getInfo(false);
            }

            @Override
            public void onLoadMore() {
                // page advances before the request and OnFailure steps it back. For example, from
                // page 2 a failed load goes to 3 and back to 2, so the next scroll retries page 3.
                page = page + 1;
                getInfo(true);
            }
        });
    }

    /**
     * 查询学校课程
     */
    private void getInfo(final boolean isLoadMore) {
        String[][] map = {
                {"pageNo", String.valueOf(page)},
                {"pageSize", String.valueOf(rows)},
        };
        BaseClient.get(this, Gloable.i_o_listLiveApp, map, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // A null recycler means the views have been unbound, so the response is ignored.
                if (recycler != null) {
                    loadingDialog.dismiss();
                    // Holds only the page just received, replacing the previous page's list.
                    resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                    if (isLoadMore) {//上拉加载
                        adapter.addData(resourceBeanList);
                        recycler.loadMoreComplete();
                        // An empty page only shows a notice and page stays advanced. From page 4,
                        // the next load more asks for page 5.
                        if (resourceBeanList.size() == 0) {
                            T.show("没有更多数据了");
                        }
                    } else {
                        adapter.setData(resourceBeanList);
                        recycler.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Only load more advanced page, so only it is rolled back; a failed refresh leaves
                // page at 1.
                if (isLoadMore) {
                    page--;
                }
                if (recycler != null) {
                    loadingDialog.dismiss();
                    T.show("查询学校课程失败");
                    // Both indicators are stopped whichever kind of request failed.
                    recycler.loadMoreComplete();
                    recycler.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String response) {
            }
        });
    }

}
