/*
 * Checks the sleep timer through the service intents it starts and the callbacks it gives
 * listeners, driving its countdown by advancing Robolectric's main looper clock instead of waiting
 * in real time. Each test starts the timer on the instance getInstance returns, idles the looper
 * just past the timer's length, then takes started-service intents one at a time to read their
 * action and the KEY_TIMER_CLOSE_END extra. The teardown resets and clears that instance so that a
 * timer left running by one test is stopped before the next test begins.
 */
package offline.music.free.music.trending.iplay.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The sleep timer: what it asks PlayService to do when the time is up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimerManagerTest {

    @After
    public void stopTimer() {
        // Reset comes before clear, the same order the first test uses to end a track-end wait;
        // after both calls, isTimerActive reads false there.
        TimerManager.getInstance().resetTimer();
        TimerManager.getInstance().clearTimer();
    }

    private Intent nextServiceIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric queues every intent passed to startService on the application; this removes
        // and returns the oldest one, or null when none is left, so each call consumes one intent.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void endOfTrackModeWaitsForTheTrackAndStaysActive() {
        TimerManager timer = TimerManager.getInstance();
        // A one-element array lets the anonymous listener record the mode that onTimerFinished
        // reports.
        final int[] finished = {-1};
        TimerManager.TimerListener listener = new TimerManager.TimerListener() {
            @Override public void onTimerTick(long millisUntilFinished, int sleepMode) { }
            @Override public void onTimerReset() { }
            @Override public void onTimerFinished(int sleepMode) { finished[0] = sleepMode; }
        };
        timer.addListener(listener);
        timer.startTimer(60 * 1000L, TimerManager.SLEEP_MODE_TRACK_END);
        assertTrue(timer.isTimerActive());

        // 61 s is one second past the 60 s timer, so every tick and the finish that are scheduled
        // on the main looper run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        Intent close = nextServiceIntent();
        assertNotNull(close);
        assertEquals("offline.music.free.music.trending.iplay.ACTION_TIMER_CLOSE", close.getAction());
        // The default is false, so an intent without the extra fails here; track-end mode sends
        // true.
        assertTrue(close.getBooleanExtra("KEY_TIMER_CLOSE_END", false));
        assertEquals(TimerManager.SLEEP_MODE_TRACK_END, finished[0]);
        // still waiting for the track to end: PlayService resets and clears it when it stops
        assertTrue(timer.isTimerActive());
        timer.resetTimer();
        timer.clearTimer();
        assertFalse(timer.isTimerActive());
        timer.removeListener(listener);
    }

    @Test
    public void restartingWhileWaitingForTrackEndCancelsThePendingStop() {
        TimerManager timer = TimerManager.getInstance();
        timer.startTimer(1000L, TimerManager.SLEEP_MODE_TRACK_END);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("offline.music.free.music.trending.iplay.ACTION_TIMER_CLOSE", nextServiceIntent().getAction());

        timer.startTimer(60 * 1000L, TimerManager.SLEEP_MODE_NOW);
        assertEquals("offline.music.free.music.trending.iplay.ACTION_TIMER_RESTART", nextServiceIntent().getAction());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent close = nextServiceIntent();
        // The default is true this time, so only an explicit false passes: the close sent when the
        // now-mode timer runs out carries false.
        assertFalse(close.getBooleanExtra("KEY_TIMER_CLOSE_END", true));
        // Unlike track-end mode, now mode leaves the timer inactive without a reset.
        assertFalse(timer.isTimerActive());
    }
}
