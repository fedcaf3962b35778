/*
 * Checks that the AppPrefs getters and setters and the raw-key writes of PrefsUtils meet in the
 * one preferences file that PrefsUtils.getPrefs returns. Before each test, PrefsUtils is
 * initialised with the Robolectric application and the file is emptied, so every getter starts
 * from its default. The first test writes through one path and reads through the other. The second
 * registers a change listener on the same file and checks which key names the AppPrefs setters and
 * putBoolean2 report.
 */
package offline.music.free.music.trending.iplay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Values written under one name (PlayService, the settings screen, the scanner, the remote config)
 * and read under another go through one key in one preferences file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPrefsTest {

    @Before
    public void initPrefs() {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        // commit rather than apply makes the clear finish before the test's first read, so only
        // the getters' defaults are seen.
        PrefsUtils.getPrefs().edit().clear().commit();
    }

    @Test
    public void valuesWrittenByOneNameAreReadByTheOther() {
        // PlayService's writes, read by the lists that mark the playing row
        AppPrefs.setPlayListId("LIST_7");
        AppPrefs.setCurrentPrimaryKey("YOUTUBEabc");
        assertEquals("LIST_7", AppPrefs.getPlayingListId());
        assertEquals("YOUTUBEabc", AppPrefs.getCurrentPrimaryKey());

        // the settings switch and the "download anyway" dialogs write the key directly
        assertTrue(AppPrefs.isWifiDownloadOnly());
        PrefsUtils.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
        assertFalse(AppPrefs.isWifiDownloadOnly());

        // the remote config's download switch turns on like and download alike
        assertFalse(AppPrefs.isLikeEnabled());
        PrefsUtils.putBoolean2("DOWN_ENABLE", true);
        assertTrue(AppPrefs.isLikeEnabled());
        assertTrue(AppPrefs.isDownloadEnabled());

        // the first local scan ends the first run
        assertTrue(AppPrefs.isFirstRun());
        PrefsUtils.putBoolean2("is_frist", false);
        assertFalse(AppPrefs.isFirstRun());
    }

    @Test
    public void playModeAndFloatSwitchReachAListenerOnTheAppPrefsFile() {
        // PlayService listens on PrefsUtils.getPrefs() for these keys
        final List<String> changed = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                        changed.add(key);
                    }
                };
        PrefsUtils.getPrefs().registerOnSharedPreferenceChangeListener(listener);
        AppPrefs.setPlayMode(2);
        PrefsUtils.putBoolean2("FLOAT_WINDOW_ENABLE", true);
        // Runs any change notification posted to the main looper before the listener is
        // unregistered, so no notification is lost.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        PrefsUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(listener);

        // The listener receives the stored key name, so this shows the key under which setPlayMode
        // stores the mode.
        assertTrue(changed.contains("play_mode"));
        assertTrue(changed.contains("FLOAT_WINDOW_ENABLE"));
        assertEquals(2, AppPrefs.getPlayMode());
        assertTrue(AppPrefs.isFloatWindowEnabled());
    }
}
