/*
 * Robolectric tests of a teacher's live classes. They cover creating one from the home popup,
 * adding lessons, the name check, ending a class, and deleting a lesson. Course.login makes and
 * logs in a level-2 teacher and returns his record through a one-element array. AppDriver drives
 * the screens, and the results are checked in Backend.STORE's "resources" and "lessons" tables.
 * Class names carry System.nanoTime so tests sharing the store never find each other's rows.
 */
package com.hyphenate.homeland_education.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddXiaoJieKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.AddZhiBoKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    @Test
    public void aTeacherCreatesAClassFromTheHomeMenuAndAddsALesson() {
        Store.Rec[] me = new Store.Rec[1];
        // Level "2" means his real name passed, which the class form needs.
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        app.click(R.id.ll_qrcode);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_create_kecheng));
        app.runUntil(AddZhiBoKeActivityLv1.class, 3000);
        app.type(R.id.et_name, "三年级数学").click(R.id.bt_fabu).run(1000);
        Store.Rec c = Course.course("三年级数学");
        assertNotNull(c);
        // The new class record's createUser is the logged-in teacher.
        assertEquals(me[0].n("userId"), c.n("createUser"));

        // Back to the main screen, then its class list; run(600) lets the list load before its
        // text is searched.
        Course.back(app).click(R.id.ll_kecheng).runUntil(CourseListActivityLv1.class, 3000).run(600);
        Course.clickText(Course.screen(app), "三年级数学");
        app.runUntil(CourseDetailActivityLv1.class, 3000).run(600);
        assertTrue(app.texts().contains("三年级数学"));
        app.click(R.id.ll_xiaojike).runUntil(AddXiaoJieKeActivityLv1.class, 3000);
        app.type(R.id.et_name, "第一课 分数").click(R.id.bt_fabu).run(1000);
        Course.back(app).run(600);
        assertTrue(app.texts().contains("第一课 分数"));
        // Exactly one lesson row is stored under the class's resourceId.
        assertEquals(1, Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).size());
    }

    @Test
    public void aClassNeedsANameAndAnEndedClassTakesNoLessonsNorOpensItsRoom() {
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        app.click(R.id.ll_qrcode);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_create_kecheng));
        app.runUntil(AddZhiBoKeActivityLv1.class, 3000).click(R.id.bt_fabu);
        // An empty name is refused on the screen, with no request sent.
        assertEquals("请输入直播课名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // a blank name passes the screen's check; the server refuses it
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        app.type(R.id.et_name, " ").click(R.id.bt_fabu).runUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts, 3000);
        assertEquals("请输入直播课名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither attempt stored a resource for this teacher.
        assertTrue(Backend.STORE.where("resources", "createUser", me[0].get("userId")).isEmpty());
        // Finishing the form and going back returns to the main screen, which the popup opened
        // from.
        app.current.finish();
        Course.back(app);

        Store.Rec c = Course.classWithLesson(me[0], "结课班" + System.nanoTime(), "第一节");
        // the class's menu: 结课
        ClassSteps.detail(app, c);
        app.click(R.id.ll_right);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_jieke));
        MembersTest.confirm();
        // The end is read from the stored record: state 1 marks the class ended.
        app.runUntil(() -> c.n("state") == 1, 3000);
        assertEquals(1, c.n("state"));
        // the lesson's room on the same detail
        Course.clickText(Course.screen(app), "进入课堂");
        app.run(600);
        assertEquals("该直播课已结课,不能上课", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Entering the room left the lesson's startStatus at 0, so it was never started.
        assertEquals(0, Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).get(0).n("startStatus"));
        // the lesson form of the detail's top bar sends a new lesson; the server refuses it
        app.click(R.id.ll_xiaojike).runUntil(AddXiaoJieKeActivityLv1.class, 3000);
        app.type(R.id.et_name, "第二节").click(R.id.bt_fabu)
                .runUntil(() -> "该直播课已结课,不能添加小节课".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("该直播课已结课,不能添加小节课", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The refused lesson added no row; the first lesson is still the only one.
        assertEquals(1, Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).size());
    }

    /**
     * The teacher deletes a lesson from its row on the class's detail (its edit screen's 删除). The older detail's
     * lesson list offers its own deletion only for a class with subjects, which the class form a teacher reaches (the
     * 学堂 menu's 创建) does not set; the forms that set them are the school courses' (CourseAddActivity, which no
     * hosted screen opens, and CourseEditActivity, for a course of a school the teacher administers).
     */
    @Test
    public void aTeacherDeletesALessonOfHisClassButNoLessonOfAnotherTeachersClass() {
        // The other teacher's class and lesson are made before login, because the app keeps one
        // logged-in user.
        Store.Rec other = ClassSteps.course(Course.user(Session.TEACHER, "别的老师"), "别人的班" + System.nanoTime(), 0);
        Store.Rec lesson = ClassSteps.lesson(other, "别人的课", 0);
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        Store.Rec c = Course.classWithLesson(me[0], "删课班" + System.nanoTime(), "第一节 要删的");

        ClassSteps.detail(app, c);
        // The detail loads its lessons after it opens, so the row is waited for up to 5000 ms.
        app.runUntil(() -> app.text("第一节 要删的") != null, 5000);
        AppDriver.tapText(AppDriver.row(Course.screen(app), "第一节 要删的"), "第一节 要删的");
        // The edit screen's top-right entry deletes the lesson once the confirm dialog is
        // accepted.
        app.runUntil(AddXiaoJieKeActivityLv1.class, 3000).click(R.id.ll_right);
        MembersTest.confirm();
        app.runUntil(() -> "删除成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).isEmpty());
        // After going back, the detail reloads and the deleted row disappears.
        Course.back(app).runUntil(() -> app.text("第一节 要删的") == null, 3000);
        assertTrue(app.text("第一节 要删的") == null);

        // A direct request as this teacher for the other teacher's lesson fails, and the server
        // answers that the lesson does not exist.
        assertEquals("该小节课不存在", MembersTest.callFail("i/t/deleteCatalogue.action", "catalogueIds", lesson.s("catalogueId")));
        // The other teacher's lesson is still stored.
        assertEquals(1, Backend.STORE.where("lessons", "resourceId", other.n("resourceId")).size());
    }
}
