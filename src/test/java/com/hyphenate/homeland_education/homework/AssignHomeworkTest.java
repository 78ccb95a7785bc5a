/*
 * Exercises a teacher's homework through two sets of screens: the newer form
 * (AddZuoYeActivityLv1), reached from a course's homework list or from one student's list, and the
 * older ones (RealeaseHomeWorkActivity from a lesson's sheet in the timetable,
 * EditHomeWorkActivity from a homework's detail). Each test builds its users, courses, lessons and
 * enrolments in the backend store through Family and ClassSteps, logs in with Session and drives
 * the screens with AppDriver and the Screens and Classes helpers. It then checks the toast,
 * whether the screen finished and the homeworks rows, whose ids field joins the course id and a
 * lesson's catalogue id with "_" (0 for the whole course). Files picked on a form must end up as
 * http URLs held in FileStore. pickLesson walks the old course and lesson pickers, which the old
 * edit screen needs before it saves; openEditor reaches that screen by reading the detail's loaded
 * homework through reflection.
 */
package com.hyphenate.homeland_education.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.ChoosePushKeCheng2Activity;
import com.hyphenate.homeland_education.ui.ChoosePushKeChengActivity;
import com.hyphenate.homeland_education.ui.EditHomeWorkActivity;
import com.hyphenate.homeland_education.ui.HomeWorkDetailActivity;
import com.hyphenate.homeland_education.ui.RealeaseHomeWorkActivity;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeListActivity;
import com.hyphenate.homeland_education.ui.lv2.StudentCourseHomeWorkActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 45: a teacher assigns homework to a course (its lessons) or to one student of it. */
@RunWith(RobolectricTestRunner.class)
public class AssignHomeworkTest {

    @Before
    public void newProcess() {
    }

    @Test
    public void aTeacherAssignsTextHomeworkToHisCourseFromItsHomeworkList() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        AppDriver app = Session.login(Session.TEACHER, teacher);
        // The list screen is kept so the test can come back to it after the form finishes.
        ZuoYeListActivity list = Classes.homeworkList(app, course);
        app.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        // The form fills in a deadline before anything is typed; the stored deadline must equal
        // that shown value.
        String deadline = DoHomeworkTest.text(app, R.id.tv_deadline);
        app.type(R.id.et_content, "背诵第一课").click(R.id.bt_publish)
                .runUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current.isFinishing());
        List<Store.Rec> kept = Backend.STORE.where("homeworks", "createUser", teacher.n("userId"));
        assertEquals(1, kept.size());
        assertEquals("背诵第一课", kept.get(0).s("homeworkContet"));
        // A homework for the whole course stores its course id and 0, e.g. course 5 gives "5_0".
        assertEquals(course.n("resourceId") + "_0", kept.get(0).s("ids"));
        assertEquals(deadline, kept.get(0).s("deadline"));
        // The form has finished, so the driver is pointed back at the kept list, which must then
        // show the new row.
        app.current = list;
        app.runUntil(() -> Screens.rows(app, R.id.recycler_view).size() == 1, 3000);
        List<View> rows = Screens.rows(app, R.id.recycler_view);
        assertEquals(1, rows.size());
        assertTrue(Screens.texts(rows.get(0)).contains("背诵第一课"));
        // the class's detail counts it among its 作业, as its list lists it
        app.back(CourseDetailActivityLv1.class).runUntil(() -> "1".equals(DoHomeworkTest.text(app, R.id.tv_zuoye_count)), 3000);
        assertEquals("1", DoHomeworkTest.text(app, R.id.tv_zuoye_count));
    }

    @Test
    public void homeworkCarriesAPictureAndAVideoUploadedToTheFileStoreAndTheStudentSeesThem() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "美术", 0);
        Store.Rec student = Family.user(Session.STUDENT, "李同学");
        ClassSteps.enrol(course, student);
        AppDriver app = Session.login(Session.TEACHER, teacher);
        Classes.homeworkList(app, course);
        app.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        RecyclerView images = app.current.findViewById(R.id.rv_image);
        // The first item of the picture list is the tile that adds one; after a pick the list
        // holds two items.
        AppDriver.tap(images.getChildAt(0).findViewById(R.id.fiv));
        Screens.pick(app, Screens.file(".png", null));
        assertEquals(2, images.getAdapter().getItemCount());
        RecyclerView videos = app.current.findViewById(R.id.rv_video);
        AppDriver.tap(videos.getChildAt(0).findViewById(R.id.fiv));
        // The video tile first asks in a dialog where to take the video from; the gallery choice
        // is tapped.
        AppDriver.tap(((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_choose_gallery));
        Screens.pick(app, Screens.file(".mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        assertEquals(2, videos.getAdapter().getItemCount());
        // Four seconds for both uploads and the publish call to finish.
        app.type(R.id.et_content, "照着画一幅").click(R.id.bt_publish).run(4000);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Store.Rec kept = Backend.STORE.find("homeworks", "homeworkContet", "照着画一幅");
        // Both files are stored as annex entries, each an http URL that FileStore can find.
        List<?> files = (List<?>) kept.get("files");
        assertEquals(2, files.size());
        for (Object f : files) {
            String url = String.valueOf(((java.util.Map<?, ?>) f).get("annex"));
            assertTrue(url, url.startsWith("http://"));
            assertTrue(url, backend.FileStore.file(url) != null);
        }

        // The enrolled student's answer screen must show the teacher's one picture and one video.
        app = Session.login(Session.STUDENT, student);
        Classes.openAnswer(app, course, kept);
        assertEquals(1, ((RecyclerView) app.current.findViewById(R.id.rv_teacher_image)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) app.current.findViewById(R.id.rv_teacher_video)).getAdapter().getItemCount());
    }

    @Test
    public void aTeacherAssignsHomeworkToALessonFromItsSheetOnTheOldScreen() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 静夜思", 0);
        AppDriver app = Session.login(Session.TEACHER, teacher);
        Classes.schedule(app, course, lesson);
        // the lesson's sheet in the timetable, 发布作业: the screen is for that lesson, its course picker hidden (it
        // shows only when the screen opens for no lesson, which only the main screen's hidden floating button does)
        Classes.lessonSheet(app, lesson);
        // The extra 300 ms lets the screen settle before its visibility is checked.
        app.click(R.id.ll_publish_homework).runUntil(RealeaseHomeWorkActivity.class, 3000).run(300);
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_choose_push).getVisibility());
        // Publishing with no text is refused with a toast, before anything is sent.
        app.click(R.id.tv_title_right).run(300);
        assertEquals("请填写作业内容", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_content, "背诵静夜思").click(R.id.tv_title_right).run(1500);

        assertEquals("发布作业成功", ShadowToast.getTextOfLatestToast());
        Store.Rec kept = Backend.STORE.find("homeworks", "homeworkContet", "背诵静夜思");
        // A lesson homework stores the lesson's catalogue id after the course id, e.g. course 5,
        // lesson 7 gives "5_7".
        assertEquals(course.n("resourceId") + "_" + lesson.n("catalogueId"), kept.s("ids"));
        // Sixteen characters, the length of a yyyy-MM-dd HH:mm value like the one the edit tests
        // expect.
        assertEquals(16, kept.s("deadline").length());
    }

    @Test
    public void emptyHomeworkIsNotSentAndHomeworkForACourseTheServerDoesNotKnowIsRefused() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "预习课", 0);
        AppDriver app = Session.login(Session.TEACHER, teacher);
        Classes.homeworkList(app, course);
        app.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        // A form with no text and no files is refused before any call.
        app.click(R.id.bt_publish).run(500);
        assertEquals("您未填写任何数据", ShadowToast.getTextOfLatestToast());

        // the form for a course the server does not know: no screen offers one, so it is started with that id
        app.start(Screens.intent(AddZuoYeActivityLv1.class).putExtra("resourceId", 999999)).run(300);
        app.type(R.id.et_content, "预习第二课").click(R.id.bt_publish).run(1500);
        // The server refuses the unknown course; the form stays open and no homework row is
        // written.
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current.isFinishing());
        assertTrue(Backend.STORE.where("homeworks", "createUser", teacher.n("userId")).isEmpty());
    }

    @Test
    public void aTeacherAssignsHomeworkToOneStudentOfHisCourseAndTakesItBack() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "初二数学", 0);
        Store.Rec student = Family.user(Session.STUDENT, "李同学");
        Store.Rec other = Family.user(Session.STUDENT, "赵同学");
        ClassSteps.enrol(course, student);
        ClassSteps.enrol(course, other);
        AppDriver app = Session.login(Session.TEACHER, teacher);
        // The list of this one student's homework in the course, kept to return to later.
        StudentCourseHomeWorkActivity list = Classes.studentHomework(app, course, student);
        app.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        app.type(R.id.et_content, "订正错题").click(R.id.bt_publish).run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Store.Rec kept = Backend.STORE.find("homeworks", "homeworkContet", "订正错题");
        // stuId ties the homework to that one student.
        assertEquals(student.n("userId"), kept.n("stuId"));
        app.current = list;
        List<View> rows = Screens.rows(app, R.id.recyclerView);
        assertEquals(1, rows.size());
        // the other student of the course does not get it
        app.back(com.hyphenate.homeland_education.ui.lv1.MainActivityLv1.class);
        Classes.studentHomework(app, course, other);
        assertTrue(Screens.rows(app, R.id.recyclerView).isEmpty());

        app.current = list;
        // Deleting asks for confirmation in a MaterialDialog; its positive button is tapped and
        // the row leaves the store.
        Screens.tap(app, rows.get(0), R.id.iv_delete);
        AppDriver.tap(((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        app.run(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.STORE.find("homeworks", "homeworkContet", "订正错题"));
    }

    /**
     * Opens the homework's detail from its lesson's sheet in the timetable, then starts the edit screen as the detail's
     * edit button would (with the homework the detail loaded): the first commit keeps that button hidden
     * (HomeWorkDetailActivity.initData), so no tap reaches it.
     */
    private static HomeWorkDetailActivity openEditor(AppDriver app, Store.Rec hw, Store.Rec lesson) throws ReflectiveOperationException {
        Classes.fromSheet(app, lesson, hw.s("homeworkTitle"));
        app.runUntil(HomeWorkDetailActivity.class, 3000).run(500);
        HomeWorkDetailActivity detail = (HomeWorkDetailActivity) app.current;
        // Reads the detail's private homeWork field, so renaming that field breaks this helper.
        java.lang.reflect.Field homeWork = HomeWorkDetailActivity.class.getDeclaredField("homeWork");
        homeWork.setAccessible(true);
        // Starts the editor with that homework as the Serializable "homework" extra, which is how
        // the detail's edit button would pass it.
        app.start(Screens.intent(EditHomeWorkActivity.class).putExtra("homework", (java.io.Serializable) homeWork.get(detail)));
        app.runUntil(EditHomeWorkActivity.class, 3000).run(800);
        return detail;
    }

    @Test
    public void aTeacherEditsHisHomeworkItsTextSubjectDeadlineAndAPictureUploadedToTheFileStore() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 静夜思", 0);
        AppDriver app = Session.login(Session.TEACHER, teacher);
        Classes.schedule(app, course, lesson);
        Store.Rec hw = Classes.homework(app, course, lesson, "背诵静夜思");
        HomeWorkDetailActivity detail = openEditor(app, hw, lesson);
        assertEquals("背诵静夜思", DoHomeworkTest.text(app, R.id.et_content));
        assertEquals(hw.s("deadline"), DoHomeworkTest.text(app, R.id.tv_deadline));

        app.click(R.id.ll_choose_subject);
        // The subject and deadline pickers are answered through Screens.choose; passing null
        // leaves today as the chosen date.
        Screens.choose(app, "小学数学");
        assertEquals("小学数学", DoHomeworkTest.text(app, R.id.tv_subject));
        app.click(R.id.ll_choose_deadline);
        Screens.choose(app, null);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, DoHomeworkTest.text(app, R.id.tv_deadline));
        app.type(R.id.et_content, "背诵并默写静夜思");
        android.widget.GridView pictures = app.current.findViewById(R.id.gv_picture);
        // The first cell of the picture grid is tapped to pick a new picture.
        AppDriver.tap(AppDriver.row(pictures, 0).findViewById(R.id.iv_pic));
        Screens.pick(app, Screens.file(".png", null));
        // The old edit screen saves nothing without a chosen lesson, so one is picked before the
        // save.
        pickLesson(app, EditHomeWorkActivity.class);
        app.click(R.id.tv_title_right).runUntil(() -> "编辑作业成功".equals(ShadowToast.getTextOfLatestToast()), 8000);

        assertTrue(app.current.isFinishing());
        // A successful edit finishes the detail screen as well as the editor.
        assertTrue(detail.isFinishing());
        assertEquals("背诵并默写静夜思", hw.s("homeworkContet"));
        // The old edit screen ends ids with a comma, e.g. course 5, lesson 7 gives "5_7,".
        assertEquals(course.n("resourceId") + "_" + lesson.n("catalogueId") + ",", hw.s("ids"));
        // The picked day is stored with the time 23:59.
        assertEquals(today + " 23:59", hw.s("deadline"));
        Store.Rec subject = Backend.STORE.find("catalogue", "id", hw.n("itemCode"));
        // The subject picked as the primary-school entry is stored as the catalogue row whose text
        // holds only the subject name.
        assertEquals("数学", subject.s("text"));
        // t3 holds the uploaded picture's URL, which FileStore must know.
        assertTrue(hw.s("t3"), hw.s("t3").startsWith("http://") && backend.FileStore.file(hw.s("t3")) != null);
    }

    @Test
    public void theEditScreenKeepsTheHomeworksSubjectAndSavesNothingUntilALessonIsPicked() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 静夜思", 0);
        AppDriver app = Session.login(Session.TEACHER, teacher);
        Classes.schedule(app, course, lesson);
        Store.Rec hw = Classes.homework(app, course, lesson, "背诵静夜思");
        // the teacher gives it a subject (with the lesson the editor asks for each time)
        openEditor(app, hw, lesson);
        app.click(R.id.ll_choose_subject);
        Screens.choose(app, "小学语文");
        pickLesson(app, EditHomeWorkActivity.class);
        app.click(R.id.tv_title_right).runUntil(() -> "编辑作业成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("语文", Backend.STORE.find("catalogue", "id", hw.n("itemCode")).s("text"));

        app.back(com.hyphenate.homeland_education.ui.lv1.MainActivityLv1.class);
        openEditor(app, hw, lesson);
        // A reopened editor shows the saved subject.
        assertEquals("小学语文", DoHomeworkTest.text(app, R.id.tv_subject));

        // Without picking a lesson again, the save is refused: the editor stays open and the
        // stored text stays as it was.
        app.type(R.id.et_content, "改过的内容").click(R.id.tv_title_right).run(500);
        assertEquals("请选择要推送到的课程", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current.isFinishing());
        assertEquals("背诵静夜思", hw.s("homeworkContet"));
    }

    @Test
    public void editingHomeworkAgainKeepsItsStoredPictureAndSaves() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 静夜思", 0);
        AppDriver app = Session.login(Session.TEACHER, teacher);
        Classes.schedule(app, course, lesson);
        Store.Rec hw = Classes.homework(app, course, lesson, "背诵静夜思");
        openEditor(app, hw, lesson);
        app.click(R.id.ll_choose_subject);
        Screens.choose(app, "小学语文");
        android.widget.GridView pictures = app.current.findViewById(R.id.gv_picture);
        AppDriver.tap(AppDriver.row(pictures, 0).findViewById(R.id.iv_pic));
        Screens.pick(app, Screens.file(".png", null));
        pickLesson(app, EditHomeWorkActivity.class);
        app.click(R.id.tv_title_right).runUntil(() -> "编辑作业成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // The URL stored by the first edit, compared after the second.
        String picture = hw.s("t3");
        assertTrue(picture, picture.startsWith("http://"));

        // the second edit opens with the stored picture and changes only the text
        app.back(com.hyphenate.homeland_education.ui.lv1.MainActivityLv1.class);
        openEditor(app, hw, lesson);
        app.type(R.id.et_content, "背诵并默写静夜思");
        pickLesson(app, EditHomeWorkActivity.class);
        // The editor is kept because app.current may move once it finishes, and the wait needs
        // that exact screen.
        android.app.Activity editor = app.current;
        app.click(R.id.tv_title_right).runUntil(editor::isFinishing, 8000);

        assertEquals("背诵并默写静夜思", hw.s("homeworkContet"));
        // Saving again without a new picture keeps the stored URL.
        assertEquals(picture, hw.s("t3"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anAnswerHandedInOnTheNewerScreenAfterTheDeadlineIsRefused() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "初二数学", 0);
        Store.Rec student = Family.user(Session.STUDENT, "李同学");
        ClassSteps.enrol(course, student);
        Store.Rec hw = Classes.homework(Session.login(Session.TEACHER, teacher), course, "做练习一");
        // Moves the homework's deadline into the past, by the amount Classes.deadlinePassed takes.
        Classes.deadlinePassed(hw, 1);
        AppDriver app = Session.login(Session.STUDENT, student);
        Classes.openAnswer(app, course, hw);
        app.type(R.id.et_content, "答案").click(R.id.bt_publish)
                .runUntil(() -> "截止日期已经到了,不能交作业".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("截止日期已经到了,不能交作业", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current.isFinishing());
        // A late answer is refused: the screen stays open and no homework_done row exists.
        assertTrue(Backend.STORE.where("homework_done", "homeworkId", hw.n("homeworkId")).isEmpty());
    }

    /** Picks the course's first lesson on the old screens' course and lesson pickers and goes back to the screen. */
    private static void pickLesson(AppDriver app, Class<? extends android.app.Activity> back) {
        // ll_choose_push opens the course picker; tapping the first course opens its lesson
        // picker.
        app.click(R.id.ll_choose_push).runUntil(ChoosePushKeChengActivity.class, 3000).run(800);
        ListView courses = app.current.findViewById(R.id.listView);
        AppDriver.tapItem(courses, 0);
        app.runUntil(ChoosePushKeCheng2Activity.class, 3000).run(800);
        ListView lessons = app.current.findViewById(R.id.listView);
        // Ticks the first lesson's check box, then confirms with bt_ok.
        AppDriver.tap(AppDriver.row(lessons, 0).findViewById(R.id.cb));
        app.click(R.id.bt_ok);
        // Goes back through the course picker to the screen that asked, in that order.
        Screens.back(app, ChoosePushKeChengActivity.class);
        Screens.back(app, back);
    }
}
