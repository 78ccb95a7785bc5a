/*
 * Robolectric tests of signing up for the contest through the contest's pop-up or its home-tab
 * banner. Successful sign-ups are checked against the dasaiplayers rows the app leaves in the
 * backend store. The second test first puts up a contest that hasn't started, and takes it down
 * mid-test before putting up a started one. A user already signed up, seeing the pop-up again at
 * his next login, is refused a second sign-up.
 */
package com.hyphenate.homeland_education.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.dasai.DaSaiBaoMingEnterDialog;
import com.hyphenate.homeland_education.ui.dasai.BaoMingActivity;
import com.hyphenate.homeland_education.ui.dasai.MyDaSaiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 80: signing up for the contest. */
@RunWith(RobolectricTestRunner.class)
public class ContestSignUpTest {

    @After
    public void takeDown() {
        Family.endContest();
    }

    @Test
    public void aParentSignsUpForATeamFromTheContestsPopUp() {
        Family.contest(true);
        // A second team gives the picker more than one entry, so choosing 上海队 is a real choice.
        Family.team("北京队");
        Store.Rec team = Family.team("上海队");
        Store.Rec parent = Family.user(Session.PARENT, "韩家长");
        AppDriver app = Family.login(Session.PARENT, parent);
        // Right after login, the latest dialog must be the contest's pop-up; its toString is the
        // failure message otherwise.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof DaSaiBaoMingEnterDialog);
        AppDriver.tap(d.findViewById(R.id.iv_img));
        app.runUntil(BaoMingActivity.class, 3000).run(1000);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_baoming_container).getVisibility());
        // Submitting with no team chosen only toasts and stays on the screen.
        app.click(R.id.bt_baoming);
        assertEquals("请选择队伍", ShadowToast.getTextOfLatestToast());

        Family.signUp(app, team);
        assertEquals("上海队", ((TextView) app.current.findViewById(R.id.tv_team_name)).getText().toString());
        app.runUntil(MyDaSaiActivity.class, 3000);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current instanceof MyDaSaiActivity);
        // The row the app made for this user's id keeps the chosen team and the user's full name
        // as playerName.
        Store.Rec kept = Backend.STORE.find("dasaiplayers", "userId", parent.n("userId"));
        assertEquals(team.n("teamId"), kept.n("teamId"));
        assertEquals("韩家长", kept.s("playerName"));
    }

    @Test
    public void beforeTheStartTheScreenCountsDownAndOneSignUpIsAllowed() {
        // Not started: the contest's start is set a day ahead.
        Family.contest(false);
        Store.Rec team = Family.team("广州队");
        Store.Rec early = Family.user(Session.STUDENT, "杨同学");
        AppDriver app = Family.login(Session.STUDENT, early);
        Family.contestBanner(app);
        app.runUntil(BaoMingActivity.class, 3000).run(1000);
        // Before the start the sign-up form is hidden and the countdown shows in its place.
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_baoming_container).getVisibility());
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_daojishi).getVisibility());
        // Takes down the not-started contest before a started one goes up; the list of records is
        // then cleared, so the @After call removes only the second set.
        Family.endContest();

        Family.contest(true);
        Store.Rec open = Family.team("深圳队");
        Store.Rec signedUp = Family.user(Session.TEACHER, "朱老师");
        // Session.as logs him in, signs him up and signs him out again, so the store already holds
        // his player row.
        Family.signedUp(signedUp, open);
        // at his next login on the device (after his sign-out) the contest's pop-up comes again
        AppDriver again = Family.login(Session.TEACHER, signedUp);
        // Other dialogs of the main screen may come before the pop-up, so the wait is for popUp to
        // find it among this app's shown dialogs.
        again.runUntil(() -> Family.popUp(again) != null, 3000);
        AppDriver.tap(Family.popUp(again).findViewById(R.id.iv_img));
        app = again;
        app.runUntil(BaoMingActivity.class, 3000).run(1000);
        Family.signUp(app, open);
        app.run(1000);
        assertEquals("您已报名", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current instanceof BaoMingActivity);
        // where returns all of his rows: exactly one shows that the refused repeat added none.
        assertEquals(1, Backend.STORE.where("dasaiplayers", "userId", signedUp.n("userId")).size());
    }
}
