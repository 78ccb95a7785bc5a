/*
 * Shows four entry rows that each open another screen, and keeps an unread-count badge current.
 * refresh reads the count from InviteMessgeDao on every resume and shows the badge only when the
 * count is above zero. It also passes the same count to an optional OnDotShowListener so the host
 * can show its own dot. refresh is public and returns early when the fragment has no activity, so
 * the host may call it at any moment.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.db.InviteMessgeDao;
import com.hyphenate.homeland_education.ui.AddContactActivity;
import com.hyphenate.homeland_education.ui.CreateGroupActivity;
import com.hyphenate.homeland_education.ui.NewFriendsMsg1Activity;
import com.hyphenate.homeland_education.ui.SearchGroupActivity;

/**
 * 通讯录的"添加"页：新的朋友（好友申请与群通知，带未读数）、添加好友、创建群组、查找群组。
 */
public class MyAddFriendsFragment extends Fragment {

    @Bind(R.id.tv_unread_count)
    TextView tv_unread_count;
    /**
     * Set by the host through setOnDotShowListener. While it is null, the count reaches only the
     * badge.
     */
    OnDotShowListener listener;

    public interface OnDotShowListener {
        /**
         * hasFriendApply 为未读的申请与通知数
         */
        void onShowDot(int hasFriendApply);
    }

    public void setOnDotShowListener(OnDotShowListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.ll_new_friends)
    void ll_new_friends() {
        Intent intent = new Intent(getActivity(), NewFriendsMsg1Activity.class);
        // The value 0 under "type" is the only value this screen sends to NewFriendsMsg1Activity.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.ll_add_friend)
    void ll_add_friend() {
        startActivity(new Intent(getActivity(), AddContactActivity.class));
    }

    @OnClick(R.id.ll_create_group)
    void ll_create_group() {
        startActivity(new Intent(getActivity(), CreateGroupActivity.class));
    }

    @OnClick(R.id.ll_search_group)
    void ll_search_group() {
        startActivity(new Intent(getActivity(), SearchGroupActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_add_friends_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes the badge reflect changes made while another screen was
        // in front.
        refresh();
    }

    /**
     * 刷新申请与通知的未读数
     */
    public void refresh() {
        // The DAO needs a context, so a call made before attach or after detach does nothing at
        // all, and the listener is not told either.
        if (getActivity() == null) {
            return;
        }
        int count = new InviteMessgeDao(getActivity()).getUnreadMessagesCount();
        // tv_unread_count is null before onCreateView and after unbind, and in that case only the
        // listener receives the count. For example, a count of 0 hides the badge, while 3 shows
        // "3".
        if (tv_unread_count != null) {
            tv_unread_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_unread_count.setText(String.valueOf(count));
        }
        if (listener != null) {
            listener.onShowDot(count);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
