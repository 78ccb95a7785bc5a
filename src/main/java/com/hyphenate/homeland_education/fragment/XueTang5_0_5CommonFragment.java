/*
 * Page of a view pager that records its pager position and derives isManage from it: position 0
 * sets it, and positions 1 and 2 clear it. The position is also stored in the arguments, so a copy
 * recreated through the no-argument constructor reads it back in initViewsAndEvents.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.homeland_education.R;

/**
 * 学堂Fragment 5.0.5
 */
@SuppressLint("ValidFragment")
public class XueTang5_0_5CommonFragment extends BaseLazyFragment {

    public XueTang5_0_5CommonFragment() {
    }

    /**
     * @param position 当前在VIewPager 的位置
     */
    public XueTang5_0_5CommonFragment(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    boolean isManage = false;
    int position;


    @Override
    protected void initViewsAndEvents() {
        // The arguments override the field, so the value passed to the constructor survives
        // re-creation; without arguments the field keeps its default of 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        initData();
    }

    /**
     * Any position other than 0, 1 or 2 leaves isManage at its earlier value, which is false by
     * default.
     */
    private void initData() {
        // 是否是管理员
        if (position == 0) {
            isManage = true;
        }


        if (position == 1) {
            isManage = false;
        }

        if (position == 2) {
            isManage = false;
        }


    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.xuetang_5_0_5_common_fragment;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

}
