/*
 * Robolectric tests of the profile screen. On a friend's profile, deleting him removes the
 * friendship both ways and refreshes the friends list. A stranger's profile offers adding him
 * instead, and one's own profile refuses a chat. The stranger is reached through the promoter
 * list, since he is no friend of hers.
 */
package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.promotion.Promo;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.GroupDetailActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 25: a friend's profile, and deleting the friend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void aFriendsProfileIsShownAndTheFriendIsDeleted() {
        Store.Rec me = Social.other(Session.STUDENT, "删好友的学生");
        Store.Rec friend = Social.other(Session.TEACHER, "要删除的老师");
        AppDriver app = Social.friends(me, friend);
        // The friend is listed under the group 老师.
        Social.openProfile(app, "老师", "要删除的老师");
        assertTrue(app.texts().toString(), app.texts().contains("要删除的老师"));
        assertTrue(app.texts().contains("发送消息"));

        // unfriend confirms the dialog and waits for the profile to close.
        Social.unfriend(app);
        app.run(1000);
        assertTrue(app.current.isFinishing());
        assertFalse(Social.isFriend(me, friend));
        // The friends table loses both directions.
        assertFalse(Social.isFriend(friend, me));
        // the friends list was told and asked again
        for (android.app.Activity a : app.visited) {
            // Puts the driver back on the last main screen visited, the one holding the friends
            // list.
            if (a instanceof com.hyphenate.homeland_education.ui.lv1.MainActivityLv1) app.current = a;
        }
        app.run(300);
        // The group label 学生 still shows while the deleted teacher does not.
        assertTrue(app.texts().toString(), app.texts().contains("学生") && !app.texts().contains("要删除的老师"));
    }

    @Test
    public void aStrangersProfileOffersAddingAndOnesOwnProfileNoChat() throws Exception {
        Store.Rec me = Social.other(Session.TEACHER, "推广的老师");
        Store.Rec stranger = Social.other(Session.PARENT, "陌生家长");
        // no friend of hers, he names her his promoter: her 我的推广 lists him
        Promo.promoter(stranger, me);
        AppDriver app = Social.loginAs(me);
        Session.fromMe(app, R.id.ll_mytuiguang, TuiGuangRecordActivity.class);
        // The promoter list loads after opening, so it waits up to 5000 ms for his row.
        app.runUntil(() -> app.text("陌生家长") != null, 5000);
        Social.clickText(app, "陌生家长");
        app.runUntil(DetailProfileActivity.class, 3000).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("添加好友"));
        // A stranger's profile has no delete entry.
        assertEquals(android.view.View.GONE, app.current.findViewById(R.id.tv_delete_friend).getVisibility());
        // On a stranger's profile, bt_send sends a friend request rather than opening a chat.
        app.click(R.id.bt_send).run(1000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(Social.request("friend_requests", Social.id(me), Social.id(stranger), "friendId"));

        // her own profile: her group's members, herself among them
        Social.home(app);
        // A group with no other members, so its first cell is her own.
        Social.group(app, me, "自己的群");
        Social.openGroup(app, "我创建的群", "自己的群");
        Social.clickText(app, "···");
        app.runUntil(GroupDetailActivity.class, 3000).run(1000);
        AppDriver.tap(Social.all(app.current.findViewById(R.id.grid_view), R.id.ll_container).get(0));
        app.runUntil(DetailProfileActivity.class, 3000).run(1000);
        app.click(R.id.bt_send).run(300);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        // The refusal keeps her on the profile.
        assertTrue(app.current instanceof DetailProfileActivity);
    }
}
