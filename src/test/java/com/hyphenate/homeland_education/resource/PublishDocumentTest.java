/*
 * Robolectric tests of a teacher's "my documents": uploading a gallery picture, writing,
 * validating and re-editing an article, and the picture viewer and preview when a download fails,
 * is slow, or there is nothing left to download. The tests drive screens through AppDriver and use
 * Picks to answer pickers, type into the rich editor and make earlier screens current again. They
 * check results both on screen (toasts, texts, dialogs) and in Backend.STORE, through mine(), and
 * FileStore. NATIVE graphics mode makes bitmaps draw and compress with real native graphics, so
 * the pictures Picks builds are real images. network() replaces the JVM-wide default
 * ProxySelector, so every test that calls it restores the previous selector in a finally block;
 * otherwise later tests would inherit the slow or failing network.
 */
package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.bean.WenDangPictureLv3;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment01Lv3;
import com.hyphenate.homeland_education.ui.ImagePagerActivity;
import com.hyphenate.homeland_education.ui.lv3.AddNewWenDangMainActivity;
import com.hyphenate.homeland_education.ui.lv3.AddWenZhangActivity;
import com.hyphenate.homeland_education.ui.lv3.WenDangPictureActivity;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.FileStore;
import backend.Store;

/** Job 40: a teacher publishes pictures or an article from "my documents" (WenDangMainLv3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishDocumentTest {

    /**
     * Every resources row whose createUser is the logged-in user's id; the size and isEmpty checks
     * assume the teacher starts each test with none.
     */
    private static List<Store.Rec> mine(Session s) {
        return Backend.STORE.where("resources", "createUser", s.user.s("userId"));
    }

    @Test
    public void aTeacherUploadsAPictureFromTheGalleryAndItIsKeptAsAPictureDocument() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        // Recording starts before any navigation, so the list requests sent when the documents
        // screen opens are captured too.
        List<okhttp3.Request> sent = AppDriver.recordRequests();
        s.app.click(R.id.ll_wendang).runUntil(WenDangMainLv3.class, 3000);
        s.app.click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
        AddNewWenDangMainActivity add = (AddNewWenDangMainActivity) s.app.current;
        s.app.click(R.id.ll_01);
        File picture = Picks.picture();
        Picks.answer(s.app, add, picture);
        // The fixed run gives the upload time to finish before the toast, the closed screen and
        // the store are checked.
        s.app.run(3000);

        assertTrue(ShadowToast.showedToast("上传成功"));
        assertTrue(add.isFinishing());
        assertEquals(1, mine(s).size());
        Store.Rec r = mine(s).get(0);
        // Pictures are kept with fileType "2"; the article test below expects "1".
        assertEquals("2", r.s("fileType"));
        assertEquals(picture.getName(), r.s("resourceName"));
        assertNotNull(FileStore.file(r.s("t5")));

        // the picture opened from the 图片 tab and closed, then the phone turns: the tab still asks for all pictures
        Picks.back(s.app, WenDangMainLv3.class);
        RecyclerView pictures = s.app.current.findViewById(R.id.recyclerview);
        s.app.runUntil(() -> pictures.getChildCount() > 0, 5000);
        AppDriver.tap(pictures.getChildAt(0).findViewById(R.id.iv_image));
        s.app.runUntil(com.hyphenate.homeland_education.ui.ImagePagerActivity.class, 3000).run(500);
        s.app.current.finish();
        Picks.back(s.app, WenDangMainLv3.class);
        // Reads the catalogueId of the list request sent before turning; clearing the list right
        // after leaves only the requests sent once the phone turns.
        String before = AppDriver.sent(sent, "i/t/selectResourceList.action").url().queryParameter("catalogueId");
        sent.clear();
        s.app.turn(1500);
        // Every list request sent after the turn must ask for the same catalogue as before it.
        for (okhttp3.Request q : sent) {
            if (q.url().encodedPath().endsWith("i/t/selectResourceList.action")) assertEquals(before, q.url().queryParameter("catalogueId"));
        }
        // On its own, the loop passes when no request was sent at all; this lookup searches the
        // post-turn requests for a list request.
        AppDriver.sent(sent, "i/t/selectResourceList.action");
    }

    @Test
    public void aTeacherWritesAnArticleWithACoverAndItIsListedUnderArticles() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        s.app.click(R.id.ll_wendang).runUntil(WenDangMainLv3.class, 3000);
        s.app.click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
        Picks.writeArticle(s.app, "三角形的面积", "<p>底乘高除以二</p>");

        assertTrue(ShadowToast.showedToast("发布成功"));
        assertEquals(1, mine(s).size());
        Store.Rec r = mine(s).get(0);
        assertEquals("1", r.s("fileType"));
        // The article text is kept in t5 exactly as it came from the editor, markup included.
        assertEquals("<p>底乘高除以二</p>", r.s("t5"));
        assertNotNull(FileStore.file(r.s("pcImg")));
        Picks.back(s.app, WenDangMainLv3.class);
        s.app.run(1500);
        assertTrue(s.app.texts().contains("三角形的面积"));
    }

    @Test
    public void anArticleWithAPictureEditedAndSavedAgainKeepsItsText() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        s.app.click(R.id.ll_wendang).runUntil(WenDangMainLv3.class, 3000);
        s.app.click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
        // The text includes an img tag, so the edit round trip below also covers markup beyond
        // plain paragraphs.
        Picks.writeArticle(s.app, "梯形的面积", "<p>上底加下底</p><img src=\"http://pictures.local/tixing.png\">");
        assertTrue(ShadowToast.showedToast("发布成功"));
        // The t5 value is captured after the first save, so the edit is compared against what the
        // store actually holds.
        String saved = mine(s).get(0).s("t5");

        // opened again from the 文章 tab's row menu (编辑) and saved as it is
        Picks.back(s.app, WenDangMainLv3.class);
        AppDriver.tapText(s.app.current.getWindow().getDecorView(), "文章");
        s.app.runUntil(() -> s.app.texts().contains("梯形的面积"), 5000);
        // Climbs from the title's view to the RecyclerView's direct child, the row, because
        // ll_menu belongs to the row rather than to the title view.
        View row = AppDriver.find(s.app.current.getWindow().getDecorView(), "梯形的面积");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        AppDriver.tap(row.findViewById(R.id.ll_menu));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_editor));
        s.app.runUntil(AddWenZhangActivity.class, 3000).runUntil(() -> "梯形的面积".equals(
                ((TextView) s.app.current.findViewById(R.id.et_title)).getText().toString()), 5000);
        s.app.click(R.id.bt_save).runUntil(() -> ShadowToast.showedToast("编辑成功"), 5000);
        assertTrue(ShadowToast.showedToast("编辑成功"));
        // Saving without changes must leave the stored text identical, the img tag included.
        assertEquals(saved, mine(s).get(0).s("t5"));

        // opened to edit once more and left by its back button (知道了): a new article starts with no draft of it
        Picks.back(s.app, WenDangMainLv3.class);
        s.app.runUntil(() -> s.app.texts().contains("梯形的面积"), 5000);
        row = AppDriver.find(s.app.current.getWindow().getDecorView(), "梯形的面积");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        AppDriver.tap(row.findViewById(R.id.ll_menu));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_editor));
        // Leaving by ll_back raises a confirmation dialog; its positive button is the one that
        // actually leaves the screen.
        s.app.runUntil(AddWenZhangActivity.class, 3000).run(1500).click(R.id.ll_back);
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Picks.back(s.app, WenDangMainLv3.class);
        s.app.click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
        s.app.click(R.id.ll_02).runUntil(AddWenZhangActivity.class, 3000).run(500);
        // A fresh article screen opened after the abandoned edit must start with an empty title,
        // so nothing from the edited article carries over.
        assertEquals("", ((TextView) s.app.current.findViewById(R.id.et_title)).getText().toString());
    }

    @Test
    public void anArticleNeedsATitleACoverAndAText() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        s.app.click(R.id.ll_wendang).runUntil(WenDangMainLv3.class, 3000);
        s.app.click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
        s.app.click(R.id.ll_02).runUntil(AddWenZhangActivity.class, 3000);
        AddWenZhangActivity add = (AddWenZhangActivity) s.app.current;
        // Each save adds one more required part, in the order title, then cover, then text, and
        // each attempt must show its own toast.
        s.app.click(R.id.bt_save);
        assertTrue(ShadowToast.showedToast("标题不能为空"));
        s.app.type(R.id.et_title, "没有封面");
        s.app.click(R.id.bt_save);
        assertTrue(ShadowToast.showedToast("请上传封面图"));
        s.app.click(R.id.iv_picture);
        Picks.answer(s.app, add, Picks.picture());
        s.app.run(3000);
        s.app.click(R.id.bt_save).run(500);
        assertTrue(ShadowToast.showedToast("请输入文章内容"));
        // None of the refused saves may create a resource.
        assertTrue(mine(s).isEmpty());
    }

    @Test
    public void aPictureWhoseDownloadFailsClosesItsLoadingBox() {
        // the picture preview, which no screen opens, started directly on a picture the file store does not have
        Session s = Session.loggedIn(Session.TEACHER);
        WenDangPictureLv3 gone = new WenDangPictureLv3();
        // The address is on the .oss.example host, and the file store has no such picture, so the
        // download fails.
        gone.setUrl("http://example-public.oss.example/picture/gone.png");
        ArrayList<WenDangPictureLv3> pictures = new ArrayList<>();
        pictures.add(gone);
        s.app.start(new Intent(RuntimeEnvironment.getApplication(), WenDangPictureActivity.class)
                .putParcelableArrayListExtra("imagePaths", pictures)).run(500);
        s.app.click(R.id.bt_download);
        // The loading dialog must already be the latest one right after the click, before the app
        // runs any further.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        // Waits up to five seconds for the failed download to dismiss the box; the assertion after
        // the wait is what fails if it stays up.
        s.app.runUntil(() -> !loading.isShowing(), 5000);
        assertFalse(loading.isShowing());
    }

    /** A picture uploaded from the gallery and tapped in the 图片 tab: the picture viewer (ImagePagerActivity) on it. */
    private static Store.Rec viewer(Session s) throws Exception {
        s.app.click(R.id.ll_wendang).runUntil(WenDangMainLv3.class, 3000);
        s.app.click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
        AddNewWenDangMainActivity add = (AddNewWenDangMainActivity) s.app.current;
        s.app.click(R.id.ll_01);
        Picks.answer(s.app, add, Picks.picture());
        s.app.runUntil(add::isFinishing, 5000);
        Picks.back(s.app, WenDangMainLv3.class);
        RecyclerView list = null;
        // Looks through the main screen's fragments for the 图片 tab's list; if several match, the
        // last one wins, and if none match, list stays null and the wait below throws.
        for (android.support.v4.app.Fragment f : ((WenDangMainLv3) s.app.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof WenDangFragment01Lv3) list = f.getView().findViewById(R.id.recyclerview);
        }
        // Copied into an effectively final local so the lambda below can use it.
        RecyclerView pictures = list;
        s.app.runUntil(() -> pictures.getChildCount() > 0, 5000);
        AppDriver.tap(pictures.getChildAt(0).findViewById(R.id.iv_image));
        s.app.runUntil(ImagePagerActivity.class, 3000).run(300);
        // The test's only resource, the uploaded picture, is returned so callers can reach its
        // stored address.
        return mine(s).get(0);
    }

    /** The device's network to the file store from now on: each fetch of a file waits the given time, or (-1) fails. */
    private static ProxySelector network(long waitMillis) {
        // Keeps the current default, both to delegate every other host to it and to hand it back
        // so the caller can restore it.
        ProxySelector device = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only hosts ending in .oss.example are affected; all other traffic goes through
                // the previous selector untouched.
                if (!uri.getHost().endsWith(".oss.example")) return device.select(uri);
                // A negative wait routes the fetch through a proxy on local port 1, where the
                // connection is expected to be refused, so the download fails.
                if (waitMillis < 0) return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
                // Blocks the thread that asked for a proxy; for example, 1000 ms parks it for
                // 1,000,000,000 ns before the connection goes ahead normally.
                LockSupport.parkNanos(waitMillis * 1_000_000L);
                return device.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                device.connectFailed(uri, sa, e);
            }
        });
        // Returns the old selector, not the new one, for the caller to put back in its finally
        // block.
        return device;
    }

    @Test
    public void thePictureViewerClosesItsLoadingBoxWhenTheDownloadFails() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        viewer(s);
        // no network: the download fails
        ProxySelector device = network(-1);
        try {
            s.app.click(R.id.bt_download);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog);
            s.app.runUntil(() -> !loading.isShowing(), 5000);
            assertFalse(loading.isShowing());
            // Only the prefix is checked, because the failure toast may carry more text after it.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片保存失败"));
        } finally {
            ProxySelector.setDefault(device);
        }
    }

    @Test
    public void theOnlyPictureDeletedInTheViewerLeavesNothingToDownloadOrShare() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        viewer(s);
        // Deletes the only picture, after which the viewer has nothing left to act on.
        s.app.click(R.id.bt_delete);
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        s.app.runUntil(() -> ShadowToast.showedToast("删除成功"), 5000);
        assertTrue(mine(s).isEmpty());
        s.app.click(R.id.bt_download).run(300);
        assertTrue(ShadowToast.showedToast("没有图片可下载!"));
        s.app.click(R.id.bt_share).run(300);
        assertTrue(ShadowToast.showedToast("没有图片可分享!"));
        // With nothing to download or share, the viewer refuses with toasts and stays open rather
        // than closing.
        assertFalse(s.app.current.isFinishing());
    }

    @Test
    public void turningThePhoneWhileAPictureDownloadsKeepsNoLoadingBoxOfTheOldScreen() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec picture = viewer(s);
        // a slow network: each picture takes a second to come
        ProxySelector device = network(1000);
        try {
            s.app.click(R.id.bt_download);
            Dialog loading = ShadowDialog.getLatestDialog();
            // Because of the one-second wait per fetch, the download is still running when the
            // phone turns.
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            s.app.turn(300);
            // After the turn, the old screen's loading box must no longer be showing, even though
            // its download has not ended.
            assertFalse(loading.isShowing());

            // the picture preview, which no screen opens, started directly on the same picture
            WenDangPictureLv3 shown = new WenDangPictureLv3();
            // The preview is given the same stored picture address, so its download also goes
            // through the slow network.
            shown.setUrl(picture.s("t5"));
            ArrayList<WenDangPictureLv3> pictures = new ArrayList<>();
            pictures.add(shown);
            s.app.start(new Intent(RuntimeEnvironment.getApplication(), WenDangPictureActivity.class)
                    .putParcelableArrayListExtra("imagePaths", pictures)).run(500);
            s.app.click(R.id.bt_download);
            Dialog previewLoading = ShadowDialog.getLatestDialog();
            assertTrue(previewLoading instanceof LoadingDialog && previewLoading.isShowing());
            s.app.turn(300);
            assertFalse(previewLoading.isShowing());
            // the downloads end after the screens were left
            s.app.run(2000);
        } finally {
            // Restores the network even if an assertion fails, so later tests do not inherit the
            // one-second wait.
            ProxySelector.setDefault(device);
        }
    }
}
