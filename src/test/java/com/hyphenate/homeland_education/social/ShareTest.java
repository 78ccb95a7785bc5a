/*
 * A Robolectric test of sharing a teacher's xuetang into a chat. She picks a friend from the share
 * picker, and the chat gets a card message whose attributes carry the share. The friend then logs
 * in and opens the card into a web page that links back into the app. The IM client is switched
 * between the two users, so the sender's message must exist before the friend's login reads it.
 * read fetches a page over java.net.URL as UTF-8 text.
 */
package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.ui.HttpWebActivity;
import com.hyphenate.homeland_education.ui.lv3.ShareXueTangActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Job 26: share my xuetang into a chat with a friend, picked from my friends. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void aTeacherSharesHerXuetangToAFriendWhoGetsTheCard() throws Exception {
        Store.Rec me = Social.other(Session.TEACHER, "王老师");
        Store.Rec friend = Social.other(Session.PARENT, "分享给的家长");
        // her xuetang is open (level 2); the home tab keeps its name, "王老师的家园共育" while she has not named it
        Session.realNamePassed(me);
        AppDriver app = Social.friends(me, friend);
        // ll_qrcode opens a popup window, not a new screen; its share entry is tapped below.
        app.click(R.id.ll_school).click(R.id.ll_qrcode);
        AppDriver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share));
        app.runUntil(ShareXueTangActivity.class, 3000);
        app.click(R.id.ll_xiaoxintong).runUntil(ChooseXiaoXinTongFriendActivity.class, 3000).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("我的群组"));
        // 家长 opens the group the friend is listed under.
        Social.clickText(app, "家长");
        Social.clickText(app, "分享给的家长");
        app.runUntil(ChatActivity.class, 3000).run(1000);
        // The chat is with the friend's IM name, jygy_release_ plus his userId.
        assertEquals(Social.im(friend), ((ChatActivity) app.current).getToChatUsername());
        assertTrue(app.texts().toString(), app.texts().contains("分享学堂"));
        assertTrue(app.texts().toString(), app.texts().contains("王老师的家园共育"));

        // Logging the IM client in as the friend lets the conversation with me be read from his
        // side.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(Social.im(friend), "", null);
        List<EMMessage> got = EMClient.getInstance().chatManager().getConversation(Social.im(me)).getAllMessages();
        // Exactly one message, the card.
        assertEquals(1, got.size());
        EMMessage card = got.get(0);
        assertTrue(card.getBooleanAttribute("message_send_resource_type_qufen", false));
        assertEquals("10", card.getStringAttribute("message_send_share_type", ""));
        // The url attribute holds her userId rather than a link.
        assertEquals(me.s("userId"), card.getStringAttribute("message_send_xuetang_url", ""));

        // the friend opens the card from his conversations: the xuetang's page, with the way into the app
        AppDriver theirs = Social.loginAs(friend);
        theirs.click(R.id.ll_contact).run(500);
        Social.clickText(theirs, "最近消息");
        theirs.run(500);
        Social.clickText(theirs, "[分享]王老师的家园共育");
        theirs.runUntil(ChatActivity.class, 3000).run(500);
        // The message list is the first visible ListView in the window.
        ListView messages = Social.first(theirs.current.getWindow().getDecorView(), ListView.class);
        AppDriver.tapItem(messages, 0);
        theirs.runUntil(HttpWebActivity.class, 3000);
        // The web screen gets its page through the loadUrl extra.
        String page = read(theirs.current.getIntent().getStringExtra("loadUrl"));
        assertTrue(page, page.contains(me.s("fullName") + "的学堂"));
        // The page links back into the app by her userId.
        assertTrue(page, page.contains("homeland-education://open/user/2?userId=" + me.s("userId")));
    }

    /**
     * Reads the whole response body at the given URL, closing the stream even when reading fails.
     */
    static String read(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
