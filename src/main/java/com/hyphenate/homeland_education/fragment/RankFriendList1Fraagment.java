/*
 * Shows a vertical list inside an XRecyclerView that a RankFriendList1Adapter fills. The layout is
 * inflated, the views are bound, and then the list is set up, all in onCreateView.
 */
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

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.RankFriendList1Adapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RankFriendList1Fraagment extends Fragment {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    RankFriendList1Adapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_friend_list1_fragment, container,false);
        // Binding must come before init, because init calls methods on recyclerview, which stays
        // null until ButterKnife sets it.
        ButterKnife.bind(this, view);
        init();
        return view;
    }
    private void init() {
        // A LinearLayoutManager gives the list a single vertical column of rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter =new RankFriendList1Adapter(getActivity());
        recyclerview.setAdapter(adapter);
    }

}
