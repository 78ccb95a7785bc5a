/*
 * Shows one coupon's details in two tabs, each a fragment placed in a shared container. initData
 * reads the coupon from the launching intent's "coupon" extra, builds both fragments from it, adds
 * only the first, selects tab 0 and shows the validity range. A tab click sets index and calls
 * showOrHide. That method hides the current fragment, adds the target on first use, shows it and
 * updates the selected label; currentTabIndex then records the visible tab.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Coupon;
import com.hyphenate.homeland_education.fragment.lv1.CouponDetailFragmentLv1;
import com.hyphenate.homeland_education.fragment.lv1.CouponDetailFragmentLv1_02;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

/*
优惠券详情
 */

public class CouponDetailLv1 extends BaseEHetuActivity {

    @Bind(R.id.tv_01)
    TextView tv_01;

    @Bind(R.id.tv_02)
    TextView tv_02;

    @Bind(R.id.tv_time)
    TextView tv_time;

    CouponDetailFragmentLv1 fragment01;
    CouponDetailFragmentLv1_02 fragment02;

    Coupon coupon;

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

    @Override
    protected String setTitleText() {
        return "优惠券详情";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.coupon_detail_lv1;
    }

    @Override
    protected void initData() {

        // The launching intent must carry a Coupon under "coupon"; if it is absent, coupon is null
        // and the following lines throw.
        coupon = (Coupon) getIntent().getExtras().getSerializable("coupon");

        fragment01 = new CouponDetailFragmentLv1(coupon);
        fragment02 = new CouponDetailFragmentLv1_02(coupon.getCouponId());

        fragments = new Fragment[]{
                fragment01,
                fragment02,
        };

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container,fragment01)
                .show(fragment01)
                .commit();

        index = 0;
        currentTabIndex = 0;
        // index and currentTabIndex both start at 0, so a first click on tab 0 changes nothing,
        // while a click on tab 1 triggers the switch.
        resetTab(0);

        tv_time.setText(coupon.getCreateTime() + "至" + coupon.getInvalidTime());

    }

    private Fragment[] fragments;
    private int index;
    private int currentTabIndex;

    private void showOrHide(){

        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            trx.hide(fragments[currentTabIndex]);
            // The second fragment is added on its first selection; later switches only hide and
            // show.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fl_container, fragments[index]);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
            resetTab(index);
        }

        currentTabIndex = index;
    }

    private void resetTab(int index){

        tv_01.setSelected(false);
        tv_02.setSelected(false);

        switch (index){
            case 0:
                tv_01.setSelected(true);
                break;
            case 1:
                tv_02.setSelected(true);
                break;
        }

    }

}
