/*
 * Guards RealeaseHomeWorkActivity.startAudio behind the record-audio permission.
 * startAudioWithPermissionCheck runs it at once if the permission is held. Otherwise it either
 * shows the activity's rationale, which can then request the permission, or requests it directly.
 * The activity must forward its permission results to onRequestPermissionsResult, which starts
 * audio or reports a denial.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RealeaseHomeWorkActivityPermissionsDispatcher {
  private static final String[] PERMISSION_STARTAUDIO = new String[] {"android.permission.RECORD_AUDIO"};

  /**
   * Results are matched by this code; results with any other code are ignored.
   */
  private static final int REQUEST_STARTAUDIO = 8;

  private RealeaseHomeWorkActivityPermissionsDispatcher() {
  }

  static void startAudioWithPermissionCheck(RealeaseHomeWorkActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTAUDIO)) {
      target.startAudio();
    } else {
      // The rationale gets a PermissionRequest whose proceed and cancel either request the
      // permission or report a denial.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTAUDIO)) {
        target.showRationalForAudio(new RealeaseHomeWorkActivityStartAudioPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTAUDIO, REQUEST_STARTAUDIO);
      }
    }
  }

  static void onRequestPermissionsResult(RealeaseHomeWorkActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTAUDIO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startAudio();
      } else {
        // A denial for which the system no longer offers a rationale means "don't ask again" was
        // chosen, so the never-ask message is shown instead of the plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTAUDIO)) {
          target.showNeverAskAgainForAudio();
        } else {
          target.showAudioDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class RealeaseHomeWorkActivityStartAudioPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale from holding a closed activity in memory; proceed
     * and cancel do nothing once it is gone.
     */
    private final WeakReference<RealeaseHomeWorkActivity> weakTarget;

    private RealeaseHomeWorkActivityStartAudioPermissionRequest(RealeaseHomeWorkActivity target) {
      this.weakTarget = new WeakReference<RealeaseHomeWorkActivity>(target);
    }

    @Override
    public void proceed() {
      RealeaseHomeWorkActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTAUDIO, REQUEST_STARTAUDIO);
    }

    @Override
    public void cancel() {
      RealeaseHomeWorkActivity target = weakTarget.get();
      if (target == null) return;
      target.showAudioDenied();
    }
  }
}
