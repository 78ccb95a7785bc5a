/*
 * Shows a role-specific fragment in a ViewPager under a SegmentTabLayout. UserManager.userType
 * decides which fragment goes into the list that backs the pager. The resourceId intent extra is
 * passed into the fragments it is created with. A tab listener and a page listener mirror each
 * other, so selecting a tab moves the pager and swiping moves the tab.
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
import com.hyphenate.homeland_education.fragment.lv3.CourseDianMingFragment01;
import com.hyphenate.homeland_education.fragment.lv3.CourseDianMingFragment02;
import com.hyphenate.homeland_education.fragment.lv3.CourseDianMingStudentFragment01;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

import java.util.ArrayList;

public class CourseDianMingActivity extends BaseEHetuActivity {


    @Bind(R.id.tl_5)
    SegmentTabLayout mTabLayout_3;
    @Bind(R.id.viewpager)
    ViewPager vp_3;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle indexes this array, so the pager must never hold more pages than there are
     * titles here.
     */
    private String[] mTitles_3 = {"直播"};

    /**
     * Defaults to 0 when the intent carries no resourceId.
     */
    int resourceId;

    CourseDianMingFragment01 fragment01;
    CourseDianMingFragment02 fragment02;
    CourseDianMingStudentFragment01 studentFragment01;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_dianming_activity;
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getIntExtra("resourceId", 0);

        fragment01 = new CourseDianMingFragment01(resourceId);
        fragment02 = new CourseDianMingFragment02();
        studentFragment01 = new CourseDianMingStudentFragment01(resourceId);


        //老师点名
        if (UserManager.userType.equals("0")) {
            mFragments.add(fragment01);

            //学生点名
        } else if (UserManager.userType.equals("3")) {
            mFragments.add(studentFragment01);
        }

        // The adapter reads mFragments on demand, so the list is filled before it is set.
        vp_3.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vp_3.setOffscreenPageLimit(1);
        mTabLayout_3.setTabData(mTitles_3);
        // Selecting a tab moves the pager to the same index.
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                // Moves the tab indicator to follow a swipe, the reverse of the tab listener.
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_3.setCurrentItem(0);

    }

    /**
     * Backed by the activity's mFragments list and mTitles_3 array, both indexed by page position.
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
