/*
 * Runs the app from SplashActivity to MainActivity as a later launch, against one MusicServer per
 * class whose catalogue supplies the app's config. The tests cover tab switching and the player
 * sheet, the update prompt raised by a catalogue with a higher latest_version, and the rate prompt
 * after three played songs. startApp resets preferences, runs the splash, and builds MainActivity
 * from the intent the splash starts. settle advances the paused looper in step with real time and
 * runs any services the app starts, because both the splash and the launch work depend on them.
 */
package offline.music.free.music.trending.iplay.main.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.main.fragment.HomeFragment;
import offline.music.free.music.trending.iplay.main.fragment.LibraryFragment;
import offline.music.free.music.trending.iplay.main.fragment.MainFragment;
import offline.music.free.music.trending.iplay.main.fragment.MeFragment;
import offline.music.free.music.trending.iplay.search.fragment.SearchTopSongsFragment;
import offline.music.free.music.trending.iplay.settings.AboutFragment;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** From the app's start (a later run, past the first-launch pages): the four tabs, the player sheet, the update and rate prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() throws IOException {
        MusicServer.start(0);
        MusicServer.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        MusicServer.stop();
    }

    @Test
    public void eachTabShowsItsPageAndTheSheetExpandsOnTheBannerAndBackCollapsesIt() {
        MainActivity main = startApp(0).get();
        // The shipped config's latest version is this one: no update prompt.
        assertNull(ShadowDialog.getLatestDialog());

        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        int[] tabs = {R.id.navigation_home, R.id.navigation_search, R.id.navigation_library, R.id.navigation_me};
        Class<?>[] pageClasses = {HomeFragment.class, SearchTopSongsFragment.class, LibraryFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Each click is allowed to settle, so the pager's scroll and the fragment lifecycle
            // finish before the page is checked.
            settle(100);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, main.findFragment(MainFragment.class).getCurrentTab());
            Fragment page = pages.getItem(i);
            assertTrue(pageClasses[i].isInstance(page));
            // The page must be resumed, marked visible to the user and actually shown, not just
            // present in the adapter.
            assertTrue(page.isResumed() && page.getUserVisibleHint() && page.getView().isShown());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        main.findViewById(R.id.play_banner_click_view).performClick();
        // The sheet moves over time, so a full second is allowed before its state is read.
        settle(1000);
        assertTrue(main.isSheetExpanded());

        main.onBackPressed();
        settle(1000);
        assertFalse(main.isSheetExpanded());
        // Back with the sheet expanded collapses the sheet and does not finish the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewerVersionInTheConfigIsPromptedAndMarkedInAbout() throws IOException {
        // The shipped catalogue is read as JSON, config.update.latest_version is raised to 2, and
        // the result is written to a temp file that the restarted server serves.
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(MusicServer.findCatalogue().toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        catalogue.getAsJsonObject("config").getAsJsonObject("update").addProperty("latest_version", 2);
        File newer = File.createTempFile("catalogue", ".json");
        Files.write(newer.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        MusicServer.stop();
        MusicServer.start(0, newer);
        try {
            MainActivity main = startApp(0).get();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.install));
            ShadowDialog.getLatestDialog().dismiss();

            Navigator.showFragment(main, AboutFragment.class, null);
            settle(800);
            View about = main.findFragment(AboutFragment.class).getView();
            // The app shows "Version 1.0", and with a latest version of 2 the update item is
            // checked.
            assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
            assertTrue(((Checkable) about.findViewById(R.id.about_item_update)).isChecked());
        } finally {
            // The server is restarted with its default catalogue, so the other tests in the class
            // see the shipped config even if this test fails.
            MusicServer.stop();
            MusicServer.start(0);
        }
    }

    @Test
    public void afterThreeSongsTheRatePromptShowsOnceAndRateNowIsKept() {
        // Three played songs is the count at which the rate prompt is expected on launch.
        ActivityController<MainActivity> main = startApp(3);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        // The positive button is expected to store ALREADY_SCORE, which keeps the prompt from
        // appearing again.
        assertTrue(PrefsUtils.getBoolean2("ALREADY_SCORE", false));

        // After a full stop and resume, the latest dialog is still the same object, which shows
        // that no second prompt was created.
        main.pause().stop().start().resume();
        settle(300);
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    /**
     * A later run of a fresh install with the given songs played before (PrefsUtils keeps its preferences across the
     * tests of one run), from the splash to the main screen.
     */
    private static ActivityController<MainActivity> startApp(int played) {
        // commit() writes synchronously, so the cleared preferences are in place before the splash
        // reads them.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        PrefsUtils.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        PrefsUtils.putInt2("PLAYED_COUNT", played);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash relies on real elapsed time, so the wait is measured by the clock and not
        // just by looper time.
        settle(4500);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // MainActivity is built from the intent the splash started, so it receives whatever extras
        // the splash set.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started).setup();
        settle(500);
        return main;
    }

    /** Runs the main thread's queue for the given time (the splash's real-time fallback, the sheet's settling). */
    private static void settle(long millis) {
        // Each pass moves the looper's clock 50 ms and sleeps 20 ms of real time, so settle(100)
        // makes roughly three to five passes; the final idle runs whatever is due at the end.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            runStartedServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The services the app started (its launch work among them), run as the host would. */
    @SuppressWarnings("unchecked")
    private static void runStartedServices() {
        Intent intent;
        // The queue of started services is drained; each one is built from its class name,
        // created, and sent onStartCommand with flags 0 and start id 1.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()),
                        intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // A class name that cannot be loaded fails the test instead of being skipped.
                throw new AssertionError(e);
            }
        }
    }
}
