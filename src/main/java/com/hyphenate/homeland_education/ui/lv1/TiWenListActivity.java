/*
 * Shows a paged list of Ask items, loaded 15 rows at a time by one of two server queries chosen by
 * the catalogueId intent extra. When catalogueId is 0, i_listCourseProblem queries currentUrl,
 * which itself depends on whether a studentId was passed. Otherwise getAskList queries
 * listProblem. Pull-to-refresh resets page to 1 and replaces the adapter data, while load-more
 * increments page, appends the results and rolls page back on failure. initData registers with
 * EventBus and onDestroy unregisters, and an AddAskEvent in between reloads the first page.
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
import com.hyphenate.homeland_education.adapter.lv1.AskListAdapterLv1;
import com.hyphenate.homeland_education.bean.Ask;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提问列表
 */

public class TiWenListActivity extends BaseEHetuActivity {


    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    @OnClick(R.id.ll_right)
    void ll_right() {
        // The launched screen receives the resourceId and catalogueId this list was opened with,
        // plus the fixed isTiWen and objType extras.
        Intent intent = new Intent(TiWenListActivity.this, AddZuoYeActivityLv1.class);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("catalogueId", catalogueId);
        intent.putExtra("isTiWen", true);
        intent.putExtra("objType", 0);
        startActivity(intent);
    }

    /**
     * One-based page number shared by both loaders and the loading listener. It is changed before
     * a request is built, so the request always sends the new value.
     */
    int page = 1;
    /**
     * Holds only the most recently received page; the adapter keeps the accumulated items.
     */
    private List<Ask> askList;
    AskListAdapterLv1 adapter;
    int resourceId;
    int catalogueId;
    int startStatus;
    int studentId;

    /**
     * Sent as the userId parameter by i_listCourseProblem; it stays empty when no student id was
     * passed.
     */
    String queryStudentId = "";
    /**
     * Only assigned when catalogueId is 0, which is the only case in which i_listCourseProblem is
     * called from initData or the listener.
     */
    String currentUrl;

    @Override
    protected String setTitleText() {
        return "提问列表";
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        catalogueId = getIntent().getIntExtra("catalogueId", 0);
        startStatus = getIntent().getIntExtra("startStatus", 0);
        studentId = getIntent().getIntExtra("studentId", 0);

        // A missing studentId extra reads as 0 and is mapped to an empty userId rather than the
        // string "0".
        if (studentId == 0) {
            queryStudentId = "";
        } else {
            queryStudentId = String.valueOf(studentId);
        }
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.custom_divider)
                .size(10)
                .build();
        adapter = new AskListAdapterLv1(this, resourceId, catalogueId, startStatus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(itemDecoration);
        // Both callbacks pick the loader with the same catalogueId test that initData uses, so
        // refresh and load-more stay on the query that filled the list.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (catalogueId == 0) {
                    i_listCourseProblem(false);
                } else {
                    getAskList(false);
                }
            }

            @Override
            public void onLoadMore() {
                // For example, page goes from 1 to 2 here; if that request fails, OnFailure
                // decrements it back to 1, so the next load-more asks for page 2 again.
                page++;
                if (catalogueId == 0) {
                    i_listCourseProblem(true);
                } else {
                    getAskList(true);
                }
            }
        });
        // User type "3" shows the add button with a grey icon. The catalogueId check below then
        // hides it regardless, so it must run after this one.
        if (UserManager.userType.equals("3")) {
            ll_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.add_grey_lv3);
        }
        if (catalogueId == 0) {
            ll_right.setVisibility(View.GONE);
        }
        // Whichever loader runs dismisses this progress indicator in both its success and its
        // failure callback.
        showIndeterminateProgress();
        if (catalogueId == 0) {
            if (studentId == 0) {
                currentUrl = Gloable.i_listCourseProblem;
            } else {
                currentUrl = Gloable.i_listCourseProblemTow;
            }
            i_listCourseProblem(false);
        } else {
            getAskList(false);
        }
    }

    private void getAskList(final boolean isLoadMore) {

        // toUser carries resourceId and t2 carries catalogueId; rows is fixed at 15 per page.
        String[][] strings = new String[][]{
                {"page", String.valueOf(page)},
                {"toUser", String.valueOf(resourceId)},
                {"t2", String.valueOf(catalogueId)},
                {"rows", "15"},
        };

        BaseClient.get(mContext, Gloable.listProblem, strings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // The progress indicator is dismissed first so that it never stays up. The null
                // check then stops the callback from touching views that have already been
                // unbound.
                if (recyclerview == null) {
                    return;
                }
                askList = J.getListEntity(bean.getData(), Ask.class);
                if (isLoadMore) {
                    adapter.addData(askList);
                    recyclerview.loadMoreComplete();
                    // On load-more, an empty page only shows a toast, and the items already shown
                    // stay in place.
                    if (askList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    adapter.setData(askList);
                    recyclerview.refreshComplete();
                    // On refresh, an empty result swaps the list for the empty view, and a
                    // non-empty result swaps them back.
                    if (askList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnFailure(com.lzy.okgo.model.Response<String> response) {
                if (recyclerview != null) {
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                }
                dismissIndeterminateProgress();
                T.show("查询提问列表失败");
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore, so the failed page is requested
                    // again next time.
                    page--;
                }
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }

    private void i_listCourseProblem(final boolean isLoadMore) {
        // userId is empty when no studentId was given, and currentUrl was chosen from the same
        // studentId test.
        String[][] strings = new String[][]{
                {"page", String.valueOf(page)},
                {"resourceId", String.valueOf(resourceId)},
                {"rows", "15"},
                {"userId", queryStudentId},
        };

        BaseClient.get(mContext, currentUrl, strings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (recyclerview == null) {
                    return;
                }
                askList = J.getListEntity(bean.getData(), Ask.class);

                if (isLoadMore) {
                    adapter.addData(askList);
                    recyclerview.loadMoreComplete();
                    if (askList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    adapter.setData(askList);
                    recyclerview.refreshComplete();
                    // Only an empty first page changes visibility here; a non-empty page leaves
                    // both views as they are.
                    if (askList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void OnFailure(com.lzy.okgo.model.Response<String> response) {
                // The page rollback and progress dismissal run before the null check, so they
                // happen even if the views are already unbound.
                T.show("查询数据失败");
                if (isLoadMore) {
                    page--;
                }
                dismissIndeterminateProgress();
                if (recyclerview == null) {
                    return;
                }
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so a closed screen no longer receives
        // AddAskEvent.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddAskEvent(AddAskEvent event) {
        // Reloads the first page through getAskList whatever the catalogueId.
        page = 1;
        getAskList(false);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.ask_list_fragmentlv1;
    }
}
