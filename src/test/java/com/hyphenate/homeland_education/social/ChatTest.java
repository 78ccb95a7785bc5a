package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.ContextMenuActivity;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 21: chat one-to-one with a friend, from the contacts tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void aFriendIsChattedWithTextFilePictureAndAMessageIsRecalled() throws Exception {
        Session me = Session.loggedIn(Session.TEACHER);
        Store.Rec friend = Social.other(Session.STUDENT, "聊天的学生");
        Social.friends(me.user, friend);
        AppDriver app = me.app;
        app.click(R.id.ll_contact).run(1000);
        Social.clickText(app, "学生");
        Social.clickText(app, "聊天的学生");
        app.runUntil(DetailProfileActivity.class, 3000).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("发送消息"));
        app.click(R.id.bt_send).runUntil(ChatActivity.class, 3000).run(1000);
        ChatActivity chat = (ChatActivity) app.current;
        assertEquals(Social.im(friend), chat.getToChatUsername());
        assertTrue(app.texts().toString(), app.texts().contains("聊天的学生"));

        send(app, "你好，明天上课");
        // the friend answers from another device
        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.setFrom(Social.im(friend));
        reply.addBody(new EMTextMessageBody("好的老师"));
        EMClient.getInstance().chatManager().saveMessage(reply);
        app.run(300);
        assertTrue(app.texts().toString(), app.texts().contains("好的老师"));

        // a file and a picture, from the device's picker
        Social.clickText(app, "+");
        Social.clickText(app, "文件");
        Social.answer(app, chat, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("课表.txt"))));
        Social.clickText(app, "图片");
        Social.answer(app, chat, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("板书.jpg"))));
        app.run(300);
        assertTrue(app.texts().toString(), app.texts().contains("[文件] 课表.txt"));
        assertTrue(app.texts().contains("[图片] 板书.jpg"));

        // recall the first message through its long-press menu
        ListView list = Social.first(chat.getWindow().getDecorView(), ListView.class);
        View row = list.getChildAt(0);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        app.run(300);
        assertTrue(app.current instanceof ContextMenuActivity);
        app.click(R.id.tv_recall);
        Social.answerFrom(app, chat, app.visited.get(app.visited.size() - 1));
        app.run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("你撤回了一条消息"));
        assertFalse(app.texts().contains("你好，明天上课"));

        // what the friend's device holds: the file and picture, not the recalled text
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(Social.im(friend), "", null);
        EMConversation theirs = EMClient.getInstance().chatManager().getConversation(Social.im(me.user));
        List<EMMessage> got = theirs.getAllMessages();
        assertEquals(2, got.size());
        assertTrue(got.get(0).getBody() instanceof EMFileMessageBody);
        assertTrue(got.get(1).getBody() instanceof EMImageMessageBody);
    }

    static void send(AppDriver app, String text) {
        EditText input = Social.first(app.current.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        Social.clickText(app, "发送");
        app.run(300);
        assertTrue(app.texts().toString(), app.texts().contains(text));
    }

    static File file(String name) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes("UTF-8"));
        }
        return f;
    }
}
