/*
 * Shows one teacher's resources of a single kind (documents, micro-lessons or courses) in a paged
 * XRecyclerView list. initData reads resourceType and userId from the launching Intent, creates
 * the matching adapter and sends the first request. Pull-to-refresh and load-more then move the
 * shared page counter and call the same request methods. Each success callback replaces or appends
 * the adapter data depending on isLoadMore, and each failure undoes a load-more page step. The
 * activity registers on the default EventBus in initData, unregisters in onDestroy, and closes
 * itself when an account switch event arrives.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.XueTangOtherTeacherKeChengAdapter;
import com.hyphenate.homeland_education.adapter.lv3.XueTangOtherTeacherVideoAdapter;
import com.hyphenate.homeland_education.adapter.lv3.XueTangOtherTeacherWenDangAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.SwitchAccountEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XueTangOtherTeacherListResourceActivity extends BaseEHetuActivity {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    int userId;//老师id
    int resourceType;//类型文档 微课 课程
    /**
     * One-based page index sent with each request; reset to 1 on refresh, raised before a
     * load-more and lowered again if that load fails.
     */
    int page = 1;
    /**
     * Page size sent as rows on every request.
     */
    int rows = 15;
    /**
     * Holds only the batch from the latest response for each kind, because each callback
     * overwrites it; it is not the full list shown.
     */
    List<ResourceBean> resourceBeansWenDang;
    List<ResourceBean> resourceBeansVideo;
    List<ResourceBean> resourceBeansCourse;
    /**
     * initData creates only the adapter that matches resourceType; the other two stay null, so
     * each callback touches only its own adapter.
     */
    XueTangOtherTeacherWenDangAdapter adapter03;
    XueTangOtherTeacherVideoAdapter adapter02;
    XueTangOtherTeacherKeChengAdapter adapter01;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuetang_other_res_list_activity;
    }

    @Override
    protected String setTitleText() {
        // resourceType is assigned in initData; any value other than 0, 1 or 8 gives an empty
        // title.
        if (resourceType==0){
            return "文档列表";
        }if (resourceType==1){
            return "微课列表";
        }if (resourceType==8){
            return "课程列表";
        }else {
            return "";
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Missing extras default to 0, so a launch without resourceType shows the document list.
        resourceType=getIntent().getIntExtra("resourceType",0);
        userId =getIntent().getIntExtra("userId",0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The indicator is dismissed in whichever success or failure callback runs first.
        showIndeterminateProgress();
        // Only types 0, 1 and 8 set an adapter and start a request; documents and micro-lessons
        // share one endpoint, and courses use another.
        if (resourceType==0){
            adapter03=new XueTangOtherTeacherWenDangAdapter(this);
            recyclerview.setAdapter(adapter03);
            r_selectResourceListSecondary(resourceType,false);
        }if (resourceType==1){
            adapter02=new XueTangOtherTeacherVideoAdapter(this);
            recyclerview.setAdapter(adapter02);
            r_selectResourceListSecondary(resourceType,false);
        }if (resourceType==8){
            adapter01=new XueTangOtherTeacherKeChengAdapter(this);
            recyclerview.setAdapter(adapter01);
            r_selectLiveListSecondary(false);
        }
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, and the success callback then replaces the
                // adapter data instead of appending to it.
                page=1;
                if (resourceType==0) {
                    r_selectResourceListSecondary(resourceType,false);
                }else if (resourceType==1){
                    r_selectResourceListSecondary(resourceType,false);
                }else if (resourceType==8){
                    r_selectLiveListSecondary(false);
                }
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the call sends the next page; for example,
                // after page 1 it asks for page 2 with rows 15.
                page++;
                if (resourceType==0) {
                    r_selectResourceListSecondary(resourceType,true);
                }else if (resourceType==1){
                    r_selectResourceListSecondary(resourceType,true);
                }else if (resourceType==8){
                    r_selectLiveListSecondary(true);
                }
            }
        });
    }
    /**
     * The resourceType parameter shadows the field, and the callback captures it to choose between
     * the document and micro-lesson adapters; the request sends page, rows, userId, this type and
     * isShow 1.
     */
    private void r_selectResourceListSecondary(final int resourceType, final boolean isLoadMore){
        String[][] params = {{"page",String.valueOf(page)},{"rows",String.valueOf(rows)},{"userId", String.valueOf(userId)},{"resourceType",String.valueOf(resourceType)},{"isShow","1"}};
        BaseClient.get(this, Gloable.r_selectResourceListSecondary, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (resourceType==0) {
                    resourceBeansWenDang = J.getListEntity(baseBean.getData(), ResourceBean.class);
                    // Load-more appends the batch and closes the footer; an empty batch leaves the
                    // list unchanged and shows a no-more-data toast.
                    if (isLoadMore){
                        adapter03.addData(resourceBeansWenDang);
                        recyclerview.loadMoreComplete();
                        if (resourceBeansWenDang.size()==0){
                            com.hyphenate.homeland_education.util.T.show("没有更多数据了");
                        }
                    }else {
                        // A refresh or first load replaces all rows.
                        adapter03.setData(resourceBeansWenDang);
                        recyclerview.refreshComplete();
                    }
                }else if (resourceType==1){
                    resourceBeansVideo = J.getListEntity(baseBean.getData(), ResourceBean.class);
                    if (isLoadMore){
                        adapter02.addData(resourceBeansVideo);
                        recyclerview.loadMoreComplete();
                        if (resourceBeansVideo.size()==0){
                            com.hyphenate.homeland_education.util.T.show("没有更多数据了");
                        }
                    }else {
                        adapter02.setData(resourceBeansVideo);
                        recyclerview.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("查询资源失败");
                // Rolls back the increment from onLoadMore, so after a failed page 2 the counter
                // is 1 again and the next load-more asks for page 2 again.
                if (isLoadMore) {
                    page--;
                }
                dismissIndeterminateProgress();
                // Both the refresh and load-more states are closed whatever isLoadMore is.
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }
    private void r_selectLiveListSecondary(final boolean isLoadMore){
        // Course requests always send resourceType 8 and isShelf 0 instead of using the field, and
        // they go to a separate endpoint.
        String[][] params = {{"page",String.valueOf(page)},{"rows",String.valueOf(rows)},{"userId", String.valueOf(userId)},{"resourceType",String.valueOf(8)},{"isShelf","0"}};
        BaseClient.get(this, Gloable.r_selectLiveListSecondary, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // Only adapter01 is used here, so this path relies on initData having created the
                // course adapter.
                resourceBeansCourse=J.getListEntity(baseBean.getData(),ResourceBean.class);
                if (isLoadMore){
                    adapter01.addData(resourceBeansCourse);
                    recyclerview.loadMoreComplete();
                    if (resourceBeansCourse.size()==0){
                        com.hyphenate.homeland_education.util.T.show("没有更多数据了");
                    }
                }else {
                    adapter01.setData(resourceBeansCourse);
                    recyclerview.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("查询课程列表失败");
                if (isLoadMore) {
                    // Same rollback as for resources: a failed page 3 leaves page at 2 for the
                    // next attempt.
                    page--;
                }
                dismissIndeterminateProgress();
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so no further events reach this finished
        // instance.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onSwitchAccountEvent(SwitchAccountEvent event) {
        finish();
    }
}
