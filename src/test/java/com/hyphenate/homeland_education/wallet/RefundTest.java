package com.hyphenate.homeland_education.wallet;

import static com.hyphenate.homeland_education.wallet.WalletSteps.balance;
import static com.hyphenate.homeland_education.wallet.WalletSteps.tapText;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasted;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.MyWalletActivity;
import com.hyphenate.homeland_education.ui.TuiKuanFaQiActivity;
import com.hyphenate.homeland_education.ui.TuiKuanOrderDetailActivity;
import com.hyphenate.homeland_education.ui.TuiKuanTeacherShenHeActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;

import java.util.List;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 72: a student who bought a class with study coins asks for a refund in the 退款记录 page of the wallet; the
 * class's teacher reviews it in the same page of his wallet; approved, the coins go back and the class leaves the buyer.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /** From the main screen: the "me" tab, the wallet, its refunds page. */
    static void openRefunds(AppDriver app) {
        app.click(R.id.ll_my).run(500).click(R.id.ll_my_wallet).runUntil(MyWalletActivity.class, 3000).run(800);
        tapText(app, "退款记录");
        app.run(800);
    }

    @Test
    public void aBuyerAsksForARefundAndTheSellerApprovesIt() {
        String teacherPhone = String.format("138%08d", System.nanoTime() % 100000000);
        Store.Rec teacher = Session.account(Session.TEACHER, teacherPhone, Session.PASSWORD, "卖家老师");
        String name = "物理直播课" + System.nanoTime() % 10000;
        Store.Rec course = ClassSteps.course(teacher, name, 20);
        Session student = Session.loggedIn(Session.STUDENT);
        // the student buys the class with study coins he recharged
        AppDriver app = student.app;
        WalletSteps.buyClass(app, student.user, course, 50, "135790");
        assertEquals(30, balance(student.user), 0.001);
        assertEquals(20, balance(teacher), 0.001);

        // and asks for the refund from the wallet
        openRefunds(app);
        tapText(app, name);
        app.runUntil(TuiKuanOrderDetailActivity.class, 2000);
        app.click(R.id.bt_tuikuan).runUntil(TuiKuanFaQiActivity.class, 2000);
        app.click(R.id.tv_commit);
        assertTrue(toasts(), toasted("退款原因不能为空"));
        app.type(R.id.et_remark, "课程内容与介绍不符").click(R.id.tv_commit).runUntil(() -> toasted("提交成功"), 3000);
        assertTrue(toasts(), toasted("提交成功"));
        List<Store.Rec> refunds = Backend.STORE.where("refunds", "resourceId", course.s("resourceId"));
        assertEquals(1, refunds.size());
        assertEquals("0", refunds.get(0).s("state1"));
        assertEquals("课程内容与介绍不符", refunds.get(0).s("refundReason"));

        // the seller logs in and reviews it in his wallet
        AppDriver seller = Session.login(Session.TEACHER, teacher);
        openRefunds(seller);
        assertTrue(seller.texts().toString(), seller.texts().contains("待审核"));
        // at rest the list's refresh header (its first child, at the top) takes no height
        android.widget.ListView list = (android.widget.ListView) seller.current.findViewById(R.id.lv_tuikuan);
        assertEquals(AppDriver.describe(list.getChildAt(0)), 0, list.getChildAt(0).getHeight());
        tapText(seller, name);
        seller.runUntil(TuiKuanTeacherShenHeActivity.class, 2000);
        seller.click(R.id.tv_commit).runUntil(() -> toasted("审核成功"), 3000);

        assertTrue(toasts(), toasted("审核成功"));
        assertEquals("1", refunds.get(0).s("state1"));
        assertEquals(50, balance(student.user), 0.001);
        assertEquals(0, balance(teacher), 0.001);

        // the class has left the buyer's classes, and his bills show the coins that came back
        AppDriver buyer = Session.login(Session.STUDENT, student.user);
        android.app.Activity main = buyer.current;
        buyer.click(R.id.ll_kecheng).runUntil(CourseListActivityLv1.class, 3000);
        // the list is in once its loading dialog has closed
        buyer.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertTrue(buyer.texts().toString(), !buyer.texts().contains(name));
        WalletSteps.backTo(buyer, main);
        WalletSteps.wallet(buyer);
        buyer.runUntil(() -> buyer.text("退款：" + name) != null, 3000);
        assertTrue(buyer.texts().toString(), buyer.texts().contains("退款：" + name));
    }
}
