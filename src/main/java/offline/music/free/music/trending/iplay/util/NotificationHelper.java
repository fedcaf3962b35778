package offline.music.free.music.trending.iplay.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class NotificationHelper {

    public static void showNotification(int id, String title, String content, PendingIntent pendingIntent) {
        NotificationCompat.Builder nb = new NotificationCompat.Builder(AppContext.get(), "music.musik.musi.offlinemusic.offline.iplay.NOTIFICATION_CHANNEL_ID");
        nb.setSmallIcon(R.mipmap.ic_notification);
        nb.setContentText(content);
        nb.setAutoCancel(true);
        nb.setShowWhen(false);
        nb.setPriority(Notification.PRIORITY_MAX);
        nb.setDefaults(Notification.DEFAULT_SOUND);

        nb.setChannelId("music.musik.musi.offlinemusic.offline.iplay.NOTIFICATION_CHANNEL_ID");
        nb.setContentIntent(pendingIntent);

        if (!TextUtils.isEmpty(title)) {
            nb.setContentTitle(title);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && TextUtils.isEmpty(title)) {
            nb.setContentTitle(AppContext.get().getString(R.string.app_name));
        }

        Bitmap largeIcon = ((BitmapDrawable) ContextCompat.getDrawable(AppContext.get(), R.mipmap.ic_app_logo)).getBitmap();
        nb.setLargeIcon(largeIcon);

        NotificationManager nm = (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(nm, "music.musik.musi.offlinemusic.offline.iplay.NOTIFICATION_CHANNEL_ID");
        }

        nm.notify(id, nb.build());
    }

    public static void createNotificationChannel(NotificationManager notificationManager, String id) {
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        if (channel == null) {
            channel = new NotificationChannel(id, AppContext.get().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(AppContext.get().getString(R.string.app_name));
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /** Registers a receiver of the notifications' own actions, which other apps may not send (not exported). */
    public static void registerActionReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

}
