/*
 * A Robolectric test follows a micro-lecture from its detail's share sheet into a chat, and then
 * through the friend's tap on the chat item. It seeds the two users as friends, uploads and opens
 * the lecture through the Kept steps, chooses the share sheet's grid cell and the friend, and
 * lands in ChatActivity. A second driver logs in as the friend, opens the teacher's profile, sends
 * to open the chat, taps the first list item and checks that the opened detail screen carries the
 * same resourceId.
 */
package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.ShareResourceDialog;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.social.Social;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 26: a teacher shares her micro-lecture from its detail's sheet (站内好友) into a chat; the friend's tap on the card opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShareWithAFriendTest {

    @Test
    public void aTeacherSendsHerMicroLectureToAFriendWhoOpensItFromTheChat() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "林老师");
        Store.Rec friend = Family.user(Session.STUDENT, "小明");
        Session.realNamePassed(teacher);
        // Social.friends returns the driver used on the sharing side; the school tab is opened on
        // it first.
        AppDriver app = Social.friends(teacher, friend).click(R.id.ll_school).run(300);
        Store.Rec r = Kept.open(app, Kept.lecture(app, "分数的加法"));
        Kept.find(app, r);
        // The wait ends only when the latest dialog is the share sheet.
        app.click(R.id.iv_share).runUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareResourceDialog, 5000);
        GridView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        // The test depends on cell 4 of the sheet's grid; a reordered sheet would open a different
        // target.
        AppDriver.tapItem(sheet, 4);
        app.runUntil(ChooseXiaoXinTongFriendActivity.class, 3000).run(1000);
        Social.clickText(app, "学生");
        // The friend's name is tapped anywhere in the current window's views.
        AppDriver.tapText(app.current.getWindow().getDecorView(), "小明");
        app.runUntil(ChatActivity.class, 3000).run(500);

        AppDriver theirs = Session.login(Session.STUDENT, friend);
        Social.openProfile(theirs, "老师", "林老师");
        theirs.click(R.id.bt_send).runUntil(ChatActivity.class, 3000).run(500);
        // Item 0 of the first ListView in the friend's chat is taken as the shared card.
        AppDriver.tapItem((ListView) AppDriver.first(theirs.current.getWindow().getDecorView(), ListView.class), 0);
        theirs.runUntil(VideoDetailActivity.class, 3000);
        // On failure, the message shows the latest toast text.
        assertTrue(ShadowToast.getTextOfLatestToast(), theirs.current instanceof VideoDetailActivity);
        // getIntExtra falls back to 0 when the extra is missing, so a missing id fails this
        // comparison too.
        assertEquals(r.n("resourceId"), theirs.current.getIntent().getIntExtra("resourceId", 0));
    }
}
