/*
 * Pays either online or from the 学币 balance, and by default tops up the balance by an amount the
 * user types. initData reads the extras and picks between the typed-amount layout and the
 * fixed-amount-plus-balance layout. It then loads the payment methods, and fetches the balance
 * when balance payment is allowed. Picking a method creates an order through getOrderUrl and then
 * checks that order once through getOrderStatusUrl; only payStatus 1 calls onPaid. Balance payment
 * asks for a password and hands it to payWithBalance from onActivityResult, and subclasses change
 * amount, texts, URLs and the balance flow through the protected hooks.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.PayWayAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.PayWay;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式并支付。这个页面本身是学币充值：输入金额，选一种在线支付方式（支付宝、微信等，
 * 由 getAllPay 给出）。在线支付先在后台下单（得到 orderSn），再查订单是否已付款：已付款才算成功，
 * 否则提示未支付。子类（礼物/红包/会员、资源购买）换成固定金额，并多一个学币余额支付。
 */
public class ChoosePayWayActivity extends BaseEHetuActivity {

    /**
     * Request code that onActivityResult expects for the password entry result.
     */
    static final int REQ_PAY_PASSWORD = 1001;

    @Bind(R.id.tv_pay_info)
    TextView tv_pay_info;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.bt_balance_pay)
    Button bt_balance_pay;
    @Bind(R.id.lv_pay_way)
    ListView lv_pay_way;
    @Bind(R.id.tv_pay_result)
    TextView tv_pay_result;

    PayWayAdapter payWayAdapter;
    /**
     * 学币余额，查到之前为 -1
     */
    double balance = -1;

    @OnClick(R.id.bt_balance_pay)
    void bt_balance_pay() {
        // Rejects zero, negative and unparsable amounts, since getPayMoney returns 0 for
        // unparsable text.
        if (getPayMoney() <= 0) {
            T.show("支付金额有误");
            return;
        }
        // Until getBalance succeeds, balance is still -1, so any positive amount stops here; a
        // balance of 30.0 against an amount of 50.0 stops here too.
        if (balance < getPayMoney()) {
            T.show("学币余额不足，请先充值");
            return;
        }
        // 输入支付密码，结果在 onActivityResult 里
        BottomSheetNumberCodeViewActivity.show(this, true, false);
    }

    @Override
    protected String setTitleText() {
        return "充值";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_pay_way_activity;
    }

    @Override
    protected void initData() {
        // readExtras runs first so that the hooks called next, such as canPayWithBalance and
        // getPayMoney, see what it read.
        readExtras();
        // Balance mode hides the amount input and shows the fixed amount after the ¥ sign; top-up
        // mode instead hides the balance line and the balance button.
        if (canPayWithBalance()) {
            et_money.setVisibility(View.GONE);
            tv_pay_info.setText(getPayInfo() + "  ¥" + getPayMoney());
            getBalance();
        } else {
            tv_pay_info.setText(getPayInfo());
            tv_balance.setVisibility(View.GONE);
            bt_balance_pay.setVisibility(View.GONE);
        }
        payWayAdapter = new PayWayAdapter(this);
        lv_pay_way.setAdapter(payWayAdapter);
        // Selecting a payment method starts the online order at once, with no separate confirm
        // step.
        payWayAdapter.setOnCbSelListener(new PayWayAdapter.OnSelListener() {
            @Override
            public void OnSel(PayWay payWay) {
                payOnline(payWay);
            }
        });
        getAllPay();
    }

    /**
     * 读取调用方传来的支付内容
     */
    protected void readExtras() {
    }

    protected String getPayInfo() {
        return "充值学币";
    }

    /**
     * 要支付的金额；充值时是输入的金额
     */
    protected double getPayMoney() {
        try {
            // Parses the trimmed input, so "12.5" gives 12.5. Empty or non-numeric text gives 0
            // through the catch, and a negative value such as "-3" is returned unchanged and
            // rejected by the callers' <= 0 checks.
            return Double.parseDouble(et_money.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected boolean canPayWithBalance() {
        return false;
    }

    /**
     * 在线支付的下单接口与参数
     */
    protected String getOrderUrl() {
        return Gloable.module_wxPrePay;
    }

    protected String[][] getOrderParams(PayWay payWay) {
        // totalMoney comes from String.valueOf on the double, so an entered 100 is sent as
        // "100.0".
        return new String[][]{
                {"totalMoney", String.valueOf(getPayMoney())},
                {"payId", String.valueOf(payWay.getPayId())},
                {"payCode", payWay.getPayCode()},
        };
    }

    /**
     * 查询订单支付状态的接口
     */
    protected String getOrderStatusUrl() {
        return Gloable.module_payOrderStatus;
    }

    /**
     * 学币余额支付，payKey 为支付密码
     */
    protected void payWithBalance(String payKey) {
    }

    /**
     * 支付成功
     */
    protected void onPaid() {
        T.show("充值成功");
        // Announces the payment on the default EventBus, then closes this screen.
        EventBus.getDefault().post(new PayEvent("success"));
        finish();
    }

    private void getAllPay() {
        BaseClient.get(this, Gloable.module_getAllPay, new String[0][], new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The response may arrive after unbind has cleared the views; returning here
                // avoids touching a null list.
                if (lv_pay_way == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    // On a successful result the adapter receives the parsed PayWay list and is
                    // redrawn.
                    payWayAdapter.setData(J.getListEntity(bean.getData(), PayWay.class));
                    payWayAdapter.notifyDataSetChanged();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询支付方式失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    private void getBalance() {
        BaseClient.get(this, Gloable.mem_getYue, new String[0][], new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (tv_balance == null) {
                    return;
                }
                try {
                    // A missing amount key gives 0. Malformed JSON skips the assignment and leaves
                    // balance at -1, which keeps balance payment blocked.
                    balance = new JSONObject(bean.getData()).optDouble("amount", 0);
                    tv_balance.setText("学币余额：" + balance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询学币余额失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 下单后查询订单状态
     */
    private void payOnline(final PayWay payWay) {
        // Same amount rule as balance payment; in top-up mode this catches an empty amount field
        // before any order is created.
        if (getPayMoney() <= 0) {
            T.show("请输入正确的金额");
            return;
        }
        // The progress indicator stays up across both requests; each exit in OnSuccess and
        // OnFailure here or in checkOrderStatus dismisses it.
        showIndeterminateProgress();
        BaseClient.post(this, getOrderUrl(), getOrderParams(payWay), new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (!bean.isSuccess()) {
                    dismissIndeterminateProgress();
                    T.show(bean.getMsg());
                    return;
                }
                // orderSn stays empty when the data is not valid JSON or lacks the key, and both
                // cases fall into the 下单失败 branch below.
                String orderSn = "";
                try {
                    orderSn = new JSONObject(bean.getData()).optString("orderSn");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(orderSn)) {
                    dismissIndeterminateProgress();
                    T.show("下单失败");
                    return;
                }
                tv_pay_result.setText(payWay.getPayName() + "订单：" + orderSn);
                // The status is queried a single time, right after ordering; the answer at that
                // moment decides success.
                checkOrderStatus(orderSn, payWay);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("下单失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 订单状态 payStatus 为 1 表示已付款
     */
    private void checkOrderStatus(final String orderSn, final PayWay payWay) {
        String[][] params = {{"orderSn", orderSn}};
        BaseClient.get(this, getOrderStatusUrl(), params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // payStatus defaults to 0, so a failed result or unparsable data counts as unpaid.
                // Only exactly 1 leads to onPaid; a status of 2 still takes the unpaid branch.
                int payStatus = 0;
                if (bean.isSuccess()) {
                    try {
                        payStatus = new JSONObject(bean.getData()).optInt("payStatus");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (payStatus == 1) {
                    onPaid();
                } else {
                    // Guarded because unbind may have nulled the view before this response
                    // arrives.
                    if (tv_pay_result != null) {
                        tv_pay_result.setText("订单" + orderSn + "未支付");
                    }
                    T.show(payWay.getPayName() + "未完成支付");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询支付结果失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 学币支付的结果回调，成功后刷新余额
     */
    protected BaseClient.StringHandler balancePayHandler(final String failMsg) {
        // Shared handler for subclasses' balance-payment requests. It dismisses the progress shown
        // in onActivityResult, and on success posts a PayEvent and calls onPaid; failMsg is shown
        // only when the request itself fails.
        return new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new PayEvent("success"));
                    onPaid();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show(failMsg);
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the password result with RESULT_OK and non-null data, so a cancelled entry
        // does nothing; the digits come from the "KeyDataNumber" extra.
        if (requestCode == REQ_PAY_PASSWORD && resultCode == RESULT_OK && data != null) {
            showIndeterminateProgress();
            payWithBalance(data.getStringExtra("KeyDataNumber"));
        }
    }
}
