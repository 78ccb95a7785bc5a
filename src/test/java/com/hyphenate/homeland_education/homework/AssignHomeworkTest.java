package com.hyphenate.homeland_education.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class AssignHomeworkTest {

    @Test
    public void aTeacherAssignsTextHomeworkToHisCourseFromItsHomeworkList() {
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = Classes.course(t.user, "三年级语文");
        AppDriver app = t.app;
        app.start(new Intent(RuntimeEnvironment.getApplication(), ZuoYeListActivity.class).putExtra("resourceId", course.n("resourceId")));
        app.run(1000);
        ZuoYeListActivity list = (ZuoYeListActivity) app.current;
        app.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        app.type(R.id.et_content, "背诵第一课").click(R.id.bt_publish).run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        List<Store.Rec> kept = Backend.STORE.where("homeworks", "createUser", t.user.n("userId"));
        assertEquals(1, kept.size());
        assertEquals("背诵第一课", kept.get(0).s("homeworkContet"));
        app.current = list;
        System.out.println("TEXTS " + app.texts());
    }
}
