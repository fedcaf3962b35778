/*
 * Holds process-wide static state for notifications: the lazily created playback notification
 * controller, and one reminder task for each alarm type from 3 to 8, which AlarmReceiver looks up
 * by type number. The reminder tasks are created when the class is first loaded.
 */
package offline.music.free.music.trending.iplay.notification;

import offline.music.free.music.trending.iplay.notification.reminder.DayOneReminderTask;
import offline.music.free.music.trending.iplay.notification.reminder.DayTwoReminderTask;
import offline.music.free.music.trending.iplay.notification.reminder.EveningPlaylistReminderTask;
import offline.music.free.music.trending.iplay.notification.reminder.MorningRecentPlayReminderTask;
import offline.music.free.music.trending.iplay.notification.reminder.NightReminderTask;
import offline.music.free.music.trending.iplay.notification.reminder.Reminder15Task;
import offline.music.free.music.trending.iplay.notification.reminder.ReminderTask;

/**
 * Holds the notification controller singleton and the reminder tasks.
 */
public class NotifyManagerHolder {

    /**
     * Left null until the first getInstance call. Because the field is public, it can also be
     * replaced directly.
     */
    public static NotifyController instance;
    public static final ReminderTask typeThreeNotifier = new MorningRecentPlayReminderTask();

    public static final ReminderTask typeFourNotifier = new Reminder15Task();

    public static final ReminderTask typeFiveNotifier = new EveningPlaylistReminderTask();

    public static final ReminderTask typeSixNotifier = new NightReminderTask();

    public static final ReminderTask typeSevenNotifier = new DayOneReminderTask();

    public static final ReminderTask typeEightNotifier = new DayTwoReminderTask();

    /**
     * Groups the tasks for types three to six, in type order.
     */
    public static final ReminderTask[] notifiers = {typeThreeNotifier, typeFourNotifier, typeFiveNotifier, typeSixNotifier};

    /**
     * Singleton pattern for CustomNotifyManager creation
     *
     * @return instance of {@link CustomNotifyManager}
     */
    public static NotifyController getInstance() {
        // The unlocked check skips synchronization once the instance exists. The check under the
        // lock ensures that two threads racing on the first call still create only one
        // CustomNotifyManager.
        if (instance == null) {
            synchronized (NotifyManagerHolder.class) {
                if (instance == null) {
                    instance = new CustomNotifyManager();
                }
            }
        }
        return instance;
    }
}
