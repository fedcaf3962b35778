/*
 * Builds a notification from custom views. build() inflates the normal and big layouts named by
 * the subclass, lets bindViews fill each one, and adds the subclass's click intent and flags on
 * one shared channel. Subclasses change behaviour by overriding getPriority, isOngoing or
 * isAutoCancel.
 */
package offline.music.free.music.trending.iplay.base.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * A notification drawn from a RemoteViews layout (a normal and a big one) that subclasses fill in.
 * By default it has the default priority, can be swiped away and is cancelled by a click.
 */
public abstract class BaseNotification {

    /**
     * Every notification is posted on this channel, and on Android O and later the channel must
     * exist before notify is called, which NotificationHelper ensures.
     */
    public static final String CHANNEL_ID = "music.musik.musi.offlinemusic.offline.iplay.NOTIFICATION_CHANNEL_ID";

    protected Context context;

    public BaseNotification(Context context) {
        // Keeping the application context means a notification object never holds an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public abstract void bindViews(RemoteViews views);

    public abstract PendingIntent getContentIntent(Context context);

    public abstract int getContentLayoutId();

    public abstract int getBigContentLayoutId();

    public int getPriority() {
        return NotificationCompat.PRIORITY_DEFAULT;
    }

    public boolean isOngoing() {
        return false;
    }

    public boolean isAutoCancel() {
        return true;
    }

    public Notification build() {
        RemoteViews content = new RemoteViews(context.getPackageName(), getContentLayoutId());
        // bindViews runs once for each layout, each time with a different RemoteViews, so it must
        // set only ids present in both layouts.
        bindViews(content);
        RemoteViews bigContent = new RemoteViews(context.getPackageName(), getBigContentLayoutId());
        bindViews(bigContent);
        // setOnlyAlertOnce keeps re-posting under the same id from sounding again, and
        // setShowWhen(false) hides the timestamp.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setCustomContentView(content)
                .setCustomBigContentView(bigContent)
                .setContentIntent(getContentIntent(context))
                .setPriority(getPriority())
                .setOngoing(isOngoing())
                .setAutoCancel(isAutoCancel())
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .build();
    }
}
