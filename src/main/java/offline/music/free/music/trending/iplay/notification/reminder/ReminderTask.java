/*
 * Reminder contract: arm or clear the alarm, post, and report its id.
 */
package offline.music.free.music.trending.iplay.notification.reminder;

public interface ReminderTask {
    void schedule();

    void cancel();

    void show();

    int getNotificationId();
}
