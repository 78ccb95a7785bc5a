package com.hyphenate.homeland_education.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeHuiDaActivityLv1;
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
public class DoHomeworkTest {

    @Test
    public void aStudentOpensHomeworkFromHisCourseListAndHandsInHisAnswer() {
        Store.Rec teacher = Session.account(Session.TEACHER, "13800001111", "secret1", "王老师");
        Store.Rec course = Classes.course(teacher, "三年级语文");
        Store.Rec hw = Classes.homework(course, 0, "背诵第一课");
        Session s = Session.loggedIn(Session.STUDENT);
        Classes.join(course, s.user);
        AppDriver app = s.app;
        app.start(new Intent(RuntimeEnvironment.getApplication(), ZuoYeListActivity.class).putExtra("resourceId", course.n("resourceId")));
        app.run(1000);
        System.out.println("TEXTS " + app.texts());
        RecyclerView rv = app.current.findViewById(R.id.recycler_view);
        View row = rv.getChildAt(1).findViewById(R.id.ll_container);
        row.performClick();
        app.runUntil(AddZuoYeHuiDaActivityLv1.class, 3000).run(800);
        System.out.println("TEXTS " + app.texts());
        app.type(R.id.et_content, "床前明月光").click(R.id.bt_publish).run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        List<Store.Rec> done = Backend.STORE.where("homework_done", "homeworkId", hw.n("homeworkId"));
        assertEquals(1, done.size());
        assertEquals("床前明月光", done.get(0).s("doneText"));
    }
}
