/*
 * Gates MainActivity.showExternal behind five runtime permissions: phone state, audio recording,
 * external storage read and write, and camera. showExternalWithPermissionCheck runs showExternal
 * at once when all are held, hands a PermissionRequest to the activity's rationale hook, or asks
 * the system directly. The activity must forward its onRequestPermissionsResult here, where the
 * grant outcome is routed to showExternal, showNeverAskForExternal or showDeniedForExternal.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHOWEXTERNAL = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Request code passed to the system and matched in onRequestPermissionsResult; results carrying
   * any other code fall through to default and are ignored.
   */
  private static final int REQUEST_SHOWEXTERNAL = 5;

  private MainActivityPermissionsDispatcher() {
  }

  static void showExternalWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWEXTERNAL)) {
      target.showExternal();
    } else {
      // True when at least one permission should get an explanation, so the activity shows its
      // rationale first and the request object decides whether to ask.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWEXTERNAL)) {
        target.showRationaleForExternal(new MainActivityShowExternalPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWEXTERNAL, REQUEST_SHOWEXTERNAL);
      }
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWEXTERNAL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showExternal();
      } else {
        // After a denial, no rationale being offered means further prompts are suppressed, so the
        // never-ask hook runs instead of the plain denial hook.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWEXTERNAL)) {
          target.showNeverAskForExternal();
        } else {
          target.showDeniedForExternal();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class MainActivityShowExternalPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity reachable; proceed and
     * cancel then return without doing anything.
     */
    private final WeakReference<MainActivity> weakTarget;

    private MainActivityShowExternalPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWEXTERNAL, REQUEST_SHOWEXTERNAL);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForExternal();
    }
  }
}
