/*
 * Daily 18:00 reminder, request code 5, whose click leads either to the offline library tab or to
 * a custom tab. show passes the throttle and records an unclicked show. It then loads the local
 * play list off the main thread and builds the click intent on the main thread once the list
 * arrives. Both the throttled path and the posting path re-arm the alarm for the next 18:00.
 */
package offline.music.free.music.trending.iplay.notification.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.notification.AlarmHelper;
import offline.music.free.music.trending.iplay.notification.NotificationScheduler;
import offline.music.free.music.trending.iplay.playlist.LocalPlayListLoader;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.NotificationHelper;

import com.android.business.subscriber.BaseSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EveningPlaylistReminderTask extends BaseReminderTask {
    @Override
    public void schedule() {
        // Next 18:00 in local time: at 17:00 this is today, at 19:30 it rolls to tomorrow.
        long trigger = computeTriggerTime(18, 0);
        AlarmManager am = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.scheduleExact(am, trigger, getPendingIntent());
    }

    @Override
    public void show() {
        if (!shouldShow()) {
            // Skipped shows still move on to the next 18:00 and are not counted.
            reschedule();
            return;
        }
        NotificationScheduler.getInstance().recordNoClickShow();

        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
        intent.putExtra("extra", "extra_notify_18");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        LocalPlayListLoader loader = new LocalPlayListLoader("LOCAL_PLAY_LIST_ID");
        // The load runs on the io scheduler. onNext runs on the main thread and may post after
        // show has returned.
        loader.loadMusics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> playLists) {
                        super.onNext(playLists);
                        String msg = AppContext.getContext().getString(R.string.notification_content_18);
                        String tab = "MANI_CUSTOM";
                        // The list only matters when likes are enabled; an empty or null list
                        // keeps the default text and tab.
                        if (AppPrefs.isLikeEnabled() && !CollectionUtil.isNullOrEmpty(playLists)) {
                            msg = AppContext.getContext().getString(R.string.notification_content_18_dl);
                            tab = "MAIN_LIBRARY_OFFLINE";
                        }
                        intent.putExtra("KEY_MAIN_PAGE", tab);
                        // Built after KEY_MAIN_PAGE is set so the broadcast carries the chosen
                        // tab.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext()
                                , getNotificationId(), intent
                                , PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationHelper.showNotification(getNotificationId(),
                                "", msg,
                                pendingIntent);
                        // The next alarm is armed here, after posting, rather than directly in
                        // show.
                        reschedule();
                    }
                });
    }

    @Override
    public int getNotificationId() {
        return 5;
    }
}
