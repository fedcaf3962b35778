package offline.music.free.music.trending.iplay.main.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.main.fragment.HomeFragment;
import offline.music.free.music.trending.iplay.main.fragment.LibraryFragment;
import offline.music.free.music.trending.iplay.main.fragment.MainFragment;
import offline.music.free.music.trending.iplay.main.fragment.MeFragment;
import offline.music.free.music.trending.iplay.search.fragment.SearchTopSongsFragment;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** From the app's start (a later run, past the first-launch pages): the four tabs, and the player sheet. */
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
        // A later run of a fresh install (PrefsUtils keeps its preferences across the tests of one run).
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        PrefsUtils.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(4500);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        settle(500);

        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        int[] tabs = {R.id.navigation_home, R.id.navigation_search, R.id.navigation_library, R.id.navigation_me};
        Class<?>[] pageClasses = {HomeFragment.class, SearchTopSongsFragment.class, LibraryFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle(100);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, main.findFragment(MainFragment.class).getCurrentTab());
            Fragment page = pages.getItem(i);
            assertTrue(pageClasses[i].isInstance(page));
            assertTrue(page.isResumed() && page.getUserVisibleHint() && page.getView().isShown());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        main.findViewById(R.id.play_banner_click_view).performClick();
        settle(1000);
        assertTrue(main.isSheetExpanded());

        main.onBackPressed();
        settle(1000);
        assertFalse(main.isSheetExpanded());
        assertFalse(main.isFinishing());
    }

    /** Runs the main thread's queue for the given time (the splash's real-time fallback, the sheet's settling). */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
