/*
 * Keeps one pending BaseNotification in a lazily created singleton. show(id) builds it, posts it
 * through the system NotificationManager and then clears it, so each setNotify serves one show.
 * Both methods are synchronized, so a set and a show from different threads never interleave.
 */
package offline.music.free.music.trending.iplay.base.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import offline.music.free.music.trending.iplay.base.notification.BaseNotification;
import offline.music.free.music.trending.iplay.util.AppContext;

/**
 * Posts a BaseNotification: setNotify(n).show(id).
 */
public class NotificationHelper {

    /**
     * volatile makes the double-checked creation below publish a fully constructed instance.
     */
    private static volatile NotificationHelper instance;

    private BaseNotification notify;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public synchronized NotificationHelper setNotify(BaseNotification notify) {
        this.notify = notify;
        return this;
    }

    /** Shows the notification set last under the id (replacing one with the same id). */
    public synchronized void show(int id) {
        if (notify == null) return;
        Context context = AppContext.get();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, and a notification on a missing channel is not
            // shown, so the channel is ensured before posting.
            offline.music.free.music.trending.iplay.util.NotificationHelper.createNotificationChannel(nm, BaseNotification.CHANNEL_ID);
        }
        nm.notify(id, notify.build());
        // Cleared so that a second show(id) without a new setNotify does nothing.
        notify = null;
    }
}
