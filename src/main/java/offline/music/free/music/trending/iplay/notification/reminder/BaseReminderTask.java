package offline.music.free.music.trending.iplay.notification.reminder;

import android.app.PendingIntent;
import android.content.Intent;

import java.util.Calendar;

import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.notification.AlarmHelper;
import offline.music.free.music.trending.iplay.notification.AlarmReceiver;
import offline.music.free.music.trending.iplay.notification.NotificationScheduler;
import offline.music.free.music.trending.iplay.util.AppContext;

/**
 * Shared gating, cancelling and alarm timing for the reminders. Each subclass supplies its own id,
 * trigger time and content.
 */
public abstract class BaseReminderTask implements ReminderTask {

    /**
     * Nothing is shown while the app has activities open (a positive activity count). For example, 1 click, 3
     * unclicked shows and a last show 10 minutes ago gives false, because 3 is not below 3.
     */
    public boolean shouldShow() {
        int startedCount = HelloFreeMusicApplication.getInstance().getActivityCount();
        if (startedCount > 0) {
            return false;
        }
        int clickCount = NotificationScheduler.getInstance().getClickCount();
        int noClickCount = NotificationScheduler.getInstance().getNoClickCount();
        long lastShowTime = NotificationScheduler.getInstance().getLastShowTime();
        // at most 2 clicks and 3 unclicked shows per day, at least 5 minutes apart
        return clickCount < 2
                && noClickCount < 3
                && System.currentTimeMillis() - lastShowTime > 300000L;

    }

    /**
     * Cancelling first makes schedule() replace the existing alarm instead of stacking a second
     * one.
     */
    public void reschedule() {
        cancel();
        schedule();
    }

    @Override
    public void cancel() {
        AlarmHelper.cancelAlarm(AppContext.getContext(), getNotificationId());
    }

    public PendingIntent getPendingIntent() {
        return createPendingIntent(getNotificationId());
    }

    /**
     * The request code doubles as NOTIFY_TYPE, so each task gets its own alarm PendingIntent, and
     * the receiver can tell which task fired.
     */
    protected PendingIntent createPendingIntent(int requestCode) {
        Intent intent = new Intent("music.musik.musi.offlinemusic.offline.iplay.ACTION_ALARM_OPEN");
        intent.putExtra("NOTIFY_TYPE", requestCode);
        // Explicit, so the receiver declared in the manifest gets the alarm even when no PlayService is running.
        intent.setClass(AppContext.getContext(), AlarmReceiver.class);
        return PendingIntent.getBroadcast(AppContext.getContext(), requestCode, intent
                , PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * With hour 18 at 19:30, today's 18:00 has passed, so the result is tomorrow at 18:00. A
     * trigger exactly equal to now also rolls over. Adding to DAY_OF_MONTH carries over month and
     * year ends.
     */
    protected long computeTriggerTime(int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long trigger = c.getTimeInMillis();
        if (trigger > now) return trigger;
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }
}
