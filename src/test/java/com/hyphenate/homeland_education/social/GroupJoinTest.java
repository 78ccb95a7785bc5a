package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChooseMyFriendActivity;
import com.hyphenate.homeland_education.ui.CreateGroupActivity;
import com.hyphenate.homeland_education.ui.NewFriendsMsg1Activity;
import com.hyphenate.homeland_education.ui.SearchGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 23: search a group and ask to join it (the owner agrees); create a group with friends. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @Test
    public void aStudentFindsAGroupAsksToJoinAndTheOwnerAgrees() {
        Store.Rec owner = Social.other(Session.TEACHER, "物理老师");
        String name = "物理兴趣小组" + System.nanoTime() % 100000;
        Store.Rec g = Social.group(owner, name, 1);
        Session me = Session.loggedIn(Session.STUDENT);
        AppDriver app = me.app;
        app.click(R.id.ll_contact);
        Social.clickText(app, "添加");
        app.click(R.id.ll_search_group).runUntil(SearchGroupActivity.class, 3000);
        app.type(R.id.username, name).click(R.id.tv_title_right).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains(name));
        Social.all(app.current.findViewById(R.id.listview), R.id.bt_add).get(0).performClick();
        app.run(1000);
        assertEquals("发送申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current.isFinishing());
        Store.Rec asked = Social.request("group_requests", Social.id(me.user), g.n("groupsId"), "groupsId");
        assertNotNull(asked);

        AppDriver ownerApp = Social.loginAs(owner).start(NewFriendsMsg1Activity.class).run(1000);
        Social.clickText(ownerApp, "群系统消息");
        ownerApp.run(1000);
        assertTrue(ownerApp.texts().toString(), ownerApp.texts().contains(me.user.s("fullName") + "申请加入本群"));
        Social.clickText(ownerApp, "同意");
        ownerApp.run(1000);
        assertEquals(1, asked.n("isAgree"));
        assertTrue(Social.inGroup(g, me.user));
    }

    @Test
    public void aGroupIsCreatedWithCheckedFriendsAfterItsFieldsAreChecked() {
        Session me = Session.loggedIn(Session.TEACHER);
        Store.Rec friend = Social.other(Session.STUDENT, "入群的学生");
        Social.friends(me.user, friend);
        AppDriver app = me.app;
        app.click(R.id.ll_contact).run(1000);
        Social.clickText(app, "添加");
        app.click(R.id.ll_create_group).runUntil(CreateGroupActivity.class, 3000);
        app.click(R.id.tv_title_right);
        assertEquals("群组名不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.group_name, "我的新群").click(R.id.tv_title_right);
        assertEquals("群组简介不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.group_des, "课后答疑").click(R.id.tv_title_right);
        assertEquals("请选择群组图标", ShadowToast.getTextOfLatestToast());

        // the last step, as CreateGroupActivity starts it once the icon is uploaded
        app.start(new Intent(RuntimeEnvironment.getApplication(), ChooseMyFriendActivity.class)
                .putExtra("groupName", "我的新群").putExtra("groupDes", "课后答疑")
                .putExtra("groupPic", "http://example-public.oss.example/image/g.jpg").putExtra("groupType", "1"));
        assertTrue(app.texts().toString(), app.texts().contains("入群的学生"));
        ((CheckBox) Social.all(app.current.findViewById(R.id.listview), R.id.cb).get(0)).setChecked(true);
        app.click(R.id.tv_title_right).run(1000);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Store.Rec g = null;
        for (Store.Rec x : Backend.STORE.where("groups", "createUser", Social.id(me.user))) g = x;
        assertNotNull(g);
        assertEquals("课后答疑", g.s("introduction"));
        assertTrue(Social.inGroup(g, me.user));
        assertTrue(Social.inGroup(g, friend));
        assertTrue(app.visited.stream().filter(a -> a instanceof CreateGroupActivity).allMatch(a -> a.isFinishing()));
    }
}
