/*
 * Robolectric tests in which a school sends notices to the teachers it has taken in, a teacher
 * reads them, and the school deletes them. notices adds the teachers and walks the path from 学堂
 * through the teachers list and its pop-up menu to the notice list. row turns a visible text into
 * its list row, so the tests can reach that row's checkbox or delete button. The tests check the
 * form's validation order, who receives a notice, that a deleted notice keeps its record with
 * delflag 1, and that two deletions started back to back both take effect.
 */
package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.AddTongZhiActivity;
import com.hyphenate.homeland_education.ui.lv3.MyTeacherListActivity;
import com.hyphenate.homeland_education.ui.lv3.SchoolTongZhiActivity;
import com.hyphenate.homeland_education.ui.lv3.TongZhiDetailActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangUnReadLv3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 60: a school sends a notice to its teachers; a teacher reads it. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /** The school's notices, from its teachers list (学堂 -> 我的老师 -> menu -> 通知), once it has taken them in. */
    private static AppDriver notices(Store.Rec school, Store.Rec... teachers) {
        AppDriver app = Schools.open(school, Schools.record(school));
        Schools.addTeachers(app, teachers);
        // Waits up to 3000 ms for the 学堂 teachers entry to be shown before tapping it.
        app.runUntil(() -> app.current.findViewById(R.id.ll_laoshi).isShown(), 3000);
        app.click(R.id.ll_laoshi).runUntil(MyTeacherListActivity.class, 3000).run(500);
        app.click(R.id.ll_right);
        Classes.clickInPopup(app, R.id.ll_tongzhi);
        app.runUntil(SchoolTongZhiActivity.class, 3000).run(500);
        return app;
    }

    /** The row of the list on screen that shows this text. */
    private static android.view.View row(AppDriver app, String text) {
        // Climbs from the text's view to the ancestor whose parent is a RecyclerView, that is, the
        // list item holding the text. The text must sit inside a RecyclerView item.
        android.view.View v = Schools.text(app, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (android.view.View) v.getParent();
        return v;
    }

    @Test
    public void aSchoolSendsANoticeThatItsTeacherReads() {
        Store.Rec school = Schools.school("春晖学校", 1);
        Store.Rec wang = Schools.teacher("王老师"), li = Schools.teacher("李老师");

        AppDriver app = notices(school, wang, li);
        app.click(R.id.ll_right).runUntil(AddTongZhiActivity.class, 3000).run(800);
        app.type(R.id.et_title, "期末监考安排");
        app.type(R.id.et_content, "请于周五下午到教务处领取监考表");
        AppDriver.check(row(app, "李老师").findViewById(R.id.cb), false);
        app.click(R.id.bt_save).run(800);

        assertEquals("发送通知成功", Schools.toast());
        Schools.back(app, SchoolTongZhiActivity.class);
        app.run(500);
        assertTrue(app.texts().contains("期末监考安排"));
        Schools.clickText(app, "期末监考安排");
        app.runUntil(TongZhiDetailActivity.class, 3000).run(500);
        // The detail shows the title, the content and the sending school's name.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("期末监考安排", "请于周五下午到教务处领取监考表", "春晖学校")));
        assertTrue(Backend.STORE.where("informations", "userId", li.n("userId")).isEmpty());

        // the teacher finds it among his messages
        EMClient.getInstance().logout(true);
        app = new AppDriver().start(LoginActivity.class);
        Session.login(app, Session.TEACHER, wang.s("phone"), Session.PASSWORD);
        app.runUntil(MainActivityLv1.class, 8000).run(1000);
        app.click(R.id.ll_lingdang).runUntil(XueTangUnReadLv3Activity.class, 3000).run(800);
        assertTrue(app.texts().contains("期末监考安排"));
    }

    @Test
    public void aNoticeNeedsTitleTextAndATeacherAndItsSenderDeletesIt() {
        Store.Rec school = Schools.school("致远学校", 1);
        Store.Rec zhang = Schools.teacher("张老师");

        AppDriver app = notices(school, zhang);
        app.click(R.id.ll_right).runUntil(AddTongZhiActivity.class, 3000).run(800);
        app.click(R.id.bt_save);
        // The checks run in order: title, then content, then at least one teacher.
        assertEquals("请输入通知标题", Schools.toast());
        app.type(R.id.et_title, "家长会");
        app.click(R.id.bt_save);
        assertEquals("请输入通知内容", Schools.toast());
        app.type(R.id.et_content, "周六上午九点");
        app.click(R.id.tv_all_check);
        assertFalse(((CheckBox) row(app, "张老师").findViewById(R.id.cb)).isChecked());
        app.click(R.id.bt_save);
        assertEquals("请选择老师", Schools.toast());
        app.click(R.id.tv_all_check).click(R.id.bt_save).run(800);
        assertEquals("发送通知成功", Schools.toast());

        Schools.back(app, SchoolTongZhiActivity.class);
        app.run(500);
        AppDriver.tap(row(app, "家长会").findViewById(R.id.ll_right));
        Schools.confirm(app);
        app.run(800);
        assertFalse(app.texts().contains("家长会"));
        // Deleting keeps the notice's record and sets its delflag to 1.
        assertEquals(1, Backend.STORE.find("notices", "noticeTitle", "家长会").n("delflag"));
    }

    @Test
    public void itsSenderDeletesTwoNoticesOneAfterTheOther() {
        Store.Rec school = Schools.school("明德学校", 1);
        Store.Rec zhao = Schools.teacher("赵老师");

        AppDriver app = notices(school, zhao);
        for (String title : new String[] { "运动会", "体检" }) {
            app.click(R.id.ll_right).runUntil(AddTongZhiActivity.class, 3000).run(800);
            app.type(R.id.et_title, title);
            app.type(R.id.et_content, "请准时到校");
            app.click(R.id.bt_save).run(800);
            assertEquals("发送通知成功", Schools.toast());
            Schools.back(app, SchoolTongZhiActivity.class);
            app.run(500);
        }
        // the upper row, then the lower one, the second tapped before the first answer is handled (a slow network)
        android.view.View first = row(app, "运动会"), second = row(app, "体检");
        // Swaps the two rows if needed, so that first is the upper row on screen.
        if (second.getTop() < first.getTop()) {
            android.view.View upper = second;
            second = first;
            first = upper;
        }
        // Both delete views are taken before anything is clicked, so both refer to the rows as
        // laid out before either removal.
        android.view.View firstDelete = AppDriver.reach(first.findViewById(R.id.ll_right), "tap");
        android.view.View secondDelete = AppDriver.reach(second.findViewById(R.id.ll_right), "tap");
        firstDelete.performClick();
        // The first dialog's positive button is clicked directly, without running the looper. Its
        // answer is therefore still unhandled when the second delete is clicked.
        AppDriver.reach(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE), "tap").performClick();
        secondDelete.performClick();
        Schools.confirm(app);
        // Waits until both records carry delflag 1 before checking that neither title is still
        // shown.
        app.runUntil(() -> Backend.STORE.find("notices", "noticeTitle", "运动会").n("delflag") == 1
                && Backend.STORE.find("notices", "noticeTitle", "体检").n("delflag") == 1, 3000).run(500);

        assertFalse(app.texts().contains("运动会"));
        assertFalse(app.texts().contains("体检"));
    }
}
