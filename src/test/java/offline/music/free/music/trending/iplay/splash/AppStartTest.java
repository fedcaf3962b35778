/*
 * Robolectric tests of the splash screen's two paths. On a first run, a welcome page has a button
 * that leads on; on a later run, the splash leads on after a 4-second fallback. In @Before, the
 * computation scheduler is replaced by one TestScheduler and the preferences are cleared; @After
 * resets the hooks. Because of this, the fallback fires only when advance() moves this clock and
 * drains the main looper. Both paths end in assertMainActivityStartedOnce, which also builds
 * MainActivity from the intent it captured.
 */
package offline.music.free.music.trending.iplay.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.main.fragment.MainFragment;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The launcher activity, started with the app's own Application, reaches MainActivity exactly once. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Stands for the clock of Rx's computation scheduler, which runs the splash's 4 s fallback. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void takeOverTheTimerClock() {
        // A fresh install: PrefsUtils keeps its preferences across the tests of one run.
        PrefsUtils.getPrefs().edit().clear().commit();
        // The hook hands every user of the computation scheduler this single TestScheduler, so any
        // other timer there also waits on advance().
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
    }

    @After
    public void giveBackTheTimerClock() {
        // Removes all Rx hooks, so other test classes get the real schedulers back.
        RxJavaHooks.reset();
    }

    @Test
    public void firstRunShowsTheWelcomePageWhoseButtonStartsMainActivityOnce() {
        // With no @Config, Robolectric uses the manifest's Application class, which this line
        // checks.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HelloFreeMusicApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.common_content) instanceof SplashFirstFragment);

        splash.findViewById(R.id.splash_first_btn).performClick();
        shadowOf(getMainLooper()).idle();

        assertMainActivityStartedOnce(splash);
        // The first-start flag reads as true when it is absent, so it must be stored as false
        // after the button is pressed.
        assertFalse(PrefsUtils.getBoolean2("PREFS_KEY_FIRST_START", true));
    }

    @Test
    public void laterRunStartsMainActivityOnceAfterTheFourSecondFallback() {
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.common_content) instanceof SplashFragment);

        // 3900 ms is 100 ms short of the 4 s fallback, so nothing has started yet. Another 200 ms
        // crosses it at 4100 ms.
        advance(3900);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        advance(200);
        assertMainActivityStartedOnce(splash);
    }

    private void advance(long millis) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idle();
    }

    private void assertMainActivityStartedOnce(SplashActivity splash) {
        // Another 10 s gives any second timer or duplicate path time to fire.
        // getNextStartedActivity consumes each intent it returns, so a null on the second call
        // shows exactly one start.
        advance(10000);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash sent, so the extras it carries are
        // the ones being tested.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertNotNull(main.findFragment(MainFragment.class));
        assertFalse(main.isFinishing());
    }
}
