package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.SwitchChildDialog;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.MyChildActivity;
import com.hyphenate.homeland_education.ui.StudyCoinPayParentActivity;
import com.hyphenate.homeland_education.wallet.WalletSteps;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** Job 36, a parent: looking at the home as one of his children, he buys a class for that child with his own coins. */
@RunWith(RobolectricTestRunner.class)
public class ParentBuyTest {

    /** The parent, logged in, switched to his child on the main screen; his recharge and pay password made before. */
    private static AppDriver parentAsChild(Store.Rec parent) {
        Session.coins(parent, 50);
        Session.payPassword(parent, "112233");
        AppDriver app = Family.login(Session.PARENT, parent);
        app.click(R.id.tv_whose_fzxt);
        app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SwitchChildDialog
                && ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view)).getCount() > 0, 3000);
        GridView children = ((SwitchChildDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.grid_view);
        AppDriver.tapItem(children, 0);
        app.run(0);
        return app;
    }

    /** From the class detail to the parent's payment, then the pay password; the screen the payment leaves. */
    private static Activity buyFor(AppDriver app, Store.Rec course) {
        detail(app, course);
        app.click(R.id.bt_buyer).runUntil(StudyCoinPayParentActivity.class, 2000);
        Activity payer = app.current;
        // the parent's balance shown: the pay button follows it
        app.runUntil(() -> "50".equals(((TextView) payer.findViewById(R.id.tv_remain)).getText().toString()), 3000);
        app.click(R.id.bt_recharge).runUntil(BottomSheetNumberCodeViewActivity.class, 2000);
        Classes.typePayPassword(app, payer, "112233");
        return payer;
    }

    /** The class detail from the main screen, once the server's answer is on it. */
    private static void detail(AppDriver app, Store.Rec course) {
        for (Session.back(app); !(app.current instanceof com.hyphenate.homeland_education.ui.lv1.MainActivityLv1); Session.back(app)) app.current.finish();
        Classes.olderDetail(app, course);
    }

    @Test
    public void theParentBuysTheClassForTheChildHeLooksAtWithHisOwnCoins() {
        Store.Rec parent = Family.user(Session.PARENT, "周爸爸");
        Store.Rec child = Family.user(Session.STUDENT, "周小舟");
        Family.link(parent, child);
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "许老师");
        Store.Rec course = ClassSteps.course(teacher, "五年级奥数", 30);
        Classes.listTeacher(teacher);
        // its subjects, as a school course's form sends them (no screen a user reaches makes such a course: see
        // LessonBuyTest.pricedLesson): the older detail shows the buy state after them
        synchronized (Backend.STORE) {
            course.put("t1", "1");
        }
        AppDriver app = parentAsChild(parent);
        List<okhttp3.Request> sent = AppDriver.recordRequests();

        Activity payer = buyFor(app, course);
        assertEquals("给周小舟购买资源", ((TextView) payer.findViewById(R.id.tv_title_middle)).getText().toString());
        app.runUntil(() -> "购买资源成功".equals(Classes.toast()), 3000);
        assertEquals("购买资源成功", Classes.toast());
        assertTrue(ClassSteps.enrolled(course, child));
        assertFalse(ClassSteps.enrolled(course, parent));
        assertEquals(20.0, WalletSteps.balance(parent), 0.001);
        assertEquals(30.0, WalletSteps.balance(teacher), 0.001);

        // the class detail, seen as the child, shows it bought
        detail(app, course);
        assertFalse(app.current.findViewById(R.id.bt_buyer).isShown());
        // the pay password went to the server in the payment's body, not in its address
        okhttp3.Request pay = AppDriver.sent(sent, "saveChildOrderGoodsAndPay.action");
        assertNull(pay.url().queryParameter("payKey"));
        assertNull(pay.url().queryParameter("freeKey"));
    }

    @Test
    public void aChildNoLongerLinkedIsNotBoughtFor() {
        Store.Rec parent = Family.user(Session.PARENT, "吴妈妈");
        Store.Rec child = Family.user(Session.STUDENT, "吴小雨");
        Store.Rec link = Family.link(parent, child);
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "邓老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级作文", 30);
        Classes.listTeacher(teacher);
        AppDriver app = parentAsChild(parent);
        // after switching to the child, the parent ends the link on 我的孩子 (the home still looks at the child)
        app.click(R.id.ll_my);
        app.runUntil(() -> AppDriver.find(app.current.getWindow().getDecorView(), "我的孩子") != null, 3000);
        app.click(R.id.ll_my_child).runUntil(MyChildActivity.class, 3000).runUntil(() -> app.text("吴小雨") != null, 3000);
        AppDriver.tap(AppDriver.row(app.current.getWindow().getDecorView(), "吴小雨").findViewById(R.id.bt_jiechu));
        Classes.confirm(app);
        app.runUntil(() -> !Backend.STORE.table("family_links").contains(link), 3000);
        assertFalse(Backend.STORE.table("family_links").contains(link));
        app.current.finish();
        Session.back(app);

        buyFor(app, course);
        app.runUntil(() -> "该学生不是您的孩子".equals(Classes.toast()), 3000);
        assertEquals("该学生不是您的孩子", Classes.toast());
        assertFalse(ClassSteps.enrolled(course, child));
        assertEquals(50.0, WalletSteps.balance(parent), 0.001);
    }
}
