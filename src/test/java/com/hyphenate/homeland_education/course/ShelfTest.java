/*
 * Tests putting a class on the shelf. A renamed class reaches the shelf screen with its new name
 * and cannot be saved without a cover. Once a preset cover from course_covers is picked, saving at
 * price 30 stores the amount, the cover url and isShelf 0, and the menu then offers "下架". A class
 * priced 12.8 that is taken off and put back shows 12.8 again. A level-"1" teacher has no shelf
 * entry. The server also refuses to shelve another teacher's class. In these checks isShelf is 0
 * when on the shelf and 1 when off it.
 */
package com.hyphenate.homeland_education.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddZhiBoKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.ZhiBoShangJiaActivityLv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    @Test
    public void aTeacherRenamesAClassThenPutsItOnTheShelfWithAPriceAndAPresetCover() {
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        Store.Rec c = Course.classWithLesson(me[0], "上架班" + System.nanoTime(), "第一节");
        // a preset cover of the platform's (operator data)
        Store.Rec cover = new Store.Rec();
        // The nanoTime suffix keeps this url distinct from covers left by other tests, so the
        // pcImg check identifies this cover.
        cover.put("url", "http://covers.local/math-" + System.nanoTime() + ".png");
        synchronized (Backend.STORE) {
            Backend.STORE.insert("course_covers", "coverId", cover);
        }

        // first renamed (the menu's edit, as the class is off the shelf): the shelf screen then shows the new name
        String name = c.s("resourceName") + "（春季）";
        LiveTest.detail(app, c).click(R.id.ll_right);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_editor));
        app.runUntil(AddZhiBoKeActivityLv1.class, 3000).type(R.id.et_name, name).click(R.id.bt_fabu);
        // The edit form closes once its save has returned, so the wait gates reading the new
        // title.
        app.runUntil(() -> app.current.isFinishing(), 3000);
        Course.back(app).run(300);
        assertEquals(name, ((TextView) app.current.findViewById(R.id.tv_title_middle)).getText().toString());
        app.click(R.id.ll_right);
        View menu = Course.popup().getContentView();
        // The menu label "上架" shows that the class is currently off the shelf.
        assertEquals("上架", ((TextView) menu.findViewById(R.id.tv_isshelf)).getText().toString());
        AppDriver.tap(menu.findViewById(R.id.ll_shangjia));
        app.runUntil(ZhiBoShangJiaActivityLv2.class, 3000).run(500);
        assertEquals(name, ((TextView) app.current.findViewById(R.id.et_name)).getText().toString());

        // a cover is required
        app.type(R.id.et_money, "30").click(R.id.bt_save);
        assertEquals("请上传封面图", ShadowToast.getTextOfLatestToast());
        android.support.v7.widget.RecyclerView covers = app.current.findViewById(R.id.rv_picture);
        // The cover's row index in course_covers is taken as its position in the picker. The wait
        // therefore needs at least at + 1 items loaded.
        int at = Backend.STORE.table("course_covers").indexOf(cover);
        app.runUntil(() -> covers.getAdapter().getItemCount() > at, 3000);
        // Scrolling and a run(0) lay out the row, so findViewHolderForAdapterPosition returns a
        // holder to tap.
        covers.scrollToPosition(at);
        app.run(0);
        AppDriver.tap(covers.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_img));
        app.click(R.id.bt_save).run(800);
        // (screens of an earlier test in this JVM still hear the shelf event, and may toast after it)
        assertTrue(ShadowToast.showedToast("上架成功"));
        // 0 here means on the shelf; the same record object is read, so the backend's update
        // shows.
        assertEquals(0, c.n("isShelf"));
        assertEquals(30.0, ((Number) c.get("amount")).doubleValue(), 0.001);
        assertEquals(cover.s("url"), c.s("pcImg"));
        assertEquals(name, c.s("resourceName"));

        // Back on the detail screen, the menu now offers "下架" because the class is on the shelf.
        Course.back(app).run(600).click(R.id.ll_right);
        assertEquals("下架", ((TextView) Course.popup().getContentView().findViewById(R.id.tv_isshelf)).getText().toString());
    }

    @Test
    public void aClassPricedWithJiaoPutBackOnTheShelfKeepsItsPrice() {
        Store.Rec[] me = new Store.Rec[1];
        Course.login(Session.TEACHER, "2", me);
        // 12.8 has a tenths digit, which the shelf screen must keep rather than round.
        Store.Rec c = ClassSteps.course(me[0], "角价班" + System.nanoTime(), 12.8);
        // taken off the shelf on its menu (下架), then put back (上架): the shelf screen shows the price it had
        AppDriver app = LiveTest.detail(Session.login(Session.TEACHER, me[0]), c).click(R.id.ll_right);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_shangjia));
        app.runUntil(() -> c.n("isShelf") == 1, 5000);
        // A fresh login and detail screen show the class in its off-shelf state before the entry
        // is used again.
        app = LiveTest.detail(Session.login(Session.TEACHER, me[0]), c).click(R.id.ll_right);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_shangjia));
        app.runUntil(ZhiBoShangJiaActivityLv2.class, 3000).run(300);
        assertEquals("12.8", ((TextView) app.current.findViewById(R.id.et_money)).getText().toString());
        app.click(R.id.bt_save).runUntil(() -> c.n("isShelf") == 0, 5000);
        assertEquals(0, c.n("isShelf"));
        assertEquals(12.8, ((Number) c.get("amount")).doubleValue(), 0.001);
    }

    @Test
    public void aPlainTeacherHasNoShelfEntryAndTheServerRefusesAnotherTeachersClass() {
        // another teacher's class, off the shelf as its form leaves it
        Store.Rec other = ClassSteps.course(Course.user(Session.TEACHER, "别的老师"), "别人的班" + System.nanoTime(), 0);
        Store.Rec[] me = new Store.Rec[1];
        // The "1" level at login is the one whose menu lacks the shelf entry.
        AppDriver app = Course.login(Session.TEACHER, "1", me);
        Store.Rec c = Course.classWithLesson(me[0], "普通班" + System.nanoTime(), "第一节");
        LiveTest.detail(app, c).click(R.id.ll_right);
        assertTrue(Course.popup().getContentView().findViewById(R.id.ll_shangjia).getVisibility() != View.VISIBLE);

        assertEquals(1, other.n("isShelf"));
        // The request names the other teacher's class; the server answers as if it did not exist.
        assertEquals("该直播课不存在", MembersTest.callFail("i/t/shelfResource.action", "resourceId", other.s("resourceId"),
                "price", "10", "pcImg", "http://covers.local/x.png", "isShelf", "0"));
        assertEquals(1, other.n("isShelf"));
    }
}
