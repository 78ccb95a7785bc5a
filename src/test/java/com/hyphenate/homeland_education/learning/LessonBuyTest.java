package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.MoreCataLogActivity;
import com.hyphenate.homeland_education.wallet.WalletSteps;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 36, one lesson of a class: the full lesson list of the older class detail sells a priced lesson on its own. */
@RunWith(RobolectricTestRunner.class)
public class LessonBuyTest {

    /**
     * A lesson the teacher sells on its own, at this price (what his lesson screen sends as "auditions"). The lesson
     * form that prices a lesson (AddCataLogActivity) and the course form that sets a class's subjects are those of a
     * school's course, which need a passed stage qualification that no screen a user reaches makes (see
     * course/CourseAddTest): the price, like the subjects below, is kept on the server as those forms leave it.
     */
    private static Store.Rec pricedLesson(Store.Rec course, String title, int startStatus, int price) {
        Store.Rec l = ClassSteps.lesson(course, title, startStatus);
        synchronized (Backend.STORE) {
            l.put("auditionNum", String.valueOf(price));
        }
        return l;
    }

    private static AppDriver lessonList(Session s, Store.Rec course) {
        AppDriver app = s.app;
        Classes.olderDetail(app, course);
        app.runUntil(() -> app.current.findViewById(R.id.tv_see_more_catalog).isShown(), 3000);
        app.click(R.id.tv_see_more_catalog).runUntil(MoreCataLogActivity.class, 2000);
        app.runUntil(() -> Classes.text(app, "购买") != null || Classes.text(app, "正在上课") != null, 3000);
        return app;
    }

    /** Taps the button of the lesson's row. */
    private static void tapButtonOf(AppDriver app, String title) {
        View row = Classes.text(app, title);
        while (row.findViewById(R.id.bt_operate) == null) row = (View) row.getParent();
        AppDriver.tap(row.findViewById(R.id.bt_operate));
        app.run(0);
    }

    private static void buy(AppDriver app, String password) {
        Activity payer = app.current;
        Classes.clickText(app, "购买");
        app.runUntil(BottomSheetNumberCodeViewActivity.class, 2000);
        Classes.typePayPassword(app, payer, password);
    }

    @Test
    public void aPricedLessonStaysUnpaidWithoutCoinsAndStudyCoinsWithThePayPasswordBuyItAlone() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "韩老师");
        Store.Rec course = ClassSteps.course(teacher, "初二几何专题", 30);
        synchronized (Backend.STORE) {
            course.put("t1", "5,");  // its subjects, as the school course's form sends them (see pricedLesson)
        }
        ClassSteps.lesson(course, "第一课 三角形", 1);
        Store.Rec priced = pricedLesson(course, "第二课 全等", 1, 5);
        Classes.listTeacher(teacher);
        Session s = Session.loggedIn(Session.STUDENT);
        Session.payPassword(s.user, "112233");
        AppDriver app = lessonList(s, course);
        List<okhttp3.Request> sent = AppDriver.recordRequests();
        assertTrue(app.current instanceof MoreCataLogActivity);
        assertNotNull(app.current + " " + app.texts(), Classes.text(app, "5"));

        // the balance starts at zero: the payment is refused and the lesson stays unpaid
        buy(app, "112233");
        app.runUntil(() -> "学币余额不足，请先充值".equals(Classes.toast()), 3000);
        assertEquals("学币余额不足，请先充值", Classes.toast());
        assertTrue(Backend.STORE.where("lesson_students", "catalogueId", priced.s("catalogueId")).isEmpty());

        Session.coins(s.user, 20);
        buy(app, "112233");
        app.runUntil(() -> "购买成功".equals(Classes.toast()), 3000);
        assertEquals("购买成功", Classes.toast());
        assertEquals(15.0, WalletSteps.balance(s.user), 0.001);
        assertFalse("one lesson bought, not the class", ClassSteps.enrolled(course, s.user));
        // the list comes again: the bought lesson can be watched, the other stays the class's
        app.runUntil(() -> Classes.text(app, "购买") == null, 3000);
        assertNull(Classes.text(app, "购买"));
        tapButtonOf(app, "第一课 三角形");
        assertEquals("直播课已下架", Classes.toast());
        tapButtonOf(app, "第二课 全等");
        app.runUntil(GuanKanZhiBoActivity.class, 3000);
        assertTrue(app.current instanceof GuanKanZhiBoActivity);
        assertEquals(priced.s("studentclienttoken"),
                com.hyphenate.homeland_education.util.WatchingLivingConfig.getIns().getInitParam().getJoinPwd());
        // the pay password went to the server in the payment's body, not in its address
        assertNull(AppDriver.sent(sent, "saveOrderGoodsAndPay.action").url().queryParameter("payKey"));
    }

    /** On the older class detail itself, the pay password the student enters for one lesson goes in the request's body too. */
    @Test
    public void thePayPasswordForALessonOnTheDetailIsNotInTheRequestAddress() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "贺老师");
        Store.Rec course = ClassSteps.course(teacher, "初三物理专题", 30);
        synchronized (Backend.STORE) {
            course.put("t1", "5,");
        }
        Store.Rec priced = pricedLesson(course, "第一课 浮力", 1, 5);
        Classes.listTeacher(teacher);
        Session s = Session.loggedIn(Session.STUDENT);
        Session.payPassword(s.user, "112233");
        Session.coins(s.user, 20);
        AppDriver app = s.app;
        Classes.olderDetail(app, course);
        app.runUntil(() -> Classes.text(app, "购买") != null, 3000);
        List<okhttp3.Request> sent = AppDriver.recordRequests();

        buy(app, "112233");
        app.runUntil(() -> "购买成功".equals(Classes.toast()), 3000);
        assertEquals("购买成功", Classes.toast());
        assertFalse(Backend.STORE.where("lesson_students", "catalogueId", priced.s("catalogueId")).isEmpty());
        assertNull(AppDriver.sent(sent, "saveOrderGoodsAndPay.action").url().queryParameter("payKey"));
    }
}
