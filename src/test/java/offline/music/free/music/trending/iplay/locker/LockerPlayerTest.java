/*
 * Checks that turning the screen off while the keyguard is locked starts LockerActivity, and that
 * the activity's next button moves PlayService to the next song. Songs, service startup and
 * playback waits come from PlayServiceTest's helpers, using files in a temporary folder. The steps
 * must run in this order: reset the ScreenObservable singleton, start playback, lock the keyguard
 * and broadcast screen-off, then register the service binder before building the activity.
 */
package offline.music.free.music.trending.iplay.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.receiver.ScreenObservable;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.service.PlayServiceTest;

/** The lock-screen player, on the app's own Application (LockerActivity.launch asks it for the top activity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class, shadows = LockerPlayerTest.NoWallpaper.class)
public class LockerPlayerTest {

    /** This Robolectric's own wallpaper shadow needs a newer SDK than the one the tests run on; no wallpaper here. */
    @Implements(WallpaperManager.class)
    public static class NoWallpaper {
        /**
         * The empty static initializer lets WallpaperManager load without its real setup, and
         * getInstance always returns null.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            return null;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void screenOffOpensLockerWhoseNextAdvances() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Music> songs = PlayServiceTest.localSongs(folder);
        // The screen observable is a process-wide singleton; a fresh one registers with this app.
        java.lang.reflect.Field instance = ScreenObservable.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        final PlayService service = PlayServiceTest.startService().get();
        service.setPlayList(songs, 0);
        PlayServiceTest.waitUntil(PlayServiceTest.playing(service, "Alpha"));

        // Both the locked keyguard and the broadcast are needed; idling the looper delivers the
        // broadcast and the activity start that follows it.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent locker = shadowOf(app).getNextStartedActivity();
        assertNotNull(locker);
        assertEquals(LockerActivity.class.getName(), locker.getComponent().getClassName());

        // The binder is registered before the activity is built, so the activity's bindService
        // reaches the running service that is already playing "Alpha".
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class, locker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("Alpha", String.valueOf(title.getText()));
        activity.findViewById(R.id.iv_next).performClick();
        // The title is checked only after the service reports "Bravo", which means the view has
        // received the song change.
        PlayServiceTest.waitUntil(PlayServiceTest.playing(service, "Bravo"));
        assertEquals("Bravo", String.valueOf(title.getText()));
    }

}
