/*
 * Shows a paged list of resources that have already been pushed, using one of three server
 * queries. A nonzero resourceId selects the live-lesson attachment query; otherwise the user type
 * selects a teacher or a student query by catalogue. initData reads the intent extras, sets up the
 * adapter and the pull-to-refresh list, and sends the first request. Refresh, load more and two
 * EventBus events all go through the same selection and differ only in how they move page. Each
 * callback then either appends to or replaces the adapter's data, and a failed load more rolls
 * page back.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.TuiSongZiYuanListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ReadDocEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoOrDocUnderXiaoJieKeActivitylv1 extends BaseEHetuActivity {


    //课程id（和资源类型）
    String ids;
    //资源类型
    int resourceType;
    //资源id
    int resourceId;

    //已推送的资源列表
    @Bind(R.id.recycler_view)
    XRecyclerView recyclerView;

    TuiSongZiYuanListAdapter adapter;
    //当前页
    int page = 1;
    /**
     * Page size, sent as rows on every request.
     */
    int rows = 15;

    /**
     * Holds only the last page parsed from a response, overwritten by each successful request, not
     * the whole list on screen.
     */
    List<ResourceBean> resourceBeanList;
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.video_or_doc_under_xiaojieke_activity;
    }

    @Override
    protected String setTitleText() {
        // resourceType 1 gives the micro-lesson title, 0 the document title and any other value a
        // generic one; initData reads it with a default of 0.
        if(resourceType == 1){
            return "已推送的微课";
        }else if(resourceType == 0){
            return "已推送的文档";
        }else {
            return "已推送";
        }
    }


    /**
     * Read from the intent and only passed on to the adapter.
     */
    int startStatus;


    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so the two subscriber methods reload the list
        // only while the activity exists.
        EventBus.getDefault().register(this);
        resourceType = getIntent().getIntExtra("resourceType",0);
        resourceId = getIntent().getIntExtra("resourceId",0);
        // For the catalogue queries, ids must contain an underscore; the segment after the first
        // one is sent as catalogueId.
        ids = getIntent().getStringExtra("ids");
        startStatus = getIntent().getIntExtra("startStatus",0);

        //适配器
        adapter = new TuiSongZiYuanListAdapter(this,ids,resourceType,startStatus,resourceId);
        adapter.setIsShowCheckBox(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Refresh resets page to 1 and replaces the list, while load more advances page before the
        // request and appends the result.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // A nonzero resourceId uses the attachment query. Otherwise userType "0" uses the
                // teacher query, "3" uses the student query, and any other type sends no request.
                if(resourceId == 0){
                    if(UserManager.userType.equals("0")){//老师
                        i_t_pushTeaResourceJsonMin(false);
                    }else if(UserManager.userType.equals("3")){//学生
                        pushResourceJsonMin(false);
                    }
                }else {
                    //直播课下的资源
                    i_getResourceAttachmentList(false);
                }
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so it sends the next page, e.g. 1 becomes 2. If
                // that request fails, OnFailure sets page back to 1, so the next load more asks
                // for page 2 again.
                page ++;
                if(resourceId == 0){
                    if(UserManager.userType.equals("0")){//老师
                        i_t_pushTeaResourceJsonMin(true);
                    }else if(UserManager.userType.equals("3")){//学生
                        pushResourceJsonMin(true);
                    }
                }else {
                    //直播课下的的资源
                    i_getResourceAttachmentList(true);
                }
            }
        });
        // Shown once for the first load; every success and failure callback dismisses it.
        showIndeterminateProgress();
        if(resourceId == 0){
            if(UserManager.userType.equals("0")){//老师
                i_t_pushTeaResourceJsonMin(false);
            }else if(UserManager.userType.equals("3")){//学生
                pushResourceJsonMin(false);
            }
        }else {
            //直播课下的的资源
            i_getResourceAttachmentList(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onReadDocEvent(ReadDocEvent readDocEvent){
        // A document was reported read, so the list is reloaded from page 1 and replaced rather
        // than appended, keeping page consistent with what is shown.
        page = 1;
        if(resourceId == 0){
            if(UserManager.userType.equals("0")){//老师
                i_t_pushTeaResourceJsonMin(false);
            }else if(UserManager.userType.equals("3")){//学生
                pushResourceJsonMin(false);
            }
        }else {
            //直播课下的的资源
            i_getResourceAttachmentList(false);
        }
    }

    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent faBuWeikeEvent){
        // Publishing a micro-lesson triggers the same full reload from page 1.
        page = 1;
        if(resourceId == 0){
            if(UserManager.userType.equals("0")){//老师
                i_t_pushTeaResourceJsonMin(false);
            }else if(UserManager.userType.equals("3")){//学生
                pushResourceJsonMin(false);
            }
        }else {
            //直播课下的的资源
            i_getResourceAttachmentList(false);
        }
    }


    //学生查询已公布的资源列表
    private void pushResourceJsonMin(final boolean isLoadMore){
        // catalogueId is the second underscore-separated segment of ids, e.g. "5_42" sends 42.
        String [][]params ={
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
                {"resourceType",String.valueOf(resourceType)},
                {"catalogueId",ids.split("_")[1]}
        };
        BaseClient.get(this, Gloable.pushResourceJsonMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                resourceBeanList =  J.getListEntity(bean.getData(), ResourceBean.class);
                // isLoadMore is captured as final so the callback can choose the list operation:
                // append for load more, replace for refresh and for the first load.
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                    adapter.addData(resourceBeanList);
                } else {
                    // Ends the pull-to-refresh animation that onRefresh started.
                    recyclerView.refreshComplete();
                    adapter.setData(resourceBeanList);
                }
            }

            @Override
            public void onCacheSuccess(String data) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询资源列表失败");
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore so the failed page is requested
                    // again next time.
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    // Ends the refresh indicator even on failure, leaving the data that was
                    // already shown.
                    recyclerView.refreshComplete();
                }
            }

        });
    }

    //老师端查询资源列表
    private void i_t_pushTeaResourceJsonMin(final boolean isLoadMore){
        // Same parameters and callback handling as the student query, but sent to the teacher
        // endpoint.
        String [][]params ={
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
                {"resourceType",String.valueOf(resourceType)},
                {"catalogueId",ids.split("_")[1]}
        };
        BaseClient.get(this, Gloable.i_t_pushTeaResourceJsonMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                resourceBeanList =  J.getListEntity(bean.getData(), ResourceBean.class);
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                    adapter.addData(resourceBeanList);
                } else {
                    recyclerView.refreshComplete();
                    adapter.setData(resourceBeanList);
                }
            }

            @Override
            public void onCacheSuccess(String data) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询资源列表失败");
                if (isLoadMore) {
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

        });
    }

    //查询直播课下面的所有的资源
    private void i_getResourceAttachmentList(final boolean isLoadMore){
        // Filters by resourceId instead of catalogueId, so ids is not read on this path.
        String [][]params ={
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
                {"resourceType",String.valueOf(resourceType)},
                {"resourceId",String.valueOf(resourceId)},

        };
        BaseClient.get(this, Gloable.i_getResourceAttachmentList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // Skips the list update when recyclerView is null, as it is after the binder's
                // unbind.
                if(recyclerView!=null){
                    resourceBeanList =  J.getListEntity(bean.getData(), ResourceBean.class);

                    if (isLoadMore) {
                        recyclerView.loadMoreComplete();
                        adapter.addData(resourceBeanList);
                    } else {
                        recyclerView.refreshComplete();
                        adapter.setData(resourceBeanList);
                    }
                }
            }

            @Override
            public void onCacheSuccess(String data) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询直播课下面所有的资源失败");
                if (isLoadMore) {
                    // Same page rollback as the two catalogue queries.
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

        });
    }
}
