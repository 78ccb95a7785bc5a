/*
 * Shows two pages, ZhangJieZiYuanWeiKeFragment and ZhangJieZiYuanWenDangFragment, in a ViewPager
 * with a sliding tab strip above it. initData builds the tab titles from string resources and adds
 * both fragments to mFragments in the same order. It hands them to an inner FragmentPagerAdapter
 * that reads mTitles and mFragments by position. The title bar shows a fixed chapter and section
 * label.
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
import com.hyphenate.homeland_education.fragment.ZhangJieZiYuanWeiKeFragment;
import com.hyphenate.homeland_education.fragment.ZhangJieZiYuanWenDangFragment;

import java.util.ArrayList;

/**
 * 章节资源的Acitivty
 */

public class ZhangJieZiYuanActivity extends BaseEHetuActivity {
    @Bind(R.id.vp)
    ViewPager vp;

    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;

    private String[] mTitles;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    MyPagerAdapter adapter;

    ZhangJieZiYuanWeiKeFragment weiKeFragment;
    ZhangJieZiYuanWenDangFragment wenDangFragment;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zhangjie_ziyuan_activity;
    }

    @Override
    protected String setTitleText() {
        return "第一章 第一节";
    }

    @Override
    protected void initData() {

        // Title order must match the order in which fragments are added below: index 0 is the
        // weike tab and index 1 the wendang tab.
        mTitles = new String[] {  getResources().getString(R.string.weike),getResources().getString(R.string.wendang)};

        weiKeFragment = new ZhangJieZiYuanWeiKeFragment();
        wenDangFragment = new ZhangJieZiYuanWenDangFragment();

        mFragments.add(weiKeFragment);
        mFragments.add(wenDangFragment);


        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so this call has to come after
        // vp.setAdapter.
        tabLayout_2.setViewPager(vp);
    }

    /**
     * getItem returns the fragment instances held in mFragments rather than creating new ones. The
     * page count is the list size, which is 2 after initData, and getPageTitle indexes mTitles
     * with the same position.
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
            return mFragments.get(position);
        }
    }
}
