/*
 * Posts a single notification that opens the given intent when tapped and dismisses itself after
 * the tap. On Android O and later it also registers a high-importance channel with lights and
 * vibration and posts the notification on that channel. Creating a channel whose id already exists
 * does not make a duplicate, so calling this repeatedly is harmless.
 */
package com.bradania.nanopoolviewer.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class NotificationService {

    /**
     * Every call uses this same id, so all of these notifications share one channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10001";

    private Context mContext;

    public NotificationService(Context context){
        mContext = context;
    }

    /**
     * uniqueId is the notification id. Posting again with the same id replaces the earlier
     * notification instead of adding a second one.
     */
    public void notifyMessage(String title, String text, int icon, int uniqueId, Intent intent){
        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // A random request code keeps each notification's PendingIntent separate, so a new one
        // does not overwrite the extras of an older one. FLAG_ONE_SHOT lets each intent fire only
        // once.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(PendingIntent.getActivity(mContext,
                        new Random().nextInt(),
                        intent,
                        PendingIntent.FLAG_ONE_SHOT));

        // Channels exist only from API 26 onward. Older versions rely on setPriority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "NANOPOOL",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The values alternate between off and on durations in milliseconds, and the pattern
            // starts with a 100 ms wait.
            notificationChannel.setVibrationPattern(
                    new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            // The channel has to exist before notify, or the notification is not shown on O and
            // later.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(uniqueId, notificationBuilder.build());
    }

}
