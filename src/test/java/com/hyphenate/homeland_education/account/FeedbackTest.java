/*
 * Drives sending feedback from settings through two screens: a list of kinds, then a form with
 * text and a picture grid. form is the shared path to the form and returns the driver on
 * FeedBack2Activity. Success is checked on the server side by reading the feedbacks table for the
 * user and matching the kind to its dictionary record. The other tests cover the picture grid
 * after a deletion and the refusal of empty text.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.promotion.Promo;
import com.hyphenate.homeland_education.ui.FeedBack2Activity;
import com.hyphenate.homeland_education.ui.FeedBackActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 14: sending feedback from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    /**
     * Opens settings, taps the feedback entry, then picks the kind by its visible label, and
     * asserts the screen reached after each step.
     */
    static AppDriver form(Session s, String kind) {
        SettingsTest.openSettings(s);
        s.app.click(R.id.ll_commit_feedback).run(700);
        assertTrue(s.app.current instanceof FeedBackActivity);
        Steps.clickText(s.app, kind);
        s.app.run(300);
        assertTrue(s.app.current instanceof FeedBack2Activity);
        return s.app;
    }

    @Test
    public void aUserSendsFeedbackOfAChosenKindAndTheServerKeepsIt() {
        Session s = Session.loggedIn(Session.TEACHER);
        AppDriver app = form(s, "功能建议");
        // The second-last visited activity is the kinds screen that opened the form. Checking that
        // it is finishing proves a successful send closes both screens.
        FeedBackActivity kinds = (FeedBackActivity) app.visited.get(app.visited.size() - 2);

        app.type(R.id.et_content, "希望增加夜间模式").click(R.id.bt_commit).run(700);

        assertEquals("提交成功", Steps.toast());
        assertTrue(app.current.isFinishing());
        assertTrue(kinds.isFinishing());
        List<Store.Rec> kept = Backend.STORE.where("feedbacks", "userId", s.user.get("userId"));
        assertEquals(1, kept.size());
        assertEquals("希望增加夜间模式", kept.get(0).s("content"));
        // The server stores the kind as the dicId of the dictionary record whose dicName is the
        // chosen label. The label picked on screen therefore has to arrive as that id.
        assertEquals(Backend.STORE.find("dics", "dicName", "功能建议").get("dicId"), kept.get(0).get("messType"));
    }

    @Test
    public void aPictureDeletedFromTheFullGridLeavesTheOtherTwoAndTheAddCell() throws Exception {
        AppDriver app = form(Session.loggedIn(Session.STUDENT), "其他");
        RecyclerView grid = app.current.findViewById(R.id.recycler);
        // Each pass taps the picture view of grid cell i and hands a picked picture back to the
        // current screen, filling the grid with three pictures.
        for (int i = 0; i < 3; i++) {
            AppDriver.tap(grid.getChildAt(i).findViewById(R.id.fiv));
            Promo.pickPicture(app, app.current);
        }
        assertEquals(3, grid.getChildCount());
        // Deleting the first of three pictures still leaves three cells: two pictures and the add
        // cell. The delete handle is visible on a picture cell (index 1) and invisible on the add
        // cell (index 2).
        AppDriver.tap(grid.getChildAt(0).findViewById(R.id.ll_del));
        app.run(1000);
        assertEquals(3, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.ll_del).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(2).findViewById(R.id.ll_del).getVisibility());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Session s = Session.loggedIn(Session.STUDENT);
        AppDriver app = form(s, "其他");
        app.type(R.id.et_content, "").click(R.id.bt_commit);
        assertEquals("请输入反馈的意见", Steps.toast());
        // The empty text is refused on the screen with no time run, and no feedback record exists
        // for the user.
        assertTrue(Backend.STORE.where("feedbacks", "userId", s.user.get("userId")).isEmpty());
    }
}
