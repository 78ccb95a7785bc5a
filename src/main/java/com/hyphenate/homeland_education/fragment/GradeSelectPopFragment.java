/*
 * Shows a five-column grid backed by GradeSelectRvAdapter. newInstance packs a type and a list of
 * MuLuShu entries into the fragment arguments. When the view is created, init reads the list back
 * and sets up the grid with its adapter and spacing. Arguments, unlike constructor fields, are
 * kept when the framework recreates the fragment.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GradeSelectRvAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.List;

/**
 * 年级选择Fragment
 */
public class GradeSelectPopFragment extends Fragment {
    GradeSelectRvAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    List<MuLuShu> indexTreeList;

    public GradeSelectPopFragment() {
    }

    /**
     * 返回视图Fragment
     *
     * @param type
     * @param indexTreeList
     * @return
     */
    public static GradeSelectPopFragment newInstance(int type, List<MuLuShu> indexTreeList) {
        GradeSelectPopFragment fragment = new GradeSelectPopFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // The cast requires the caller's list to be Serializable, such as an ArrayList; any other
        // List type throws ClassCastException here.
        args.putSerializable("indexTreeList", (Serializable) indexTreeList);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grade_select_pop_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Needs the arguments set by newInstance. The list is read back through an unchecked cast.
        indexTreeList = (List<MuLuShu>) getArguments().getSerializable("indexTreeList");
        adapter = new GradeSelectRvAdapter(getActivity());
        // Five columns, and the same count is passed to GridSpacingItemDecoration along with 12 dp
        // converted to pixels, so the gaps line up with the columns.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        recyclerView.setAdapter(adapter);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment when its view is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
