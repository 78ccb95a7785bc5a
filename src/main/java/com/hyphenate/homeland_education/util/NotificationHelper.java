/*
 * Wraps a Context to post notifications. Its constructor registers two notification channels, and
 * the getNotification methods return unbuilt builders tied to one of those channels. notify then
 * builds a builder and posts it under an id, so callers can add settings before posting. Posting
 * again with the same id replaces the earlier notification. The system notification manager is
 * fetched once and cached.
 */
package com.hyphenate.homeland_education.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

import com.hyphenate.homeland_education.R;

public class NotificationHelper extends ContextWrapper {
    public static final String PRIMARY_CHANNEL = "default";
    public static final String SECONDARY_CHANNEL = "second";

    private NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);
        // Both channels are registered on every construction. Registering an existing channel id
        // again only updates its name and description; user-changed settings such as importance
        // are kept.
        NotificationChannel channel = new NotificationChannel(PRIMARY_CHANNEL, getString(R.string.noti_channel_default),
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getManager().createNotificationChannel(channel);
        getManager().createNotificationChannel(new NotificationChannel(SECONDARY_CHANNEL, SECONDARY_CHANNEL,
                NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * Primary-channel builder: tapping it fires the given PendingIntent and then dismisses it, and
     * it uses the default sound and vibration.
     */
    public Notification.Builder getNotification1(String title, String body, PendingIntent intent) {
        return new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(intent);
    }

    /**
     * Secondary-channel builder with no tap action and no sound or vibration defaults.
     */
    public Notification.Builder getNotification2(String title, String body) {
        return new Notification.Builder(getApplicationContext(), SECONDARY_CHANNEL)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true);
    }

    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    /**
     * Looked up on first use and reused afterwards, so the constructor's channel calls and later
     * notify calls share one manager.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private int getSmallIcon() {
        return R.drawable.app_logo;
    }
}
