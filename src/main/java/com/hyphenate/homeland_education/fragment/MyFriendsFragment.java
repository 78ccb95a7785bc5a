/*
 * Loads the user's friends, grouped under labels, into an expandable list. getFriendList picks an
 * endpoint by UserManager.userType and caches the raw reply in ShapUser. It then parses the reply
 * into FriendInfo groups, registers each friend's id, name and head image with DemoHelper, and
 * hands the groups to the adapter. It runs once when the view is created and again on every
 * GetFriendInfoEvent or DeleteFriendEvent, for as long as the view exists. Tapping a friend opens
 * the profile, or, when a resource is being shared, opens a chat that carries it.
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
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyFriendsAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.FriendInfo;
import com.hyphenate.homeland_education.eventbusbean.DeleteFriendEvent;
import com.hyphenate.homeland_education.eventbusbean.GetFriendInfoEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 好友列表（按标签分组）。列表也存进 ShapUser.KEY_MY_FRIEND_INFO，供选择好友的页面使用。
 * 参数里带 "shareResource" 时，点好友把这个资源发到与他的聊天里；否则打开好友资料。
 */
public class MyFriendsFragment extends Fragment {

    @Bind(R.id.expand_listview)
    ExpandableListView expand_listview;
    MyFriendsAdapter adapter;
    /**
     * Replaced by a new list on each load instead of being filled in place. So the adapter gets
     * each new list through setData, not through the list it was constructed with.
     */
    List<FriendInfo> friendInfoList = new ArrayList<>();
    /**
     * Read once from the arguments. When it is non-null, tapping a friend shares it instead of
     * opening the profile.
     */
    ShareResource shareResource;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_friends_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so friend events trigger reloads only
        // while the view exists. EventBus throws if the same subscriber is registered twice
        // without an unregister in between.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            shareResource = (ShareResource) getArguments().getSerializable("shareResource");
        }
        adapter = new MyFriendsAdapter(getActivity(), friendInfoList);
        // Passing null removes the default expand arrow beside each group.
        expand_listview.setGroupIndicator(null);
        expand_listview.setAdapter(adapter);
        adapter.setOnClickListener(new MyFriendsAdapter.OnClickListener() {
            @Override
            public void onChild(FriendBean friendBean) {
                openFriend(friendBean);
            }
        });
        getFriendList();
        return view;
    }

    private void openFriend(FriendBean friendBean) {
        if (shareResource != null) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("friendName", friendBean.getFriendName());
            // The chat gets the id after AlphaUtil.getFilterUserId, while the profile below gets
            // the raw getFriendId value.
            bundle.putString("userId", AlphaUtil.getFilterUserId(friendBean.getFriendId()));
            bundle.putSerializable("shareResource", shareResource);
            intent.putExtras(bundle);
            startActivity(intent);
            // Closes the hosting activity after the share, so Back does not return to this picker.
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), DetailProfileActivity.class);
            intent.putExtra("friendId", friendBean.getFriendId());
            startActivity(intent);
        }
    }

    /**
     * 每种身份用自己的好友接口
     */
    private String getFriendUrl() {
        // userType "0", "4" and "-1" each get their own endpoint. Any other value, for example
        // "1", falls through to the per-user endpoint.
        if (UserManager.userType.equals("0")) {
            return Gloable.im_selectLabelAndFriendsByTuserId;
        }
        if (UserManager.userType.equals("4")) {
            return Gloable.im_selectLabelAndFriendsByPuserId;
        }
        if (UserManager.userType.equals("-1")) {
            return Gloable.i_selectLabelAndFriendsBySchoolUser;
        }
        return Gloable.im_selectLabelAndFriendsByUserId;
    }

    private void getFriendList() {
        BaseClient.get(getActivity(), getFriendUrl(), (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                    return;
                }
                // The raw data is stored before parsing, so screens that pick friends can read the
                // same list without making a new request.
                ShapUser.putString(ShapUser.KEY_MY_FRIEND_INFO, bean.getData());
                friendInfoList = J.getListEntity(bean.getData(), FriendInfo.class);
                // 聊天行要显示好友的名字和头像
                for (FriendInfo friendInfo : friendInfoList) {
                    // Skips a group that has no friend list instead of failing on it.
                    if (friendInfo.getfDtoList() == null) {
                        continue;
                    }
                    for (FriendBean friendBean : friendInfo.getfDtoList()) {
                        FriendBean chatFriend = new FriendBean();
                        // The DemoHelper entry uses the filtered id, the same form openFriend
                        // passes to the chat, so chat rows can look up names and head images by
                        // it.
                        chatFriend.setFriendId(AlphaUtil.getFilterUserId(friendBean.getFriendId()));
                        chatFriend.setFriendName(friendBean.getFriendName());
                        chatFriend.setFriendHeadImg(friendBean.getFriendHeadImg());
                        DemoHelper.getInstance().addFriend2Map(chatFriend);
                    }
                }
                if (adapter != null) {
                    adapter.setData(friendInfoList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure, the list on screen and the cached data stay as they were.
                T.show("查询好友列表失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Subscribe
    public void onGetFriendInfoEvent(GetFriendInfoEvent event) {
        // Both events reload the whole list rather than changing single entries.
        getFriendList();
    }

    @Subscribe
    public void onDeleteFriendEvent(DeleteFriendEvent event) {
        getFriendList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
