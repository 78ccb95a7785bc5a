/*
 * Shows a pull-to-refresh list backed by CourseDianMingFg02Adapter, with loading more turned off.
 * The fragment loads no data itself. A pull to refresh only redraws what the adapter already holds
 * and ends the refresh at once.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.CourseDianMingFg02Adapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 作业点名：列出作业点名记录，点一行打开点名记录页面。
 */
public class CourseDianMingFragment02 extends Fragment {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    CourseDianMingFg02Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.course_dianming_fragment02, container, false);
        ButterKnife.bind(this, rootView);
        adapter = new CourseDianMingFg02Adapter(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        // Because loading more is off, onLoadMore has nothing to do.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                adapter.notifyDataSetChanged();
                // refreshComplete has to follow each onRefresh, or the refresh header stays
                // visible.
                recyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerview to null.
        ButterKnife.unbind(this);
    }
}
