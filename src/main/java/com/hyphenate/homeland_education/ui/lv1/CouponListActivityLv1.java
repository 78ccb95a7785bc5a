/*
 * Shows the user's coupons in three tabs. Each tab is a CouponListFragmentLv1 built with its tab
 * position and stored in the fragment manager under the tag "coupon_" plus that position. initData
 * reuses tagged fragments found after recreation or creates new ones. In one transaction it then
 * adds the first fragment if needed, hides a restored second or third, and shows the first. A tab
 * click sets index and calls showOrHide. That method hides the current tab, adds the target with
 * its tag on first use, shows it and updates the selected label.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.lv1.CouponListFragmentLv1;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

/*
我的优惠券
 */

public class CouponListActivityLv1 extends BaseEHetuActivity {

    @Bind(R.id.tv_01)
    TextView tv_01;

    @Bind(R.id.tv_02)
    TextView tv_02;

    @Bind(R.id.tv_03)
    TextView tv_03;

    CouponListFragmentLv1 fragment01;
    CouponListFragmentLv1 fragment02;
    CouponListFragmentLv1 fragment03;

    @OnClick(R.id.tv_01)
    void tv_01(){
        index = 0;
        showOrHide();
    }

    @OnClick(R.id.tv_02)
    void tv_02(){
        index = 1;
        showOrHide();
    }

    @OnClick(R.id.tv_03)
    void tv_03(){
        index = 2;
        showOrHide();
    }

    @Override
    protected String setTitleText() {
        return "我的优惠券";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.coupon_list_activity_lv1;
    }

    @Override
    protected void initData() {

        // Each fragment gets its position as its constructor argument, matching the tab order.
        // Fragments restored after recreation are reused instead of being created again.
        fragment01 = findOrCreate(0);
        fragment02 = findOrCreate(1);
        fragment03 = findOrCreate(2);

        fragments = new Fragment[]{
                fragment01,
                fragment02,
                fragment03,
        };

        // Only the first fragment is added up front (unless restored). The others are added when
        // their tab is first chosen in showOrHide; restored ones are hidden.
        FragmentTransaction initTrx = getSupportFragmentManager().beginTransaction();
        // The isAdded check keeps a restored first fragment from being added to the container a
        // second time.
        if (!fragment01.isAdded()) {
            initTrx.add(R.id.fl_container, fragment01, "coupon_" + 0);
        }
        if (fragment02.isAdded()) {
            initTrx.hide(fragment02);
        }
        if (fragment03.isAdded()) {
            initTrx.hide(fragment03);
        }
        initTrx.show(fragment01).commit();

        index = 0;
        currentTabIndex = 0;
        resetTab(0);

    }

    private Fragment[] fragments;
    private int index;
    private int currentTabIndex;

    /**
     * The tag lookup must use the same "coupon_" + position form as the adds in initData and
     * showOrHide, or restored fragments would not be found.
     */
    private CouponListFragmentLv1 findOrCreate(int position) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("coupon_" + position);
        // instanceof is false for null, so when no fragment has the tag, the code falls through to
        // creating a new one.
        if (restored instanceof CouponListFragmentLv1) {
            return (CouponListFragmentLv1) restored;
        }
        return new CouponListFragmentLv1(position);
    }

    private void showOrHide(){

        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                // The tag is set here as well: choosing tab 2 first adds it as "coupon_2", which
                // findOrCreate(2) finds after recreation.
                trx.add(R.id.fl_container, fragments[index], "coupon_" + index);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
            resetTab(index);
        }

        // This runs even when no switch happened; in that case the value already equals index.
        currentTabIndex = index;
    }

    private void resetTab(int index){

        tv_01.setSelected(false);
        tv_02.setSelected(false);
        tv_03.setSelected(false);

        switch (index){
            case 0:
                tv_01.setSelected(true);
                break;
            case 1:
                tv_02.setSelected(true);
                break;
            case 2:
                tv_03.setSelected(true);
                break;
        }

    }

}
