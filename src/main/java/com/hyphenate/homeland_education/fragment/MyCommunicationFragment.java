package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TabEntity;
import com.hyphenate.homeland_education.db.InviteMessgeDao;
import com.hyphenate.homeland_education.eventbusbean.UpDateUnReadLabelEvent;
import com.hyphenate.homeland_education.ui.ConversationListFragment;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 沟通 fragment
 */

public class MyCommunicationFragment extends Fragment {

    /**
     * Tab i shows mFragments2[i]; this list must stay in the same order as mTitles and both icon
     * arrays.
     */
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    /**
     * Indexed in parallel with mTitles, so it needs at least as many entries as there are titles.
     */
    private int[] mIconUnselectIds = {
            R.drawable.comm_conversiation_unsel, R.drawable.comm_friends_unsel, R.drawable.comm_group_unsel,
            R.drawable.comm_addfriend_unsel};
    private int[] mIconSelectIds = {
            R.drawable.comm_conversiation_sel, R.drawable.comm_friends_sel, R.drawable.comm_group_sel,
            R.drawable.comm_addfriend_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private InviteMessgeDao inviteMessgeDao;
    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so code
     * outside that span must null-check it.
     */
    @Bind(R.id.tl_6)
    CommonTabLayout mTabLayout_1;

    private String[] mTitles;
    private ConversationListFragment conversationListFragment;//会话列表页面
    private MyFriendsFragment friendsFragment;//好友列表页面
    private MyGroupFragment groupsFragment;//群列表页面
    private MyAddFriendsFragment addfriendsFragment;//添加好友（等）列表页面

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind has to run before init, because init configures mTabLayout_1. EventBus
        // registration is undone in onDestroyView; registering twice without that throws.
        View view = inflater.inflate(R.layout.my_communication_fragment, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    /**
     * Builds the four tab titles, child fragments and tab entities, then hands them to the tab
     * layout.
     */
    private void init() {
        mTitles = new String[]{getResources().getString(R.string.recently_message),
                getResources().getString(R.string.friends),
                getResources().getString(R.string.group),
                getResources().getString(R.string.add),
        };
        conversationListFragment = new ConversationListFragment();
        friendsFragment = new MyFriendsFragment();
        groupsFragment = new MyGroupFragment();
        addfriendsFragment = new MyAddFriendsFragment();

        addfriendsFragment.setOnDotShowListener(new MyAddFriendsFragment.OnDotShowListener() {
            @Override
            public void onShowDot(int hasFriendApply) {
            }
        });

        mFragments2.add(conversationListFragment);
        mFragments2.add(friendsFragment);
        mFragments2.add(groupsFragment);
        mFragments2.add(addfriendsFragment);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The tab layout uses the activity's fragment manager to switch mFragments2 entries inside
        // R.id.fl_change.
        mTabLayout_1.setTabData(mTabEntities, getActivity(), R.id.fl_change, mFragments2);
        // The screen opens on index 1, the friends tab, not on the conversation list.
        mTabLayout_1.setCurrentTab(1);

        // Only tab 0, the conversation tab, shows a badge, so only its badge offset is set.
        mTabLayout_1.setMsgMargin(0, -5, 5);
    }

    /**
     * MainActivity 有消息进来 传递
     */
    @Subscribe
    public void upDateLabelEvent(UpDateUnReadLabelEvent event) {
        T.log("接收到了MainActivity的消息:" + event.getCount());
    }

    /**
     * Without the super call, nothing is written to outState and init rebuilds everything on
     * recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mTabLayout_1 is null, which is why setUnReadLabel checks it.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /*
     * 刷新申请与通知消息数
     */
    public void onRefresh() {
        // Null until onCreateView has run init.
        if (addfriendsFragment != null) {
            addfriendsFragment.refresh();
        }
    }

    public void onRefreshConversiation() {

        T.log("执行刷新会话列表");
        // Refreshes the conversation list, then the apply-and-notice count via onRefresh.
        if (conversationListFragment != null) {
            conversationListFragment.refresh();
        }
        onRefresh();
    }

    /**
     * 主页面选择框是否显示角标
     */
    public void setUnReadLabel(int count) {
        T.log("count:" + count);
        // Ignored before the view is bound or after it is destroyed.
        if (mTabLayout_1 != null) {
            if (count > 0) {
                mTabLayout_1.showMsg(0, count);
            } else {
                // A count of 0 or less first resets the badge to 0 and then hides it.
                mTabLayout_1.showMsg(0, 0);
                mTabLayout_1.hideMsg(0);
            }
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public MyAddFriendsFragment getAddfriendsFragment() {
        return addfriendsFragment;
    }
}
