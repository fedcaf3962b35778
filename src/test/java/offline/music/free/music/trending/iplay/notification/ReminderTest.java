/*
 * Checks the daily reminders driven by NotificationScheduler: scheduling, firing the morning
 * alarm, clicking its notification, and the boot receiver. All of it runs in one test, so each
 * step builds on the state the previous one left. Alarms are read from the AlarmManager shadow and
 * filtered to those aimed at AlarmReceiver. The one whose NOTIFY_TYPE extra is 3 is fired through
 * send after a recent-play entry is stored, and its notification is then looked up by id 3.
 * forgetOpenScreens empties the application's static activity tracker by reflection before the
 * alarm fires. The settle here idles the looper without advancing its clock.
 */
package offline.music.free.music.trending.iplay.notification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import offline.music.free.music.trending.iplay.application.ActivityTracker;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.receiver.BootCompletedReceiver;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** Daily reminders: the four alarms, the 08:00 recent-song notification and its click; the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void theFourAlarmsTheMorningNotificationItsClickAndBoot() {
        Application app = RuntimeEnvironment.getApplication();
        // Preferences are cleared first so values stored by earlier tests in this JVM do not carry
        // into this one.
        PrefsUtils.getPrefs().edit().clear().commit();
        // The reminders go by the wall clock: each alarm is its hour's next coming, within a day.
        long now = System.currentTimeMillis();
        // now is taken before scheduling, so every trigger must fall strictly after it and no more
        // than 86400000 ms (24 hours) later.
        NotificationScheduler.getInstance().refreshAllReminders();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<Integer> hours = new ArrayList<>();
        PendingIntent morning = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Alarms without a component, or aimed at a class other than AlarmReceiver, are
            // skipped and do not count toward the four hours.
            if (intent.getComponent() == null || !AlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + 86400000L);
            // Each trigger falls exactly on the hour. For example, at 16:20 the 15:00 reminder is
            // due at 15:00 the next day, which is still within 24 hours.
            assertEquals(0, at.get(Calendar.MINUTE));
            hours.add(at.get(Calendar.HOUR_OF_DAY));
            if (intent.getIntExtra("NOTIFY_TYPE", -1) == 3) {
                morning = alarm.operation;
            }
        }
        // Sorting makes the check independent of the order in which the shadow returns the alarms.
        Collections.sort(hours);
        assertEquals(java.util.Arrays.asList(8, 15, 18, 21), hours);

        // A song played an hour ago is in the recent-play list.
        DaoSession session = DataStoreManager.getInstance().getDaoSession();
        Music song = new Music();
        song.setTitle("Morning Song");
        song.setMusicType(MusicType.YOUTUBE);
        song.setPath("msv00000001");
        long musicId = session.getMusicDao().insert(song);
        // unique() expects exactly one RECENT_PLAY list to exist already; the entry inserted into
        // it is dated 3600000 ms (one hour) before now.
        PlayList recent = session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal())).unique();
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, recent.getPlayListId(), 1,
                System.currentTimeMillis() - 3600000L, musicId));

        // 08:00: the alarm fires with no screen open (the app's activity tracker is static, so screens earlier tests
        // of this JVM left open are forgotten first).
        assertNotNull(morning);
        forgetOpenScreens();
        send(morning);
        // 1500 ms gives the receiver, and any work it queues, time to post the notification.
        settle(1500);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 3, the same number the morning alarm carried as
        // NOTIFY_TYPE.
        Notification shown = shadowOf(notifications).getNotification(3);
        assertNotNull(shown);
        assertTrue(String.valueOf(shadowOf(shown).getContentText()).contains("Morning Song"));

        // Its click opens the main screen on the daily page and counts the click.
        send(shown.contentIntent);
        settle(300);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MAIN_DAILY", opened.getStringExtra("KEY_MAIN_PAGE"));
        assertEquals(1, NotificationScheduler.getInstance().getClickCount());

        // After a reboot the receiver starts the player service.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop what the app's start queued
        }
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // setClass makes the broadcast explicit, so it goes only to BootCompletedReceiver.
        boot.setClass(app, BootCompletedReceiver.class);
        app.sendBroadcast(boot);
        settle(300);
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(PlayService.class.getName(), service.getComponent().getClassName());
    }

    private static void forgetOpenScreens() {
        // Reads the private static activityTracker field of HelloFreeMusicApplication and clears
        // that tracker's private activities list, then checks that getActivityCount is 0. A
        // renamed field fails the test with an AssertionError instead of silently skipping the
        // step.
        try {
            java.lang.reflect.Field tracker = HelloFreeMusicApplication.class.getDeclaredField("activityTracker");
            tracker.setAccessible(true);
            java.lang.reflect.Field activities = ActivityTracker.class.getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(tracker.get(null))).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertEquals(0, HelloFreeMusicApplication.getInstance().getActivityCount());
    }

    private static void send(PendingIntent pendingIntent) {
        // A cancelled PendingIntent fails the test here, so callers do not handle the checked
        // exception themselves.
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
    }

    private static void settle(long millis) {
        // Unlike a clock-advancing settle, this one only runs work that is already due, in
        // repeated idles with 20 ms sleeps. The deadline uses nanoTime, so changes to the wall
        // clock cannot shorten or stretch the wait.
        long end = System.nanoTime() / 1000000L + millis;
        while (System.nanoTime() / 1000000L < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
