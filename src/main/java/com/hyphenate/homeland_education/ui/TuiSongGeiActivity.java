/*
 * Lets the user pick what to push and to whom on two pager tabs, then returns the picks to the
 * calling screen. initData builds the two fragments, puts them in a list that backs MyPagerAdapter
 * and links the tab layout to the pager. The adapter keeps the list and the fragment01/fragment02
 * fields pointing at the instances actually shown. The push button reads the catalogue ids from
 * the first fragment and the user ids from the second, puts them in the result intent with
 * RESULT_OK and finishes.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.TuiSongGeiFragment01;
import com.hyphenate.homeland_education.fragment.TuiSongGeiFragment02;

import java.util.ArrayList;

public class TuiSongGeiActivity extends BaseEHetuActivity {


    /**
     * Titles are indexed by page position, so their order and length must match mFragments.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    MyPagerAdapter adapter;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;
    TuiSongGeiFragment01 fragment01;
    TuiSongGeiFragment02 fragment02;
    String catalogueIds = "";
    String userIds = "";

    @OnClick(R.id.bt_tuisong)
    void bt_tuisong() {

        catalogueIds = fragment01.getAdapterData();
        userIds = fragment02.getStudentInfos();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("catalogueIds", catalogueIds);
        bundle.putString("userIds", userIds);
        intent.putExtras(bundle);
        // The result is set before finish() so the caller receives both strings in its
        // onActivityResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tuisong_gei_activity;
    }

    @Override
    protected String setTitleText() {
        return "推送资源";
    }

    @Override
    protected void initData() {
        mTitles = new String[]{"推送给课程", "推送给家长"};

        fragment01 = new TuiSongGeiFragment01();
        fragment02 = new TuiSongGeiFragment02();
        mFragments.add(fragment01);
        mFragments.add(fragment02);


        // The adapter is set before setViewPager because the tab layout builds its tabs from the
        // pager's adapter and page titles.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);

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

    /**
     * getItem hands back the fragments created in initData rather than new ones on each call.
     * The instances the pager actually shows, which may be restored ones, are read when the
     * button is pressed.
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter returns a fragment the FragmentManager already holds for this
            // position, for example one restored after recreation, and calls getItem only when
            // none exists.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writing the returned instance back keeps getItem and the two fields in step with
            // what is displayed.
            mFragments.set(position, fragment);
            if (fragment instanceof TuiSongGeiFragment01) {
                fragment01 = (TuiSongGeiFragment01) fragment;
            } else if (fragment instanceof TuiSongGeiFragment02) {
                fragment02 = (TuiSongGeiFragment02) fragment;
            }
            return fragment;
        }
    }
}
