/*
 * Keeps a set of the app's living activities, filled and emptied by lifecycle callbacks that the
 * singleton registers on the Application when it is first built. It answers whether a screen with
 * a given simple class name is in that set and not finishing. getInstance() must be called once
 * before the answers mean anything.
 */
package com.hyphenate.homeland_education.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hyphenate.homeland_education.DemoApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells whether the smart-pen screens are open: the pen connection screen (BleConnectActivity)
 * and the whiteboard screen (WhiteBoardWithMethodActivity). From the first getInstance() on it
 * follows the activities of the app: a screen counts as open from its creation (or first start
 * or resume seen) until it is destroyed.
 */
public class ZhiHuiBiConfig {

    private static final String BLE_CONNECT_ACTIVITY = "BleConnectActivity";
    private static final String WHITE_BOARD_ACTIVITY = "WhiteBoardWithMethodActivity";

    private static ZhiHuiBiConfig instance;

    /**
     * A set, so the repeated add on create, start and resume still leaves one entry per activity.
     */
    private final Set<Activity> liveActivities = new HashSet<Activity>();

    private ZhiHuiBiConfig() {
        // Registration happens only here, so an activity created before the first getInstance() is
        // recorded only when it next starts or resumes. DemoApplication.applicationContext must
        // already be set at that call.
        Application application = (Application) DemoApplication.applicationContext.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Adding on start and resume as well is what records an activity that was already
                // running when the callbacks were registered.
                liveActivities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                liveActivities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                liveActivities.remove(activity);
            }
        });
    }

    /**
     * Synchronized so that two first calls cannot build two instances and register the callbacks
     * twice.
     */
    public static synchronized ZhiHuiBiConfig getInstance() {
        if (instance == null) {
            instance = new ZhiHuiBiConfig();
        }
        return instance;
    }

    public boolean isBleConnectActivityLive() {
        return isLive(BLE_CONNECT_ACTIVITY);
    }

    public boolean isWhiteBoardViewLive() {
        return isLive(WHITE_BOARD_ACTIVITY);
    }

    private boolean isLive(String simpleName) {
        for (Activity activity : liveActivities) {
            // The match is by simple class name, so a screen of that name in any package counts. A
            // finishing activity stays in the set until destroyed, so after finish() on the
            // whiteboard screen isWhiteBoardViewLive() already returns false, before
            // onActivityDestroyed removes it.
            if (activity.getClass().getSimpleName().equals(simpleName) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
