/*
 * Routes the storage-permission check for FirstSplashActivity: when both permissions are held it
 * calls showExternal directly, otherwise it asks the system for them under request code 2. When
 * the result for that code arrives, it calls showExternal only if every permission was granted; a
 * denial or any other code does nothing.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FirstSplashActivityPermissionsDispatcher {
    /**
     * Tags the request so onRequestPermissionsResult can tell this result from others.
     */
    private static final int REQUEST_SHOWEXTERNAL = 2;

    private static final String[] PERMISSION_SHOWEXTERNAL = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private FirstSplashActivityPermissionsDispatcher() {
    }

    static void showExternalWithPermissionCheck(FirstSplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWEXTERNAL)) {
            target.showExternal();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWEXTERNAL, REQUEST_SHOWEXTERNAL);
        }
    }

    static void onRequestPermissionsResult(FirstSplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWEXTERNAL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showExternal();
                }
                break;
            default:
                break;
        }
    }
}
