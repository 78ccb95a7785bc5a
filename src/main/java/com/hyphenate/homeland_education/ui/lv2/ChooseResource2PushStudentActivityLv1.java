/*
 * Shows pages of micro-lesson or document resources for one student and live course, lets the user
 * tick several, and pushes the ticked ones to that student. initData reads resourceType,
 * resourceId and studentId from the intent. pushNotBigResourceJson then fetches pages through the
 * XRecyclerView refresh and load-more callbacks, which share the page counter with it.
 * onViewClicked gathers the ticked ids into currentIds for pushResourceToStudentTow to send. The
 * activity stays registered on EventBus until onDestroy, and each of four event types reloads from
 * page 1.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.hyphenate.homeland_education.eventbusbean.ResourceIsShowEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseResource2PushStudentActivityLv1 extends BaseEHetuActivity {
    @Bind(R.id.recycler_view)
    XRecyclerView recyclerView;
    @Bind(R.id.bt_push)
    Button btPush;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    VideoOrDocumentListAdapter adapter;
    /**
     * page starts at 1 and is reset to 1 by every refresh and event; rows fixes each request at 15
     * items.
     */
    int page = 1;
    int rows = 15;
    int studentId;
    int resourceId;//直播课id
    /**
     * 1 selects the micro-lesson title and 0 the document title; the intent default is 0, and the
     * value is also sent as a query parameter.
     */
    int resourceType;

    @OnClick(R.id.ll_right)
    void ll_right() {
        // The add screen is given the same resourceType as this list.
        Intent intent = new Intent(this, AddVideoOrDocumentActivityLv1.class);
        intent.putExtra("resourceType", resourceType);
        startActivity(intent);
    }

    @Override
    protected String setTitleText() {
        // Any type other than 1 or 0 yields a null title.
        if (resourceType == 1) {
            return "选择要推送的微课";
        } else if (resourceType == 0) {
            return "选择要推送的文档";
        } else {
            return null;
        }
    }


    @Override
    protected void initData() {
        ll_right.setVisibility(View.VISIBLE);
        // Registering here pairs with the unregister in onDestroy; without it EventBus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        resourceType = getIntent().getIntExtra("resourceType", 0);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        studentId = getIntent().getIntExtra("studentId", 0);
        adapter = new VideoOrDocumentListAdapter(this, resourceId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and replaces the list, while load-more advances the
                // counter before requesting and appends, so page holds the page being asked for.
                page = 1;
                pushNotBigResourceJson(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                pushNotBigResourceJson(true);
            }
        });

        // The spinner is shown only for this first load, but the success and failure callbacks
        // dismiss it on every request.
        showIndeterminateProgress();
        pushNotBigResourceJson(false);

        //是否直接显示选择框
        adapter.setIsShowCheckBox(true);
    }


    /**
     * All four event handlers do the same reset and reload, so any of these events refetches page
     * 1 and replaces the list.
     */
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent faBuWeikeEvent) {
        page = 1;
        pushNotBigResourceJson(false);
    }

    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent deleteDocumentEvent) {
        page = 1;
        pushNotBigResourceJson(false);
    }

    @Subscribe
    public void onResourceIsShowEvent(ResourceIsShowEvent resourceIsShowEvent) {
        page = 1;
        pushNotBigResourceJson(false);
    }

    @Subscribe
    public void onReadDocEvent(ReadDocEvent readDocEvent) {
        page = 1;
        pushNotBigResourceJson(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.video_or_document_list_activity_lv1;
    }

    @OnClick(R.id.bt_push)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_push:
                List<ResourceBean> resourceBeanList = adapter.getResourceBeanList();
                List<ResourceBean> list = new ArrayList<>();
                // currentIds is rebuilt from empty on each press, so ids from an earlier attempt
                // never carry over; each ticked id is followed by an underscore, e.g. ticked ids 3
                // and 7 give "3_7_".
                currentIds = "";
                for (ResourceBean current : resourceBeanList) {
                    if (current.isCheck()) {
                        list.add(current);
                        currentIds = currentIds + current.getResourceId() + "_";
                    }
                }
                // With nothing ticked, no request is made.
                if (list.size() == 0) {
                    T.show("请选择要推送的资源");
                    return;
                }
                pushResourceToStudentTow();
                break;
        }
    }

    /**
     * Holds only the page most recently fetched, not everything the list shows.
     */
    List<ResourceBean> resourceBeanList;

    private void pushNotBigResourceJson(final boolean isLoadMore) {
        String[][] parames = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(resourceType)},
                {"stuId", String.valueOf(studentId)},
                {"resourceId", String.valueOf(resourceId)},//直播间id
        };
        BaseClient.get(this, Gloable.pushNotBigResourceJson, parames, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                resourceBeanList = J.getListEntity(bean.getData(), ResourceBean.class);
                // recyclerView is null once the binder's unbind has run; then only
                // resourceBeanList is updated.
                if (recyclerView != null) {
                    if (isLoadMore) {
                        recyclerView.loadMoreComplete();
                        // Load-more appends without touching the empty view, so an empty extra
                        // page leaves the current list visible.
                        adapter.addData(resourceBeanList);
                    } else {
                        recyclerView.refreshComplete();
                        adapter.setData(resourceBeanList);
                        // Only a refresh, which always fetches page 1, decides between the empty
                        // view and the list.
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
            public void OnFailure(Response<String> stringResponse) {
                dismissIndeterminateProgress();
                T.show("查询资源列表失败");
                if (isLoadMore) {
                    // Stepping page back after a failed load-more makes the next attempt ask for
                    // the same page; a failed request for page 3 leaves page at 2, so the retry
                    // requests 3 again.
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

    String currentIds = "";

    /**
     * 把选中的资源推送到学生 pushResourceToStudentTow
     */
    private void pushResourceToStudentTow() {
        // liveId carries the same course id that the list request sends as resourceId.
        String[][] parames = {
                {"liveId", String.valueOf(resourceId)},//直播课id
                {"userId", String.valueOf(studentId)},//学生id
                {"pushResourceIds", currentIds},//课件id（多个用_隔开）
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.pushResourceToStudentTow, parames, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("推送成功");
                    // Since @Subscribe without a thread mode is delivered on the posting thread,
                    // this activity's own onFaBuWeikeEvent also runs, and reloads page 1, before
                    // finish().
                    EventBus.getDefault().post(new FaBuWeikeEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> stringResponse) {
                // On failure the screen stays open with the ticks as they were, so the push can be
                // tried again.
                dismissIndeterminateProgress();
                T.show("推送失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
