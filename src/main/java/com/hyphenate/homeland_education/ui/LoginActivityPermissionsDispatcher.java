/*
 * Runs LoginActivity.showExternal only once read and write external storage are both granted.
 * showExternalWithPermissionCheck calls it at once when both are held. Otherwise it either hands
 * the activity a rationale request or asks the system under request code 4. The activity must pass
 * its permission result to onRequestPermissionsResult, which then calls showExternal,
 * showDeniedForExternal or showNeverAskForExternal.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWEXTERNAL = 4;

  private static final String[] PERMISSION_SHOWEXTERNAL = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private LoginActivityPermissionsDispatcher() {
  }

  static void showExternalWithPermissionCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWEXTERNAL)) {
      target.showExternal();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWEXTERNAL)) {
        target.showRationaleForExternal(new LoginActivityShowExternalPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWEXTERNAL, REQUEST_SHOWEXTERNAL);
      }
    }
  }

  /**
   * Only request code 4 is handled. If a denial still allows a rationale, it counts as a plain
   * denial; otherwise it counts as "never ask again".
   */
  static void onRequestPermissionsResult(LoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWEXTERNAL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showExternal();
      } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWEXTERNAL)) {
          target.showDeniedForExternal();
        } else {
          target.showNeverAskForExternal();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Handed to showRationaleForExternal: proceed asks the system, and cancel reports a denial. The
   * weak reference keeps a pending request from holding the activity, and both methods do nothing
   * once the activity is collected.
   */
  private static final class LoginActivityShowExternalPermissionRequest implements PermissionRequest {
    private final WeakReference<LoginActivity> weakTarget;

    private LoginActivityShowExternalPermissionRequest(LoginActivity target) {
      this.weakTarget = new WeakReference<LoginActivity>(target);
    }

    @Override
    public void proceed() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWEXTERNAL, REQUEST_SHOWEXTERNAL);
    }

    @Override
    public void cancel() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForExternal();
    }
  }
}
