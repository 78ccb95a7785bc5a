/*
 * A two-tab screen holding purchase records and removal records for one course. initData reads the
 * required int "resourceId" and gives both fragments the same arguments Bundle carrying it. It
 * then adds them to mFragments in order and sets a pager adapter backed by that list on the
 * ViewPager. Only after that is the sliding tab layout linked to the pager, and it reads the tab
 * titles from mTitles through the adapter.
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
import com.hyphenate.homeland_education.fragment.KeChengBuyRecordFragment01;
import com.hyphenate.homeland_education.fragment.KeChengBuyRecordFragment02;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;

//课程购买记录与移出记录两个标签页
public class KeChengBuyRecordActivity extends BaseEHetuActivity {


    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Indexed in step with mFragments, so both must keep the same length and order or getPageTitle
     * goes out of range.
     */
    private String[] mTitles;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;

    KeChengBuyRecordFragment01 fragment01;
    KeChengBuyRecordFragment02 fragment02;

    int resourceId;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.kecheng_buy_record_activity;
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        // getExtras() must not be null here; a missing key yields 0.
        resourceId = getIntent().getExtras().getInt("resourceId");
        fragment01 = new KeChengBuyRecordFragment01();
        fragment02 = new KeChengBuyRecordFragment02();
        mTitles = new String[]{getResources().getString(R.string.goumaijilu), getResources().getString(R.string.yichujilu)};

        //为fragment注入课程ID bundle
        Bundle bundle = new Bundle();
        T.log("传进来的resourceId:"+resourceId );
        bundle.putInt("resourceId", resourceId);
        // Both fragments share this one Bundle object.
        fragment01.setArguments(bundle);
        fragment02.setArguments(bundle);

        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // Keeps one page on each side alive, so with two pages both fragments stay created.
        vp.setOffscreenPageLimit(1);
        // Must come after setAdapter, since the tab layout takes its tabs and titles from the
        // pager's adapter.
        tabLayout_2.setViewPager(vp);
    }

    /**
     * Serves the fragments already built in mFragments instead of creating one per position, and
     * reports the list size (2) as the count.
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
