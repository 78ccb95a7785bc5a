/*
 * Robolectric tests that drive the app's screens through AppDriver to send, list and answer friend
 * requests. They check the texts on screen, the latest toast and the backend's friend_requests
 * rows. Users come from Social.other, and each side acts in its own login, so the sender always
 * works first and the receiver later in a fresh app start. A request's isAgree holds its state: 0
 * while pending and 1 once agreed; the second test expects 3 after a refusal and 4 after a cancel.
 */
package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.AddContactActivity;
import com.hyphenate.homeland_education.ui.NewFriendsMsg1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 24: add a friend from the contacts tab and handle the request on the other side. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @Test
    public void aRequestSentFromAddContactIsShownToTheOtherUserWhoAcceptsIt() {
        // b exists only on the backend; the teacher a finds him by his phone number.
        Store.Rec b = Social.other(Session.STUDENT, "小明同学");
        Session a = Session.loggedIn(Session.TEACHER);
        AppDriver app = a.app;
        app.click(R.id.ll_contact);
        Social.clickText(app, "添加");
        // 添加 on the contacts tab opens a menu, and ll_add_friend in it leads to the search screen.
        app.click(R.id.ll_add_friend).runUntil(AddContactActivity.class, 3000);
        app.type(R.id.username, b.s("phone")).click(R.id.tv_title_right).run(1500);
        // The search result must list b's phone; on failure the message shows every text on
        // screen.
        assertTrue(app.texts().toString(), app.texts().contains(b.s("phone")));
        Social.clickText(app, "添加");
        app.run(1500);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Social.request returns the first row sent by a whose friendId is b, or null when a has
        // sent none.
        Store.Rec r = Social.request("friend_requests", Social.id(a.user), Social.id(b), "friendId");
        assertNotNull(r);
        assertEquals(0, r.n("isAgree"));

        // A fresh login as b, so the request must reach him through the backend rather than
        // through a's app state.
        AppDriver bApp = Social.loginAs(b);
        bApp.click(R.id.ll_contact);
        Social.clickText(bApp, "添加");
        bApp.click(R.id.ll_new_friends).runUntil(NewFriendsMsg1Activity.class, 3000).run(1500);
        assertTrue(bApp.texts().toString(), bApp.texts().contains("申请加你为好友"));
        assertTrue(bApp.texts().contains(a.user.s("fullName")));
        bApp.click(R.id.bt_agree).run(1500);
        // The same record r, read again after the tap, now holds 1.
        assertEquals(1, r.n("isAgree"));
        assertTrue(bApp.texts().toString(), bApp.texts().contains("您已同意此人的好友申请"));
    }

    @Test
    public void theRequestListShowsEachStateAndRefusesOrCancelsAPendingRequest() {
        // me sends one request that is refused and one that stays pending, and receives one, so
        // all three states show on one list.
        Store.Rec me = Social.other(Session.PARENT, "找朋友的家长");
        Store.Rec refuser = Social.other(Session.TEACHER, "拒绝我的老师");
        Store.Rec asked = Social.other(Session.TEACHER, "我申请的老师");
        Store.Rec asker = Social.other(Session.STUDENT, "申请我的学生");
        Social.ask(me, refuser, asked);
        // refuser answers me's request with the refusal button before me logs in.
        Social.reply(Social.loginAs(refuser), refuser, false, me);
        Social.ask(asker, me);
        Store.Rec mine = Social.request("friend_requests", Social.id(me), Social.id(asked), "friendId");
        Store.Rec theirs = Social.request("friend_requests", Social.id(asker), Social.id(me), "friendId");
        AppDriver app = Social.loginAs(me);
        Social.addMenu(app, R.id.ll_new_friends);
        // The list fills after loading, so it waits up to 3000 ms for the incoming row before
        // checking texts.
        app.runUntil(NewFriendsMsg1Activity.class, 3000).runUntil(() -> app.texts().contains("申请加你为好友"), 3000);
        assertTrue(app.texts().toString(), app.texts().contains("对方拒绝了您的好友申请"));
        assertTrue(app.texts().contains("等待对方同意"));
        assertTrue(app.texts().contains("申请加你为好友"));

        // 拒绝 answers the incoming request from asker, so the new state lands on theirs, not on
        // mine.
        Social.clickText(app, "拒绝");
        app.run(1500);
        assertEquals(3, theirs.n("isAgree"));
        assertTrue(app.texts().toString(), app.texts().contains("您已拒绝此人的好友申请"));
        // 取消申请 acts on me's own pending request to asked.
        Social.clickText(app, "取消申请");
        app.run(1500);
        assertEquals(4, mine.n("isAgree"));
        assertTrue(app.texts().toString(), app.texts().contains("您已取消添加好友的申请"));
    }

    @Test
    public void addContactRefusesAnEmptySearchAnUnknownUserOneselfAndAFriend() {
        // me and friend are made friends first, so adding friend again runs into the
        // already-friends check.
        Store.Rec me = Social.other(Session.STUDENT, "加好友的学生");
        Store.Rec friend = Social.other(Session.TEACHER, "老朋友");
        AppDriver app = Social.friends(me, friend);
        Social.addMenu(app, R.id.ll_add_friend);
        app.runUntil(AddContactActivity.class, 3000).click(R.id.tv_title_right);
        // An empty search shows a dialog rather than a toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Phones from Social.other begin with 137, so this number matches no user.
        app.type(R.id.username, "10000000000").click(R.id.tv_title_right).run(1000);
        assertEquals("没有搜索到用户信息", ShadowToast.getTextOfLatestToast());

        // Searching one's own phone still lists the user; the refusal comes only on 添加.
        app.type(R.id.username, me.s("phone")).click(R.id.tv_title_right).run(1000);
        Social.clickText(app, "添加");
        app.run(1000);
        assertEquals("不能添加自己为好友", ShadowToast.getTextOfLatestToast());

        app.type(R.id.username, friend.s("phone")).click(R.id.tv_title_right).run(1000);
        Social.clickText(app, "添加");
        app.run(1000);
        assertEquals("对方已经是您的好友", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current instanceof AddContactActivity);
        // No request row was written for an existing friend.
        assertEquals(null, Social.request("friend_requests", Social.id(me), Social.id(friend), "friendId"));
    }
}
