/*
 * Lists video (resourceType 1) or document (resourceType 0) resources page by page, 15 rows at a
 * time, from pushNotResourceJsonMin. When opened with a non-empty ids extra, it shows checkboxes
 * and a push button that sends the checked items through pushResourceToCatalogueMin. Refresh and
 * three EventBus events reload page 1, and load-more appends the next page. A successful push
 * posts FaBuWeikeEvent and finishes. The ids string supplies both the catalogueId filter for the
 * listing and the prefix of every pushed id.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.VideoOrDocumentListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ReadDocEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoOrDocNotUnderXiaoJieKeActivitylv1 extends BaseEHetuActivity {

    /**
     * page is changed by the loading listener and the event handlers before each request; rows
     * stays fixed at 15.
     */
    int page = 1;
    int rows = 15;
    int resourceType;
    int liveId;
    /**
     * Normalized to an empty string in initData when missing, so the contains and split calls in
     * pushNotResourceJsonMin never see null.
     */
    String ids;
    /**
     * Rebuilt from scratch on every push click and read by pushResourceToCatalogueMin as its only
     * parameter.
     */
    String currentIds = "";

    @Bind(R.id.recycler_view)
    XRecyclerView recyclerView;
    @Bind(R.id.bt_push)
    Button btPush;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @OnClick(R.id.ll_right)
    void ll_right(){
        Intent intent = new Intent(this,AddVideoOrDocumentActivityLv1.class);
        intent.putExtra("resourceType",resourceType);
        startActivity(intent);
    }
    VideoOrDocumentListAdapter adapter;
    List<ResourceBean> resourceBeanList;
    @Override
    protected String setTitleText() {
        // Any resourceType other than 0 or 1 yields a null title.
        if(resourceType==1){
            return "要推送的微课";
        }else if(resourceType==0){
            return "要推送的文档";
        }
      return null;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        resourceType = getIntent().getIntExtra("resourceType", 0);
        ids = getIntent().getStringExtra("ids");
        liveId = getIntent().getIntExtra("liveId", 0);

        // liveId defaults to 0 when the extra is missing.
        adapter = new VideoOrDocumentListAdapter(this, liveId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                pushNotResourceJsonMin(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                pushNotResourceJsonMin(true);
            }
        });
        // With no ids the screen only browses: the push button is hidden and no checkboxes are
        // shown. With ids, both are shown.
        if (TextUtils.isEmpty(ids)) {
            ids = "";
            btPush.setVisibility(View.GONE);
            adapter.setIsShowCheckBox(false);
        } else {
            btPush.setVisibility(View.VISIBLE);
            adapter.setIsShowCheckBox(true);
        }
        showIndeterminateProgress();
        pushNotResourceJsonMin(false);
    }

    /**
     * This class also posts this event after a successful push, but it finishes right after
     * posting.
     */
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        page = 1;
        pushNotResourceJsonMin(false);
    }

    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent event) {
        page = 1;
        pushNotResourceJsonMin(false);
    }

    @Subscribe
    public void onReadDocEvent(ReadDocEvent event) {
        page = 1;
        pushNotResourceJsonMin(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.bt_push)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_push:
                // This local hides the field of the same name and reads every item the adapter
                // currently holds, checked or not.
                List<ResourceBean> resourceBeanList = adapter.getResourceBeanList();
                List<ResourceBean> beanList = new ArrayList<>();
                currentIds = "";
                for (ResourceBean bean : resourceBeanList) {
                    if (bean.isCheck()) {
                        beanList.add(bean);
                        // For example, with ids "5_12" and resources 7 and 9 checked, currentIds
                        // becomes "5_12_7,5_12_9," including the trailing comma.
                        currentIds = currentIds + ids + "_" + bean.getResourceId() + ",";
                    }
                }
                // If nothing is checked, only a toast is shown and no request is sent.
                if (beanList.size() == 0) {
                    T.show("请选择要推送的资源");
                } else {
                    pushResourceToCatalogueMin();
                }
                break;
        }
    }


    /**
     * catalogueId is the second "_"-separated part of ids, for example "12" from "5_12"; an ids
     * without an underscore sends an empty catalogueId.
     */
    private void pushNotResourceJsonMin(final boolean isLoadMore) {
        String[][] strings = new String[][]{
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(resourceType)},
                {"catalogueId", ids.contains("_") ? ids.split("_", -1)[1] : ""},
        };
        BaseClient.get(this, Gloable.pushNotResourceJsonMin, strings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                resourceBeanList = J.getListEntity(bean.getData(), ResourceBean.class);
                // Load-more appends the page to the adapter's items; refresh replaces them.
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                    adapter.addData(resourceBeanList);
                } else {
                    recyclerView.refreshComplete();
                    adapter.setData(resourceBeanList);
                }
            }

            @Override
            public void OnFailure(com.lzy.okgo.model.Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询资源列表失败");
                // Undoes the increment from onLoadMore, so the failed page is requested again on
                // the next load-more.
                if (isLoadMore) {
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    private void pushResourceToCatalogueMin() {
        // The single ids parameter carries the whole comma-separated list built in onViewClicked.
        String[][] strings = new String[][]{
                {"ids", currentIds},
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.pushResourceToCatalogueMin, strings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A response that arrives but reports failure shows the server's message and keeps
                // the screen open, so the selection can be pushed again.
                if (bean.isSuccess()) {
                    T.show("推送成功");
                    //推送成功后 刷新资源列表
                    EventBus.getDefault().post(new FaBuWeikeEvent("success"));
                    // The event is posted before finish, so subscribers are notified while this
                    // screen is still registered.
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(com.lzy.okgo.model.Response<String> response) {
                dismissIndeterminateProgress();
                T.show("推送失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.video_or_document_list_activity_lv1;
    }
}
