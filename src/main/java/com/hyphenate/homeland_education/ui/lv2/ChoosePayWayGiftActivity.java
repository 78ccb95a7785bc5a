/*
 * Drives the payment screen for three kinds of purchase chosen by the rewardType extra: a gift
 * (0), a VIP membership (4), and any other value, which is charged as a red packet. readExtras
 * copies the intent extras into fields. The other overrides of the ChoosePayWayActivity hooks read
 * those fields to build the title, summary, amount, order URL and parameters, so readExtras has to
 * run before them. Online payment is described by getOrderUrl and getOrderParams, paying from
 * balance goes through payWithBalance with a payKey, and onPaid reports success and closes the
 * screen.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.Gift;
import com.hyphenate.homeland_education.bean.PayWay;
import com.hyphenate.homeland_education.eventbusbean.GiftMessageEvent;
import com.hyphenate.homeland_education.eventbusbean.OpenVipEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.ChoosePayWayActivity;
import com.hyphenate.homeland_education.ui.lv3.VipJiangZhangActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;

import org.greenrobot.eventbus.EventBus;

/**
 * 打赏与开通会员的支付。rewardType：0 送礼物（gift），1 发红包（redPackageMoney），
 * 4 开通会员（courseMoney、typeId、typeName）。可以用学币或在线支付。
 */
public class ChoosePayWayGiftActivity extends ChoosePayWayActivity {

    static final int REWARD_GIFT = 0;
    static final int REWARD_VIP = 4;

    /**
     * Decides every branch below; until readExtras sets it, the field keeps Java's default 0,
     * which is the gift case.
     */
    int rewardType;
    int resourceId;
    int teacherId;
    String description;
    Gift gift;
    /**
     * The amount charged in every case, taken in readExtras from courseMoney, the gift's price
     * text or redPackageMoney.
     */
    double money;
    int typeId;
    String typeName;

    @Override
    protected String setTitleText() {
        return rewardType == REWARD_VIP ? "开通会员" : "打赏";
    }

    @Override
    protected void readExtras() {
        rewardType = getIntent().getIntExtra("rewardType", REWARD_GIFT);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        teacherId = getIntent().getIntExtra("teacherId", 0);
        description = getIntent().getStringExtra("description");
        if (rewardType == REWARD_VIP) {
            money = getIntent().getDoubleExtra("courseMoney", 0);
            typeId = getIntent().getIntExtra("typeId", 0);
            typeName = getIntent().getStringExtra("typeName");
        } else if (rewardType == REWARD_GIFT) {
            gift = (Gift) getIntent().getSerializableExtra("gift");
            // A missing Gift costs 0; otherwise the price text is parsed, e.g. "9.9" gives 9.9.
            money = gift == null ? 0 : Double.parseDouble(gift.getPrice());
        } else {
            // Every rewardType other than 0 and 4 lands here and is charged redPackageMoney.
            money = getIntent().getDoubleExtra("redPackageMoney", 0);
        }
    }

    @Override
    protected String getPayInfo() {
        if (rewardType == REWARD_VIP) {
            // isAlreadyVip is read from the intent on each call rather than kept in a field; it
            // only picks renewal or first-purchase wording.
            return (getIntent().getBooleanExtra("isAlreadyVip", false) ? "续费会员：" : "开通会员：") + typeName;
        }
        if (rewardType == REWARD_GIFT) {
            return "赠送礼物：" + (gift == null ? "" : gift.getGiftName());
        }
        return "发红包";
    }

    @Override
    protected double getPayMoney() {
        return money;
    }

    @Override
    protected boolean canPayWithBalance() {
        return true;
    }

    @Override
    protected String getOrderUrl() {
        return rewardType == REWARD_VIP ? Gloable.i_buyVip : Gloable.i_saveExceptionalRecord;
    }

    @Override
    protected String[][] getOrderParams(PayWay payWay) {
        // The VIP order sends only the type, the price and the chosen pay way; resource, teacher
        // and gift fields go out only for rewards.
        if (rewardType == REWARD_VIP) {
            return new String[][]{
                    {"vipTypeId", String.valueOf(typeId)},
                    {"vipPrice", String.valueOf(money)},
                    {"payType", payWay.getPayCode()},
                    {"payId", String.valueOf(payWay.getPayId())},
            };
        }
        // money goes through String.valueOf, so 10 is sent as "10.0" and 9.9 as "9.9"; giftName is
        // empty when there is no Gift.
        return new String[][]{
                {"resourceId", String.valueOf(resourceId)},
                {"teacherId", String.valueOf(teacherId)},
                {"rewardType", String.valueOf(rewardType)},
                {"description", description},
                {"amount", String.valueOf(money)},
                {"giftName", gift == null ? "" : gift.getGiftName()},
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
        if (rewardType == REWARD_VIP) {
            // The VIP balance request carries no payType, while the reward request below fixes
            // payType to "0"; both send payKey instead of the pay way's code and id.
            String[][] params = {
                    {"vipTypeId", String.valueOf(typeId)},
                    {"payKey", payKey},
                    {"vipPrice", String.valueOf(money)},
            };
            // Both balance requests use BaseClient.get and pass the response to the base class's
            // balancePayHandler, with the text to show on failure.
            BaseClient.get(this, Gloable.buyVip, params, balancePayHandler("开通会员服务失败"));
            // Returning here keeps the reward request below from also being sent.
            return;
        }
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},
                {"teacherId", String.valueOf(teacherId)},
                {"rewardType", String.valueOf(rewardType)},
                {"description", description},
                {"amount", String.valueOf(money)},
                {"giftName", gift == null ? "" : gift.getGiftName()},
                {"payType", "0"},
                {"payKey", payKey},
        };
        BaseClient.get(this, Gloable.i_saveExceptionalRecord, params, balancePayHandler("打赏失败"));
    }

    @Override
    protected void onPaid() {
        if (rewardType == REWARD_VIP) {
            T.show("开通成功");
            // The VIP flag is stored before OpenVipEvent is posted, so code reading
            // ShapUser.KEY_IS_VIP after the event sees true.
            ShapUser.putBoolean(ShapUser.KEY_IS_VIP, true);
            EventBus.getDefault().post(new OpenVipEvent("success"));
            // 升级成功页
            startActivity(new Intent(this, VipJiangZhangActivity.class)
                    .putExtra("isAlreadyVip", getIntent().getBooleanExtra("isAlreadyVip", false)));
        } else {
            T.show("打赏成功");
            EventBus.getDefault().post(new GiftMessageEvent("success"));
        }
        // In the VIP branch this runs after startActivity, so the success screen takes this one's
        // place.
        finish();
    }
}
