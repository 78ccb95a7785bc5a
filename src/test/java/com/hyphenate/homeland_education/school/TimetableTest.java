/*
 * Robolectric tests that drive the app's timetable screens through AppDriver as a teacher, a
 * student, a parent and a school, each first building its accounts, classes and lessons in
 * Backend.STORE and through the app's own forms. The lessons helper, via openClass, adds each
 * lesson on a class's detail screen and leaves the app on the main screen, so later steps can
 * start from there. openCalendar then opens the calendar and waits for a text or a toast. cells,
 * shownMonth, dayCell and row read the list and month grid for assertions. Every expected date and
 * count is worked out from the single TODAY value.
 */
package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.calendar.CalendarDateView;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.SwitchChildDialog;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment01Lv3;
import com.hyphenate.homeland_education.promotion.Promo;
import com.hyphenate.homeland_education.ui.AddCataLogActivity;
import com.hyphenate.homeland_education.ui.CalendarKeCheng2Activity;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.ManagerKeChengSchoolActivity;
import com.hyphenate.homeland_education.ui.MyChildActivity;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;
import com.hyphenate.homeland_education.ui.TargetDateKeChengActivity;
import com.hyphenate.homeland_education.ui.lv1.AddXiaoJieKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.AddNewWenDangMainActivity;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;
import com.hyphenate.homeland_education.wallet.WalletSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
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

    /**
     * Read once when the class loads, so every date a test types into a form and every date it
     * expects on screen come from the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** Today's lessons start a minute before midnight: the form takes no time that has passed. */
    private static LocalDateTime tonight() {
        return TODAY.atTime(23, 59);
    }

    /** The teacher logged in opens his class's detail from his home tab (我的课程 -> the class). */
    private static void openClass(AppDriver app, String name) {
        // The class list loads asynchronously, so after the screen opens the step waits up to five
        // seconds for the class's row text before clicking it.
        app.click(R.id.ll_kecheng).runUntil(CourseListActivityLv1.class, 3000);
        app.runUntil(() -> app.text(name) != null, 5000);
        app.clickText(name);
        app.runUntil(CourseDetailActivityLv1.class, 5000).run(500);
    }

    /**
     * The teacher logged in adds lessons to his class on its detail (添加小节课: the title, the start picked on the
     * form's time picker), given as title and start in turn; the app is then on the main screen again.
     */
    private static void lessons(AppDriver app, String course, Object... titleAndStart) {
        // Kept so that backTo can return to this screen once all the lessons are added.
        Activity main = app.current;
        openClass(app, course);
        // Each lesson's form returns to this detail screen before the next lesson is added, so the
        // loop always starts from the same screen.
        Activity detail = app.current;
        // The varargs are read in pairs: the title at i, its start at i + 1. An odd count throws
        // on the last i + 1, and a swapped pair fails the casts.
        for (int i = 0; i < titleAndStart.length; i += 2) {
            LocalDateTime start = (LocalDateTime) titleAndStart[i + 1];
            app.click(R.id.ll_xiaojike).runUntil(AddXiaoJieKeActivityLv1.class, 3000);
            app.type(R.id.et_name, (String) titleAndStart[i]).click(R.id.ll_start_time);
            // The time picker is the dialog that the click on ll_start_time just opened, which is
            // why it is taken as the latest dialog.
            android.app.Dialog picker = ShadowDialog.getLatestDialog();
            List<NumberPicker> columns = new java.util.ArrayList<>();
            pickers(picker.getWindow().getDecorView(), columns);
            // The columns are filled in the order the view tree gives them, which this line takes
            // to be year, month, day, hour and minute. For example, 19:00 on the 2nd of some month
            // sets the fourth column to 19, the fifth to 0 and the third to 2.
            int[] values = {start.getYear(), start.getMonthValue(), start.getDayOfMonth(), start.getHour(), start.getMinute()};
            for (int c = 0; c < values.length; c++) columns.get(c).setValue(values[c]);
            AppDriver.tap(AppDriver.find(picker.getWindow().getDecorView(), "确定"));
            // Publishing is done once the form finishes itself; the wait fails after three seconds
            // if the form stays open, for example when the form refuses the start time.
            app.click(R.id.bt_fabu).runUntil(() -> app.current.isFinishing(), 3000);
            WalletSteps.backTo(app, detail);
        }
        WalletSteps.backTo(app, main);
    }

    /**
     * A depth-first walk that visits children by index, so pickers are collected left to right as
     * they are laid out. Views that are neither pickers nor groups are ignored.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    /** A lesson kept on the server, by its title. */
    private static Store.Rec lesson(String title) {
        return Backend.STORE.find("lessons", "title", title);
    }

    private static String yearMonth(LocalDate d) {
        // Matches the calendar header's text exactly, including the two spaces. For a day in March
        // it gives the year, 年, two spaces, 3 and 月, and the tests append the lesson count, such
        // as 1节课.
        return d.getYear() + "年  " + d.getMonthValue() + "月";
    }

    private static AppDriver openCalendar(AppDriver app, String until) {
        app.click(R.id.iv_calendar).runUntil(CalendarKeCheng2Activity.class, 3000);
        // The wait ends on the expected text or on any toast, so screens that refuse with a toast
        // return early. Because of this, callers reset ShadowToast first; otherwise an older toast
        // would end the wait at once.
        app.runUntil(() -> app.texts().contains(until) || ShadowToast.getTextOfLatestToast() != null, 5000).run(300);
        return app;
    }

    private static String text(AppDriver app, int id) {
        // Assumes the view with this id is a TextView; any other view throws a ClassCastException.
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** The text views on screen whose text contains the part. */
    private static List<TextView> cells(View v, String part, List<TextView> out) {
        // A view that is not VISIBLE is skipped together with all its children. An empty part
        // matches every text view, which is how dayCell lists all the cells.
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
            // The pager keeps several month pages side by side. The page in view is the one whose
            // left edge equals the pager's scroll offset. If the pager is caught mid-scroll, no
            // page matches and the assertion fails.
            if (month.getChildAt(i).getLeft() == month.getScrollX()) return month.getChildAt(i);
        }
        throw new AssertionError("no month page on screen");
    }

    /** The shown month's cell of a day of that month, with its mark ("12\n2节"), or null. */
    private static TextView dayCell(AppDriver app, String text) {
        for (TextView t : cells(shownMonth(app), "", new java.util.ArrayList<>())) {
            // The whole text must match, day number and mark together. Cells drawn in light grey
            // are skipped, so a day number from a neighbouring month's overflow cannot match.
            if (t.getText().toString().equals(text) && t.getCurrentTextColor() != android.graphics.Color.LTGRAY) return t;
        }
        return null;
    }

    /** The timetable row of a lesson. */
    private static View row(AppDriver app, String title) {
        RecyclerView list = app.current.findViewById(R.id.rvScheduleList);
        // Only the rows the RecyclerView has laid out are searched, so a lesson scrolled out of
        // view gives null, just as a missing lesson does.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (title.equals(((TextView) r.findViewById(R.id.tv_title)).getText().toString())) return r;
        }
        return null;
    }

    @Test
    public void aStudentSeesHisLessonsFromTodayHisMonthAndADaysLessons() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "五年级语文", 0);
        ClassSteps.course(teacher, "五年级数学", 0);
        Store.Rec student = Family.user(Session.STUDENT, "李小明");
        // The student joins only the Chinese class, so the maths class's lesson set for tonight
        // must not appear in his timetable.
        ClassSteps.enrol(course, student);
        // the teacher's lessons: today, tomorrow, and in the next month; a picture he pushes to today's lesson from its
        // row (文档: he uploads it there)
        LocalDate otherDay = TODAY.plusDays(1);
        AppDriver his = Session.login(Session.TEACHER, teacher);
        lessons(his, "五年级语文", "第一课 古诗", tonight(), "第二课 作文", otherDay.atTime(19, 0),
                "第三课 阅读", TODAY.plusMonths(1).withDayOfMonth(2).atTime(19, 0));
        lessons(his, "五年级数学", "别班的课", tonight());
        openClass(his, "五年级语文");
        // Today's lesson row has its own 文档 entry, and a picture uploaded from there is what the
        // student later sees under that lesson.
        AppDriver.tap(AppDriver.row(his.current.getWindow().getDecorView(), "第一课 古诗").findViewById(R.id.ll_wendang));
        his.runUntil(WenDangMainLv3.class, 3000).click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
        Activity add = his.current;
        his.click(R.id.ll_01);
        Promo.pickPicture(his, add);
        his.runUntil(add::isFinishing, 5000);
        Store.Rec uploaded = null;
        // If several picture resources (resourceType 0) exist, the last one listed is kept. If
        // none exists, the next line throws a NullPointerException.
        for (Store.Rec r : Backend.STORE.where("resources", "createUser", teacher.n("userId"))) {
            if (r.n("resourceType") == 0) uploaded = r;
        }
        String picture = uploaded.s("resourceName");
        Schools.back(his, WenDangMainLv3.class);
        AppDriver.tapText(his.current.findViewById(R.id.tl_5), "图片");
        RecyclerView list = null;
        // The picture list is found in the fragment that holds it. It is copied to a final local
        // on the next line so the lambda can read it.
        for (android.support.v4.app.Fragment f : ((WenDangMainLv3) his.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof WenDangFragment01Lv3) list = f.getView().findViewById(R.id.recyclerview);
        }
        RecyclerView pictures = list;
        his.runUntil(() -> pictures.getChildCount() > 0, 5000);
        AppDriver.check((CheckBox) pictures.getChildAt(0).findViewById(R.id.checkbox), true);
        his.click(R.id.bt_push).runUntil(() -> ShadowToast.showedToast("推送成功"), 5000);

        // Clears the 推送成功 toast so it cannot end openCalendar's wait before the timetable loads.
        ShadowToast.reset();
        AppDriver app = openCalendar(Session.login(Session.STUDENT, student), "第一课 古诗");
        // The header shows the month's count only after the lessons have loaded, so the assertions
        // wait for 节课.
        app.runUntil(() -> text(app, R.id.tv_year).contains("节课"), 3000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("第三课 阅读"));
        assertFalse(texts.contains("别班的课"));
        // the month: today's lesson, and tomorrow's when it is in this month
        boolean sameMonth = otherDay.getMonth() == TODAY.getMonth();
        // Today's lesson always counts, tomorrow's counts only when tomorrow falls in the same
        // month, and 第三课 on the 2nd of next month never does. For example, on the last day of a
        // month this expects 1节课, and on any other day 2节课.
        assertEquals(yearMonth(TODAY) + (sameMonth ? 2 : 1) + "节课", text(app, R.id.tv_year));
        View poemRow = row(app, "第一课 古诗");
        assertEquals("1", ((TextView) poemRow.findViewById(R.id.tv_02)).getText().toString());
        // The student's row reads 待上课, while the teacher's own row for the same kind of lesson
        // reads 上课 in the next test.
        assertEquals("待上课", ((TextView) poemRow.findViewById(R.id.bt_status)).getText().toString());

        // the month view marks the days with lessons; a day opens its lessons
        app.click(R.id.tv_month);
        assertNotNull(dayCell(app, TODAY.getDayOfMonth() + "\n1节"));
        // When tomorrow is in the next month, the pager is moved one page forward without
        // animation, and the test waits for the header to show that month before it looks for the
        // cell.
        if (!sameMonth) {
            CalendarDateView month = app.current.findViewById(R.id.calendarDateView);
            month.setCurrentItem(month.getCurrentItem() + 1, false);
            app.runUntil(() -> text(app, R.id.tv_year).startsWith(yearMonth(otherDay)), 3000).run(200);
        }
        TextView other = dayCell(app, otherDay.getDayOfMonth() + "\n1节");
        AppDriver.tap(other);
        app.runUntil(TargetDateKeChengActivity.class, 3000);
        app.runUntil(() -> app.texts().stream().anyMatch(t -> t.contains("第二课 作文")), 3000);
        // LocalDate prints as year-month-day with dashes, and the screen title is that date
        // followed by 的课程.
        assertEquals(otherDay + "的课程", text(app, R.id.tv_title_middle));
        // The row joins the stored start, the class name and the lesson title, with two spaces
        // between each part.
        assertTrue(app.texts().toString(), app.texts().contains(lesson("第二课 作文").s("startDate") + "  五年级语文  第二课 作文"));
        assertFalse(app.texts().stream().anyMatch(t -> t.contains("第一课") || t.contains("别班")));

        // a lesson's row shows what was pushed to it
        Schools.back(app, CalendarKeCheng2Activity.class);
        AppDriver.tap(row(app, "第一课 古诗").findViewById(R.id.ll_container));
        app.runUntil(() -> app.texts().contains(picture), 3000);
        assertTrue(app.texts().toString(), app.texts().contains(picture));
    }

    @Test
    public void aTeachersMonthsWithAndWithoutLessonsAndNoOtherTeachersLessons() {
        Store.Rec me = Family.user(Session.TEACHER, "孙老师");
        Store.Rec colleague = Family.user(Session.TEACHER, "赵老师");
        ClassSteps.course(me, "初二物理", 0);
        ClassSteps.course(colleague, "初二化学", 0);
        // The first day of next month at 19:00 always lies after today, so the form accepts it.
        LocalDateTime nextMonth = TODAY.plusMonths(1).withDayOfMonth(1).atTime(19, 0);
        lessons(Session.login(Session.TEACHER, colleague), "初二化学", "化学反应", tonight(), "溶液", nextMonth);
        AppDriver mine = Session.login(Session.TEACHER, me);
        lessons(mine, "初二物理", "力与运动", tonight(), "压强", nextMonth);

        AppDriver app = openCalendar(mine, "力与运动");
        app.runUntil(() -> text(app, R.id.tv_year).contains("节课"), 3000);
        // Only his own lesson tonight counts. The colleague's lesson at the same time is in
        // another teacher's class and must not show.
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
        // A second page turn from next month reaches the month after it, where neither teacher has
        // any lesson.
        month.setCurrentItem(month.getCurrentItem() + 1, false);
        LocalDate after = TODAY.plusMonths(2);
        app.runUntil(() -> text(app, R.id.tv_year).startsWith(yearMonth(after)), 3000).run(200);
        assertEquals(yearMonth(after) + "0节课", text(app, R.id.tv_year));
        // An empty result means no day cell on the shown page carries a lesson mark.
        assertTrue(cells(shownMonth(app), "节", new java.util.ArrayList<>()).isEmpty());
    }

    @Test
    public void aParentSeesOnlyTheLessonsOfTheChildHeLooksAtWhileLinked() {
        Store.Rec teacher = Family.user(Session.TEACHER, "钱老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级英语", 0);
        Store.Rec other = ClassSteps.course(teacher, "三年级美术", 0);
        AppDriver his = Session.login(Session.TEACHER, teacher);
        lessons(his, "三年级英语", "字母歌", tonight());
        lessons(his, "三年级美术", "水彩", tonight());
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
        // A parent looking as himself, with no child chosen, gets this toast instead of a
        // timetable.
        assertEquals("请先选择孩子", ShadowToast.getTextOfLatestToast());
        assertFalse(app.texts().contains("字母歌"));

        // as his child
        Schools.back(app, MainActivityLv1.class);
        app.click(R.id.tv_whose_fzxt);
        // The dialog's child grid fills asynchronously, so the wait needs both the dialog and at
        // least one item in it.
        app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SwitchChildDialog
                && ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view)).getAdapter().getCount() > 0, 3000);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        AppDriver.tapItem(grid, 0);
        // The store's link record is polled until the switch has marked the child as the current
        // one.
        app.runUntil(() -> link.n("current") == 1, 3000);
        ShadowToast.reset();
        openCalendar(app, "字母歌");
        assertTrue(app.texts().toString(), app.texts().contains("字母歌"));
        assertFalse(app.texts().contains("水彩"));

        // he ends the link (我 -> 我的孩子 -> 解除关联): the child's timetable is no longer his to see
        Activity main = Schools.back(app, MainActivityLv1.class);
        app.click(R.id.ll_my).run(500).click(R.id.ll_my_child).runUntil(MyChildActivity.class, 3000);
        app.runUntil(() -> app.text(child.s("fullName")) != null, 3000);
        AppDriver.tap(AppDriver.row(app.current.getWindow().getDecorView(), child.s("fullName")).findViewById(R.id.bt_jiechu));
        Schools.confirm(app);
        app.runUntil(() -> Family.linkOf(parent, child) == null, 3000);
        WalletSteps.backTo(app, main);
        app.click(R.id.ll_school).run(500);
        ShadowToast.reset();
        // The dash stands for no lesson title; only the refusal toast is expected to end the wait.
        openCalendar(app, "-");
        assertEquals("只能查看自己孩子的课表", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSchoolSeesItsWeekAndADaysLessonsButNotAnotherSchools() {
        Schools.catalogue("小学", "四年级", "数学");
        // Both subjects sit under the same stage and grade, so each school's class form offers its
        // subject.
        Schools.catalogue("小学", "四年级", "语文");
        Store.Rec school = Schools.school("实验小学", 1);
        Store.Rec rival = Schools.school("第二小学", 1);
        Store.Rec teacher = Schools.teacher("周老师");
        // another school's class with its lesson, then this school's class with two lessons; each lesson starts
        // when its form proposes (in ten minutes, today)
        schoolClass(Schools.open(rival, Schools.record(rival)), rival, teacher, "语文", "四年级语文", "拼音");
        AppDriver app = Schools.open(school, Schools.record(school));
        schoolClass(app, school, teacher, "数学", "四年级数学", "分数");
        Activity main = app.current;
        // its second lesson, from the class's detail (课程安排 -> 课程管理 -> the class -> menu -> 添加)
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_manager_kecheng).runUntil(SchoolManagerActivity.class, 3000).run(500);
        app.click(R.id.tv_kecheng_guanli).runUntil(ManagerKeChengSchoolActivity.class, 3000).run(800);
        AppDriver.tap(AppDriver.row(app.current.getWindow().getDecorView(), "四年级数学").findViewById(R.id.ll_container));
        app.runUntil(CourseDetailActivity.class, 3000).run(1000);
        app.click(R.id.ll_menu);
        Classes.clickInPopup(app, R.id.ll_add_catalog);
        app.runUntil(AddCataLogActivity.class, 3000).run(800);
        app.type(R.id.et_name, "小数").click(R.id.ll_time_length);
        Schools.pickFirst(app);
        app.click(R.id.ll_subject);
        Schools.pickFirst(app);
        app.click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
        WalletSteps.backTo(app, main);

        app.click(R.id.ll_manager_kecheng).runUntil(SchoolManagerActivity.class, 3000);
        Store.Rec fractions = Backend.STORE.find("lessons", "title", "分数"), decimals = Backend.STORE.find("lessons", "title", "小数");
        // The first ten characters of the stored start are its year-month-day part, which
        // LocalDate.parse reads as an ISO date.
        LocalDate day = LocalDate.parse(fractions.s("startDate").substring(0, 10));
        app.runUntil(() -> app.texts().stream().anyMatch(t -> t.contains("分数")), 5000).run(300);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains(fractions.s("startDate") + "  四年级数学  分数"));
        assertTrue(texts.contains(decimals.s("startDate") + "  四年级数学  小数"));
        assertFalse(texts.stream().anyMatch(t -> t.contains("拼音")));
        // the day's cell of the week counts its two lessons; another day of the week none
        GridView week = app.current.findViewById(R.id.calendar_grid);
        // getDayOfWeek gives Monday 1 through Sunday 7, and the modulo maps Sunday to 0.
        // Wednesday, for example, is cell 3 and Sunday is cell 0, which assumes the week grid
        // starts on Sunday.
        int dayPos = day.getDayOfWeek().getValue() % 7;
        assertEquals("2", ((TextView) week.getChildAt(dayPos).findViewById(R.id.tv_normal)).getText().toString());
        // The next day's cell wraps from Saturday, cell 6, round to Sunday, cell 0. It is always a
        // different weekday from the lessons' day, so its count is 0.
        int otherPos = (dayPos + 1) % 7;
        assertEquals("0", ((TextView) week.getChildAt(otherPos).findViewById(R.id.tv_normal)).getText().toString());
        AppDriver.tap(week.getChildAt(otherPos).findViewById(R.id.ll_container));
        app.runUntil(() -> app.texts().contains("当天没有课程"), 3000);
        assertTrue(app.texts().contains("当天没有课程"));
    }

    /**
     * The school logged in takes the teacher in, applies for a classroom (which the platform passes) and publishes a
     * class of the subject with its first lesson, given by the teacher; the app is then on the main screen again.
     */
    private static void schoolClass(AppDriver app, Store.Rec school, Store.Rec teacher, String subject, String name, String lesson) {
        // The teacher is taken in first because the lesson form picks its first teacher offered.
        // The classroom is passed before publishing, because only a school with a classroom in use
        // lands on the lesson form afterwards.
        Activity main = app.current;
        Schools.addTeachers(app, teacher);
        Schools.classroom(app, "一号教室");
        Schools.roomPassed(school, "一号教室");
        Schools.publishClass(app, name, "小学", subject, "四年级");
        Schools.lesson(app, lesson);
        WalletSteps.backTo(app, main);
    }
}
