/*
 * Shows two tabbed pages, the qualification list and the real-name info, and opens on the one
 * named by the "type" extra. initData builds both fragments once and hands them to a pager
 * adapter. It then links the tab strip to the pager and selects the starting tab.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.QualificationsListFragment;
import com.hyphenate.homeland_education.fragment.RenZhengShiMingXinxiFragment;

import java.util.ArrayList;

/**
 * 资格认证界面
 */
public class ZiGeRenZhengActivity extends BaseEHetuActivity {

    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    QualificationsListFragment fragment01;
    RenZhengShiMingXinxiFragment fragment02;
    /**
     * Overwritten in initData by the launch extra, which may be null.
     */
    String type = "0";

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zigerenzheng_activity;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Titles are in the same order as mFragments, since the adapter reads both by the same
        // position.
        mTitles = new String[]{getResources().getString(R.string.zigexinxi), getResources().getString(R.string.shimingxinxi)};
        fragment01 = new QualificationsListFragment();
        fragment02 = new RenZhengShiMingXinxiFragment();
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // Linking the tab strip needs the pager's adapter already set, so this follows setAdapter.
        tabLayout_2.setViewPager(vp);
        // A missing or empty extra, or any value other than "0" and "1", keeps the pager's first
        // page, which is the qualification list.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("0")) {
                vp.setCurrentItem(0);
            }
            if (type.equals("1")) {
                vp.setCurrentItem(1);
            }
        }
    }


    /**
     * Serves the two fragments built in initData by position; count, titles and pages all come
     * from lists filled in the same order.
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

    @Override
    protected String setTitleText() {
        return "资格认证";
    }


}
