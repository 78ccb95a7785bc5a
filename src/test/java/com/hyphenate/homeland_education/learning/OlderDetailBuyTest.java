package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.wallet.WalletSteps;
import com.hyphenate.homeland_education.ui.StudyCoinPayActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 36, the older class detail: buying a class with study coins, behind the balance and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class OlderDetailBuyTest {

    @Test
    public void theBuyButtonStaysOffBelowThePriceAndStudyCoinsWithThePayPasswordBuyTheClass() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "林老师");
        Store.Rec course = ClassSteps.course(teacher, "初一英语精讲", 30);
        Classes.listTeacher(teacher);
        Session s = Session.loggedIn(Session.STUDENT);
        AppDriver app = s.app;
        android.app.Activity main = app.current;
        Classes.olderDetail(app, course);

        app.click(R.id.bt_buyer).runUntil(StudyCoinPayActivity.class, 2000).run(1000);
        assertTrue(app.current instanceof StudyCoinPayActivity);
        assertFalse("a balance of zero does not cover the price", app.current.findViewById(R.id.bt_recharge).isClickable());

        // he goes back to the main screen, recharges and sets his pay password, then buys
        for (Session.back(app); app.current != main; Session.back(app)) app.current.finish();
        Session.coins(s.user, 100);
        Session.payPassword(s.user, "112233");
        List<okhttp3.Request> sent = AppDriver.recordRequests();
        Classes.buyOnOlderDetail(app, course, "112233");
        app.run(1000);
        assertEquals("购买资源成功", Classes.toast());
        assertTrue(ClassSteps.enrolled(course, s.user));
        assertEquals(70.0, WalletSteps.balance(s.user), 0.001);
        // the pay password went to the server in the payment's body, not in its address
        okhttp3.Request pay = AppDriver.sent(sent, "saveOrderGoodsAndPay.action");
        assertNull(pay.url().queryParameter("payKey"));
        assertNull(pay.url().queryParameter("freeKey"));
    }
}
