package com.hyphenate.homeland_education.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.resource.Kept;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.MorePlatFormKechengActivity;
import com.hyphenate.homeland_education.ui.MorePlatFormWeiKeActivity;
import com.hyphenate.homeland_education.ui.SearchActivity;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Job 49: browse and search the platform's resources by stage, subject and chapter (the main screen's resource tab). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The resource tab lists the teachers and, by subject, the public micro-lectures; one opens on its detail screen. */
    @Test
    public void browseBySubjectAndOpen() throws Exception {
        // a teacher whose real name passed (his menus offer 公开), qualified in 小学数学, publishes two lectures in it
        // from a lesson of his class (on the shelf, reached from his page, which a public document of his opens), and
        // makes one public
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Kept.qualification(teacher, "小学", "数学");
        Store.Rec course = ClassSteps.course(teacher, "小学数学课堂", 1);
        ClassSteps.lesson(course, "第一讲", 0);
        AppDriver t = Kept.opener(teacher);
        Kept.shown(t, teacher);
        Store.Rec shown = Kept.publishOnLesson(t, course, "第一讲", "分数的加法" + teacher.s("userId"), "0");
        Kept.open(t, shown);
        Store.Rec hidden = Kept.publishOnLesson(t, course, "第一讲", "未公开微课" + teacher.s("userId"), "0");
        Session s = Session.loggedIn(Session.STUDENT);
        s.app.click(R.id.ll_ziyuan).run(2000);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("王老师"));
        // the 课程 page's 更多 (its 全部 page's) opens the platform's classes by subject, which stay when the phone turns
        Shelf.tapText(s.app, "课程");
        s.app.run(1000).click(R.id.tv_more_kecheng);
        s.app.runUntil(MorePlatFormKechengActivity.class, 3000).runUntil(() -> s.app.texts().contains("数学"), 3000);
        s.app.turn(1000);
        assertTrue(s.app.current instanceof MorePlatFormKechengActivity && !s.app.current.isFinishing());
        assertTrue(s.app.texts().toString(), s.app.texts().contains("数学"));
        s.app.back(MainActivityLv1.class);

        Shelf.tapText(s.app, "微课");
        s.app.run(2000);
        assertTrue(s.app.texts().toString(), s.app.texts().contains(shown.s("resourceName")));
        assertFalse(s.app.texts().contains(hidden.s("resourceName")));
        // its subject's 更多 lists it, and still once the phone turns
        View group = AppDriver.find(s.app.current.getWindow().getDecorView(), shown.s("resourceName"));
        while (group.findViewById(R.id.tv_more_weike) == null) group = (View) group.getParent();
        AppDriver.tap(group.findViewById(R.id.tv_more_weike));
        s.app.runUntil(MorePlatFormWeiKeActivity.class, 3000).runUntil(() -> s.app.texts().contains(shown.s("resourceName")), 3000);
        s.app.turn(1500);
        assertTrue(s.app.texts().toString(), s.app.texts().contains(shown.s("resourceName")));
        s.app.back(MainActivityLv1.class);

        Shelf.tapText(s.app, shown.s("resourceName"));
        s.app.runUntil(VideoDetailActivity.class, 3000).run(1500);
        assertTrue(s.app.current instanceof VideoDetailActivity);
        assertEquals(shown.s("resourceName"), ((TextView) s.app.current.findViewById(R.id.tv_course_name)).getText().toString());
    }

    /** The search screen finds the platform's documents by a word of their name. */
    @Test
    public void searchByName() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "李老师");
        Session.realNamePassed(teacher);
        AppDriver t = Session.login(Session.TEACHER, teacher);
        Store.Rec doc = Kept.document(t, "古诗三首讲义" + teacher.s("userId"), ".doc");
        Kept.open(t, doc);
        Kept.open(t, Kept.document(t, "口算练习" + teacher.s("userId"), ".doc"));
        Session s = Session.loggedIn(Session.STUDENT);
        s.app.click(R.id.ll_ziyuan).run(1000);
        Shelf.tapText(s.app, "文档");
        Shelf.clickBeside(s.app, R.id.tl_5, R.id.ll_search);
        s.app.runUntil(SearchActivity.class, 3000).run(1000);
        s.app.type(R.id.et_search, "古诗三首");
        ((TextView) s.app.current.findViewById(R.id.et_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        s.app.run(2000);
        assertTrue(s.app.texts().toString(), s.app.texts().contains(doc.s("resourceName")));
        assertFalse(s.app.texts().contains("口算练习" + teacher.s("userId")));
    }
    /**
     * A student who chose no stage filters the 微课 by subject: 筛选's 科目 offers the subjects of the stage the
     * page's tabs show (the first, 小学).
     */
    @Test
    public void filterBySubjectWithNoStage() throws Exception {
        Session s = Session.loggedIn(Session.STUDENT);
        s.app.click(R.id.ll_ziyuan).runUntil(() -> s.app.current.findViewById(R.id.tl_5).isShown(), 3000);
        Shelf.tapText(s.app, "微课");
        s.app.runUntil(() -> onScreen(s.app.current.getWindow().getDecorView(), R.id.tl_subject) != null
                && AppDriver.find(onScreen(s.app.current.getWindow().getDecorView(), R.id.tl_subject), "语文") != null, 5000);
        Shelf.clickBeside(s.app, R.id.tl_5, R.id.ll_shaixuan);
        AppDriver.tap(onScreen(s.app.current.getWindow().getDecorView(), R.id.ll_kemu));
        PopupWindow subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        s.app.runUntil(() -> AppDriver.find(subjects.getContentView(), "语文") != null, 5000);
        assertTrue(subjects.isShowing());
        assertTrue(AppDriver.find(subjects.getContentView(), "数学") != null);
    }

    /** The view of that id under v that lies on the screen (the pager's current page), or null. */
    private static View onScreen(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = onScreen(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
