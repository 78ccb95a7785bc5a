package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.codbking.calendar.CalendarDateView;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.SwitchChildDialog;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.CalendarKeCheng2Activity;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;
import com.hyphenate.homeland_education.ui.TargetDateKeChengActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.Backend;
import backend.Store;

/**
 * Job 55: the timetable. Teachers, students and parents open the calendar from the home tab's timetable
 * button: the lessons from today on, a month with the days that have lessons, a day's lessons; a school sees
 * its week and a day's lessons in its timetable (me tab -> 课程安排).
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    private static final LocalDate TODAY = LocalDate.now();

    /** A lesson of a class on a day at 19:00; startStatus 0 not started, 1 live, 2 ended. */
    private static Store.Rec lesson(Store.Rec course, String title, LocalDate day, int startStatus) {
        synchronized (Backend.STORE) {
            Store.Rec l = ClassSteps.lesson(course, title, startStatus);
            l.put("startDate", day + " 19:00:00");
            l.put("invalidDate", day + " 20:00:00");
            return l;
        }
    }

    private static String yearMonth(LocalDate d) {
        return d.getYear() + "年  " + d.getMonthValue() + "月";
    }

    private static AppDriver openCalendar(AppDriver app, String until) {
        app.click(R.id.iv_calendar).runUntil(CalendarKeCheng2Activity.class, 3000);
        app.runUntil(() -> app.texts().contains(until) || ShadowToast.getTextOfLatestToast() != null, 5000).run(300);
        return app;
    }

    private static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** The text views on screen whose text contains the part. */
    private static List<TextView> cells(View v, String part, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cells(((ViewGroup) v).getChildAt(i), part, out);
        }
        return out;
    }

    /** The month page the month view shows (its neighbours are kept beside it, off screen). */
    private static View shownMonth(AppDriver app) {
        CalendarDateView month = app.current.findViewById(R.id.calendarDateView);
        for (int i = 0; i < month.getChildCount(); i++) {
            if (month.getChildAt(i).getLeft() == month.getScrollX()) return month.getChildAt(i);
        }
        throw new AssertionError("no month page on screen");
    }

    /** The shown month's cell of a day of that month, with its mark ("12\n2节"), or null. */
    private static TextView dayCell(AppDriver app, String text) {
        for (TextView t : cells(shownMonth(app), "", new java.util.ArrayList<>())) {
            if (t.getText().toString().equals(text) && t.getCurrentTextColor() != android.graphics.Color.LTGRAY) return t;
        }
        return null;
    }

    /** The timetable row of a lesson. */
    private static View row(AppDriver app, String title) {
        RecyclerView list = app.current.findViewById(R.id.rvScheduleList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (title.equals(((TextView) r.findViewById(R.id.tv_title)).getText().toString())) return r;
        }
        return null;
    }

    @Test
    public void aStudentSeesHisLessonsFromTodayHisMonthAndADaysLessons() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "五年级语文", 0);
        Store.Rec elsewhere = ClassSteps.course(teacher, "五年级数学", 0);
        LocalDate otherDay = TODAY.withDayOfMonth(TODAY.getDayOfMonth() == 1 ? 2 : 1);
        Store.Rec poem = lesson(course, "第一课 古诗", TODAY, 0);
        lesson(course, "第二课 作文", otherDay, 2);
        lesson(course, "第三课 阅读", TODAY.plusMonths(1).withDayOfMonth(1), 0);
        lesson(elsewhere, "别班的课", TODAY, 0);
        // a document the teacher pushed to today's lesson
        Store.Rec doc = new Store.Rec();
        doc.put("resourceName", "古诗朗读.doc");
        doc.put("resourceType", 0);
        doc.put("createUser", teacher.n("userId"));
        Store.Rec push = new Store.Rec();
        synchronized (Backend.STORE) {
            Backend.STORE.insert("resources", "resourceId", doc);
            push.put("resourceId", doc.n("resourceId"));
            push.put("resourceType", 0);
            push.put("catalogueId", poem.n("catalogueId"));
            push.put("studentId", "0");
            push.put("createUser", teacher.n("userId"));
            push.put("createTime", TODAY + " 08:00:00");
            Backend.STORE.insert("resource_pushes", "pushId", push);
        }

        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        AppDriver app = openCalendar(s.app, "第一课 古诗");
        app.runUntil(() -> text(app, R.id.tv_year).contains("节课"), 3000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("第三课 阅读"));
        assertFalse(texts.contains("别班的课"));
        // the month: today's lesson and the missed one of the other day
        assertEquals(yearMonth(TODAY) + "2节课", text(app, R.id.tv_year));
        View poemRow = row(app, "第一课 古诗");
        assertEquals("1", ((TextView) poemRow.findViewById(R.id.tv_02)).getText().toString());
        assertEquals("待上课", ((TextView) poemRow.findViewById(R.id.bt_status)).getText().toString());

        // the month view marks the days with lessons; a day opens its lessons
        app.click(R.id.tv_month);
        assertNotNull(dayCell(app, TODAY.getDayOfMonth() + "\n1节"));
        TextView other = dayCell(app, otherDay.getDayOfMonth() + "\n1节");
        AppDriver.tap(other);
        app.runUntil(TargetDateKeChengActivity.class, 3000);
        app.runUntil(() -> app.texts().stream().anyMatch(t -> t.contains("第二课 作文")), 3000);
        assertEquals(otherDay + "的课程", text(app, R.id.tv_title_middle));
        assertTrue(app.texts().toString(), app.texts().contains(otherDay + " 19:00:00  五年级语文  第二课 作文"));
        assertFalse(app.texts().stream().anyMatch(t -> t.contains("第一课") || t.contains("别班")));

        // a lesson's row shows what was pushed to it
        Schools.back(app, CalendarKeCheng2Activity.class);
        AppDriver.tap(row(app, "第一课 古诗").findViewById(R.id.ll_container));
        app.runUntil(() -> app.texts().contains("古诗朗读.doc"), 3000);
        assertTrue(app.texts().toString(), app.texts().contains("古诗朗读.doc"));
    }

    @Test
    public void aTeachersMonthsWithAndWithoutLessonsAndNoOtherTeachersLessons() {
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec course = ClassSteps.course(s.user, "初二物理", 0);
        Store.Rec colleague = Family.user(Session.TEACHER, "赵老师");
        Store.Rec hers = ClassSteps.course(colleague, "初二化学", 0);
        lesson(course, "力与运动", TODAY, 0);
        lesson(course, "压强", TODAY.plusMonths(1).withDayOfMonth(1), 0);
        lesson(hers, "化学反应", TODAY, 0);
        lesson(hers, "溶液", TODAY.plusMonths(1).withDayOfMonth(1), 0);

        AppDriver app = openCalendar(s.app, "力与运动");
        app.runUntil(() -> text(app, R.id.tv_year).contains("节课"), 3000);
        assertEquals(yearMonth(TODAY) + "1节课", text(app, R.id.tv_year));
        assertTrue(app.texts().contains("压强"));
        assertFalse(app.texts().contains("化学反应"));
        assertEquals("上课", ((TextView) row(app, "力与运动").findViewById(R.id.bt_status)).getText().toString());

        // the next month has a lesson on its first day; the one after none
        app.click(R.id.tv_month);
        CalendarDateView month = app.current.findViewById(R.id.calendarDateView);
        month.setCurrentItem(month.getCurrentItem() + 1, false);
        LocalDate next = TODAY.plusMonths(1);
        app.runUntil(() -> text(app, R.id.tv_year).startsWith(yearMonth(next)), 3000).run(200);
        assertEquals(yearMonth(next) + "1节课", text(app, R.id.tv_year));
        assertNotNull(dayCell(app, "1\n1节"));
        month.setCurrentItem(month.getCurrentItem() + 1, false);
        LocalDate after = TODAY.plusMonths(2);
        app.runUntil(() -> text(app, R.id.tv_year).startsWith(yearMonth(after)), 3000).run(200);
        assertEquals(yearMonth(after) + "0节课", text(app, R.id.tv_year));
        assertTrue(cells(shownMonth(app), "节", new java.util.ArrayList<>()).isEmpty());
    }

    @Test
    public void aParentSeesOnlyTheLessonsOfTheChildHeLooksAtWhileLinked() {
        Store.Rec teacher = Family.user(Session.TEACHER, "钱老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级英语", 0);
        Store.Rec other = ClassSteps.course(teacher, "三年级美术", 0);
        lesson(course, "字母歌", TODAY, 0);
        lesson(other, "水彩", TODAY, 0);
        Store.Rec parent = Family.user(Session.PARENT, "孙妈妈");
        Store.Rec child = Family.user(Session.STUDENT, "孙小明");
        Store.Rec classmate = Family.user(Session.STUDENT, "周小红");
        ClassSteps.enrol(course, child);
        ClassSteps.enrol(other, classmate);
        Store.Rec link = Family.link(parent, child);
        AppDriver app = Family.login(Session.PARENT, parent);

        // looking as himself: no child's timetable
        ShadowToast.reset();
        openCalendar(app, "字母歌");
        assertEquals("请先选择孩子", ShadowToast.getTextOfLatestToast());
        assertFalse(app.texts().contains("字母歌"));

        // as his child
        Schools.back(app, MainActivityLv1.class);
        app.click(R.id.tv_whose_fzxt);
        app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SwitchChildDialog
                && ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view)).getAdapter().getCount() > 0, 3000);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        AppDriver.tapItem(grid, 0);
        app.runUntil(() -> link.n("current") == 1, 3000);
        ShadowToast.reset();
        openCalendar(app, "字母歌");
        assertTrue(app.texts().toString(), app.texts().contains("字母歌"));
        assertFalse(app.texts().contains("水彩"));

        // the link ended: the child's timetable is no longer his to see
        link.put("state", 3);
        Schools.back(app, MainActivityLv1.class);
        ShadowToast.reset();
        openCalendar(app, "-");
        assertEquals("只能查看自己孩子的课表", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSchoolSeesItsWeekAndADaysLessonsButNotAnotherSchools() {
        Store.Rec school = Schools.school("实验小学", 1);
        Store.Rec rival = Schools.school("第二小学", 1);
        Store.Rec ours = schoolClass(school, "四年级数学");
        Store.Rec theirs = schoolClass(rival, "四年级语文");
        lesson(ours, "分数", TODAY, 0);
        lesson(ours, "小数", TODAY, 0);
        lesson(theirs, "拼音", TODAY, 0);

        AppDriver app = Schools.open(school, Schools.record(school));
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_manager_kecheng).runUntil(SchoolManagerActivity.class, 3000);
        app.runUntil(() -> app.texts().stream().anyMatch(t -> t.contains("分数")), 5000).run(300);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains(TODAY + " 19:00:00  四年级数学  分数"));
        assertTrue(texts.contains(TODAY + " 19:00:00  四年级数学  小数"));
        assertFalse(texts.stream().anyMatch(t -> t.contains("拼音")));
        // today's cell of the week counts its two lessons; another day of the week none
        GridView week = app.current.findViewById(R.id.calendar_grid);
        int todayPos = TODAY.getDayOfWeek().getValue() % 7;
        assertEquals("2", ((TextView) week.getChildAt(todayPos).findViewById(R.id.tv_normal)).getText().toString());
        int otherPos = (todayPos + 1) % 7;
        assertEquals("0", ((TextView) week.getChildAt(otherPos).findViewById(R.id.tv_normal)).getText().toString());
        AppDriver.tap(week.getChildAt(otherPos).findViewById(R.id.ll_container));
        app.runUntil(() -> app.texts().contains("当天没有课程"), 3000);
        assertTrue(app.texts().contains("当天没有课程"));
    }

    /** A school's class as the school area keeps it: a class of the school (createUser and t2 the school). */
    private static Store.Rec schoolClass(Store.Rec school, String name) {
        synchronized (Backend.STORE) {
            Store.Rec c = ClassSteps.course(school, name, 0);
            c.put("t2", school.n("userId"));
            return c;
        }
    }
}
