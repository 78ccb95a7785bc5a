/*
 * Opens the album edit screen directly with an Album extra. The first time the Album is empty, and
 * saving stores a new albums row. The second time it is rebuilt from that row's id and name, so
 * the screen edits the stored album. An empty title is refused. The second visibility choice is
 * then picked from the spinner's drop-down, and saving a new title and description updates the
 * same row. findList searches a view tree for the drop-down's list.
 */
package com.hyphenate.homeland_education.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.bean.Album;
import com.hyphenate.homeland_education.ui.EditGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * Job 84: editing a photo album. Nothing in the app starts EditGalleryActivity (the album list that would is
 * not in the code), so the test opens it as that list would: with a new album (its title is 新建相册; an album
 * without an id is made on saving), then with the album made.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void anOwnerRenamesHisAlbumAndPutsItInAnotherKind() {
        // Two dics rows under code albumIdentify feed the spinner; the second is kept, and its
        // dicId is checked at the end.
        Family.insert("dics", "dicId", "code", "albumIdentify", "dicName", "公开");
        Store.Rec friendsOnly = Family.insert("dics", "dicId", "code", "albumIdentify", "dicName", "仅好友可见");
        Store.Rec me = Family.user(Session.TEACHER, "陶老师");
        AppDriver app = Family.login(Session.TEACHER, me);
        app.start(new Intent(RuntimeEnvironment.getApplication(), EditGalleryActivity.class).putExtra("album", new Album())).run(1000);
        // The wait ends when an albums row exists for this user, meaning the first save created
        // it.
        app.type(R.id.et_title, "春游").click(R.id.tv_title_right).runUntil(() -> Backend.STORE.find("albums", "userId", me.n("userId")) != null, 3000);
        Store.Rec album = Backend.STORE.find("albums", "userId", me.n("userId"));
        // Gson fills the Album from the new row's id and the saved name, and the screen is opened
        // with it to edit that row.
        Album a = new Gson().fromJson("{\"albumId\":\"" + album.n("albumId") + "\",\"albumName\":\"春游\"}", Album.class);
        app.start(new Intent(RuntimeEnvironment.getApplication(), EditGalleryActivity.class).putExtra("album", a)).run(1000);
        // The texts are passed as the failure message, so a miss shows what the screen held.
        assertTrue(app.texts().toString(), app.texts().contains("春游"));

        // An empty title is refused on the screen, so the toast is there with no run().
        app.type(R.id.et_title, "").click(R.id.tv_title_right);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        app.click(R.id.spinner);
        // The spinner's drop-down is a PopupWindow, so its list is found inside the newest popup's
        // content.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Index 1 is the second option; the test expects the options in the order the dics rows
        // were inserted.
        AppDriver.tapItem(findList(pop.getContentView()), 1);
        app.type(R.id.et_title, "二年级春游").type(R.id.et_des, "公园里的照片").click(R.id.tv_title_right).run(1000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The same record object is read, so the backend's update of name, description and kind is
        // visible.
        assertEquals("二年级春游", album.s("albumName"));
        assertEquals("公园里的照片", album.s("albumScret"));
        assertEquals(friendsOnly.n("dicId"), album.n("albumIdentify"));
    }

    /** The list of a drop-down's window. */
    static ListView findList(android.view.View v) {
        // Depth-first in child order, returning the first ListView met; null if the tree has none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
