/*
 * Sends an enrolled student into a free course's live lesson from its detail screen, then checks
 * roll call from both sides: the student's roll-call screen lists the lesson, also after the phone
 * turns, and the teacher's roll-call screen counts one entrant whose name opens in the record. The
 * store must then hold exactly one attendance row for the student.
 */
package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.lv3.CourseDianMingActivity;
import com.hyphenate.homeland_education.ui.lv3.ZhiBoDianMingRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 34: roll call: who entered each live lesson, for the teacher; the student's own attendance. */
@RunWith(RobolectricTestRunner.class)
public class RollCallTest {


    @Test
    public void aStudentWhoEntersTheLiveLessonIsOnTheTeachersRollCall() {
        Session t = Session.loggedIn(Session.TEACHER);
        // The price is 0, so the student joins through ClassSteps.enrol below and no payment is
        // made.
        Store.Rec course = ClassSteps.course(t.user, "小学语文", 0);
        // Status 1 gives this lesson the 正在上课 label that the student taps next.
        ClassSteps.lesson(course, "第三课 古诗两首", 1);
        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        AppDriver app = s.app;
        ClassSteps.detail(app, course);
        Classes.clickText(app, "正在上课");
        app.runUntil(GuanKanZhiBoActivity.class, 3000).run(500);

        // the student's own record: he leaves the room, back on the class's detail
        Activity room = app.current;
        app.click(R.id.ll_exit);
        Classes.confirm(app);
        // The room must finish before going back; only then is the class's detail on top to offer
        // ll_dianming.
        app.runUntil(room::isFinishing, 3000);
        Session.back(app).click(R.id.ll_dianming).runUntil(CourseDianMingActivity.class, 2000).run(1000);
        assertNotNull(Classes.text(app, "第三课 古诗两首"));
        // and again once the phone turns
        app.turn(1000);
        assertNotNull(Classes.text(app, "第三课 古诗两首"));

        // A fresh driver for the teacher; the student's driver stays where it is.
        AppDriver tapp = Classes.loginAgain(t);
        ClassSteps.detail(tapp, course);
        tapp.click(R.id.ll_dianming).runUntil(CourseDianMingActivity.class, 2000).run(1000);
        assertNotNull(Classes.text(tapp, "1人进入了直播"));
        Classes.clickText(tapp, "1人进入了直播");
        tapp.runUntil(ZhiBoDianMingRecordActivity.class, 2000).run(1000);
        assertNotNull(Classes.text(tapp, s.user.s("fullName")));
        // A single entry into the room yields exactly one attendance row, not one per screen
        // visited.
        assertEquals(1, Backend.STORE.where("attendance", "userId", s.user.s("userId")).size());
    }

}
