package com.hyphenate.homeland_education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.DemoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withNoSavedLoginTheStartReachesTheLoginScreenThroughTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplication);
        AppDriver.pointAtBackend();
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 8000);
        assertEquals(SplashActivity.class, app.visited.get(1).getClass());
        assertTrue(app.current instanceof LoginActivity);
    }
}
