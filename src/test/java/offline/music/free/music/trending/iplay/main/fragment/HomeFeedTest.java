/*
 * Drives the app from SplashActivity into MainActivity under Robolectric and checks the Home tab's
 * feed, which the app loads over HTTP from a MusicServer. Each test starts the server in setUp.
 * startApp then clears preferences, runs the splash, builds MainActivity from the intent the
 * splash recorded and keeps its controller in the static running field. tearDown destroys that
 * activity before stopping the server. The settle helper pumps the main looper in real time so the
 * server thread's answers reach the app, and the public static helpers let other tests start the
 * app the same way.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.data.Country;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.settings.LanguageManager;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** The Home tab from the app's start, against the stand-in music API. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private static ActivityController<MainActivity> running;

    /** The app builds its API clients once per run, so the server keeps the port an earlier test pointed it at. */
    public static void startServer() throws IOException {
        // The port of an API address set by an earlier start is reused; on a first run the
        // property is unset or empty and port 0 lets the server pick a free port.
        String earlier = System.getProperty("iplay.url.api");
        int port = earlier == null || earlier.isEmpty() ? 0 : URI.create(earlier).getPort();
        // Stopping first lets this be called while a server is already up, and lets the retry test
        // restart it after its own stop.
        MusicServer.stop();
        MusicServer.start(port);
        MusicServer.pointAppHere();
    }

    @Before
    public void setUp() throws IOException {
        startServer();
    }

    @After
    public void tearDown() {
        // The activity goes first so its pages are torn down while the server they load from still
        // exists.
        stopApp();
        MusicServer.stop();
    }

    @Test
    public void homeShowsTheSectionsInOrderAndASectionOpensItsList() {
        MainActivity main = startApp();
        RecyclerView list = homeList(main);
        // The home adapter's data list holds one entity per section row, in display order.
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        String[] sections = {"Recommendation", "Artists", "Charts", "Mixed Choices", "Genres"};
        assertEquals(sections.length, rows.size());
        for (int i = 0; i < sections.length; i++) {
            // Each row's item type is the hashCode of its section title, so this checks count and
            // order at once: row 3 must have type "Mixed Choices".hashCode().
            assertEquals(sections[i].hashCode(), ((MultiItemEntity) rows.get(i)).getItemType());
        }

        // "Mixed Choices" opens its whole list.
        row(list, 3).itemView.findViewById(R.id.title_layout).performClick();
        // Half a second lets the fragment transaction commit and the new list resume before it is
        // looked up.
        settle(500);
        OnlineSecondListFragment mixed = main.findFragment(OnlineSecondListFragment.class);
        assertNotNull(mixed);
        assertTrue(mixed.isResumed());
        RecyclerView entries = mixed.getView().findViewById(R.id.recyclerView);
        // List.equals compares element by element, so the opened list must hold exactly that row's
        // second types, in the same order.
        assertEquals(((OnlineFirstType) rows.get(3)).getSecondTypes(), ((BaseQuickAdapter) entries.getAdapter()).getData());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndATapReloads() throws IOException {
        // Nothing answers, and Spanish asks for a home list no earlier test has cached.
        MusicServer.stop();
        MainActivity main = startApp(new Country("ES", "es", "Español", "Idioma", false));
        RecyclerView list = homeList(main);
        // The retry and loading views are looked up from the list's parent rather than from the
        // activity.
        View home = (View) list.getParent();
        View retry = home.findViewById(R.id.empty_layout);
        View loading = home.findViewById(R.id.loading_view);
        // Right after a failed load the retry view shows and the loading view is gone.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        // The server comes back on the same port, because startServer reads the address the app
        // already uses.
        startServer();
        retry.performClick();
        // The click must swap the views at once, before any answer arrives: retry hidden, loading
        // shown.
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        settle(1500);
        assertEquals(View.GONE, loading.getVisibility());
        // Five rows after the reload, one per section as in the first test.
        assertEquals(5, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void aRefusedTypeListStillShowsTheGenresInsteadOfLoading() {
        // The running stand-in answers the type list with code 500; Italian asks for a home list no other test caches.
        ((HttpServer) System.getProperties().get("musicserver.running")).createContext("/music/musiclist", ex -> {
            byte[] body = "{\"code\":500,\"message\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The HTTP status is 200 and only the JSON body carries code 500, so the failure sits
            // in the payload, not in the transport.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        MainActivity main = startApp(new Country("IT", "it", "Italiano", "Lingua", false));
        RecyclerView list = homeList(main);
        View home = (View) list.getParent();
        // Loading must end even though the type list failed.
        assertEquals(View.GONE, home.findViewById(R.id.loading_view).getVisibility());
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        // Only the Genres section remains, identified by its title's hashCode as in the first
        // test.
        assertEquals(1, rows.size());
        assertEquals("Genres".hashCode(), ((MultiItemEntity) rows.get(0)).getItemType());
    }

    /** A later run past the first-launch pages: the splash, then MainActivity on its Home tab. */
    public static MainActivity startApp() {
        return startApp(null);
    }

    static MainActivity startApp(Country language) {
        // Clearing everything and then setting both first-use flags to false makes the splash skip
        // the first-launch pages.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        PrefsUtils.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        if (language != null) {
            // The language is set before the splash starts, so the app's home request is made for
            // it.
            LanguageManager.setCurrentLanguage(language);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash runs for 4.5 s of real time before the activity it started is read.
        settle(4500);
        // Robolectric records the next activity instead of launching it, so the intent is taken
        // from the shadow application and built by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Kept in running so stopApp can tear it down later.
        running = Robolectric.buildActivity(MainActivity.class, started).setup();
        settle(1500);
        return running.get();
    }

    /** Destroys the started MainActivity, so its pages leave the event bus before the next test. */
    public static void stopApp() {
        if (running != null) {
            // The lifecycle runs in its real order, and clearing the field turns a second call
            // into a no-op.
            running.pause().stop().destroy();
            running = null;
        }
    }

    public static RecyclerView homeList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Page 0 of the pager adapter is cast to HomeFragment; its view holds the feed list.
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        return home.getView().findViewById(R.id.recyclerView);
    }

    /** Scrolls the list down until the row at position is laid out. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // At most 50 steps of a quarter of the list's height each, 50 ms apart; if the row never
        // gets laid out the method returns null.
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollBy(0, list.getHeight() / 4);
            settle(50);
        }
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Runs the main thread's queue for the given time while the stand-in server answers. */
    public static void settle(long millis) {
        // Real time is used, not only looper time, because server answers come from other threads.
        // Each pass moves the looper clock 50 ms and then sleeps 20 ms, so settle(500) makes at
        // most 25 passes and moves the clock at most 1.25 s.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than swallowed; the loop still runs until
                // its end time.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs whatever became due at the final clock time.
        shadowOf(getMainLooper()).idle();
    }
}
