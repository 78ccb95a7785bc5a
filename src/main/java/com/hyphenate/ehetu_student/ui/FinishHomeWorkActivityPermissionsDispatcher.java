package com.hyphenate.ehetu_student.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs checkAudio only once RECORD_AUDIO is held or granted. The activity declares no rationale,
 * denied or never-ask-again callbacks, so a refusal simply leaves checkAudio uncalled.
 */
final class FinishHomeWorkActivityPermissionsDispatcher {
  private static final String[] PERMISSION_CHECKAUDIO = new String[] {"android.permission.RECORD_AUDIO"};

  private static final int REQUEST_CHECKAUDIO = 1;

  private FinishHomeWorkActivityPermissionsDispatcher() {
  }

  static void checkAudioWithPermissionCheck(FinishHomeWorkActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKAUDIO)) {
      target.checkAudio();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKAUDIO, REQUEST_CHECKAUDIO);
    }
  }

  static void onRequestPermissionsResult(FinishHomeWorkActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKAUDIO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkAudio();
      }
      break;
      default:
      break;
    }
  }
}
