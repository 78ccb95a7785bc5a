/*
 * Shows courses as tabs chosen by user type and, for parents, by whether TEMP_STU_ID is set, with
 * each tab backed by its own fragment type. initData fills index-aligned mTitles and mFragments
 * and passes them to a pager adapter. The header icons open CourseAddActivity, or
 * SearchTeacherKechengActivity with the current tab index. The title names the student when
 * TEMP_STU_ID is non-zero.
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
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.BuyKeChengFragment;
import com.hyphenate.homeland_education.fragment.MyChildBuyKeChengFragment;
import com.hyphenate.homeland_education.fragment.MyShareFragment01;
import com.hyphenate.homeland_education.fragment.ShangKeFragment;
import com.hyphenate.homeland_education.fragment.ShangjiaKeChengFragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;

import java.util.ArrayList;

public class ManagerKeChengActivity extends BaseEHetuActivity {
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;
    MyPagerAdapter adapter;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;



    @OnClick(R.id.iv_right)
    void iv_right() {
        startActivity(new Intent(this, CourseAddActivity.class));
    }

    @Override
    protected String setTitleText() {
        if (UserManager.getInstance().TEMP_STU_ID == 0) {
            return  "课程";
        } else {
            return UserManager.getInstance().TEMP_STU_Name + "的课程";
        }
    }

    @OnClick(R.id.iv_search)
    void iv_search(){
        int currentTab = tabLayout_2.getCurrentTab();
        Intent intent = new Intent(this, SearchTeacherKechengActivity.class);
        // Sends the tab position only; which fragment sits at that position depends on the branch
        // taken in initData.
        intent.putExtra("isShelf", currentTab);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The add image is set for everyone. Only teachers whose stored KEY_IS_ADMIN_LEVEL is "0"
        // have the icon forced visible, and other teachers hide it. For parents, visibility stays
        // as in the layout.
        iv_right.setImageResource(R.drawable.add_white);
        if (UserManager.userType.equals("0")) {//老师
            if (ShapUser.getString(ShapUser.KEY_IS_ADMIN_LEVEL).equals("0")) {
                iv_right.setVisibility(View.VISIBLE);
            } else {
                iv_right.setVisibility(View.GONE);
            }

            // Teacher tabs pair four titles with two ShangjiaKeChengFragment lists (arguments 0
            // and 1), a MyShareFragment01 fed Gloable.i_selectCollectionByPageAll, and a
            // ShangKeFragment, in that order.
            mTitles = new String[]{getResources().getString(R.string.yishangjia), getResources().getString(R.string.yixiajia), getResources().getString(R.string.shoucang),getResources().getString(R.string.woshangke)};
            mFragments.add(ShangjiaKeChengFragment.newInstance(0));
            mFragments.add(ShangjiaKeChengFragment.newInstance(1));
            mFragments.add(new MyShareFragment01(Gloable.i_selectCollectionByPageAll));
            mFragments.add(new ShangKeFragment());//我是上课
        } else {//家长
            mTitles = new String[]{getResources().getString(R.string.goumai), getResources().getString(R.string.shoucang)};
            // Parents always get two tabs. With TEMP_STU_ID 0 these are BuyKeChengFragment and the
            // i_selectCollectionByPageAll list; otherwise they are MyChildBuyKeChengFragment and
            // the selectChildCollectionByPageAll list.
            if( UserManager.getInstance().TEMP_STU_ID ==0){
                mFragments.add(new BuyKeChengFragment());
                mFragments.add(new MyShareFragment01(Gloable.i_selectCollectionByPageAll));
            }else{
                mFragments.add(new MyChildBuyKeChengFragment());
                mFragments.add(new MyShareFragment01(Gloable.selectChildCollectionByPageAll));
            }
        }

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // A limit of 2 keeps both parent pages alive. For teachers, page 3 is three away from page
        // 0, so its view is destroyed and rebuilt when moving between those pages.
        vp.setOffscreenPageLimit(2);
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
        return R.layout.manager_kecheng_activity;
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
            // Every branch adds as many fragments as titles, so any position below getCount is
            // valid for both arrays.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
