/*
 * Robolectric tests of PlayService playing local files, whose durations and scheduled errors come
 * from MediaInfo registered with ShadowMediaPlayer. startService returns only once the service
 * reports its saved queue restored. waitUntil polls a condition while idling the main looper, and
 * start requests the app sends to PlayService (notification buttons, the sleep timer) are only
 * recorded by Robolectric, so deliverStartedCommands hands them to the running instance's
 * onStartCommand. Each test starts from LOOP mode and the three songs Alpha, Bravo and Charlie.
 */
package offline.music.free.music.trending.iplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.enums.PlayMode;
import offline.music.free.music.trending.iplay.timer.TimerManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** PlayService playing local files through LocalPlayer on Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<Music> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        songs.addAll(localSongs(folder));
        // LOOP makes next and prev wrap around the list, which several tests count on.
        AppPrefs.setPlayMode(PlayMode.LOOP.ordinal());
    }

    /** Three local songs in the store, with durations Robolectric's MediaPlayer knows. */
    public static List<Music> localSongs(TemporaryFolder folder) throws Exception {
        // Preferences and the data store are set up before saveMusic writes the songs.
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        DataStoreManager.getInstance().init(RuntimeEnvironment.getApplication());
        List<Music> songs = new ArrayList<>();
        String[] titles = {"Alpha", "Bravo", "Charlie"};
        for (int i = 0; i < titles.length; i++) {
            // Durations are 180,000, 181,000 and 182,000 ms for Alpha, Bravo and Charlie, with no
            // preparation delay.
            songs.add(localSong(folder, titles[i], new ShadowMediaPlayer.MediaInfo(180_000 + i * 1000, 0)));
        }
        return songs;
    }

    private static Music localSong(TemporaryFolder folder, String title, ShadowMediaPlayer.MediaInfo info)
            throws Exception {
        File file = folder.newFile(title + ".mp3");
        // Registered under the file's path, so the shadow player uses this info when that path is
        // set as the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), info);
        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setArtist("Band");
        music.setPath(file.getAbsolutePath());
        MusicUtils.saveMusic(music); // as the local scan stores them
        return music;
    }

    /** A song the player fails on as soon as it starts, with the given extra. */
    private Music failingSong(String title, int extra) throws Exception {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(180_000, 0);
        // The error fires 1 ms into playback, with the given extra deciding how the service treats
        // it.
        info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, extra);
        return localSong(folder, title, info);
    }

    @Test
    public void listPlaysAndControlsWork() throws Exception {
        final PlayService service = startService().get();
        service.setPlayList(songs, 0);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return service.isPlaying(); }
        });
        assertEquals("Alpha", service.getCurrentMusic().getTitle());
        // Alpha's registered duration.
        assertEquals(180_000, service.getDuration());

        service.seekTo(60_000);
        // The seek takes effect once the main looper runs.
        idle();
        assertEquals(60_000, service.getCurrentPosition());
        service.pause();
        assertTrue(service.isPausing());
        service.playPause();
        assertTrue(service.isPlaying());

        service.next();
        waitUntil(playing(service, "Bravo"));
        service.prev();
        waitUntil(playing(service, "Alpha"));
        service.prev(); // wraps to the end of the list
        waitUntil(playing(service, "Charlie"));

        // The service's pause releases the local player; the next track rebuilds it.
        service.onPause();
        service.next();
        waitUntil(playing(service, "Alpha"));
        service.prev();
        waitUntil(playing(service, "Charlie"));

        // The end of a track moves on to the next one (the list wraps).
        service.seekTo(181_000);
        // Charlie lasts 182,000 ms, so from 181,000 the 2 s of looper time reaches its end and
        // completion moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(playing(service, "Alpha"));
    }

    @Test
    public void pauseFromTheNotificationIsAnnouncedOnceAndResumeShowsPlaying() throws Exception {
        final PlayService service = startService().get();
        // A one-element array so the anonymous listener can count.
        final int[] pauses = {0};
        // A Restored subclass, so only onPlayPause needs an override.
        service.addPlayerListener(new Restored() {
            public void onPlayPause() { pauses[0]++; }
        });
        service.setPlayList(songs, 0);
        waitUntil(playing(service, "Alpha"));

        clickNotification(service, R.id.play_notify_play);
        assertTrue(service.isPausing());
        assertEquals(1, pauses[0]); // the sheet and the mini player are listeners
        // After the pause the notification button switches to the play icon.
        waitUntil(notificationShows(R.mipmap.ic_notification_play));

        service.playPause();
        waitUntil(playing(service, "Alpha"));
        waitUntil(notificationShows(R.mipmap.ic_notification_pause));
    }

    @Test
    public void aFailingSongMovesOnToTheVeryNextOne() throws Exception {
        // The queue becomes Alpha, Xray, Bravo, Yankee, Charlie.
        songs.add(1, failingSong("Xray", MediaPlayer.MEDIA_ERROR_IO));
        songs.add(3, failingSong("Yankee", MediaPlayer.MEDIA_ERROR_UNSUPPORTED)); // also deleted from the store
        final PlayService service = startService().get();
        service.setPlayList(songs, 0);
        waitUntil(playing(service, "Alpha"));

        service.next();
        // Xray fails 1 ms in and the service skips to Bravo; the same happens with Yankee below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(playing(service, "Bravo"));
        service.next();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(playing(service, "Charlie"));
        // Both failing songs have left the queue, five entries down to three.
        assertEquals(3, service.getPlayList().size());
    }

    @Test
    public void singleAndShuffleModesPick() throws Exception {
        final PlayService service = startService().get();
        // Index 1 starts with Bravo.
        service.setPlayList(songs, 1);
        waitUntil(playing(service, "Bravo"));

        AppPrefs.setPlayMode(PlayMode.SINGLE.ordinal());
        // Lets the preference change reach the service before its mode is read.
        idle();
        assertEquals(PlayMode.SINGLE, service.getPlayMode());
        // In SINGLE mode next replays the same song.
        service.next();
        waitUntil(playing(service, "Bravo"));

        AppPrefs.setPlayMode(PlayMode.SHUFFLE.ordinal());
        idle();
        Set<String> seen = new HashSet<>();
        // Thirty shuffled nexts over three songs; only more than one distinct title is required,
        // not any order.
        for (int i = 0; i < 30; i++) {
            service.next();
            waitUntil(new Callable<Boolean>() {
                public Boolean call() { return service.isPlaying(); }
            });
            seen.add(service.getCurrentMusic().getTitle());
        }
        assertTrue(seen.toString(), seen.size() > 1);
    }

    @Test
    public void notificationShowsTitleAndNextAdvances() throws Exception {
        final PlayService service = startService().get();
        service.setPlayList(songs, 0);
        waitUntil(playing(service, "Alpha"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The notification may not be posted yet, so null counts as not ready.
                Notification n = playerNotification();
                return n != null && "Alpha".equals(text(n, R.id.play_notify_name));
            }
        });

        clickNotification(service, R.id.play_notify_next);
        waitUntil(playing(service, "Bravo"));
    }

    @Test
    public void restartRestoresQueueAndRecentListRecordsPlays() throws Exception {
        // The controller is kept so the first service can be destroyed before the second starts.
        ServiceController<PlayService> controller = startService();
        final PlayService service = controller.get();
        service.setPlayList(songs, 0);
        waitUntil(playing(service, "Alpha"));
        service.next();
        waitUntil(playing(service, "Bravo"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return recentTitles().size() == 2; }
        });
        assertTrue(recentTitles().contains("Alpha"));
        assertTrue(recentTitles().contains("Bravo"));
        // The next service instance must rebuild its state from what this one stored.
        controller.destroy();

        final PlayService restarted = startService().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return restarted.getPlayList().size() == 2; }
        });
        assertEquals("Bravo", restarted.getCurrentMusic().getTitle());
        // The restored queue is loaded but not playing until playPause.
        assertTrue(restarted.isIdle());
        restarted.playPause();
        waitUntil(playing(restarted, "Bravo"));
    }

    @Test
    public void sleepTimerStopsNowOrAtTrackEnd() throws Exception {
        final PlayService service = startService().get();
        service.setPlayList(songs, 0);
        waitUntil(playing(service, "Alpha"));

        // A 60,000 ms countdown: after 30 s playback goes on; after 61 s the close request has
        // been sent and, once delivered, the service is idle.
        TimerManager.getInstance().startTimer(60_000, TimerManager.SLEEP_MODE_NOW);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        deliverStartedCommands(service);
        assertTrue(service.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        deliverStartedCommands(service);
        assertTrue(service.isIdle());

        service.playPause();
        waitUntil(playing(service, "Alpha"));
        // In track-end mode the close request asks the service to wait for the current song to
        // end, so playback goes on after 61 s.
        TimerManager.getInstance().startTimer(60_000, TimerManager.SLEEP_MODE_TRACK_END);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        deliverStartedCommands(service);
        assertTrue(service.isPlaying()); // the current song goes on
        // 1,000 ms before Alpha's 180,000 ms end; the 2 s of looper time reaches it, playback
        // stops and the timer is no longer active.
        service.seekTo(179_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertTrue(!service.isPlaying());
        assertTrue(!TimerManager.getInstance().isTimerActive());
    }

    // ---- helpers

    public static ServiceController<PlayService> startService() throws Exception {
        // The listener is added before create so onRestored cannot be missed, and removed before
        // the controller is returned.
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class);
        final Restored restored = new Restored();
        controller.get().addPlayerListener(restored);
        controller.create();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return restored.done; }
        });
        controller.get().removePlayerListener(restored);
        return controller;
    }

    /** Waits for the last queue to be read back (PlayService does it in the background on create). */
    private static class Restored implements PlayServiceListener {
        /**
         * volatile so a write from a thread other than the test thread is seen by waitUntil.
         */
        volatile boolean done;
        public void onRestored() { done = true; }
        public void onMusicChanged(Music music) { }
        public void onPlayStart() { }
        public void onPlayPause() { }
        public void onPrepared() { }
        public void onPlayStop() { }
        public void onPlayerStatusChanged(com.sound.music.player.MusicPlayer player, int what, int extra) { }
        public void onBufferingUpdate(int percent) { }
        public void onProgressChanged(int position) { }
        public void onPlayModeChanged(PlayMode playMode) { }
        public void onPlayListCleared() { }
        public void onPlayListUpdated() { }
        public void onMusicRemoved() { }
    }

    public static Callable<Boolean> playing(final PlayService service, final String title) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return service.isPlaying() && title.equals(service.getCurrentMusic().getTitle());
            }
        };
    }

    /** The playback notification (id 1) as posted. */
    private static Notification playerNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager returns the notification last posted with id 1.
        return shadowOf(manager).getNotification(1);
    }

    private List<String> recentTitles() {
        List<String> titles = new ArrayList<>();
        // Reads the songs of the RECENT_PLAY playlist.
        for (Music music : DataStoreManager.getInstance().getDaoSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal()))
                .unique().getMusics()) {
            titles.add(music.getTitle());
        }
        return titles;
    }

    /** Taps a button of the playback notification, and the service gets the start request it sends. */
    private static void clickNotification(PlayService service, int id) {
        // Inflates the notification's RemoteViews into real views so a click sends the button's
        // request, which Robolectric records.
        View view = playerNotification().contentView.apply(RuntimeEnvironment.getApplication(),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        view.findViewById(id).performClick();
        idle();
        deliverStartedCommands(service);
    }

    /** The notification's play/pause button shows the given icon. */
    private static Callable<Boolean> notificationShows(final int icon) {
        return new Callable<Boolean>() {
            public Boolean call() {
                ImageView view = playerNotification().contentView.apply(RuntimeEnvironment.getApplication(),
                        new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.play_notify_play);
                // Compares the resource the drawable was made from.
                return shadowOf(view.getDrawable()).getCreatedFromResId() == icon;
            }
        };
    }

    private static String text(Notification notification, int id) {
        View view = notification.contentView.apply(RuntimeEnvironment.getApplication(),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView textView = view.findViewById(id);
        // Null when the layout has no view with that id.
        return textView == null ? null : String.valueOf(textView.getText());
    }

    /** The system would run these start requests; Robolectric only records them. */
    private static void deliverStartedCommands(PlayService service) {
        Intent intent;
        // Delivered to the given instance rather than a new one, so its playback state is what the
        // request acts on.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 1000 tries with at least 10 ms of sleep each, so a condition that never holds fails
        // after about 10 s or more.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
