package com.hyphenate.homeland_education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aTeacherLogsInWithPhoneAndPasswordAndReachesTheMainScreen() {
        Session s = Session.loggedIn(Session.TEACHER);
        assertTrue(s.app.current instanceof MainActivityLv1);
        assertEquals("0", UserManager.userType);
    }
}
