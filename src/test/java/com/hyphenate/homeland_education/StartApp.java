package com.hyphenate.homeland_education;

import com.hyphenate.homeland_education.ui.FirstSplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app's own DemoApplication, then the launcher activity, each activity it starts
 * followed in turn; prints the texts of the screen reached and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.pointAtBackend();
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).run(Long.getLong("start.millis", 6000));
        System.out.println("screens: ");
        for (Object a : app.visited) System.out.println("  " + a.getClass().getName());
        System.out.println("screen reached: " + app.current.getClass().getName());
        for (String t : app.texts()) System.out.println("  | " + t);
        File png = app.screenshot("start-screen");
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
