/*
 * Covers the bell's messages and what a push brings. Tests put rows into informations, log in, and
 * compare the bell's unread count with the message screen and the store. Push tests send the push
 * service's broadcasts straight to the app. push delivers a custom message and returns the
 * notifications posted. opened delivers a notification tap and returns the activity it starts,
 * which is not followed.
 */
package com.hyphenate.homeland_education.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.SplashActivity;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangUnReadLv3Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 18: my messages (the home tab's bell) and what a push brings. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Counts the user's rows with infState 0 in the store, not on screen; a user with no rows
     * gives 0.
     */
    private static int unread(Store.Rec user) {
        int n = 0;
        for (Store.Rec r : Backend.STORE.where("informations", "userId", user.get("userId"))) if (r.n("infState") == 0) n++;
        return n;
    }

    @Test
    public void theBellCountsUnreadMessagesAndOpensThemWhichMarksThemRead() {
        Store.Rec me = Home.user(Session.STUDENT);
        // Two unread messages give the badge its 2.
        Home.insert("informations", "infId", "userId", me.get("userId"), "infTitle", "作业已批改", "infBody", "数学作业得了A",
                "createTime", "2026-03-01 10:00:00", "infState", 0);
        Home.insert("informations", "infId", "userId", me.get("userId"), "infTitle", "新的课程", "infBody", "物理实验课开课了",
                "createTime", "2026-03-02 10:00:00", "infState", 0);
        AppDriver app = Home.login(Session.STUDENT, me);
        assertEquals("2", ((TextView) app.current.findViewById(R.id.tv_unread_text)).getText().toString());

        app.click(R.id.ll_lingdang).runUntil(XueTangUnReadLv3Activity.class, 3000).run(1000);

        assertTrue(app.current instanceof XueTangUnReadLv3Activity);
        // Opening the bell lists every message's title and body.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("新的课程", "物理实验课开课了", "作业已批改")));
        // Opening the list marks both messages read in the store.
        assertEquals(0, unread(me));
    }

    @Test
    public void clearingAllMessagesAsksFirstAndEmptiesTheList() {
        Store.Rec me = Home.user(Session.TEACHER);
        Home.insert("informations", "infId", "userId", me.get("userId"), "infTitle", "审核通过", "infBody", "", "infState", 0);
        // A second teacher's message checks that clearing touches only her own rows.
        Store.Rec other = Home.user(Session.TEACHER);
        Home.insert("informations", "infId", "userId", other.get("userId"), "infTitle", "别人的消息", "infBody", "", "infState", 0);
        AppDriver app = Home.login(Session.TEACHER, me);
        app.click(R.id.ll_lingdang).runUntil(XueTangUnReadLv3Activity.class, 3000).run(1000);

        // The title bar's right button only asks first.
        app.click(R.id.tv_title_right);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(ask.getActionButton(DialogAction.NEGATIVE));
        app.run(500);
        // The negative action deletes nothing, so her one row remains.
        assertEquals(1, Backend.STORE.where("informations", "userId", me.get("userId")).size());

        app.click(R.id.tv_title_right);
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        app.run(1000);

        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.STORE.where("informations", "userId", me.get("userId")).isEmpty());
        assertFalse(app.texts().contains("审核通过"));
        // Clearing deletes every row of hers but leaves the other teacher's row.
        assertEquals(1, Backend.STORE.where("informations", "userId", other.get("userId")).size());
    }

    @Test
    public void aPushedMessageIsNotifiedOpensMyMessagesAndRefreshesTheBell() {
        Store.Rec me = Home.user(Session.PARENT);
        AppDriver app = Home.login(Session.PARENT, me);
        assertEquals(View.GONE, app.current.findViewById(R.id.tv_unread_text).getVisibility());

        // the server keeps the message and the push service hands the app its broadcast
        Home.insert("informations", "infId", "userId", me.get("userId"), "infTitle", "孩子交了作业", "infBody", "", "infState", 0);
        // The payload is JSON: msgType, the content that becomes the notification title, the
        // target userId and a resourceId; the message becomes the notification text.
        List<Notification> posted = push(app, "您的孩子提交了作业", "{\"msgType\":\"2\",\"content\":\"作业提醒\",\"userId\":\"" + me.get("userId") + "\",\"resourceId\":\"7\"}");
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("作业提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的孩子提交了作业", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(XueTangUnReadLv3Activity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The bell updates on the screen already open, without a restart.
        assertEquals("1", ((TextView) app.current.findViewById(R.id.tv_unread_text)).getText().toString());
    }

    @Test
    public void aPushedMessageOfAKindTheReceiverDoesNotListIsNotifiedToo() {
        Store.Rec me = Home.user(Session.PARENT);
        AppDriver app = Home.login(Session.PARENT, me);
        // a pushed micro-lecture (601, a kind a tapped notification opens) comes as a custom message
        List<Notification> posted = push(app, "老师推送了一节微课", "{\"msgType\":\"601\",\"content\":\"微课推送\",\"userId\":\"" + me.get("userId") + "\",\"resourceId\":\"15\"}");
        assertEquals(1, posted.size());
        assertEquals("微课推送", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /** The push service hands the app a custom message as its broadcast; returns the notifications then shown. */
    static List<Notification> push(AppDriver app, String message, String extra) {
        Context context = RuntimeEnvironment.getApplication();
        // Action, package and category are set to what the push service sends, so the app's
        // receiver for that action gets the broadcast.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(context.getPackageName())
                .addCategory(context.getPackageName());
        push.putExtra("cn.jpush.android.MESSAGE", message);
        // MESSAGE carries the text and EXTRA the JSON payload.
        push.putExtra("cn.jpush.android.EXTRA", extra);
        context.sendBroadcast(push);
        // Gives the receiver and the backend a second to work before the notifications are read.
        app.run(1000);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns every notification posted so far, so the tests expect exactly one from their
        // single push.
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void aTappedNotificationOpensTheScreenItNames() {
        // 601 with resType 1 opens the video screen.
        assertEquals(VideoDetailActivity.class.getName(), opened("{\"msgType\":601,\"resourceId\":\"15\",\"resType\":\"1\"}").getComponent().getClassName());
        Intent homework = opened("{\"msgType\":603,\"resourceId\":\"21\",\"resType\":\"\"}");
        assertEquals(HomeWorkDetailActivity_S.class.getName(), homework.getComponent().getClassName());
        // The resourceId string "21" reaches the homework screen as the int extra homeworkId.
        assertEquals(21, homework.getIntExtra("homeworkId", 0));
        // A tap with no payload falls back to the splash screen.
        assertEquals(SplashActivity.class.getName(), opened(null).getComponent().getClassName());
        // a payload that lacks what the type needs opens nothing
        assertNull(opened("{\"msgType\":601}"));
    }

    /**
     * Sends a tap broadcast for notification id 3, idles the main looper once, then reads the next
     * started intent, or null if nothing started.
     */
    private static Intent opened(String extra) {
        Context context = RuntimeEnvironment.getApplication();
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(context.getPackageName())
                .addCategory(context.getPackageName());
        tap.putExtra("cn.jpush.android.NOTIFICATION_ID", 3);
        // For null, the EXTRA key is left out entirely instead of being set empty.
        if (extra != null) tap.putExtra("cn.jpush.android.EXTRA", extra);
        context.sendBroadcast(tap);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return Home.started();
    }
}
