/*
 * Robolectric tests cover pushing resources from a class's detail. A teacher pushes micro-lectures
 * and articles to a lesson, pushes to a single student and takes that push back, and pushes a
 * document from its detail screen to a lesson and a student, including through the student and
 * parent search. Each test seeds users, courses, lessons and enrolments straight into the backend
 * before logging in, then drives screens through AppDriver. Separate drivers log in as the student
 * or another student to check what they see. The helpers share one shape: navigate, then wait for
 * a screen class or a visible text, because lists fill in after their screens open. Results are
 * checked in both the on-screen texts and the resource_pushes table.
 */
package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;
import com.hyphenate.homeland_education.ui.TuiSongGeiActivity;
import com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocUnderXiaoJieKeActivitylv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.ChooseResource2PushStudentActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.CourseStudentListLv2Activity;
import com.hyphenate.homeland_education.ui.lv2.StudentCourseResourceActivity;
import com.hyphenate.homeland_education.ui.lv3.AddNewWenDangMainActivity;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;
import com.hyphenate.homeland_education.ui.lv3.WenDangUnderXiaoJieKeLv3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 42: from the class detail, a teacher pushes micro-lectures and documents to a lesson, or to one student. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushResourceTest {


    /** From the home tab: my classes, then the class's detail with its lessons. */
    private static void openClass(AppDriver app, String name, String lesson) {
        // The home tab's class entry opens the course list. The wait on the class name covers the
        // list loading after the screen appears.
        app.click(R.id.ll_kecheng).runUntil(CourseListActivityLv1.class, 3000);
        app.runUntil(() -> app.text(name) != null, 5000);
        app.clickText(name);
        // Both conditions are needed because the detail screen opens before its lessons are shown.
        // Tapping a lesson part too early would find no row.
        app.runUntil(() -> app.current instanceof CourseDetailActivityLv1 && app.text(lesson) != null, 5000);
    }

    /** A teacher logged in and on the detail of his class with its lessons and one student (given back in student[0]). */
    private static AppDriver teacherOnClass(String name, String nick, Store.Rec[] student, String... lessons) {
        // All records are created directly in the backend before the login, so the teacher's first
        // screens already show the class.
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, name, 0);
        for (String lesson : lessons) ClassSteps.lesson(course, lesson, 0);
        student[0] = Family.user(Session.STUDENT, nick);
        ClassSteps.enrol(course, student[0]);
        AppDriver t = Session.login(Session.TEACHER, teacher);
        // The screen waits on the first lesson only, so at least one lesson must be given or
        // lessons[0] throws.
        openClass(t, name, lessons[0]);
        return t;
    }

    /** What a lesson's row shows on a part (its micro-lectures, documents, homework). */
    private static String shown(AppDriver app, String lesson, int part) {
        // The part id must name a TextView inside the lesson's row. Before anything is pushed, the
        // micro-lecture counter shows its label "微课" instead of a number; after one push it shows
        // "1".
        return ((TextView) Kept.row(app, lesson).findViewById(part)).getText().toString();
    }

    /** Taps a part of a lesson's row and waits for the screen it opens. */
    private static void open(AppDriver app, String lesson, int part, Class<? extends Activity> screen) {
        // The tap goes to the part inside the row rather than the row itself, because each part
        // opens its own screen.
        AppDriver.tap(Kept.row(app, lesson).findViewById(part));
        app.runUntil(screen, 3000);
    }

    /** The document's detail, found on the resource tab's search; its menu's push. */
    private static void pushScreen(AppDriver t, Store.Rec doc) {
        Kept.find(t, doc);
        t.click(R.id.iv_right);
        // The detail's menu is a popup window, so its push item is reached through the latest
        // popup that Robolectric's application shadow recorded.
        AppDriver.tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_push));
        t.runUntil(TuiSongGeiActivity.class, 3000);
    }

    /** Closes the screen on top and goes back to the one of that class. */
    private static void back(AppDriver app, Class<? extends Activity> to) {
        // Finishing the top screen first lets Picks.back settle on the screen below, of the given
        // class.
        app.current.finish();
        Picks.back(app, to);
    }

    @Test
    public void aTeacherPushesALectureToALessonAndTheClasssStudentFindsItInTheLessonAndTheClass() throws Exception {
        Store.Rec[] student = new Store.Rec[1];
        AppDriver t = teacherOnClass("五年级数学", "小红", student, "第一课 认识分数");
        // The label, not a count, shows that the lesson starts with no micro-lectures.
        assertEquals("微课", shown(t, "第一课 认识分数", R.id.tv_weike_counts));
        // nothing pushed yet: the lesson's micro-lectures are the teacher's own to choose from; he uploads one there
        open(t, "第一课 认识分数", R.id.ll_weike, VideoOrDocumentListActivityLv1.class);
        // The extra run after the upload screen opens gives it time to set up before Picks.upload
        // uses it.
        t.click(R.id.ll_right).runUntil(AddVideoOrDocumentActivityLv1.class, 3000).run(300);
        Picks.upload(t, "分数的意义", ".mp4");
        // Back on the lesson's own list, the wait covers the new upload appearing there.
        Picks.back(t, VideoOrDocumentListActivityLv1.class);
        t.runUntil(() -> t.text("分数的意义") != null, 5000);
        // Ticking the uploaded row's checkbox is what selects it for the push button.
        AppDriver.check((CheckBox) Kept.row(t, "分数的意义").findViewById(R.id.checkbox), true);
        t.click(R.id.bt_push).runUntil(() -> ShadowToast.showedToast("推送成功"), 5000);
        Picks.back(t, CourseDetailActivityLv1.class);
        // The lesson's counter refreshes after returning to the detail, so the test waits for "1"
        // before asserting it.
        t.runUntil(() -> "1".equals(shown(t, "第一课 认识分数", R.id.tv_weike_counts)), 5000);
        assertEquals("1", shown(t, "第一课 认识分数", R.id.tv_weike_counts));
        // now they are the lesson's pushed micro-lectures
        open(t, "第一课 认识分数", R.id.ll_weike, VideoOrDocUnderXiaoJieKeActivitylv1.class);
        t.runUntil(() -> t.text("分数的意义") != null, 5000);
        assertNotNull(t.text("分数的意义"));

        // A separate driver logs in as the enrolled student. From here only the student's view is
        // checked.
        AppDriver app = Session.login(Session.STUDENT, student[0]);
        openClass(app, "五年级数学", "第一课 认识分数");
        // No wait is needed here, because openClass already waited for the lesson row.
        assertEquals("1", shown(app, "第一课 认识分数", R.id.tv_weike_counts));
        open(app, "第一课 认识分数", R.id.ll_weike, VideoOrDocUnderXiaoJieKeActivitylv1.class);
        app.runUntil(() -> app.text("分数的意义") != null, 5000);
        assertNotNull(app.text("分数的意义"));
        // the class's micro-lectures: those of all its lessons
        back(app, CourseDetailActivityLv1.class);
        // tv_weike_count, without the trailing s, is the class-wide counter on the detail screen,
        // unlike the per-lesson tv_weike_counts.
        assertEquals("1", ((TextView) app.current.findViewById(R.id.tv_weike_count)).getText().toString());
        // The detail's first top menu lists the micro-lectures of all the class's lessons.
        app.click(R.id.ll_top_menu01).runUntil(VideoOrDocUnderXiaoJieKeActivitylv1.class, 3000);
        app.runUntil(() -> app.text("分数的意义") != null, 5000);
        assertNotNull(app.text("分数的意义"));
    }

    @Test
    public void aTeacherPushesAnArticleToALessonAndTheStudentFindsItInTheLessonsAndTheClasssDocuments() throws Exception {
        Store.Rec[] student = new Store.Rec[1];
        // Two lessons are made so that the second one can show a push stays with the lesson it was
        // sent to.
        AppDriver t = teacherOnClass("初一语文", "小刚", student, "第一课 春", "第二课 济南的冬天");
        assertEquals("文档", shown(t, "第一课 春", R.id.tv_wendang_counts));
        // the teacher's documents not yet pushed to the lesson; he writes an article there and pushes it
        open(t, "第一课 春", R.id.ll_wendang, WenDangMainLv3.class);
        t.click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
        Picks.writeArticle(t, "春 朗读提示", "<p>读出春的气息</p>");
        assertTrue(ShadowToast.showedToast("发布成功"));
        // Back on the lesson's document chooser, the new article is found on its articles tab.
        back(t, WenDangMainLv3.class);
        tab(t, "文章", "春 朗读提示");
        AppDriver.check((CheckBox) Kept.row(t, "春 朗读提示").findViewById(R.id.checkbox), true);
        // The push waits on the success toast rather than a screen, since the chooser stays open
        // until it is left.
        t.click(R.id.bt_push).runUntil(() -> ShadowToast.showedToast("推送成功"), 5000);
        Picks.back(t, CourseDetailActivityLv1.class);
        t.runUntil(() -> "1".equals(shown(t, "第一课 春", R.id.tv_wendang_counts)), 5000);
        assertEquals("1", shown(t, "第一课 春", R.id.tv_wendang_counts));
        // The second lesson still shows its label, so the push touched the first lesson only.
        assertEquals("文档", shown(t, "第二课 济南的冬天", R.id.tv_wendang_counts));
        // After the push, the documents part opens the lesson's pushed documents instead of the
        // chooser.
        open(t, "第一课 春", R.id.ll_wendang, WenDangUnderXiaoJieKeLv3.class);
        assertNotNull(tab(t, "文章", "春 朗读提示"));

        AppDriver app = Session.login(Session.STUDENT, student[0]);
        openClass(app, "初一语文", "第一课 春");
        open(app, "第一课 春", R.id.ll_wendang, WenDangUnderXiaoJieKeLv3.class);
        assertNotNull(tab(app, "文章", "春 朗读提示"));
        // the class's documents
        back(app, CourseDetailActivityLv1.class);
        // The second top menu lists the documents of the whole class.
        app.click(R.id.ll_top_menu02).runUntil(WenDangUnderXiaoJieKeLv3.class, 3000);
        assertNotNull(tab(app, "文章", "春 朗读提示"));
        // the other lesson has none: the student is told so
        back(app, CourseDetailActivityLv1.class);
        // This tap is not followed by a screen wait, because a lesson with no documents only shows
        // a toast.
        AppDriver.tap(Kept.row(app, "第二课 济南的冬天").findViewById(R.id.ll_wendang));
        assertTrue(ShadowToast.showedToast("该小节课下暂无文档"));
    }

    /** Shows a tab of a documents screen (pictures, articles, files) and waits for a row of it. */
    private static android.view.View tab(AppDriver app, String tab, String row) {
        // tl_5 is the documents screen's tab layout, and the tab is chosen by its title text. The
        // caller receives app.text(row), and the tests assert it is non-null.
        AppDriver.tapText(app.current.findViewById(R.id.tl_5), tab);
        app.runUntil(() -> app.text(row) != null, 5000);
        return app.text(row);
    }

    @Test
    public void aTeacherPushesALectureToOneStudentWhoAloneSeesItInTheClassUntilHeTakesItBack() throws Exception {
        Store.Rec me = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(me, "初二物理", 0);
        ClassSteps.lesson(course, "第一课 声音", 0);
        // A second enrolled student acts as the control who must not see the push.
        Store.Rec ming = Family.user(Session.STUDENT, "小明"), other = Family.user(Session.STUDENT, "小亮");
        ClassSteps.enrol(course, ming);
        ClassSteps.enrol(course, other);
        AppDriver t = Session.login(Session.TEACHER, me);

        // the teacher uploads a micro-lecture from the home tab, then pushes it to one student of the class
        t.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        t.click(R.id.ll_right).runUntil(AddVideoOrDocumentActivityLv1.class, 3000).run(300);
        Picks.upload(t, "错题讲解", ".mp4");
        // Going back to the main screen is needed because the class list is opened from the home
        // tab.
        back(t, com.hyphenate.homeland_education.ui.lv1.MainActivityLv1.class);
        openClass(t, "初二物理", "第一课 声音");
        // The detail's student entry opens the class's student list.
        t.click(R.id.ll_xueyuan).runUntil(CourseStudentListLv2Activity.class, 3000);
        t.runUntil(() -> t.text("小明") != null, 5000);
        // The micro-lecture icon in the student's row opens that student's own resources.
        AppDriver.tap(Kept.row(t, "小明").findViewById(R.id.iv_weike));
        t.runUntil(StudentCourseResourceActivity.class, 3000);
        // The right-hand button there opens the chooser of resources to push to this student.
        t.click(R.id.ll_right).runUntil(ChooseResource2PushStudentActivityLv1.class, 3000);
        t.runUntil(() -> t.text("错题讲解") != null, 5000);
        AppDriver.check((CheckBox) Kept.row(t, "错题讲解").findViewById(R.id.checkbox), true);
        t.click(R.id.bt_push).runUntil(() -> ShadowToast.showedToast("推送成功"), 5000);
        // Exactly one push row is keyed to this student's userId.
        assertEquals(1, Backend.STORE.where("resource_pushes", "studentId", ming.s("userId")).size());

        // the student finds it among the class's micro-lectures, and among her own, marked unread
        AppDriver app = Session.login(Session.STUDENT, ming);
        openClass(app, "初二物理", "第一课 声音");
        // The class-wide micro-lecture list includes pushes made to this student alone.
        app.click(R.id.ll_top_menu01).runUntil(VideoOrDocUnderXiaoJieKeActivitylv1.class, 3000);
        app.runUntil(() -> app.text("错题讲解") != null, 5000);
        assertNotNull(app.text("错题讲解"));
        // Each back closes one screen, in order, until the main screen with the micro-lecture
        // entry is reached again.
        back(app, CourseDetailActivityLv1.class);
        back(app, CourseListActivityLv1.class);
        back(app, com.hyphenate.homeland_education.ui.lv1.MainActivityLv1.class);
        app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        app.runUntil(() -> app.text("错题讲解") != null, 5000);
        // isShown is checked on the row's iv_pop view, so the row must be laid out and visible.
        assertTrue(Kept.row(app, "错题讲解").findViewById(R.id.iv_pop).isShown());
        // nor the lesson's count nor the other student's class shows it
        AppDriver others = Session.login(Session.STUDENT, other);
        openClass(others, "初二物理", "第一课 声音");
        // The other student's lesson counter still shows the label instead of a number.
        assertEquals("微课", shown(others, "第一课 声音", R.id.tv_weike_counts));
        // The extra run before asserting absence lets the list load. Without it, the null check
        // could pass before any row was shown.
        others.click(R.id.ll_top_menu01).runUntil(VideoOrDocUnderXiaoJieKeActivitylv1.class, 3000).run(800);
        assertNull(others.text("错题讲解"));

        // the teacher takes it back from the student's list
        AppDriver teacher = Session.login(Session.TEACHER, me);
        openClass(teacher, "初二物理", "第一课 声音");
        teacher.click(R.id.ll_xueyuan).runUntil(CourseStudentListLv2Activity.class, 3000);
        teacher.runUntil(() -> teacher.text("小明") != null, 5000);
        AppDriver.tap(Kept.row(teacher, "小明").findViewById(R.id.iv_weike));
        teacher.runUntil(StudentCourseResourceActivity.class, 3000).runUntil(() -> teacher.text("错题讲解") != null, 5000);
        // The delete icon in the pushed resource's row takes the push back.
        AppDriver.tap(Kept.row(teacher, "错题讲解").findViewById(R.id.iv_delete));
        // The wait is on the store itself. The assertions then check that the row is gone from
        // both the table and the screen.
        teacher.runUntil(() -> Backend.STORE.where("resource_pushes", "studentId", ming.s("userId")).isEmpty(), 5000);
        assertTrue(Backend.STORE.where("resource_pushes", "studentId", ming.s("userId")).isEmpty());
        assertFalse(teacher.texts().contains("错题讲解"));
    }

    @Test
    public void aTeacherPushesHisDocumentFromItsDetailToALessonAndToAStudentOfHisClass() throws Exception {
        Store.Rec me = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(me, "初三化学", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 燃烧", 0);
        Store.Rec student = Family.user(Session.STUDENT, "小芳");
        ClassSteps.enrol(course, student);
        // Kept.opener gives the driver the document steps run on, for this teacher.
        AppDriver t = Kept.opener(me);
        // The returned record supplies the resourceId that the push rows are compared with.
        Store.Rec doc = Kept.open(t, Kept.document(t, "燃烧的条件", ".doc"));
        pushScreen(t, doc);
        // to a lesson of his class, then to a student of it
        pick(t, "fragment01", "初三化学", "第一课 燃烧");
        // Switching tabs exposes fragment02, where the class's group holds its students.
        AppDriver.tapText(t.current.findViewById(R.id.tl_2), "推送给家长");
        pick(t, "fragment02", "初三化学", "小芳");
        // One tap on the push button sends both selections.
        t.click(R.id.bt_tuisong);
        // The toast is awaited after returning to the detail, where it is checked.
        Picks.back(t, DocumentDetailActivity.class);
        t.runUntil(() -> ShadowToast.showedToast("推送文档成功"), 5000);

        assertTrue(ShadowToast.showedToast("推送文档成功"));
        // The lesson push is found by catalogueId and the student push by studentId. Both must
        // name the document.
        Store.Rec toLesson = Backend.STORE.find("resource_pushes", "catalogueId", lesson.s("catalogueId"));
        assertEquals(doc.s("resourceId"), toLesson.s("resourceId"));
        Store.Rec toStudent = Backend.STORE.find("resource_pushes", "studentId", student.s("userId"));
        assertEquals(doc.s("resourceId"), toStudent.s("resourceId"));
        // For the student push, liveId carries the course's resourceId, which ties the push to
        // that class.
        assertEquals(course.s("resourceId"), toStudent.s("liveId"));
    }

    @Test
    public void aTeachersSecondSearchForParentsStartsWithNoParentTicked() throws Exception {
        Store.Rec me = Family.user(Session.TEACHER, "王老师");
        Store.Rec ming = Family.user(Session.PARENT, "小明妈妈"), liang = Family.user(Session.PARENT, "小亮妈妈");
        com.hyphenate.homeland_education.social.Social.friends(me, ming, liang);
        AppDriver t = Kept.opener(me);
        Store.Rec doc = Kept.open(t, Kept.document(t, "分数练习", ".doc"));
        pushScreen(t, doc);
        AppDriver.tapText(t.current.findViewById(R.id.tl_2), "推送给家长");
        // The radio button appears only once the tab's content is shown, so the test waits for it
        // before checking it.
        t.runUntil(() -> t.current.findViewById(R.id.rb_1) != null && t.current.findViewById(R.id.rb_1).isShown(), 3000);
        AppDriver.check((android.widget.RadioButton) t.current.findViewById(R.id.rb_1), true);
        t.click(R.id.ll_search).runUntil(com.hyphenate.homeland_education.ui.SearchStudentActivity.class, 3000);
        // the friends named 妈妈: 小明妈妈 ticked; then a search for 小亮 shows only 小亮妈妈, not ticked
        t.type(R.id.et_search, "妈妈").click(R.id.bt_search);
        t.runUntil(() -> t.text("小明妈妈") != null && t.text("小亮妈妈") != null, 5000);
        AppDriver.check((CheckBox) Kept.row(t, "小明妈妈").findViewById(R.id.checkbox), true);
        t.type(R.id.et_search, "小亮").click(R.id.bt_search);
        t.runUntil(() -> t.text("小明妈妈") == null && t.text("小亮妈妈") != null, 5000);
        // The new search's rows start unticked even though the earlier search had one tick.
        assertFalse(((CheckBox) Kept.row(t, "小亮妈妈").findViewById(R.id.checkbox)).isChecked());
        // 小亮妈妈 ticked, then a search that finds nobody: no tick is left behind for OK
        AppDriver.check((CheckBox) Kept.row(t, "小亮妈妈").findViewById(R.id.checkbox), true);
        t.type(R.id.et_search, "小红").click(R.id.bt_search);
        t.runUntil(() -> t.text("小亮妈妈") == null, 5000);
        // A short run is enough because the expected outcome is a toast while the screen stays
        // open.
        t.click(R.id.bt_ok).run(300);
        assertTrue(ShadowToast.showedToast("请选择家长"));
    }

    @Test
    public void aTeacherFindsAStudentOfHisClassBySearchAndPushesHisDocumentToHim() throws Exception {
        Store.Rec me = Family.user(Session.TEACHER, "王老师");
        Store.Rec student = Family.user(Session.STUDENT, "小芳");
        ClassSteps.enrol(ClassSteps.course(me, "初三化学", 0), student);
        AppDriver t = Kept.opener(me);
        pushScreen(t, Kept.open(t, Kept.document(t, "燃烧的条件", ".doc")));
        AppDriver.tapText(t.current.findViewById(R.id.tl_2), "推送给家长");
        // The search entry is shown only once the tab's content loads.
        t.runUntil(() -> t.current.findViewById(R.id.ll_search) != null && t.current.findViewById(R.id.ll_search).isShown(), 3000);
        t.click(R.id.ll_search).runUntil(com.hyphenate.homeland_education.ui.SearchStudentActivity.class, 3000);
        // A partial name is enough to find the student.
        t.type(R.id.et_search, "芳").click(R.id.bt_search);
        t.runUntil(() -> t.text("小芳") != null, 5000);
        AppDriver.check((CheckBox) Kept.row(t, "小芳").findViewById(R.id.checkbox), true);
        // Confirming returns the choice to the push screen, where the push button sends it.
        t.click(R.id.bt_ok);
        Picks.back(t, TuiSongGeiActivity.class);
        t.click(R.id.bt_tuisong);
        Picks.back(t, DocumentDetailActivity.class);
        t.runUntil(() -> ShadowToast.showedToast("推送文档成功"), 5000);
        // A push row for the student is the proof that the searched choice was sent.
        assertNotNull(Backend.STORE.find("resource_pushes", "studentId", student.s("userId")));
    }

    /** On the push screen's tab (its fragment): opens the class's group and checks the row of a lesson or student in it. */
    private static void pick(AppDriver app, String tab, String group, String row) {
        // Reflection reads the activity's field named by tab, so tab must match a field that holds
        // a support Fragment. The view taken from it is the fragment's root.
        android.view.View page = ((android.support.v4.app.Fragment) org.robolectric.util.ReflectionHelpers.getField(app.current, tab)).getView();
        app.runUntil(() -> AppDriver.find(page, group) != null, 5000);
        // The first ExpandableListView under the page is taken as the list of groups.
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) AppDriver.first(page, android.widget.ExpandableListView.class);
        // The group's text view sits in its group row, so that row's parent-derived position is
        // what tapItem needs to expand it.
        AppDriver.tapItem(list, list.getPositionForView((android.view.View) AppDriver.find(page, group).getParent()));
        // The child rows appear only after the group expands, so the test waits for the row text.
        app.runUntil(() -> AppDriver.find(page, row) != null, 5000);
        android.view.View item = AppDriver.find(page, row);
        while (item.findViewById(R.id.checkbox) == null) item = (android.view.View) item.getParent();
        AppDriver.check((CheckBox) item.findViewById(R.id.checkbox), true);
    }
}
