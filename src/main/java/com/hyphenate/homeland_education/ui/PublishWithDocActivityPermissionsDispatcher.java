/*
 * Decides how PublishWithDocActivity opens its overlay window. If the overlay permission is held,
 * or the platform reports that overlays may be drawn, startWindow runs at once. Otherwise the
 * activity either shows a rationale, passing a request object that can send the user on, or opens
 * the system overlay settings screen directly. The activity must forward its results to
 * onActivityResult here. That method checks the permission again and either starts the window or
 * reports the refusal.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PublishWithDocActivityPermissionsDispatcher {
    private static final int REQUEST_STARTWINDOW = 7;
    /**
     * Either check passing counts as granted.
     */
    private static final String[] PERMISSION_STARTWINDOW = {"android.permission.SYSTEM_ALERT_WINDOW"};

    private PublishWithDocActivityPermissionsDispatcher() {
    }

    static void startWindowWithPermissionCheck(PublishWithDocActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWINDOW) || Settings.canDrawOverlays(target)) {
            target.startWindow();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTWINDOW)) {
                // The activity decides through this request whether to continue to settings or to
                // give up.
                target.showRationalForCamera(new PublishWithDocActivityStartWindowPermissionRequest(target));
            } else {
                // The settings screen is opened for this package, and its result returns under
                // REQUEST_STARTWINDOW.
                target.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + target.getPackageName())), REQUEST_STARTWINDOW);
            }
        }
    }

    /**
     * Other request codes are ignored, so every result can be forwarded here.
     */
    static void onActivityResult(PublishWithDocActivity target, int requestCode) {
        switch (requestCode) {
            case REQUEST_STARTWINDOW:
                if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWINDOW) || Settings.canDrawOverlays
                        (target)) {
                    target.startWindow();
                } else {
                    // No rationale after a refusal is taken as never ask again, and a rationale as
                    // a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTWINDOW)) {
                        target.showNeverAskAgainForCamera();
                    } else {
                        target.showCameraDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a pending rationale does not keep it alive; once cleared,
     * proceed and cancel do nothing.
     */
    private static final class PublishWithDocActivityStartWindowPermissionRequest implements PermissionRequest {
        private final WeakReference<PublishWithDocActivity> weakTarget;

        private PublishWithDocActivityStartWindowPermissionRequest(PublishWithDocActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PublishWithDocActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Opens the same settings screen as the direct path.
            target.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + target.getPackageName())), REQUEST_STARTWINDOW);
        }

        @Override
        public void cancel() {
            PublishWithDocActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Cancelling reports denial without opening settings.
            target.showCameraDenied();
        }
    }
}
