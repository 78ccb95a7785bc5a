/*
 * Checks the study coach flow. A coach assignment is put straight into learning_coaches with
 * friend and accepted both 0, and logging in as the student must then show StudyCoachDialog. The
 * tests follow the dialog's two buttons and the me tab's coach entry. Enter chat sets both flags
 * to 1 and opens ChatActivity on the coach. Say later sets only friend, and a student with no
 * assignment gets a toast instead.
 */
package com.hyphenate.homeland_education.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.StudyCoachDialog;
import com.hyphenate.homeland_education.social.Social;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 79: the study coach: a student takes up his coach and chats with him. */
@RunWith(RobolectricTestRunner.class)
public class StudyCoachTest {

    @Test
    public void aStudentIsIntroducedToHisCoachAtTheStartAndChatsWithHim() {
        Store.Rec coach = Family.user(Session.TEACHER, "郑教练");
        Store.Rec student = Family.user(Session.STUDENT, "冯同学");
        // Arguments are the table, its id field, then key/value pairs; with both flags at 0 the
        // test expects the coach dialog at login.
        Store.Rec assigned = Family.insert("learning_coaches", "coachRecordId", "userId", student.n("userId"),
                "coachId", coach.n("userId"), "friend", 0, "accepted", 0);
        AppDriver app = Family.login(Session.STUDENT, student);
        // The dialog is read right after login with no extra run, so it must already be showing by
        // the time login returns.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof StudyCoachDialog && d.isShowing());
        AppDriver.tap(d.findViewById(R.id.bt_enter_chat));
        app.runUntil(ChatActivity.class, 3000).run(500);
        assertTrue(app.current instanceof ChatActivity);
        // The chat partner id is the coach's user id behind the prefix "jygy_release_"; the friend
        // name is the coach's nickname.
        assertEquals("jygy_release_" + coach.s("userId"), app.current.getIntent().getStringExtra("userId"));
        assertEquals("郑教练", app.current.getIntent().getStringExtra("friendName"));
        // The flags are read from the record insert returned, and the test expects the backend's
        // updates to show there.
        assertEquals(1, assigned.n("friend"));
        assertEquals(1, assigned.n("accepted"));

        // the coach finds the student's message among his conversations
        AppDriver.typeInto(AppDriver.first(app.current.getWindow().getDecorView(), EditText.class), "郑教练您好");
        AppDriver.tapText(app.current.getWindow().getDecorView(), "发送");
        // he is among her contacts (通讯录), a friend: his profile offers 发送消息
        Social.openProfile(app.back(MainActivityLv1.class), "老师", "郑教练");
        assertTrue(app.texts().toString(), app.texts().contains("发送消息"));
        AppDriver coachApp = Family.login(Session.TEACHER, coach);
        coachApp.click(R.id.ll_contact).run(500);
        AppDriver.tapText(coachApp.current.getWindow().getDecorView(), "最近消息");
        // The coach's recent-messages row may appear only after a delay, so the test waits up to
        // 3000 ms for the exact text, two spaces included.
        coachApp.runUntil(() -> coachApp.texts().contains("冯同学  (1)"), 3000);
        assertTrue(coachApp.texts().toString(), coachApp.texts().contains("冯同学  (1)"));
        assertTrue(coachApp.texts().contains("郑教练您好"));
    }

    @Test
    public void aStudentPutsTheCoachOffAndLaterFindsHimUnderMyCoach() {
        Store.Rec coach = Family.user(Session.TEACHER, "褚教练");
        Store.Rec student = Family.user(Session.STUDENT, "卫同学");
        Store.Rec assigned = Family.insert("learning_coaches", "coachRecordId", "userId", student.n("userId"),
                "coachId", coach.n("userId"), "friend", 0, "accepted", 0);
        AppDriver app = Family.login(Session.STUDENT, student);
        Dialog d = ShadowDialog.getLatestDialog();
        // Say later makes the two a friend (1) but leaves accepted at 0, and the dialog's text
        // names the coach's role.
        AppDriver.tap(d.findViewById(R.id.bt_say_later));
        app.run(800);
        assertTrue(((TextView) d.findViewById(R.id.tv_desc)).getText().toString().contains("【学习教练】"));
        assertEquals(1, assigned.n("friend"));
        assertEquals(0, assigned.n("accepted"));
        AppDriver.tap(d.findViewById(R.id.bt_enter_chat));
        // After say later, enter chat is tapped on the same dialog; the test only requires that
        // the dialog closes.
        assertFalse(d.isShowing());

        // The me tab's ll_menu04 entry opens the chat with the assigned coach.
        app.click(R.id.ll_my).run(500).click(R.id.ll_menu04).runUntil(ChatActivity.class, 3000);
        assertTrue(app.current instanceof ChatActivity);
        assertEquals("jygy_release_" + coach.s("userId"), app.current.getIntent().getStringExtra("userId"));
        // On this path the friend name is the fixed label 学习教练, not the coach's nickname as on the
        // dialog path.
        assertEquals("学习教练", app.current.getIntent().getStringExtra("friendName"));
    }

    @Test
    public void aStudentWithoutACoachIsToldSo() {
        Store.Rec student = Family.user(Session.STUDENT, "蒋同学");
        AppDriver app = Family.login(Session.STUDENT, student);
        // With no assignment stored, login raises no coach dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof StudyCoachDialog);
        app.click(R.id.ll_my).run(500).click(R.id.ll_menu04).run(1000);
        // The me tab entry then shows a toast and stays off the chat screen.
        assertEquals("没有查询到学习教练信息", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current instanceof ChatActivity);
    }
}
