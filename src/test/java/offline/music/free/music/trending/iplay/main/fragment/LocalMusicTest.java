/*
 * Checks the local music pages under Robolectric with HelloFreeMusicApplication. A FakeMediaStore
 * provider and small files on external storage feed the storage scan, the scanned songs land in
 * the app's Music table, and then the local list, its play-all bar and batch delete act on them.
 * Pages open through Navigator.launchPlayBanner. open and host build the recorded intent into a
 * PlayBannerActivity and keep its controller in hosts, which closeHosts destroys after every test.
 * MusicServer runs for the whole class, and settle pumps the main looper in real time so work on
 * other threads can finish.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.base.CommonTitleFragment;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.MusicDao;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.play.PlayBannerActivity;
import offline.music.free.music.trending.iplay.playlist.LocalMusicScanner;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.util.Navigator;

/** Local music: the storage scan fills the local list and prunes a vanished file; "Play all"; batch delete removes rows and files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class LocalMusicTest {

    /** MediaStore's audio table as the device would answer: two songs and a 5 s clip. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static rows that query returns on every call; the test adds to them before the scan.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The column order must match the arrays built by row(): id, title, artist, artist id,
            // album, album id, path, file name, size, duration and two date columns.
            String[] columns = {MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE,
                    MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.ARTIST_ID,
                    MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ALBUM_ID,
                    MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                    MediaStore.Audio.AudioColumns.SIZE, MediaStore.Audio.AudioColumns.DURATION,
                    MediaStore.Audio.AudioColumns.DATE_ADDED, MediaStore.Audio.AudioColumns.DATE_MODIFIED};
            // The uri, projection, selection, arguments and sort order are all ignored: every
            // query answers the full table.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        /**
         * Writes change nothing and report zero rows changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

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
    public void aScanFillsTheLocalListAndBatchDeleteRemovesRowsAndFiles() throws IOException {
        // Both storage permissions are granted up front so the app's permission checks pass during
        // the scan and the delete.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the "media" authority, which MediaStore's URIs use, so the app's audio
        // queries reach this provider.
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");

        File root = Environment.getExternalStorageDirectory();
        // Apple and Mango are real files with provider rows; the dot-file under Music has a file
        // but no row.
        File apple = audio(new File(root, "Music/Apple.mp3"));
        File mango = audio(new File(root, "Music/Sub/Mango.mp3"));
        File hidden = audio(new File(root, "Music/.Hidden.mp3"));
        FakeMediaStore.rows.add(row(1, "Apple", apple, 200000));
        FakeMediaStore.rows.add(row(2, "Mango", mango, 180000));
        // Beep has a row with a 5000 ms duration but no file on disk.
        FakeMediaStore.rows.add(row(3, "Beep", new File(root, "Beep.mp3"), 5000));
        // A downloaded video whose file is gone: the scan drops its row.
        MusicDao dao = DataStoreManager.getInstance().getDaoSession().getMusicDao();
        Music gone = new Music();
        gone.setTitle("Gone");
        gone.setMusicType(MusicType.LOCAL_MP4);
        // The path points at a file that is never created.
        gone.setPath(new File(root, "download/Gone.mp4").getAbsolutePath());
        dao.insert(gone);

        // The scan screen starts the walk; the media scanner's answers are played back to the scanner.
        ShadowMediaScannerConnection.reset();
        PlayBannerActivity main = open(CommonTitleFragment.class,
                CommonTitleFragment.buildArguments(offline.music.free.music.trending.iplay.settings.LocalScanFragment.class,
                        R.string.play_list_local_music));
        // The walk finishes asynchronously, so the test waits up to 10 s of real time for the
        // first recorded path.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowMediaScannerConnection.getSavedPaths().isEmpty() && System.currentTimeMillis() < end) {
            settle(100);
        }
        // Sorting removes any dependence on walk order; only Apple and Mango are scanned, not the
        // dot-file and not the 5 s clip.
        List<String> scanned = new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
        Collections.sort(scanned);
        assertEquals(java.util.Arrays.asList(apple.getAbsolutePath(), mango.getAbsolutePath()), scanned);
        for (String path : scanned) {
            // Each recorded path is handed to LocalMusicScanner.onScanCompleted with a null uri,
            // as the media scanner would report it.
            LocalMusicScanner.getInstance().onScanCompleted(path, null);
        }
        settle(500);

        List<String> stored = new ArrayList<>();
        for (Music music : dao.loadAll()) stored.add(music.getTitle());
        Collections.sort(stored);
        // The stored titles show that Gone's row was pruned and exactly the two scanned songs were
        // added.
        assertEquals(java.util.Arrays.asList("Apple", "Mango"), stored);

        // The player service the screens bind to; both files play.
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), service.onBind(new Intent()));
        for (File song : new File[]{apple, mango}) {
            // MediaInfo gives each path a 200000 ms duration and a 10 ms preparation delay, so
            // ShadowMediaPlayer can prepare both files.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(200000, 10));
        }

        // The local list shows both songs.
        // The local list opens on its own screen, as the library's "local music" row opens it.
        main = open(CommonTitleFragment.class,
                CommonTitleFragment.buildArguments(LocalMusicFragment.class, R.string.play_list_local_music));
        // Each open replaces the previous intent; this second host stays in hosts as well and is
        // closed after the test.
        settle(800);
        // The list fragment sits inside CommonTitleFragment, so find also searches child fragment
        // managers.
        LocalMusicFragment local = find(main.getSupportFragmentManager().getFragments(), LocalMusicFragment.class);
        assertNotNull(local);
        RecyclerView list = local.getView().findViewById(R.id.item_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // The "Play all" bar shows, not the empty state; a tap on its button plays the list from its first song, and
        // the list stays open.
        assertEquals(View.VISIBLE, local.getView().findViewById(R.id.footer_layout).getVisibility());
        assertEquals(View.GONE, local.getView().findViewById(R.id.empty_layout).getVisibility());
        local.getView().findViewById(R.id.iv_play_all).performClick();
        settle(300);
        // The service's current song must equal the adapter's first entry, which shows that Play
        // all starts at index 0.
        assertEquals(local.adapter.getData().get(0).getTitle(), service.getCurrentMusic().getTitle());
        assertTrue(local.isResumed());

        // Batch delete: tick Apple, delete, confirm.
        Navigator.showFragment(main, LocalMusicManagerFragment.class, null);
        settle(800);
        LocalMusicManagerFragment manager = main.findFragment(LocalMusicManagerFragment.class);
        RecyclerView rows = manager.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // No order is assumed: Apple's position comes from row 0's title, 0 if it matches and
        // otherwise 1.
        int applePosition = "Apple".equals(((Music) adapter.getItem(0)).getTitle()) ? 0 : 1;
        // onItemClick is called directly with a null view to tick the row.
        manager.onItemClick(adapter, null, applePosition);
        manager.getView().findViewById(R.id.delete_selected_parent).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed delete gets 800 ms to remove the file and the row and to refresh the
        // adapter.
        settle(800);

        // Only Apple's file is gone; the hidden dot-file, never scanned, is untouched.
        assertFalse(apple.exists());
        assertTrue(mango.exists());
        assertTrue(hidden.exists());
        assertEquals(1, dao.loadAll().size());
        assertEquals("Mango", dao.loadAll().get(0).getTitle());
        // The manager's own adapter shrinks to the one remaining song.
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void theDownloadsPageShowsItsPlayAllBarNotTheEmptyStateForDownloadedSongs() {
        Music song = new Music();
        song.setTitle("Got");
        song.setMusicType(MusicType.LOCAL_MP3);
        // The song is only flagged downloaded and has no path; its Music row alone should count
        // for the downloads page.
        song.setDownloaded(true);
        DataStoreManager.getInstance().getDaoSession().getMusicDao().insert(song);
        PlayBannerActivity main = open(CommonTitleFragment.class, CommonTitleFragment.buildArguments(
                offline.music.free.music.trending.iplay.like.fragment.LikedMusicFragment.class, R.string.common_download));
        settle(800);
        // With one downloaded song the footer bar shows and the empty state stays hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.footer_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.empty_layout).getVisibility());
    }

    /**
     * Depth-first search: each fragment is tested before its children, and the first match wins.
     */
    private static <T> T find(List<android.support.v4.app.Fragment> fragments, Class<T> type) {
        for (android.support.v4.app.Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static File audio(File file) throws IOException {
        // Parent folders such as Music/Sub are created first.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Four bytes beginning with ID3 give a non-empty file; row() reads its length into the
        // SIZE column.
        out.write(new byte[]{'I', 'D', '3', 0});
        out.close();
        return file;
    }

    private static Object[] row(long id, String title, File file, long duration) {
        // Artist, album and their ids are the same for every row, and both date columns hold one
        // fixed value.
        return new Object[]{id, title, "Band", 7L, "Album", 9L, file.getAbsolutePath(), file.getName(),
                file.length(), duration, 1700000000L, 1700000000L};
    }

    /** Opens a page the way the app does when no main screen is showing: PlayBannerActivity hosts it. */
    private static PlayBannerActivity open(Class<? extends BaseFragment> page, Bundle args) {
        // Robolectric records the started activity instead of running it, so the intent is read
        // back and built into an activity by host.
        Navigator.launchPlayBanner(RuntimeEnvironment.getApplication(), page, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return host(intent);
    }

    /** The app keeps the resumed activity in a static tracker, so each test closes the screens it opened. */
    private static final List<ActivityController<PlayBannerActivity>> hosts = new ArrayList<>();

    private static PlayBannerActivity host(Intent intent) {
        // setup() takes the activity through create, start and resume before it is tracked.
        ActivityController<PlayBannerActivity> controller = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup();
        hosts.add(controller);
        settle(500);
        return controller.get();
    }

    @After
    public void closeHosts() {
        // Each host is paused, stopped and destroyed in lifecycle order, and the list is cleared
        // so the next test starts empty.
        for (ActivityController<PlayBannerActivity> controller : hosts) {
            controller.pause().stop().destroy();
        }
        hosts.clear();
    }

    /**
     * The same real-time pump as HomeFeedTest.settle: 50 ms of looper time and a 20 ms sleep per
     * pass, then a final idle.
     */
    static void settle(long millis) {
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
