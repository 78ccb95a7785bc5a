/* Stand-in for the EaseUI kit: alerts of new messages (vibration and the notification tone), counted until reset(). */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    private final Context context;
    private int notifyCount;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    /** A new message came in: counts it, vibrates briefly and plays the notification tone when the device allows. */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (message == null) {
            return;
        }
        notifyCount++;
        if (context == null) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(200);
            }
        } catch (SecurityException e) {
            // no VIBRATE permission
        }
        Ringtone tone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (tone != null) {
            tone.play();
        }
    }

    public synchronized void reset() {
        notifyCount = 0;
    }
}
