/*
 * Fetches a genre's playlists through the app's cached API, opens the first one in a
 * PlayBannerActivity via Navigator, and checks its song list, its paging and its favourite button.
 * settleUntilLoaded polls until the playlist fragment's adapter has rows, because the songs arrive
 * asynchronously. host records each activity controller in the static hosts list so that
 * closeHosts can pause, stop and destroy it after the test. The favourite is checked twice: once
 * on the button's selected state and once in the database after DataStoreManager is initialised
 * again. The save must therefore reach storage and not only the screen.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.data.GenresPlayList;
import offline.music.free.music.trending.iplay.play.PlayBannerActivity;
import offline.music.free.music.trending.iplay.util.Navigator;

/** A genre playlist from the stand-in music API, opened on the playlist screen, paged to its end, then favourited. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class OnlinePlayListTest {

    /**
     * The server is started once for the class, and pointAppHere is called after start, before the
     * test makes its first API call.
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
    public void aGenrePlaylistListsItsSongsPagesToTheEndAndIsSavedWhenFavourited() {
        // The Pop genre's first playlist, as the genre screen gets it (8 songs on the stand-in).
        List<GenresPlayList> playLists = RetrofitFactory.getCachedApi(RuntimeEnvironment.getApplication()).getGenresPlayLists(1, 1, 1, 20)
                .toBlocking().first().getData();
        GenresPlayList pop = playLists.get(0);
        assertEquals("Pop Essentials", pop.getDisPlayName());

        Navigator.openPlayList(RuntimeEnvironment.getApplication(), pop);
        // openPlayList only records an activity start; nothing runs until host builds an activity
        // from the recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayBannerActivity main = host(intent);
        // Waits for data rather than for a fixed time, because right after setup the fragment may
        // be missing or its adapter may still be empty.
        settleUntilLoaded(main);
        OnlinePlayListFragment screen = main.findFragment(OnlinePlayListFragment.class);
        assertNotNull(screen);
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        // The adapter's data is untyped, so each item is cast to Music; the collected titles also
        // serve as the failure message below.
        for (Object o : adapter.getData()) titles.add(((Music) o).getTitle());
        assertEquals(8, titles.size());
        // The videos' titles read "artist - title".
        assertTrue(titles.toString(), titles.contains("Aurora Vale - Summer Light"));

        // The next page is empty, so paging stops with the same eight rows.
        screen.onLoadMoreRequested();
        // onLoadMoreRequested is called directly instead of by scrolling. The eight rows stay and
        // isLoading must be false afterwards, so an empty page has to end the loading state rather
        // than leave it pending.
        settle(1500);
        assertEquals(8, adapter.getData().size());
        assertFalse(adapter.isLoading());

        // The header's favourite button saves the list; a fresh store still has it.
        assertFalse(DataStoreManager.getInstance().containsOnlinePlayList(pop));
        screen.getView().findViewById(R.id.iv_favorite_playlist).performClick();
        settle(1000);
        assertTrue(screen.getView().findViewById(R.id.iv_favorite_playlist).isSelected());
        // The 500 ms settle after init gives any main-thread work that init queues time to finish
        // before the store is read.
        DataStoreManager.getInstance().init(RuntimeEnvironment.getApplication());
        settle(500);
        assertTrue(DataStoreManager.getInstance().containsOnlinePlayList(pop));
        List<OnlinePlayList> saved = DataStoreManager.getInstance().getDaoSession().getOnlinePlayListDao().loadAll();
        // Exactly one saved row carrying the playlist's name and onlineAddress shows that the
        // click stored a single OnlinePlayList built from the GenresPlayList.
        assertEquals(1, saved.size());
        assertEquals("Pop Essentials", saved.get(0).getPlayListName());
        assertEquals(pop.getOnlineAddress(), saved.get(0).getOnlineAddress());
    }

    /**
     * Polls for up to 20 s of wall time, 200 ms at a time, and returns 300 ms after the first pass
     * that finds the fragment's view with a non-empty adapter. On timeout it returns silently, so
     * a load that never arrives shows up as failed assertions in the caller.
     */
    private static void settleUntilLoaded(PlayBannerActivity main) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            settle(200);
            OnlinePlayListFragment screen = main.findFragment(OnlinePlayListFragment.class);
            if (screen != null && screen.getView() != null) {
                RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
                if (list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0) {
                    settle(300);
                    return;
                }
            }
        }
    }

    /** The app keeps the resumed activity in a static tracker, so each test closes the screens it opened. */
    private static final List<ActivityController<PlayBannerActivity>> hosts = new ArrayList<>();

    private static PlayBannerActivity host(Intent intent) {
        // setup takes the activity to the resumed state; the controller is kept so the activity
        // can be torn down after the test.
        ActivityController<PlayBannerActivity> controller = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup();
        hosts.add(controller);
        settle(500);
        return controller.get();
    }

    @After
    public void closeHosts() {
        for (ActivityController<PlayBannerActivity> controller : hosts) {
            controller.pause().stop().destroy();
        }
        hosts.clear();
    }

    /**
     * Alternates 50 ms steps of looper time with 20 ms real sleeps until the wall-clock deadline,
     * so results posted from other threads get run; the final idle runs whatever is left due.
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
