/*
 * Replacement for the app's backend server (see Backend): the wallet. A user's study-coin balance is the field
 * "amount" of the users record (zero until something is paid in; the learning area's class purchases take from it
 * too). The wallet's records, payment orders, withdrawals, refunds (and a seller's records of who bought a resource),
 * coupons, VIP memberships and VIP exchange codes are kept in this area's own tables:
 *   walletBook   userId, book ("earn" income / "spend" outgoings), the fields of bean.EarnRecord
 *   buyRecords   userId, the fields of bean.MyPayRecorde (resType 4 = a recharge, other = a purchase)
 *   payOrders    orderSn, userId, kind (recharge, vip, resource, gift), money, payId, payStatus (0 unpaid, 1 paid)
 *   payWays      the payment services the server offers (bean.PayWay)
 *   withdrawals  userId, exchangeMoney, exchangeNo, userName, tradingType, bankName, openBank, state (0 requested)
 *   payRecords   a study-coin purchase of a resource (payForResource): payRecordId, userId (buyer), ownerId (who has
 *                it: the buyer, or a parent's child), teacherId (seller), resourceId, resourceName, resourceType,
 *                oderPrice, orderTime; removed (1 once the seller took the owner out), remarks, removeTime
 *   refunds      refRecordId, payRecordId, userId, teacherId, refundReason, state1 (0 pending, 1 refunded, 2 refused)
 *   coupons      couponId, userId, createTime, invalidTime, getType, t2 (uses left), t3 (description), state
 *   couponUsages couponId, userId, remork, userTime
 *   vipTypes     typeId, typeName, typePrice, typeContent, months (the period a purchase of the type gives)
 *   vips         userId, vipType, invaliDate
 *   vipCodes     code, vipTypeId, months, used (0/1), usedBy
 * Payment services (Alipay, WeChat pay) can't be had here: an order made for one stays unpaid, so a recharge or an
 * order paid online never succeeds; only an order whose payStatus is set to 1 on the server counts as paid (and is
 * then credited once). A study-coin payment needs the user's pay password (field "payPassword" of the users record)
 * and a balance that covers the price (payWithCoins, which other areas' study-coin purchases can use too).
 */
package backend;

import static backend.Backend.STORE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class WalletEndpoints {

    static void register() {
        // the payment services the server offers (the learning area keeps the same catalogue); the app shows each
        // as a button (t3 is its colour)
        if (STORE.table("payWays").isEmpty()) {
            payWay("支付宝", "alipay", "#00A0E9");
            payWay("微信支付", "wxpay", "#09BB07");
        }

        // ----- balance and records -----
        Backend.on("i/getYue.action", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amount", balance(c.user));
            return Backend.ok(m);
        });
        // whether the user can pay with study coins: 2 no pay password, 1 nothing to pay with, 0 ready
        Backend.on("i/checkLearnCoinState.action", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("balanceState", c.user.s("payPassword").isEmpty() ? 2 : balance(c.user) <= 0 ? 1 : 0);
            return Backend.ok(m);
        });
        Backend.on("i/getEarningRecordList.action", c -> Backend.ok(page(book(c.user, "earn"), c)));
        Backend.on("i/getSpendingRecordList.action", c -> Backend.ok(page(book(c.user, "spend"), c)));
        Backend.on("i/listUserBuyRecordPage.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.where("buyRecords", "userId", uid(c.user))) {
                boolean recharge = r.n("resType") == 4;
                if (c.p("resType").equals("4") == recharge) out.add(r);
            }
            return Backend.ok(page(newestFirst(out), c));
        });

        // ----- paying: the payment services and the orders made for them -----
        Backend.on("i/getAllPay.action", c -> Backend.ok(STORE.table("payWays")));
        // a recharge of the wallet through a payment service
        Backend.on("i/wxPrePay.action", c -> {
            double money = number(c.p("totalMoney"));
            if (money <= 0) return Backend.fail("2", "充值金额有误");
            return order(c, "recharge", money);
        });
        Backend.on("i/payOrderStatus.action", c -> orderStatus(c, null));
        // the orders of the areas that sell classes and gifts are theirs to answer for
        final Backend.Endpoint theirOrders = Backend.ENDPOINTS.get("i/payOrderPrepaidStatus.action");
        Backend.on("i/payOrderPrepaidStatus.action", c -> orderStatus(c, theirOrders));
        // paying a resource or a gift online makes an unpaid order; paying them otherwise (study coins, a free key)
        // is the business of the area that serves the resource or the gift, where it serves the path; else a gift
        // paid with study coins goes to the teacher
        Backend.over("i/saveOrderGoodsAndPayResource.action", theirs -> c -> {
            if (!c.p("payId").isEmpty()) {
                Store.Rec course = LearningEndpoints.course(LearningEndpoints.courseId(c));
                return course == null ? Backend.fail("2", "课程不存在") : order(c, "resource", LearningEndpoints.price(course));
            }
            return theirs != null ? theirs.handle(c) : Backend.fail("2", "购买失败");
        });
        Backend.over("i/saveExceptionalRecord.action", theirs -> c -> {
            if (!c.p("payId").isEmpty()) return order(c, "gift", number(c.p("amount")));
            if (theirs != null) return theirs.handle(c);
            Store.Rec teacher = STORE.find("users", "userId", c.p("teacherId"));
            if (teacher == null) return Backend.fail("2", "打赏失败");
            if (number(c.p("amount")) <= 0) return Backend.fail("2", "打赏金额有误");
            Backend.Answer refused = payWithCoins(c.user, c.p("payKey"), number(c.p("amount")), "打赏", teacher);
            return refused != null ? refused : Backend.ok(null);
        });

        // ----- withdrawals -----
        Backend.on("i/getAllBankName.action", c -> {
            List<String> names = new ArrayList<>();
            for (Store.Rec b : STORE.table("banks")) names.add(b.s("bankName"));
            return Backend.ok(names);
        });
        Backend.on("i/saveLearnCoinExchageInfor.action", WalletEndpoints::withdraw);

        // ----- refunds -----
        Backend.on("i/getTeacherReviewRefundState.action", WalletEndpoints::refundList);
        Backend.on("i/saveRefundRecord.action", WalletEndpoints::requestRefund);
        Backend.on("i/updateTeacherReviewRefundState.action", WalletEndpoints::reviewRefund);
        Backend.on("i/getBuyResource.action", c -> {
            Store.Rec p = STORE.find("payRecords", "payRecordId", c.p("payRecordId"));
            Store.Rec r = STORE.find("refunds", "refRecordId", c.p("payRecordId"));
            if (r != null && r.s("teacherId").equals(uid(c.user))) p = STORE.find("payRecords", "payRecordId", r.s("payRecordId"));
            if (p == null || !(p.s("userId").equals(uid(c.user)) || p.s("teacherId").equals(uid(c.user)))) {
                return Backend.fail("2", "未找到购买记录");
            }
            return Backend.ok(p);
        });

        // ----- a seller's buy records: who bought a resource with study coins, and taking a buyer out -----
        Backend.on("m/liveByStudentListPageOne.action", c -> buyRecords(c, false));
        Backend.on("m/liveByStudentRemoveListPage.action", c -> buyRecords(c, true));
        Backend.on("m/removeStu.action", WalletEndpoints::removeBuyer);

        // ----- coupons -----
        Backend.on("i/listCoupon.action", c -> Backend.ok(page(coupons(c.user, c.p("state"), c.p("past")), c)));
        Backend.on("i/listCouponUsage.action", c -> {
            if (c.params.containsKey("couponId")) {
                Store.Rec coupon = STORE.find("coupons", "couponId", c.p("couponId"));
                if (coupon == null || !coupon.s("userId").equals(uid(c.user))) return Backend.fail("2", "优惠券不存在");
                return Backend.ok(page(newestFirst(STORE.where("couponUsages", "couponId", c.p("couponId"))), c));
            }
            return Backend.ok(page(coupons(c.user, c.p("state"), c.p("past")), c));
        });
        Backend.on("i/couponToBill.action", c -> {
            Store.Rec coupon = STORE.find("coupons", "couponId", c.p("couponId"));
            if (coupon == null || !coupon.s("userId").equals(uid(c.user))) return Backend.fail("2", "优惠券不存在");
            if (coupon.n("state") != 0 || coupon.n("t2") <= 0) return Backend.fail("2", "优惠券已使用");
            if (expired(coupon)) return Backend.fail("2", "优惠券已过期");
            coupon.put("t2", String.valueOf(coupon.n("t2") - 1));
            if (coupon.n("t2") == 0) coupon.put("state", 1);
            Store.Rec use = new Store.Rec();
            use.put("couponId", coupon.s("couponId"));
            use.put("userId", uid(c.user));
            use.put("remork", "抵扣直播间账单");
            use.put("userTime", now());
            STORE.insert("couponUsages", "usageId", use);
            return Backend.ok(coupon);
        });

        // ----- VIP -----
        Backend.on("i/listAllVipType.action", c -> Backend.ok(STORE.table("vipTypes")));
        Backend.on("i/getVipTypeToUser.action", c -> Backend.ok(STORE.table("vipTypes")));
        Backend.on("i/getVipByUserId.action", c -> {
            Store.Rec v = vip(c.user);
            return v == null ? Backend.ok(null) : Backend.ok(v);
        });
        Backend.on("i/buyVip.action", WalletEndpoints::buyVip);
        Backend.on("i/exchangeVipCode.action", c -> {
            if (c.p("code").trim().isEmpty()) return Backend.fail("2", "请输入兑换码");
            Store.Rec code = STORE.find("vipCodes", "code", c.p("code").trim());
            if (code == null) return Backend.fail("2", "兑换码不存在");
            if (code.n("used") == 1) return Backend.fail("2", "兑换码已被使用");
            Store.Rec type = STORE.find("vipTypes", "typeId", code.s("vipTypeId"));
            if (type == null) return Backend.fail("2", "兑换码不存在");
            code.put("used", 1);
            code.put("usedBy", uid(c.user));
            return Backend.ok(extendVip(c.user, type, months(type, code.s("months"))));
        });
    }

    // ----- the wallet -----

    static String uid(Store.Rec user) {
        return user.s("userId");
    }

    static double balance(Store.Rec user) {
        return number(user.s("amount"));
    }

    static void addToBalance(Store.Rec user, double delta) {
        user.put("amount", balance(user) + delta);
    }

    /**
     * A study-coin payment, as every purchase with the balance makes it: the pay password must be the user's and the
     * balance must cover the price; then the price is taken from the balance and kept as an outgoing record, and
     * goes to the payee's balance (when there is one) as income. Answers null when paid, else the refusal to send.
     */
    static Backend.Answer payWithCoins(Store.Rec user, String payKey, double price, String what, Store.Rec payee) {
        if (user.s("payPassword").isEmpty()) return Backend.fail("2", "请先设置支付密码");
        if (!user.s("payPassword").equals(payKey)) return Backend.fail("2", "支付密码错误");
        if (price < 0) return Backend.fail("2", "支付金额有误");
        if (balance(user) < price) return Backend.fail("2", "学币余额不足，请先充值");
        addToBalance(user, -price);
        Store.Rec spend = entry(user, "spend", "-5", what, price, newOrderSn());
        spend.put("fullName", user.s("fullName"));
        Store.Rec buy = new Store.Rec();
        buy.put("userId", uid(user));
        buy.put("resType", 0);
        buy.put("resourceName", what);
        buy.put("amount", plain(price));
        buy.put("cashAmount", "0");
        buy.put("payInterface", "0");
        buy.put("payTime", now());
        buy.put("currencyType", 0);
        STORE.insert("buyRecords", "buyRecordId", buy);
        if (payee != null) credit(payee, user, what, price, spend.s("orderSn"));
        return null;
    }

    /** The payee's income from the payer's payment: added to his balance and kept as an income record. */
    static void credit(Store.Rec payee, Store.Rec payer, String what, double price, String orderSn) {
        addToBalance(payee, price);
        entry(payee, "earn", "0", what, price, orderSn).put("fullName", payer.s("fullName"));
    }

    /**
     * A study-coin purchase of a resource (a class, a document, a micro-lecture) from its seller, by the user for the
     * owner (the user, or a parent's child): paid as payWithCoins pays, and kept as the buyer's pay record, the one a
     * refund is asked for and the seller's buy records list. Answers null when paid, else the refusal.
     */
    static Backend.Answer payForResource(Store.Rec user, Store.Rec owner, String payKey, double price, Store.Rec resource,
                                         Store.Rec seller) {
        Backend.Answer refused = payWithCoins(user, payKey, price, resource.s("resourceName"), seller);
        if (refused != null) return refused;
        keepPayRecord(user, owner, price, resource, seller);
        return null;
    }

    /** The buyer's pay record of a resource bought for the owner, the one a refund is asked for and the seller's buy records list. */
    private static void keepPayRecord(Store.Rec user, Store.Rec owner, double price, Store.Rec resource, Store.Rec seller) {
        Store.Rec p = new Store.Rec();
        p.put("userId", user.n("userId"));
        p.put("ownerId", owner.n("userId"));
        p.put("teacherId", seller == null ? 0 : seller.n("userId"));
        p.put("resourceId", resource.n("resourceId"));
        p.put("resourceName", resource.s("resourceName"));
        p.put("resourceType", resource.n("resourceType"));
        p.put("oderPrice", plain(price));
        p.put("orderTime", now());
        p.put("removed", 0);
        STORE.insert("payRecords", "payRecordId", p);
    }

    // ----- a seller's buy records of a resource (KeChengBuyRecordActivity) -----

    /** The resource (a class, a document, a micro-lecture) with that resourceId that the caller sells, or null. */
    private static Store.Rec sold(Backend.Call c) {
        Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
        return r != null && r.s("createUser").equals(uid(c.user)) ? r : null;
    }

    /** Who bought the resource with study coins (those the seller took out, or the others), as bean.BuyStudent reads it. */
    private static Backend.Answer buyRecords(Backend.Call c, boolean removed) {
        Store.Rec r = sold(c);
        if (r == null) return Backend.fail("2", "只有资源的作者才能查看购买记录");
        List<Store.Rec> rows = new ArrayList<>();
        for (Store.Rec p : STORE.where("payRecords", "resourceId", r.s("resourceId"))) {
            if ((p.n("removed") == 1) != removed) continue;
            Store.Rec owner = STORE.find("users", "userId", p.s("ownerId"));
            Store.Rec row = new Store.Rec();
            row.put("orderId", p.n("payRecordId"));
            row.put("userId", p.n("ownerId"));
            row.put("fullName", owner == null ? "" : owner.s("fullName"));
            row.put("headImg", owner == null ? "" : owner.s("headImg"));
            row.put("buyMoney", p.s("oderPrice"));
            row.put("buyTime", p.s("orderTime"));
            row.put("payInterface", "学币");
            row.put("remarks", p.s("remarks"));
            row.put("removeTime", p.s("removeTime"));
            rows.add(row);
        }
        return Backend.ok(page(newestFirst(rows), c));
    }

    /** The seller takes a buyer out (orderId: the pay record): the owner loses the class or the resource; the reason is kept. */
    private static Backend.Answer removeBuyer(Backend.Call c) {
        Store.Rec r = sold(c);
        Store.Rec p = STORE.find("payRecords", "payRecordId", c.p("orderId"));
        if (r == null || p == null || !p.s("resourceId").equals(r.s("resourceId"))) return Backend.fail("2", "购买记录不存在");
        if (p.n("removed") == 1) return Backend.fail("2", "该学生已被移出");
        takeOut(p, r, c.p("remarks"));
        return Backend.ok(null);
    }

    /** The owner of the pay record loses the resource r (a class, a document, a micro-lecture); the reason is kept. */
    private static void takeOut(Store.Rec p, Store.Rec r, String remarks) {
        p.put("removed", 1);
        p.put("remarks", remarks);
        p.put("removeTime", now());
        Store.Rec owner = STORE.find("users", "userId", p.s("ownerId"));
        Store.Rec member = owner == null || r.n("resourceType") != 8 ? null : LearningEndpoints.member(r, owner);
        if (member != null) STORE.table(LearningEndpoints.STUDENTS).remove(member);
        // a document or micro-lecture: the platform's order for the owner no longer counts as paid
        for (Store.Rec o : STORE.where("resource_orders", "resourceId", r.s("resourceId"))) {
            if (o.s("userId").equals(p.s("ownerId"))) o.put("paid", 0);
        }
    }

    /** A record of the wallet's book: "earn" (income) or "spend" (outgoings), as bean.EarnRecord reads it. */
    static Store.Rec entry(Store.Rec user, String book, String earnType, String text, double amount, String orderSn) {
        Store.Rec r = new Store.Rec();
        r.put("userId", uid(user));
        r.put("book", book);
        r.put("earnType", earnType);
        r.put("earnTypeText", text);
        r.put("amount", amount);
        r.put("fullName", "");
        r.put("orderSn", orderSn);
        r.put("ORDERSN", orderSn);
        r.put("orderTime", now());
        return STORE.insert("walletBook", "recordId", r);
    }

    private static List<Store.Rec> book(Store.Rec user, String book) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : STORE.where("walletBook", "userId", uid(user))) {
            if (r.s("book").equals(book)) out.add(r);
        }
        return newestFirst(out);
    }

    // ----- orders paid through a payment service -----

    private static void payWay(String name, String code, String colour) {
        Store.Rec w = new Store.Rec();
        w.put("payName", name);
        w.put("payCode", code);
        w.put("payDesc", "");
        w.put("t2", "");
        w.put("t3", colour);
        STORE.insert("payWays", "payId", w);
    }

    /** Keeps an order for a payment service; it stays unpaid, as no payment service answers here. */
    private static Backend.Answer order(Backend.Call c, String kind, double money) {
        if (STORE.find("payWays", "payId", c.p("payId")) == null) return Backend.fail("2", "不支持的支付方式");
        Store.Rec o = new Store.Rec();
        o.putAll(c.params);
        o.remove("token");
        o.put("orderSn", newOrderSn());
        o.put("userId", uid(c.user));
        o.put("kind", kind);
        o.put("money", money);
        o.put("payStatus", 0);
        o.put("settled", 0);
        o.put("createTime", now());
        STORE.insert("payOrders", "orderId", o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderSn", o.s("orderSn"));
        return Backend.ok(m);
    }

    private static Backend.Answer orderStatus(Backend.Call c, Backend.Endpoint elsewhere) {
        Store.Rec o = STORE.find("payOrders", "orderSn", c.p("orderSn"));
        if (o == null && elsewhere != null) return elsewhere.handle(c);
        if (o == null || !o.s("userId").equals(uid(c.user))) return Backend.fail("2", "订单不存在");
        if (o.n("payStatus") == 1 && o.n("settled") == 0) settle(o, c.user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderSn", o.s("orderSn"));
        m.put("payStatus", o.n("payStatus"));
        return Backend.ok(m);
    }

    /**
     * Credits a paid order once: a recharge goes to the balance, a VIP order extends the membership, a class or a gift
     * goes to its teacher as one paid with study coins does (the class's buyer enrolled, the gift kept).
     */
    private static void settle(Store.Rec o, Store.Rec user) {
        o.put("settled", 1);
        if (o.s("kind").equals("recharge")) {
            double money = number(o.s("money"));
            addToBalance(user, money);
            Store.Rec buy = new Store.Rec();
            buy.put("userId", uid(user));
            buy.put("resType", 4);
            buy.put("resourceName", "充值");
            buy.put("amount", plain(money));
            buy.put("cashAmount", plain(money));
            buy.put("payInterface", o.s("payId"));
            buy.put("payTime", now());
            buy.put("currencyType", 0);
            STORE.insert("buyRecords", "buyRecordId", buy);
        } else if (o.s("kind").equals("vip")) {
            Store.Rec type = STORE.find("vipTypes", "typeId", o.s("vipTypeId"));
            if (type != null) extendVip(user, type, months(type, ""));
        } else if (o.s("kind").equals("gift")) {
            LearningEndpoints.reward(asMade(o, user), true);
        } else if (o.s("kind").equals("resource")) {
            Store.Rec course = LearningEndpoints.course(LearningEndpoints.courseId(asMade(o, user)));
            if (course == null) return;
            Store.Rec seller = STORE.find("users", "userId", course.s("createUser"));
            double price = number(o.s("money"));
            credit(seller, user, course.s("resourceName"), price, o.s("orderSn"));
            keepPayRecord(user, user, price, course, seller);
            LearningEndpoints.enrol(course, user, o.s("payType"));
        }
    }

    /** The call that made the order (what the user sent, and the order's orderSn), for the area that sells what it pays. */
    private static Backend.Call asMade(Store.Rec o, Store.Rec user) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : o.entrySet()) params.put(e.getKey(), String.valueOf(e.getValue()));
        return new Backend.Call("GET", "", params, null, user);
    }

    // ----- withdrawals -----

    private static Backend.Answer withdraw(Backend.Call c) {
        double money = number(c.p("exchangeMoney"));
        if (money <= 0) return Backend.fail("2", "提现金额不正确");
        if (c.p("exchangeNo").trim().isEmpty()) return Backend.fail("2", "提现账号不能为空");
        if (c.params.containsKey("payKey") && !c.user.s("payPassword").equals(c.p("payKey"))) {
            return Backend.fail("2", "支付密码错误");
        }
        if (money > balance(c.user)) return Backend.fail("2", "提现金额超出余额");
        addToBalance(c.user, -money);
        Store.Rec w = new Store.Rec();
        w.put("userId", uid(c.user));
        w.put("exchangeMoney", money);
        w.put("exchangeNo", c.p("exchangeNo"));
        w.put("userName", c.p("userName"));
        w.put("tradingType", c.p("tradingType"));
        w.put("bankName", c.p("bankName"));
        w.put("openBank", c.p("openBank"));
        w.put("state", 0);
        w.put("createTime", now());
        STORE.insert("withdrawals", "exchangeId", w);
        entry(c.user, "spend", "-6", "提现", money, newOrderSn());
        return Backend.ok(w);
    }

    // ----- refunds -----

    private static boolean isTeacher(Store.Rec user) {
        return user.n("userType") == 0;
    }

    /** A teacher sees the refunds asked of them; a buyer sees what they bought, with the state of its refund. */
    private static Backend.Answer refundList(Backend.Call c) {
        List<Store.Rec> rows = new ArrayList<>();
        if (isTeacher(c.user)) {
            for (Store.Rec r : STORE.where("refunds", "teacherId", uid(c.user))) {
                Store.Rec p = STORE.find("payRecords", "payRecordId", r.s("payRecordId"));
                Store.Rec row = new Store.Rec();
                row.putAll(p);
                row.put("payRecordId", r.n("refRecordId"));
                row.put("state1", r.n("state1"));
                rows.add(row);
            }
        } else {
            for (Store.Rec p : STORE.where("payRecords", "userId", uid(c.user))) {
                Store.Rec row = new Store.Rec();
                row.putAll(p);
                Store.Rec r = latestRefund(p);
                row.put("state1", r == null ? -1 : r.n("state1"));
                rows.add(row);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rows", page(newestFirst(rows), c));
        m.put("page", Math.max(1, c.i("page", 1)));
        m.put("total", rows.size());
        return Backend.ok(m);
    }

    private static Store.Rec latestRefund(Store.Rec payRecord) {
        List<Store.Rec> refunds = STORE.where("refunds", "payRecordId", payRecord.s("payRecordId"));
        return refunds.isEmpty() ? null : refunds.get(refunds.size() - 1);
    }

    private static Backend.Answer requestRefund(Backend.Call c) {
        if (c.p("refundReason").trim().isEmpty()) return Backend.fail("2", "退款原因不能为空");
        Store.Rec bought = null;
        for (Store.Rec p : STORE.where("payRecords", "userId", uid(c.user))) {
            if (p.s("resourceId").equals(c.p("resourceId"))) bought = p;
        }
        if (bought == null) return Backend.fail("2", "未找到购买记录");
        Store.Rec last = latestRefund(bought);
        if (last != null && last.n("state1") == 0) return Backend.fail("2", "已申请退款,请等待审核");
        if (last != null && last.n("state1") == 1) return Backend.fail("2", "该订单已退款");
        Store.Rec r = new Store.Rec();
        r.put("payRecordId", bought.n("payRecordId"));
        r.put("resourceId", bought.s("resourceId"));
        r.put("userId", uid(c.user));
        r.put("teacherId", bought.s("teacherId"));
        r.put("refundReason", c.p("refundReason"));
        r.put("state1", 0);
        r.put("remarks", "");
        r.put("createTime", now());
        return Backend.ok(STORE.insert("refunds", "refRecordId", r));
    }

    /**
     * The seller approves (1: the price goes back from the seller's balance to the buyer's, each kept in his book, and
     * the buyer loses what he bought) or refuses (2).
     */
    private static Backend.Answer reviewRefund(Backend.Call c) {
        Store.Rec r = STORE.find("refunds", "refRecordId", c.p("refRecordId"));
        if (r == null || !r.s("teacherId").equals(uid(c.user))) return Backend.fail("2", "退款记录不存在");
        if (r.n("state1") != 0) return Backend.fail("2", "该退款已审核");
        int state = c.i("state1", 0);
        if (state != 1 && state != 2) return Backend.fail("2", "审核结果有误");
        if (state == 1) {
            Store.Rec p = STORE.find("payRecords", "payRecordId", r.s("payRecordId"));
            Store.Rec buyer = STORE.find("users", "userId", r.s("userId"));
            double price = number(p.s("oderPrice"));
            if (balance(c.user) < price) return Backend.fail("2", "余额不足,无法退款");
            addToBalance(c.user, -price);
            String sn = newOrderSn();
            entry(c.user, "spend", "-7", "退款：" + p.s("resourceName"), price, sn).put("fullName", buyer.s("fullName"));
            credit(buyer, c.user, "退款：" + p.s("resourceName"), price, sn);
            Store.Rec resource = STORE.find("resources", "resourceId", p.s("resourceId"));
            if (resource != null && p.n("removed") == 0) takeOut(p, resource, r.s("refundReason"));
        }
        r.put("state1", state);
        r.put("remarks", c.p("remarks"));
        return Backend.ok(r);
    }

    // ----- coupons -----

    /** The user's coupons: state "0" unused and still valid, "1" used, past "true" expired and not used up. */
    private static List<Store.Rec> coupons(Store.Rec user, String state, String past) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec cp : STORE.where("coupons", "userId", uid(user))) {
            boolean used = cp.n("state") == 1;
            boolean expired = expired(cp);
            if ("true".equals(past) ? expired && !used : state.equals("1") ? used : !used && !expired) out.add(cp);
        }
        return newestFirst(out);
    }

    private static boolean expired(Store.Rec coupon) {
        return !coupon.s("invalidTime").isEmpty() && coupon.s("invalidTime").compareTo(now()) < 0;
    }

    // ----- VIP -----

    /** The user's membership while it lasts, else null. */
    static Store.Rec vip(Store.Rec user) {
        Store.Rec v = STORE.find("vips", "userId", uid(user));
        if (v == null || v.s("invaliDate").compareTo(today()) < 0) return null;
        return v;
    }

    /** The months a purchase gives: the duration asked for (in months), else the type's own period. */
    private static int months(Store.Rec type, String asked) {
        int n = (int) number(asked);
        if (n > 0) return n;
        return type.n("months") > 0 ? type.n("months") : 12;
    }

    private static Store.Rec extendVip(Store.Rec user, Store.Rec type, int months) {
        Store.Rec v = STORE.find("vips", "userId", uid(user));
        Calendar from = Calendar.getInstance();
        if (v == null) {
            v = new Store.Rec();
            v.put("userId", uid(user));
            STORE.table("vips").add(v);
        } else if (v.s("invaliDate").compareTo(today()) >= 0) {
            try {
                from.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(v.s("invaliDate")));
            } catch (java.text.ParseException ignored) {
            }
        }
        from.add(Calendar.MONTH, months);
        v.put("vipType", type.n("typeId"));
        v.put("invaliDate", new SimpleDateFormat("yyyy-MM-dd").format(from.getTime()));
        return v;
    }

    /** Buying a membership: online (payId) makes an unpaid order; with study coins (payKey) it is paid at once. */
    private static Backend.Answer buyVip(Backend.Call c) {
        Store.Rec type = STORE.find("vipTypes", "typeId", c.p("vipTypeId"));
        if (type == null) return Backend.fail("2", "会员类型不存在");
        int months = months(type, c.p("vipDuration"));
        // the type's price is per month where a duration is asked for, else for its own period
        double price = c.p("vipDuration").isEmpty() ? number(type.s("typePrice")) : number(type.s("typePrice")) * months;
        if (!c.p("payId").isEmpty()) return order(c, "vip", price);
        Backend.Answer refused = payWithCoins(c.user, c.p("payKey"), price, "开通会员：" + type.s("typeName"), null);
        if (refused != null) return refused;
        return Backend.ok(extendVip(c.user, type, months));
    }

    // ----- helpers -----

    private static List<Store.Rec> newestFirst(List<Store.Rec> list) {
        List<Store.Rec> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** The page the app asks for ("page" from 1, "rows" per page). */
    static List<Store.Rec> page(List<Store.Rec> all, Backend.Call c) {
        int rows = Math.max(1, c.i("rows", 15));
        int from = (Math.max(1, c.i("page", 1)) - 1) * rows;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static double number(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 12.0 -> "12", 12.5 -> "12.5" */
    private static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static String newOrderSn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + UUID.randomUUID().toString().substring(0, 6);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
