/*
 * Robolectric tests of the comment and collect icons on a resource's detail screen. The first test
 * checks that an empty comment is refused with a toast. It also checks that a sent comment closes
 * the comment screen and then shows under the document with its count, and that collecting twice
 * adds and then removes the store row. The second test checks that a comment is refused on a
 * priced document the user has not bought and on the user's own document, and that the comment
 * screen never opens. Each check on what was kept reads the backend store directly.
 */
package com.hyphenate.homeland_education.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.resource.Kept;
import com.hyphenate.homeland_education.ui.CommentResourceActivity;
import com.hyphenate.homeland_education.wallet.WalletSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 51: comment on, like and collect resources (the detail screens' icons). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** A free document: the comment is kept and listed under it; collecting it and taking it back are kept. */
    @Test
    public void commentAndCollect() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "周老师");
        AppDriver t = Kept.opener(teacher);
        Store.Rec doc = Kept.open(t, Kept.document(t, "课堂笔记" + teacher.s("userId"), ".doc"));
        Session s = Session.loggedIn(Session.STUDENT);
        Kept.find(s.app, doc);
        s.app.click(R.id.iv_comment).runUntil(CommentResourceActivity.class, 2000);
        // Sending with no text only gives the empty-content toast and leaves the comment screen
        // open.
        s.app.click(R.id.bt_commit);
        assertTrue(ShadowToast.showedToast("评论内容不能为空"));
        s.app.type(R.id.et_content, "讲得很清楚").click(R.id.bt_commit).run(1500);
        // After a comment is sent, the comment screen finishes itself.
        assertTrue(s.app.current.isFinishing());
        // Shelf.back makes the latest visited screen that is not finishing current, which is the
        // document's detail here.
        Shelf.back(s.app);
        s.app.run(1000);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("讲得很清楚"));
        assertTrue(s.app.texts().contains("1人评论"));
        // Comments are keyed by commentMainId, which holds the resource's resourceId.
        assertEquals(1, Backend.STORE.where("comments", "commentMainId", doc.s("resourceId")).size());

        s.app.click(R.id.iv_collection).run(1000);
        assertEquals(1, Backend.STORE.where("collections", "resId", doc.s("resourceId")).size());
        // The same icon toggles, so a second click removes the row the first one added.
        s.app.click(R.id.iv_collection).run(1000);
        assertEquals(0, Backend.STORE.where("collections", "resId", doc.s("resourceId")).size());
    }

    /** A priced document not bought, and one's own document, take no comment. */
    @Test
    public void commentNeedsPurchaseAndNotOwn() throws Exception {
        Store.Rec other = Family.user(Session.TEACHER, "吴老师");
        AppDriver t = Kept.opener(other);
        Store.Rec priced = Kept.open(t, Kept.document(t, "精品教案" + other.s("userId"), ".doc"));
        // The price of 6 is written after publishing, so the document becomes priced, and the
        // viewer below has no purchase of it.
        Shelf.price(priced, 6);
        Store.Rec me = Family.user(Session.TEACHER, "郑老师");
        // The viewer is a second teacher, so both refusals are checked with one teacher account.
        AppDriver app = Kept.opener(me);
        // The main screen is kept so the test can return to it between the two checks.
        android.app.Activity main = app.current;
        Store.Rec own = Kept.open(app, Kept.document(app, "我的讲义" + me.s("userId"), ".doc"));
        Kept.find(app, priced);
        app.click(R.id.iv_comment).run(500);
        assertTrue(ShadowToast.showedToast("购买资源才能评论"));
        assertFalse(app.current instanceof CommentResourceActivity);

        // WalletSteps.backTo returns to the kept main screen, so the own document is found from a
        // fresh start.
        WalletSteps.backTo(app, main);
        Kept.find(app, own);
        app.click(R.id.iv_comment).run(500);
        assertTrue(ShadowToast.showedToast("不能评论自己的资源"));
        assertFalse(app.current instanceof CommentResourceActivity);
        // Neither refusal stored a comment.
        assertEquals(0, Backend.STORE.where("comments", "commentMainId", priced.s("resourceId")).size());
    }
}
