/*
 * Daily 15:00 reminder with request code 4 that posts a fixed message. A refused show only re-arms
 * the alarm. An allowed show records an unclicked show, posts synchronously on the caller's
 * thread, and re-arms for the next 15:00.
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

public class Reminder15Task extends BaseReminderTask {
    @Override
    public void schedule() {
        // At 14:59 this is one minute away; at 15:00 or later it is 15:00 tomorrow.
        long trigger = computeTriggerTime(15, 0);
        AlarmManager am = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.scheduleExact(am, trigger, getPendingIntent());
    }

    @Override
    public void show() {
        if (!shouldShow()) {
            reschedule();
            return;
        }
        // Recorded only on the posting path, so refusals do not use up the 3 daily unclicked
        // shows.
        NotificationScheduler.getInstance().recordNoClickShow();

        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
        intent.putExtra("extra", "extra_notify_15");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext()
                , getNotificationId(), intent
                , PendingIntent.FLAG_UPDATE_CURRENT);
        String msg = AppContext.getContext().getString(R.string.notification_content_15);
        NotificationHelper.showNotification(getNotificationId(), "", msg, pendingIntent);
        // Nothing else in this class arms the alarm again, so without this call the reminder would
        // stop after one show.
        reschedule();
    }

    @Override
    public int getNotificationId() {
        return 4;
    }
}
