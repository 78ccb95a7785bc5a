/*
 * Tests one-to-one chat end to end under Robolectric. A friend's profile opens ChatActivity, where
 * texts are typed and sent. Replies from the other side are simulated by saving received
 * EMMessages. Files, pictures and videos come back as activity results handed to the chat.
 * Long-press menus recall or forward a row. Each test ends by logging the IM client out and in as
 * a recipient and reading that conversation's stored messages, so what reached the other device is
 * checked, not only the screen. The helpers send, recall and file are steps the tests share, each
 * leaving the looper run before the next assertion.
 */
package com.hyphenate.homeland_education.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.ContextMenuActivity;
import com.hyphenate.homeland_education.ui.ForwardMessageActivity;
import com.hyphenate.homeland_education.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 21: chat one-to-one with a friend, from the contacts tab; forwarding a message to another friend. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void aFriendIsChattedWithTextFilePictureAndAMessageIsRecalled() throws Exception {
        Store.Rec me = Social.other(Session.TEACHER, "聊天的老师");
        Store.Rec friend = Social.other(Session.STUDENT, "聊天的学生");
        Store.Rec stranger = Social.other(Session.PARENT, "陌生的家长");
        AppDriver app = Social.friends(me, friend);
        Social.openProfile(app, "学生", "聊天的学生");
        assertTrue(app.texts().toString(), app.texts().contains("发送消息"));
        app.click(R.id.bt_send).runUntil(ChatActivity.class, 3000).run(1000);
        ChatActivity chat = (ChatActivity) app.current;
        // The chat is keyed by the friend's IM name from Social.im, not by the store's userId.
        assertEquals(Social.im(friend), chat.getToChatUsername());
        assertTrue(app.texts().toString(), app.texts().contains("聊天的学生"));

        // send already asserts that the text is shown, so a failed send stops the test here.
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
        // Social.answer hands the chat an OK result whose data is a URI of a file written by
        // file(), as the device picker would return it.
        Social.answer(app, chat, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("课表.txt"))));
        Social.clickText(app, "图片");
        Social.answer(app, chat, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("板书.jpg"))));
        app.run(300);
        // Rows show a type prefix and the file name: "[文件] 课表.txt", "[图片] 板书.jpg".
        assertTrue(app.texts().toString(), app.texts().contains("[文件] 课表.txt"));
        assertTrue(app.texts().contains("[图片] 板书.jpg"));

        // Row 0 is the first text sent; after the recall, only the recall notice stays on screen,
        // and the friend's store later lacks that text.
        recall(app, chat, 0);
        assertTrue(app.texts().toString(), app.texts().contains("你撤回了一条消息"));
        assertFalse(app.texts().contains("你好，明天上课"));

        // one who is no friend writes from his device: the conversation list names him
        EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        hello.setFrom(Social.im(stranger));
        hello.addBody(new EMTextMessageBody("老师您好"));
        EMClient.getInstance().chatManager().saveMessage(hello);
        Social.home(app).click(R.id.ll_contact).run(500);
        Social.clickText(app, "最近消息");
        // The recent list shows the stranger's name, two spaces, then his unread count in
        // brackets; the exact text match depends on that spacing.
        app.runUntil(() -> app.texts().contains("陌生的家长  (1)"), 3000);
        assertTrue(app.texts().toString(), app.texts().contains("陌生的家长  (1)"));

        // what the friend's device holds: the file and picture, not the recalled text
        EMClient.getInstance().logout(true);
        // Logging in as the friend exposes the receiving store, keyed by the sender's IM name.
        EMClient.getInstance().login(Social.im(friend), "", null);
        EMConversation theirs = EMClient.getInstance().chatManager().getConversation(Social.im(me));
        List<EMMessage> got = theirs.getAllMessages();
        // Two messages: the recalled text is gone, leaving the file and then the picture in the
        // order they were sent.
        assertEquals(2, got.size());
        assertTrue(got.get(0).getBody() instanceof EMFileMessageBody);
        assertTrue(got.get(1).getBody() instanceof EMImageMessageBody);
    }

    @Test
    public void aVideoGoesWithItsThumbnailAndATextIsForwardedToAnotherFriend() throws Exception {
        Store.Rec me = Social.other(Session.PARENT, "发视频的家长");
        Store.Rec friend = Social.other(Session.TEACHER, "班主任老师");
        Store.Rec other = Social.other(Session.PARENT, "另一位家长");
        AppDriver app = Social.friends(me, friend, other);
        Social.openProfile(app, "老师", "班主任老师");
        app.click(R.id.bt_send).runUntil(ChatActivity.class, 3000).run(1000);
        ChatActivity chat = (ChatActivity) app.current;
        send(app, "周五家长会改到下午");

        // a video picked on the device: what its decoder reads from the file (size, length, a frame)
        File video = file("家长会.mp4");
        // The retriever shadow answers only for this path: width 64, height 48, duration 12000 ms.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // The frame sits at 6,000,000 µs, which is 6 s, half of the 12000 ms duration registered
        // above.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 6_000_000L, frame);
        Social.clickText(app, "+");
        Social.clickText(app, "视频");
        app.run(300);
        // 视频 opens the ImageGridActivity picker rather than a system picker.
        assertTrue(app.current instanceof ImageGridActivity);
        app.click(R.id.bt_send);
        // Sending from the grid with nothing chosen only shows this toast; the real choice arrives
        // next as a result carrying path and dur.
        assertEquals("请选择一个视频", ShadowToast.getTextOfLatestToast());
        // dur is in seconds: 12 shows as "[视频] 12″" on screen and becomes the body's duration on
        // the teacher's side.
        Social.answer(app, chat, android.app.Activity.RESULT_OK, new Intent().putExtra("path", video.getAbsolutePath()).putExtra("dur", 12));
        // a file that holds no video gives no thumbnail: it is not sent
        Social.clickText(app, "视频");
        app.run(300);
        // No metadata or frame is registered for 不是视频.mp4, so no thumbnail can be made; the "[视频]
        // 5″" row must therefore never appear.
        Social.answer(app, chat, android.app.Activity.RESULT_OK, new Intent().putExtra("path", file("不是视频.mp4").getAbsolutePath()).putExtra("dur", 5));
        app.run(300);
        assertTrue(app.texts().toString(), app.texts().contains("[视频] 12″"));
        assertFalse(app.texts().contains("[视频] 5″"));

        // forward the text to the other friend through its long-press menu
        ListView list = Social.first(chat.getWindow().getDecorView(), ListView.class);
        // The long-press listener is called directly with row 0, the text sent first, and its
        // view.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        app.run(300);
        app.click(R.id.tv_forward);
        // The menu activity is the last one visited; answerFrom passes its forward result back to
        // the chat, which then opens ForwardMessageActivity.
        Social.answerFrom(app, chat, app.visited.get(app.visited.size() - 1));
        app.runUntil(ForwardMessageActivity.class, 3000);
        Social.clickText(app, "另一位家长");
        Social.clickInDialog("确定");
        // Confirming the forward opens a new ChatActivity with the other friend and finishes the
        // first, so the wait excludes chat itself.
        app.runUntil(() -> app.current instanceof ChatActivity && app.current != chat, 3000).run(500);
        assertEquals(Social.im(other), ((ChatActivity) app.current).getToChatUsername());
        assertTrue(chat.isFinishing());
        assertTrue(app.texts().toString(), app.texts().contains("周五家长会改到下午"));

        // the teacher's device: the text and the video with its thumbnail; the other parent's: the forwarded text
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(Social.im(friend), "", null);
        List<EMMessage> got = EMClient.getInstance().chatManager().getConversation(Social.im(me)).getAllMessages();
        // Two messages, the text and the 12-second video; the rejected file added none.
        assertEquals(2, got.size());
        EMVideoMessageBody body = (EMVideoMessageBody) got.get(1).getBody();
        assertEquals(video.getAbsolutePath(), body.getLocalUrl());
        assertEquals(12, body.getDuration());
        Bitmap thumb = BitmapFactory.decodeFile(body.getLocalThumb());
        // The thumbnail decodes 64 pixels wide, the size of the frame registered for this path.
        assertEquals(64, thumb.getWidth());
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(Social.im(other), "", null);
        got = EMClient.getInstance().chatManager().getConversation(Social.im(me)).getAllMessages();
        // The other parent's conversation with the sender holds only the forwarded text.
        assertEquals(1, got.size());
        assertEquals("周五家长会改到下午", ((EMTextMessageBody) got.get(0).getBody()).getMessage());
    }

    /** Recalls the message of that row through its long-press menu. */
    static void recall(AppDriver app, ChatActivity chat, int position) {
        ListView list = Social.first(chat.getWindow().getDecorView(), ListView.class);
        // The row view comes from getChildAt, so the position must be a row that is currently laid
        // out.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
        app.run(300);
        // A long press opens ContextMenuActivity, not a popup; tapping recall there ends it with a
        // result that answerFrom delivers to the chat.
        assertTrue(app.current instanceof ContextMenuActivity);
        app.click(R.id.tv_recall);
        Social.answerFrom(app, chat, app.visited.get(app.visited.size() - 1));
        app.run(1000);
    }

    static void send(AppDriver app, String text) {
        // The input is the first EditText in the current window, so app.current must be the chat.
        EditText input = Social.first(app.current.getWindow().getDecorView(), EditText.class);
        AppDriver.typeInto(input, text);
        // The 300 ms run lets the sent row appear before the text check.
        Social.clickText(app, "发送");
        app.run(300);
        assertTrue(app.texts().toString(), app.texts().contains(text));
    }

    static File file(String name) throws Exception {
        // Files go into the app's cache directory; calling again with the same name overwrites the
        // file.
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is the name's UTF-8 bytes, so every file is small and non-empty but
            // holds no real media.
            out.write(name.getBytes("UTF-8"));
        }
        return f;
    }
}
