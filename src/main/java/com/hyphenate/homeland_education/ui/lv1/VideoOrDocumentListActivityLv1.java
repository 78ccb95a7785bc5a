/*
 * Shows a paged list of the user's resources of one type and, when an ids extra is passed in, lets
 * the user tick rows and push them. initData registers with EventBus, builds the adapter and sends
 * the first request, choosing the endpoint by UserManager.userType: "3" reads pushResourceJsonMin
 * and "0" reads selectResourceListMin. Pull-to-refresh, load-more and several EventBus events all
 * move or reset the shared page counter and re-run that same request. The push button gathers the
 * checked rows into currentIds and sends them to pushResourceToCatalogueMin, which on success
 * broadcasts FaBuWeikeEvent and closes the screen.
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
import com.hyphenate.homeland_education.eventbusbean.GongKaiResourceEvent;
import com.hyphenate.homeland_education.eventbusbean.ReadDocEvent;
import com.hyphenate.homeland_education.eventbusbean.ResourceIsShowEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoOrDocumentListActivityLv1 extends BaseEHetuActivity {

    @Bind(R.id.recycler_view)
    XRecyclerView recyclerView;
    @Bind(R.id.bt_push)
    Button btPush;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.ll_right01)
    LinearLayout ll_right01;

    VideoOrDocumentListAdapter adapter;
    /**
     * Holds only the most recently returned page, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    List<ResourceBean> resourceBeanList;
    /**
     * rows is the page size sent with every list request; page is 1-based and is shared by
     * refresh, load-more and the event handlers.
     */
    int rows = 15;
    int page = 1;
    int resourceType;

    /**
     * ids comes from the intent and is forced to an empty string when missing; when non-empty it
     * prefixes each pushed entry. liveId is only handed to the adapter.
     */
    String ids;
    int liveId;

    //要推送的资源对象
    String currentIds = "";

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.video_or_document_list_activity_lv1;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below reload
        // the list only while the activity is alive.
        EventBus.getDefault().register(this);
        resourceType = getIntent().getIntExtra("resourceType", 0);
        ids = getIntent().getStringExtra("ids");
        liveId = getIntent().getIntExtra("liveId",0);
        adapter = new VideoOrDocumentListAdapter(this,liveId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //上拉下拉刷新事件
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes false, so the response replaces the
                // adapter data.
                page = 1;
                if (UserManager.userType.equals("3")) {
                    pushResourceJsonMin(false);
                } else if (UserManager.userType.equals("0")) {
                    selectResourceListMin(false);
                }

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; the failure callbacks decrement it again, so if
                // page 2 fails page returns to 1 and the next load-more asks for page 2 again.
                page++;
                if (UserManager.userType.equals("3")) {
                    pushResourceJsonMin(true);
                } else if (UserManager.userType.equals("0")) {
                    selectResourceListMin(true);
                }
            }
        });

        // The progress indicator is dismissed in the success and failure callbacks of the request
        // that follows; when userType is neither "3" nor "0" no request is sent here.
        showIndeterminateProgress();
        if (UserManager.userType.equals("3")) {
            pushResourceJsonMin(false);
            btPush.setVisibility(View.GONE);//隐藏推送按钮
            ll_right.setVisibility(View.GONE);//隐藏右上角功能
            ll_right01.setVisibility(View.GONE);
        } else if (UserManager.userType.equals("0")) {
            selectResourceListMin(false);
        }

        // Runs after the user-type branch, so a non-empty ids makes the push button visible again
        // even for user type "3"; an empty ids hides the button and the checkboxes, leaving a
        // plain list.
        if (TextUtils.isEmpty(ids)) {
            ids = "";
            btPush.setVisibility(View.GONE);//隐藏推送按钮

            adapter.setIsShowCheckBox(false);
        } else {
            btPush.setVisibility(View.VISIBLE);
            adapter.setIsShowCheckBox(true);
        }

    }

    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        page = 1;
        if (UserManager.userType.equals("3")) {
            pushResourceJsonMin(false);
        } else if (UserManager.userType.equals("0")) {
            selectResourceListMin(false);
        }
    }

    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent event) {
        // Unlike the other handlers, this one reloads through selectResourceListMin whatever the
        // user type.
        page = 1;
        selectResourceListMin(false);
    }


    @Subscribe
    public void onResourceIsShowEvent(ResourceIsShowEvent event) {
        page = 1;
        if (UserManager.userType.equals("3")) {
            pushResourceJsonMin(false);
        } else if (UserManager.userType.equals("0")) {
            selectResourceListMin(false);
        }
    }

    @Subscribe
    public void onReadDocEvent(ReadDocEvent event) {
        page = 1;
        if (UserManager.userType.equals("3")) {
            pushResourceJsonMin(false);
        } else if (UserManager.userType.equals("0")) {
            selectResourceListMin(false);
        }
    }

    @Subscribe
    public void onGongKaiResourceEvent(GongKaiResourceEvent event) {
        // Only user type "0" reloads on this event, and only then is page reset.
        if (UserManager.userType.equals("0")) {
            page = 1;
            selectResourceListMin(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setTitleText() {
        // The title depends on both ids and resourceType: no ids gives the user's own list, a
        // non-empty ids gives a pick-to-push screen that also hides ll_right01; any resourceType
        // other than 0 or 1 returns null.
        if (TextUtils.isEmpty(ids)) {
            if (resourceType == 1) {
                return "我的微课";
            } else if (resourceType == 0) {
                return "我的文档";
            }
        } else {
            if (resourceType == 1) {

                ll_right01.setVisibility(View.GONE);
                return "选择要推送的微课";
            } else if (resourceType == 0) {
                ll_right01.setVisibility(View.GONE);
                return "选择要推送的文档";
            }
        }
        return null;
    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        // Opens the add screen for the same resourceType as this list.
        Intent intent = new Intent(this, AddVideoOrDocumentActivityLv1.class);
        intent.putExtra("resourceType", resourceType);
        startActivity(intent);
    }

    @OnClick(R.id.ll_right01)
    void ll_right01() {

    }

    @OnClick({R.id.bt_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_push:


                List<ResourceBean> resourceBeanList = adapter.getResourceBeanList();
                List<ResourceBean> newlist = new ArrayList<>();
                // Cleared first so a second tap does not carry over the previous selection.
                currentIds = "";
                for (ResourceBean resourceBean : resourceBeanList) {
                    if (resourceBean.isCheck()) {
                        newlist.add(resourceBean);
                        // Each checked row adds ids, an underscore, its resource id and a comma;
                        // with ids "7" and checked resources 3 and 5 the result is "7_3,7_5,",
                        // trailing comma included.
                        currentIds = currentIds + ids + "_" + resourceBean.getResourceId() + ",";
                    }
                }

                // With nothing checked, a toast is shown and no request is sent.
                if (newlist.size() == 0) {
                    T.show("请选择要推送的资源");
                    return;
                }

                //提交推送
                pushResourceToCatalogueMin();


                break;
        }
    }

    private void selectResourceListMin(final boolean isLoadMore) {
        // Both list endpoints get the same three parameters; page is read at call time, so callers
        // must set it before calling.
        String[][] key_values = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(resourceType)}
        };

        BaseClient.get(this, Gloable.selectResourceListMin, key_values, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);

                // The null check skips all UI work once the bound view field has been cleared, as
                // the binder's unbind does.
                if (recyclerView != null) {
                    // Load-more appends the page, while refresh replaces the data and toggles the
                    // empty view, so an empty later page never shows the empty view.
                    if (isLoadMore) {
                        recyclerView.loadMoreComplete();
                        adapter.addData(resourceBeanList);
                    } else {
                        recyclerView.refreshComplete();
                        adapter.setData(resourceBeanList);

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
                dismissIndeterminateProgress();
                T.show("查询资源列表失败");
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore so the same page is requested next
                    // time.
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

    private void pushResourceJsonMin(final boolean isLoadMore) {
        String[][] key_values = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(resourceType)}
        };
        // The same paging flow as selectResourceListMin, but against the endpoint used for user
        // type "3".
        BaseClient.get(this, Gloable.pushResourceJsonMin, key_values, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                // Returns before touching the adapter or views once the bound view field has been
                // cleared.
                if (recyclerView == null) {
                    return;
                }

                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                    adapter.addData(resourceBeanList);
                    // An empty load-more page here only shows a toast; page keeps its incremented
                    // value.
                    if (resourceBeanList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerView.refreshComplete();
                    adapter.setData(resourceBeanList);

                    if (resourceBeanList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询推送资源列表失败");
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
        // The whole comma-separated currentIds string travels as one ids parameter.
        String[][] key_values = {
                {"ids", currentIds},
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.pushResourceToCatalogueMin, key_values, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A reply with isSuccess false shows the server message and keeps the screen open,
                // so the user can change the selection and tap push again.
                if (baseBean.isSuccess()) {
                    T.show("推送成功");
                    // Posting FaBuWeikeEvent runs onFaBuWeikeEvent in every registered instance of
                    // this activity, each reloading from page 1, before this instance finishes.
                    EventBus.getDefault().post(new FaBuWeikeEvent("success"));
                    VideoOrDocumentListActivityLv1.this.finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // On a network failure the screen stays open, and currentIds is rebuilt on the
                // next tap.
                T.show("推送失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });


    }

}
