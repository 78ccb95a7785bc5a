/*
 * Lists asks page by page in an XRecyclerView, fetched from Gloable.replyProblemJson and filtered
 * by the subject, xueDuan and tag ids passed to the constructor. The first fetch runs when the
 * lazy base class first shows the fragment. Pull-to-refresh and AddAskEvent reset page to 1 and
 * replace the list, while load-more increments page and appends to it. Every callback dismisses
 * the progress dialog and ends the list's loading state.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.AskListAdapter;
import com.hyphenate.homeland_education.bean.Ask;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提问列表的一个科目页（position 0 为全部），按科目、学段和标签分页列出提问。
 */
@SuppressLint("ValidFragment")
public class AskListFragment extends BaseLazyFragment {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    AskListAdapter adapter;
    int position;
    String subjectId;
    String xueDuanId;
    String tagId;
    /**
     * Sent as pageNo. It starts at 1, and a failed load-more rolls it back so the same page is
     * requested again.
     */
    int page = 1;

    public AskListFragment(int position, String subjectId, String xueDuanId, String tagId) {
        this.position = position;
        this.subjectId = subjectId;
        this.xueDuanId = xueDuanId;
        this.tagId = tagId;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.kecheng_buy_record_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroyView, so AddAskEvent is received only while the
        // view exists.
        EventBus.getDefault().register(this);
        adapter = new AskListAdapter(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAskList(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getAskList(true);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The dialog is closed in both OnSuccess and OnFailure.
        showIndeterminateProgress();
        getAskList(false);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Subscribe
    public void onAddAskEvent(AddAskEvent event) {
        // Going back to page 1 and replacing the list makes a newly added ask appear even after
        // more pages were loaded.
        page = 1;
        getAskList(false);
    }

    /**
     * 家长（"4"）查看当前孩子的提问，其他身份查自己的
     */
    private void getAskList(final boolean isLoadMore) {
        // For user type "4", userId is TEMP_STU_ID when that id is nonzero; otherwise it is an
        // empty string. For example, type "4" with id 0 sends "".
        String[][] params = {
                {"userId", UserManager.userType.equals("4") ? UserManager.getInstance().TEMP_STU_ID == 0 ? "" : String.valueOf(UserManager.getInstance().TEMP_STU_ID) : ""},
                {"pageNo", String.valueOf(page)},
                {"knowPointId", subjectId},
                {"teachMaterId", xueDuanId},
                {"tagId", tagId},
        };
        BaseClient.get(getActivity(), Gloable.replyProblemJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // The response can arrive after onDestroyView has unbound the views and left
                // recyclerview null; the result is then dropped.
                if (recyclerview == null) {
                    return;
                }
                List<Ask> askList = J.getListEntity(bean.getData(), Ask.class);
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                    adapter.addData(askList);
                    // An empty page on load-more tells the user there is no more data, and the
                    // list keeps what it already shows.
                    if (askList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerview.refreshComplete();
                    adapter.setData(askList);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (recyclerview != null) {
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                }
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore so the failed page is retried next
                    // time. A failed refresh leaves page at 1.
                    page--;
                }
                T.show("查询提问列表失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViewsAndEvents, which runs again whenever the view
        // is recreated. EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this);
    }
}
