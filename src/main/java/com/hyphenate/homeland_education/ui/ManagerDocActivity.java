/*
 * Shows the user's documents as tabs, with titles that name the selected student when there is
 * one. initData picks the tab titles and ManagerDocFragment categories from the user type. It then
 * hands them to a pager adapter, which reads pages and titles by index from mFragments and
 * mTitles. The right icon opens DocumentAddActivity, and the search icon opens
 * SearchTeacherWenDangActivity with the current tab index.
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
import com.hyphenate.homeland_education.fragment.ManagerDocFragment;
import com.hyphenate.homeland_education.manager.UserManager;

import java.util.ArrayList;

public class ManagerDocActivity extends BaseEHetuActivity {
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;
    MyPagerAdapter adapter;
    @Bind(R.id.iv_right)
    ImageView iv_right;


    /**
     * Kept index-aligned with mTitles, because getItem and getPageTitle read both lists with the
     * same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;


    @OnClick(R.id.iv_right)
    void iv_right() {
        startActivity(new Intent(this, DocumentAddActivity.class));
    }

    @Override
    protected String setTitleText() {
        // With TEMP_STU_ID 0 the plain title is returned; any other value prefixes TEMP_STU_Name.
        if (UserManager.getInstance().TEMP_STU_ID == 0) {
            return  "文档";
        } else {
            return UserManager.getInstance().TEMP_STU_Name + "的文档";
        }
    }

    @OnClick(R.id.iv_search)
    void iv_search() {
        int currentTab = tabLayout_2.getCurrentTab();
        Intent intent = new Intent(this, SearchTeacherWenDangActivity.class);
        // Passes the tab position as is, not a category. For a parent, position 0 holds category
        // 2, so the receiver sees 0 while that tab lists category 2.
        intent.putExtra("isShelf", currentTab);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // userType "0" gets four tabs (categories 0 to 3) and a visible add icon. Any other value
        // gets three tabs holding categories 2, 3 and 4, and iv_right keeps the visibility set in
        // the layout.
        if (UserManager.userType.equals("0")) {//教师
            iv_right.setVisibility(View.VISIBLE);//新建
            iv_right.setImageResource(R.drawable.add_white);
            mTitles = new String[]{getResources().getString(R.string.yishangjia), getResources().getString(R.string.yixiajia), getResources().getString(R.string.goumai),getResources().getString(R.string.shoucang)};
            mFragments.add(ManagerDocFragment.newInstance(0));
            mFragments.add(ManagerDocFragment.newInstance(1));
            mFragments.add(ManagerDocFragment.newInstance(2));
            mFragments.add(ManagerDocFragment.newInstance(3));
        } else {//家长
            mTitles = new String[]{getResources().getString(R.string.goumai),getResources().getString(R.string.shoucang), getResources().getString(R.string.tuisong)};
            mFragments.add(ManagerDocFragment.newInstance(2));
            mFragments.add(ManagerDocFragment.newInstance(3));
            mFragments.add(ManagerDocFragment.newInstance(4));
        }

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);

        // A limit of 3 keeps every other page alive in both branches (at most four pages), so
        // switching tabs never rebuilds a page's view.
        vp.setOffscreenPageLimit(3);
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter
        // and titles.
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
        return R.layout.manager_doc_activity;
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
            return mFragments.get(position);
        }
    }
}
