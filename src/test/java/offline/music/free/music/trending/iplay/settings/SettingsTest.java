/*
 * Robolectric tests that host the settings, download-quality and language fragments in a bare
 * BaseActivity subclass, drive them through clicks and item callbacks, and check the results in
 * AppPrefs, SettingsStore, the download engine, the cache directory and the recreated activity's
 * configuration. setUp initialises PrefsUtils and DataStoreManager before any screen is built.
 * Every activity comes from host(), which records its controller so that tearDown can destroy it.
 * show() commits a fragment synchronously and drains the main looper, so the assertions work on a
 * built view. The process default Locale is saved first and restored at the end.
 */
package offline.music.free.music.trending.iplay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.business.prefs.SettingsStore;
import com.android.business.video.VideoResolution;

import org.greenrobot.eventbus.EventBus;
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

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseActivity;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.Country;
import offline.music.free.music.trending.iplay.databinding.FrameBaseBinding;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * The settings screen's switches reach the readers elsewhere (the download engine asks before a mobile download with
 * Wi-Fi-only on), its download section shows only with downloads on, clearing the cache empties the cache dir, and a
 * chosen language is the activity's locale after the recreate it triggers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {

    /** A plain screen of the app's own base activity, hosting the fragment under test. */
    public static class HostActivity extends BaseActivity<FrameBaseBinding> {
        @Override
        protected int getLayoutId() {
            // This layout must contain R.id.common_content, because show() adds every fragment
            // into that container.
            return R.layout.common_content_layout;
        }

        /**
         * Nothing to bind here, because each fragment under test inflates its own view.
         */
        @Override
        protected void initView() {
        }
    }

    private Application app;
    /**
     * The process default Locale as it was in setUp, put back in tearDown.
     */
    private Locale defaultLocale;
    /**
     * Holds every activity built through host(). An activity built another way would not be
     * destroyed in tearDown.
     */
    private final List<ActivityController<HostActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        defaultLocale = Locale.getDefault();
        app = RuntimeEnvironment.getApplication();
        PrefsUtils.init(app);
        // Downloads are on by default, so the settings screen includes its download section. The
        // hidden-section test overrides this before it builds its screen.
        PrefsUtils.putBoolean2("DOWN_ENABLE", true);
        DataStoreManager.getInstance().init(app);
        // screens that earlier tests left alive would hear this test's events (the bus is one for the process)
        unregisterStaleScreens();
    }

    @After
    public void tearDown() {
        // destroyed screens unregister from the bus and the preferences
        for (ActivityController<HostActivity> controller : controllers) {
            // Destroying the activity also tears down its fragments.
            controller.destroy();
        }
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void switchesReachTheirReadersAndClearCacheEmptiesTheCacheDir() throws Exception {
        HostActivity activity = host().get();
        SettingsFragment settings = show(activity, new SettingsFragment());

        CompoundButton wifiDownload = settings.getView().findViewById(R.id.sc_wifi_dl_only);
        CompoundButton locker = settings.getView().findViewById(R.id.sc_lockscreen);
        CompoundButton wifiPlay = settings.getView().findViewById(R.id.sc_wifi_play);
        // Each stored value is read before its click and compared after it. The test therefore
        // asserts only a toggle and holds whatever the value was at the start.
        boolean wifiOnly = AppPrefs.isWifiDownloadOnly();
        assertEquals(wifiOnly, wifiDownload.isChecked());
        wifiDownload.performClick();
        assertEquals(!wifiOnly, AppPrefs.isWifiDownloadOnly());
        boolean lockerOn = AppPrefs.isLockerEnabled();
        locker.performClick();
        assertEquals(!lockerOn, AppPrefs.isLockerEnabled());
        boolean videoWifi = AppPrefs.isVideoWifiOnly();
        wifiPlay.performClick();
        assertEquals(!videoWifi, AppPrefs.isVideoWifiOnly());

        // the download quality screen: its auto switch is what the engine reads, its pick is the settings row's label
        LikeQualityFragment quality = show(activity, LikeQualityFragment.newInstance(true));
        boolean auto = AppPrefs.isAutoLikeQuality();
        quality.getView().findViewById(R.id.auto).performClick();
        assertEquals(!auto, AppPrefs.isAutoLikeQuality());
        // The quality list is selected by position, so the row at HIGH's ordinal is expected to be
        // HIGH. The stored id and the settings row's label must both follow that choice.
        quality.onItemClick(null, null, VideoResolution.HIGH.ordinal());
        assertEquals(VideoResolution.HIGH.ordinal(), SettingsStore.getInt("DEFAULT_VIDEO_RES_ID", -1));
        // The settings fragment is still attached underneath, so its label has to change without
        // that screen being rebuilt.
        assertEquals(app.getString(VideoResolution.HIGH.title),
                ((TextView) settings.getView().findViewById(R.id.tv_video_resolution)).getText().toString());
        // Auto quality is left off whatever its starting value, so the download below runs with a
        // known setting.
        if (AppPrefs.isAutoLikeQuality()) {
            quality.getView().findViewById(R.id.auto).performClick();
        }

        // Wi-Fi-only on and mobile data: the engine asks first and queues nothing
        if (!wifiDownload.isChecked()) {
            wifiDownload.performClick();
        }
        assertTrue(AppPrefs.isWifiDownloadOnly());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Checks that NetworkUtils reads this shadowed network, so the engine's branch taken below
        // is the one for that network.
        assertEquals(4, NetworkUtils.getNetworkType(app));
        Music music = new Music();
        music.setTitle("Summer Light");
        music.setMusicType(MusicType.SOUND_CLOUD);
        music.setPath("http://127.0.0.1:9/tracks/1001/stream");
        // The engine is a process-wide singleton, so its busy state and pending list can carry
        // over between tests.
        MusicDownloadEngine.getInstance().startDownload(activity, music);
        Dialog question = waitForDialog();
        assertTrue(question.isShowing());
        ((AlertDialog) question).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(MusicDownloadEngine.getInstance().isBusy());
        assertFalse(MusicDownloadEngine.getInstance().getPendingItems().contains(music));

        // clear cache: after the dialog's OK the cache dir is empty and the size reads 0
        File nested = new File(app.getCacheDir(), "image");
        nested.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(nested, "cover.png"))) {
            out.write(new byte[64 * 1024]);
        }
        settings.getView().findViewById(R.id.setting_clear_cache).performClick();
        Dialog clear = waitForDialog();
        ((AlertDialog) clear).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String[] left = app.getCacheDir().list();
        // list() returns null when the directory itself is gone, and that also counts as emptied.
        assertTrue(left == null || left.length == 0);
        assertEquals("0.00M", ((TextView) settings.getView().findViewById(R.id.tv_cache_size)).getText().toString());
    }

    @Test
    public void withDownloadsOffTheDownloadSectionIsNotShown() {
        // Set before the screen is built, overriding the value from setUp.
        PrefsUtils.putBoolean2("DOWN_ENABLE", false);
        SettingsFragment settings = show(host().get(), new SettingsFragment());
        // isShown() is false if this view or any of its ancestors is not visible.
        assertFalse(settings.getView().findViewById(R.id.layout_download).isShown());
    }

    @Test
    public void chosenLanguageIsTheLocaleAfterRecreate() {
        ActivityController<HostActivity> controller = host();
        ChangeLanguageFragment languages = show(controller.get(), new ChangeLanguageFragment());

        List<Country> list = LanguageManager.getInstance().getLanguages();
        int german = -1;
        // The language is found by its short name rather than by a fixed index. If the name
        // appears twice, the last match wins.
        for (int i = 0; i < list.size(); i++) {
            if ("DE".equals(list.get(i).getShortName())) {
                german = i;
            }
        }
        // The strict > 0 requires German to be present and not the first entry.
        assertTrue(german > 0);
        languages.onItemClick(null, null, german);
        assertEquals("DE", LanguageManager.getCurrentLanguage().getShortName());

        // leaving the screen posts REFRESH_LANGUAGE_EVENT; the activity recreates in the new language
        controller.pause();
        // Runs whatever the pause posted to the main looper before recreate() rebuilds the
        // activity.
        idle();
        controller.recreate();
        // getLocales() returns the configuration's locale list, and its first entry is the primary
        // locale.
        Locale locale = controller.get().getResources().getConfiguration().getLocales().get(0);
        assertEquals(new Locale("de", "DE"), locale);
    }

    private ActivityController<HostActivity> host() {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        controllers.add(controller);
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static void unregisterStaleScreens() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Map<Object, ?> subscribers = (Map<Object, ?>) field.get(EventBus.getDefault());
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    private static <F extends Fragment> F show(HostActivity activity, F fragment) {
        // commitNow applies the transaction at once, and idle() then runs the work the fragment
        // posted to the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.common_content, fragment).commitNow();
        idle();
        assertNotNull(fragment.getView());
        return fragment;
    }

    private static Dialog waitForDialog() throws InterruptedException {
        // Polls for up to 10 s of wall-clock time, draining the main looper each round, because
        // the dialog can appear after work on other threads. getLatestDialog returns the most
        // recently shown dialog. After the deadline the method returns it even if it is not
        // showing, and only null fails here.
        long end = System.currentTimeMillis() + 10000;
        Dialog dialog = ShadowDialog.getLatestDialog();
        while ((dialog == null || !dialog.isShowing()) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        return dialog;
    }

    private static void idle() {
        // Runs every task currently due on the paused main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
