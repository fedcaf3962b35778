/*
 * Exercises DataStoreManager's SQLite store under Robolectric through the same calls the app uses.
 * The tests cover the system play lists made once by init, a custom list with songs carried
 * through a Parcel, and favourite toggling. Before each test the singleton is re-initialised with
 * RxJava's io scheduler swapped for the immediate one, so background loads finish inside init. The
 * main looper is idled so that work posted to it has run before the test reads. The hook is reset
 * after each test so later classes get the real io scheduler.
 */
package offline.music.free.music.trending.iplay.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The local store ("music-db") through the app's own entry points, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoreTest {

    /**
     * Set from getInstance in openStore. Tests reach the database through its DaoSession.
     */
    private DataStoreManager store;

    @Before
    public void openStore() {
        // The store's io work runs in place, so the favourites cache that init loads is filled before a test toggles
        // a song (a load still running then would add the toggled song a second time).
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler io) {
                // Every Schedulers.io() use made after this runs synchronously on the calling
                // thread.
                return Schedulers.immediate();
            }
        });
        store = DataStoreManager.getInstance();
        // Must run after the hook is set. Otherwise init's loads would already be queued on real
        // io threads.
        store.init(RuntimeEnvironment.getApplication());
        // Drains anything init posted to the main looper before the test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetSchedulers() {
        // Clears every RxJavaHooks override, not only the io one.
        RxJavaHooks.reset();
    }

    /**
     * Init must leave exactly one FAVORITE, one RECENT_PLAY and one DOWNLOAD list, and no CUSTOM
     * list, even when it runs twice.
     */
    @Test
    public void systemListsExistOnceAfterInit() {
        // A second start opens the same file and must not add rows.
        store.init(RuntimeEnvironment.getApplication());
        PlayListDao dao = store.getDaoSession().getPlayListDao();
        for (LocalPlayListType type : Arrays.asList(LocalPlayListType.FAVORITE, LocalPlayListType.RECENT_PLAY,
                LocalPlayListType.DOWNLOAD)) {
            // The query compares the column against type.ordinal(), so the type is stored as its
            // ordinal. The type name labels a failing assertion.
            assertEquals(type.name(), 1, dao.queryBuilder()
                    .where(PlayListDao.Properties.LocalPlayListType.eq(type.ordinal())).count());
        }
        assertEquals(0, dao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())).count());
    }

    @Test
    public void customListWithSongsRoundTripsInOrder() {
        DaoSession session = store.getDaoSession();
        long now = System.currentTimeMillis();
        // A null id lets the DAO assign one on insert. mine.getPlayListId() is read after the
        // insert to link the join rows.
        PlayList mine = new PlayList(null, "Road trip", now, now, "", LocalPlayListType.CUSTOM, 0L);
        session.getPlayListDao().insert(mine);
        List<String> titles = Arrays.asList("Zebra", "Apple", "Mango");
        // The titles are out of alphabetical order and i goes into each join row. Reading them
        // back as Zebra, Apple, Mango therefore shows the list keeps insertion position rather
        // than sorting by title.
        for (int i = 0; i < titles.size(); i++) {
            Music song = song(titles.get(i));
            // The song is saved before its join row is inserted, so song.getMusicId() has a value
            // to link to.
            MusicUtils.saveMusic(song);
            session.getPlayMusicTableDao().insert(new PlayMusicTable(null, mine.getPlayListId(), i, now, song.getMusicId()));
        }

        // The screens get the list as a parcel and bind it to a fresh session before reading songs.
        Parcel parcel = Parcel.obtain();
        // Loaded fresh from the DAO, then written and read back. The copy comes out of the parcel
        // without a session, which is why __setDaoSession is called before its lazy lists are
        // read.
        session.getPlayListDao().load(mine.getPlayListId()).writeToParcel(parcel, 0);
        // Rewinds to the start, since createFromParcel reads from the current position.
        parcel.setDataPosition(0);
        PlayList back = PlayList.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        back.__setDaoSession(store.getDaoSession());

        List<String> read = new ArrayList<>();
        for (PlayMusicTable table : back.getPlayMusicTables()) {
            read.add(table.getMusic().getTitle());
        }
        assertEquals(titles, read);
        assertEquals("Road trip", back.getDisPlayName());
        // Both the count and getMusics give 3, matching the three join rows inserted above.
        assertEquals(3, back.getMusicCount());
        assertEquals(3, back.getMusics().size());
    }

    @Test
    public void favouritesMembershipFollowsToggles() {
        // A new, unsaved song starts outside the favourites.
        Music song = song("Heart");
        assertFalse(store.containsMusic(song));

        // The toggle is not complete when this call returns, so waitFor polls until it has
        // finished.
        MusicUtils.toggleFavorite(song);
        assertTrue(waitFor(song, true));
        // Checked against the database list too, not only against what containsMusic reports.
        assertTrue(favourites().contains(song));

        MusicUtils.toggleFavorite(song);
        assertTrue(waitFor(song, false));
        assertFalse(favourites().contains(song));
    }

    /**
     * Builds an unsaved local MP3 whose path comes from the title; for example, Heart gives
     * /sdcard/Music/Heart.mp3.
     */
    private static Music song(String title) {
        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setArtist("Band");
        music.setPath("/sdcard/Music/" + title + ".mp3");
        return music;
    }

    /**
     * Reads the single FAVORITE list. unique() throws if init made more than one.
     */
    private List<Music> favourites() {
        return store.getDaoSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                .unique().getMusics();
    }

    /** Done when the cache says so and the toggle's work on the main thread has run. */
    private boolean waitFor(Music song, boolean member) {
        // Polls up to 250 times, 20 ms apart, for about 5 seconds before giving up with false.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (store.containsMusic(song) == member) {
                try {
                    // Once containsMusic agrees, it waits another 300 ms and idles again. This
                    // lets the rest of the toggle run before the caller queries the database.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // An interruption counts as the state not being reached.
                    return false;
                }
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
