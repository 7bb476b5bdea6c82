package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.notifier.SampleAlarmReceiver;

/**
 * Posts a notification that uses the received bitmap as its large icon. The sampleAlarmReceiver
 * argument is not stored.
 */
public class NotificationTarget extends CustomTarget<Bitmap> {
    public final Context context;
    public final String channelId;
    public final String title;
    public final String text;
    public final Uri soundUri;
    public final PendingIntent contentIntent;
    public final NotificationManager notificationManager;
    public NotificationTarget(SampleAlarmReceiver sampleAlarmReceiver, Context context, String channelId, String title, String text, Uri soundUri, PendingIntent contentIntent, NotificationManager notificationManager) {
        super();
        this.context = context;
        this.channelId = channelId;
        this.title = title;
        this.text = text;
        this.soundUri = soundUri;
        this.contentIntent = contentIntent;
        this.notificationManager = notificationManager;
    }


    /**
     * Does nothing, because this class keeps no drawable to release.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    /**
     * A null bitmap still posts the notification, just without a large icon.
     */
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId);
        builder.setSmallIcon(R.drawable.ic_app_icon);
        // The large icon is scaled to fit the platform's limits while keeping its aspect ratio on
        // versions that do not scale it themselves.
        builder.setLargeIcon(resource);
        builder.setContentTitle(this.title);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(this.text);
        builder.setStyle(bigTextStyle);
        builder.setContentText(this.text);
        builder.setAutoCancel(true);
        // The sound plays on the default stream, described as a notification sound on API 21 and
        // up.
        builder.setSound(this.soundUri);
        builder.setContentIntent(this.contentIntent);
        Notification notification = builder.build();
        // The id is always 1, so each notification posted here replaces the previous one.
        this.notificationManager.notify(1, notification);
    }
}
