package com.garralia.indian.fast.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.garralia.indian.fast.services.FacebookNotificationService;

public class WakeupManager {
    private static final int AlarmType = AlarmManager.ELAPSED_REALTIME_WAKEUP;

    /**
     * Call again after changing the notification setting: it either schedules or cancels the alarm
     * to match the current preference.
     */
    public static void updateNotificationSystem(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent startIntent = new Intent(context, FacebookNotificationService.class);
        // The same context, request code 0 and intent give a matching PendingIntent each time,
        // which is what lets cancel() remove an alarm set by an earlier call.
        PendingIntent servicePendingIntent = PendingIntent.getService(context, 0, startIntent, 0);

        if (Preference.enableNotifications(context)) {
            // 15 * 60 * 1000 = 900000 ms. The alarm is inexact, so the system may shift or batch
            // deliveries.
            long timerInterval = 15 * 60 * 1000; //15 minutes
            // first run after 5 seconds, then repeat every interval
            manager.setInexactRepeating(AlarmType, SystemClock.elapsedRealtime() + 5000, timerInterval, servicePendingIntent);
        } else {
            manager.cancel(servicePendingIntent);
        }
    }
}
