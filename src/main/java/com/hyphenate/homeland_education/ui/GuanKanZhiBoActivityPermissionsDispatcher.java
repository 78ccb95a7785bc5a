/*
 * Gates the activity's floating-window start on the overlay permission. When the permission is
 * held or Settings.canDrawOverlays reports true, startWindow runs at once; otherwise the activity
 * gets a PermissionRequest for its rationale UI, or the system overlay-settings screen opens under
 * REQUEST_STARTWINDOW. onActivityResult repeats the same check when that screen returns, then
 * calls startWindow or showCameraDenied.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GuanKanZhiBoActivityPermissionsDispatcher {

    /**
     * Request code that ties the overlay-settings launch to its later result; onActivityResult
     * acts on this value only.
     */
    private static final int REQUEST_STARTWINDOW = 3;

    private static final String[] PERMISSION_STARTWINDOW = new String[]{
            "android.permission.SYSTEM_ALERT_WINDOW"};

    private GuanKanZhiBoActivityPermissionsDispatcher() {
    }

    static void startWindowWithPermissionCheck(GuanKanZhiBoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWINDOW) || Settings.canDrawOverlays(target)) {
            target.startWindow();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target,
                PERMISSION_STARTWINDOW)) {
            // The request's proceed opens the same settings screen as the else branch, and its
            // cancel reports denial, so the rationale UI decides which path runs.
            target.showRationalForCamera(new GuanKanZhiBoActivityStartWindowPermissionRequest(target));
        } else {
            target.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + target.getPackageName())), REQUEST_STARTWINDOW);
        }
    }

    static void onActivityResult(GuanKanZhiBoActivity target, int requestCode) {
        switch (requestCode) {
            case REQUEST_STARTWINDOW:
                // Overlay access is granted on the settings screen, not through a permission
                // dialog, so the grant is read again here.
                if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWINDOW) || Settings.canDrawOverlays(target)) {
                    target.startWindow();
                } else {
                    target.showCameraDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class GuanKanZhiBoActivityStartWindowPermissionRequest
            implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; proceed and
         * cancel do nothing once it has been collected.
         */
        private final WeakReference<GuanKanZhiBoActivity> weakTarget;

        private GuanKanZhiBoActivityStartWindowPermissionRequest(GuanKanZhiBoActivity target) {
            this.weakTarget = new WeakReference<GuanKanZhiBoActivity>(target);
        }

        @Override
        public void proceed() {
            GuanKanZhiBoActivity target = weakTarget.get();
            if (target == null) return;

            target.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + target.getPackageName())), REQUEST_STARTWINDOW);
        }

        @Override
        public void cancel() {
            GuanKanZhiBoActivity target = weakTarget.get();
            if (target == null) return;
            target.showCameraDenied();
        }
    }
}
