/*
 * Runs MainActivityLv1.showExternal only once five runtime permissions are granted: phone state,
 * audio, storage read and write, and camera. showExternalWithPermissionCheck takes one of three
 * paths. It calls through at once if everything is granted, hands the activity a rationale
 * request, or asks the system with request code 6. The activity must pass its permission result to
 * onRequestPermissionsResult, which runs showExternal on a grant or picks the denied or never-ask
 * callback.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityLv1PermissionsDispatcher {
  /**
   * Every permission must be granted, so one missing entry sends the whole set through the request
   * path.
   */
  private static final String[] PERMISSION_SHOWEXTERNAL = new String[] {
      "android.permission.READ_PHONE_STATE",
      "android.permission.RECORD_AUDIO",
      "android.permission.READ_EXTERNAL_STORAGE",
      "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.CAMERA"
  };

  /**
   * Links the system callback back to this group; any other request code falls to the default
   * branch and does nothing.
   */
  private static final int REQUEST_SHOWEXTERNAL = 6;

  private MainActivityLv1PermissionsDispatcher() {
  }

  static void showExternalWithPermissionCheck(MainActivityLv1 target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWEXTERNAL)) {
      target.showExternal();
    } else {
      // The rationale comes before the system prompt; the activity then calls proceed or cancel on
      // the request it receives.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWEXTERNAL)) {
        target.showRationaleForExternal(new MainActivityLv1ShowExternalPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWEXTERNAL, REQUEST_SHOWEXTERNAL);
      }
    }
  }

  static void onRequestPermissionsResult(MainActivityLv1 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWEXTERNAL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showExternal();
      } else {
        // After a denial, no rationale means the user chose not to be asked again, so the
        // never-ask callback runs instead of the denied one.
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

  private static final class MainActivityLv1ShowExternalPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive; proceed and
     * cancel do nothing once it is gone.
     */
    private final WeakReference<MainActivityLv1> weakTarget;

    private MainActivityLv1ShowExternalPermissionRequest(MainActivityLv1 target) {
      this.weakTarget = new WeakReference<MainActivityLv1>(target);
    }

    @Override
    public void proceed() {
      MainActivityLv1 target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWEXTERNAL, REQUEST_SHOWEXTERNAL);
    }

    @Override
    public void cancel() {
      MainActivityLv1 target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForExternal();
    }
  }
}
