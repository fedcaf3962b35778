/*
 * Checks the play-count milestone of the strategy that getSecondStrategy returns, and the change
 * signal that StateObservable sends to its observers. The milestone test sets the strategy's last
 * time back by a chosen amount and then calls onMusicChanged, as happens on a track change. It
 * reads the stored SC_FINISH_COUNT to see which plays counted. The signal test writes one watched
 * key and one unrelated key and checks that only the watched key reaches the observer. Preferences
 * are initialised and emptied before each test, so counts start at zero.
 */
package offline.music.free.music.trending.iplay.util.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * The play milestones PlayService feeds (a play counts once it ran 30 s before the track changed)
 * and the remote-switch signal that PlayService and the main screens observe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayMilestoneTest {

    private Context context;

    @Before
    public void initPrefs() {
        context = RuntimeEnvironment.getApplication();
        PrefsUtils.init(context);
        PrefsUtils.getPrefs().edit().clear().commit();
    }

    @Test
    public void soundCloudMilestoneCountsOnlyRealPlaysAndStopsAtTwo() {
        AdStrategy strategy = AdStrategyFactory.getSecondStrategy();
        long now = System.currentTimeMillis();

        // a skip after 5 s does not count, nor does a play that was paused (reset)
        strategy.setLastTime(now - 5000);
        strategy.onMusicChanged(null, context);
        strategy.setLastTime(now - 60000);
        // reset after a 60 s play discards that play, so the count stays at 0 despite the long
        // play.
        strategy.reset();
        strategy.onMusicChanged(null, context);
        assertEquals(0, PrefsUtils.getInt2("SC_FINISH_COUNT", 0));

        strategy.setLastTime(now - 31000);
        strategy.onMusicChanged(null, context);
        // One counted play (31 s is over 30 s) is enough for shouldShow to return true.
        assertTrue(strategy.shouldShow(context));
        strategy.setLastTime(now - 31000);
        strategy.onMusicChanged(null, context);
        assertEquals(2, PrefsUtils.getInt2("SC_FINISH_COUNT", 0));
        // At a count of 2, shouldShow turns false and the milestone stops.
        assertFalse(strategy.shouldShow(context));
    }

    @Test
    public void remoteSwitchChangesReachObserversWhileRegistered() {
        final List<Object> seen = new ArrayList<>();
        Observer observer = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                seen.add(arg);
            }
        };
        // register comes before addObserver, so the instance is watching when the keys are
        // written. Removing the observer and then unregistering leaves the shared instance as it
        // was found.
        StateObservable.getInstance().register();
        StateObservable.getInstance().addObserver(observer);
        PrefsUtils.putBoolean2("DOWN_ENABLE", true);
        PrefsUtils.putBoolean2("battery_level_unrelated", true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StateObservable.getInstance().deleteObserver(observer);
        StateObservable.getInstance().unregister();

        // Exactly one update arrives, so the unrelated key produced none.
        assertEquals(1, seen.size());
        assertEquals("DOWN_ENABLE", seen.get(0));
    }
}
