/*
 * Supplies the payment screen's hooks for buying one paid resource. readExtras copies price,
 * resource ids and teacher from the intent, and the other hooks read those fields, so it has to
 * run first. getOrderParams builds the online order for the chosen pay way, payWithBalance posts a
 * balance purchase with the payKey, and onPaid toasts and closes the screen.
 */
package com.hyphenate.homeland_education.ui.lv3;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.PayWay;
import com.hyphenate.homeland_education.eventbusbean.KouLingPayEvent;
import com.hyphenate.homeland_education.ui.ChoosePayWayActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买资源（扫码或口令进入的收费资源）：价格 courseMoney，资源 resourceId / eResourceId，
 * 作者 teacherId。可以用学币或在线支付，付款后发 KouLingPayEvent。
 */
public class ChoosePayWayResourceActivity extends ChoosePayWayActivity {

    double courseMoney;
    String resourceId;
    String eResourceId;
    int teacherId;

    @Override
    protected String setTitleText() {
        return "购买资源";
    }

    @Override
    protected void readExtras() {
        courseMoney = getIntent().getDoubleExtra("courseMoney", 0);
        // 调用方放的是字符串形式的资源 id
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("resourceId");
        resourceId = id == null ? "" : String.valueOf(id);
        // eResourceId has no default; when absent it stays null and goes into both parameter
        // arrays as null.
        eResourceId = getIntent().getStringExtra("eResourceId");
        teacherId = getIntent().getIntExtra("teacherId", 0);
    }

    @Override
    protected String getPayInfo() {
        return "购买资源";
    }

    @Override
    protected double getPayMoney() {
        return courseMoney;
    }

    @Override
    protected boolean canPayWithBalance() {
        return true;
    }

    @Override
    protected String getOrderUrl() {
        return Gloable.i_saveOrderGoodsAndPayResource;
    }

    @Override
    protected String[][] getOrderParams(PayWay payWay) {
        return new String[][]{
                {"resourceId", resourceId},
                {"eResourceId", eResourceId},
                {"teacherId", String.valueOf(teacherId)},
                {"payType", payWay.getPayCode()},
                {"payId", String.valueOf(payWay.getPayId())},
        };
    }

    @Override
    protected String getOrderStatusUrl() {
        return Gloable.i_payOrderPrepaidStatus;
    }

    @Override
    protected void payWithBalance(String payKey) {
        // Balance purchase sends payType "0" with the payKey and leaves out teacherId and payId,
        // which only the online order carries.
        String[][] params = {
                {"resourceId", resourceId},
                {"eResourceId", eResourceId},
                {"payType", "0"},
                {"payKey", payKey},
        };
        // Balance purchase posts to saveOrderGoodsAndPayResource, a different constant from the
        // online order's i_saveOrderGoodsAndPayResource.
        BaseClient.post(this, Gloable.saveOrderGoodsAndPayResource, params, balancePayHandler("购买失败"));
    }

    @Override
    protected void onPaid() {
        T.show("购买成功");
        EventBus.getDefault().post(new KouLingPayEvent());
        finish();
    }
}
