/*
 * Lets the user buy a resource with study coins for the student whose id and name are held in
 * UserManager. initData reads the resource from the intent, shows its price and sends two separate
 * requests: the coin balance, which enables or greys the pay button, and the account's payment
 * state, kept in balanceState. Pressing pay checks that state and opens a bottom-sheet password
 * entry, whose result comes back to onActivityResult under request code 1001 and submits the
 * order. A PayEvent re-reads the balance and a PayPassWordEvent re-reads the state; the activity
 * registers on EventBus in initData and unregisters in onDestroy.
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
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyCoinPayParentActivity extends BaseEHetuActivity {
    @Bind(R.id.bt_recharge)
    Button bt_recharge;
    @Bind(R.id.tv_need_money)
    TextView tv_need_money;
    @Bind(R.id.tv_remain)
    TextView tv_remain;
    /**
     * Starts at 0 and is replaced by the password screen's "type" extra just before the order is
     * sent.
     */
    int payType = 0;
    int resourceType;
    ResourceBean resourceBean;
    String registrationId;

    double price; // 资源需要的钱
    /**
     * -1 means no answer yet; only i_checkLearnCoinState sets it. 0 allows payment, and 1 to 4
     * each block it with their own message.
     */
    int balanceState = -1;//余额状态

    @OnClick(R.id.bt_recharge)
    void bt_recharge() {
        // Every blocked state returns early. State 2 also opens SetPayPasswordActivity, and any
        // value outside -1 to 4 does nothing.
        if (resourceBean == null) {
            T.show("资源信息为空,不能完成购买");
            return;
        }
        if (balanceState == -1) {
            T.show("尚未查询到学币支付状态,请稍后再试");
            return;
        }
        if (balanceState == 1) {
            T.show("余额不足");
            return;
        }
        if (balanceState == 2) {
            T.show("请先设置支付密码");
            startActivity(new Intent(this, SetPayPasswordActivity.class));
            return;
        }
        if (balanceState == 3) {
            T.show("账户停用");
            return;
        }
        if (balanceState == 4) {
            T.show("账户不存在");
            return;
        }
        if (balanceState == 0) {
            // Resource type 8 passes true as the last argument to the password sheet, and every
            // other type passes false.
            if (resourceType == 8) {
                BottomSheetNumberCodeViewActivity.show(this, true, true); //跳转到支付密码输入页面
            } else {
                BottomSheetNumberCodeViewActivity.show(this, true, false); //跳转到支付密码输入页面
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 1001 goes on to the order. Any other code, or a
        // cancelled entry, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    String keyDataNumber = data.getStringExtra("KeyDataNumber");
                    payType = data.getIntExtra("type", 0);
                    showIndeterminateProgress();
                    shop_saveOrderGoodsAndPay(keyDataNumber);
                    break;
            }
        }
    }

    @OnClick(R.id.ll_recharge_counts)
    void ll_recharge_counts() {
        startActivity(new Intent(this, ChoosePayWayActivity.class));
    }

    @Override
    protected String setTitleText() {
        String title = "给" + UserManager.getInstance().TEMP_STU_Name + "购买资源";
        return title;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Defaults to 1 when the caller sends no type. It is passed on in both purchase events.
        resourceType = getIntent().getIntExtra("resourceType", 1);
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a ResourceBean, because getPrice is called on it at once.
        resourceBean = (ResourceBean) bundle.getSerializable("resourceBean");
        price = resourceBean.getPrice();
        // A free value of 0 shows a price of "0", whatever getPrice returns.
        if (resourceBean.getFree() == 0) {
            tv_need_money.setText("0");
        } else {
            tv_need_money.setText(price + "");
        }
        // Only getMyYue's callbacks dismiss this progress. The state query runs alongside it and
        // never touches the indicator.
        showIndeterminateProgress();
        getMyYue();
        i_checkLearnCoinState();
        // Uses the id cached on the application and falls back to asking the push SDK when it is
        // empty. It is sent with the order.
        registrationId = DemoApplication.registrationId;//极光推送id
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

    /**
     * Re-reads the payment state so a state of 2 can turn to 0 without reopening the screen.
     */
    @Subscribe
    public void onPayPassWordEvent(PayPassWordEvent payPassWordEvent) {
        i_checkLearnCoinState();
    }

    private void shop_saveOrderGoodsAndPay(String keyDataNumber) {
        String[][] param = new String[][]{
                {"goodsIds", resourceBean.getResourceId() + ""},
                {"payKey", keyDataNumber},
                {"payType", String.valueOf(payType)},
                {"freeKey", keyDataNumber},
                {"registrationId", registrationId},// 设备id
                {"stuId", String.valueOf(UserManager.getInstance().TEMP_STU_ID)}//当前学生ID
        };
        BaseClient.post(mContext, Gloable.saveChildOrderGoodsAndPay, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean model) {
                dismissIndeterminateProgress();
                // On success two events are posted and the screen closes. When the server refuses,
                // its own message is shown and the screen stays open.
                if (model.isSuccess()) {
                    T.show("购买资源成功");
                    EventBus.getDefault().post(new PuchaseResourceEvent(resourceType, resourceBean.getResourceId())); //购买资源成功
                    EventBus.getDefault().post(new ReGetResourceInfoEvent(resourceType));
                    finish();
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("购买失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    private void getMyYue() {
        String[][] param = new String[][]{
        };
        BaseClient.get(mContext, Gloable.mem_getYue, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean model) {
                dismissIndeterminateProgress();
                // The button can already be null if the response arrives after the views are
                // unbound, so the whole update is skipped then.
                if (bt_recharge != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(model.getData());
                        // optLong gives 0 when "amount" is missing. The balance is shown as a
                        // whole number.
                        long amount = jsonObject.optLong("amount");
                        tv_remain.setText(amount+"");
                        if (resourceBean.getFree() == 0) {
                            bt_recharge.setClickable(true);
                            bt_recharge.setBackgroundResource(R.drawable.blue_button_bg);
                        }else {
                            // Example: price 12.5 and balance 10 make compareTo return 1, so the
                            // button is disabled; price 10 and balance 10 return 0 and leave it
                            // enabled. compareTo ignores scale, so the 0.0 built for an empty
                            // balance equals zero.
                            if (new BigDecimal(price).compareTo(
                                    amount == 0 ?
                                            new BigDecimal(Double.parseDouble("0"))
                                            : new BigDecimal(amount)) == 1){//价格大于余额时返回1
                                bt_recharge.setClickable(false);
                                bt_recharge.setBackgroundResource(R.drawable.register_getcode_bt_bg);
                            }else {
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
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询学币余额失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    public void i_checkLearnCoinState() {
        BaseClient.get(mContext, Gloable.i_checkLearnCoinState, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.getData());
                    // getInt throws when the key is missing or not a number, and balanceState then
                    // keeps its previous value.
                    balanceState = jsonObject.getInt("balanceState");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // The screen closes, because pay stays blocked while balanceState is -1.
                T.show("查询学币支付状态失败,请重试");
                finish();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.study_coin_activity;
    }
}
