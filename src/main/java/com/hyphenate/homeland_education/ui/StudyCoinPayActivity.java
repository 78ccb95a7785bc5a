/*
 * Lets the user pay for one resource with study coins. initData reads the resource from the
 * intent, shows its price, and starts two queries: one for the coin balance and one for the
 * account's pay state. The balance reply enables or disables the pay button, and the state reply
 * sets balanceState, which bt_recharge checks before opening the number-code sheet for the pay
 * password. The sheet's result arrives in onActivityResult and starts the purchase POST; on
 * success, two EventBus events are posted and the screen closes. EventBus registration in initData
 * is paired with unregistration in onDestroy.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.homeland_education.DemoApplication;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.eventbusbean.PayPassWordEvent;
import com.hyphenate.homeland_education.eventbusbean.PuchaseResourceEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyCoinPayActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_need_money)
    TextView tv_need_money;
    @Bind(R.id.tv_remain)
    TextView tv_remain;
    @Bind(R.id.bt_recharge)
    Button bt_recharge;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.study_coin_activity;
    }

    @Override
    protected String setTitleText() {
        return "支付";
    }

    @OnClick(R.id.bt_recharge)
    void bt_recharge() {
        // balanceState holds the last value parsed by i_checkLearnCoinState, and -1 means no
        // answer yet. Judging by the messages, 1 is an insufficient balance, 2 is no pay password
        // (this also opens SetPayPasswordActivity), 3 is a disabled account and 4 is a missing
        // account. Only 0 opens the sheet; any other value does nothing.
        if (resourceBean == null) {
            T.show("资源信息为空,不能完成购买");
        } else {
            if(balanceState==-1){
                T.show("尚未查询到学币支付状态,请稍后再试");
            }else if(balanceState==1){
                T.show("余额不足");
            }else if(balanceState==2){
                T.show("请先设置支付密码");
                startActivity(new Intent(this,SetPayPasswordActivity.class));
            }else if(balanceState==3){
                T.show("账户停用");
            }else if(balanceState==4){
                T.show("账户不存在");
            }else{
                if(balanceState==0){
                    // resourceType 8 passes true as the sheet's third argument, and every other
                    // type passes false.
                    if(resourceType==8){
                        BottomSheetNumberCodeViewActivity.show(StudyCoinPayActivity.this, true, true);
                    }else{
                        BottomSheetNumberCodeViewActivity.show(StudyCoinPayActivity.this, true, false);
                    }

                }
            }

        }

    }

    /**
     * Set from the sheet's result extra "type" (0 when absent) and sent as payType in the order
     * request.
     */
    int payType = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1001 starts the purchase, and the entered digits arrive
        // in the extra KeyDataNumber. The progress shown here is dismissed by either purchase
        // callback.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    String password = data.getStringExtra("KeyDataNumber");
                    payType = data.getIntExtra("type", 0);
                    showIndeterminateProgress();
                    shop_saveOrderGoodsAndPay(password);
                    break;

            }
        }
    }

    @OnClick(R.id.ll_recharge_counts)
    void ll_recharge_counts() {
        startActivity(new Intent(this, ChoosePayWayActivity.class));
    }

    /**
     * price and resourceBean come from the intent in initData; resourceType defaults to 1 when its
     * extra is missing.
     */
    double price;
    int resourceType;
    ResourceBean resourceBean;
    String registrationId;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        resourceType = getIntent().getIntExtra("resourceType", 1);
        // The intent must carry a resourceBean extra, because getPrice and getFree are called on
        // it immediately.
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");
        price = resourceBean.getPrice();
        // A free value of 0 shows a price of 0, and in getMyYue it enables the pay button whatever
        // the balance.
        if (resourceBean.getFree() == 0) {
            tv_need_money.setText(0 + "");
        } else {
            tv_need_money.setText(price + "");
        }
        // Only the balance callbacks dismiss this progress indicator; the state check, which runs
        // at the same time, does not.
        showIndeterminateProgress();
        getMyYue();
        //检查学币支付状态
        i_checkLearnCoinState();
        // Uses the id held on DemoApplication and falls back to asking JPush; the result is sent
        // with the purchase as registrationId.
        registrationId = DemoApplication.registrationId;
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        }
    }

    @Subscribe
    public void onPayEvent(PayEvent payEvent) {
        showIndeterminateProgress();
        getMyYue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayPassWordEvent(PayPassWordEvent payPassWordEvent) {
        i_checkLearnCoinState();
    }

    private void shop_saveOrderGoodsAndPay(String password) {
        // The entered password is sent twice, as payKey and as freeKey, alongside the single
        // resource id as goodsIds.
        String[][] params = new String[5][];
        params[0] = new String[]{"goodsIds", resourceBean.getResourceId() + ""};
        params[1] = new String[]{"payKey", password};
        params[2] = new String[]{"payType", String.valueOf(payType)};
        params[3] = new String[]{"freeKey", password};
        params[4] = new String[]{"registrationId", registrationId};
        T.log("goodsIds:" + resourceBean.getResourceId() + " payType:" + payType);
        BaseClient.post(mContext, Gloable.shop_saveOrderGoodsAndPay, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("购买资源成功");
                    // Other screens learn of the purchase through PuchaseResourceEvent and are
                    // asked to reload through ReGetResourceInfoEvent before this activity
                    // finishes. If the server refuses the order, its message is shown and the
                    // screen stays open.
                    EventBus.getDefault().post(new PuchaseResourceEvent(resourceType, resourceBean.getResourceId()));
                    EventBus.getDefault().post(new ReGetResourceInfoEvent(resourceType));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("购买失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }



    /*
        查询我的余额
    */
    private void getMyYue() {
        BaseClient.get(mContext, Gloable.mem_getYue, new String[0][], new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean base) {
                dismissIndeterminateProgress();
                // bt_recharge is null once the binder's unbind has cleared the fields, so a late
                // reply skips all view updates.
                if (bt_recharge != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(base.getData());
                        long amount = jsonObject.optLong("amount");
                        tv_remain.setText(amount + "");
                        if (resourceBean.getFree() == 0) {
                            bt_recharge.setClickable(true);
                            bt_recharge.setBackgroundResource(R.drawable.blue_button_bg);
                        } else {
                            // Compares price with the whole-coin balance using BigDecimal
                            // compareTo, which returns 1 only when the price is larger. For
                            // example, price 12.5 with amount 10 gives 1, so the button is made
                            // unclickable. Amount 13 gives -1 and price 12.0 with amount 12 gives
                            // 0, and both of those enable it.
                            BigDecimal payBg = new BigDecimal(price);
                            BigDecimal amountBg = amount == 0 ? new BigDecimal(Double.parseDouble("0")) : new BigDecimal(amount);
                            if (payBg.compareTo(amountBg) == 1) {
                                bt_recharge.setClickable(false);
                                bt_recharge.setBackgroundResource(R.drawable.register_getcode_bt_bg);
                            } else {
                                bt_recharge.setClickable(true);
                                bt_recharge.setBackgroundResource(R.drawable.blue_button_bg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void OnFailure(final Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询学币余额失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    int balanceState = -1;

    public void i_checkLearnCoinState() {
        BaseClient.get(mContext, Gloable.i_checkLearnCoinState, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                try {
                    JSONObject jb = new JSONObject(bean.getData());
                    // If balanceState is missing or unparseable, the previous value stays, so
                    // bt_recharge keeps acting on -1 or the old state.
                    balanceState = jb.getInt("balanceState");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // The purchase cannot proceed without a pay state, so a failed query closes the
                // screen.
                T.show("查询学币支付状态失败,请重试");
                finish();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });

    }



}
