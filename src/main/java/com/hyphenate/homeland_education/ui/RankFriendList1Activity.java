/*
 * Shows a titled tab strip above a two-page ViewPager, and each page is a
 * RankFriendList1Fraagment. initData builds the title array from string resources and puts the two
 * fragments into mFragments. It then gives the pager a MyPagerAdapter and links the tab strip to
 * the pager. The adapter reads the activity's two collections by position.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.RankFriendList1Fraagment;

import java.util.ArrayList;

/**
 * 好友排行榜+全国排行榜
 */
public class RankFriendList1Activity extends BaseEHetuActivity {

    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    RankFriendList1Fraagment fraagment01;
    RankFriendList1Fraagment fraagment02;
    MyPagerAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.rank_friend_list1_activity;
    }

    @Override
    protected String setTitleText() {
       return "排名";
    }
    @Override
    protected void initData() {
        // Title order must match the order in which fragments are added below, because
        // getPageTitle and getItem use the same position index.
        mTitles = new String[]{getResources().getString(R.string.haiyoupaihangbang), getResources().getString(R.string.quanguopaihangbang)};
        // Both pages are the same fragment class created without arguments.
        fraagment01 = new RankFriendList1Fraagment();
        fraagment02 = new RankFriendList1Fraagment();

        mFragments.add(fraagment01);
        mFragments.add(fraagment02);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // Must come after setAdapter, because SlidingTabLayout reads its tab count and titles from
        // the pager's adapter and rejects a pager that has none.
        tabLayout_2.setViewPager(vp);
    }

    /**
     * mFragments and mTitles must have the same length, because getCount comes from the list and
     * getPageTitle indexes the array.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps fragments it has already created in the FragmentManager,
            // so getItem runs only for a page whose fragment does not exist yet.
            return mFragments.get(position);
        }
    }
}
