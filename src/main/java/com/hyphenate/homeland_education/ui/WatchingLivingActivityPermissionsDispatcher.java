/*
 * Gates WatchingLivingActivity.startWindow() behind permission to draw over other apps.
 * startWindowWithPermissionCheck calls startWindow at once when either the SYSTEM_ALERT_WINDOW
 * check or Settings.canDrawOverlays passes. Otherwise it shows the activity's rationale or opens
 * the system overlay settings page for this package. The activity must forward its results to
 * onActivityResult, which rechecks the same two conditions and calls startWindow or one of the
 * denial callbacks.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WatchingLivingActivityPermissionsDispatcher {

    /**
     * Links the settings launch to the branch in onActivityResult, so it must differ from the
     * activity's other request codes.
     */
    private static final int REQUEST_STARTWINDOW = 9;

    private static final String[] PERMISSION_STARTWINDOW = new String[]{"android.permission.SYSTEM_ALERT_WINDOW"};

    private WatchingLivingActivityPermissionsDispatcher() {
    }

    static void startWindowWithPermissionCheck(WatchingLivingActivity target) {
        if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWINDOW) && !Settings.canDrawOverlays(target)) {

            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTWINDOW)) {
                target.showRationalForCamera(new WatchingLivingActivityStartWindowPermissionRequest(target));
            } else {
                // Overlay permission is granted through the system settings screen
                target.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + target.getPackageName())), REQUEST_STARTWINDOW);
            }
        } else {
            target.startWindow();
        }
    }


    static void onActivityResult(WatchingLivingActivity target, int requestCode) {
        switch (requestCode) {
            case REQUEST_STARTWINDOW:
                // The grant is read by rechecking rather than from a result code, since only the
                // request code is passed in.
                if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWINDOW) && !Settings.canDrawOverlays(target)) {
                    // When no rationale is called for, the never-ask-again callback runs;
                    // otherwise the plain denial callback runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTWINDOW)) {
                        target.showNeverAskAgainForCamera();
                    } else {
                        target.showCameraDenied();
                    }
                }else{
                    target.startWindow();
                }
                break;
            default:
                break;
        }
    }

    private static final class WatchingLivingActivityStartWindowPermissionRequest implements PermissionRequest {

        /**
         * A weak reference lets the activity be collected while the rationale request is pending,
         * and proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<WatchingLivingActivity> weakTarget;

        private WatchingLivingActivityStartWindowPermissionRequest(WatchingLivingActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            WatchingLivingActivity target = weakTarget.get();
            if (target == null) return;
            target.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + target.getPackageName())), REQUEST_STARTWINDOW);
        }

        @Override
        public void cancel() {
            WatchingLivingActivity target = weakTarget.get();
            if (target == null) return;
            target.showCameraDenied();
        }
    }
}
