/*
 * Hosts three tab pages, one fragment each, in a pager driven by a sliding tab bar, and shows an
 * add button in the title bar. The titles array and the fragment list are filled in the same
 * order, and the pager adapter reads both by position, so they must keep the same length and
 * order. The add button reads the current tab and opens the add screen with a resourceType derived
 * from that tab.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.SpecialResKechengFragment;
import com.hyphenate.homeland_education.fragment.SpecialResWeiKeFragment;
import com.hyphenate.homeland_education.fragment.SpecialResWenDangFragment;
import com.hyphenate.homeland_education.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 专题资源 (课程 文档 微课)
 */

public class SpecialResourceActivity extends BaseEHetuActivity  {
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.vp)
    NoScrollViewPager vp;

    private String[] mTitles;
    /**
     * Filled once in initData; its index is the tab index, and getItem returns these same
     * instances rather than creating new ones.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    MyPagerAdapter mAdapter;

    SpecialResKechengFragment fragment01;
    SpecialResWeiKeFragment fragment02;
    SpecialResWenDangFragment fragment03;

    @Override
    protected void initData() {
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.add_white);
        // Order here must match the order fragments are added below: index 0, 1 and 2 label the
        // three pages.
        mTitles = new String[]{this.getResources().getString(R.string.kecheng),this.getResources().getString(R.string.weike),this.getResources().getString(R.string.wendang)};
        fragment01=new SpecialResKechengFragment();
        fragment02=new SpecialResWeiKeFragment();
        fragment03=new SpecialResWenDangFragment();
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);

        mAdapter = new MyPagerAdapter(super.getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // With three pages, a limit of two keeps every fragment alive while switching tabs.
        vp.setOffscreenPageLimit(2);
        // The tab bar reads its titles from the pager's adapter, so this runs after setAdapter.
        tabLayout_2.setViewPager(vp);
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.special_resource_activity;
    }

    @Override
    protected String setTitleText() {
        return "专题";
    }

    @OnClick(R.id.iv_right)
    void iv_right(){
        int i=tabLayout_2.getCurrentTab();
        int resourceType;
        // Tab 1 gives 1 and any other tab gives 8; the next line then overrides tab 2 to 0, so
        // tabs 0, 1 and 2 map to 8, 1 and 0.
        resourceType= tabLayout_2.getCurrentTab()==1? 1: 8;
        resourceType=tabLayout_2.getCurrentTab()==2?0:resourceType;

        Intent intent = new Intent(this, AddSpecialResourceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("resourceType", resourceType);
        intent.putExtras(bundle);
        startActivity(intent);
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
            // Indexes the titles array; positions come from getCount, which is the fragment list
            // size, so both must hold three entries.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
