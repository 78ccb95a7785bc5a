package com.hyphenate.homeland_education.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.resource.Kept;
import com.hyphenate.homeland_education.ui.CommentResourceActivity;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;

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
        Store.Rec doc = Kept.document(Session.login(Session.TEACHER, teacher), "课堂笔记" + teacher.s("userId"), ".doc");
        Session s = Session.loggedIn(Session.STUDENT);
        s.app.start(BuyTest.detail(DocumentDetailActivity.class, doc)).run(1500);
        s.app.click(R.id.iv_comment).runUntil(CommentResourceActivity.class, 2000);
        s.app.click(R.id.bt_commit);
        assertTrue(ShadowToast.showedToast("评论内容不能为空"));
        s.app.type(R.id.et_content, "讲得很清楚").click(R.id.bt_commit).run(1500);
        assertTrue(s.app.current.isFinishing());
        Shelf.back(s.app);
        s.app.run(1000);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("讲得很清楚"));
        assertTrue(s.app.texts().contains("1人评论"));
        assertEquals(1, Backend.STORE.where("comments", "commentMainId", doc.s("resourceId")).size());

        s.app.click(R.id.iv_collection).run(1000);
        assertEquals(1, Backend.STORE.where("collections", "resId", doc.s("resourceId")).size());
        s.app.click(R.id.iv_collection).run(1000);
        assertEquals(0, Backend.STORE.where("collections", "resId", doc.s("resourceId")).size());
    }

    /** A priced document not bought, and one's own document, take no comment. */
    @Test
    public void commentNeedsPurchaseAndNotOwn() throws Exception {
        Store.Rec other = Family.user(Session.TEACHER, "吴老师");
        Store.Rec priced = Kept.document(Session.login(Session.TEACHER, other), "精品教案" + other.s("userId"), ".doc");
        Shelf.price(priced, 6);
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec own = Kept.document(s.app, "我的讲义" + s.user.s("userId"), ".doc");
        s.app.start(BuyTest.detail(DocumentDetailActivity.class, priced)).run(1500);
        s.app.click(R.id.iv_comment).run(500);
        assertTrue(ShadowToast.showedToast("购买资源才能评论"));
        assertFalse(s.app.current instanceof CommentResourceActivity);

        s.app.start(BuyTest.detail(DocumentDetailActivity.class, own)).run(1500);
        s.app.click(R.id.iv_comment).run(500);
        assertTrue(ShadowToast.showedToast("不能评论自己的资源"));
        assertFalse(s.app.current instanceof CommentResourceActivity);
        assertEquals(0, Backend.STORE.where("comments", "commentMainId", priced.s("resourceId")).size());
    }
}
