package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.SchoolMainPageActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** Job 59: a student visits a school's home page: its classes, and its learning coach to talk to. */
@RunWith(RobolectricTestRunner.class)
public class SchoolHomePageTest {

    /** A class of the school, as the school publishes it. */
    private static Store.Rec schoolClass(Store.Rec school, String name) {
        Store.Rec r = new Store.Rec();
        r.put("resourceType", 8);
        r.put("resourceName", name);
        r.put("createUser", school.n("userId"));
        r.put("t2", school.s("userId"));
        r.put("t1", "");
        r.put("price", 0.0);
        r.put("isShelf", 0);
        r.put("state", 0);
        r.put("createTime", "2024-03-01 10:00:00");
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("resources", "resourceId", r);
        }
    }

    /** The school's page as a class's detail opens it (CourseDetailActivity: schoolId = the class's t2). */
    private static AppDriver visit(Session s, Store.Rec school) {
        s.app.current.startActivity(new Intent(RuntimeEnvironment.getApplication(), SchoolMainPageActivity.class)
                .putExtra("schoolId", school.n("userId")).putExtra("schoolName", school.s("fullName")));
        return s.app.runUntil(SchoolMainPageActivity.class, 3000).run(1500);
    }

    @Test
    public void aStudentSeesASchoolsClassesAndTalksToItsLearningCoach() {
        Schools.catalogue("小学", "五年级", "科学");
        Store.Rec school = Schools.school("未来学校", 1);
        schoolClass(school, "少儿编程班");
        Store.Rec coach = Schools.teacher("吴教练");
        Schools.member(school, coach, 2).put("subCoach", 2);
        Session s = Session.loggedIn(Session.STUDENT);

        AppDriver app = visit(s, school);
        assertTrue(app.texts().contains("未来学校"));
        assertTrue(app.texts().contains("少儿编程班"));
        assertTrue(app.current.findViewById(R.id.ll_bottom_container).isShown());
        app.click(R.id.ll_bottom_container).runUntil(ChatActivity.class, 3000);
        assertTrue(app.current instanceof ChatActivity);
        assertEquals(AlphaUtil.getFilterUserId(coach.s("userId")), app.current.getIntent().getStringExtra("userId"));
    }

    @Test
    public void aSchoolWithoutALearningCoachOffersNoChat() {
        Schools.catalogue("小学", "五年级", "科学");
        Store.Rec school = Schools.school("晨光学校", 1);
        Store.Rec teacher = Schools.teacher("郑老师");
        Schools.member(school, teacher, 2);
        Session s = Session.loggedIn(Session.STUDENT);

        AppDriver app = visit(s, school);
        assertTrue(app.texts().contains("晨光学校"));
        assertFalse(app.current.findViewById(R.id.ll_bottom_container).isShown());
    }
}
