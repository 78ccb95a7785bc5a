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
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 24: add a friend from the contacts tab and handle the request on the other side. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @Test
    public void aRequestSentFromAddContactIsShownToTheOtherUserWhoAcceptsIt() {
        Store.Rec b = Social.other(Session.STUDENT, "小明同学");
        Session a = Session.loggedIn(Session.TEACHER);
        AppDriver app = a.app;
        app.click(R.id.ll_contact);
        Social.clickText(app, "添加");
        app.click(R.id.ll_add_friend).runUntil(AddContactActivity.class, 3000);
        app.type(R.id.username, b.s("phone")).click(R.id.tv_title_right).run(1500);
        assertTrue(app.texts().toString(), app.texts().contains(b.s("phone")));
        Social.clickText(app, "添加");
        app.run(1500);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        Store.Rec r = Social.request("friend_requests", Social.id(a.user), Social.id(b), "friendId");
        assertNotNull(r);
        assertEquals(0, r.n("isAgree"));

        AppDriver bApp = Social.loginAs(b);
        bApp.click(R.id.ll_contact);
        Social.clickText(bApp, "添加");
        bApp.click(R.id.ll_new_friends).runUntil(NewFriendsMsg1Activity.class, 3000).run(1500);
        assertTrue(bApp.texts().toString(), bApp.texts().contains("申请加你为好友"));
        assertTrue(bApp.texts().contains(a.user.s("fullName")));
        bApp.click(R.id.bt_agree).run(1500);
        assertEquals(1, r.n("isAgree"));
        assertTrue(bApp.texts().toString(), bApp.texts().contains("您已同意此人的好友申请"));
    }
}
