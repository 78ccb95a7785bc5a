/*
 * Shows the student's linked parents as a paged, pull-to-refresh list and lets the student unlink
 * one after confirming. It also opens the parent-application screen, the link screen and the QR
 * scanner. initData registers with EventBus, wires the list and its listeners, then loads page 1.
 * Refresh resets page and replaces the adapter contents, while load-more advances page and
 * appends. Every response path ends the list spinner, and finishListRequest rolls the shared page
 * counter back when a load-more fails. A successful unlink or any ChildParentEvent reloads from
 * page 1.
 */
package com.hyphenate.ehetu_student.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.ehetu_student.adapter.MyParentListAdapter;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.StudentApply;
import com.hyphenate.homeland_education.eventbusbean.ChildParentEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.GuanLianParentActivity;
import com.hyphenate.homeland_education.ui.StudentApplyActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.R;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyParentListActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    MyParentListAdapter mAdapter;
    /**
     * Holds only the most recently fetched page, not the whole list shown.
     */
    List<StudentApply> studentApplies;
    /**
     * One-based number of the last page requested, shared by refresh, load-more, unlink and event
     * reloads.
     */
    int page = 1;

    @OnClick(com.hyphenate.homeland_education.R.id.rl_new_teacher)
    void rl_new_teacher(){
        startActivity(new Intent(this, StudentApplyActivity.class));
    }

    @OnClick(com.hyphenate.homeland_education.R.id.ll_guanlian)
    void ll_guanlian(){
        startActivity(new Intent(this, GuanLianParentActivity.class));
    }

    @OnClick(com.hyphenate.homeland_education.R.id.ll_scan_qrcode)
    void ll_scan_qrcode(){
        Intent intent = new Intent(this, ZXingScanActivity.class);
        Bundle bundle = new Bundle();
        // The scanner receives an int extra "addParent" of 1; nothing here reads it back.
        bundle.putInt("addParent", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return com.hyphenate.homeland_education.R.layout.my_parent_list_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的家长";
    }

    @Override
    protected void initData() {

        // Registration comes before the first request so an event arriving during loading still
        // triggers a reload; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        mAdapter = new MyParentListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMyParentList(false);
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request is sent. For example, page 3 becomes 4, and
                // if that request fails finishListRequest sets it back to 3, so the next scroll
                // asks for 4 again.
                page++;
                getMyParentList(true);
            }
        });

        mAdapter.setOnSelectListener(new MyParentListAdapter.OnSelectListener() {
            @Override
            public void onSelect(final StudentApply parent) {
                // Only the positive button unlinks, passing the parent's parId; cancel just closes
                // the dialog.
                new MaterialDialog.Builder(MyParentListActivity.this)
                        .title("提示")
                        .content("确认要与"+parent.getParName()+"解除关联吗?")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                parent_Student_cancle(parent.getParId());
                            }
                        })
                        .show();
            }
        });

        // Shown for the initial load only; both the success and the failure callbacks dismiss it.
        showIndeterminateProgress();
        getMyParentList(false);
    }

    private void getMyParentList(final boolean isLoadMore){
        // The page is captured at send time because a refresh or another load-more can change page
        // before this response returns.
        final int requestPage = page;
        String[][] ss = {
                {"page", String.valueOf(requestPage)}
        };
        BaseClient.get(this, Gloable.selectMyParList, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                JSONObject object;
                try {
                    object = new JSONObject(bean.getData());
                    JSONArray jsonArray = object.getJSONArray("dataList");
                    // A missing "page" or "dataList" key throws JSONException and takes the catch
                    // path below.
                    int serverPage = object.getInt("page");
                    // The server's echoed page must match the one requested. For example, if page
                    // 4 is requested and the response says 3, the list is left untouched and only
                    // a message is shown.
                    if(requestPage == serverPage){
                        studentApplies = J.getListEntity(jsonArray.toString(), StudentApply.class);
                        // Load-more appends to the adapter, while a refresh or reload replaces its
                        // data.
                        if(isLoadMore){
                            mAdapter.addData(studentApplies);
                            recyclerView.loadMoreComplete();
                        }else{
                            mAdapter.setData(studentApplies);
                            recyclerView.refreshComplete();
                        }
                    }else{
                        if(isLoadMore){
                            recyclerView.loadMoreComplete();
                            T.show("没有更多数据了");
                        }else{
                            recyclerView.refreshComplete();
                            T.show("暂时没有数据");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is handled like a network failure, with an added toast.
                    finishListRequest(isLoadMore, requestPage);
                    T.show("加载失败");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // A network failure shows no message; it only stops the spinner and rolls back the
                // page for a load-more.
                finishListRequest(isLoadMore, requestPage);
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * The rollback happens only while page still equals the failed request's number. If a refresh
     * reset page to 1 while load-more 4 was pending, page stays 1. Refresh never decrements.
     */
    private void finishListRequest(boolean isLoadMore, int requestPage){
        if(isLoadMore){
            recyclerView.loadMoreComplete();
            if(page == requestPage){
                page--;
            }
        }else{
            recyclerView.refreshComplete();
        }
    }

    /**
     * Sends the parent's id. On success the list reloads from page 1 so the removed parent
     * disappears; a server-side refusal shows the server's message.
     */
    private void parent_Student_cancle(int parId){
        String[][] ss = {
                {"parId", String.valueOf(parId)}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.parent_Student_cancle, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if(bean.isSuccess()){
                    T.show("解除关联成功");
                    page=1;
                    getMyParentList(false);
                }else{
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("取消关联失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread. Any ChildParentEvent
     * reloads page 1 without the progress dialog, and the event's contents are ignored.
     */
    @Subscribe
    public void onChildParentEvent(ChildParentEvent event){
        page=1;
        getMyParentList(false);
    }
}
