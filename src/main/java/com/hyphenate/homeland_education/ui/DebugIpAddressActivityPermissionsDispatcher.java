/*
 * Runs DebugIpAddressActivity through the overlay-permission check. startWindowWithPermissionCheck
 * calls startWindow at once when the permission is held or Settings.canDrawOverlays is true.
 * Otherwise it shows the activity's rationale dialog, or sends the user straight to the system
 * overlay settings screen with request code 0. onActivityResult repeats the check for that code
 * and then calls startWindow, showNeverAskAgainForCamera or showCameraDenied.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DebugIpAddressActivityPermissionsDispatcher {
    /**
     * Both settings launches use this code, and onActivityResult acts only when it gets the same
     * value back.
     */
    private static final int REQUEST_STARTWINDOW = 0;

    private static final String[] PERMISSION_STARTWINDOW = new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};

    private DebugIpAddressActivityPermissionsDispatcher() {
    }

    static void startWindowWithPermissionCheck(DebugIpAddressActivity target) {
        // SYSTEM_ALERT_WINDOW is granted on the overlay settings screen rather than through a
        // runtime dialog, so Settings.canDrawOverlays is checked too; either one being true is
        // enough.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWINDOW) || Settings.canDrawOverlays(target)) {
            target.startWindow();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTWINDOW)) {
                target.showRationalForCamera(new DebugIpAddressActivityStartWindowPermissionRequest(target));
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + target.getPackageName()));
                target.startActivityForResult(intent, 0);
            }
        }
    }

    static void onActivityResult(DebugIpAddressActivity target, int requestCode) {
        switch (requestCode) {
            case REQUEST_STARTWINDOW:
                if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWINDOW) || Settings.canDrawOverlays(target)) {
                    target.startWindow();
                } else {
                    // After returning from settings without the permission, the case where no
                    // rationale should be shown goes to the never-ask-again callback; otherwise it
                    // goes to the denied callback.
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
     * Holds the activity through a WeakReference so a pending rationale does not keep it alive;
     * once the activity has been collected, proceed and cancel do nothing.
     */
    private static final class DebugIpAddressActivityStartWindowPermissionRequest implements PermissionRequest {
        private final WeakReference<DebugIpAddressActivity> weakTarget;

        private DebugIpAddressActivityStartWindowPermissionRequest(DebugIpAddressActivity target) {
            this.weakTarget = new WeakReference<DebugIpAddressActivity>(target);
        }

        @Override
        public void proceed() {
            DebugIpAddressActivity target = weakTarget.get();
            if (target == null) return;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + target.getPackageName()));
            target.startActivityForResult(intent, 0);
        }

        @Override
        public void cancel() {
            DebugIpAddressActivity target = weakTarget.get();
            if (target == null) return;
            target.showCameraDenied();
        }
    }
}
