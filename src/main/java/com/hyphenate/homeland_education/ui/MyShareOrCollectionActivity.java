/*
 * Shows the current user's own shared or collected resources as three tabbed pages. initData picks
 * one URL from the "isCollection" extra, gives it to all three fragments and attaches
 * MyPagerAdapter, which returns fragments and mTitles entries by the same position. The tab strip
 * is then tied to the pager, and the first tab to show is chosen from the "type" extra.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.MyShareFragment01;
import com.hyphenate.homeland_education.fragment.MyShareFragment02;
import com.hyphenate.homeland_education.fragment.MyShareFragment03;

import java.util.ArrayList;

public class MyShareOrCollectionActivity extends BaseEHetuActivity {
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;
    private String[] mTitles;
    private ArrayList<android.support.v4.app.Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    MyShareFragment01 fragment01;
    MyShareFragment02 fragment02;
    MyShareFragment03 fragment03;
    boolean isCollection = false;
    String url;
    int type;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_share_activity;
    }

    @Override
    protected String setTitleText() {
        // Uses the isCollection flag that initData sets; until then it is false and the share
        // title is returned.
        if (isCollection) {
            return "我的收藏";
        } else {
            return "我的分享";
        }

    }

    @Override
    protected void initData() {

        mTitles = new String[]{getResources().getString(R.string.kecheng), getResources().getString(R.string.weike),
                getResources().getString(R.string.wendang)};
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        type = getIntent().getIntExtra("type", 0);
        // The flag only changes the list endpoint; the three fragments and tabs are the same
        // either way.
        if (isCollection) {
            url = Gloable.i_selectCollectionByPageAll;
        } else {
            url = Gloable.r_listResourceJson;
        }
        fragment01 = new MyShareFragment01(url);
        fragment02 = new MyShareFragment02(url);
        fragment03 = new MyShareFragment03(url);
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(2);
        tabLayout_2.setViewPager(vp);
        // Three separate checks: type 0, which is also the default when the extra is absent,
        // selects the third tab, 1 selects the second and 8 the first, and other values keep page
        // 0. The pager and the strip are set together so the indicator matches the page.
        if (type == 0) {
            vp.setCurrentItem(2);
            tabLayout_2.setCurrentTab(2);
        }if (type == 1) {//进来的是微课
            vp.setCurrentItem(1);
            tabLayout_2.setCurrentTab(1);
        }if (type == 8){
            vp.setCurrentItem(0);
            tabLayout_2.setCurrentTab(0);
        }
    }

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
            // Throws ArrayIndexOutOfBoundsException if mFragments ever holds more entries than the
            // three titles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
