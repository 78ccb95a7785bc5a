/*
 * Shows a two-column grid, filled by XueTangTinyTAdapter, in an XRecyclerView. onCreateView
 * inflates the layout, lets ButterKnife fill the annotated view fields from it, then calls init to
 * build the adapter and attach it with a grid layout manager.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZhangJieZiYuanWeiKeFragment extends Fragment{

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    XueTangTinyTAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.zhangjie_ziyuan_weike_fragment, container, false);
        // Binding has to come before init, because init dereferences recyclerview and that field
        // is only set here.
        ButterKnife.bind(this, inflate);
        init();
        return inflate;

    }

    private void init() {
        // The adapter takes the hosting activity as context, with its boolean argument fixed to
        // false.
        adapter = new XueTangTinyTAdapter(getActivity(),false);
        // A span count of 2 places items two to a row. For example, five items fill three rows,
        // with the last row holding one item.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerview.setAdapter(adapter);
    }
}
