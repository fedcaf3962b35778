/*
 * Drives a simulated first launch from the splash activity into MainActivity and checks the
 * music-taste picker shown over it, once by picking two tags and saving and once by skipping. Both
 * tests start with firstLaunch, which wipes preferences so the picker appears. They read tag
 * labels with texts and let queued main-thread work run with settle. The saved picks are read back
 * through CustomizedDataSource and then through the Me tab's taste screen, so both screens must
 * agree on one stored selection. One MusicServer serves the whole class; it is started before all
 * tests and stopped after them.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.data.CustomClass;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedDataSource;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** The first-launch music-taste picker over the main screen (skip, or pick and save), and the Me tab's taste row. */
@RunWith(RobolectricTestRunner.class)
public class MusicTasteTest {

    /**
     * Runs once for the class; pointAppHere is called only after start, and the seven categories
     * asserted below come from this server.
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

    @Test
    public void pickerShowsTheServersCategoriesAndSavesTwoPicksWhichTheMeRowShowsChecked() {
        MainActivity main = firstLaunch();
        ViewGroup tags = main.findViewById(R.id.customized_flow_layout);
        // Labels are collected in child order, so indexOf on a label gives the index of the child
        // view to click.
        List<String> titles = texts(tags);
        assertEquals(7, titles.size());
        assertTrue(titles.contains("Pop") && titles.contains("Rock"));

        // Each of Pop and Rock is clicked exactly once, found by its label's index, and only then
        // is the save button pressed.
        tags.getChildAt(titles.indexOf("Pop")).performClick();
        tags.getChildAt(titles.indexOf("Rock")).performClick();
        main.findViewById(R.id.customized_btn).performClick();
        // Gives the save and the picker's closing 2600 ms of real time before anything is checked.
        settle(2600);

        assertNull(main.findFragment(CustomizedMusicFragment.class));
        assertNull(main.findViewById(R.id.click_view));
        List<String> saved = new ArrayList<>();
        // A new CustomizedDataSource reads the selection from storage rather than from the picker,
        // so this proves the two picks were persisted.
        for (CustomClass c : new CustomizedDataSource(main).getSavedSelection()) {
            saved.add(c.getTitle());
        }
        assertEquals(2, saved.size());
        assertTrue(saved.contains("Pop") && saved.contains("Rock"));

        // The Me tab's music-taste row (the third row, after the header) opens the taste screen with both checked.
        main.findViewById(R.id.navigation_me).performClick();
        settle(300);
        ViewPager pager = main.findViewById(R.id.viewPager);
        MeFragment me = (MeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView menu = me.getView().findViewById(R.id.recyclerView);
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle(1500);
        MusicTasteFragment taste = main.findFragment(MusicTasteFragment.class);
        assertNotNull(taste);
        // isShown is false if the view or any ancestor is not visible, so this holds whenever
        // saved_layout cannot be seen.
        assertTrue(!taste.getView().findViewById(R.id.saved_layout).isShown());
        ViewGroup tasteTags = taste.getView().findViewById(R.id.tag_flow_layout);
        List<String> shown = texts(tasteTags);
        assertEquals(7, shown.size());
        List<String> checked = new ArrayList<>();
        // Every child of tag_flow_layout is cast to Checkable, so each tag must implement it;
        // shown and the children share indexes, which maps a checked child to its label.
        for (int i = 0; i < tasteTags.getChildCount(); i++) {
            if (((Checkable) tasteTags.getChildAt(i)).isChecked()) {
                checked.add(shown.get(i));
            }
        }
        assertEquals(2, checked.size());
        assertTrue(checked.contains("Pop") && checked.contains("Rock"));
    }

    @Test
    public void skippingClosesThePickerWithoutSaving() {
        MainActivity main = firstLaunch();
        main.findViewById(R.id.customized_skip_txt).performClick();
        settle(300);
        assertNull(main.findFragment(CustomizedMusicFragment.class));
        assertNull(main.findViewById(R.id.click_view));
        // Skipping must write neither the checked-music preference nor the CUSTOMIZED_SAVED flag,
        // so both reads fall back to the defaults given here.
        assertEquals("", PrefsUtils.getString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", ""));
        assertTrue(!PrefsUtils.getBoolean2("CUSTOMIZED_SAVED", false));
    }

    /** A fresh install past the welcome page: the app's start through the splash to MainActivity, with the picker up. */
    private static MainActivity firstLaunch() {
        // Clearing every preference makes each test start as a fresh install whatever an earlier
        // test saved; PREFS_KEY_FIRST_START is then set false to get past the welcome page.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        // The splash is only set up. The intent it starts within the 4500 ms wait is taken from
        // the application shadow and used to build MainActivity, so MainActivity receives exactly
        // what the splash sent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(4500);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        settle(1500);
        // Both tests rely on the picker being up, so the helper fails here if it is not.
        assertNotNull(main.findFragment(CustomizedMusicFragment.class));
        return main;
    }

    /** The tag texts, one per tag of the flow layout. */
    private static List<String> texts(ViewGroup tags) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag must be a ViewGroup whose first child is the TextView holding the label;
            // any other tag layout throws ClassCastException here.
            texts.add(((TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    /**
     * Runs the main looper against real elapsed time. Each pass runs 50 ms of scheduled looper
     * time, then sleeps 20 ms so background threads can post results, and a final idle runs
     * whatever is already due. For example, settle(300) makes at most about 15 passes, moving the
     * looper clock up to about 750 ms.
     */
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
