/*
 * Shows the user's saved items in four pages, one for each title in mTitles_3, each a
 * MyShoucangFragment02 built with an index from 0 to 3. initData fills mFragments before it sets
 * the adapter, because the adapter reads the list's size and items directly. Tapping a tab moves
 * the pager, and swiping a page moves the tab highlight, which keeps the two in step.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.lv3.MyShoucangFragment02;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyShouCangActivity extends BaseEHetuActivity {
    @Bind(R.id.tl_5)
    SegmentTabLayout mTabLayout_3;
    @Bind(R.id.viewpager)
    ViewPager vp_3;
    /**
     * Shared with MyPagerAdapter. Its order must match mTitles_3, because getPageTitle indexes the
     * array with the same position.
     */
    private ArrayList<Fragment> mFragments= new ArrayList<Fragment>();
    private String[] mTitles_3={"课程","微课","文章","文件"};
    @Override
    protected void initData() {
        mFragments.add(MyShoucangFragment02.newInstance(0));
        mFragments.add(MyShoucangFragment02.newInstance(1));
        mFragments.add(MyShoucangFragment02.newInstance(2));
        mFragments.add(MyShoucangFragment02.newInstance(3));
        vp_3.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 3 keeps every page within reach of the current one, so once
        // a fragment is created, switching tabs does not rebuild it.
        vp_3.setOffscreenPageLimit(3);
        mTabLayout_3.setTabData(mTitles_3);


        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions and page positions line up, so tab 2 shows the fragment built with
                // index 2.
                vp_3.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted segment in step after a swipe; setting the same tab again
                // has no extra effect here.
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_shoucang_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的收藏";
    }

    /**
     * Reads the activity's lists by position. Adding a fragment without a matching title would
     * make getPageTitle go out of bounds for that position.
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
            return mTitles_3[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
