/*
 * Robolectric tests of the Me tab rows, sharing from a song row, and the timer screen's track-end
 * box, with a local MusicServer running for the whole class. settle advances the main looper in
 * simulated steps against real time and runs the services the app asked to start, so PlayService
 * requests take effect. TimerManager is a process-wide singleton, so the tests that start a timer
 * also end it before returning. Popup menus live in their own window, so findMenuList reaches them
 * through the window roots by reflection.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.base.CommonTitleFragment;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.equalizer.EqualizerFragment;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.play.PlayBannerActivity;
import offline.music.free.music.trending.iplay.settings.AboutFragment;
import offline.music.free.music.trending.iplay.settings.SettingsFragment;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.theme.fragment.ThemeFragment;
import offline.music.free.music.trending.iplay.timer.TimerFragment;
import offline.music.free.music.trending.iplay.timer.TimerManager;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** The Me tab: each row opens its screen, the sleep timer's countdown shows in the timer row; sharing from a song row. */
@RunWith(RobolectricTestRunner.class)
public class MeMenuTest {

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
    public void eachMeRowOpensItsScreenAndTheTimerRowCountsDown() {
        // Starts from empty preferences with the two first-use flags off, so each run sees the
        // same state.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        PrefsUtils.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Gives the splash time to finish; Robolectric only records the activity it starts, so
        // that intent is used to build MainActivity.
        settle(4500);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        settle(500);
        main.findViewById(R.id.navigation_me).performClick();
        settle(300);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The Me page is the fourth page of the pager.
        MeFragment me = (MeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView menu = me.getView().findViewById(R.id.recyclerView);
        // The header, then eight rows.
        assertEquals(9, menu.getAdapter().getItemCount());

        // Rows shown over the main screen.
        Object[][] inMain = {{0, EqualizerFragment.class}, {2, MusicTasteFragment.class}, {5, SettingsFragment.class},
                {6, AboutFragment.class}};
        // Each row must show its fragment as visible over the main screen; back removes it so the
        // next row is clicked from the menu again.
        for (Object[] row : inMain) {
            clickRow(menu, (Integer) row[0]);
            settle(800);
            assertNotNull(String.valueOf(row[1]), main.findFragment((Class) row[1]));
            assertTrue(((Fragment) main.findFragment((Class) row[1])).isVisible());
            main.onBackPressed();
            settle(500);
        }
        // Rows with a screen of their own.
        Object[][] ownScreen = {{3, ThemeFragment.class}, {4, TimerFragment.class}};
        // These rows only launch PlayBannerActivity, naming the fragment class in the
        // FRAGMENT_OPEN extra, so the recorded intent is checked rather than a shown screen.
        for (Object[] row : ownScreen) {
            clickRow(menu, (Integer) row[0]);
            settle(300);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PlayBannerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(row[1], intent.getSerializableExtra("FRAGMENT_OPEN"));
        }
        // Feedback: a mail to the feedback address.
        clickRow(menu, 7);
        settle(300);
        // The mail intent arrives wrapped in a chooser; the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@app.example", mail.getData().toString());

        // The sleep timer's time left goes into the timer row, not the theme row above it.
        menu.scrollToPosition(5);
        // Adapter position 5 is row 4 (timer) and position 4 is row 3 (theme), counting the header
        // as position 0.
        TimerManager.getInstance().startTimer(15 * 60 * 1000L, TimerManager.SLEEP_MODE_NOW);
        // Allows ticks to arrive, so the label reads 15:00 or a little under, which is why the
        // pattern accepts 14 or 15.
        settle(1500);
        TextView timerExtra = menu.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_extra);
        TextView themeExtra = menu.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_extra);
        assertTrue(timerExtra.getText().toString(), timerExtra.getText().toString().matches("1[45]:\\d\\d"));
        assertEquals("", themeExtra.getText().toString());
        // Stops the singleton's countdown so it does not carry into the other tests.
        TimerManager.getInstance().cancelTimer();
    }

    @Test
    public void shareFromASongRowSendsTheAppShareTextWithTheAppsLink() throws IOException {
        // A small file on disk gives the song row a real path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Apple.mp3");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{'I', 'D', '3', 0});
        out.close();
        Music song = new Music();
        song.setTitle("Apple");
        song.setArtist("Band");
        song.setMusicType(MusicType.LOCAL_MP3);
        song.setPath(file.getAbsolutePath());
        DataStoreManager.getInstance().getDaoSession().getMusicDao().insert(song);

        // Opens the local-music list inside PlayBannerActivity, built from the recorded intent as
        // in the first test.
        Navigator.launchPlayBanner(RuntimeEnvironment.getApplication(), CommonTitleFragment.class,
                CommonTitleFragment.buildArguments(LocalMusicFragment.class, R.string.play_list_local_music));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayBannerActivity host = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup().get();
        settle(1000);
        LocalMusicFragment local = find(host.getSupportFragmentManager().getFragments(), LocalMusicFragment.class);
        RecyclerView list = local.getView().findViewById(R.id.item_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        // The song row sits after any header views, so its adapter position is the header count.
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;

        // The row's menu, then its share item.
        local.onItemChildClick(adapter, row, 0);
        settle(300);
        ListView items = findMenuList();
        int share = -1;
        // Finds the share item by its label text; -1 stays if none matches and the assertion below
        // fails.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).equals(host.getString(R.string.app_share))) {
                share = i;
            }
        }
        assertTrue(share >= 0);
        items.performItemClick(items.getChildAt(share), share, items.getAdapter().getItemId(share));
        settle(300);

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries a link built from the host's package name.
        assertTrue(text, text.contains("https://app.appsflyer.com/" + host.getPackageName() + "?pid=inappshare"));
        assertFalse(text, text.contains("YOUR_APP_ID") || text.contains("APP_ID_PLACEHOLDER"));
    }

    @Test
    public void theTrackEndBoxKeepsTheRunningTimersLengthSoOffStillStopsIt() {
        View screen = openTimerScreen();
        // The 30-minute pick starts a countdown; the box click then changes only its mode.
        screen.findViewById(R.id.rb_30).performClick();
        screen.findViewById(R.id.cb_track_end).performClick();
        settle(1500);
        // A new screen reads the manager's state, so 30 stays checked because the length was kept.
        View reopened = openTimerScreen();
        assertTrue(((CompoundButton) reopened.findViewById(R.id.rb_30)).isChecked());
        assertEquals(TimerManager.SLEEP_MODE_TRACK_END, TimerManager.getInstance().getSleepMode());
        // Off cancels the timer, so neither a countdown nor a track-end wait remains.
        reopened.findViewById(R.id.rb_off).performClick();
        assertFalse(TimerManager.getInstance().isTimerActive());
    }

    private static View openTimerScreen() {
        // No fragment arguments are passed; the recorded launch intent builds the host activity.
        Navigator.launchPlayBanner(RuntimeEnvironment.getApplication(), TimerFragment.class, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayBannerActivity host = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup().get();
        settle(300);
        return find(host.getSupportFragmentManager().getFragments(), TimerFragment.class).getView();
    }

    @SuppressWarnings("unchecked")
    private static void runStartedServices() {
        Intent intent;
        // Drains every service start Robolectric recorded, building a fresh service instance for
        // each and delivering the request as start id 1; an unknown class name fails the test.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void clickRow(RecyclerView menu, int row) {
        // Position row + 1 skips the header; scrolling first makes sure the row has been laid out,
        // and a null holder fails with the row number.
        menu.scrollToPosition(row + 1);
        settle(200);
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(row + 1);
        assertNotNull("row " + row + " not laid out", holder);
        holder.itemView.performClick();
    }

    /** The list of the popup menu shown last (its own window). */
    private static ListView findMenuList() {
        try {
            // WindowManagerGlobal is not public API, so it is reached by reflection; roots are
            // walked from the last one backwards so the newest window, the popup, is searched
            // first, and any reflection failure fails the test.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getClass().getMethod("getViewRootNames").invoke(global);
            for (int i = names.length - 1; i >= 0; i--) {
                View root = (View) global.getClass().getMethod("getRootView", String.class).invoke(global, names[i]);
                ListView list = findList(root);
                if (list != null) {
                    return list;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no popup menu shown");
    }

    /**
     * Depth-first, returning the first ListView found or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first through each fragment's child fragments, returning the first instance of the
     * type or null.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main thread for about the given real time, and the services the app started meanwhile (PlayService). */
    private static void settle(long millis) {
        // Each pass advances looper time by 50 ms but takes at least 20 ms of real time, so
        // settle(1500) runs at most about 75 passes, up to roughly 3.75 s of looper time.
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
        // Runs whatever is due at the final looper time.
        shadowOf(getMainLooper()).idle();
    }
}
