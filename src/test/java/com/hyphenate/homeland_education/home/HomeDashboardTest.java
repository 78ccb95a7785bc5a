/*
 * Checks the home tab for teachers and students. Tests put courses, an advert, a guide video and
 * messages into the store, log in, then read what the tab shows: only the user's own or bought
 * courses, the banner, guide videos and the unread count. A third test follows the settings entry
 * of the top-bar menu. It sends a teacher with no real-name details to a tips screen, and once her
 * details are submitted, to the detail screen.
 */
package com.hyphenate.homeland_education.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationDetailActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationEditActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.XueTangLv2TipsSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** Job 17: the home tab (学堂) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    /**
     * Set only by the banner test; the other tests leave it null.
     */
    private Store.Rec advert;

    @After
    public void takeTheAdvertOffLine() {
        // The null check covers tests that insert no advert; adState 0 takes the advert off line,
        // where the student test expects no banner.
        if (advert != null) advert.put("adState", 0);
    }

    @Test
    public void theTeachersHomeTabShowsHerLiveCoursesBannerGuideVideosAndUnreadCount() {
        Store.Rec me = Home.user(Session.TEACHER);
        Store.Rec other = Home.user(Session.TEACHER);
        ClassSteps.course(me, "七年级数学直播课", 0);
        // Another teacher's course is made so the tab can be shown to list only her own.
        ClassSteps.course(other, "别人的直播课", 0);
        // The advert is on line (adState 1, delFlag 0) at position 44, with its picture served
        // from the test backend.
        advert = Home.insert("adverts", "adId", "adName", "春季招生", "adPositionId", 44, "adState", 1, "delFlag", 0,
                "picturePath", Backend.url() + "ad.png", "pictureAdress", "", "t4", "");
        Home.insert("newbieguides", "id", "catId", "816", "style", "0", "title", "三分钟学会建班", "thumb", "", "t1", "");
        // Two messages have infState 0 and one has infState 1, so the unread badge must read 2,
        // not 3.
        Home.insert("informations", "infId", "userId", me.get("userId"), "infTitle", "审核通过", "infBody", "", "infState", 0);
        Home.insert("informations", "infId", "userId", me.get("userId"), "infTitle", "新的学生", "infBody", "", "infState", 0);
        Home.insert("informations", "infId", "userId", me.get("userId"), "infTitle", "已读的", "infBody", "", "infState", 1);

        AppDriver app = Home.login(Session.TEACHER, me);

        assertTrue(app.texts().contains("七年级数学直播课"));
        assertFalse(app.texts().contains("别人的直播课"));
        // The header joins the user's nickname with a fixed suffix.
        assertTrue(app.texts().contains(me.s("nickName") + "的家园共育"));
        TextView unread = app.current.findViewById(R.id.tv_unread_text);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());
        // vp is the banner pager; it shows only because an on-line advert exists.
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.vp).getVisibility());
        assertTrue(app.texts().contains("三分钟学会建班"));
    }

    @Test
    public void aStudentsHomeTabListsTheCoursesSheBoughtAndNothingUnpublished() {
        Store.Rec me = Home.user(Session.STUDENT);
        Store.Rec teacher = Home.user(Session.TEACHER);
        Store.Rec bought = ClassSteps.course(teacher, "物理实验课", 0);
        ClassSteps.course(teacher, "没买的课", 0);
        // She is enrolled only in the first course, so the second must not be listed.
        ClassSteps.enrol(bought, me);

        AppDriver app = Home.login(Session.STUDENT, me);

        assertTrue(app.texts().contains("物理实验课"));
        assertFalse(app.texts().contains("没买的课"));
        // no messages, no guide videos for students, no advert on line
        assertEquals(View.GONE, app.current.findViewById(R.id.tv_unread_text).getVisibility());
        // The guide video entry is hidden for students, even though it shows for teachers.
        assertEquals(View.GONE, app.current.findViewById(R.id.tv_liaojie_fzxt).getVisibility());
        assertEquals(View.GONE, app.current.findViewById(R.id.vp).getVisibility());
    }

    @Test
    public void aLevelOneTeacherWithoutRealNameIsSentToFillItInFromTheSettingsEntry() throws Exception {
        Store.Rec me = Home.user(Session.TEACHER);
        AppDriver app = Home.login(Session.TEACHER, me);
        // Discards the next recorded started intent, so the one read after settings belongs to the
        // settings entry.
        Home.started();

        settings(app);
        // The started intent is only recorded, not followed, so it is read and then started by
        // hand below.
        Intent tips = Home.started();
        assertEquals(XueTangLv2TipsSettingActivity.class.getName(), tips.getComponent().getClassName());

        // she fills it in there; once the real-name details are kept (waiting for review), the same entry shows them
        app.start(tips).click(R.id.bt_go_renzheng).runUntil(RealNameAuthenticationEditActivityLv2.class, 3000).run(500);
        Session.sendRealName(app, "330106198803154321");
        // at the app's next start (the home tab asks for her real-name state as it opens)
        Session.as(me, again -> {
            Home.started();
            settings(again);
            assertEquals(RealNameAuthenticationDetailActivityLv2.class.getName(), Home.started().getComponent().getClassName());
        });
    }

    /** The menu of the home tab's top bar, then its settings entry. */
    private static void settings(AppDriver app) {
        // ll_qrcode opens a popup menu, which Robolectric reports as the latest popup window; its
        // settings row is tapped in the popup's own view.
        app.click(R.id.ll_qrcode);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        AppDriver.tap(pop.getContentView().findViewById(R.id.ll_setting));
    }
}
