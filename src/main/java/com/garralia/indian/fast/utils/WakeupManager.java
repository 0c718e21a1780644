/*
 * Keeps a repeating wake-up alarm that starts the notification service in step with the
 * notification setting. Call updateNotificationSystem after the setting changes to schedule or
 * cancel the alarm.
 */
package com.garralia.indian.fast.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.garralia.indian.fast.services.FacebookNotificationService;

public class WakeupManager {
    /**
     * Counts time since boot and wakes the device, so clock changes don't shift the alarm.
     */
    private static final int ALARM_TYPE = AlarmManager.ELAPSED_REALTIME_WAKEUP;

    public static void updateNotificationSystem(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent startIntent = new Intent(context, FacebookNotificationService.class);
        // The same request code and intent give an equal PendingIntent on every call, which lets
        // cancel match the earlier alarm and lets rescheduling replace it.
        PendingIntent servicePendingIntent = PendingIntent.getService(context, 0, startIntent, 0);

        if (Preference.enableNotifications(context)) {
            // The alarm is inexact, so the system may shift or batch deliveries.
            // first run after 5 seconds, then repeat every 15 minutes
            manager.setInexactRepeating(ALARM_TYPE, SystemClock.elapsedRealtime() + 5000,
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES, servicePendingIntent);
        } else {
            manager.cancel(servicePendingIntent);
        }
    }
}
