package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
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

    /**
     * A principal the teacher works under, as the course area keeps it. The principal's account is registered; the
     * tie itself is written: no screen a user reaches names a principal (the class menu's 添加校长 is hidden by
     * XueTangListMenuDialog, and a teacher's schools are only reached from the unhosted ZiGeRenZhen2Activity).
     */
    private static Store.Rec principal(Store.Rec teacher, String name) {
        Store.Rec rector = Family.user(Session.TEACHER, name);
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
    public void aTeacherSharesADocumentWithOneOfHerPrincipals() throws Exception {
        Store.Rec me = Family.user(Session.TEACHER, "周老师");
        Store.Rec wang = principal(me, "王校长");
        principal(me, "李校长");
        AppDriver app = Session.login(Session.TEACHER, me);
        Store.Rec doc = Kept.document(app, "期中复习提纲", ".doc");
        app.start(share(doc)).run(1000);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("王校长", "李校长")));
        AppDriver.check(Kept.row(app, "王校长").findViewById(R.id.checkbox), true);
        app.click(R.id.bt_queren).run(1000);

        assertTrue(ShadowToast.showedToast("公开成功"));
        assertTrue(app.current.isFinishing());
        app.start(share(doc)).run(1000);
        assertTrue(((CheckBox) Kept.row(app, "王校长").findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) Kept.row(app, "李校长").findViewById(R.id.checkbox)).isChecked());
        assertEquals(1, Backend.STORE.where("resource_shares", "rectorId", wang.s("userId")).size());
    }

    @Test
    public void withNoPrincipalNothingCanBeSharedAndAnotherTeachersDocumentIsRefused() throws Exception {
        Store.Rec other = Family.user(Session.TEACHER, "别的老师");
        Store.Rec theirs = Kept.document(Session.login(Session.TEACHER, other), "别人的文档", ".doc");
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec doc = Kept.document(s.app, "无人可分享", ".doc");
        s.app.start(share(doc)).run(1000);
        assertTrue(s.app.current.findViewById(R.id.ll_empty_view).isShown());
        assertFalse(s.app.current.findViewById(R.id.bt_queren).isShown());

        principal(s.user, "王校长");
        s.app.start(share(theirs)).run(1000);
        assertTrue(ShadowToast.showedToast("资源不存在或不是您发布的"));
        assertFalse(s.app.texts().contains("王校长"));
    }
}
