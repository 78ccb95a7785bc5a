/*
 * Three Robolectric tests play a student who enters a class's code in the scanner through
 * openClass. Each then checks both the screen reached and the rows in the shared Backend.STORE. A
 * free class opens its detail and records the enrolment at once. A priced class lands on the
 * payment-choice screen, where an unpaid Alipay order or a zero study-coin balance leaves the
 * student out. Only an online order answered paid, or a balance payment with the right pay
 * password, enrols him. Each test makes its own teacher, class and student, so no test depends on
 * another's rows.
 */
package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.wallet.WalletSteps;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.ChoosePayWayResourceActivity;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 36: a student enrols in a free class; a priced class stays locked until it is paid. */
@RunWith(RobolectricTestRunner.class)
public class EnrolTest {

    /** The student types the class's code (as its teacher's QR screen shows it) into his scanner's key box. */
    private static AppDriver openClass(Session s, Store.Rec course) {
        AppDriver app = Classes.scanner(s.app);
        // The code is "RZ" followed by getThretySix of the class's resourceId. Clicking iv_search
        // submits it, and callers wait for whatever screen the server's answer opens.
        app.type(R.id.et_key, "RZ" + BinaryCenversionUtil.getThretySix(course.n("resourceId"))).click(R.id.iv_search);
        return app;
    }

    @Test
    public void aStudentJoinsAFreeClassAndLandsOnItsDetail() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "赵老师");
        Store.Rec course = ClassSteps.course(teacher, "免费阅读课", 0);
        Session s = Session.loggedIn(Session.STUDENT);
        // A price of 0 goes straight to the class detail, with no payment screen in between.
        AppDriver app = openClass(s, course).runUntil(CourseDetailActivityLv1.class, 5000);
        // The title arrives after the detail activity starts, so the test waits for the text
        // before asserting on it.
        app.runUntil(() -> Classes.text(app, "免费阅读课") != null, 3000);
        assertNotNull(Classes.text(app, "免费阅读课"));
        assertEquals("报名成功", Classes.toast());
        assertTrue(app.current instanceof CourseDetailActivityLv1);
        // The enrolment is checked in the store as well, not only on screen.
        assertTrue(ClassSteps.enrolled(course, s.user));
    }

    @Test
    public void aPricedClassAsksForPaymentAndOpensOnceItsOnlineOrderIsPaid() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "钱老师");
        Store.Rec course = ClassSteps.course(teacher, "奥数冲刺班", 30);
        Session s = Session.loggedIn(Session.STUDENT);
        AppDriver app = openClass(s, course);

        // The extra 800 ms lets the payment screen fill in its price and balance texts before they
        // are read.
        app.runUntil(ChoosePayWayResourceActivity.class, 3000).run(800);
        assertTrue(app.current instanceof ChoosePayWayResourceActivity);
        // The whole-number price 30 given to ClassSteps.course shows as "¥30.0".
        assertNotNull(Classes.text(app, "购买资源  ¥30.0"));
        Classes.clickText(app, "支付宝");
        app.run(1000);
        assertEquals("支付宝未完成支付", Classes.toast());
        assertFalse(ClassSteps.enrolled(course, s.user));
        // the order made for the payment service keeps the class's price, unpaid
        Store.Rec order = Backend.STORE.where("payOrders", "userId", s.user.s("userId")).get(0);
        assertEquals(30.0, Double.parseDouble(order.s("money")), 0.001);
        assertEquals(0, order.n("payStatus"));
        assertTrue(Classes.text(app, "学币余额：0.0") != null);

        // the study-coin balance starts at zero
        app.click(R.id.bt_balance_pay);
        // The refusal toast is read straight after the click, with no run step in between.
        assertEquals("学币余额不足，请先充值", Classes.toast());
        assertFalse(ClassSteps.enrolled(course, s.user));

        // an order the payment service answers paid: the class is in the student's classes, its price the teacher's
        WalletSteps.paidOnline(app, s.user);
        assertEquals("购买成功", Classes.toast());
        // The student goes back from the payment screen and opens the class from his classes; the
        // next line checks that its detail shows.
        ClassSteps.detail(Session.back(app), course);
        assertTrue(app.current instanceof CourseDetailActivityLv1);
        // The teacher's balance goes from zero to the whole price of 30.
        assertEquals(30.0, WalletSteps.balance(teacher), 0.001);
    }

    @Test
    public void paidFromTheBalanceWithThePayPasswordTheClassOpensAndAWrongPasswordIsRefused() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "孙老师");
        Store.Rec course = ClassSteps.course(teacher, "物理实验班", 30);
        Session s = Session.loggedIn(Session.STUDENT);
        // a recharge and a pay password the student made before
        Session.coins(s.user, 50);
        Session.payPassword(s.user, "246810");
        // Requests are recorded from this point on, so the payment call can be found at the end of
        // the test.
        List<okhttp3.Request> sent = AppDriver.recordRequests();
        AppDriver app = openClass(s, course);
        app.runUntil(ChoosePayWayResourceActivity.class, 3000).run(800);
        // The payment screen is kept because app.current moves to the password sheet, and
        // typePayPassword needs the screen that opened it.
        Activity payer = app.current;

        app.click(R.id.bt_balance_pay).runUntil(BottomSheetNumberCodeViewActivity.class, 2000);
        Classes.typePayPassword(app, payer, "111111");
        // The wrong password is answered by the server, so the test waits up to 8 s for the toast.
        app.runUntil(() -> "支付密码错误".equals(Classes.toast()), 8000);
        assertEquals("支付密码错误", Classes.toast());
        assertFalse(ClassSteps.enrolled(course, s.user));

        app.click(R.id.bt_balance_pay).runUntil(BottomSheetNumberCodeViewActivity.class, 2000);
        Classes.typePayPassword(app, payer, "246810");
        app.runUntil(() -> "购买成功".equals(Classes.toast()), 8000);
        assertEquals("购买成功", Classes.toast());
        // After a successful payment the payment screen closes itself.
        assertTrue(payer.isFinishing());
        assertTrue(ClassSteps.enrolled(course, s.user));
        // 50 coins minus the class's price of 30 leaves 20.
        assertEquals(20.0, WalletSteps.balance(s.user), 0.001);
        // the pay password went to the server in the payment's body, not in its address
        assertNull(AppDriver.sent(sent, "saveOrderGoodsAndPayResource.action").url().queryParameter("payKey"));
    }
}
