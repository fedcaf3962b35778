/*
 * Daily 21:00 reminder with request code 6 that posts a fixed message synchronously. When
 * shouldShow refuses, it only re-arms the alarm. Otherwise it records an unclicked show, posts,
 * and re-arms for the next 21:00.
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
import offline.music.free.music.trending.iplay.util.NotificationHelper;

public class NightReminderTask extends BaseReminderTask {
    @Override
    public void schedule() {
        // Next 21:00: before 21:00 this is today, at or after it this is tomorrow.
        long trigger = computeTriggerTime(21, 0);
        AlarmManager am = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.scheduleExact(am, trigger, getPendingIntent());
    }

    @Override
    public void show() {
        if (!shouldShow()) {
            // Refused shows leave the counters untouched and keep the daily cycle going.
            reschedule();
            return;
        }
        NotificationScheduler.getInstance().recordNoClickShow();

        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
        intent.putExtra("extra", "extra_notify_21");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // Request code 6 matches the alarm's, but the different action keeps the two
        // PendingIntents distinct.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext()
                , getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String msg = AppContext.getContext().getString(R.string.notification_content_21);
        NotificationHelper.showNotification(getNotificationId(),
                "", msg,
                pendingIntent);
        // Armed after posting, so the next alarm lands on tomorrow's 21:00.
        reschedule();
    }

    @Override
    public int getNotificationId() {
        return 6;
    }
}
