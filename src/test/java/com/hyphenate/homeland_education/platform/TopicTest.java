package com.hyphenate.homeland_education.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.resource.Kept;
import com.hyphenate.homeland_education.ui.AddSpecialResourceActivity;
import com.hyphenate.homeland_education.ui.AddWeike2ZhuantiActivity;
import com.hyphenate.homeland_education.ui.SearchZhuanTiActivity;
import com.hyphenate.homeland_education.ui.SpecialResWeiKeListActivity;
import com.hyphenate.homeland_education.ui.SpecialResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * Job 53: a teacher's topics (专题). The topic screen is started by nothing the app reaches (only by the unhosted
 * home tabs XueTang5_0_5TeaFragment and XueTangTeacher7_0_1Fragment), so the test starts it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /** The list row (a direct child of a list) showing the text. */
    static View row(View v, String text) {
        View t = AppDriver.find(v, text);
        if (t == null) return null;
        while (!(t.getParent() instanceof android.support.v7.widget.RecyclerView)) t = (View) t.getParent();
        return t;
    }

    /** A new micro-lecture topic with a template cover; a micro-lecture of the teacher's added to it. */
    @Test
    public void createTopicAndAddMicroLecture() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec video = Kept.lecture(s.app, "光的折射" + s.user.s("userId"));
        s.app.start(SpecialResourceActivity.class).run(1000);
        Shelf.tapText(s.app, "微课");
        s.app.click(R.id.iv_right).runUntil(AddSpecialResourceActivity.class, 2000).run(1000);
        s.app.click(R.id.bt_publish);
        assertTrue(ShadowToast.showedToast("标题不能为空"));
        String name = "物理实验专题" + s.user.s("userId");
        s.app.type(R.id.et_title, name).click(R.id.bt_publish);
        assertTrue(ShadowToast.showedToast("请选择封面"));
        GridView grid = (GridView) AppDriver.first(s.app.current.getWindow().getDecorView(), GridView.class);
        AppDriver.tap(grid.getChildAt(1).findViewById(R.id.iv_img));
        s.app.click(R.id.bt_publish).run(3000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("发布专题成功"));
        Store.Rec topic = Backend.STORE.find("topics", "subjectName", name);
        assertEquals(1, topic.n("resProIdeId"));

        Shelf.back(s.app);
        s.app.run(1500);
        Shelf.tapText(s.app, name);
        s.app.runUntil(SpecialResWeiKeListActivity.class, 2000).run(1000);
        s.app.click(R.id.ll_menu).runUntil(AddWeike2ZhuantiActivity.class, 2000).run(1500);
        AppDriver.tap(row(s.app.current.getWindow().getDecorView(), video.s("resourceName")).findViewById(R.id.ll_alpha_black));
        s.app.run(1500);
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals(1, Backend.STORE.where("topic_items", "subjectId", topic.s("subjectId")).size());

        // the topics' search page stays when the phone turns
        s.app.back(SpecialResourceActivity.class);
        Shelf.tapText(s.app, "课程");
        s.app.run(500).click(R.id.ll_search).runUntil(SearchZhuanTiActivity.class, 2000).run(500);
        s.app.turn(1000);
        assertTrue(s.app.current instanceof SearchZhuanTiActivity && !s.app.current.isFinishing());
        assertTrue(s.app.texts().toString(), s.app.texts().contains("微课"));
        // and a search after the turn reaches the pages shown instead of crashing
        s.app.type(R.id.et_search, "物理").click(R.id.bt_search).run(1000);
        assertTrue(s.app.current instanceof SearchZhuanTiActivity && !s.app.current.isFinishing());
    }
}
