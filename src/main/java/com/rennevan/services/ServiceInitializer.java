package com.rennevan.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.rennevan.R;

/**
 * Service-side set-up of the background services (DataProcessService, DownloadManager,
 * BookDownloadService). From Android O on, a foreground service's notification needs a channel;
 * this creates a quiet one and gives the service (notification id 1) a notification on it.
 */
public class ServiceInitializer {

    private static final String CHANNEL_ID = "data_process";

    public static void init(Service service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "后台更新", NotificationManager.IMPORTANCE_MIN);
        channel.setShowBadge(false);
        manager.createNotificationChannel(channel);
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
        service.startForeground(1, notification);
    }
}
