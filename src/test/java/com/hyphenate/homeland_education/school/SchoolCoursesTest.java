/*
 * Robolectric tests in which a school or an organisation publishes a class and adds its live
 * lessons with its own teachers and a classroom the platform has passed. Each test seeds the
 * catalogue with Schools.catalogue and sets up the account's teachers and classroom. It then
 * publishes through Schools.publishClass, fills the lesson form, and checks the resources and
 * lessons records in Backend.STORE. pick and edit hold the repeated picker and edit-menu steps.
 * One test shows that with no passed classroom, no lesson form opens.
 */
package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.AddCataLogGongBanActivity;
import com.hyphenate.homeland_education.ui.AddCataLogSchoolActivity;
import com.hyphenate.homeland_education.ui.AddKeChengSchoolActivity;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.EditCataLogActivity;
import com.hyphenate.homeland_education.ui.EditCataLogGongBanActivity;
import com.hyphenate.homeland_education.ui.ManagerKeChengSchoolActivity;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;
import com.hyphenate.homeland_education.ui.TianJiaZhiBoKeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 57: a school publishes a class and schedules its lessons with its teachers and classrooms. */
@RunWith(RobolectricTestRunner.class)
public class SchoolCoursesTest {

    @Test
    public void aSchoolPublishesAClassAndGivesALessonToOneOfItsTeachers() {
        // Seeds stage 小学, grade 三年级 and subject 数学, which the class form later picks by text.
        Store.Rec school = Schools.school("阳光小学", 1);
        Store.Rec zhou = Schools.teacher("周老师");
        Schools.catalogue("小学", "三年级", "数学");

        // the school's teacher, and a classroom it applied for that the platform passed
        AppDriver app = Schools.open(school, Schools.record(school));
        Schools.addTeachers(app, zhou);
        Schools.classroom(app, "多媒体教室");
        Schools.roomPassed(school, "多媒体教室");
        Schools.publishClass(app, "三年级数学提高班", "小学", "数学", "三年级");
        // With a passed classroom, publishing goes on to the lesson form of the new class.
        assertTrue(app.current instanceof AddCataLogSchoolActivity);
        app.type(R.id.et_name, "第一课 两位数乘法");
        app.click(R.id.ll_time_length);
        // Taking the first duration option gives the 15分钟 text checked below. The teacher is also
        // the first option, and the classroom is filled in by the form.
        Schools.pickFirst(app);
        app.click(R.id.ll_teacher);
        Schools.pickFirst(app);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("周老师", "多媒体教室", "数学", "15分钟")));
        app.click(R.id.bt_save).run(800);
        assertEquals("添加直播课成功", Schools.toast());

        Store.Rec course = Backend.STORE.find("resources", "resourceName", "三年级数学提高班");
        // A school's published class is stored with resourceType 8 and the school's userId in t2.
        // Its lesson holds the teacher's userId in t4 and startStatus 0.
        assertEquals(8, course.n("resourceType"));
        assertEquals(school.s("userId"), course.s("t2"));
        Store.Rec lesson = Backend.STORE.find("lessons", "resourceId", course.n("resourceId"));
        assertEquals("第一课 两位数乘法", lesson.s("title"));
        assertEquals(zhou.s("userId"), lesson.s("t4"));
        assertEquals(0, lesson.n("startStatus"));
        // the school's courses list it
        Schools.back(app, SchoolManagerActivity.class);
        app.click(R.id.tv_kecheng_guanli).runUntil(ManagerKeChengSchoolActivity.class, 3000).run(800);
        assertTrue(app.texts().contains("三年级数学提高班"));
        // with its stage's first character as its grade, in the list and on its detail
        assertEquals("小", ((TextView) AppDriver.row(app.current.getWindow().getDecorView(), "三年级数学提高班").findViewById(R.id.tv_grade)).getText().toString());
        Schools.clickText(app, "三年级数学提高班");
        // Waits first for the activity, then for the class title, because the title is filled in
        // after the activity starts.
        app.runUntil(CourseDetailActivity.class, 3000).runUntil(() -> Schools.text(app, "三年级数学提高班") != null, 3000);
        assertEquals("小", ((TextView) app.current.findViewById(R.id.tv_grade)).getText().toString());
    }

    /**
     * Opens the app as the school and brings up its new-class form.
     */
    private static AppDriver newClass(Store.Rec school) {
        AppDriver app = Schools.open(school, Schools.record(school));
        Schools.newClass(app);
        return app;
    }

    @Test
    public void aNewClassNeedsTitleDescriptionSubjectGradeAndCover() {
        Store.Rec school = Schools.school("博雅学校", 1);
        Schools.catalogue("初中", "七年级", "英语");
        AppDriver app = newClass(school);
        // Each tap shows the next missing item in order: title, details, subject, grade, cover.
        // The subjects are picked after tapping stage 初中 and running 800 ms.
        app.click(R.id.bt_publish);
        assertEquals("标题不能为空", Schools.toast());
        app.type(R.id.et_title, "七年级英语");
        app.click(R.id.bt_publish);
        assertEquals("课程详情不能为空", Schools.toast());
        Schools.describe(app, "<p>口语</p>");
        app.click(R.id.bt_publish);
        assertEquals("请选择科目", Schools.toast());
        Schools.clickText(app, "初中");
        app.run(800);
        Schools.clickText(app, "英语");
        app.click(R.id.bt_publish);
        assertEquals("请选择年级", Schools.toast());
        Schools.clickText(app, "七年级");
        app.click(R.id.bt_publish);
        assertEquals("请选择封面", Schools.toast());
        // None of the refused attempts stored a class.
        assertEquals(null, Backend.STORE.find("resources", "resourceName", "七年级英语"));
    }

    @Test
    public void anOrganisationOpensAClassWithDatesAndASchoolWithoutClassroomsAddsNoLessons() {
        Store.Rec org = Schools.school("启明培训", 3);
        Schools.catalogue("高中", "高一", "物理");
        AppDriver app = newClass(org);
        // For the kind 3 account the form is titled 创建班级, shows the start-time row and hides the
        // price row.
        assertEquals("创建班级", ((android.widget.TextView) app.current.findViewById(R.id.tv_title_middle)).getText().toString());
        assertTrue(app.current.findViewById(R.id.ll_start_time).isShown());
        assertTrue(!app.current.findViewById(R.id.ll_price_container).isShown());
        app.type(R.id.et_title, "高一物理暑期班");
        Schools.describe(app, "<p>力学</p>");
        Schools.choose(app, "高中", "物理", "高一");
        Schools.cover(app, 2);
        // Up to 3000 ms are run for the publish to finish.
        app.click(R.id.bt_publish).run(3000);
        assertEquals("添加成功", Schools.toast());
        assertTrue(app.current instanceof AddKeChengSchoolActivity && app.current.isFinishing());
        Store.Rec course = Backend.STORE.find("resources", "resourceName", "高一物理暑期班");
        // The class is stored with t7 set to "1".
        assertEquals("1", course.s("t7"));

        // a school with no classroom in use (its application waits for the platform) cannot give the lessons of an
        // online class
        Store.Rec school = Schools.school("明德学校", 1);
        app = Schools.open(school, Schools.record(school));
        // The classroom is applied for but not passed, so the school has no room in use.
        Schools.classroom(app, "待审教室");
        Schools.publishClass(app, "线上语文", "高中", "物理", "高一");
        // Publishing stops with the count-zero message and closes, so no lesson form opens.
        assertEquals("查询到的教室数量为0,不能添加直播课", Schools.toast());
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void anOrganisationGivesAWeeklyLessonToTheTeacherItPicksAndChangesHim() {
        Store.Rec org = Schools.school("启航培训", 3);
        Store.Rec wu = Schools.teacher("吴老师"), zheng = Schools.teacher("郑老师");
        // catalogue returns the seeded records, and index 2 is the subject. Its id is what the
        // lesson's t5 must hold.
        Store.Rec chemistry = Schools.catalogue("高中", "高一", "化学")[2];
        AppDriver app = Schools.open(org, Schools.record(org));
        Schools.addTeachers(app, wu, zheng);
        Schools.classroom(app, "一号教室");
        Schools.roomPassed(org, "一号教室");
        Schools.publishClass(app, "高一化学周末班", "高中", "化学", "高一");
        // the class's detail -> its menu's 添加直播课: its week, then a lesson of Sunday
        Schools.back(app, SchoolManagerActivity.class);
        app.click(R.id.tv_kecheng_guanli).runUntil(ManagerKeChengSchoolActivity.class, 3000).run(800);
        Schools.clickText(app, "高一化学周末班");
        app.runUntil(CourseDetailActivity.class, 3000).run(1000).click(R.id.ll_menu);
        Classes.clickInPopup(app, R.id.ll_add_catalog);
        app.runUntil(TianJiaZhiBoKeActivity.class, 3000).run(500);
        app.click(R.id.bt_add_catalog).runUntil(AddCataLogGongBanActivity.class, 3000).run(800);
        app.type(R.id.et_name, "第一课 物质的量");
        app.click(R.id.ll_start_time);
        // The columns are set to hour 8, minute 0 for the start and 9:30 for the end. The stored
        // startDate is "08:00".
        pick(app, 8, 0);
        app.click(R.id.ll_end_time);
        pick(app, 9, 30);
        app.click(R.id.ll_subject);
        // Index 0 in the subject and teacher pickers gives 化学 and the first teacher added, 吴老师.
        pick(app, 0);
        app.click(R.id.ll_teacher);
        pick(app, 0);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("化学", "吴老师")));
        app.click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
        assertEquals("添加直播课成功", Schools.toast());
        Store.Rec lesson = Backend.STORE.find("lessons", "title", "第一课 物质的量");
        assertEquals(wu.s("userId"), lesson.s("t4"));
        assertEquals(chemistry.s("id"), lesson.s("t5"));
        assertEquals("08:00", lesson.s("startDate"));

        // its row in the week opens its form again: the lesson goes to the other teacher
        Schools.back(app, TianJiaZhiBoKeActivity.class);
        // The lesson's row in the week list is found by its title, and its edit button is tapped.
        AppDriver.tap(AppDriver.rowShowing(app.current.findViewById(R.id.listview), "第一课 物质的量").findViewById(R.id.bt_edit));
        app.runUntil(EditCataLogGongBanActivity.class, 3000).run(800);
        app.click(R.id.ll_teacher);
        // Index 1 in the teacher picker is the second teacher added, 郑老师.
        pick(app, 1);
        assertTrue(app.texts().contains("郑老师"));
        app.click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
        assertEquals("编辑直播课成功", Schools.toast());
        assertEquals(zheng.s("userId"), lesson.s("t4"));

        // opened again, its teacher row names him, and only its name is changed
        Schools.back(app, TianJiaZhiBoKeActivity.class);
        AppDriver.tap(AppDriver.rowShowing(app.current.findViewById(R.id.listview), "第一课 物质的量").findViewById(R.id.bt_edit));
        app.runUntil(EditCataLogGongBanActivity.class, 3000).run(800);
        // The form reopens with 郑老师. Only the name is changed, and the stored teacher stays his.
        assertTrue(app.texts().contains("郑老师"));
        app.type(R.id.et_name, "第一课 摩尔");
        app.click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
        assertEquals("编辑直播课成功", Schools.toast());
        assertEquals("第一课 摩尔", lesson.s("title"));
        assertEquals(zheng.s("userId"), lesson.s("t4"));
    }

    @Test
    public void aSchoolRenamesALessonKeepingItsAssistantThenGivesItToTheAssistant() {
        Store.Rec school = Schools.school("育才小学", 1);
        Store.Rec zhou = Schools.teacher("周老师"), li = Schools.teacher("李老师");
        Schools.catalogue("小学", "三年级", "数学");
        AppDriver app = Schools.open(school, Schools.record(school));
        Schools.addTeachers(app, zhou, li);
        Schools.classroom(app, "多媒体教室");
        Schools.roomPassed(school, "多媒体教室");
        Schools.publishClass(app, "三年级数学兴趣班", "小学", "数学", "三年级");
        // its first lesson: 周老师 gives it, 李老师 assists
        app.type(R.id.et_name, "第三课 认识分数");
        app.click(R.id.ll_teacher);
        pick(app, 0);
        app.click(R.id.ll_help1);
        // Index 1 of the assistant picker gives 李老师, stored as assistant1.
        pick(app, 1);
        app.click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
        Store.Rec lesson = Backend.STORE.find("lessons", "title", "第三课 认识分数");
        assertEquals(li.s("userId"), lesson.s("assistant1"));

        // the class's detail: the lesson's menu, 编辑, and only its name changed
        Schools.back(app, SchoolManagerActivity.class);
        app.click(R.id.tv_kecheng_guanli).runUntil(ManagerKeChengSchoolActivity.class, 3000).run(800);
        Schools.clickText(app, "三年级数学兴趣班");
        app.runUntil(CourseDetailActivity.class, 3000).runUntil(() -> Schools.text(app, "第三课 认识分数") != null, 3000);
        edit(app, "第三课 认识分数");
        app.type(R.id.et_name, "第三课 分数");
        app.click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
        assertEquals("编辑直播课成功", Schools.toast());
        assertEquals("第三课 分数", lesson.s("title"));
        // Renaming through the class detail's edit form keeps assistant1.
        assertEquals(li.s("userId"), lesson.s("assistant1"));

        // again: 李老师 gives it, 周老师 is its second assistant
        Schools.back(app, CourseDetailActivity.class);
        app.runUntil(() -> Schools.text(app, "第三课 分数") != null, 3000);
        edit(app, "第三课 分数");
        app.click(R.id.ll_teacher);
        // The teacher becomes index 1 (李老师) and the second assistant index 0 (周老师). They are
        // stored in t4 and assistant2.
        pick(app, 1);
        app.click(R.id.ll_help2);
        pick(app, 0);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("李老师", "周老师")));
        app.click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
        assertEquals("编辑直播课成功", Schools.toast());
        assertEquals(li.s("userId"), lesson.s("t4"));
        assertEquals(zhou.s("userId"), lesson.s("assistant2"));
    }

    /** On a class's detail, the lesson's menu and its 编辑: the lesson's edit form. */
    private static void edit(AppDriver app, String lesson) {
        // Taps the lesson row's menu icon, then the 编辑 item in the latest dialog, and waits for
        // the edit form.
        AppDriver.tap(AppDriver.row(app.current.getWindow().getDecorView(), lesson).findViewById(R.id.iv_delete_or_edit));
        AppDriver.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        app.runUntil(EditCataLogActivity.class, 3000).run(800);
    }

    /** Turns the columns of the picker on screen to these values (an option's index, or an hour and minute) and confirms. */
    private static void pick(AppDriver app, int... values) {
        // Collects the NumberPickers of the latest dialog in breadth-first order. values[i] is set
        // on column i, so pick(app, 9, 30) sets the first column to 9 and the second to 30.
        // Columns beyond the values keep what they had.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> columns = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(d.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof android.widget.NumberPicker) columns.add((android.widget.NumberPicker) v);
            else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        for (int i = 0; i < values.length; i++) columns.get(i).setValue(values[i]);
        // The dialog is confirmed through Schools.pickFirst once the columns are set.
        Schools.pickFirst(app);
    }
}
