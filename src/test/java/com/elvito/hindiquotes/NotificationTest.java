/*
 * Drives the daily quote notification end to end under Robolectric: the dashboard schedules one
 * alarm, firing it posts a notification carrying a stored quote, and tapping it reopens the
 * dashboard, which forwards to the quotes pager positioned on that quote. Each step feeds on the
 * intent produced by the one before, so a failed assertion points to the stage where the chain
 * broke.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.PrefsManager;

import com.elvito.hindiquotes.activities.DashboardActivity;
import com.elvito.hindiquotes.activities.QuotesActivity;
import com.elvito.hindiquotes.notifier.SampleAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void dailyAlarmPostsAQuoteThatOpensTheDashboardAndThenThatQuote() throws Exception {
        // Drops the cached prefs singleton, so an object built in an earlier test's application is
        // not reused here.
        PrefsManager.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(DashboardActivity.class, LaunchTest.launch()).setup();
        // notifications are on by default, so the dashboard has scheduled the daily alarm
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());

        // Sends the alarm's PendingIntent directly instead of advancing the clock; the
        // notification may be posted later, hence the wait below.
        alarms.get(0).operation.send();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Waits.until(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(SampleAlarmReceiver.CHANNEL_ID, notification.getChannelId());
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text must equal exactly one stored quote, which ties the notification to a real row.
        assertEquals(1, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE quote=?", text));
        // the author's picture is the large icon
        assertNotNull(notification.getLargeIcon());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isFromNotification", false));
        // With -1 as the default, a missing id makes the next query find no row and the check
        // fail.
        long quoteId = tap.getLongExtra("quoteId", -1);
        assertEquals(1, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE _id=? AND quote=?", String.valueOf(quoteId), text));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, tap).setup().get();
        // Created with the tap intent, the dashboard starts the pager during setup, so the next
        // started activity is already queued.
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), open.getComponent().getClassName());
        Bundle extras = open.getExtras();
        assertEquals(101, extras.getInt("bundleLoadType"));
        assertEquals(quoteId, extras.getLong("quoteId"));

        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class, open).setup().get();
        // Two waits: the quote list loads first, then the pager has to move to the item whose id
        // came from the notification.
        Waits.until(() -> quotes.quotes != null && !quotes.quotes.isEmpty());
        Waits.until(() -> quotes.quotes.get(quotes.pager.getCurrentItem()).id == quoteId);
        assertEquals(text, quotes.quotes.get(quotes.pager.getCurrentItem()).quote);
    }
}
