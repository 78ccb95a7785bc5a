/*
 * Robolectric tests of publishing a micro-lecture from a lesson of a teacher's class. Each test
 * builds the teacher, a course and a lesson through Family and ClassSteps, opens the app as that
 * teacher with Kept.opener, and reaches the lesson through Kept helpers. The first test gives the
 * teacher a qualification and then checks the new resource, its catalogue, its push to the lesson
 * and the lesson sheet across a phone turn. The second test gives the teacher no qualification and
 * checks that the publish screen refuses and closes.
 */
package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.VideoAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Store;

/** Jobs 39 and 42: a teacher publishes a micro-lecture from a lesson of her class, and it is pushed to that lesson. */
@RunWith(RobolectricTestRunner.class)
public class PublishForALessonTest {

    @Test
    public void aTeacherPublishesALectureFromHerLessonAndItIsPushedToTheLesson() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "周老师");
        Kept.qualification(teacher, "初中", "数学");
        // the class on the shelf, reached from her page, which a public document of hers opens (Kept.openLesson)
        Store.Rec course = ClassSteps.course(teacher, "初二数学", 1);
        Store.Rec lesson = ClassSteps.lesson(course, "第一讲 勾股定理", 0);
        AppDriver app = Kept.opener(teacher);
        Kept.shown(app, teacher);
        // The lesson is chosen by its title, and the last argument is passed as the lecture's
        // price-like value for this publish.
        Kept.publishOnLesson(app, course, "第一讲 勾股定理", "勾股定理的证明", "0");

        assertTrue(ShadowToast.showedToast("发布微课成功"));
        List<Store.Rec> mine = Backend.STORE.where("resources", "createUser", teacher.s("userId"));
        // Keeps only rows with resourceType 1, so other resources of the teacher, such as one set
        // up to reach her page, do not count.
        mine.removeIf(r -> r.n("resourceType") != 1);
        assertEquals(1, mine.size());
        assertEquals("勾股定理的证明", mine.get(0).s("resourceName"));
        assertEquals("<p>勾股定理的证明</p>", mine.get(0).s("t5"));
        // The resource's knowPointId must point to the catalogue entry whose text is the subject
        // of her qualification.
        assertEquals("数学", Backend.STORE.find("catalogue", "id", mine.get(0).n("knowPointId")).s("text"));
        // Exactly one push row must exist for the lesson's catalogueId.
        assertEquals(1, Backend.STORE.where("resource_pushes", "catalogueId", lesson.s("catalogueId")).size());

        // the lesson's sheet shows it, again once the phone turns, and its close button takes it away
        Kept.openLesson(app, course, "第一讲 勾股定理");
        assertTrue(app.texts().contains("勾股定理的证明"));
        // The sheet must still list the lecture after the phone turns, when the screen is rebuilt.
        app.turn(1000);
        assertTrue(app.texts().contains("勾股定理的证明"));
        app.click(R.id.iv_close).run(300);
        assertFalse(app.texts().contains("勾股定理的证明"));
    }

    @Test
    public void aTeacherWithNoPassedQualificationCannotPublish() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "钱老师");
        Store.Rec course = ClassSteps.course(teacher, "初三物理", 1);
        ClassSteps.lesson(course, "第一讲 浮力", 0);
        AppDriver app = Kept.opener(teacher);
        Kept.shown(app, teacher);
        Kept.openLesson(app, course, "第一讲 浮力");
        app.click(R.id.ll_publish_weike).runUntil(VideoAddActivity.class, 3000);
        VideoAddActivity add = (VideoAddActivity) app.current;
        // The refusal dialog is already up when the publish screen opens, before anything is
        // filled in.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您暂时无法发布资源,您至少要通过1项资格认证才可以发布资源", d.getContentView().getText().toString());
        AppDriver.tap(d.getActionButton(DialogAction.POSITIVE));
        // Confirming the refusal closes the publish screen.
        assertTrue(add.isFinishing());
    }
}
