/*
 * Robolectric tests of a parent's links with students and of switching the current child. Links
 * are made, answered and removed through the screens via Family's steps. Results are checked on
 * the family_links records that linkOf reads back from the store. From the tests' assertions, a
 * link's state is 0 while pending, 2 once agreed and 3 once refused, and a withdrawn or removed
 * link is gone from the store. The last test inserts homework directly and opens its detail for a
 * student the parent isn't linked to.
 */
package com.hyphenate.homeland_education.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.SwitchChildDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.GuanLianChildActivity;
import com.hyphenate.homeland_education.ui.MyChildActivity;
import com.hyphenate.homeland_education.ui.ParentApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 77: a parent links a child, handles link requests and switches the current child. */
@RunWith(RobolectricTestRunner.class)
public class ParentChildTest {

    @Test
    public void aParentAsksToLinkHisChildAndTakesUpAnotherChildsRequest() {
        Store.Rec child = Family.user(Session.STUDENT, "小明");
        Store.Rec sister = Family.user(Session.STUDENT, "小红");
        Store.Rec parent = Family.user(Session.PARENT, "明爸爸");
        // 小红 asks first from her own login, so the parent's request list holds an incoming request
        // beside his own outgoing one.
        Family.ask(sister, parent);
        AppDriver app = Family.login(Session.PARENT, parent);
        Family.openLinks(app, true);
        app.click(R.id.ll_guanlian).runUntil(GuanLianChildActivity.class, 3000).run(300);
        // The student is found by phone; run(1000) waits for the search result before bt_guanlian
        // is tapped.
        app.type(R.id.et_key, child.s("phone")).click(R.id.iv_search).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("小明"));
        app.click(R.id.bt_guanlian).run(1000);
        assertEquals("发送申请成功", ShadowToast.getTextOfLatestToast());
        Store.Rec asked = Family.linkOf(parent, child);
        // A fresh request is pending (state 0) and records who asked.
        assertEquals(0, asked.n("state"));
        assertEquals(parent.n("userId"), asked.n("applyUser"));

        app.back(MyChildActivity.class).click(R.id.rl_new_teacher).runUntil(ParentApplyActivity.class, 3000).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("您申请成为小明的家长"));
        assertTrue(app.texts().contains("小红申请成为您的孩子"));
        Family.clickText(app, "同意");
        app.run(1000);
        // Agreeing to 小红's request moves her link to state 2.
        assertEquals(2, Family.linkOf(parent, sister).n("state"));
        assertTrue(app.texts().toString(), app.texts().contains("审核通过"));

        // the children's list heard of it and shows the new child
        app.back(MyChildActivity.class).run(200);
        assertTrue(app.texts().toString(), app.texts().contains("小红"));
        // 小明 has not answered, so his pending link doesn't put him on the children's list.
        assertFalse(app.texts().contains("小明"));
    }

    @Test
    public void aParentRefusesARequestTakesBackHisOwnAndUnlinksAChild() {
        Store.Rec parent = Family.user(Session.PARENT, "王妈妈");
        Store.Rec asking = Family.user(Session.STUDENT, "陌生同学");
        Store.Rec asked = Family.user(Session.STUDENT, "小刚");
        Store.Rec refusing = Family.user(Session.STUDENT, "小强");
        Store.Rec mine = Family.user(Session.STUDENT, "小丽");
        Family.ask(asking, parent);
        // Three outgoing requests: 小强 refuses, 小丽 agrees, 小刚's is left pending for the parent to
        // withdraw.
        Family.ask(parent, asked, refusing, mine);
        Family.answer(refusing, parent, false);
        Family.answer(mine, parent, true);
        AppDriver app = Family.login(Session.PARENT, parent);
        Family.openLinks(app, true);
        app.click(R.id.rl_new_teacher).runUntil(ParentApplyActivity.class, 3000).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("小强拒绝了你的申请"));
        // Refusing the incoming request of 陌生同学 moves that link to state 3; it stays in the store.
        Family.clickText(app, "拒绝");
        app.run(1000);
        assertEquals(3, Family.linkOf(parent, asking).n("state"));
        assertTrue(app.texts().toString(), app.texts().contains("您拒绝了来自陌生同学的申请"));
        // Withdrawing the pending request to 小刚 deletes the link record, so linkOf returns null.
        Family.clickText(app, "取消申请");
        app.run(1000);
        assertNull(Family.linkOf(parent, asked));
        assertFalse(app.texts().toString(), app.texts().contains("您申请成为小刚的家长"));

        app.back(MyChildActivity.class).run(700);
        assertTrue(app.texts().toString(), app.texts().contains("小丽"));
        // Unlinking asks for confirmation in a material dialog; confirm idles the main looper and
        // presses its positive button.
        app.click(R.id.bt_jiechu);
        Family.confirm();
        app.run(1000);
        assertNull(Family.linkOf(parent, mine));
        assertFalse(app.texts().toString(), app.texts().contains("小丽"));
    }

    @Test
    public void theParentLooksAtTheHomeAsOneOfHisChildrenAndBackAsHimself() {
        Store.Rec parent = Family.user(Session.PARENT, "李爸爸");
        Store.Rec child = Family.user(Session.STUDENT, "李小白");
        AppDriver app = Family.linked(parent, child);
        Store.Rec link = Family.linkOf(parent, child);
        // On the school tab, the owner title opens the child switcher.
        app.click(R.id.ll_school).click(R.id.tv_whose_fzxt).run(1000);
        SwitchChildDialog dialog = (SwitchChildDialog) ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grid_view);
        // One linked child gives one grid entry.
        assertEquals(1, grid.getAdapter().getCount());
        AppDriver.tapItem(grid, 0);
        app.run(1000);
        assertEquals("已切换为:李小白", ShadowToast.getTextOfLatestToast());
        // Choosing the child sets TEMP_STU_ID to his id and marks his link current = 1;
        // Family.login reset TEMP_STU_ID to 0 before.
        assertEquals(child.n("userId"), UserManager.getInstance().TEMP_STU_ID);
        assertEquals("李小白的家园共育", ((TextView) app.current.findViewById(R.id.tv_whose_fzxt)).getText().toString());
        assertEquals(1, link.n("current"));

        app.click(R.id.tv_whose_fzxt).run(500);
        // bt_switch_self returns to the parent: TEMP_STU_ID goes back to 0 and the link's current
        // to 0.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_switch_self));
        app.run(1000);
        assertEquals("已切换为家长身份", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserManager.getInstance().TEMP_STU_ID);
        assertEquals(0, link.n("current"));
        assertEquals("李爸爸的家园共育", ((TextView) app.current.findViewById(R.id.tv_whose_fzxt)).getText().toString());
    }

    @Test
    public void theServerRefusesRepeatedRequestsAndAnEmptySearch() {
        Store.Rec parent = Family.user(Session.PARENT, "赵爸爸");
        Store.Rec linked = Family.user(Session.STUDENT, "赵小一");
        Store.Rec waiting = Family.user(Session.STUDENT, "赵小二");
        AppDriver app = Family.linked(parent, linked);
        Family.openLinks(app, true);
        app.click(R.id.ll_guanlian).runUntil(GuanLianChildActivity.class, 3000).run(300);
        // An empty search is refused on the screen with a toast.
        app.click(R.id.iv_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_key, linked.s("phone")).click(R.id.iv_search).run(1000);
        app.click(R.id.bt_guanlian).run(1000);
        // The already agreed link is refused.
        assertEquals("你们已经关联过了", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_key, waiting.s("phone")).click(R.id.iv_search).run(1000);
        app.click(R.id.bt_guanlian).run(1000);
        assertEquals("发送申请成功", ShadowToast.getTextOfLatestToast());
        // A second tap on the same waiting student is refused while the first request is pending.
        app.click(R.id.bt_guanlian).run(1000);
        assertEquals("您已发送过申请，请等待对方处理", ShadowToast.getTextOfLatestToast());
        // a parent's phone finds no student
        app.type(R.id.et_key, parent.s("phone")).click(R.id.iv_search).run(1000);
        assertFalse(app.texts().toString(), app.texts().contains("赵爸爸"));
    }

    @Test
    public void aParentSeesNoHomeworkOfAStudentHeIsNotLinkedTo() {
        Store.Rec teacher = Family.user(Session.TEACHER, "周老师");
        Store.Rec other = Family.user(Session.STUDENT, "别人家的孩子");
        Store.Rec parent = Family.user(Session.PARENT, "孙妈妈");
        // the homework and the student's answer are the homework area's; its steps that make them on the screens
        // (homework.Classes) are not shared with other areas, so they stay written here
        Store.Rec hw = Family.insert("homeworks", "homeworkId", "createUser", teacher.n("userId"), "stuId", other.n("userId"),
                "homeworkTitle", "背古诗", "homeworkContet", "背诵静夜思", "createTime", "2024-03-01 10:00:00", "deadline", "2099-01-01 10:00");
        // The student's approved answer, so the homework exists with a submission.
        Family.insert("homework_done", "doneId", "homeworkId", hw.n("homeworkId"), "createUser", other.n("userId"),
                "doneText", "已背", "approveState", 1, "approveLevel", 1, "createTime", "2024-03-01 11:00:00");
        AppDriver app = Family.login(Session.PARENT, parent);
        // no screen of his lists a homework of a child not his (his timetable and switcher hold only his children), so
        // the detail is started with its id, as a push's notification would open it
        app.start(new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailActivity_S.class)
                .putExtra("homeworkId", hw.n("homeworkId")).putExtra("stuId", other.n("userId"))).run(1000);
        // The detail opened by a parent for a student he isn't linked to shows 家长未交作业 on its
        // commit button.
        assertEquals("家长未交作业", ((TextView) app.current.findViewById(R.id.bt_commit_homework)).getText().toString());
    }
}
