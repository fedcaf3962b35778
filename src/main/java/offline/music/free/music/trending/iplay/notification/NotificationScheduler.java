/*
 * Keeps per-day notification counters in preferences and re-arms reminders held in
 * NotifyManagerHolder. The record methods write a stored day start, a click count, an
 * unclicked-show count and the last show time. The getters read these back and treat counters
 * stamped with an earlier day as zero. BaseReminderTask.shouldShow combines them to throttle
 * reminders. Rescheduling is always a cancel followed by a schedule on the same task.
 */
package offline.music.free.music.trending.iplay.notification;

import offline.music.free.music.trending.iplay.notification.reminder.ReminderTask;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.TimeUtils;

public class NotificationScheduler {

    private static NotificationScheduler instance;

    public static NotificationScheduler getInstance() {
        if (instance == null) {
            synchronized (NotifyManagerHolder.class) {
                // Checked again under the lock so a caller that waited behind the first creator
                // reuses its instance.
                if (instance == null) {
                    instance = new NotificationScheduler();
                }
            }
        }
        return instance;
    }

    public void refreshAllReminders() {
        // 刷新所有提醒
        for (ReminderTask task : NotifyManagerHolder.notifiers) {
            // Same cancel-then-schedule pair as BaseReminderTask.reschedule, applied to every
            // registered task.
            task.cancel();
            task.schedule();
        }
    }

    private void rescheduleOneDayTask() {
        NotifyManagerHolder.typeSevenNotifier.cancel();
        NotifyManagerHolder.typeSevenNotifier.schedule();
    }

    private void rescheduleTwoDayTask() {
        NotifyManagerHolder.typeEightNotifier.cancel();
        NotifyManagerHolder.typeEightNotifier.schedule();
    }

    public void rescheduleDelayedTasks() {
        rescheduleOneDayTask();
        rescheduleTwoDayTask();
    }

    public void cancelDelayedTasks() {
        cancelOneDayTask();
        cancelTwoDayTask();
    }

    private void cancelTwoDayTask() {
        NotifyManagerHolder.typeEightNotifier.cancel();
    }

    private void cancelOneDayTask() {
        NotifyManagerHolder.typeSevenNotifier.cancel();
    }

    public void recordNoClickShow() {
        long lastDate = PrefsUtils.getLong2("NOTIFY_LAST_SHOW_DATE", 0L);
        long today = TimeUtils.todayStart().getTime();
        // On the first call of a new day both counters restart. With yesterday stamped and 2
        // unclicked shows, the count becomes 0 and then 1 below.
        if (lastDate != today) {
            PrefsUtils.putLong2("NOTIFY_LAST_SHOW_DATE", today);
            PrefsUtils.putInt2("NOTIFY_CLICK_COUNT", 0);
            PrefsUtils.putInt2("NOTIFY_NO_CLICK_COUNT", 0);
        }
        PrefsUtils.putInt2("NOTIFY_NO_CLICK_COUNT",
                PrefsUtils.getInt2("NOTIFY_NO_CLICK_COUNT", 0) + 1);
        // Exact time, read by getLastShowTime for the 5-minute gap in shouldShow.
        PrefsUtils.putLong2("NOTIFY_LAST_SHOW_TIME", System.currentTimeMillis());
    }

    public int getNoClickCount() {
        long lastShowDate = PrefsUtils.getLong2("NOTIFY_LAST_SHOW_DATE", 0L);
        // Counters from an earlier day read as 0 without being cleared; the reset happens on the
        // next record call.
        if (lastShowDate != TimeUtils.todayStart().getTime()) {
            return 0;
        }
        return PrefsUtils.getInt2("NOTIFY_NO_CLICK_COUNT", 0);
    }

    public void recordClick() {
        long lastDate = PrefsUtils.getLong2("NOTIFY_LAST_SHOW_DATE", 0L);
        long today = TimeUtils.todayStart().getTime();
        if (lastDate != today) {
            PrefsUtils.putLong2("NOTIFY_LAST_SHOW_DATE", today);
            PrefsUtils.putInt2("NOTIFY_CLICK_COUNT", 0);
        }
        // A click clears the unclicked run: 2 unclicked shows followed by a click leave 0
        // unclicked and 1 click.
        PrefsUtils.putInt2("NOTIFY_NO_CLICK_COUNT", 0);
        PrefsUtils.putInt2("NOTIFY_CLICK_COUNT",
                PrefsUtils.getInt2("NOTIFY_CLICK_COUNT", 0) + 1);
    }

    public int getClickCount() {
        long lastDate = PrefsUtils.getLong2("NOTIFY_LAST_SHOW_DATE", 0L);
        if (lastDate != TimeUtils.todayStart().getTime()) {
            return 0;
        }
        return PrefsUtils.getInt2("NOTIFY_CLICK_COUNT", 0);
    }

    public long getLastShowTime() {
        // 0 until the first recorded show, which makes the 5-minute check pass.
        return PrefsUtils.getLong2("NOTIFY_LAST_SHOW_TIME", 0L);
    }
}
