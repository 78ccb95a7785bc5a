package com.hyphenate.homeland_education.homework;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.dialog.SwitchChildDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.CalendarKeCheng2Activity;
import com.hyphenate.homeland_education.ui.lv1.AddXiaoJieKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeHuiDaActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.TiWenListActivity;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeDetailPiGaiActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeDetailStudentListLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeListActivity;
import com.hyphenate.homeland_education.ui.lv2.CourseStudentListLv2Activity;
import com.hyphenate.homeland_education.ui.lv2.StudentCourseHomeWorkActivity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/**
 * What the homework tests start from, made on the app's screens by the user logged in on the given app, as a user
 * makes it: a homework the course's teacher assigns ("homeworks"), a student's answer ("homework_done"), the
 * teacher's grade of it, a question a student asks ("problems"); and the paths to the homework screens from the main
 * screen. The course with its lessons and students is made with the shared ClassSteps. Each step starts on the main
 * screen and goes back to it.
 */
class Classes {

    /** From the main screen: the class's detail (我的课程, the class), its 作业 list, loaded. */
    static ZuoYeListActivity homeworkList(AppDriver app, Store.Rec course) {
        ClassSteps.detail(app, course);
        app.click(R.id.ll_top_menu03).runUntil(ZuoYeListActivity.class, 3000).run(300);
        return (ZuoYeListActivity) app.current;
    }

    /** From the main screen: the class's detail, its 提问 list (the questions of the whole class), loaded. */
    static TiWenListActivity questionList(AppDriver app, Store.Rec course) {
        ClassSteps.detail(app, course);
        app.click(R.id.ll_top_menu04).runUntil(TiWenListActivity.class, 3000).run(300);
        return (TiWenListActivity) app.current;
    }

    /** From the main screen: the class's detail, its students (学员), the student's 作业: his homework of the class. */
    static StudentCourseHomeWorkActivity studentHomework(AppDriver app, Store.Rec course, Store.Rec student) {
        ClassSteps.detail(app, course);
        app.click(R.id.ll_xueyuan).runUntil(CourseStudentListLv2Activity.class, 3000)
                .runUntil(() -> app.text(student.s("fullName")) != null, 5000);
        AppDriver.tap(AppDriver.row(screen(app), student.s("fullName")).findViewById(R.id.iv_zuoye));
        app.runUntil(StudentCourseHomeWorkActivity.class, 3000).run(300);
        return (StudentCourseHomeWorkActivity) app.current;
    }

    /** From the main screen: the class's detail, the tile (作业 ll_zuoye, 提问 ll_tiwen) of the lesson's row tapped. */
    static void lessonTile(AppDriver app, Store.Rec course, Store.Rec lesson, int tile) {
        ClassSteps.detail(app, course);
        app.runUntil(() -> app.text(lesson.s("title")) != null, 5000);
        AppDriver.tap(AppDriver.row(screen(app), lesson.s("title")).findViewById(tile));
        app.run(300);
    }

    /**
     * The teacher gives a lesson of his a start, tomorrow at 19:00, on its form (the class's detail, the lesson's row,
     * 开课时间 on the time picker, 发布), so that it is in the timetable; back on the main screen.
     */
    static void schedule(AppDriver teacher, Store.Rec course, Store.Rec lesson) {
        lessonTile(teacher, course, lesson, R.id.ll_container);
        teacher.runUntil(AddXiaoJieKeActivityLv1.class, 3000).click(R.id.ll_start_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = new ArrayList<>();
        pickers(picker, columns);
        LocalDateTime start = LocalDate.now().plusDays(1).atTime(19, 0);
        int[] values = {start.getYear(), start.getMonthValue(), start.getDayOfMonth(), start.getHour(), start.getMinute()};
        for (int c = 0; c < values.length; c++) columns.get(c).setValue(values[c]);
        AppDriver.tap(AppDriver.find(picker, "确定"));
        Activity form = teacher.current;
        teacher.click(R.id.bt_fabu).runUntil(form::isFinishing, 5000);
        teacher.runUntil(() -> !lesson.s("startDate").isEmpty(), 3000);
        if (lesson.s("startDate").isEmpty()) throw new IllegalStateException("the lesson has no start: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        teacher.back(MainActivityLv1.class);
    }

    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    /** From the main screen: the home tab's timetable (its lessons from today on), the lesson's row. */
    static View timetableRow(AppDriver app, Store.Rec lesson) {
        app.click(R.id.iv_calendar).runUntil(CalendarKeCheng2Activity.class, 3000);
        app.runUntil(() -> app.text(lesson.s("title")) != null, 5000);
        return AppDriver.row(screen(app), lesson.s("title"));
    }

    /** From the main screen: the home tab's timetable, the lesson's row: its sheet of what was pushed to it, loaded. */
    static void lessonSheet(AppDriver app, Store.Rec lesson) {
        AppDriver.tap(timetableRow(app, lesson).findViewById(R.id.ll_container));
        app.runUntil(() -> app.current.findViewById(R.id.bt_enter_kecheng) != null, 5000);
    }

    /**
     * The course's teacher assigns a homework to the whole course on the homework form of its 作业 list (the form's
     * deadline, a day later).
     */
    static Store.Rec homework(AppDriver teacher, Store.Rec course, String text) {
        homeworkList(teacher, course);
        teacher.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        return sent(teacher, course, text);
    }

    /** From the main screen: the lesson's sheet in the timetable, the item (a homework, a question) of that title tapped. */
    static void fromSheet(AppDriver app, Store.Rec lesson, String title) {
        lessonSheet(app, lesson);
        app.runUntil(() -> app.text(title) != null, 5000);
        AppDriver.tapText(screen(app), title);
        app.run(300);
    }

    /** A parent on the main screen chooses his child on the home tab's title (the child switcher). */
    static void chooseChild(AppDriver parent, Store.Rec child) {
        parent.click(R.id.tv_whose_fzxt);
        parent.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SwitchChildDialog
                && AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), child.s("fullName")) != null, 3000);
        GridView children = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        AppDriver.tapItem(children, children.getPositionForView(AppDriver.rowShowing(children, child.s("fullName"))));
        parent.runUntil(() -> UserManager.getInstance().TEMP_STU_ID == child.n("userId"), 3000);
    }

    /** The course's teacher assigns a homework to a lesson: its row's 作业 (the form, or its list's add button). */
    static Store.Rec homework(AppDriver teacher, Store.Rec course, Store.Rec lesson, String text) {
        lessonTile(teacher, course, lesson, R.id.ll_zuoye);
        if (teacher.current instanceof ZuoYeListActivity) teacher.click(R.id.ll_right);
        teacher.runUntil(AddZuoYeActivityLv1.class, 3000);
        return sent(teacher, course, text);
    }

    private static Store.Rec sent(AppDriver teacher, Store.Rec course, String text) {
        send(teacher, "homework " + text);
        return newest(Backend.STORE.where("homeworks", "homeworkContet", text), course.s("createUser"));
    }

    /**
     * The homework's deadline has passed. No screen sets a past deadline (the forms' pickers refuse one and start a day
     * ahead) and waiting for one would take minutes, so the passing of time is the one thing written on the server.
     */
    static void deadlinePassed(Store.Rec homework, int minutesAgo) {
        synchronized (Backend.STORE) {
            homework.put("deadline", DoHomeworkTest.minutesFromNow(-minutesAgo));
        }
    }

    /** A student of the course opens a homework from its 作业 list (its row), on its answer screen. */
    static void openAnswer(AppDriver student, Store.Rec course, Store.Rec homework) {
        homeworkList(student, course);
        student.runUntil(() -> student.text(homework.s("homeworkTitle")) != null, 3000);
        AppDriver.tap(AppDriver.row(screen(student), homework.s("homeworkTitle")).findViewById(R.id.ll_container));
        student.runUntil(AddZuoYeHuiDaActivityLv1.class, 3000)
                .runUntil(() -> !DoHomeworkTest.text(student, R.id.tv_teacher_content).isEmpty(), 5000);
    }

    /** A student of the course hands in his answer to a homework on its answer screen. */
    static Store.Rec answer(AppDriver student, Store.Rec course, Store.Rec homework, String text) {
        openAnswer(student, course, homework);
        send(student, "answer " + text);
        return newest(Backend.STORE.where("homework_done", "homeworkId", homework.n("homeworkId")), null);
    }

    /** The teacher opens an answer from the homework's list of students (its 作业 list, the homework, the student). */
    static void openGrading(AppDriver teacher, Store.Rec course, Store.Rec answer) {
        Store.Rec homework = Backend.STORE.find("homeworks", "homeworkId", answer.get("homeworkId"));
        String student = Backend.STORE.find("users", "userId", answer.get("createUser")).s("fullName");
        homeworkList(teacher, course);
        AppDriver.tap(AppDriver.row(screen(teacher), homework.s("homeworkTitle")).findViewById(R.id.ll_container));
        teacher.runUntil(ZuoYeDetailStudentListLv1.class, 3000).runUntil(() -> teacher.text(student) != null, 5000);
        AppDriver.tap(AppDriver.row(screen(teacher), student).findViewById(R.id.rl_container));
        teacher.runUntil(ZuoYeDetailPiGaiActivityLv1.class, 3000)
                .runUntil(() -> !DoHomeworkTest.text(teacher, R.id.tv_student_content).isEmpty(), 5000);
    }

    /** The teacher grades an answer on its grading screen: 1-4 (A-D) or 10 (redo). */
    static void grade(AppDriver teacher, Store.Rec course, Store.Rec answer, int level) {
        openGrading(teacher, course, answer);
        int button = level == 1 ? R.id.rb_a : level == 2 ? R.id.rb_b : level == 3 ? R.id.rb_c : level == 4 ? R.id.rb_d : R.id.rb_redo;
        AppDriver.check((CompoundButton) teacher.current.findViewById(button), true);
        teacher.click(R.id.tv_title_right).runUntil(() -> answer.n("approveLevel") == level, 5000);
        if (answer.n("approveLevel") != level) throw new IllegalStateException("the grade was not kept");
        teacher.back(MainActivityLv1.class);
    }

    /**
     * A student of the course asks a question about a lesson: its row's 提问 (the form, or the lesson's question list
     * and its add button).
     */
    static Store.Rec question(AppDriver asker, Store.Rec course, Store.Rec lesson, String text) {
        lessonTile(asker, course, lesson, R.id.ll_tiwen);
        if (asker.current instanceof TiWenListActivity) asker.click(R.id.ll_right);
        asker.runUntil(AddZuoYeActivityLv1.class, 3000);
        send(asker, "question " + text);
        return newest(Backend.STORE.where("problems", "problemContent", text), null);
    }

    /** Types the text into the form on screen and sends it; the form has closed, the app is on the main screen. */
    private static void send(AppDriver app, String what) {
        Activity form = app.current;
        String text = what.substring(what.indexOf(' ') + 1);
        app.type(R.id.et_content, text).click(R.id.bt_publish).runUntil(form::isFinishing, 5000);
        if (!form.isFinishing()) throw new IllegalStateException("the " + what + " was not sent");
        app.back(MainActivityLv1.class);
    }

    /** The newest record of the list (of that creator when given). */
    private static Store.Rec newest(List<Store.Rec> kept, String createUser) {
        Store.Rec out = null;
        for (Store.Rec r : kept) if (createUser == null || r.s("createUser").equals(createUser)) out = r;
        return out;
    }

    static View screen(AppDriver app) {
        return app.current.getWindow().getDecorView();
    }
}
