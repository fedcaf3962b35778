/*
 * One-shot reminder that fires 48 hours after schedule, with request code 8 for its alarm and its
 * click broadcast. When shouldShow allows, it records an unclicked show and then posts a message
 * that varies with the likes setting. Nothing here re-arms it afterwards, so another alarm needs a
 * new schedule call.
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

public class DayTwoReminderTask extends BaseReminderTask {
    @Override
    public void schedule() {
        // 48 hours from now
        long trigger = System.currentTimeMillis() + 172800000L;
        AlarmManager am = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.scheduleExact(am, trigger, getPendingIntent());
    }

    @Override
    public void show() {
        if (!shouldShow()) {
            return;
        }
        // Recorded before posting; a later click through recordClick zeroes this unclicked count.
        NotificationScheduler.getInstance().recordNoClickShow();

        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
        intent.putExtra("extra", "extra_notify_48");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // The click intent is tagged extra_notify_48 and reuses request code 8, with a different
        // action from the alarm intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext()
                , getNotificationId(), intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // The message depends on whether downloads (likes) are enabled.
        String msg = AppPrefs.isLikeEnabled() ?
                AppContext.getContext().getString(R.string.notification_content_48_dl)
                : AppContext.getContext().getString(R.string.notification_content_48_no_dl);
        NotificationHelper.showNotification(getNotificationId(),
                "", msg,
                pendingIntent);
    }

    @Override
    public int getNotificationId() {
        return 8;
    }
}
