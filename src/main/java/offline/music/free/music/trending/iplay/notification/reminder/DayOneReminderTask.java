/*
 * One-shot reminder that fires 24 hours after schedule is called, using request code 7 for both
 * its alarm and its click broadcast. show checks the shared throttle, counts the show as
 * unclicked, and posts a notification whose text depends on whether likes are enabled. Unlike the
 * daily reminders, it does not reschedule itself on either path.
 */
package offline.music.free.music.trending.iplay.notification.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.notification.AlarmHelper;
import offline.music.free.music.trending.iplay.notification.NotificationScheduler;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.NotificationHelper;

public class DayOneReminderTask extends BaseReminderTask {
    @Override
    public void schedule() {
        // 24 hours from now
        long trigger = System.currentTimeMillis() + 86400000L;
        AlarmManager am = (AlarmManager)AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.scheduleExact(am,trigger,getPendingIntent());
    }

    @Override
    public void show() {
        if (!shouldShow()) {
            return;
        }
        // Counted before posting, so this show already counts toward the limit of 3 unclicked
        // shows per day.
        NotificationScheduler.getInstance().recordNoClickShow();

        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
        intent.putExtra("extra", "extra_notify_24");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // Same request code 7 as the alarm intent but a different action, so the two
        // PendingIntents stay separate.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext()
                , getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The message depends on whether downloads (likes) are enabled.
        String msg = AppPrefs.isLikeEnabled() ?
                AppContext.getContext().getString(R.string.notification_content_24_dl)
                : AppContext.getContext().getString(R.string.notification_content_24_no_dl);
        NotificationHelper.showNotification(getNotificationId(),
                "", msg,
                pendingIntent);

    }

    @Override
    public int getNotificationId() {
        return 7;
    }
}
