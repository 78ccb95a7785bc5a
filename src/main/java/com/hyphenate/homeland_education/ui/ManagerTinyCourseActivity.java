/*
 * Shows a tabbed screen of tiny-course lists. initData picks tab titles and
 * ManagerTinyCourseFragment list types by user type. It hands them through MyPagerAdapter to the
 * ViewPager and links the SlidingTabLayout to that pager. mTitles and mFragments are filled in
 * parallel, so adapter position i maps to the i-th title and fragment.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.ManagerTinyCourseFragment;
import com.hyphenate.homeland_education.manager.UserManager;

import java.util.ArrayList;

public class ManagerTinyCourseActivity extends BaseEHetuActivity {
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;

    private String[] mTitles;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    MyPagerAdapter adapter;

    @OnClick(R.id.iv_right)
    void iv_right() {
        startActivity(new Intent(this, VideoAddActivity.class));
    }

    @OnClick(R.id.iv_search)
    void iv_search() {
        int currentTab = tabLayout_2.getCurrentTab();
        // The extra is the tab index, not the fragment's list type. For a non-"0" user, tab 0
        // holds list type 2, so the search screen receives 0.
        startActivity(new Intent(this, SearchTeacherWeiKeActivity.class).putExtra("isShelf", currentTab));
    }

    @Override
    protected String setTitleText() {
        // A TEMP_STU_ID of 0 gives the plain title; any other value prefixes the title with
        // TEMP_STU_Name.
        if (UserManager.getInstance().TEMP_STU_ID == 0) {
            return "微课";
        } else {
            return UserManager.getInstance().TEMP_STU_Name + "的微课";
        }
    }

    @Override
    protected void initData() {
        // User type "0" gets four tabs (list types 0–3) and a visible add button. Any other type
        // gets three tabs (list types 2, 3, 4), and the button keeps its layout visibility.
        if (UserManager.userType.equals("0")) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.add_white);
            mTitles = new String[]{getResources().getString(R.string.yishangjia), getResources().getString(R.string.yixiajia), getResources().getString(R.string.goumai), getResources().getString(R.string.shoucang)};
            mFragments.add(ManagerTinyCourseFragment.newInstance(0));
            mFragments.add(ManagerTinyCourseFragment.newInstance(1));
            mFragments.add(ManagerTinyCourseFragment.newInstance(2));
            mFragments.add(ManagerTinyCourseFragment.newInstance(3));
        } else {
            mTitles = new String[]{getResources().getString(R.string.goumai), getResources().getString(R.string.shoucang), getResources().getString(R.string.tuisong)};
            mFragments.add(ManagerTinyCourseFragment.newInstance(2));
            mFragments.add(ManagerTinyCourseFragment.newInstance(3));
            mFragments.add(ManagerTinyCourseFragment.newInstance(4));
        }
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // A limit of 3 pages on each side spans all of at most four tabs, so every fragment stays
        // alive once created.
        vp.setOffscreenPageLimit(3);
        // Must follow setAdapter, since the tab layout reads its count and titles from the
        // adapter.
        tabLayout_2.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.manager_tiny_course_activity;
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initData rather than creating a new one.
            return mFragments.get(position);
        }
    }

}
