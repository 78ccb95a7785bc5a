/*
 * Runs the wallet screen. initData requests the balance from the server, builds three tab pages
 * and hands them to the tab layout, which places them inside fl_change. amount and the animated
 * balance text change only in the success callback. Pay and withdrawal events from the EventBus
 * repeat the balance request and refresh the second tab's page. Registration on the bus lasts
 * until onDestroy.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TabEntity;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.eventbusbean.TiXianEvent;
import com.hyphenate.homeland_education.eventbusbean.TiXianLv3Event;
import com.hyphenate.homeland_education.fragment.MyWalletFragmentT01;
import com.hyphenate.homeland_education.fragment.MyWalletFragmentT04;
import com.hyphenate.homeland_education.fragment.MyWalletFragmentT05;
import com.hyphenate.homeland_education.ui.lv3.TiXianLv3Activity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.NumberRunningTextView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet screen: shows the balance, two bill tabs and the refunds, and reloads after pay or
 * withdrawal events.
 */
public class MyWalletActivity extends BaseEHetuActivity{
    @Bind(R.id.tv_current_integral)
    NumberRunningTextView tv_current_integral;
    @Bind(R.id.bt_chongzhi)
    Button bt_chongzhi;
    @Bind(R.id.tl_6)
    CommonTabLayout mTabLayout_1;
    MyWalletFragmentT01 mFragmentT01;
    MyWalletFragmentT04 mFragmentT04;
    MyWalletFragmentT05 mFragmentT05;
    private String[] mTitles ;
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.comm_conversiation_unsel, R.drawable.comm_friends_unsel,
            R.drawable.comm_group_unsel, R.drawable.comm_addfriend_unsel};
    private int[] mIconSelectIds = {
            R.drawable.comm_conversiation_sel, R.drawable.comm_friends_sel,
            R.drawable.comm_group_sel, R.drawable.comm_addfriend_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds the last balance parsed from the server. It stays 0 until a reply is parsed, so
     * getCash refuses to open withdrawal before the first load.
     */
    double amount=0;
    @Override
    protected void initData() {
        mTitles = new String[]{"入账单","出账单","退款记录"};
        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers below
        // fire only while the screen exists.
        EventBus.getDefault().register(this);

        getYuE();

        mFragmentT01 =new MyWalletFragmentT01();
        mFragmentT04=new MyWalletFragmentT04();
        mFragmentT05=new MyWalletFragmentT05();
        // A lazy page loads once it is told it is visible; the tab layout only shows and hides its pages.
        mFragmentT05.setUserVisibleHint(true);

        // Added in the same order as mTitles, so tab 0 shows T01, tab 1 T04 and tab 2 the refunds (T05).
        mFragments2.add(mFragmentT01);
        mFragments2.add(mFragmentT04);
        mFragments2.add(mFragmentT05);

        // Bounded by mTitles (3 entries), so only the first three icons of each 4-entry array are
        // used. A new title needs a fragment and icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Pairs each tab entity with the fragment at the same index and shows the pages in the
        // fl_change container.
        mTabLayout_1.setTabData(mTabEntities, this, R.id.fl_change, mFragments2);

    }
    /**
     * All three event handlers do the same reload: the balance plus mFragmentT04, the second tab.
     * The first and third pages are not refreshed.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        getYuE();
        mFragmentT04.refresh();
    }
    @Subscribe
    public void onTiXianEvent(TiXianEvent event) {
        getYuE();
        mFragmentT04.refresh();
    }
    @Subscribe
    public void onTiXianLv3Event(TiXianLv3Event event) {
        getYuE();
        mFragmentT04.refresh();
    }



    /**
     * Its single View parameter matches the signature Android needs for a click handler named in a
     * layout.
     */
    public void integral_to_goods(View view){
        startActivity(new Intent(MyWalletActivity.this, ChoosePayWayActivity.class));
    }
    public void getCash(View v){
        // This is an exact comparison with 0. A zero balance, or a balance not yet loaded, shows a
        // toast instead of opening withdrawal; any other value passes.
        if(amount==0){
            T.show("您的余额为0,无法提现");
        }else{
            startActivity(new Intent(MyWalletActivity.this, TiXianLv3Activity.class));
        }
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_wallet_activity;
    }


    @Override
    protected String setTitleText() {
        return "我的钱包";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and the null check in the balance callback relies on
        // that when a reply arrives after the screen closes.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void getYuE() {
        // No query parameters are sent with the balance request.
        String[][] requestMethod = {};
        BaseClient.get(mContext, Gloable.mem_getYue, requestMethod, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // tv_current_integral is null once ButterKnife.unbind has run in onDestroy, so a
                // late reply is dropped without touching amount.
                if (tv_current_integral != null) {

                    try {
                        JSONObject object = new JSONObject(baseBean.getData());

                        // For example, data {"amount":100} sets amount to 100.0, so the text is
                        // given "100.0".
                        amount = object.optDouble("amount");
                        tv_current_integral.setContent(amount + "");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取老师余额信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }


        });
    }
}
