package com.hyphenate.homeland_education.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddXiaoJieKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.AddZhiBoKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    @Test
    public void aTeacherCreatesAClassFromTheHomeMenuAndAddsALesson() {
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        app.click(R.id.ll_qrcode);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_create_kecheng));
        app.runUntil(AddZhiBoKeActivityLv1.class, 3000);
        app.type(R.id.et_name, "三年级数学").click(R.id.bt_fabu).run(1000);
        Store.Rec c = Course.course("三年级数学");
        assertNotNull(c);
        assertEquals(me[0].n("userId"), c.n("createUser"));

        Course.back(app).click(R.id.ll_kecheng).runUntil(CourseListActivityLv1.class, 3000).run(600);
        Course.clickText(Course.screen(app), "三年级数学");
        app.runUntil(CourseDetailActivityLv1.class, 3000).run(600);
        assertTrue(app.texts().contains("三年级数学"));
        app.click(R.id.ll_xiaojike).runUntil(AddXiaoJieKeActivityLv1.class, 3000);
        app.type(R.id.et_name, "第一课 分数").click(R.id.bt_fabu).run(1000);
        Course.back(app).run(600);
        assertTrue(app.texts().contains("第一课 分数"));
        assertEquals(1, Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).size());
    }

    @Test
    public void aClassNeedsANameAndAnEndedClassTakesNoLessonsNorOpensItsRoom() {
        AppDriver app = Course.login(Session.TEACHER, "2", null);
        app.start(AddZhiBoKeActivityLv1.class).click(R.id.bt_fabu);
        assertEquals("请输入直播课名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("请输入直播课名称", MembersTest.callFail("i/t/saveMinLiveResource.action", "resourceName", " ", "isSell", "1"));

        Store.Rec c = Course.classWithLesson("结课班" + System.nanoTime(), "第一节");
        Course.call("r/liveOver.action", "resourceId", c.s("resourceId"));
        assertEquals(1, c.n("state"));
        LiveTest.detail(app, c);
        Course.clickText(Course.screen(app), "进入课堂");
        app.run(600);
        assertEquals("该直播课已结课,不能上课", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).get(0).n("startStatus"));
        assertEquals("该直播课已结课,不能添加小节课", MembersTest.callFail("i/t/saveCatalogueMin.action", "resourceId", c.s("resourceId"),
                "startDates", "", "cataloguePIds", "0", "catalogueIds", "", "title", "第二节"));
    }

    @Test
    public void aTeacherDeletesALessonFromTheOlderDetailsLessonsButNoLessonOfAnotherTeachersClass() {
        AppDriver app = Course.login(Session.TEACHER, "2", null);
        Store.Rec c = Course.classWithLesson("旧详情班" + System.nanoTime(), "第一节 要删的");
        app.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.hyphenate.homeland_education.ui.CourseDetailActivity.class)
                .putExtra("resourceId", c.n("resourceId")))
                .runUntil(() -> app.text(c.s("resourceName")) != null, 5000);
        app.click(R.id.tv_see_more_catalog).runUntil(com.hyphenate.homeland_education.ui.MoreCataLogActivity.class, 3000)
                .runUntil(() -> app.text("第一节 要删的") != null, 5000);
        AppDriver.tap(AppDriver.row(Course.screen(app), "第一节 要删的").findViewById(R.id.iv_delete_or_edit));
        app.runUntil(() -> AppDriver.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除") != null, 3000);
        Course.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        MembersTest.confirm();
        app.runUntil(() -> "删除成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).isEmpty());
        assertTrue(app.text("第一节 要删的") == null);

        Store.Rec other = com.hyphenate.homeland_education.ClassSteps.course(Course.user(Session.TEACHER, "别的老师"), "别人的班" + System.nanoTime(), 0);
        Store.Rec lesson = com.hyphenate.homeland_education.ClassSteps.lesson(other, "别人的课", 0);
        assertEquals("该小节课不存在", MembersTest.callFail("i/t/deleteCatalogue.action", "catalogueIds", lesson.s("catalogueId")));
        assertEquals(1, Backend.STORE.where("lessons", "resourceId", other.n("resourceId")).size());
    }
}
