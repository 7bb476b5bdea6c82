package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import b.c.a.r.h.c;
import b.c.a.r.i.b_2;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.notifier.SampleAlarmReceiver;

import f.i.e.g_2;
import f.i.e.h_2;

/**
 * Posts a notification that uses the received bitmap as its large icon. The sampleAlarmReceiver
 * argument is not stored.
 */
public class NotificationTarget extends c {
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
    public void c(Drawable drawable) {
    }

    /**
     * obj must be a Bitmap or the cast throws. A null bitmap still posts the notification, just
     * without a large icon.
     */
    @Override
    public void a(Object obj, b_2 transition) {
        Bitmap result = (Bitmap) obj;
        h_2 builder = new h_2(this.context, this.channelId);
        builder.O.icon = R.drawable.ic_app_icon;
        if (result != null) {
            // Older versions do not scale the large icon down themselves
            if (Build.VERSION.SDK_INT < 27) {
                Resources resources = builder.a.getResources();
                // The bitmap is scaled to fit within both limits while keeping its aspect ratio.
                // Math.max(1, ...) avoids dividing by a zero size.
                int maxWidth = resources.getDimensionPixelSize(f.i.b_2.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(f.i.b_2.compat_notification_large_icon_max_height);
                if (result.getWidth() > maxWidth || result.getHeight() > maxHeight) {
                    double limitWidth = (double) maxWidth;
                    double safeWidth = (double) Math.max(1, result.getWidth());
                    Double.isNaN(limitWidth);
                    Double.isNaN(safeWidth);
                    Double.isNaN(limitWidth);
                    Double.isNaN(safeWidth);
                    Double.isNaN(limitWidth);
                    Double.isNaN(safeWidth);
                    Double.isNaN(limitWidth);
                    Double.isNaN(safeWidth);
                    double limitHeight = (double) maxHeight;
                    double safeHeight = (double) Math.max(1, result.getHeight());
                    Double.isNaN(limitHeight);
                    Double.isNaN(safeHeight);
                    Double.isNaN(limitHeight);
                    Double.isNaN(safeHeight);
                    Double.isNaN(limitHeight);
                    Double.isNaN(safeHeight);
                    Double.isNaN(limitHeight);
                    Double.isNaN(safeHeight);
                    // The smaller ratio wins. For example, 400x200 with 64x64 limits gives
                    // min(0.16, 0.32) = 0.16, so the result is 64x32.
                    double min = Math.min(limitWidth / safeWidth, limitHeight / safeHeight);
                    double width = (double) result.getWidth();
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(width);
                    // Math.ceil rounds up, so a scaled side of a non-empty bitmap never becomes 0.
                    int scaledWidth = (int) Math.ceil(width * min);
                    double height = (double) result.getHeight();
                    Double.isNaN(height);
                    Double.isNaN(height);
                    Double.isNaN(height);
                    Double.isNaN(height);
                    result = Bitmap.createScaledBitmap(result, scaledWidth, (int) Math.ceil(height * min), true);
                }
            }
        }
        builder.i = result;
        builder.d = h_2.a(this.title);

        g_2 bigTextStyle = new g_2();

        bigTextStyle.c = h_2.a(this.text);
        if (builder.o != bigTextStyle) {
            builder.o = bigTextStyle;
            if (bigTextStyle.a != builder) {
                bigTextStyle.a = builder;
                builder.a(bigTextStyle);
            }
        }
        builder.e = h_2.a(this.text);
        builder.a(true);
        builder.O.sound = this.soundUri;
        // -1 is Notification.STREAM_DEFAULT. On API 21 and up, the attributes set below describe
        // the sound instead.
        builder.O.audioStreamType = -1;
        if (Build.VERSION.SDK_INT >= 21) {
            // Content type 4 is CONTENT_TYPE_SONIFICATION and usage 5 is USAGE_NOTIFICATION.
            // AudioAttributes only exists from API 21.
            builder.O.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
        }
        builder.f_4 = this.contentIntent;
        Notification notification = builder.a();
        // The id is always 1, so each notification posted here replaces the previous one.
        this.notificationManager.notify(1, notification);
    }
}
