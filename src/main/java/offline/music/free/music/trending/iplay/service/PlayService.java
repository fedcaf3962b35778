package offline.music.free.music.trending.iplay.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import rx.Subscription;

import org.greenrobot.eventbus.EventBus;
import com.android.common.log.Logger;
import com.android.business.exception.Throwable_Music;
import com.android.business.subscriber.BaseSubscriber;
import com.sound.music.player.MusicPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.PlayerCallbacks;
import offline.music.free.music.trending.iplay.application.StatisticsReporter;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.equalizer.EqualizerManager;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.event.MusicSubscriber;
import offline.music.free.music.trending.iplay.like.engine.BaseDownloadManager;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.enums.DisplayMode;
import offline.music.free.music.trending.iplay.enums.PlayMode;
import offline.music.free.music.trending.iplay.enums.PlayerState;
import offline.music.free.music.trending.iplay.notification.AlarmHelper;
import offline.music.free.music.trending.iplay.notification.NotificationScheduler;
import offline.music.free.music.trending.iplay.notification.NotifyManagerHolder;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.receiver.NotificationClickReceiver;
import offline.music.free.music.trending.iplay.timer.TimerManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.util.NotificationHelper;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.SystemUtils;
import offline.music.free.music.trending.iplay.util.ToastUtils;
import offline.music.free.music.trending.iplay.util.strategy.AdStrategy;
import offline.music.free.music.trending.iplay.util.strategy.AdStrategyFactory;
import offline.music.free.music.trending.iplay.util.strategy.StateObservable;
import offline.music.free.music.trending.iplay.wrapper.ToggleFlag;

import org.greenrobot.eventbus.Subscribe;

import runtime.process.base.ServiceChecker;

/**
 * ServiceConnection covers the binding to ProtectService, the preference listener reacts to the
 * play mode, wifi-only and float-window settings, and PlayerEventListener receives the MusicPlayer
 * callbacks (onInfo, onMediaStarted, onCompletion, onError and the others below).
 */
public class PlayService extends LockerService
        implements ServiceConnection,
        SharedPreferences.OnSharedPreferenceChangeListener,
        PlayerEventListener {

    private static final String TAG = PlayService.class.getSimpleName();
    /**
     * Copy-on-write lets a listener add or remove itself while one of the notification loops below
     * is iterating, without a ConcurrentModificationException; addPlayerListener also drops
     * duplicates.
     */
    private final CopyOnWriteArrayList<PlayServiceListener> playerListeners = new CopyOnWriteArrayList<>();
    /**
     * These callbacks get onStateChanged(success) after every loadMoreThen attempt, including the
     * immediate failure when no source can load more.
     */
    private CopyOnWriteArrayList<PlayListLoader.Callback> loadListeners = new CopyOnWriteArrayList<>();
    /**
     * The live queue that currentIndex points into. setPlayListWithSource rebuilds it,
     * loadMoreThen and restoreRecentPlayList append to it, and errors and removals shrink it.
     * getPlayList hands out this same list, not a copy.
     */
    private final List<Music> playList = new ArrayList<>();
    /**
     * While a YouTube block is active, onLockStateChanged keeps the full queue here, so lifting
     * the block can put it back unchanged.
     */
    private final List<Music> backupPlayList = new ArrayList<>();
    /**
     * The YouTube entries found when a block begins; onLockStateChanged strips exactly these from
     * playList.
     */
    private final List<Music> removedYoutubeMusic = new ArrayList<>();
    private AudioFocusHelper audioFocusHelper;
    /**
     * Read from the preferences in onCreate and re-read in onSharedPreferenceChanged;
     * switchPlayMode only writes the preference, so the field changes through that listener.
     */
    private PlayMode playMode;
    /**
     * Set when an exit notification is requested while the float window is showing; stop consumes
     * it and schedules the notification, and ACTION_CANCEL_EXIT_NOTIFY drops it.
     */
    private boolean exitNotificationPending;
    /**
     * True when a sleep timer asked to stop at the end of the current track while it was playing;
     * onCompletion acts on it, and ACTION_TIMER_RESTART clears it.
     */
    private boolean timerEndPending;

    private WifiStateReceiver wifiStateReceiver;
    private NotificationClickReceiver notificationClickReceiver;

    /**
     * Started with the track and queue size in openMusic, refreshed on every play, pause and seek,
     * and released in onDestroy.
     */
    private ImageLoader playStatistics;
    /**
     * Guards ensurePlayListLoaded so that a second local-music load is not started while one is
     * still running.
     */
    private Subscription playListSubscription;
    /**
     * The pending paged load from playListSource. It is cancelled before each new page and
     * whenever the queue is replaced, so a stale page cannot append to a new queue.
     */
    private Subscription moreLoadSubscription;
    /**
     * The pending YouTube path lookup for the current track. pause cancels it, and playMusic
     * replaces it for each new YouTube track.
     */
    private Subscription youtubeLoadSubscription;

    /**
     * Pager behind the current queue, or null for a plain list. Its presence enables loadMore and
     * decides which id saveCurrentPlayList stores.
     */
    private PlayListLoader playListSource;

    /**
     * Delays: 500 ms before the float-window check after a play request, 60 s before a
     * still-paused track is stopped, and 4 s after a Wi-Fi state change before the network is
     * rechecked.
     */
    private static final int NETWORK_CHECK_DELAY_MILLIS = 500;
    private static final int NOTIFY_EXIT_DELAY_MILLIS = 60 * 1000;
    private static final int CHECK_NETWORK_PERIOD_MILLI = 4 * 1000;
    /**
     * Message codes for messageHandler; each one is removed before it is re-sent, so at most one
     * of each is queued.
     */
    private static final int WHAT_CHECK_NETWORK_BEFORE_PLAY = 1003;
    private static final int WHAT_PAUSE_FOR_NETWORK_CHANGE_DIALOG = 1002;
    private static final int WHAT_PAUSE_FOR_CHECK_NOTIFY_EXIT = 1005;

    /**
     * Wall-clock start of the current listening stretch, or -1 when none is running;
     * saveListenTime adds the elapsed time and resets it, so each stretch is counted only once.
     */
    private long playStartTime = -1;
    /**
     * -1 until a track has been chosen or restored.
     */
    private int currentIndex = -1;
    /**
     * The target of playNext. It is a field so that the Runnable run after a page load reads the
     * index chosen before the load began.
     */
    private int pendingIndex = -1;
    private Music currentMusic;
    private PlayerState playState = PlayerState.STATE_IDLE;
    /**
     * Set by pause, so that onPlaybackResumed only re-announces the paused state instead of
     * starting playback; openMusic clears it for a new track.
     */
    private boolean resumeOnPrepared;
    /**
     * Records that playback was paused because the float window could not be shown; turning the
     * float-window setting back on resumes it once.
     */
    private boolean floatResumePending = false;
    private boolean pausedForYoutube = false;
    /**
     * Toggled by two onInfo codes; playOrPause ignores a pause request while it is set and the
     * position is still 0.
     */
    private boolean isBuffering;
    /**
     * One strategy per track source. prepareCache asks the matching one whether it applies to the
     * new track, onPlayStarted stamps the start time, and pause resets both.
     */
    private AdStrategy soundCloudCache;
    private AdStrategy youtubeCache;

    /**
     * True only while the strategy for the current track's type answered shouldShow with true in
     * prepareCache.
     */
    private boolean cacheEnabled = false;
    /**
     * Created without a Looper while the service is constructed, so its messages run on the main
     * thread, the same one as the Rx results delivered by observeOn.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent 500 ms after playMusic or a resume by scheduleDelayedAction;
                // pauseForNetworkChange returns at once unless the track needs a float window that
                // is turned off.
                case WHAT_PAUSE_FOR_NETWORK_CHANGE_DIALOG:
                    pauseForNetworkChange(true);
                    break;
                // Sent 4 s after the last Wi-Fi state change; besides rechecking the current
                // track, it calls the download engine's pauseIfWifiOnly.
                case WHAT_CHECK_NETWORK_BEFORE_PLAY:
                    checkNetworkBeforePlay();
                    MusicDownloadEngine.getInstance().pauseIfWifiOnly(true);
                    break;
                // Fires 60 s after notifyPaused; playback stops only if it is still paused then,
                // so a resume in between has no effect.
                case WHAT_PAUSE_FOR_CHECK_NOTIFY_EXIT:
                    if (isPaused()) stop();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * An empty action leaves the Intent without one, so the service is created but
     * startCommandCallback ignores the Intent.
     */
    public static void startWithAction(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        if (!TextUtils.isEmpty(action)) intent.setAction(action);
        startServiceCompat(context, intent);
    }

    /**
     * On Android O and later the start goes through startForegroundService, which onCreate answers
     * with startForeground; any exception from the start call is only logged, so the caller never
     * sees a failure.
     */
    public static void startServiceCompat(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * On Android O and later, an Intent for a service that is already running is posted on
     * EventBus and handled by startCommandCallback, so no new foreground start is made; below O it
     * always goes to startService.
     */
    public static void startOrQueue(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ServiceChecker.isRunning(context, PlayService.class)) {
                EventBus.getDefault().post(intent);
            } else {
                PlayService.startServiceCompat(context, intent);
            }
        } else {
            context.startService(intent);
        }
    }

    /**
     * Same routing as startOrQueue, built from an action string and using SystemUtils for the
     * running check.
     */
    public static void startWithActionOrQueue(Context context, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (SystemUtils.isServiceRunning(context, PlayService.class)) {
                Intent intent = new Intent(context, PlayService.class);
                intent.setAction(action);
                EventBus.getDefault().post(intent);
            } else {
                startWithAction(context, action);
            }
        } else {
            Intent intent = new Intent(context, PlayService.class);
            intent.setAction(action);
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        // EventBus registration comes first, so Intents posted by startOrQueue reach
        // startCommandCallback as soon as the service exists.
        super.onCreate();
        EventBus.getDefault().register(this);
        FloatPlayerManager.getInstance().setPlayService(this);
        audioFocusHelper = new AudioFocusHelper(this);
        playStatistics = new ImageLoader(this);

        // Because the service may have been started with startForegroundService, startForeground
        // is called at once with a bare notification on the music channel, and
        // stopForeground(true) removes that notification right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannel((NotificationManager) getSystemService(NOTIFICATION_SERVICE), "music.musik.musi.offlinemusic.offline.iplayMUSIC_CHANNEL_ID");
            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(this, "music.musik.musi.offlinemusic.offline.iplayMUSIC_CHANNEL_ID");
            Notification notification = compatBuilder.build();
            startForeground(9, notification);
            stopForeground(true);
        }

        // The notification holder is initialised before the restore starts, because the restore's
        // completion posts the paused notification through it.
        NotifyManagerHolder.getInstance().init(this);
        restoreRecentPlayList();
        PrefsUtils.getPrefs().registerOnSharedPreferenceChangeListener(this);
        // playMode has to be set here, before any playNext or playPrevious can switch on it.
        playMode = PlayMode.fromIndex(AppPrefs.getPlayMode());
        registerReceivers();
        soundCloudCache = AdStrategyFactory.getSecondStrategy();
        youtubeCache = AdStrategyFactory.getFirstStrategy();
        // localPlayer is inherited; the equalizer is attached to it once per service lifetime and
        // released in onDestroy.
        EqualizerManager.getInstance().apply(localPlayer);
        StateObservable.getInstance().register();
        // From here on, StateObservable changes reach update(), which stops all downloads when
        // online use is turned off.
        StateObservable.getInstance().addObserver(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new LocalBinder is returned for each bind; its getService gives same-process clients
        // this instance.
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCommandCallback(intent);
        // With START_NOT_STICKY the system does not recreate the service after killing it; the
        // queue comes back from the database through restoreRecentPlayList on the next creation.
        return START_NOT_STICKY;
    }

    /**
     * Also an EventBus subscriber, so it handles both onStartCommand Intents and those posted by
     * startOrQueue and startWithActionOrQueue.
     */
    @Subscribe
    public void startCommandCallback(Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || intent.getAction() == null) return;

        switch (intent.getAction()) {
            // The float-permission action shares the plain play/pause handling; the _NOTIFY
            // variants below pass true, so a blocked YouTube track falls back to a non-YouTube
            // track or a toast in checkYoutubeAvailable.
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_PLAY_PAUSE":
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_FLOAT_PERMISSION":
                playOrPause();
                break;
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_NEXT":
                playNext();
                break;
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_PREVIOUS":
                playPrevious();
                break;
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_STOP":
                stop();
                break;
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_PAUSE":
                togglePause();
                break;
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_PLAY_PAUSE_NOTIFY":
                playOrPause(true);
                break;
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_NEXT_NOTIFY":
                playNext(true);
                break;
            case "offline.music.free.music.trending.iplay.ACTION_MEDIA_PREVIOUS_NOTIFY":
                playPrevious(true);
                break;
            // The BIND_IMPORTANT binding pairs this service with ProtectService;
            // onServiceDisconnected restarts and rebinds it, and onDestroy unbinds.
            case "offline.music.free.music.trending.iplay.ACTION_PROTECT_SERVICE":
                // 启动守护服务
                bindService(new Intent(this, ProtectService.class), PlayService.this,
                        Context.BIND_IMPORTANT);
                break;
            case "offline.music.free.music.trending.iplay.ACTION_WIDGET_ENABLE":
                // onStateChanged has an empty body in this class, so this action has an effect
                // only in an override.
                onStateChanged();
                break;
            // While the float window shows, the exit notification is only marked pending; stop
            // schedules it later.
            case "offline.music.free.music.trending.iplay.ACTION_START_EXIT_NOTIFY":
                if (FloatPlayerManager.getInstance().isFloatShowing()) {
                    exitNotificationPending = true;
                } else {
                    NotificationScheduler.getInstance().rescheduleDelayedTasks();
                }
                break;
            case "offline.music.free.music.trending.iplay.ACTION_CANCEL_EXIT_NOTIFY":
                exitNotificationPending = false;
                NotificationScheduler.getInstance().cancelDelayedTasks();
                break;
            case "offline.music.free.music.trending.iplay.ACTION_TIMER_CLOSE":
                // With the extra set, a playing track finishes first (onCompletion stops it);
                // otherwise, or when nothing is playing, playback stops now and the timer is
                // cleared and reset.
                boolean isNeedWait = intent.getBooleanExtra("KEY_TIMER_CLOSE_END", false);
                if (isNeedWait) {
                    timerEndPending = isPlaying() && isNeedWait;
                    if (!isPlaying()) {
                        stop();
                        TimerManager.getInstance().clearTimer();
                        TimerManager.getInstance().resetTimer();
                    }
                } else {
                    stop();
                }
                break;
            case "offline.music.free.music.trending.iplay.ACTION_TIMER_RESTART":
                // Drops a pending stop at the end of the track, so the restarted timer runs on its
                // own.
                timerEndPending = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Teardown largely mirrors onCreate. Removing all handler messages below keeps a delayed
        // stop or pause from running after destruction.
        EventBus.getDefault().unregister(this);
        audioFocusHelper.abandon();
        playStatistics.release();
        NotifyManagerHolder.getInstance().cancelAll(true);
        PrefsUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
        unregisterReceivers();
        messageHandler.removeCallbacksAndMessages(null);
        cacheEnabled = false;

        // The strategies are reset and set to null, so later calls to prepareCache or pause skip
        // them.
        if (soundCloudCache != null) {
            soundCloudCache.reset();
            soundCloudCache = null;
        }
        if (youtubeCache != null) {
            youtubeCache.reset();
            youtubeCache = null;
        }

        EqualizerManager.getInstance().release();
        StateObservable.getInstance().deleteObserver(this);
        StateObservable.getInstance().unregister();
        // 取消守护服务绑定
        try {
            // unbindService throws IllegalArgumentException when no binding was ever made, which
            // happens when ACTION_PROTECT_SERVICE never arrived; that exception is caught here.
            unbindService(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Logger.debug(TAG, " PlayService onDestroy");
    }

    // 守护服务连接成功
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug(ProtectService.class.getSimpleName(), PlayService.class.getSimpleName() +
                " onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The ProtectService connection was lost, so it is started again and rebound; any failure
        // is only printed.
        Logger.debug(ProtectService.class.getSimpleName(), PlayService.class.getSimpleName() +
                " onServiceDisconnected");
        try {
            // 开启守护服务
            startService(new Intent(this, ProtectService.class));
            // 绑定守护服务
            bindService(new Intent(this, ProtectService.class), this, BIND_IMPORTANT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInfo(MusicPlayer mp, int what, int extra) {
        // Codes 701 and 702 set and clear isBuffering; every code is then passed to the listeners
        // unless the service is idle, so info that arrives late after a stop does not reach the
        // UI.
        switch (what) {
            case 701:
                isBuffering = true;
                break;
            case 702:
                isBuffering = false;
                break;
            default:
                break;
        }
        if (!isIdle()) {
            for (PlayServiceListener listener : playerListeners) {
                listener.onPlayerStatusChanged(mp, what, extra);
            }
        }
        return true;
    }

    @Override
    public void onMediaStarted(MusicPlayer mp) {
        // onPrepared goes out only when the start follows PREPARING or PAUSE, so listeners hear
        // that the player is ready before onPlayStart.
        if (isPreparing() || isPaused()) {
            for (PlayServiceListener listener : playerListeners) {
                listener.onPrepared();
            }
        }
        // The player has really started: this is where the state becomes PLAYING.
        onPlayStarted();
    }

    @Override
    public void onBufferingUpdate(MusicPlayer mp, int percent) {
        // Passes the buffered percentage from the player straight to the listeners.
        for (PlayServiceListener listener : playerListeners)
            listener.onBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(MusicPlayer mp) {
        // The finished track's time is saved before playNext opens the next one; in SINGLE mode
        // playNext reopens the same index.
        saveListenTime();
        playNext();
        // A timer waiting for the end of the track is honoured after playNext has been issued. The
        // flag is cleared, the timer reset and cleared, and stop halts playback.
        if (timerEndPending) {
            timerEndPending = false;
            TimerManager.getInstance().resetTimer();
            TimerManager.getInstance().clearTimer();
            // playNext has already moved to the next track, and at the end of the queue it may
            // have started a page load; cancelling that load keeps its Runnable from opening a
            // track after stop.
            cancelPendingLoad();
            stop();
            return;
        }
    }

    @Override
    public boolean onError(MusicPlayer mp, int what, int extra) {
        saveListenTime();
        // Extras -1010 and -1007 delete the track from the database and cache through
        // deleteCurrentMusic. Any other error only drops it from playList, then stops with a toast
        // when offline or moves on when online. Moving on is handleRemovedMusic's alone (the
        // deletion runs it when done), once, to the track that took the failed one's place.
        if (-1010 == extra || -1007 == extra) {
            deleteCurrentMusic();
        } else {
            // remove uses equals, so the first equal entry goes and currentIndex is left alone.
            // Example: at index 3 of five tracks the queue drops to four, handleRemovedMusic sets
            // 2, and playNext in order mode plays index 3, the track that followed the failed one.
            playList.remove(currentMusic);
            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                stop();
                Toast.makeText(getApplicationContext(), R.string.tips_online_load_error,
                        Toast.LENGTH_SHORT).show();
            } else {
                handleRemovedMusic();
            }
        }
        return true;
    }


    @Override
    public boolean isPlaying() {
        return playState == PlayerState.STATE_PLAYING;
    }

    public boolean isPaused() {
        return playState == PlayerState.STATE_PAUSE;
    }

    @Override
    public boolean isPreparing() {
        return playState == PlayerState.STATE_PREPARING;
    }

    public boolean isIdle() {
        return playState == PlayerState.STATE_IDLE;
    }


    public PlayerState getPlayState() {
        return playState;
    }

    /**
     * PLAYING becomes PAUSE, PREPARING is stopped because there is nothing to pause yet, and PAUSE
     * or IDLE is left as it is, so this never resumes playback; the network checks rely on that.
     */
    @Override
    public void togglePause() {
        if (isPlaying()) {
            pause();
        } else if (isPreparing()) {
            stop();
        }
    }

    /**
     * Saving the time and hiding the float window happen even when idle; everything after the idle
     * check runs only for an active or paused track.
     */
    public void stop() {
        String LOG_TAG = "PlayService";
        Logger.info(LOG_TAG, "stop()");
        saveListenTime();

        FloatPlayerManager.getInstance().hideFloat();
        if (isIdle()) return;
        // pause saves the time and announces the pause when the track is playing; a track in
        // PREPARING is announced by the notifyPaused below instead, so the pause is reported once
        // either way.
        pause();
        floatResumePending = false;
        pausedForYoutube = false;
        releaseYoutubePlayer();

        if (playState != PlayerState.STATE_PAUSE)
            notifyPaused();
        playState = PlayerState.STATE_IDLE;
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayStop();
        }
        // A deferred exit notification from ACTION_START_EXIT_NOTIFY is scheduled now that
        // playback has ended.
        if (exitNotificationPending) {
            exitNotificationPending = false;
            NotificationScheduler.getInstance().rescheduleDelayedTasks();
        }
    }


    @Override
    public void playOrPause() {
        playOrPause(false);
    }

    public void playOrPause(boolean byNotifyPlay) {
        // With an empty queue this returns at once; the local-music load it starts goes through
        // setPlayList, which starts index 0 on its own.
        if (ensurePlayListLoaded()) return;

        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            // A pause request is ignored while the first buffer is still filling at position 0.
            if (isBuffering && getCurrentPosition() == 0) return;
            pause();
        } else if (isPaused()) {
            // Resuming from PAUSE: a blocked YouTube track stops here. checkNetworkBeforePlay
            // returns true only when it has paused for the network, and in that case nothing
            // resumes.
            if (!checkYoutubeAvailable(playList.get(wrapIndex(getCurrentIndex())), 0, byNotifyPlay)) {
                return;
            }
            if (!checkNetworkBeforePlay()) {
                // shouldSkipPlayback is true when no float-window restriction applies, and only
                // then does the player start; the 500 ms check that follows pauses again if the
                // float window is required but turned off.
                if (shouldSkipPlayback()) startPlayback();
                scheduleDelayedAction();
            }
        } else {
            // IDLE: with currentIndex -1 the wrap picks the last track (five tracks gives 4), and
            // playIndex wraps the same way, so both calls agree.
            int index = wrapIndex(getCurrentIndex());
            if (index >= 0 && index < playList.size() && checkYoutubeAvailable(playList.get(index), 0, byNotifyPlay)) {
                playIndex(getCurrentIndex());
            }
        }
    }

    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        // Any earlier stretch is closed before a new one starts, so a resume after a pause starts
        // counting again.
        saveListenTime();
        playStartTime = System.currentTimeMillis();
        // The state changes only when it was not already PLAYING and a track is set, so a repeated
        // start callback does not announce the start twice.
        if (!isPlaying() && currentMusic != null) {
            playState = PlayerState.STATE_PLAYING;
            // A YouTube track whose stored duration equals 100 takes the player's positive
            // duration, and the row is updated asynchronously.
            if (currentMusic.getMusicType() == MusicType.YOUTUBE
                    && currentMusic.getDuration() == 100
                    && getCurrentPlayer().getDuration() > 0) {
                currentMusic.setDuration(getCurrentPlayer().getDuration());
                DataStoreManager.getInstance().getDaoSession().getMusicDao().rx().update(currentMusic).subscribe(new BaseSubscriber<Music>());
            }
            if (!FloatPlayerManager.getInstance().isFloatShowing()) {
                FloatPlayerManager.getInstance().showFloat();
            }
            NotifyManagerHolder.getInstance().showPlaying(currentMusic);
            onStateChanged();
            playStatistics.refresh();
            for (PlayServiceListener listener : playerListeners) {
                listener.onPlayStart();
            }
            // The strategy is stamped only on a fresh start at position 0, not on a resume from
            // the middle of a track.
            if (cacheEnabled && getCurrentPosition() == 0) {
                if (currentMusic != null && currentMusic.getMusicType() == MusicType.SOUND_CLOUD) {
                    if (soundCloudCache != null) soundCloudCache.setLastTime(System.currentTimeMillis());
                } else if (currentMusic != null && currentMusic.getMusicType() == MusicType.YOUTUBE) {
                    if (youtubeCache != null) youtubeCache.setLastTime(System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    public void onPlaybackResumed() {
        super.onPlaybackResumed();
        // After a pause, this hook only re-announces the paused state and consumes the flag;
        // otherwise playback starts.
        if (resumeOnPrepared) {
            resumeOnPrepared = false;
            notifyPaused();
        } else {
            try {
                startPlayback(); // asks for audio focus first
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    @Override
    public void onSeekComplete(int percent) {
        super.onSeekComplete(percent);
        // Listeners get the position the player reports after the seek, not the requested value.
        for (PlayServiceListener listener : playerListeners) {
            listener.onProgressChanged(getCurrentPlayer().getCurrentPosition());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // Observables other than StateObservable are handled only by the superclass.
        if (o != null && o instanceof StateObservable) {
            if (!AppPrefs.isOnlineEnabled()) {
                // Relies on getInstance() returning a BaseDownloadManager. When YouTube is not
                // allowed, all its downloads are stopped.
                BaseDownloadManager bsManager = (BaseDownloadManager) MusicDownloadEngine.getInstance();
                bsManager.stopAll(false);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The new mode is shown in a toast, and listeners and onStateChanged are told.
        if ("play_mode".equals(key)) {
            playMode = PlayMode.fromIndex(AppPrefs.getPlayMode());
            final Toast toast = Toast.makeText(this, getString(playMode.titleResId), Toast.LENGTH_SHORT);
            toast.show();
            for (PlayServiceListener listener : playerListeners) {
                listener.onPlayModeChanged(playMode);
            }
            onStateChanged();
        } else if ("VIDEO_WIFI_ONLY".equals(key)) {
            // The wifi-only setting is applied to the current track at once, which may pause it.
            checkNetworkBeforePlay();
        } else if ("FLOAT_WINDOW_ENABLE".equals(key)) {
            if (AppPrefs.isFloatWindowEnabled()) {
                // Turning the float window on resumes a track that was paused for lack of it,
                // once; turning it off while active drops the queued check and pauses now, without
                // the switch dialog.
                if (floatResumePending) {
                    playOrPause();
                    floatResumePending = false;
                }
            } else {
                if (isPlaying() || isPreparing()) {
                    messageHandler.removeMessages(WHAT_PAUSE_FOR_NETWORK_CHANGE_DIALOG);
                    pauseForNetworkChange(false);
                }
            }
        }
    }

    @Override
    protected boolean createYoutubePlayer() {
        // No YouTube player is created while the service is idle or paused, whatever the
        // superclass allows.
        return super.createYoutubePlayer() && (isPlaying() || isPreparing());
    }

    @Override
    public void onLockStateChanged(boolean aboutToBlock) {
        boolean changed = false;
        // When the block begins, an empty queue or a queue without YouTube entries is left
        // unchanged; otherwise the full queue is backed up and the YouTube entries are removed.
        // When the block ends, the backup is restored if there is one.
        if (aboutToBlock) {
            if (playList.size() <= 0) return;
            changed = handleYoutubeBlock();
            removedYoutubeMusic.clear();
            for (int i = 0; i < playList.size(); i++) {
                Music music = playList.get(i);
                if (music.getMusicType() == MusicType.YOUTUBE) removedYoutubeMusic.add(music);
            }
            if (removedYoutubeMusic.size() <= 0) return;
            backupPlayList.clear();
            backupPlayList.addAll(playList);
            playList.removeAll(removedYoutubeMusic);
        } else {
            if (backupPlayList.size() <= 0) return;
            playList.clear();
            playList.addAll(backupPlayList);
            backupPlayList.clear();
        }
        // Example: queue [Y1, B, Y2, D] with Y1 playing. handleYoutubeBlock pauses it, the queue
        // becomes [B, D], indexOf gives -1 so the index becomes 0, and playIndex(0) starts B.
        if (currentMusic != null) {
            currentIndex = playList.indexOf(currentMusic);
            if (currentIndex < 0) currentIndex = 0;
        }
        if (changed && playList.size() > 0) {
            playIndex(currentIndex);
        }
    }

    void startPlayback() {
        Logger.info(TAG, "start()");
        // Starts only from PREPARING or PAUSE, and only once audio focus is granted; the state
        // stays as it is until the player's start callback reaches onPlayStarted.
        if (!isPreparing() && !isPaused()) {
            return;
        }

        if (audioFocusHelper.requestFocus()) {
            getCurrentPlayer().start();
        }
    }


    public void pause() {
        // Without a player nothing changes, resumeOnPrepared included.
        if (getCurrentPlayer() == null) return;
        resumeOnPrepared = true;
        // Cancelling the YouTube lookup keeps a path that arrives late from opening the track
        // after the pause.
        if (youtubeLoadSubscription != null && !youtubeLoadSubscription.isUnsubscribed()) {
            youtubeLoadSubscription.unsubscribe();
        }
        // PLAYING becomes PAUSE with the listened time saved, and the pause is announced. PREPARING
        // becomes IDLE because there is nothing to resume.
        if (isPlaying()) {
            getCurrentPlayer().pause();
            saveListenTime();
            playState = PlayerState.STATE_PAUSE;
            notifyPaused();
        } else if (isPreparing()) {
            playState = PlayerState.STATE_IDLE;
        }

        // Both strategies are reset whichever track type was playing.
        if (cacheEnabled) {
            if (soundCloudCache != null) soundCloudCache.reset();
            if (youtubeCache != null) youtubeCache.reset();
        }
    }

    public void seekTo(int position) {
        // Seeks only while the player holds a source, that is in PLAYING or PAUSE; listeners get
        // the requested position.
        if (isPlaying() || isPaused()) {
            getCurrentPlayer().seekTo(position);
            playStatistics.refresh();
            for (PlayServiceListener listener : playerListeners)
                listener.onProgressChanged(position);
        }
    }

    public int getCurrentPosition() {
        // Returns 0 in IDLE and PREPARING, when the player has no usable position.
        return isPlaying() || isPaused() ? getCurrentPlayer().getCurrentPosition() : 0;
    }

    /**
     * Wraps by one step only: with five tracks, -1 gives 4 and 5 or 7 give 0. An empty list gives
     * -1 or 0, so callers check for emptiness before calling get.
     */
    public int wrapIndex(int index) {
        if (index < 0) {
            index = playList.size() - 1;
        } else if (index >= playList.size()) {
            index = 0;
        }
        return index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * from names the direction (0x01 next, 0x02 previous); checkYoutubeAvailable uses it to choose
     * the fallback when byNotifyPlay is set and the target is a blocked YouTube track.
     */
    public void playAt(boolean byNotifyPlay, int from, int at) {
        if (playList.isEmpty()) return;
        int index = wrapIndex(at);
        Music music = playList.get(index);
        if (!checkYoutubeAvailable(music, from, byNotifyPlay)) {
            return;
        }
        playIndex(index);
    }


    /**
     * 播放下一曲
     */
    public void playNext(final boolean byNotifyPlay) {
        // In SHUFFLE any index may come up, the current one included; SINGLE repeats the current
        // index; the default mode moves forward one.
        if (ensurePlayListLoaded()) return;

        pendingIndex = -1;
        switch (playMode) {
            case SHUFFLE:
                pendingIndex = new Random().nextInt(playList.size());
                playAt(byNotifyPlay, 0x01, pendingIndex);
                break;
            case SINGLE:
                pendingIndex = currentIndex;
                playAt(byNotifyPlay, 0x01, pendingIndex);
                break;
            default:
                pendingIndex = currentIndex + 1;
                // At the end of a pageable queue the next page is loaded first. Example: 20 tracks
                // with current 19 gives pendingIndex 20; after the page is appended index 20
                // exists and plays. Without more pages, wrapIndex turns 20 into 0.
                if (playList.size() == pendingIndex && hasMoreOnline()) {
                    loadMoreThen(new Runnable() {
                        @Override
                        public void run() {
                            playAt(byNotifyPlay, 0x01, pendingIndex);
                        }
                    });
                } else {
                    playAt(byNotifyPlay, 0x01, pendingIndex);
                }
                break;
        }
    }

    public void playNext() {
        playNext(false);
    }


    /**
     * 播放上一曲
     */
    public void playPrevious(final boolean byNotifyPlay) {
        if (ensurePlayListLoaded()) return;

        // Previous never loads pages: in the default mode index 0 minus one wraps to the last
        // track through wrapIndex in playAt.
        int index;
        switch (playMode) {
            case SHUFFLE:
                index = new Random().nextInt(playList.size());
                break;
            case SINGLE:
                index = currentIndex;
                break;
            default:
                index = currentIndex - 1;
                break;
        }
        playAt(byNotifyPlay, 0x02, index);
    }

    public void playPrevious() {
        playPrevious(false);
    }

    public void playIndex(int index) {
        if (ensurePlayListLoaded()) return;
        // currentIndex is set before playMusic, so callbacks during opening already see the new
        // position.
        currentIndex = wrapIndex(index);
        Music music = playList.get(currentIndex);
        playMusic(music);
    }

    /**
     * Returns true when the queue was empty and the caller must stop; the load of
     * LOCAL_PLAY_LIST_ID starts only when no earlier load is still subscribed.
     */
    private boolean ensurePlayListLoaded() {
        if (playList.isEmpty()) {
            if (playListSubscription == null || playListSubscription.isUnsubscribed()) {
                playListSubscription = MusicUtils.loadLocalMusic("LOCAL_PLAY_LIST_ID")
                        .subscribe(new BaseSubscriber<List<Music>>() {
                            @Override
                            public void onNext(List<Music> musics) {
                                super.onNext(musics);
                                if (musics != null && musics.size() > 0) {
                                    // setPlayList also starts playback at index 0, so a single
                                    // play request both fills and starts the queue.
                                    setPlayList(musics);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                if (playList.size() <= 0) {
                                    Toast.makeText(getApplicationContext(),
                                            R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // An error goes through onCompleted so that the empty-queue toast
                                // is shown in that case too.
                                onCompleted();
                            }
                        });
            }
            return true;
        }
        return false;
    }


    void playMusic(final Music music) {
        // The 500 ms float-window check is queued before anything else, so each new track is
        // checked.
        scheduleDelayedAction();
        final DaoSession session = DataStoreManager.getInstance().getDaoSession();
        // Recording in the recent-play list runs on io alongside opening the track; the first
        // unique() finds the RECENT_PLAY list and the map returns true when a new row was
        // inserted, false when an existing row only got a new time.
        session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal()))
                .rx().unique().map(new rx.functions.Func1<PlayList, Boolean>() {
            @Override
            public Boolean call(PlayList playList) {
                MusicUtils.saveMusic(music);
                PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
                PlayMusicTable playMusicTable = playMusicTableDao.queryBuilder()
                        .where(
                                PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                        .unique();

                if (playMusicTable == null) {
                    // 不存在，创建一条新数据
                    playMusicTableDao.insert(new PlayMusicTable(null, playList.getPlayListId(), 0,
                            System.currentTimeMillis(), music.getMusicId()));
                    // 更新最后播放歌单(最近播放)的封面
                    MusicUtils.refreshCoverPath(playList);
                    return true;
                } else {
                    // 已经存在改变播放时间
                    playMusicTable.setPlayMusicCreateTime(System.currentTimeMillis());
                    playMusicTableDao.update(playMusicTable);
                }
                return false;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean add) {
                        super.onNext(add);
                        // The event name tells DbChangedSubscriber whether the recent list gained
                        // a row or only reordered.
                        setEventName(add ? "RECENT_PLAY_ADD_EVENT" :
                                "RECENT_PLAY_UPDATE_EVENT");
                    }
                });
        currentMusic = music;
        StatisticsReporter.reportPlayClick();
        // playerEnabled is inherited. When it is off, a YouTube track first opens without a path,
        // which switches player, enters PREPARING and shows the notification, and the real path is
        // opened when the lookup returns.
        if (!playerEnabled && currentMusic.getMusicType() == MusicType.YOUTUBE) {
            openMusic(currentMusic, null);

            if (youtubeLoadSubscription != null && !youtubeLoadSubscription.isUnsubscribed()) {
                youtubeLoadSubscription.unsubscribe();
            }

            youtubeLoadSubscription = music.getYouTubePath(this, new MusicSubscriber<String>(music) {
                @Override
                public void onNext(String path) {
                    super.onNext(path);
                    // The identity check drops a path or error for a track that is no longer
                    // current, after the user has moved on.
                    if (getMusic() == currentMusic) {
                        openMusic(currentMusic, path);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getMusic() == currentMusic) {
                        // Throwable_Music deletes the track from the database and cache; any other
                        // error stops with a toast when offline or moves to the next track when
                        // online.
                        if (e instanceof Throwable_Music) deleteCurrentMusic();
                        else if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                            stop();
                            Toast.makeText(getApplicationContext(), R.string.tips_online_load_error,
                                    Toast.LENGTH_SHORT).show();
                        } else playNext();
                    }
                }
            });
        } else {
            // Other tracks, and YouTube tracks while playerEnabled is on, open directly with
            // getMusicPlayPath.
            openMusic(music, music.getMusicPlayPath(this));
        }

        AppPrefs.recordPlayed();
    }

    private void openMusic(Music music, String path) {
        try {
            // The float window is hidden for types other than YOUTUBE and LOCAL_MP4 and shown for
            // those two.
            if (currentMusic != null && currentMusic.getMusicType() != MusicType.YOUTUBE && currentMusic.getMusicType() != MusicType.LOCAL_MP4) {
                FloatPlayerManager.getInstance().hideFloat();
            } else if (!FloatPlayerManager.getInstance().isFloatShowing()) {
                FloatPlayerManager.getInstance().showFloat();
            }

            onResume();
            switchPlayerFor(currentMusic);
            // With an empty path (a YouTube lookup still running) no source is set, but the state
            // below still becomes PREPARING so the UI shows loading.
            if (!TextUtils.isEmpty(path)) {
                isBuffering = false;
                // A newly opened track starts when prepared, whatever an earlier pause left here.
                resumeOnPrepared = false;
                getCurrentPlayer().setDataSource(path);
                getCurrentPlayer().prepareAsync();
            }
            playState = PlayerState.STATE_PREPARING;
            notifyMusicChanged(music);
            prepareCache(music);
            NotifyManagerHolder.getInstance().showPreparing(music);
            onStateChanged();
            playStatistics.start(currentMusic, playList.size());
            playStatistics.refresh();
            // The network check runs after PREPARING is set, since it skips idle tracks; with
            // wifi-only on and no suitable network it pauses the track at once.
            checkNetworkBeforePlay();
            if (music.getMusicId() != null) {
                AppPrefs.setCurrentPrimaryKey(music.getPrimarykey());
            }
            saveCurrentPlayList(music);

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                deleteCurrentMusic();
            } else {
                playList.remove(currentMusic);
                handleRemovedMusic();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            createLocalPlayer();
            playMusic(currentMusic);
        }
    }

    private void notifyPaused() {
        // Listeners, the notification and the statistics all learn of the pause before the
        // auto-stop timer is restarted.
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayPause();
        }
        NotifyManagerHolder.getInstance().showPaused(currentMusic);
        onStateChanged();
        playStatistics.refresh();
        // Each pause restarts the 60 s (60 * 1000 ms) timer; if the track is still paused when it
        // fires, stop runs.
        messageHandler.removeMessages(WHAT_PAUSE_FOR_CHECK_NOTIFY_EXIT);
        messageHandler.sendEmptyMessageDelayed(WHAT_PAUSE_FOR_CHECK_NOTIFY_EXIT, NOTIFY_EXIT_DELAY_MILLIS);
    }

    public void enqueueNext(Music music) {
        if (music == null) return;

        // Inserts at currentIndex, pushing the current track down one, or at 0 when the current
        // track is the last one or unset. Example: [A, B, C] with B at 1 becomes [A, X, B, C] and
        // X plays; with C at 2 it becomes [X, A, B, C].
        int index = 0;
        if (currentIndex >= 0 && currentIndex < playList.size() - 1) {
            index = currentIndex;
        }

        playList.add(index, music);
        // indexOf finds the first equal entry, so a track already earlier in the queue is picked
        // at that earlier position.
        currentIndex = playList.indexOf(music);
        updateCurrentIndex(currentIndex);
    }

    public void enqueueAfterCurrent(Music music) {
        if (music == null) return;

        // Inserts right after the current track, appending when it is the last one, or at 0 when
        // nothing is current.
        int index = 0;
        if (currentIndex >= 0 && currentIndex <= playList.size() - 1) {
            index = currentIndex + 1;
        }

        playList.add(index, music);
        // When the current track is not playing, this call starts the track at currentIndex; when
        // it is playing, playback continues.
        updateCurrentIndex(currentIndex);
    }


    public void setPlayList(List<Music> playList) {
        setPlayList(playList, 0);
    }

    public void setPlayList(List<Music> playList, int startIndex) {
        setPlayListWithSource(null, playList, startIndex);
    }

    public void setPlayListWithSource(
            final PlayListLoader loader, List<Music> playList, int startIndex) {
        // The new source is stored and any running page load cancelled before the queue changes,
        // so an old page cannot land in the new queue.
        playListSource = loader;
        cancelPendingLoad();

        // Entries that canPlayInApp rejects are dropped. If every entry is rejected the queue ends
        // empty and nothing starts.
        if (playList != null && playList.size() > 0) {
            this.playList.clear();
            for (Music music : playList) {
                if (MusicUtils.canPlayInApp(music)) {//增加过滤
                    this.playList.add(music);
                }
            }
            // The start index is mapped from the given list to the filtered one by equals.
            // Example: [A, B, C] with B dropped and startIndex 2 gives C at filtered index 1. A
            // dropped start track keeps its raw index.
            if (playList.size() > startIndex) {
                Music startMusic = playList.get(startIndex);
                int musicIndex = this.playList.indexOf(startMusic);
                startIndex = musicIndex >= 0 ? musicIndex : startIndex;
            }
            if (this.playList.size() > 0) updateCurrentIndex(startIndex);
        } else if (playListSource != null) {
            final int index = startIndex;
            this.playList.clear();
            loadMoreThen(new Runnable() {
                @Override
                public void run() {
                    if (PlayService.this.playList.size() > 0) {
                        updateCurrentIndex(index);
                    } else {
                        clearPlayList();
                    }
                }
            });
        }
        // update play list id
        if (playListSource != null) {
            AppPrefs.setPlayListId(loader.getPlayListId());
            notifyPlayListUpdated();
        }
    }

    public void clearPlayList() {
        // The id ends as NONE_PLAY_LIST_ID, which notifyPlayListCleared sets after this. stop
        // runs while currentMusic is still set, so its paused notification has a track.
        AppPrefs.setPlayListId("");
        playList.clear();
        stop();
        // With the queue empty, the next play request goes through ensurePlayListLoaded and
        // reloads local music.
        currentIndex = -1;
        currentMusic = null;
        notifyPlayListCleared();
        onStateChanged();
    }

    private void notifyPlayListCleared() {
        AppPrefs.setPlayListId("NONE_PLAY_LIST_ID");
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayListCleared();
        }
    }

    private void notifyPlayListUpdated() {
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayListUpdated();
        }
    }

    private void prepareCache(Music music) {
        // Runs for each opened track; types other than SOUND_CLOUD and YOUTUBE turn caching off.
        // When the matching strategy is null, cacheEnabled keeps its previous value.
        if (music != null && music.getMusicType() == MusicType.SOUND_CLOUD) {
            if (soundCloudCache != null) {
                cacheEnabled = soundCloudCache.shouldShow(getApplicationContext());
                if (cacheEnabled) soundCloudCache.onMusicChanged(music, getApplicationContext());
            }
        } else if (music != null && music.getMusicType() == MusicType.YOUTUBE) {
            if (youtubeCache != null) {
                cacheEnabled = youtubeCache.shouldShow(getApplicationContext());
                if (cacheEnabled) youtubeCache.onMusicChanged(music, getApplicationContext());
            }
        } else {
            cacheEnabled = false;
        }
    }

    private void notifyMusicChanged(final Music music) {
        if (music == null) return;
        for (PlayServiceListener listener : playerListeners) {
            listener.onMusicChanged(music);
        }
    }

    public void saveListenTime() {
        // With the setting disabled nothing is added and playStartTime is kept.
        if (AppPrefs.isListenTimeDisabled()) {
            return;
        }
        // Adds the elapsed milliseconds to the stored total; a negative delta from a clock change
        // adds 0. Example: start 10,000 and now 70,000 add 60,000.
        if (playStartTime > 0) {
            long spend = PrefsUtils.getLong2("PREFS_KEY_MUSIC_PLAY_TIME", 0);
            long delta = System.currentTimeMillis() - playStartTime;
            spend += delta >= 0 ? delta : 0;
            PrefsUtils.putLong2("PREFS_KEY_MUSIC_PLAY_TIME", spend);
            playStartTime = -1;
        }
    }


    private void cancelPendingLoad() {
        if (moreLoadSubscription != null && !moreLoadSubscription.isUnsubscribed()) {
            moreLoadSubscription.unsubscribe();
        }
    }

    /**
     * 当检测到请求的新歌单与当前正在播放的歌单不同时，需要进行相应处理
     */
    private void updateCurrentIndex(int index) {
        // Out-of-range and non-positive indexes become 0; with three tracks, 5 becomes 0.
        if (playList.size() <= index || index <= 0) index = 0;
        // A different track, or the same one while it is not playing, is played; if the requested
        // track is already playing it continues, and only a changed playing-list id is adopted,
        // saved and announced.
        if (!isCurrentMusic(playList.get(index))) {
            playIndex(index);
        } else if (playList.size() > index) {
            Music pendingMusic = playList.get(index);
            if (pendingMusic != null && pendingMusic.equals(currentMusic)) {
                if (!TextUtils.equals(pendingMusic.getPlayingListId(), currentMusic.getPlayingListId())) {
                    currentMusic.setPlayingListId(pendingMusic.getPlayingListId());
                    saveCurrentPlayList(currentMusic);
                    notifyMusicChanged(currentMusic);
                }
            }
        }
    }

    private boolean isCurrentMusic(Music data) {
        // True only while PLAYING, so a paused track that is requested again is reopened by
        // updateCurrentIndex.
        return data != null && isPlaying() && currentMusic != null && currentMusic.equals(data);
    }

    /**
     * 在程序杀死之后恢复最近播放列表
     */
    public void restoreRecentPlayList() {
        final DaoSession session = DataStoreManager.getInstance().getDaoSession();
        final PlayListDao localPlayListDao = session.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        // On io: the RECENT_PLAY list's rows are read newest first by PlayMusicOrder and then
        // creation time, rows whose Music no longer exists are deleted, and each track is tagged
        // with the list's playing-list id.
        localPlayListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal()))
                .rx().unique()
                .map(new rx.functions.Func1<PlayList, List<Music>>() {
                    @Override
                    public List<Music> call(PlayList playList) {
                        String playingListId = playList.getPlayingListId();
                        List<PlayMusicTable> playMusicTables = playMusicTableDao
                                .queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()))
                                .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder,
                                        PlayMusicTableDao.Properties.PlayMusicCreateTime)
                                .list();
                        List<Music> musics = new ArrayList<>();
                        if (playMusicTables != null && playMusicTables.size() > 0) {
                            for (PlayMusicTable playMusicTable : playMusicTables) {
                                Music music = playMusicTable.getMusic();
                                if (music == null) { //删除已损坏的数据
                                    playMusicTableDao.delete(playMusicTable);
                                    continue;
                                }
                                music.setPlayingListId(playingListId);
                                musics.add(music);
                            }
                        }
                        return musics;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        // The restored tracks are appended to whatever is already queued.
                        playList.addAll(musicList);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The last track is selected and shown as paused but not started;
                        // listeners get onRestored even when nothing was restored.
                        if (!playList.isEmpty()) {
                            restoreLastPosition();

                            currentMusic = playList.get(currentIndex);
                            NotifyManagerHolder.getInstance().showPaused(currentMusic);
                            onStateChanged();
                        }
                        for (PlayServiceListener listener : playerListeners) {
                            listener.onRestored();
                        }
                    }
                });
    }


    public void removeFromQueue(Music music) {
        if (music == null) return;
        // A track that is not queued is ignored, and a removal that empties the queue clears
        // everything.
        if (playList.contains(music)) {
            playList.remove(music);
            if (playList.isEmpty()) {
                clearPlayList();
            } else if (currentMusic != null) {
                if (currentMusic.equals(music)) {
                    // The index steps back so that playNext in order mode lands on the track that
                    // followed. Example: [A, B, C] with B at 1 becomes [A, C], index 0, and
                    // playNext plays C.
                    currentIndex--;
                    if (isPlaying() || isPreparing()) {
                        playNext();
                    } else {
                        // When nothing is active, a negative index becomes 0 and that track is
                        // made current and announced without playing; removing A at 0 gives -1 and
                        // then 0.
                        if (currentIndex < 0 || currentIndex > playList.size()) {
                            currentIndex = 0;
                        }
                        currentMusic = playList.get(currentIndex);
                        notifyMusicChanged(currentMusic);
                    }
                } else {
                    // Removing another track only moves the index to wherever the current track
                    // now sits.
                    currentIndex = playList.indexOf(currentMusic);
                }
            }
        }
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public List<Music> getPlayList() {
        return playList;
    }

    /**
     * 设置当前索引
     */
    public void restoreLastPosition() {
        String currentPrimaryKey = AppPrefs.getCurrentPrimaryKey();
        // Falls back to index 0 when the stored primary key is not in the queue; the queue must
        // not be empty. The chosen key and playing-list id are written back.
        int restoredIndex = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (TextUtils.equals(currentPrimaryKey, playList.get(i).getPrimarykey())) {
                restoredIndex = i;
                break;
            }
        }
        currentIndex = restoredIndex;
        AppPrefs.setCurrentPrimaryKey(playList.get(currentIndex).getPrimarykey());
        saveCurrentPlayList(playList.get(currentIndex));
    }

    /**
     * 删除本地音乐，更新播放列表
     */
    private void deleteCurrentMusic() {
        // The track leaves the queue at once; the mapped step then removes its cache file, its
        // Music row and every PlayMusicTable row with its music id.
        playList.remove(currentMusic);
        rx.Observable
                .just(currentMusic)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        // delete cache file
                        MusicUtils.deleteCache(getApplicationContext(), music);
                        DataStoreManager.getInstance().getDaoSession().getMusicDao().delete(music);
                        PlayMusicTableDao playMusicTableDao = DataStoreManager.getInstance().getDaoSession().getPlayMusicTableDao();
                        // delete from play list
                        List<PlayMusicTable> playMusicTables = playMusicTableDao
                                .queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();
                        playMusicTableDao.deleteInTx(playMusicTables);
                        return music;
                    }
                }).subscribe(new DbChangedSubscriber<Music>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Success and failure both end in handleRemovedMusic, so playback moves on even
                // when the deletion fails.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                handleRemovedMusic();
            }
        });
    }

    private void handleRemovedMusic() {
        // The index steps back one before playNext, so in order mode the track that slid into the
        // removed slot plays; at index 0 it stays 0 and playNext moves to index 1. Listeners hear
        // of the removal after that.
        if (playList.size() <= 0) {
            clearPlayList();
            return;
        }
        if (currentIndex > 0) currentIndex--;
        playNext();

        for (PlayServiceListener listener : playerListeners) {
            listener.onMusicRemoved();
        }
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void switchPlayMode() {
        int ordinal = playMode.ordinal();
        PlayMode[] values = PlayMode.values();
        // Moves to the next PlayMode ordinal, wrapping from the last back to 0; only the
        // preference is written here.
        int modeIndex = ordinal + 1 >= values.length ? 0 : ordinal + 1;
        AppPrefs.setPlayMode(modeIndex);
    }

    public int getDuration() {
        // Returns 0 while idle or preparing, before the player knows a duration.
        return isIdle() || isPreparing() ? 0 : getCurrentPlayer().getDuration();
    }

    public boolean handleYoutubeBlock() {
        // Returns true only when an active YouTube track was paused (or stopped from PREPARING)
        // and the tip dialog was shown; onLockStateChanged uses that result to decide whether to
        // start a replacement.
        if (currentMusic != null && currentMusic.getMusicType() == MusicType.YOUTUBE &&
                (isPlaying() || isPreparing())) {
            // pausedForYoutube is set after togglePause because stop, reached from PREPARING,
            // clears it. resumeIfPending reads it later.
            togglePause();
            pausedForYoutube = true;
            DialogUtils.getInstance().showYoutubePauseTips(this);
            return true;
        }
        return false;
    }

    public void pauseForNetworkChange(boolean showDialog) {
        // Does nothing when no float-window restriction applies; otherwise an active track is
        // marked for resume, the float window dismissed and the track paused or stopped,
        // optionally with the switch dialog.
        if (shouldSkipPlayback()) return;
        if (isPlaying() || isPreparing()) {
            floatResumePending = true;
        }
        FloatPlayerManager.getInstance().dismiss();
        togglePause();
        if (showDialog) {
            DialogUtils.getInstance().showFloatSwitchDialog(this);
        }
    }

    public void setPendingResume(boolean resume) {
        pausedForYoutube = resume;
    }

    public void scheduleDelayedAction() {
        // Debounced: a newer request drops the queued one, so only the last check within 500 ms
        // fires.
        messageHandler.removeMessages(WHAT_PAUSE_FOR_NETWORK_CHANGE_DIALOG);
        messageHandler.sendEmptyMessageDelayed(WHAT_PAUSE_FOR_NETWORK_CHANGE_DIALOG, NETWORK_CHECK_DELAY_MILLIS);
    }

    public boolean shouldSkipPlayback() {
        DisplayMode displayMode = FloatPlayerManager.getInstance().getDisplayMode();
        // False only for a YOUTUBE or LOCAL_MP4 track with a display mode other than NONE while
        // the float-window setting is off; that combination makes pauseForNetworkChange pause
        // playback and keeps playOrPause from starting the player.
        return  currentMusic == null
                ||
                (currentMusic.getMusicType() != MusicType.YOUTUBE && currentMusic.getMusicType() != MusicType.LOCAL_MP4)
                ||
                displayMode == DisplayMode.NONE // Has no float window
                ||
                AppPrefs.isFloatWindowEnabled();
    }


    public boolean checkYoutubeAvailable(Music data, int from, boolean byNotifyPlay) {
        // Only a YouTube track under the wifi-only or the mobile-data block is refused; null and
        // other types pass. With byNotifyPlay the fallback runs before false is returned.
        if (data != null && data.getMusicType() == MusicType.YOUTUBE &&
                (SystemUtils.isWifiOnlyBlocked(getApplicationContext()) ||
                        SystemUtils.isMobileDataBlocked(getApplicationContext()))) {
            if (byNotifyPlay) playByNotifyMode(from);
            return false;
        }
        return true;
    }

    private void playByNotifyMode(int from) {
        // 0x00, a plain play, only shows the toast; 0x01 and 0x02 look for the next or previous
        // non-YouTube track. Other values do nothing.
        if (from == 0x00) {
            notifyPlayUnavailable(from);
        } else if (from == 0x01) {
            playNextByMode(from);
        } else if (from == 0x02) {
            playPreviousByMode(from);
        }
    }

    private void playPreviousByMode(int from) {
        int index;
        switch (playMode) {
            case SHUFFLE:
                index = randomIndex();
                break;
            case SINGLE:
                // SINGLE repeats the current track only if it is set and not YouTube; -1 means no
                // playable candidate and gives the toast. playIndex skips checkYoutubeAvailable,
                // since the candidate is already non-YouTube.
                if (currentIndex != -1 && currentIndex < playList.size()) {
                    if (playList.get(currentIndex).getMusicType() == MusicType.YOUTUBE) {
                        index = -1;
                        break;
                    }
                    index = currentIndex;
                    break;
                }
                index = -1;
                break;
            default:
                index = previousIndex();
                break;
        }
        if (index != -1) {
            playIndex(index);
        } else {
            ToastUtils.showTopToast(R.string.locker_notify_play);
        }
    }

    private void notifyPlayUnavailable(int from) {
        // Shows the same top toast as when no non-YouTube candidate exists.
        ToastUtils.showTopToast(R.string.locker_notify_play);
    }

    private void playNextByMode(int from) {
        int index;
        switch (playMode) {
            case SHUFFLE:
                index = randomIndex();
                break;
            case SINGLE:
                // Same SINGLE rule as playPreviousByMode, going forward through nextIndex in order
                // mode.
                if (currentIndex != -1 && currentIndex < playList.size()) {
                    if (playList.get(currentIndex).getMusicType() == MusicType.YOUTUBE) {
                        index = -1;
                        break;
                    }
                    index = currentIndex;
                    break;
                }
                index = -1;
                break;
            default:
                index = nextIndex();
                break;
        }
        if (index != -1) {
            playIndex(index);
        } else {
            ToastUtils.showTopToast(R.string.locker_notify_play);
        }
    }

    public int randomIndex() {
        // Non-YouTube positions are packed into keys 0..k-1 so one draw picks among them. Example:
        // [Y, A, Y, B] gives {0→1, 1→3}, and nextInt(2) returns 1 or 3. With none it returns -1;
        // the current track may be picked again.
        Map<Integer, Integer> randomMap = new HashMap<>();
        if (playList.isEmpty()) return -1;
        int pseudoIndex = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                randomMap.put(pseudoIndex, i);
                pseudoIndex++;
            }
        }
        if (!randomMap.isEmpty()) {
            int nextInt = new Random().nextInt(pseudoIndex);
            return randomMap.get(nextInt);
        }
        return -1;
    }

    public int nextIndex() {
        if (playList.isEmpty()) return -1;

        // With no current track the first non-YouTube entry is chosen.
        if (currentIndex == -1) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
            return -1;
        }
        //从当前位置之后查找下一首非YouTube类型的音乐
        int nextIndex = currentIndex;
        // Searches forward, then wraps from 0 up to and including the current index. Example: [A,
        // Y, B] at 2 finds nothing ahead and returns 0; a lone non-YouTube current track returns
        // itself.
        while ((++nextIndex) < playList.size()) {
            if (playList.get(nextIndex).getMusicType() != MusicType.YOUTUBE) {
                return nextIndex;
            }
        }
        for (int i = 0; i <= currentIndex; i++) {
            if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                return i;
            }
        }
        return -1;
    }

    public int previousIndex() {
        if (playList.isEmpty()) return -1;

        if (currentIndex == -1) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
            return -1;
        }

        // Searches backward, then wraps from the end down to and including the current index.
        // Example: [A, Y, B] at 0 finds nothing behind and returns 2.
        for (int i = currentIndex - 1; i >= 0 && currentIndex >= 0; i--) {
            if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                return i;
            }
        }

        for (int i = playList.size() - 1; i >= currentIndex; i--) {
            if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                return i;
            }
        }
        return -1;
    }

    private boolean checkNetworkBeforePlay() {
        // Returns true only when it has just paused or stopped the track; playOrPause resumes only
        // on false.
        if (currentMusic == null) return false;

        // LOCAL_MP3, downloaded or cached tracks, a disabled wifi-only setting and the idle state
        // never trigger a pause.
        if (currentMusic.getMusicType() != MusicType.LOCAL_MP3) {
            if (currentMusic.isDownloaded()) return false;
            if (AppPrefs.isVideoWifiOnly()) {
                // if cached local, ignore
                if (MusicUtils.isCached(this, currentMusic)) return false;
                int networkType = NetworkUtils.getNetworkType(this);
                if (!isIdle()) {
                    // Network type 4 pauses and shows the wifi-only dialog; types 0 and 1 pause
                    // and show the load-error toast; other types continue.
                    if (networkType == 4) {
                        togglePause();
                        DialogUtils.getInstance().showWifiOnlyDialog(this);
                        return true;
                    }
                    switch (networkType) {
                        case 0:
                        case 1:
                            togglePause();
                            Toast.makeText(getApplicationContext(), R.string.tips_online_load_error,
                                    Toast.LENGTH_SHORT).show();
                            return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasMoreOnline() {
        // True only when a source exists and it reports more pages.
        return playListSource != null && playListSource.canLoadMore();
    }

    /**
     * Load more songs if possible
     */
    public void loadMore() {
        loadMoreThen(null);
    }

    private void loadMoreThen(final Runnable then) {
        // Without a source that can load more, listeners get a failed result and then is not run.
        if (playListSource == null || !playListSource.canLoadMore()) {
            notifyLoadFinished(false);
            return;
        }

        // An empty queue enters PREPARING so the UI shows loading while the first page arrives;
        // after a failed load that state stays.
        if (playList.size() <= 0) {
            playState = PlayerState.STATE_PREPARING;
        }

        cancelPendingLoad();
        moreLoadSubscription = playListSource.loadMusics()
                .map(new rx.functions.Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> list) {
                        // Runs on io; unplayable entries are dropped, and a null or empty page
                        // passes through unchanged.
                        if (list != null && list.size() > 0) {
                            List<Music> tempList = new ArrayList<>();
                            for (Music music : list) {
                                if (MusicUtils.canPlayInApp(music)) {//过滤出可以播放的资源
                                    tempList.add(music);
                                }
                            }
                            return tempList;
                        }
                        return list;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> moreList) {
                        super.onNext(moreList);
                        if (moreList != null && moreList.size() > 0) {
                            // Tracks are appended before then runs, so its index is valid; load
                            // listeners are told after then has acted.
                            playList.addAll(moreList);
                        }
                        if (then != null) {
                            then.run();
                        }
                        notifyLoadFinished(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure then does not run.
                        notifyLoadFinished(false);
                    }
                });
    }

    private void notifyLoadFinished(boolean success) {
        for (PlayListLoader.Callback callback : loadListeners) {
            callback.onStateChanged(success);
        }
    }

    public void resumeIfPending() {
        // Resumes only a track flagged by a YouTube block that is idle or paused now; the flag is
        // cleared in every case.
        if (pausedForYoutube) {
            if (isIdle() || isPaused()) {
                playOrPause();
            }
            pausedForYoutube = false;
        }
    }

    private void saveCurrentPlayList(Music music) {
        // A paging source's id wins over the track's own playing-list id.
        if (playListSource != null) {
            AppPrefs.setPlayListId(playListSource.getPlayListId());
        } else {
            AppPrefs.setPlayListId(music.getPlayingListId());
        }
    }

    @Override
    public Context getPlayContext() {
        return this;
    }

    public void setCallback(PlayListLoader.Callback callback) {
        // Null and already registered callbacks are ignored.
        if (callback == null) {
            return;
        }

        if (!loadListeners.contains(callback)) {
            loadListeners.add(callback);
        }
    }

    public void removeLoadListener(PlayListLoader.Callback listener) {
        loadListeners.remove(listener);
    }

    /**
     * Synchronized together with the contains check, so two threads cannot add the same listener
     * twice.
     */
    public synchronized void addPlayerListener(PlayServiceListener listener) {
        if (listener == null) {
            return;
        }

        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    public synchronized void removePlayerListener(PlayServiceListener listener) {
        playerListeners.remove(listener);
    }

    /**
     * Gives onPlayerEvent an empty body; through PlayerCallbacks.Stub, LocalBinder gets the
     * IBinder type that onBind returns.
     */
    abstract class EmptyPlayerListener extends PlayerCallbacks.Stub {
        @Override
        public void onPlayerEvent(int eventCode, long availableBandwidth, boolean buffering,
                                  float speed, double cpuUsage, String errorMsg) {

        }
    }

    public class LocalBinder extends EmptyPlayerListener {
        /**
         * Same-process clients cast the binder from onBind and call this to reach the running
         * instance.
         */
        public PlayService getService() {
            return PlayService.this;
        }


    }

    /** Tells the listeners the current position (the play tracker calls this while playing). */
    void notifyProgressChanged() {
        // Sends 0 unless the track is playing or paused.
        for (PlayServiceListener listener : playerListeners)
            listener.onProgressChanged(getCurrentPosition());
    }

    // Names the rest of the app uses for the methods above.
    public static void startAction(Context context, String action) { startWithAction(context, action); }
    /**
     * Both loader-taking forms go through setPlayListWithSource, so a non-null loader enables
     * paging.
     */
    public void play(PlayListLoader loader, List<Music> musics, int index) { setPlayListWithSource(loader, musics, index); }
    public void playMusics(PlayListLoader loader, List<Music> musics, int index) { setPlayListWithSource(loader, musics, index); }
    public void playMusics(List<Music> musics, int index) { setPlayList(musics, index); }
    /** Plays one track now, keeping the queue (search results). */
    public void play(Music music) { enqueueNext(music); }
    public void playList(String playListId, List<Music> musics, int index) { setPlayList(musics, index); }
    /**
     * Same as resume: nothing happens while a track is playing.
     */
    public void play() { resume(); }
    /** Starts what is paused or idle; callers use it only when nothing is playing. */
    public void resume() { if (!isPlaying()) playOrPause(); }
    public void playPause() { playOrPause(); }
    public void next() { playNext(); }
    public void prev() { playPrevious(); }
    public boolean isPausing() { return isPaused(); }
    /** "Play next" in the row menus: the song goes right after the current one. */
    public void playNext(Music music) { enqueueAfterCurrent(music); }
    public PlayerState getPlayerState() { return getPlayState(); }
    public void removeMusic(Music music) { removeFromQueue(music); }
    public Music getPlayingMusic() { return getCurrentMusic(); }
    public void bindPlayerView(android.view.ViewGroup viewGroup) { attachView(viewGroup); }
    public boolean isOverlayShowing() { return FloatPlayerManager.getInstance().isFloatShowing(); }
    /** True while a track stays paused for a YouTube block (see resumeIfPending). */
    public boolean isInterrupted() { return pausedForYoutube; }

    /**
     * Called after each play, pause, mode or queue change; it is protected and empty here, so any
     * reaction belongs to an override.
     */
    protected void onStateChanged() {

    }

    private void registerReceivers() {
        // Wi-Fi state, network state and connectivity broadcasts share one receiver; the
        // notification-click receiver is registered only on Android O and later, through
        // NotificationHelper.
        wifiStateReceiver = new WifiStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiStateReceiver, intentFilter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationClickReceiver = new NotificationClickReceiver();
            IntentFilter clickFilter = new IntentFilter("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
            NotificationHelper.registerActionReceiver(this, notificationClickReceiver, clickFilter);
        }
        AlarmHelper.registerAlarmReceiver();
    }

    private void unregisterReceivers() {
        // All unregistering happens in one try, so an exception is printed and the calls after it
        // in the block are skipped.
        try {
            if (wifiStateReceiver != null) {
                unregisterReceiver(wifiStateReceiver);
            }
            if (notificationClickReceiver != null) {
                unregisterReceiver(notificationClickReceiver);
            }
            AlarmHelper.unregisterAlarmReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A Wi-Fi state change schedules the network recheck 4 s later, replacing a queued
            // one; a connectivity change posts a ToggleFlag with the current connected state;
            // NETWORK_STATE_CHANGED_ACTION matches neither branch.
            if (TextUtils.equals(action, WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                messageHandler.removeMessages(WHAT_CHECK_NETWORK_BEFORE_PLAY);
                messageHandler.sendEmptyMessageDelayed(WHAT_CHECK_NETWORK_BEFORE_PLAY, CHECK_NETWORK_PERIOD_MILLI);
            } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                EventBus.getDefault().post(new ToggleFlag(
                        NetworkUtils.isNetworkConnected(getApplicationContext())));
            }
        }
    }
}
