/*
 * Robolectric tests for group chat and its detail screen, split by role. The owner chats, renames
 * the group, kicks a member and dissolves it; a plain member reads the owner's messages, is
 * refused each owner-only action and leaves. Groups and friendships are set up through the app
 * with Social.friends and Social.group. Every action is checked both on screen and in the
 * backend's groups and group_users rows. In the member test, the owner's messages and recall must
 * happen before the member logs in.
 */
package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.GroupDetailActivity;
import com.hyphenate.homeland_education.ui.InputInfoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 22: group chat and its management (members, rename, kick, exit, dissolve; owner or admin only). */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Test
    public void theOwnerChatsInTheGroupRenamesItKicksAMemberAndDissolvesIt() throws Exception {
        Store.Rec owner = Social.other(Session.TEACHER, "数学老师");
        Store.Rec m1 = Social.other(Session.STUDENT, "群成员甲");
        Store.Rec m2 = Social.other(Session.STUDENT, "群成员乙");
        // The members must be the owner's friends to be checked on the create form.
        AppDriver app = Social.friends(owner, m1, m2);
        Store.Rec g = Social.group(app, owner, "数学兴趣群", m1, m2);
        String gid = g.s("groupsId");
        Social.openGroup(app, "我创建的群", "数学兴趣群");
        ChatActivity chat = (ChatActivity) app.current;
        assertEquals(gid, chat.getToChatUsername());
        ChatTest.send(app, "同学们好");
        // The conversation with the group id must be kept as a group chat.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(gid);
        assertEquals(EMConversation.EMConversationType.GroupChat, conversation.getType());

        Social.clickText(app, "···");
        app.runUntil(GroupDetailActivity.class, 3000).run(1000);
        GroupDetailActivity detail = (GroupDetailActivity) app.current;
        // 共3人 counts the owner and both members.
        assertTrue(app.texts().toString(), app.texts().contains("共3人"));
        assertTrue(app.texts().contains("创建者"));
        assertTrue(app.texts().contains("解散群聊"));

        app.click(R.id.ll_choose_group_name).runUntil(InputInfoActivity.class, 2000);
        app.type(R.id.et_content, "数学竞赛群").click(R.id.bt_commit);
        // The name input screen, the last one visited, finished with its result; answerFrom hands
        // that result to the detail screen as if returning to it.
        Social.answerFrom(app, detail, app.visited.get(app.visited.size() - 1));
        app.run(1000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // g reads the new name from the backend.
        assertEquals("数学竞赛群", g.s("groupsName"));

        List<View> cells = Social.all(detail.findViewById(R.id.grid_view), R.id.ll_container);
        // The third member cell, which the checks below expect to be m2's; a long tap opens the
        // member dialog.
        AppDriver.longTap(cells.get(2));
        Social.clickInDialog("踢出群");
        app.run(1000);
        assertEquals("踢出群组成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().toString(), app.texts().contains("共2人"));
        assertFalse(Social.inGroup(g, m2));
        assertTrue(Social.inGroup(g, m1));

        // For the owner, bt_exit dissolves the group after the confirm dialog's positive button.
        app.click(R.id.bt_exit);
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        app.run(1000);
        assertEquals("解散群成功", ShadowToast.getTextOfLatestToast());
        // Dissolving removes the group's row.
        assertNull(Backend.STORE.find("groups", "groupsId", gid));
        assertTrue(detail.isFinishing());
        // The chat screen under the detail screen closes too.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aMemberReadsWhoWroteNotWhatWasRecalledAndCanNeitherRenameNorInviteNorDissolveButLeaves() throws Exception {
        Store.Rec me = Social.other(Session.PARENT, "入群的家长");
        Store.Rec owner = Social.other(Session.TEACHER, "群主老师");
        AppDriver ownerApp = Social.friends(owner, me);
        Store.Rec g = Social.group(ownerApp, owner, "家长群", me);
        Social.openGroup(ownerApp, "我创建的群", "家长群");
        ChatTest.send(ownerApp, "周五开家长会");
        ChatTest.send(ownerApp, "发错了");
        // Recalls the message at index 1, which the checks below expect to be 发错了.
        ChatTest.recall(ownerApp, (ChatActivity) ownerApp.current, 1);
        AppDriver app = Social.loginAs(me);
        Social.openGroup(app, "我加入的群", "家长群");
        // the owner's message under her name; the one she recalled is gone
        app.runUntil(() -> app.texts().contains("群主老师"), 3000);
        assertTrue(app.texts().toString(), app.texts().contains("群主老师"));
        assertTrue(app.texts().contains("周五开家长会"));
        assertFalse(app.texts().contains("发错了"));
        Social.clickText(app, "···");
        app.runUntil(GroupDetailActivity.class, 3000).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("退出群聊"));
        app.click(R.id.ll_choose_group_name);
        assertEquals("您没有权限进行此操作", ShadowToast.getTextOfLatestToast());
        List<View> cells = Social.all(app.current.findViewById(R.id.grid_view), R.id.ll_container);
        // The last cell is the invite entry, which is refused to a member.
        AppDriver.tap(cells.get(cells.size() - 1));
        assertEquals("只有管理员或者群主才能邀请成员", ShadowToast.getTextOfLatestToast());
        AppDriver.longTap(cells.get(0));
        // A member's long tap on a cell opens no dialog.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // For a member, bt_exit leaves the group after confirmation instead of dissolving it.
        app.click(R.id.bt_exit);
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        app.run(1000);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Social.inGroup(g, me));
        assertTrue(Social.inGroup(g, owner));
    }
}
