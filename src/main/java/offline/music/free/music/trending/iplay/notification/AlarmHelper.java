package offline.music.free.music.trending.iplay.notification;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.lang.reflect.Method;

import offline.music.free.music.trending.iplay.util.AppContext;

/**
 * Schedules and cancels reminder alarms whose broadcasts AlarmReceiver handles.
 */
public class AlarmHelper {

    /**
     * One shared instance, so register and unregister act on the same receiver. Unregistering
     * without a prior register throws.
     */
    private static final AlarmReceiver alarmReceiver = new AlarmReceiver();

    /**
     * Schedule an alarm that will work under even strict doze conditions.
     *
     * @param alarmManager The alarm manager.
     * @param triggerTime  The time to trigger the alarm.
     * @param intent       The alarm's intent.
     */
    public static void scheduleExact(AlarmManager alarmManager, long triggerTime,
                                     PendingIntent intent) {

        // A setter is chosen on every call from the running API level.
        AlarmHelper.AlarmSetter setter = createScheduler();
        setter.schedule(alarmManager, triggerTime, intent);
    }

    /**
     * Cancel the alarm registered with the given request code.
     */
    public static void cancelAlarm(Context context, int id) {
        Intent alarmIntent = new Intent("music.musik.musi.offlinemusic.offline.iplay.ACTION_ALARM_OPEN");
        alarmIntent.setClass(context, AlarmReceiver.class);
        // Must match the scheduled PendingIntent by action, receiver and request code id. Extras are not
        // part of that match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }

    /**
     * Starts listening for notification alarms.
     */
    public static void registerAlarmReceiver() {
        IntentFilter filter = new IntentFilter("music.musik.musi.offlinemusic.offline.iplay.ACTION_ALARM_OPEN");
        AppContext.get().registerReceiver(alarmReceiver, filter);
    }

    /**
     * Stops listening for notification alarms.
     */
    public static void unregisterAlarmReceiver() {
        AppContext.get().unregisterReceiver(alarmReceiver);
    }

    /**
     * Creates the appropriate alarm manager wrapper for the current device.
     *
     * @return An AlarmSetter wrapper.
     */
    public static AlarmHelper.AlarmSetter createScheduler() {
        // API 23 and up try setExactAndAllowWhileIdle, API 19 to 22 use setExact, and older
        // versions use set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new AlarmHelper.ExactIdleAlarmSetter();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new AlarmHelper.ExactAlarmSetter();
        } else {
            return new AlarmHelper.BasicAlarmSetter();
        }
    }

    /**
     * Every implementation uses RTC_WAKEUP, so triggerTime is wall-clock milliseconds since the
     * epoch and the device wakes to deliver the alarm.
     */
    private interface AlarmSetter {
        /**
         * Schedules a given alarm.
         *
         * @param alarmManager The alarm manager.
         * @param triggerTime  The time to trigger the alarm.
         * @param intent       The alarm's intent.
         */
        void schedule(AlarmManager alarmManager, long triggerTime, PendingIntent intent);
    }

    /**
     * Use {@link AlarmManager#setExactAndAllowWhileIdle} on API >= 23 (Marshmallow)
     * in order to allow alarms to fire during "doze" sleep state.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static final class ExactIdleAlarmSetter implements AlarmSetter {

        @Override
        public void schedule(AlarmManager alarmManager, long triggerTime, PendingIntent intent) {
            try {
                // Looked up reflectively; falls back to setExact() if unavailable.
                Method setExactIdleMethod = alarmManager.getClass()
                        .getMethod("setExactAndAllowWhileIdle", int.class, long.class,
                                PendingIntent.class);
                setExactIdleMethod
                        .invoke(alarmManager, AlarmManager.RTC_WAKEUP, triggerTime, intent);
            } catch (ReflectiveOperationException e) {
                // Fall back to setExact() when setExactAndAllowWhileIdle() is
                // not available.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, intent);
            }
        }
    }

    /**
     * Use {@link AlarmManager#setExact} on API >= 19 (KitKat).
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static final class ExactAlarmSetter implements AlarmSetter {

        @Override
        public void schedule(AlarmManager alarmManager, long triggerTime, PendingIntent intent) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, intent);
        }
    }

    /**
     * Use {@link AlarmManager#set} on API < 19 (KitKat).
     */
    private static final class BasicAlarmSetter implements AlarmSetter {

        @Override
        public void schedule(AlarmManager alarmManager, long triggerTime, PendingIntent intent) {
            // Only used below API 19, where set() is still delivered at the exact time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, intent);
        }
    }
}
