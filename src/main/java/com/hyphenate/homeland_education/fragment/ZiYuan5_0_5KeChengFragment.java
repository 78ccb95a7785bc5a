/*
 * Parent page for one resource type: it fills the subject-tab screen of its base class with child
 * pages chosen by resourceType. The type and filter ids arrive through the constructor, are saved
 * in the arguments and are read back in onCreate. getFragment then passes them to each child's
 * newInstance. setXueDuanTag changes the filter and setShaiXuanVisible switches the filter bar on
 * or off.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hyphenate.homeland_education.R;

/**
 * 资源5.0的文档和课程的父Fragment
 */
@SuppressLint("ValidFragment")
public class ZiYuan5_0_5KeChengFragment extends ZiYuan5_0_5BaseSubjectFragment {

    /**
     * These defaults apply when the fragment is created without arguments; otherwise onCreate
     * replaces them.
     */
    int resourceType = 8;
    String currentTagId = "";



    public ZiYuan5_0_5KeChengFragment() {
    }

    /**
     * Values come through the constructor, which also puts them in the arguments that the system
     * keeps when it recreates the fragment through the no-argument constructor; the ValidFragment
     * lint check is suppressed for this constructor.
     */
    public ZiYuan5_0_5KeChengFragment(int resourceType, String XueDuanId, String TagId) {
        this.resourceType = resourceType;
        this.currentTagId = TagId;
        this.currentXueDuanId = XueDuanId;
        Bundle args = new Bundle();
        args.putInt("resourceType", resourceType);
        args.putString("XueDuanId", XueDuanId);
        args.putString("TagId", TagId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null only when the no-argument constructor was used without
        // setArguments, and then the field defaults stay.
        if (getArguments() != null) {
            resourceType = getArguments().getInt("resourceType");
            currentXueDuanId = getArguments().getString("XueDuanId");
            currentTagId = getArguments().getString("TagId");
        }
    }
    boolean isVisibleToUser;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ziyuan_5_0_5_kecheng_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

    }

    /**
     * Maps resourceType to a child page: 9 gives the teacher list, 8 the course page, and 0 or 1
     * ZiYuan5_0_5WeikeWenDangFragment. Any other value returns null. Each child gets the filter
     * ids that are current when it is created.
     */
    @Override
    protected Fragment getFragment(int position, String subject) {
        Fragment fragment = null;

        if (resourceType==9) {
            fragment = ZiYuan6_0_1TeacherListFragment.newInstance(position, subject, resourceType, currentXueDuanId, currentTagId);
        } else if (resourceType==8) {
            fragment = ZiYuan5_0_5KeChengCommonFragment.newInstance(position, subject, resourceType, currentXueDuanId, currentTagId);
        } else if (resourceType == 1 || resourceType == 0) {
            fragment = ZiYuan5_0_5WeikeWenDangFragment.newInstance(position, subject, resourceType, currentXueDuanId, currentTagId);
        }

        return fragment;
    }

    /**
     * true shows the filter bar, hides the subject tabs and pins the pager to its first page with
     * swiping off. false does the opposite and then calls refreshData. resetData gets index 0 in
     * both cases, with false or true as its flag.
     */
    public void setShaiXuanVisible(boolean isVisible) {
        if (isVisible) {
            ll_top_menu_bar.setVisibility(View.VISIBLE);
            tl_subject.setVisibility(View.GONE);
            vp_subject.setCurrentItem(0);
            vp_subject.setNoScroll(true);
            resetData(0, false);
        } else {
            ll_top_menu_bar.setVisibility(View.GONE);
            tl_subject.setVisibility(View.VISIBLE);
            vp_subject.setNoScroll(false);
            resetData(0,true);
            refreshData();
        }
    }

    /**
     * Stores the new ids and rebuilds the child pages through clearAndSetFragment, so the new
     * children receive these ids from getFragment.
     */
    public void setXueDuanTag(String XueDuanId, String TagId, int which) {
        this.currentXueDuanId = XueDuanId;
        this.currentTagId = TagId;
        clearAndSetFragment();
    }

    public String getCurrentXueDuanId() {
        return currentXueDuanId;
    }
}
