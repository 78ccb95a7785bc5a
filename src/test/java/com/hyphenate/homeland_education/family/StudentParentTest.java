/*
 * Drives the student's side of parent links in Robolectric. Each test builds its own users and
 * link requests through the Family helpers, logs a student in and walks the link screens with
 * AppDriver. It then checks both the texts on screen and the link records kept in the backend
 * store. The first test sends a request, accepts an incoming one and unlinks it. The second
 * refuses a request and checks that a teacher's me tab hides the parents entry.
 */
package com.hyphenate.homeland_education.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hyphenate.ehetu_student.ui.MyParentListActivity;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.GuanLianParentActivity;
import com.hyphenate.homeland_education.ui.StudentApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 78: a student links a parent and handles link requests. */
@RunWith(RobolectricTestRunner.class)
public class StudentParentTest {

    @Test
    public void aStudentAsksHisParentTakesUpHisMothersRequestAndUnlinksHer() {
        Store.Rec father = Family.user(Session.PARENT, "林爸爸");
        Store.Rec mother = Family.user(Session.PARENT, "林妈妈");
        Store.Rec student = Family.user(Session.STUDENT, "林小宝");
        // The mother's request is stored before login, so the apply list already holds it when the
        // student opens it later.
        Family.ask(mother, student);
        AppDriver app = Family.login(Session.STUDENT, student);
        Family.openLinks(app, false);
        app.click(R.id.ll_guanlian).runUntil(GuanLianParentActivity.class, 3000).run(300);
        // The father is found by his phone number, which is read from his stored record.
        app.type(R.id.et_key, father.s("phone")).click(R.id.iv_search).run(1000);
        // Every assertion on texts passes the full text list as its message, so a failure shows
        // what was on screen.
        assertTrue(app.texts().toString(), app.texts().contains("林爸爸"));
        app.click(R.id.bt_guanlian).run(1000);
        assertEquals("发送申请成功", ShadowToast.getTextOfLatestToast());
        // The student's request is kept as a link between father and student, with state 0 and the
        // student as the applicant.
        Store.Rec asked = Family.linkOf(father, student);
        assertEquals(0, asked.n("state"));
        assertEquals(student.n("userId"), asked.n("applyUser"));

        // The apply list holds both directions: the student's own request and the mother's request
        // to the student.
        app.back(MyParentListActivity.class).click(R.id.rl_new_teacher).runUntil(StudentApplyActivity.class, 3000).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("您申请成为林爸爸的孩子"));
        assertTrue(app.texts().contains("林妈妈申请成为您的家长"));
        Family.clickText(app, "同意");
        app.run(1000);
        // Accepting moves the mother's link to state 2, while the father's link stays at state 0.
        assertEquals(2, Family.linkOf(mother, student).n("state"));

        // the parents' list heard of it; unlinking asks first
        app.back(MyParentListActivity.class).run(200);
        assertTrue(app.texts().toString(), app.texts().contains("林妈妈"));
        // Only the accepted link is listed; the father's request, still at state 0, is not.
        assertFalse(app.texts().contains("林爸爸"));
        app.click(R.id.bt_jiechu);
        // The unlink button only raises a confirmation; nothing reaches the backend until
        // Family.confirm accepts it.
        Family.confirm();
        app.run(1000);
        assertEquals("解除关联成功", ShadowToast.getTextOfLatestToast());
        // Unlinking removes the link record itself instead of changing its state.
        assertNull(Family.linkOf(mother, student));
        assertFalse(app.texts().toString(), app.texts().contains("林妈妈"));
    }

    @Test
    public void aStudentRefusesAParentAndOnlyAStudentSeesTheParentsEntry() {
        Store.Rec parent = Family.user(Session.PARENT, "陌生家长");
        Store.Rec student = Family.user(Session.STUDENT, "钱小多");
        Family.ask(parent, student);
        AppDriver app = Family.login(Session.STUDENT, student);
        Family.openLinks(app, false);
        app.click(R.id.rl_new_teacher).runUntil(StudentApplyActivity.class, 3000).run(1000);
        Family.clickText(app, "拒绝");
        app.run(1000);
        // Refusing sets the link's state to 3, where accepting set it to 2.
        assertEquals(3, Family.linkOf(parent, student).n("state"));
        assertTrue(app.texts().toString(), app.texts().contains("您拒绝了来自陌生家长的申请"));
        // a refused parent is not among the student's parents
        app.back(MyParentListActivity.class).run(700);
        assertFalse(app.texts().toString(), app.texts().contains("陌生家长"));

        AppDriver teacher = Family.login(Session.TEACHER, Family.user(Session.TEACHER, "吴老师"));
        teacher.click(R.id.ll_my).run(300);
        // The parents entry exists in the teacher's me tab layout but is hidden (GONE).
        assertEquals(View.GONE, teacher.current.findViewById(R.id.ll_my_parent).getVisibility());
    }
}
