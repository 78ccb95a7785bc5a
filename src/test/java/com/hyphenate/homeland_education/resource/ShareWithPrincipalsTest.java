package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv3.GongKaiResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 44: a teacher shares a document publicly with some of her principals (GongKaiResourceActivity, an orphan). */
@RunWith(RobolectricTestRunner.class)
public class ShareWithPrincipalsTest {

    /** A principal the teacher works under, as the course area keeps it. */
    private static Store.Rec principal(Store.Rec teacher, String name) {
        Store.Rec rector = Backend.addUser("132" + String.format("%08d", System.nanoTime() % 100000000), "x", 0, name);
        Store.Rec tr = new Store.Rec();
        tr.put("rectorId", rector.n("userId"));
        tr.put("teacherId", teacher.n("userId"));
        tr.put("delflag", 0);
        tr.put("createUser", rector.n("userId"));
        synchronized (Backend.STORE) {
            Backend.STORE.insert("teacher_rectors", "teaRecId", tr);
        }
        return rector;
    }

    private static Intent share(Store.Rec r) {
        return new Intent(RuntimeEnvironment.getApplication(), GongKaiResourceActivity.class).putExtra("resourceId", r.n("resourceId"));
    }

    @Test
    public void aTeacherSharesADocumentWithOneOfHerPrincipals() {
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec wang = principal(s.user, "王校长");
        principal(s.user, "李校长");
        Store.Rec doc = Kept.resource(s.user, "期中复习提纲", 0, "0", "");
        s.app.start(share(doc)).run(1000);
        assertTrue(s.app.texts().containsAll(java.util.Arrays.asList("王校长", "李校长")));
        AppDriver.check(Kept.row(s.app, "王校长").findViewById(R.id.checkbox), true);
        s.app.click(R.id.bt_queren).run(1000);

        assertTrue(ShadowToast.showedToast("公开成功"));
        assertTrue(s.app.current.isFinishing());
        s.app.start(share(doc)).run(1000);
        assertTrue(((CheckBox) Kept.row(s.app, "王校长").findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) Kept.row(s.app, "李校长").findViewById(R.id.checkbox)).isChecked());
        assertEquals(1, Backend.STORE.where("resource_shares", "rectorId", wang.s("userId")).size());
    }

    @Test
    public void withNoPrincipalNothingCanBeSharedAndAnotherTeachersDocumentIsRefused() {
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec doc = Kept.resource(s.user, "无人可分享", 0, "0", "");
        s.app.start(share(doc)).run(1000);
        assertTrue(s.app.current.findViewById(R.id.ll_empty_view).isShown());
        assertFalse(s.app.current.findViewById(R.id.bt_queren).isShown());

        Store.Rec other = Backend.addUser("131" + String.format("%08d", System.nanoTime() % 100000000), "x", 0, "别的老师");
        principal(s.user, "王校长");
        s.app.start(share(Kept.resource(other, "别人的文档", 0, "0", ""))).run(1000);
        assertTrue(ShadowToast.showedToast("资源不存在或不是您发布的"));
        assertFalse(s.app.texts().contains("王校长"));
    }
}
