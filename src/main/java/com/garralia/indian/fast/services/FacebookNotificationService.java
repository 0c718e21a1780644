package com.garralia.indian.fast.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.activity.main.MainActivity;

/**
 * Started by WakeupManager's alarm: posts one notification, each run replacing the last, that
 * opens Facebook's notifications page in the browser, then stops itself.
 */
public class FacebookNotificationService extends Service {

    public static final int NOTIFICATION_ID = 1;
    public static final String NOTIFICATIONS_URL = "https://m.facebook.com/notifications";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent open = new Intent(this, MainActivity.class).putExtra("bookmarksurl", NOTIFICATIONS_URL);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
