/*
 * Displays the wallet balance above three swipeable record tabs. initData requests the balance,
 * builds the fragment list, and attaches the pager adapter and tab strip. Two listeners keep the
 * selected tab and the visible page in step. Any PayEvent posted on EventBus refetches the
 * balance, and integral_to_goods opens the payment-method screen. The EventBus registration in
 * initData is paired with unregister in onDestroy.
 */
package com.hyphenate.ehetu_student.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.fragment.MyWalletFragmentT02;
import com.hyphenate.homeland_education.fragment.MyWalletFragmentT03;
import com.hyphenate.homeland_education.fragment.MyWalletFragmentT05;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.ChoosePayWayActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.NumberRunningTextView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_current_integral)
    NumberRunningTextView tv_current_integral;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;

    MyWalletFragmentT02 mFragmentT02;
    MyWalletFragmentT03 mFragmentT03;
    MyWalletFragmentT05 mFragmentT05;

    private String[] mTitles;

    /**
     * Filled once in initData before the adapter is set; the adapter reads size and items from it
     * by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_wallet_activity_s;
    }

    @Override
    protected String setTitleText() {
        return "我的钱包";
    }

    @Override
    protected void initData() {
        // Titles are indexed by pager position. The order must match mFragments: index 0 goes with
        // T02, index 1 with T03 and index 2 with T05. A fragment added without a title makes
        // getPageTitle go out of bounds.
        mTitles = new String[]{getResources().getString(R.string.zhichu_jilu),
                              getResources().getString(R.string.chongzhi_jilu),
                              getResources().getString(R.string.tuikuan_jilu)};
        EventBus.getDefault().register(this);
        // The balance request starts before the pager is built, and its callback may arrive after
        // the screen is gone.
        getYuE();
        mFragmentT02 = new MyWalletFragmentT02();
        mFragmentT03 = new MyWalletFragmentT03();
        mFragments.add(mFragmentT02);
        mFragments.add(mFragmentT03);
        mFragmentT05 = new MyWalletFragmentT05();
        mFragments.add(mFragmentT05);
        // A limit of 2 keeps all three pages alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        // The adapter is created only after all three fragments are in the list, because getCount
        // reads its size.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The tab strip builds its tabs from the adapter, so the labels come from getPageTitle.
        tabLayout_2.setViewPager(mViewPager);
        tabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager. onPageSelected below moves the tab highlight back
                // for swipes, so both stay on the same index.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Subscribe
    public void onPayEvent(PayEvent event){
        getYuE();
    }

    /**
     * The View parameter is not used; this only opens the payment-method screen.
     */
    public void integral_to_goods(View view){
        startActivity(new Intent(this, ChoosePayWayActivity.class));
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions it has no fragment for yet, and it
     * always receives the same instances held in mFragments.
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the request with an empty parameter array. The balance is read as a string from
     * "amount", and optString yields an empty string when the key is absent.
     */
    private void getYuE(){
        String[][] ss = {};
        BaseClient.get(this, Gloable.mem_getYue, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The view is null after unbind, so a response arriving after the screen closes is
                // skipped.
                if(tv_current_integral!=null) {
                    try {
                        JSONObject object = new JSONObject(bean.getData());
                        tv_current_integral.setContent(object.optString("amount"));
                    } catch (JSONException e) {
                        // A malformed payload leaves the previously shown balance unchanged and
                        // shows no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取余额信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
