package com.hyphenate.homeland_education.wallet;

import static com.hyphenate.homeland_education.wallet.WalletSteps.balance;
import static com.hyphenate.homeland_education.wallet.WalletSteps.setBalance;
import static com.hyphenate.homeland_education.wallet.WalletSteps.tapText;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasted;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.ehetu_student.ui.MyWalletActivity;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.TuiKuanFaQiActivity;
import com.hyphenate.homeland_education.ui.TuiKuanOrderDetailActivity;
import com.hyphenate.homeland_education.ui.TuiKuanTeacherShenHeActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import java.util.List;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 72: a buyer asks for a refund, the seller reviews it. The refund list lives in the wallet of
 * ehetu_student/ui/MyWalletActivity, which the parent's "me" tab opens; no teacher's screen opens it, so the test
 * starts it for the seller.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    static void openRefundsDirectly(AppDriver app) {
        app.start(MyWalletActivity.class).run(800);
        tapText(app, "退款记录");
        app.run(800);
    }

    @Test
    public void aBuyerAsksForARefundAndTheSellerApprovesIt() {
        String teacherPhone = String.format("138%08d", System.nanoTime() % 100000000);
        Store.Rec teacher = Session.account(Session.TEACHER, teacherPhone, "secret1", "卖家老师");
        Session student = Session.loggedIn(Session.PARENT);
        // a paid order: the student bought the teacher's lesson for 20 coins, which went to the teacher's wallet
        String lesson = "物理微课" + System.nanoTime() % 10000;
        Store.Rec bought = new Store.Rec();
        bought.put("userId", student.user.n("userId"));
        bought.put("teacherId", teacher.n("userId"));
        bought.put("resourceId", 7001);
        bought.put("resourceName", lesson);
        bought.put("resourceType", 1);
        bought.put("oderPrice", "20");
        bought.put("orderTime", "2024-03-01 09:00:00");
        synchronized (Backend.STORE) {
            Backend.STORE.insert("payRecords", "payRecordId", bought);
        }
        setBalance(teacher, 20);

        student.app.click(R.id.ll_my).run(500).click(R.id.ll_my_wallet).runUntil(MyWalletActivity.class, 3000).run(800);
        tapText(student.app, "退款记录");
        student.app.run(800);
        tapText(student.app, lesson);
        student.app.runUntil(TuiKuanOrderDetailActivity.class, 2000);
        student.app.click(R.id.bt_tuikuan).runUntil(TuiKuanFaQiActivity.class, 2000);
        student.app.click(R.id.tv_commit);
        assertTrue(toasts(), toasted("退款原因不能为空"));
        student.app.type(R.id.et_remark, "课程内容与介绍不符").click(R.id.tv_commit).run(1000);
        assertTrue(toasts(), toasted("提交成功"));
        List<Store.Rec> refunds = Backend.STORE.where("refunds", "payRecordId", bought.s("payRecordId"));
        assertEquals(1, refunds.size());
        assertEquals("0", refunds.get(0).s("state1"));
        assertEquals("课程内容与介绍不符", refunds.get(0).s("refundReason"));

        // the seller logs in and reviews it
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        AppDriver seller = new AppDriver().start(LoginActivity.class);
        Session.login(seller, Session.TEACHER, teacherPhone, "secret1");
        seller.runUntil(MainActivityLv1.class, 8000);
        openRefundsDirectly(seller);
        assertTrue(seller.texts().toString(), seller.texts().contains("待审核"));
        tapText(seller, lesson);
        seller.runUntil(TuiKuanTeacherShenHeActivity.class, 2000);
        seller.click(R.id.tv_commit).run(1000);

        assertTrue(toasts(), toasted("审核成功"));
        assertEquals("1", refunds.get(0).s("state1"));
        assertEquals(20, balance(student.user), 0.001);
        assertEquals(0, balance(teacher), 0.001);
    }
}
