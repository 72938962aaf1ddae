/*
 * Posts a plain notification with the app icon, a fixed title, the given message and the default
 * sound, and with no click intent.
 */
package com.jalnetor.amigoconnect.facebook.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.commons.inject.Injector;

public class NotificationHelper {

    /**
     * Resolved once at class load, so a Context must be registered with Injector before first
     * use.
     */
    private static final NotificationManager notificationManager = (NotificationManager) Injector
            .get(Context.class).getSystemService(Context.NOTIFICATION_SERVICE);

    public static final void showNotification(String message) {
        long when = System.currentTimeMillis();
        Notification n = new Notification(R.drawable.icon, null, when);

        Context context = Injector.get(Context.class);
        String title = "AmigoConnect";
        String text = message;
        PendingIntent pendingIntent = null;
        n.setLatestEventInfo(context, title, text, pendingIntent);
        n.defaults = Notification.DEFAULT_SOUND;

        // The current time in milliseconds, cast to int, is the notification id, so each call
        // usually posts a separate notification rather than replacing the last one.
        notificationManager.notify((int) when, n);
    }

}
