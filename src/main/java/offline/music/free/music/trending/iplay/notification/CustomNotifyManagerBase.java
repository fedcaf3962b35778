/*
 * Shared base for the playback notification. It stores the attached PlayService, the notification
 * manager, the current track and the foreground flag that CustomNotifyManager reads and writes.
 * attach must be called first: it registers this object as the receiver for the notification
 * buttons, creates the channel on API 26+ and posts the empty notification. Until then, and again
 * after release, the service field is null and each callback returns without doing anything.
 * Button broadcasts arrive in onReceive and are forwarded to the service as media actions or to
 * cancel.
 */
package offline.music.free.music.trending.iplay.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import rx.Subscription;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.NotificationHelper;
import offline.music.free.music.trending.iplay.service.PlayService;

abstract public class CustomNotifyManagerBase extends BroadcastReceiver
        implements NotifyController {

    /**
     * Null before attach and after release. Most methods check it before doing anything.
     */
    protected PlayService service;

    protected PlayMusicTableDao musicTableDao;

    protected NotificationManager notificationManager;
    protected Music currentMusic;
    /**
     * Holds the text-loading subscription from the last update. updateNotification cancels it
     * before starting a new one.
     */
    protected Subscription subscription;
    protected boolean playing;
    /**
     * True once startForeground has been tried. After that, updates go through notify, and cancel
     * resets the flag.
     */
    protected boolean foregroundStarted;

    /**
     * The receiver is registered on the application context and unregistered in release using the
     * same context.
     */
    @Override
    public void attach(PlayService service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        musicTableDao = DataStoreManager.getInstance().getDaoSession().getPlayMusicTableDao();

        IntentFilter filter = new IntentFilter();
        filter.addAction("music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_FAVORITE");
        filter.addAction("music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_NEXT");
        filter.addAction("music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_PREV");
        filter.addAction("music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_PLAY_PAUSE");
        filter.addAction("music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_CANCEL");
        NotificationHelper.registerActionReceiver(service.getApplicationContext(), this, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only on API 26+
            NotificationHelper.createNotificationChannel(notificationManager,
                    "music.musik.musi.offlinemusic.offline.iplayMUSIC_CHANNEL_ID");
        }

        // Posts the placeholder notification at once, because service is now set and passes the
        // check in showEmpty.
        showEmpty();
    }

    @Override
    public void onMusicPlay(Music music) {
        if (service != null) {
            updateNotification(this.service, music, true, false, false, false);
        }
    }

    /**
     * A pause before any notification has been posted does nothing, so pausing alone never brings
     * the service to the foreground.
     */
    @Override
    public void onMusicPause(Music music) {
        if (service != null && foregroundStarted) {
            updateNotification(this.service, music, false, true, false, false);
        }
    }

    /**
     * Passes a null track, so the text shows the empty-content string and the cover shows the
     * default image.
     */
    public void showEmpty() {
        if (service != null) {
            updateNotification(service, null, false, false, true, false);
        }
    }

    /**
     * Sets forceLoadImage, so the default cover shows immediately while the real cover loads
     * again.
     */
    @Override
    public void onMusicLiked(Music music) {
        if (service != null) {
            updateNotification(this.service, music, true, false, false, true);
        }
    }

    /**
     * Reads the track and state from the service. A track that is still preparing counts as
     * playing, so the pause icon shows.
     */
    @Override
    public void refresh() {
        if (service == null) {
            return;
        }

        updateNotification(this.service, service.getCurrentMusic(), service.isPlaying() || service.isPreparing(), false, false, false);
    }

    /**
     * Does nothing when there is no current track to mark.
     */
    public void toggleFavorite() {
        if (service == null) {
            return;
        }
        Music music = service.getCurrentMusic();
        if (music == null) {
            return;
        }

        MusicUtils.toggleFavorite(music);
    }

    /**
     * Leaves the foreground and removes notification id 1. The service is also stopped. With
     * needRelease false, the receiver stays registered and the object can post again.
     */
    @Override
    public void cancel(boolean needRelease) {
        if (service != null) {
            service.stopForeground(true);
            foregroundStarted = false;
        }

        if (service != null) {
            service.stop();
        }

        if (notificationManager != null) {
            notificationManager.cancel(1);
        }

        if (needRelease) {
            release();
        }
    }

    /**
     * Unregistering happens only while service is set, so a second release does not try to
     * unregister the receiver again.
     */
    public void release() {
        if (service != null) {
            service.getApplicationContext().unregisterReceiver(this);
            service = null;
        }
        notificationManager = null;
        musicTableDao = null;
        subscription = null;
    }

    /**
     * An intent without an action is ignored. Each recognized action maps to exactly one handler,
     * and unknown actions fall through.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();

        if (TextUtils.equals(action, "music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_FAVORITE")) {
            toggleFavorite();
        } else if (TextUtils.equals(action, "music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_PREV")) {
            PlayService.startWithActionOrQueue(context,
                    "offline.music.free.music.trending.iplay.ACTION_MEDIA_PREVIOUS_NOTIFY");
        } else if (TextUtils.equals(action, "music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_PLAY_PAUSE")) {
            PlayService.startWithActionOrQueue(context,
                    "offline.music.free.music.trending.iplay.ACTION_MEDIA_PLAY_PAUSE_NOTIFY");
        } else if (TextUtils.equals(action, "music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_NEXT")) {
            PlayService.startWithActionOrQueue(context,
                    "offline.music.free.music.trending.iplay.ACTION_MEDIA_NEXT_NOTIFY");
        } else if (TextUtils.equals(action, "music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_CANCEL")) {
            // Passes false so the receiver keeps listening after the notification is closed.
            cancel(false);
        }
    }

    /**
     * Per-update progress flags. Both visible and loaded start false, and showNotification posts
     * only when both are true.
     */
    protected class NotifyState {
        private Music music;
        private boolean visible;
        private boolean loaded;

        public Music getMusic() {
            return music;
        }

        public void setMusic(Music music) {
            this.music = music;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

    }

}
