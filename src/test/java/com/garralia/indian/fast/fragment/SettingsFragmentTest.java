/*
 * Robolectric tests of the settings screen and of the notification service started by its alarm.
 * openSettings reaches the screen as a user would, through MainActivity's options menu into
 * HostActivity, and then idles the main looper. The tests click the switches and the clear button
 * and read back the saved preferences, the alarm manager's schedule, the history table and the
 * toasts. The last test runs the service directly through a ServiceController.
 */
package com.garralia.indian.fast.fragment;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.activity.main.HostActivity;
import com.garralia.indian.fast.activity.main.MainActivity;
import com.garralia.indian.fast.database.SearchHistoryDb;
import com.garralia.indian.fast.services.FacebookNotificationService;
import com.garralia.indian.fast.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private HostActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // HostActivity is built from the intent that the menu click started, so it receives
        // whatever extras the menu sets.
        HostActivity host = Robolectric.buildActivity(HostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void switchesSaveTheirKeysAndNotificationsFollowTheAlarm() {
        HostActivity host = openSettings();
        Switch privateMode = (Switch) host.findViewById(R.id.privateModeSwitch);
        Switch history = (Switch) host.findViewById(R.id.historySwitch);
        Switch notifications = (Switch) host.findViewById(R.id.notificationSwitch);
        // Defaults on a fresh install are private mode off and both history and notifications on.
        assertFalse(privateMode.isChecked());
        assertTrue(history.isChecked());
        assertTrue(notifications.isChecked());

        // Each click flips its switch and stores the new value at once, which Preference then
        // reads back.
        privateMode.performClick();
        history.performClick();
        assertTrue(Preference.privateMode(host));
        assertFalse(Preference.enableHistory(host));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.getSystemService(Context.ALARM_SERVICE));
        // With notifications on, one alarm is already scheduled when the screen opens. Turning
        // them off cancels it, and turning them on again schedules a repeating alarm every 15
        // minutes (15 × 60 × 1000 = 900000 ms) aimed at the notification service.
        assertEquals(1, alarms.getScheduledAlarms().size());
        notifications.performClick();
        assertFalse(Preference.enableNotifications(host));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        notifications.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(15 * 60 * 1000, alarm.getIntervalMs());
        assertEquals(FacebookNotificationService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void clearHistoryEmptiesTheHistory() {
        // Two rows give the clear something to remove; none may remain, and the history-cleared
        // toast must show.
        new SearchHistoryDb("Alpha", "https://alpha.org/").save();
        new SearchHistoryDb("Bravo", "https://bravo.org/").save();
        HostActivity host = openSettings();
        host.findViewById(R.id.clearHistoryButton).performClick();
        assertEquals(0, SearchHistoryDb.count(SearchHistoryDb.class));
        assertEquals(host.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmServicePostsOneNotificationToFacebookAndStops() {
        ServiceController<FacebookNotificationService> controller =
                Robolectric.buildService(FacebookNotificationService.class).create().startCommand(0, 1);
        // A second start command after the first still leaves only one notification, and the
        // service stops itself.
        controller.startCommand(0, 2);
        NotificationManager manager = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        Notification notification = shadowOf(manager).getNotification(FacebookNotificationService.NOTIFICATION_ID);
        // Tapping the notification opens MainActivity with the notifications page URL in
        // bookmarksurl, the same extra used by the list screens to open a page.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://m.facebook.com/notifications", open.getStringExtra("bookmarksurl"));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
