/*
 * Checks switching roles from the "me" tab. switchRole clicks the switch icon inside MyFragment,
 * expects the old main screen to be finishing once QieHuanZhangHaoActivity is up, and returns the
 * main screen that follows. After a teacher's first switch, the app must be logged in as a
 * different user record with the same phone. The new role must agree in four places: UserManager,
 * ShapApp's login type, ShapUser's key_user_hx_id and the local database's entry for the phone.
 * Switching back must restore the original teacher record.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.db.DbOpenHelper;
import com.hyphenate.homeland_education.fragment.MyFragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.QieHuanZhangHaoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** Job 7: switching between the teacher and the student account from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class SwitchRoleTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    static MainActivityLv1 switchRole(AppDriver app) {
        MainActivityLv1 before = (MainActivityLv1) app.current;
        app.click(R.id.ll_my).run(800);
        Steps.clickIn(app, MyFragment.class, R.id.iv_switch_id);
        app.runUntil(QieHuanZhangHaoActivity.class, 3000);
        // The old main screen must be finishing, so the main screen reached next is a new activity
        // and not the old one resumed.
        assertTrue(before.isFinishing());
        app.runUntil(MainActivityLv1.class, 5000);
        assertTrue(app.current instanceof MainActivityLv1);
        return (MainActivityLv1) app.current;
    }

    @Test
    public void aTeacherSwitchesToTheirStudentAccountAndBack() {
        Session s = Session.loggedIn(Session.TEACHER);

        switchRole(s.app);

        assertEquals("3", UserManager.userType);
        Store.Rec student = Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING));
        assertEquals(3, student.n("userType"));
        assertEquals(s.phone, student.s("phone"));
        // A different userId shows that the switch logged into a separate account, not the same
        // record with a new type.
        assertNotEquals(s.user.get("userId"), student.get("userId"));
        assertEquals(String.valueOf(student.get("userId")), ShapUser.getString("key_user_hx_id"));
        assertEquals("3", ShapApp.getType(ShapApp.KEY_LOGIN_TYPE));
        assertEquals("3", DbOpenHelper.getInstance(RuntimeEnvironment.getApplication()).findUserType(s.phone).getType());

        s.app.run(500);
        switchRole(s.app);

        assertEquals("0", UserManager.userType);
        assertEquals(s.user, Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING)));
        assertEquals("0", DbOpenHelper.getInstance(RuntimeEnvironment.getApplication()).findUserType(s.phone).getType());
        // After two switches exactly two user records hold this phone: the teacher's and the
        // student's reached on the first switch.
        assertEquals(2, Backend.STORE.where("users", "phone", s.phone).size());
    }
}
