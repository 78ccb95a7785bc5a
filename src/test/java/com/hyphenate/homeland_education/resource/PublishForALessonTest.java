package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.common.VideoMp4Config;
import com.hyphenate.homeland_education.ui.ChooseLocalMp4Activity;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.MoreCataLogActivity;
import com.hyphenate.homeland_education.ui.RichEditorActivity;
import com.hyphenate.homeland_education.ui.VideoAddActivity;
import com.hyphenate.homeland_education.ui.ZiGeRenZhengActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.Backend;
import backend.Store;

/** Jobs 39 and 42: a teacher publishes a micro-lecture from a lesson of her class, and it is pushed to that lesson. */
@RunWith(RobolectricTestRunner.class)
public class PublishForALessonTest {

    /** A passed qualification of the teacher (the promotion area's table) for the platform's first stage and one of its subjects. */
    private static void qualify(Session t) {
        Store.Rec stage = Backend.STORE.where("catalogue", "level", 1).get(0);
        Store.Rec subject = null;
        for (Store.Rec d : Backend.STORE.where("catalogue", "parentId", stage.n("id"))) {
            if (d.n("level") == 3) { subject = d; break; }
        }
        Store.Rec a = new Store.Rec();
        a.put("userId", t.user.n("userId"));
        a.put("teacherId", t.user.n("userId"));
        a.put("t1", stage.s("id"));
        a.put("t1Text", stage.s("text"));
        a.put("t2", subject.s("id"));
        a.put("t2Text", subject.s("text"));
        a.put("isAuth", 1);
        Backend.STORE.insert("teacher_auths", "authId", a);
    }

    /** The class's lessons (its detail's "more"), the lesson's sheet opened. */
    private static void openLesson(Session t, Store.Rec course, String lesson) {
        t.app.start(new Intent(t.app.current, CourseDetailActivity.class).putExtra("resourceId", course.n("resourceId")));
        t.app.runUntil(() -> t.app.texts().contains(course.s("resourceName")), 8000);
        t.app.click(R.id.tv_see_more_catalog).runUntil(MoreCataLogActivity.class, 3000);
        t.app.runUntil(() -> t.app.texts().contains(lesson), 5000);
        AppDriver.tap(Kept.row(t.app, lesson).findViewById(R.id.ll_container));
        t.app.runUntil(() -> t.app.current.findViewById(R.id.ll_publish_weike) != null, 5000);
    }

    @Test
    public void aTeacherPublishesALectureFromHerLessonAndItIsPushedToTheLesson() throws Exception {
        Session t = Session.loggedIn(Session.TEACHER);
        qualify(t);
        // her qualifications, seen once on this device, are what the publishing screens offer
        t.app.start(new Intent(t.app.current, ZiGeRenZhengActivity.class)).run(1500);
        Store.Rec course = ClassSteps.course(t.user, "初二数学", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一讲 勾股定理", 0);
        openLesson(t, course, "第一讲 勾股定理");
        t.app.click(R.id.ll_publish_weike).runUntil(VideoAddActivity.class, 3000);
        VideoAddActivity add = (VideoAddActivity) t.app.current;
        RecyclerView grades = add.findViewById(R.id.rv_tags);
        t.app.runUntil(() -> grades.getChildCount() > 0, 5000);

        t.app.type(R.id.et_title, "勾股定理的证明");
        t.app.type(R.id.et_price, "0");
        t.app.click(R.id.ll_editor_weike_des).runUntil(RichEditorActivity.class, 3000);
        Picks.typeHtml((WebView) t.app.current.findViewById(R.id.editor), "<p>用面积证明勾股定理</p>");
        t.app.click(R.id.bt_ok);
        Picks.back(t.app, VideoAddActivity.class);
        // a video on the device, in the device's video list (the main screen reads it once storage may be read)
        File video = Picks.file(".mp4", "a lesson video".getBytes());
        VideoMp4Config.getInstance().init(t.app.current);
        VideoMp4Config.getInstance().addMp4(video.getPath(), "gougu.mp4", 90000);
        t.app.click(R.id.iv_add_video).runUntil(ChooseLocalMp4Activity.class, 3000).run(500);
        GridView gv = t.app.current.findViewById(R.id.gv);
        AppDriver.tap(gv.getChildAt(gv.getChildCount() - 1).findViewById(R.id.cb));
        t.app.click(R.id.tv_title_right);
        Picks.back(t.app, VideoAddActivity.class);
        t.app.runUntil(() -> ShadowToast.showedToast("上传微课成功"), 5000);
        AppDriver.tap(grades.getChildAt(0));
        t.app.click(R.id.bt_publish);
        t.app.runUntil(() -> add.isFinishing(), 5000);

        assertTrue(ShadowToast.showedToast("发布微课成功"));
        List<Store.Rec> mine = Backend.STORE.where("resources", "createUser", t.user.s("userId"));
        mine.removeIf(r -> r.n("resourceType") != 1);
        assertEquals(1, mine.size());
        assertEquals("勾股定理的证明", mine.get(0).s("resourceName"));
        assertEquals("<p>用面积证明勾股定理</p>", mine.get(0).s("t5"));
        assertEquals(1, Backend.STORE.where("resource_pushes", "catalogueId", lesson.s("catalogueId")).size());

        // the lesson's sheet shows it
        openLesson(t, course, "第一讲 勾股定理");
        assertTrue(t.app.texts().contains("勾股定理的证明"));
    }

    @Test
    public void aTeacherWithNoPassedQualificationCannotPublish() {
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = ClassSteps.course(t.user, "初三物理", 0);
        ClassSteps.lesson(course, "第一讲 浮力", 0);
        openLesson(t, course, "第一讲 浮力");
        t.app.click(R.id.ll_publish_weike).runUntil(VideoAddActivity.class, 3000);
        VideoAddActivity add = (VideoAddActivity) t.app.current;
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您暂时无法发布资源,您至少要通过1项资格认证才可以发布资源", d.getContentView().getText().toString());
        AppDriver.tap(d.getActionButton(DialogAction.POSITIVE));
        assertTrue(add.isFinishing());
    }
}
