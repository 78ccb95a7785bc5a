package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.NewFriendMsgAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.YZFriend;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.GetFriendInfoEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Friend request list with agree, refuse and cancel actions. Each successful action reloads from
 * page 1.
 */
public class NewFriendMsgFragment extends Fragment {


    LoadingDialog loadingDialog;

    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;

    NewFriendMsgAdapter adapter;

    List<YZFriend> yzFriendList;

    /**
     * page is 1-based. No rows value is sent, so the page size is whatever the server uses.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newfriend_msg_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    private void init() {
        adapter = new NewFriendMsgAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


                page = 1;
                getInfo(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getInfo(true);
            }
        });
        // Agree and refuse send the requester's getUserId. Cancel sends getFriendId. All three
        // send it under the key "userId".
        adapter.setOnBtClickListener(new NewFriendMsgAdapter.OnBtClickListener() {
            @Override
            public void onAgree(YZFriend yzFriend) {
                agreeRequest(String.valueOf(yzFriend.getUserId()));
            }

            @Override
            public void onDisAgree(YZFriend yzFriend) {

                refuseRequest(String.valueOf(yzFriend.getUserId()));
            }

            @Override
            public void onQuxiao(YZFriend yzFriend) {
                cancleRequest(String.valueOf(yzFriend.getFriendId()));
            }
        });
        // The dialog must exist before any request, because every callback dismisses it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        getInfo(false);
    }

    public void refresh() {
        page = 1;
        getInfo(false);
    }

    /**
     * 获取好友申请列表
     */
    private void getInfo(final boolean isLoadMore) {
        // Example: the second load-more after a refresh sends page=3.
        String[][] ps = {
                {"page", String.valueOf(page)},
        };
        BaseClient.get(getActivity(), Gloable.addFriendsList, ps, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                loadingDialog.dismiss();
                yzFriendList = J.getListEntity(bean.getData(), YZFriend.class);

                // An empty page on load-more only shows "no more". A refresh replaces the list
                // even when empty, and no empty panel is shown.
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                    adapter.addData(yzFriendList);
                    if (yzFriendList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerView.refreshComplete();
                    adapter.setData(yzFriendList);
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                if (isLoadMore) {
                    page--;
                }
                // Completes both indicators because either a refresh or a load-more may be
                // pending.
                loadingDialog.dismiss();
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                T.show("查询数据失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }


    /**
     * 同意请求
     */
    private void agreeRequest(String friendId) {
        String[][] ps = {
                {"userId", friendId},
        };
        // Shown for the action. The callback dismisses it, and the follow-up getInfo dismisses it
        // again.
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.agreeRequest, ps, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                    T.show("操作成功");
                    // Reloads from page 1 so the handled request's new state is shown. Only agree
                    // posts GetFriendInfoEvent, telling subscribers the friend list changed.
                    page = 1;
                    getInfo(false);
                    EventBus.getDefault().post(new GetFriendInfoEvent("success"));
                } else {
                    T.show(bean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {

                loadingDialog.dismiss();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }


    /**
     * 拒绝请求
     */
    private void refuseRequest(String friendId) {
        String[][] ps = {
                {"userId", friendId},
        };
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.refuseRequest, ps, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                    T.show("操作成功");
                    // Same reload as agree, but no event is posted.
                    page = 1;
                    getInfo(false);

                } else {
                    T.show(bean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {

                loadingDialog.dismiss();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * 撤销请求
     */
    private void cancleRequest(String friendId) {
        String[][] ps = {
                {"userId", friendId},
        };
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.cancleRequest, ps, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                    T.show("操作成功");
                    // Cancel reloads from page 1 without posting an event.
                    page = 1;
                    getInfo(false);

                } else {
                    T.show(bean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {

                loadingDialog.dismiss();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment when the view goes away.
        OkGo.getInstance().cancelTag(this);
    }


}
