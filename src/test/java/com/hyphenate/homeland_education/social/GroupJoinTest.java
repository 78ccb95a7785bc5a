/*
 * Robolectric tests for groups. In the first, a student finds a group by the number its detail
 * screen shows and asks to join, and the owner agrees from 群系统消息. In the second, a teacher creates
 * a group with an icon and friends. Both check the backend tables groups, group_requests,
 * group_users and files alongside the screens. The second test then follows the new group into
 * chat, where the owner sends a message and the member sees it from 最近消息, so the owner's login
 * must come before the member's.
 */
package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.ChooseMyFriendActivity;
import com.hyphenate.homeland_education.ui.CreateGroupActivity;
import com.hyphenate.homeland_education.ui.GroupDetailActivity;
import com.hyphenate.homeland_education.ui.NewFriendsMsg1Activity;
import com.hyphenate.homeland_education.ui.SearchGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.FileStore;
import backend.Store;

/** Job 23: search a group and ask to join it (the owner agrees); create a group with its icon and friends. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @Test
    public void aStudentFindsAGroupAsksToJoinAndTheOwnerAgrees() throws Exception {
        Store.Rec owner = Social.other(Session.TEACHER, "物理老师");
        // a name of its own, in letters (a 群号 searched for must not match it)
        char[] tag = String.valueOf(System.nanoTime() % 100000).toCharArray();
        // Shifting each digit by 'a' - '0' turns it into a letter: 12345 becomes "bcdef".
        for (int i = 0; i < tag.length; i++) tag[i] += 'a' - '0';
        String name = "物理兴趣小组" + new String(tag);
        AppDriver made = Social.loginAs(owner);
        // Social.group creates the group through the app's form and returns the backend's row for
        // it.
        Store.Rec g = Social.group(made, owner, name);
        // the number its detail shows as its 群号
        Social.openGroup(made, "我创建的群", name);
        Social.clickText(made, "···");
        // The group id loads after the screen opens, so it waits until tv_groupId is not empty.
        made.runUntil(GroupDetailActivity.class, 3000).runUntil(() -> made.current.<TextView>findViewById(R.id.tv_groupId).length() > 0, 3000);
        String number = made.current.<TextView>findViewById(R.id.tv_groupId).getText().toString();
        Session me = Session.loggedIn(Session.STUDENT);
        AppDriver app = me.app;
        Social.addMenu(app, R.id.ll_search_group);
        app.runUntil(SearchGroupActivity.class, 3000);
        app.type(R.id.username, number).click(R.id.tv_title_right).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains(name));
        // rowShowing finds the result row that shows the name; its bt_add sends the join request.
        AppDriver.tap(AppDriver.rowShowing(app.current.findViewById(R.id.listview), name).findViewById(R.id.bt_add));
        app.run(1000);
        assertEquals("发送申请成功", ShadowToast.getTextOfLatestToast());
        // After sending, the search screen closes itself.
        assertTrue(app.current.isFinishing());
        // Join requests key on groupsId instead of friendId.
        Store.Rec asked = Social.request("group_requests", Social.id(me.user), g.n("groupsId"), "groupsId");
        assertNotNull(asked);

        AppDriver ownerApp = Social.loginAs(owner);
        Social.addMenu(ownerApp, R.id.ll_new_friends);
        ownerApp.runUntil(NewFriendsMsg1Activity.class, 3000).run(1000);
        // Join requests sit under 群系统消息, not among the friend requests.
        Social.clickText(ownerApp, "群系统消息");
        ownerApp.run(1000);
        assertTrue(ownerApp.texts().toString(), ownerApp.texts().contains(me.user.s("fullName") + "申请加入本群"));
        Social.clickText(ownerApp, "同意");
        ownerApp.run(1000);
        assertEquals(1, asked.n("isAgree"));
        // Agreeing adds a group_users row for the student.
        assertTrue(Social.inGroup(g, me.user));
    }

    @Test
    public void aGroupIsCreatedWithCheckedFriendsAfterItsFieldsAreChecked() throws Exception {
        Store.Rec me = Social.other(Session.TEACHER, "建群的老师");
        Store.Rec friend = Social.other(Session.STUDENT, "入群的学生");
        AppDriver app = Social.friends(me, friend);
        Social.addMenu(app, R.id.ll_create_group);
        app.runUntil(CreateGroupActivity.class, 3000);
        // The form checks its fields in order before leaving for the friend picker: name, then
        // introduction, then icon, each with its own toast.
        app.click(R.id.tv_title_right);
        assertEquals("群组名不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.group_name, "我的新群").click(R.id.tv_title_right);
        assertEquals("群组简介不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.group_des, "课后答疑").click(R.id.tv_title_right);
        assertEquals("请选择群组图标", ShadowToast.getTextOfLatestToast());

        // pickIcon feeds an 80×60 picture back as the picker's result and waits for the thumbnail.
        Social.pickIcon(app);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_iv_thumb).getVisibility());
        app.click(R.id.tv_title_right).runUntil(ChooseMyFriendActivity.class, 3000);
        assertTrue(app.texts().toString(), app.texts().contains("入群的学生"));
        // The friend is the only one listed, so the first check box is his.
        AppDriver.check((CheckBox) Social.all(app.current.findViewById(R.id.listview), R.id.cb).get(0), true);
        // Creation ends with a toast, waited for up to 5000 ms.
        app.click(R.id.tv_title_right).runUntil(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Store.Rec g = null;
        // The loop keeps the last group created by me, here the only one.
        for (Store.Rec x : Backend.STORE.where("groups", "createUser", Social.id(me))) g = x;
        assertNotNull(g);
        assertEquals("课后答疑", g.s("introduction"));
        // the group's icon is the uploaded picture, square as cropped
        byte[] data = (byte[]) Backend.STORE.find("files", "key", FileStore.keyOf(g.s("icon"))).get("data");
        Bitmap kept = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The 80×60 picture must come back square from the store.
        assertEquals(kept.getWidth(), kept.getHeight());
        assertTrue(Social.inGroup(g, me));
        assertTrue(Social.inGroup(g, friend));
        // Every create-group screen opened on the way is finishing.
        assertTrue(app.visited.stream().filter(a -> a instanceof CreateGroupActivity).allMatch(a -> a.isFinishing()));

        // the owner writes in the new group; the friend, a member since it was made, finds it by its name
        AppDriver owner = Social.loginAs(me);
        Social.openGroup(owner, "我创建的群", "我的新群");
        ChatTest.send(owner, "今晚八点答疑");
        AppDriver member = Social.loginAs(friend);
        member.click(R.id.ll_contact).run(500);
        Social.clickText(member, "最近消息");
        member.run(500);
        // The exact label of the group's row, two spaces included.
        assertTrue(member.texts().toString(), member.texts().contains("我的新群  (1)"));
        assertTrue(member.texts().contains("今晚八点答疑"));
        Social.clickText(member, "我的新群  (1)");
        member.runUntil(ChatActivity.class, 3000).run(500);
        // A group chat's target is the groupsId.
        assertEquals(g.s("groupsId"), ((ChatActivity) member.current).getToChatUsername());
        assertTrue(member.texts().toString(), member.texts().contains("今晚八点答疑"));
    }
}
