/*
 * Asks the user, at most once per process, to turn on the app's notifications when they are
 * disabled. The dialog's positive button opens the matching settings page.
 */
package com.hyphenate.homeland_education.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 通知栏提醒: asks the user to switch notifications on when they are off. Asked once per app
 * start at most.
 */
public class TongZhiLanTiXing {

    /**
     * Static, so it resets only when the process restarts.
     */
    private static boolean remindedThisRun = false;

    public static void remindUserOpenNotification(final Activity activity) {
        if (activity == null || activity.isFinishing() || remindedThisRun) {
            return;
        }
        // When notifications are on, the flag stays unset, so a later call can still ask if they
        // are turned off.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        // Set before the dialog shows, so cancelling it does not lead to asking again.
        remindedThisRun = true;
        new AlertDialog.Builder(activity)
                .setTitle("通知提醒")
                .setMessage("检测到您没有打开通知权限，是否去打开？")
                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotificationSetting(activity);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void openNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        // Android O and later have a per-app notification page keyed by the package extra; earlier
        // versions open the app details page from a package Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // With no activity to handle the intent, the ActivityNotFoundException, a
        // RuntimeException, is caught and the user is told to open the setting by hand.
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            T.show("请在系统设置中打开通知权限");
        }
    }
}
