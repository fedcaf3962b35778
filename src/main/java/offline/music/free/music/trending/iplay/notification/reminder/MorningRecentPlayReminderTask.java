/*
 * Daily 08:00 reminder, request code 3, that names the most recently played song when it is recent
 * enough. After the throttle check and an unclicked-show record, it reads the recent-play list
 * from the database on the io scheduler and maps it to its newest entry's Music or to null. On the
 * main thread it then posts either a message with that song's title or a generic message. The
 * alarm is re-armed for the next 08:00 on the throttled path and again after posting.
 */
package offline.music.free.music.trending.iplay.notification.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.notification.AlarmHelper;
import offline.music.free.music.trending.iplay.notification.NotificationScheduler;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.NotificationHelper;

import com.android.business.subscriber.BaseSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MorningRecentPlayReminderTask extends BaseReminderTask {
    @Override
    public void schedule() {
        // Next 08:00: called at 09:15, this resolves to 08:00 tomorrow.
        long trigger = computeTriggerTime(8, 0);
        AlarmManager am = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.scheduleExact(am, trigger, getPendingIntent());
    }

    @Override
    public void show() {
        if (!shouldShow()) {
            // Throttled shows are not recorded and wait for the next 08:00.
            reschedule();
            return;
        }
        NotificationScheduler.getInstance().recordNoClickShow();

        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
        intent.putExtra("extra", "extra_notify_8");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // Built before the query; unlike the evening reminder, this intent carries no main-page
        // tab.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext()
                , getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        DaoSession session = DataStoreManager.getInstance().getFreshDaoSession(false);
        final PlayListDao playListDao = session.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        // Selects the play list whose type column holds the RECENT_PLAY ordinal; unique expects a
        // single such row.
        playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal())).rx()
                .unique()
                .map(new Func1<PlayList, Music>() {
                    @Override
                    public Music call(PlayList playList) {
                        return findRecentMusic(playList);
                    }

                    // Latest entry of the recent-play list, only if it was played within the last 3 days
                    public Music findRecentMusic(PlayList input) {
                        // Sorted newest first by play order, with creation time breaking ties, so
                        // index 0 is the latest entry.
                        List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(input.getPlayListId()))
                                .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder,
                                        PlayMusicTableDao.Properties.PlayMusicCreateTime)
                                .list();

                        if (null != playMusicTables && playMusicTables.size() > 0) {
                            long lastplayMusicCreateTime = playMusicTables.get(0).getPlayMusicCreateTime();
                            // 259,200,000 ms is 3 days: an entry created 2 days ago is returned,
                            // while one created 4 days ago yields null.
                            if ((System.currentTimeMillis() - lastplayMusicCreateTime)
                                    <= 259200000L) {
                                return playMusicTables.get(0).getMusic();
                            }
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<Music>() {
                    @Override
                    public void onNext(Music playList) {
                        super.onNext(playList);
                        String msg = AppContext.getContext().getString(R.string.receive_notify_show_message_4);
                        // Null keeps the generic message_4 text; otherwise message_3 is formatted
                        // with the song's shown title.
                        if (null != playList) {
                            String musicName = playList.getShowTitle();
                            msg = AppContext.getContext().getString(R.string.receive_notify_show_message_3
                                    , musicName);

                        }
                        NotificationHelper.showNotification(getNotificationId(),
                                "", msg,
                                pendingIntent);
                        // Re-armed only once a result reaches onNext.
                        reschedule();
                    }
                });
    }

    @Override
    public int getNotificationId() {
        return 3;
    }
}
