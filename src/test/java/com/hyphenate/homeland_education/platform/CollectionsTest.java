package com.hyphenate.homeland_education.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.MyShareOrCollectionActivity;
import com.hyphenate.homeland_education.ui.lv3.MyShouCangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 52: my (or my child's) collected resources, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /** A collection as the detail screens' collect icon leaves it on the server. */
    static void collect(Store.Rec user, Store.Rec r) {
        Store.Rec m = new Store.Rec();
        m.put("userId", user.n("userId"));
        m.put("resId", r.n("resourceId"));
        m.put("collectDT", "2024-03-05 08:00:00");
        synchronized (Backend.STORE) {
            Backend.STORE.insert("collections", "collectId", m);
        }
    }

    /** The me tab's collections: each kind on its tab, only the user's own. */
    @Test
    public void myCollectionsByKind() {
        Store.Rec teacher = Session.account(Session.TEACHER, "1378" + System.nanoTime() % 10000000, "secret1", "郑老师");
        Store.Rec video = Shelf.publish(teacher, "勾股定理" + teacher.s("userId"), 1, 0, "初中", "数学");
        Store.Rec doc = Shelf.publish(teacher, "勾股定理练习" + teacher.s("userId"), 0, 0, "初中", "数学");
        Store.Rec notMine = Shelf.publish(teacher, "别人收藏的" + teacher.s("userId"), 1, 0, "初中", "数学");
        Session s = Session.loggedIn(Session.STUDENT);
        collect(s.user, video);
        collect(s.user, doc);
        collect(teacher, notMine);
        s.app.click(R.id.ll_my).run(500);
        s.app.click(R.id.ll_menu02).runUntil(MyShouCangActivity.class, 2000);
        Shelf.tapText(s.app, "微课");
        s.app.run(1500);
        assertTrue(s.app.texts().toString(), s.app.texts().contains(video.s("resourceName")));
        assertFalse(s.app.texts().contains(notMine.s("resourceName")));
        Shelf.tapText(s.app, "文件");
        s.app.run(1500);
        assertTrue(s.app.texts().toString(), s.app.texts().contains(doc.s("resourceName")));
    }

    /** A parent who switched to a child sees the child's collections. */
    @Test
    public void parentSeesChildsCollections() {
        Store.Rec teacher = Session.account(Session.TEACHER, "1379" + System.nanoTime() % 10000000, "secret1", "冯老师");
        Store.Rec video = Shelf.publish(teacher, "植物的一生" + teacher.s("userId"), 1, 0, "小学", "语文");
        Store.Rec child = Session.account(Session.STUDENT, "1380" + System.nanoTime() % 10000000, "secret1", "小明");
        collect(child, video);
        Session s = Session.loggedIn(Session.PARENT);
        UserManager.getInstance().TEMP_STU_ID = child.n("userId");
        try {
            s.app.click(R.id.ll_my).run(500);
            s.app.click(R.id.ll_my_collection).runUntil(MyShareOrCollectionActivity.class, 2000);
            Shelf.tapText(s.app, "微课");
            s.app.run(1500);
            assertTrue(s.app.texts().toString(), s.app.texts().contains(video.s("resourceName")));
        } finally {
            UserManager.getInstance().TEMP_STU_ID = 0;
        }
    }
}
