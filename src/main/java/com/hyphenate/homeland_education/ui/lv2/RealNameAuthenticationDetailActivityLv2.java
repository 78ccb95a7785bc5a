/*
 * Shows the teacher's certification details in three pager tabs, with pull-to-refresh. On start it
 * registers with EventBus, shows a progress indicator and requests the teacher's real-name info.
 * The result is passed to the first two fragments. A refresh on the third tab is handed to
 * fragment03 instead. The tab strip and the pager follow each other through listeners in both
 * directions. Qualification lists arrive by event and go to fragment02. The EventBus registration
 * is undone in onDestroy.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherInfo;
import com.hyphenate.homeland_education.eventbusbean.ZiZhiInfoJiNengEvent;
import com.hyphenate.homeland_education.fragment.lv3.ShiMingFragment;
import com.hyphenate.homeland_education.fragment.lv3.XueTangAuthFragment;
import com.hyphenate.homeland_education.fragment.lv3.ZiZhiFragment;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RealNameAuthenticationDetailActivityLv2 extends BaseEHetuActivity {

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    @Bind(R.id.tl_5)
    SegmentTabLayout mTabLayout_3;
    @Bind(R.id.viewpager)
    ViewPager vp_3;

    ShiMingFragment fragment01;
    ZiZhiFragment fragment02;
    XueTangAuthFragment fragment03;
    private String[] mTitles_3;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Holds the most recent successful server response, replaced on each refresh.
     */
    TeacherInfo teacherInfo;

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.real_name_auth_detail_activity_lv2;
    }

    @Override
    protected void initData() {
        // Registering here is paired with unregistering in onDestroy, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        showIndeterminateProgress();
        getTeacherRealInfo();

        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Tabs 0 and 1 share one request that updates both fragments. For tab 2 the swipe
                // layout is handed to fragment03, and this activity does not reset that spinner
                // itself.
                if (mTabLayout_3.getCurrentTab() == 0 || mTabLayout_3.getCurrentTab() == 1) {
                    getTeacherRealInfo();
                } else if (mTabLayout_3.getCurrentTab() == 2){
                    fragment03.refreshData(swipe_layout);
                }
            }
        });

        fragment01 = new ShiMingFragment();
        fragment02 = new ZiZhiFragment();
        fragment03 = new XueTangAuthFragment();

        // The titles must match mFragments in count, because getPageTitle indexes mTitles_3 by
        // pager position. The third tab is the xuetang's certification, which the refresh above
        // hands to fragment03.
        mTitles_3 = new String[]{"实名", "资质", "学堂"};

        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);

        vp_3.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps all three pages attached, so setTeacherInfo reaches the first two.
        vp_3.setOffscreenPageLimit(2);
        mTabLayout_3.setTabData(mTitles_3);

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager. The page listener below does the reverse, so
                // the two stay in step.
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
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments, so every title and fragment index stays below
            // 3.
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles_3[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances kept in mFragments, so the field references point at the
            // fragments the pager shows.
            return mFragments.get(position);
        }
    }

    public void getTeacherRealInfo() {
        BaseClient.get(this, Gloable.getUserRealInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Both the success and failure callbacks dismiss the progress indicator and stop
                // the refresh spinner, so the loading state ends whatever the outcome.
                dismissIndeterminateProgress();
                swipe_layout.setRefreshing(false);
                // When the server reports failure, its message is shown and the fragments keep
                // their previous data.
                if (bean.isSuccess()) {
                    teacherInfo = J.getEntity(bean.getData(), TeacherInfo.class);
                    fragment01.setTeacherInfo(teacherInfo);
                    fragment02.setTeacherInfo(teacherInfo);
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                swipe_layout.setRefreshing(false);
                T.show("查询老师信息失败");
            }
        });
    }

    @Subscribe
    public void onZiZhiInfoJiNengEvent(ZiZhiInfoJiNengEvent event) {
        T.log("接收到了ZiZhiInfoJiNengEvent消息:" + event.getZiZhiInfoList().size());
        // The event's list must be non-null, since the log line above already calls size() on it.
        fragment02.setZiZhiList(event.getZiZhiInfoList());
    }

}
