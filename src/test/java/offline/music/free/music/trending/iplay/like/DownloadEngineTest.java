/*
 * Runs MusicDownloadEngine end to end under Robolectric against a local MusicServer and checks the
 * files on disk and the database rows it leaves behind. setUp records whether a server was already
 * up, starts one, turns off the Wi-Fi-only preference, initialises the data store and hands
 * FileDownloader's bind the service's own binder, then builds a host activity. The single test
 * queues two tracks, compares their files with what the server serves, deletes one, and then stops
 * the server so a third track fails and can be retried after a restart on the same port. waitUntil
 * and firstOnMain pump the paused main looper, because the engine's callbacks and some observables
 * deliver there.
 */
package offline.music.free.music.trending.iplay.like;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import rx.Observable;
import rx.functions.Action1;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.MusicDao;
import offline.music.free.music.trending.iplay.databinding.ItemLikingMusicBinding;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.like.holder.LikingMusicHolder;
import offline.music.free.music.trending.iplay.like.impl.LikeRepository;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * Downloads through the engine from the loopback stand-in server: two tracks (the first after the Wi-Fi-only prompt
 * on mobile data) arrive on disk and in the downloaded list, a deleted one loses its file and row, and a track whose
 * server is down shows as failed until retried.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadEngineTest {

    private Application app;
    private boolean serverWasRunning;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // MusicServer.baseUrl throws IllegalStateException when no server is running, so this
        // probe tells tearDown whether to leave the server up.
        try {
            MusicServer.baseUrl();
            serverWasRunning = true;
        } catch (IllegalStateException notRunning) {
            serverWasRunning = false;
        }
        MusicServer.start(0);
        app = RuntimeEnvironment.getApplication();
        PrefsUtils.init(app);
        // Preferences outlive a single test, so the Wi-Fi-only flag is reset here and only the
        // test body turns it on.
        PrefsUtils.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
        DataStoreManager.getInstance().init(app);
        // the engine is a singleton that may come from an earlier test's application; FileDownloader binds from this one
        FileDownloader.setup(app);
        // FileDownloader binds its service; Robolectric hands the bind the service's own binder.
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The service is created by Robolectric in this process, and its onBind result is what any
        // bindService for that component name then receives.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // setup() runs create, start and resume, so the activity can show the engine's
        // confirmation dialog.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The activity is destroyed first; the server stops only if this test started it.
        controller.destroy();
        // a server an earlier test started stays up (on its port) for the clients built against it
        if (!serverWasRunning) {
            MusicServer.stop();
        }
    }

    @Test
    public void queuedTracksDownloadDeleteAndFailedOneIsRetried() throws Exception {
        // The same engine instance serves every test in the run, so its busy state must be idle
        // when each wait ends.
        final MusicDownloadEngine engine = MusicDownloadEngine.getInstance();
        final Music first = soundCloud("Summer Light", 1001);
        final Music second = soundCloud("Summer Thunder", 1002);
        // on mobile data with Wi-Fi-only on, the first track waits for the prompt's OK
        PrefsUtils.putBoolean2("WIFI_DOWNLOAD_ONLY", true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network, together with the Wi-Fi-only flag, is the condition the test
        // relies on for the prompt to appear before the first download.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        engine.startDownload(activity, first);
        // The dialog is posted on the main looper, so the wait pumps the looper until it is
        // showing, and only then is the positive button pressed.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the second track is liked once the first has started
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-zero download id shows that the engine has handed the first track to
                // FileDownloader.
                return first.getDownloadId() != 0;
            }
        });
        engine.startDownload(activity, second);

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both a second Downloaded row and an idle engine are required; either one alone
                // could be true while the other download is still finishing.
                return downloadedTitles().size() == 2 && !engine.isBusy();
            }
        });
        // The expected bytes are fetched fresh from the server, so the check compares the engine's
        // file byte for byte with the served body.
        assertArrayEquals(served(first), Files.readAllBytes(new File(first.getDownloadPath()).toPath()));
        assertArrayEquals(served(second), Files.readAllBytes(new File(second.getDownloadPath()).toPath()));
        LikeRepository repository = new LikeRepository();
        List<String> listed = new ArrayList<>();
        // loadLiked(true) can be read with toBlocking, while loadLiked(false) at 156 goes through
        // firstOnMain because it delivers on the main thread.
        for (Music m : repository.loadLiked(true).toBlocking().first()) {
            listed.add(m.getTitle());
        }
        assertTrue(listed.contains("Summer Light") && listed.contains("Summer Thunder"));
        assertTrue(firstOnMain(repository.loadLiked(false)).isEmpty());

        // deleting a downloaded track removes its file and its row
        Music deleted = repository.updateMusic(first).toBlocking().first();
        engine.deleteMusic(deleted);
        assertFalse(new File(first.getDownloadPath()).exists());
        assertNull(musicDao().load(first.getMusicId()));
        assertEquals(1, downloadedTitles().size());

        // a track whose server is down fails and shows as failed; retry fetches it once the server is back
        int port = new URL(MusicServer.baseUrl()).getPort();
        MusicServer.stop();
        // The stream URL is built by hand from the saved port, so it points at the port that is
        // closed until the restart.
        final Music third = soundCloudAt("Summer Rain", "http://127.0.0.1:" + port + "/tracks/1003/stream");
        engine.startDownload(activity, third);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs a download id, status -1 and an idle engine before the row is
                // checked.
                return third.getDownloadId() != 0 && third.getStatus() == -1 && !engine.isBusy();
            }
        });
        // The row is inflated with no parent and bound directly through the holder, so it shows
        // the status text without any list.
        ItemLikingMusicBinding row = ItemLikingMusicBinding.inflate(LayoutInflater.from(activity), null, false);
        new LikingMusicHolder(row).bind(third);
        assertEquals(app.getString(R.string.download_status_error), row.tvStatus.getText().toString());

        MusicServer.start(port);
        engine.retry(third);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return downloadedTitles().contains("Summer Rain") && !engine.isBusy();
            }
        });
        assertArrayEquals(served(third), Files.readAllBytes(new File(third.getDownloadPath()).toPath()));
    }

    /**
     * For example, id 1001 gives baseUrl + "tracks/1001/stream".
     */
    private static Music soundCloud(String title, long scId) {
        return soundCloudAt(title, MusicServer.baseUrl() + "tracks/" + scId + "/stream");
    }

    private static Music soundCloudAt(String title, String streamUrl) {
        Music music = new Music();
        music.setTitle(title);
        music.setArtist("Stand-in");
        music.setMusicType(MusicType.SOUND_CLOUD);
        music.setPath(streamUrl);
        return music;
    }

    private static MusicDao musicDao() {
        return DataStoreManager.getInstance().getDaoSession().getMusicDao();
    }

    private static List<String> downloadedTitles() {
        List<String> titles = new ArrayList<>();
        // Titles of every row whose Downloaded column is true; the row removed at 160 drops out of
        // this list.
        for (Music m : musicDao().queryBuilder().where(MusicDao.Properties.Downloaded.eq(true)).list()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    private static byte[] served(Music music) throws Exception {
        // Reads the whole body into memory in 8 KB chunks and stops once read returns -1; the
        // connection is closed in the finally block even when the read fails.
        HttpURLConnection connection = (HttpURLConnection) new URL(music.getDownloadUrl()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** The first item of an observable that delivers on the main thread, running the main looper meanwhile. */
    private static <T> T firstOnMain(Observable<T> observable) throws Exception {
        // The subscriber stores the item in the reference, and the wait treats null as "not yet",
        // so an observable that emits null would hit the timeout.
        final AtomicReference<T> first = new AtomicReference<>();
        observable.first().subscribe(new Action1<T>() {
            @Override
            public void call(T item) {
                first.set(item);
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.get() != null;
            }
        });
        return first.get();
    }

    /** Runs the main looper (FileDownloader and the engine call back there) until the condition holds. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The 20-second budget is wall-clock time; fail throws AssertionError, which ends the
        // loop.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // FileDownloader posts its callbacks with a short delay, so the paused looper's clock moves on too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A real sleep lets FileDownloader's background threads make progress between passes
            // of the looper.
            Thread.sleep(20);
        }
    }
}
