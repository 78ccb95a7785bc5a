/*
 * Drives the chat screen under Robolectric to test business-card messages. A student opening the
 * online customer-service chat finds no card item in the "+" panel, and a card saved into that
 * conversation sends a friend request for the carded user when its row is tapped. A creator
 * account (createUser set on its record) gets the 推送名片 item and sends its own card, which is read
 * back from the student's IM store after logging in as him. Incoming messages are simulated by
 * saving received EMMessages into the local chat manager and then running the looper so the list
 * shows them.
 */
package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 21's other branches: customer service, the business-card item (creators only) and a received card. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardTest {

    @Test
    public void customerServiceChatOffersNoCardToANonCreatorAndAReceivedCardAddsItsUser() {
        Store.Rec teacher = Social.other(Session.TEACHER, "名片上的老师");
        Session me = Session.loggedIn(Session.STUDENT);
        AppDriver app = me.app;
        // The customer-service chat is reached from the 我 tab's online-chat entry; runUntil waits
        // for ChatActivity so the cast that follows holds.
        app.click(R.id.ll_my).run(500).click(R.id.ll_online_chat).runUntil(ChatActivity.class, 3000).run(500);
        ChatActivity chat = (ChatActivity) app.current;
        // The partner is a fixed IM account name, not a user from the store; the card below is
        // sent from this same name so it lands in this conversation.
        assertEquals("jygy_release_4191", chat.getToChatUsername());
        // titled by the name the server holds for the customer service's account
        app.runUntil(() -> app.texts().contains("家园共育客服"), 3000);
        assertTrue(app.texts().toString(), app.texts().contains("家园共育客服"));
        // The "+" panel's items are checked by their text: 文件 is offered, 推送名片 is not, for a
        // student without createUser.
        Social.clickText(app, "+");
        assertTrue(app.texts().toString(), app.texts().contains("文件"));
        assertFalse(app.texts().contains("推送名片"));

        // customer service pushes a teacher's card from its device
        EMMessage card = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        card.setFrom("jygy_release_4191");
        card.addBody(new EMTextMessageBody("[个人名片]名片上的老师"));
        // The boolean flag and the user id are the attributes that mark this text message as a
        // card; the creator test reads the same two keys from the card it sends.
        card.setAttribute("message_business_card_type", true);
        card.setAttribute("message_user_id_card", teacher.s("userId"));
        card.setAttribute("message_user_name", "名片上的老师");
        card.setAttribute("message_user_avatar", "");
        // saveMessage stores the message locally as if it had been received; the run that follows
        // lets the chat list pick it up.
        EMClient.getInstance().chatManager().saveMessage(card);
        app.run(500);
        assertTrue(app.texts().toString(), app.texts().contains("名片上的老师"));
        ListView list = Social.first(chat.getWindow().getDecorView(), ListView.class);
        // Row 0 is the card, the first message saved to this conversation in the test; the tap's
        // outcome is checked through the toast and a friend_requests record from the student to
        // the teacher, looked up by friendId.
        AppDriver.tapItem(list, 0);
        app.run(1000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(Social.request("friend_requests", Social.id(me.user), Social.id(teacher), "friendId"));
    }

    @Test
    public void aCreatorPushesABusinessCard() {
        Store.Rec creator = Social.other(Session.TEACHER, "阿明老师");
        // the platform's creator identity ("创建身份", the login's createUser): nobody in the app gives it
        creator.put("createUser", 1);
        Store.Rec student = Social.other(Session.STUDENT, "收名片的学生");
        AppDriver app = Social.friends(creator, student);
        Social.openProfile(app, "学生", "收名片的学生");
        app.click(R.id.bt_send).runUntil(ChatActivity.class, 3000).run(500);
        Social.clickText(app, "+");
        Social.clickText(app, "推送名片");
        // Picking 推送名片 opens a contact picker, so app.current no longer points at the chat.
        app.run(1500);
        ChatActivity chat = null;
        // The chat is recovered as the last ChatActivity in app.visited and is put back as
        // app.current once the card is sent, so that texts() reads the chat again.
        for (android.app.Activity a : app.visited) if (a instanceof ChatActivity) chat = (ChatActivity) a;
        Social.clickText(app, "阿明老师");
        // Choosing the creator's own name opens a confirmation dialog; its send view is tapped
        // directly through the latest dialog.
        AppDriver.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        app.run(500);
        app.current = chat;
        assertTrue(app.texts().toString(), app.texts().contains("阿明老师"));

        EMClient.getInstance().logout(true);
        // Logging out and in again as the student lets the test read the receiving side's store;
        // the last message there with the creator must be the card.
        EMClient.getInstance().login(Social.im(student), "", null);
        EMMessage got = EMClient.getInstance().chatManager().getConversation(Social.im(creator)).getLastMessage();
        // The default of false makes this fail if the flag attribute did not travel with the
        // message.
        assertTrue(got.getBooleanAttribute("message_business_card_type", false));
        assertEquals(creator.s("userId"), got.getStringAttribute("message_user_id_card", ""));
    }

    @Test
    public void aCardTappedInAFriendsChatLeavesTheChatTitledByTheFriend() {
        Store.Rec friend = Social.other(Session.TEACHER, "发名片的老师");
        Store.Rec carded = Social.other(Session.TEACHER, "名片里的老师");
        Store.Rec me = Social.other(Session.STUDENT, "看名片的学生");
        AppDriver app = Social.friends(me, friend);
        Social.openProfile(app, "老师", "发名片的老师");
        app.click(R.id.bt_send).runUntil(ChatActivity.class, 3000).run(500);
        ChatActivity chat = (ChatActivity) app.current;
        // The title is the first TextView inside the EaseTitleBar; the wait keeps polling until
        // the friend's name has been loaded into it.
        android.widget.TextView title = Social.first(Social.first(chat.getWindow().getDecorView(),
                com.hyphenate.easeui.widget.EaseTitleBar.class), android.widget.TextView.class);
        app.runUntil(() -> "发名片的老师".equals(title.getText().toString()), 3000);

        // the friend sends another teacher's card; the student taps it and asks that teacher to be his friend
        EMMessage card = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        card.setFrom(Social.im(friend));
        card.addBody(new EMTextMessageBody("[个人名片]名片里的老师"));
        card.setAttribute("message_business_card_type", true);
        card.setAttribute("message_user_id_card", carded.s("userId"));
        card.setAttribute("message_user_name", "名片里的老师");
        card.setAttribute("message_user_avatar", "");
        EMClient.getInstance().chatManager().saveMessage(card);
        app.runUntil(() -> app.texts().contains("名片里的老师"), 3000);
        ListView list = Social.first(chat.getWindow().getDecorView(), ListView.class);
        // The last row is tapped: the card is saved after whatever the chat already shows.
        AppDriver.tapItem(list, list.getCount() - 1);
        // After the toast appears, a further 1000 ms lets the request reach the backend store
        // before it is queried.
        app.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 3000).run(1000);
        assertNotNull(Social.request("friend_requests", Social.id(me), Social.id(carded), "friendId"));
        // the chat is still with the friend
        assertEquals("发名片的老师", title.getText().toString());
    }
}
