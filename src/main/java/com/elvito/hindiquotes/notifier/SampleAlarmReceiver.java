package com.elvito.hindiquotes.notifier;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import app.db.DatabaseHolder;
import app.db.QuotesDatabaseHelper;
import app.model.QuoteItem;
import app.notify.NotificationTarget;

import com.bumptech.glide.Glide;
import com.elvito.hindiquotes.activities.DashboardActivity;

import java.util.Calendar;

/**
 * Daily quote notification: setAlarm schedules this receiver every day at the given time, and on
 * the alarm a random quote is posted with its author's picture. Tapping the notification opens
 * the dashboard, which then opens that quote.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "daily_quote";

    @Override
    public void onReceive(Context context, Intent intent) {
        QuotesDatabaseHelper helper = DatabaseHolder.instance.helper;
        // Null only while the quotes table is empty.
        QuoteItem quote = helper.getRandomQuote();
        if (quote == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        Intent dashboardIntent = new Intent(context, DashboardActivity.class);
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        dashboardIntent.putExtra("isFromNotification", true);
        dashboardIntent.putExtra("quoteId", quote.id);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, dashboardIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationTarget target = new NotificationTarget(this, context, CHANNEL_ID, title, quote.quote,
                soundUri, contentIntent, notificationManager);
        // The notification is posted by the target once the picture has loaded.
        String imageName = helper.getAuthorImageName(quote.author);
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(Uri.parse("file:///android_asset/authors/" + imageName + ".png"))
                .into(target);
    }

    /**
     * Schedules the alarm every day at hour:minute, first at the next such time.
     */
    public void setAlarm(Context context, int hour, int minute) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, getAlarmIntent(context));
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent(context));
    }

    public PendingIntent getAlarmIntent(Context context) {
        Intent intent = new Intent(context, SampleAlarmReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
