/*
 * Runs ZXingScanActivity.startCamera only once the CAMERA runtime permission is held.
 * startCameraWithPermissionCheck starts the camera at once if the permission is already granted.
 * Otherwise it either shows the activity's rationale with a request object or asks the system
 * directly under REQUEST_STARTCAMERA. The activity must forward its permission results to
 * onRequestPermissionsResult, which starts the camera on a grant and, on a denial, chooses between
 * the never-ask-again and plain denied callbacks.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ZXingScanActivityPermissionsDispatcher {
  private static final int REQUEST_STARTCAMERA = 10;

  private static final String[] PERMISSION_STARTCAMERA = new String[]{"android.permission.CAMERA"};

  private ZXingScanActivityPermissionsDispatcher() {
  }

  static void startCameraWithPermissionCheck(ZXingScanActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
      target.startCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
        target.showRationalForCamera(new ZXingScanActivityStartCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(ZXingScanActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startCamera();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again; a
        // true flag means a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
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

  private static final class ZXingScanActivityStartCameraPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly so a pending rationale does not keep a finished activity alive;
     * proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<ZXingScanActivity> weakTarget;

    private ZXingScanActivityStartCameraPermissionRequest(ZXingScanActivity target) {
      this.weakTarget = new WeakReference<ZXingScanActivity>(target);
    }

    @Override
    public void proceed() {
      ZXingScanActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
    }

    @Override
    public void cancel() {
      ZXingScanActivity target = weakTarget.get();
      if (target == null) return;
      target.showCameraDenied();
    }
  }
}
