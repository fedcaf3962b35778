/*
 * Drives the app's player screens end to end under Robolectric by clicking real views and then
 * checking both the views and the PlayService behind them. Each test first calls playing(), which
 * clears prefs, creates a PlayService and registers its binder so that later bindService calls
 * from screens reach that same instance. Only after that does it start the app through the splash
 * with startApp(). Between steps, settle() advances the main looper while real time passes, so
 * posted work and background threads both get to run. Every activity controller a test builds goes
 * into the static open list, which closeScreens tears down after each test.
 */
package offline.music.free.music.trending.iplay.play;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.enums.DisplayMode;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** The player sheet, its queue dialog, the full-screen player and the floating player, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Runs once for the whole class, before any test builds a screen, and stopServer pairs with it
     * after the last test.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        MusicServer.start(0);
        MusicServer.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        MusicServer.stop();
    }

    /**
     * The steps depend on each other: the track goes from Song A to Song B on next, then to Song C
     * through the queue, and the later checks expect Song C.
     */
    @Test
    public void theSheetShowsTheTrackAdvancesOnNextAndTheQueuePlaysATappedItem() throws IOException {
        PlayService service = playing(video("Song A"), video("Song B"), video("Song C"));
        MainActivity main = startApp().get();
        View sheet = main.findFragment(PlayerBannerFragment.class).getView();

        assertEquals("Song A", ((TextView) sheet.findViewById(R.id.play_title)).getText().toString());
        ViewPager pager = sheet.findViewById(R.id.banner_pager);
        // The pager holds one page per queued track, so three videos give a count of 3.
        assertEquals(3, pager.getAdapter().getCount());

        sheet.findViewById(R.id.iv_next).performClick();
        settle(300);
        assertEquals("Song B", service.getCurrentMusic().getTitle());
        assertEquals("Song B", ((TextView) sheet.findViewById(R.id.play_title)).getText().toString());

        // The queue dialog, from the expanded sheet.
        sheet.findViewById(R.id.play_banner_click_view).performClick();
        // An image alpha of 255 on the full-screen button means it is fully opaque, so the sheet
        // has finished expanding and its playlist button can be reached.
        settle(1000);
        assertEquals(255, ((android.widget.ImageView) sheet.findViewById(R.id.play_fullscreen)).getImageAlpha());
        sheet.findViewById(R.id.play_playlist).performClick();
        settle(500);
        // The queue dialog may sit in a child fragment manager, so find() searches nested managers
        // as well as the activity's own.
        PlayingBottomFragment queue = find(main.getSupportFragmentManager().getFragments(), PlayingBottomFragment.class);
        assertNotNull(queue);
        RecyclerView rows = queue.getView().findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Adapter position 2 is the third queued track, Song C.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(300);
        assertEquals("Song C", service.getCurrentMusic().getTitle());

        // Handing the video over to YouTube pauses it; coming back resumes it.
        settle(300);
        // Playback has to be running before the hand-off, or the pause checked below would prove
        // nothing.
        assertTrue(service.isPlaying());
        // The tap only opens a confirm dialog, and its positive button is what starts the
        // hand-off.
        sheet.findViewById(R.id.play_youtube_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertTrue(service.isPausing());
        // The hand-off is started for a result; sending RESULT_CANCELED back with the same intent
        // runs the activity's result path, and playback resumes there.
        ShadowActivity.IntentForResult handOff = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1009, handOff.requestCode);
        shadowOf(main).receiveResult(handOff.intent, Activity.RESULT_CANCELED, null);
        settle(300);
        assertTrue(service.isPlaying());

        // The full-screen player opens on the current track.
        sheet.findViewById(R.id.play_fullscreen).performClick();
        // The full-screen start is recorded on the application, not on the main activity, so it is
        // read from there.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started activities, so the screen is built from the recorded
        // intent to keep its extras; adding it to open lets teardown close it.
        ActivityController<FullScreenActivity> fullScreen = Robolectric.buildActivity(FullScreenActivity.class, started).setup();
        open.add(fullScreen);
        FullScreenActivity full = fullScreen.get();
        settle(300);
        assertEquals("Song C", ((TextView) full.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theFloatingPlayerShowsInTheBackgroundAndTheWebPlayerPlaysItsQueue() throws IOException {
        // Overlay permission is granted first, because the floating window cannot be shown without
        // it.
        ShadowSettings.setCanDrawOverlays(true);
        PlayService service = playing(video("Song A"), video("Song B"));
        // Set after playing(), because playing() clears every pref.
        PrefsUtils.putBoolean2("FLOAT_WINDOW_ENABLE", true);
        ActivityController<MainActivity> main = startApp();
        assertTrue(!FloatPlayerManager.getInstance().isFloatShowing());

        // The test drives this controller's lifecycle itself and destroys it below, so it is taken
        // out of open to keep closeScreens from stopping it a second time.
        open.remove(main);
        // Sending the app to the background is what brings up the floating window.
        main.pause().stop();
        settle(300);
        assertTrue(FloatPlayerManager.getInstance().isFloatShowing());
        assertEquals("Song A", service.getCurrentMusic().getTitle());

        // A drag moves the window; a short tap opens the app on the player.
        FloatPlayerView floatView = null;
        // The floating view is added through the service's window manager, so it is looked up
        // among the views that window manager holds.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof FloatPlayerView) floatView = (FloatPlayerView) view;
        }
        assertNotNull(floatView);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) floatView.getLayoutParams();
        int startX = window.x;
        int startY = window.y;
        long now = SystemClock.uptimeMillis();
        // The finger moves from (600,600) to (500,700), so dx is -100 and dy is +100. x is clamped
        // at 0: with startX 50 the expected x is 0, not -50.
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 600, 0));
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 500, 700, 0));
        settle(200);
        // The up comes 400 ms after the down and away from where it started, so the gesture counts
        // as a drag and not a tap.
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 500, 700, 0));
        window = (WindowManager.LayoutParams) floatView.getLayoutParams();
        assertEquals(Math.max(0, startX - 100), window.x);
        assertEquals(startY + 100, window.y);
        // Shown again, the window comes back where it was dragged to.
        FloatPlayerManager.getInstance().hideFloat();
        assertTrue(!FloatPlayerManager.getInstance().isFloatShowing());
        FloatPlayerManager.getInstance().showFloat();
        assertTrue(FloatPlayerManager.getInstance().isFloatShowing());
        window = (WindowManager.LayoutParams) floatView.getLayoutParams();
        assertEquals(Math.max(0, startX - 100), window.x);
        assertEquals(startY + 100, window.y);
        // Clearing the recorded starts makes sure the activity checked below comes from this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart make a short tap, which opens
        // MainActivity.
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 700, 0));
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 500, 700, 0));
        settle(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Destroyed here because it was taken out of open earlier.
        main.destroy();

        // The web player shows the queue's video page, goes to the next one, and its queue dialog
        // loads the tapped one.
        List<Music> queue = new ArrayList<>();
        for (String title : new String[]{"Song A", "Song B", "Song C"}) queue.add(video(title));
        // Navigator only starts the activity, so the test builds WebActivity from the recorded
        // intent.
        Navigator.openWebPlayer(RuntimeEnvironment.getApplication(), 0, queue);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<WebActivity> webController = Robolectric.buildActivity(WebActivity.class, web).setup();
        open.add(webController);
        WebActivity page = webController.get();
        settle(300);
        WebView webView = page.findViewById(R.id.web_view);
        // The page address is built from the track's path, and video() derives that path from the
        // title, so Song A gives vidSong_A.
        assertEquals("https://m.youtube.com/watch?v=vidSong_A", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.iv_next).performClick();
        // The next page loads as part of the click, so no settle is needed before this check.
        assertEquals("https://m.youtube.com/watch?v=vidSong_B", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.iv_list).performClick();
        settle(300);
        OnlineBottomFragment list = find(page.getSupportFragmentManager().getFragments(), OnlineBottomFragment.class);
        assertNotNull(list);
        RecyclerView listRows = list.getView().findViewById(R.id.recycler_view);
        listRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        listRows.layout(0, 0, 1080, 1920);
        assertEquals(3, listRows.getAdapter().getItemCount());
        // Row 2 is Song C, the third item of the queue passed in.
        listRows.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(300);
        assertEquals("https://m.youtube.com/watch?v=vidSong_C", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theWebPlayerPausesTheMusicOnceAndLeavesItAloneWhenTheUserComesBack() throws IOException {
        PlayService service = playing(video("Song A"), video("Song B"));
        List<Music> queue = new ArrayList<>();
        queue.add(video("Song A"));
        // Opening the web player pauses the service's playback, which is checked after settling.
        Navigator.openWebPlayer(RuntimeEnvironment.getApplication(), 0, queue);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<WebActivity> webController = Robolectric.buildActivity(WebActivity.class, web).setup();
        open.add(webController);
        settle(300);
        assertTrue(service.isPausing());

        // Away from the page, the user plays the music again; coming back leaves it playing.
        webController.pause().stop();
        service.playOrPause();
        settle(300);
        assertTrue(service.isPlaying());
        webController.restart().start().resume();
        settle(300);
        assertTrue(service.isPlaying());
    }

    /** The app keeps the resumed activities in a static tracker, so each test closes the screens it opened. */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    @After
    public void closeScreens() {
        // The list is static, so it is cleared after closing; otherwise controllers would carry
        // over into the next test.
        for (ActivityController<?> controller : open) {
            controller.pause().stop().destroy();
        }
        open.clear();
        // The manager is process-wide: later tests start with no floating window.
        FloatPlayerManager.getInstance().setDisplayMode(DisplayMode.NONE);
    }

    /** A PlayService the screens bind to, playing the given list from its first track. */
    private static PlayService playing(Music... musics) {
        // Every test starts with empty prefs, and the two first-start flags are written as false
        // before any screen reads them.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        PrefsUtils.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        // The bind registration makes any bindService call for the PlayService component get this
        // service's binder, so every screen talks to this one instance.
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), service.onBind(new Intent()));
        List<Music> list = new ArrayList<>();
        for (Music music : musics) list.add(music);
        // Starts at index 0 and settles, so playback is already running when the caller gets the
        // service.
        service.setPlayList(list, 0);
        service.playIndex(0);
        settle(300);
        return service;
    }

    /** A downloaded YouTube video: its file is on the device, so the local player plays it. */
    private static Music video(String title) throws IOException {
        Music music = new Music();
        music.setTitle(title);
        music.setMusicType(MusicType.YOUTUBE);
        // The path comes from the title with spaces turned into underscores, so "Song A" becomes
        // vidSong_A; the web player's page addresses depend on this.
        music.setPath("vid" + title.replace(' ', '_'));
        // Marked as downloaded, so getDownloadPath names a device file for the local player.
        music.setDownloaded(true);
        music.setDuration(200000);
        File file = new File(music.getDownloadPath());
        file.getParentFile().mkdirs();
        // A few bytes are written so the file exists at the download path.
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{0, 0, 0, 24});
        out.close();
        // ShadowMediaPlayer can only prepare a source it has info for, so this registers a 200000
        // ms duration, matching setDuration, and a 10 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(200000, 10));
        return music;
    }

    private static ActivityController<MainActivity> startApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Gives the splash enough time to start the main screen and finish itself; the assertion
        // below fails if it has not.
        settle(4500);
        // The splash finishes once it has started the main screen.
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        // Main is built from the intent the splash recorded, so it gets the same extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started).setup();
        open.add(main);
        settle(800);
        return main;
    }

    /**
     * Searches depth first through each fragment and then its children, returns the first instance
     * of the type, and returns null when none is found.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Runs the main looper in 50 ms virtual steps and sleeps 20 ms of real time between them until
     * the given real time has passed, so both scheduled tasks and background threads make
     * progress. For example, settle(300) runs about 15 rounds and moves the virtual clock up to
     * about 750 ms. The final idle runs anything that is due after the last step.
     */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
