/*
 * Robolectric tests that open a resource the way a user reaches it and check that what the screen
 * plays, saves or shows matches what the backend kept. The first test opens a lecture from the
 * teacher's own list; the others have a student collect a teacher's resource and open it from his
 * collections. Each test logs in through Session and drives screens with AppDriver clicks and
 * runUntil waits. It sets up and reaches resources through Kept helpers and passes their records
 * on to later steps. Several assertions read Backend.STORE directly and expect exactly one
 * resource_usage row for the opened resource, so each opening is recorded once.
 */
package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.lv1.DocumentOpenActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.PlayWeiKeActivity;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.WenZhangDetailActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 43: a micro-lecture, a document or an article is opened; its file comes back from the file store. */
@RunWith(RobolectricTestRunner.class)
public class OpenResourceTest {

    /**
     * Searches depth first, checking the view itself and then each child in index order, and
     * returns the first VideoView it finds, or null if the tree has none; the tests need it
     * because the player keeps its VideoView somewhere inside its own layout.
     */
    private static VideoView videoOf(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView f = videoOf(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void aTeacherOpensHerLectureAndThePlayerPlaysTheVideoTheFileStoreKept() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec r = Kept.lecture(s.app, "圆的面积");
        String url = r.s("videoUrl");
        byte[] video = "圆的面积".getBytes("UTF-8");
        s.app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        // The extra run after the list screen appears gives the list time to load its rows before
        // the lecture's row is looked up by title.
        s.app.run(800);
        AppDriver.tap(Kept.row(s.app, "圆的面积").findViewById(R.id.ll_container));
        s.app.runUntil(PlayWeiKeActivity.class, 3000).run(1500);

        assertEquals("圆的面积", ((TextView) s.app.current.findViewById(R.id.tv_title)).getText().toString());
        View player = s.app.current.findViewById(R.id.detail_player);
        ((com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) player).startPlayLogic();
        // startPlayLogic has to run first, since the shadow only reports a URI once the inner
        // VideoView has been given one; with no VideoView in the player, videoOf returns null and
        // this line throws.
        String playing = shadowOf(videoOf(player)).getVideoURIString();
        assertEquals(url, playing);
        // The URI being played must both equal the kept videoUrl and fetch back the same bytes as
        // the UTF-8 title the test compares against.
        assertArrayEquals(video, Kept.fetch(playing));
        assertEquals(1, Backend.STORE.where("resource_usage", "objId", r.s("resourceId")).size());
    }

    @Test
    public void aStudentDownloadsATeachersDocumentAndOpensIt() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        AppDriver t = Kept.opener(teacher);
        Store.Rec r = Kept.open(t, Kept.document(t, "课堂笔记.docx", ".docx"));
        byte[] doc = "课堂笔记.docx".getBytes("UTF-8");
        // the student finds it on the resource tab, collects it, and opens it from his collections
        Session s = Session.loggedIn(Session.STUDENT);
        Kept.collect(s.app, r);
        Kept.fromCollections(s.app, r);
        DocumentOpenActivityLv1 open = (DocumentOpenActivityLv1) s.app.current;
        s.app.runUntil(() -> s.app.texts().contains("课堂笔记.docx"), 5000);
        assertTrue(s.app.texts().contains("课堂笔记.docx"));
        s.app.click(R.id.bt_open).run(2500);

        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        String content = done.getContentView().getText().toString();
        // Takes the saved path as the text between the first ':' and the first "\r\n"; for
        // example, "路径:/sdcard/a.docx\r\n打开" gives "/sdcard/a.docx". If there is no "\r\n",
        // indexOf returns -1 and substring throws.
        String path = content.substring(content.indexOf(':') + 1, content.indexOf("\r\n"));
        assertArrayEquals(doc, Files.readAllBytes(new File(path).toPath()));
        AppDriver.tap(done.getActionButton(DialogAction.POSITIVE));
        // Tapping the positive button is expected to start a viewer, so the next started activity
        // must be an ACTION_VIEW intent carrying the .docx MIME type.
        Intent view = shadowOf(open).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        s.app.run(500);
        assertEquals(1, Backend.STORE.where("resource_usage", "objId", r.s("resourceId")).size());
    }

    @Test
    public void aStudentReadsATeachersArticle() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "李老师");
        AppDriver t = Kept.opener(teacher);
        Store.Rec r = Kept.open(t, Kept.article(t, "如何背单词", "<p>每天二十个</p>"));
        Session s = Session.loggedIn(Session.STUDENT);
        Kept.collect(s.app, r);
        Kept.fromCollections(s.app, r);
        // The waits are chained: first until the article screen is on top, then until the
        // teacher's name shows, because the author's name arrives after the screen opens.
        s.app.runUntil(WenZhangDetailActivity.class, 3000).runUntil(() -> s.app.texts().contains("李老师"), 5000);
        assertTrue(s.app.texts().contains("如何背单词"));
        assertTrue(s.app.texts().contains("李老师"));
        WebView web = (WebView) s.app.current.findViewById(R.id.webView);
        // The article body is checked in the HTML last passed to loadDataWithBaseURL, not in the
        // view's text, since the WebView renders nothing Robolectric can read as text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每天二十个"));
    }

    @Test
    public void aPricedLectureIsNotPlayedForWhoHasNotBoughtItAndAGoneOneIsNotFound() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "赵老师");
        Kept.qualification(teacher, "小学", "数学");
        Store.Rec r = Kept.pricedLecture(teacher, "付费微课", "9.9");
        Kept.open(Kept.opener(teacher), r);
        Session s = Session.loggedIn(Session.STUDENT);
        Kept.collect(s.app, r);
        Kept.fromCollections(s.app, r);
        s.app.runUntil(PlayWeiKeActivity.class, 3000).runUntil(() -> ShadowToast.showedToast("该资源为付费资源，请先购买"), 5000);
        assertTrue(ShadowToast.showedToast("该资源为付费资源，请先购买"));
        View player = s.app.current.findViewById(R.id.detail_player);
        // A refused play leaves the player's VideoView with no URI at all, so the shadow reports
        // null.
        assertNull(shadowOf(videoOf(player)).getVideoURIString());

        // a resource gone: no screen lists one that is gone, so its screen is started with an id the server lacks
        s.app.start(new Intent(RuntimeEnvironment.getApplication(), DocumentOpenActivityLv1.class)
                .putExtra("resourceId", 999999)).run(1000);
        // The screen is started directly with an id the server lacks, and the not-found toast is
        // the only sign of its handling that the test checks.
        assertTrue(ShadowToast.showedToast("资源不存在"));
    }
}
