/*
 * Shows the user's groups by category in an expandable list. The list is loaded from one endpoint
 * when the view is created and reloaded on each CreateGroupEvent, with EventBus registration tied
 * to the view's lifetime. Tapping a group opens ChatActivity with the group's name, id and type,
 * and with CHATTYPE_GROUP as chatType. If a "shareResource" argument was given, the resource goes
 * along and the hosting activity closes.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.bean.ShareResource;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyGroupListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GroupInfoBean;
import com.hyphenate.homeland_education.eventbusbean.CreateGroupEvent;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 群组列表（按类别分组）。点一个群打开群聊；参数里带 "shareResource" 时把这个资源一起带进群聊。
 */
public class MyGroupFragment extends Fragment {

    /**
     * 群聊的会话类型
     */
    static final int CHATTYPE_GROUP = 2;

    @Bind(R.id.expand_listview)
    ExpandableListView expand_listview;
    MyGroupListAdapter adapter;
    ShareResource shareResource;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the friends layout, which holds the R.id.expand_listview view that the binder
        // looks up.
        View view = inflater.inflate(R.layout.my_friends_fragment, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            shareResource = (ShareResource) getArguments().getSerializable("shareResource");
        }
        adapter = new MyGroupListAdapter(getActivity());
        expand_listview.setGroupIndicator(null);
        expand_listview.setAdapter(adapter);
        adapter.setOnClickListener(new MyGroupListAdapter.OnClickListener() {
            @Override
            public void onChild(GroupInfoBean.DataBean group) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("friendName", group.getGroupsName());
                // The group id travels under the same "userId" key that friend chats use. chatType
                // is the only value that tells ChatActivity this chat is a group.
                bundle.putString("userId", String.valueOf(group.getGroupsId()));
                bundle.putString("groupType", String.valueOf(group.getGroupsType()));
                bundle.putInt("chatType", CHATTYPE_GROUP);
                if (shareResource != null) {
                    bundle.putSerializable("shareResource", shareResource);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                // The host closes only in share mode, so a normal tap keeps this list behind the
                // chat.
                if (shareResource != null) {
                    getActivity().finish();
                }
            }
        });
        getGroupList();
        return view;
    }

    /**
     * Public so the host can force a reload. A failed reply keeps the current list.
     */
    public void getGroupList() {
        BaseClient.get(getActivity(), Gloable.im_selectGroupsAndUsers, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                    return;
                }
                if (adapter != null) {
                    adapter.setData(J.getListEntity(bean.getData(), GroupInfoBean.class));
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询群组列表失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Subscribe
    public void onCreateGroupEvent(CreateGroupEvent event) {
        // NewGroupMsgFragment posts this event after an approved join request, so new members and
        // groups show up here.
        getGroupList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
