package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
        Social.openProfile(app, "老师", "要删除的老师");
        assertTrue(app.texts().toString(), app.texts().contains("要删除的老师"));
        assertTrue(app.texts().contains("发送消息"));

        app.click(R.id.tv_delete_friend);
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        app.run(1000);
        assertTrue(app.current.isFinishing());
        assertFalse(Social.isFriend(me, friend));
        assertFalse(Social.isFriend(friend, me));
        // the friends list was told and asked again
        for (android.app.Activity a : app.visited) {
            if (a instanceof com.hyphenate.homeland_education.ui.lv1.MainActivityLv1) app.current = a;
        }
        app.run(300);
        assertTrue(app.texts().toString(), app.texts().contains("学生") && !app.texts().contains("要删除的老师"));
    }

    @Test
    public void aStrangersProfileOffersAddingAndOnesOwnProfileNoChat() {
        Store.Rec stranger = Social.other(Session.PARENT, "陌生家长");
        Session me = Session.loggedIn(Session.TEACHER);
        AppDriver app = me.app.start(profile(stranger.s("userId"))).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("添加好友"));
        assertEquals(android.view.View.GONE, app.current.findViewById(R.id.tv_delete_friend).getVisibility());
        app.click(R.id.bt_send).run(1000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(Social.request("friend_requests", Social.id(me.user), Social.id(stranger), "friendId"));

        app.start(profile(me.user.s("userId"))).run(1000);
        app.click(R.id.bt_send).run(300);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current instanceof DetailProfileActivity);
    }

    static Intent profile(String friendId) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailProfileActivity.class).putExtra("friendId", friendId);
    }
}
