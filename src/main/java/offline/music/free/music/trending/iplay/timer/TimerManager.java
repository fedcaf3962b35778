package offline.music.free.music.trending.iplay.timer;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.util.AppContext;

/**
 * The sleep timer. It counts down on the main thread, telling its listeners every second, and
 * when it runs out asks PlayService to stop (ACTION_TIMER_CLOSE). In SLEEP_MODE_TRACK_END the
 * service lets the current track finish first (KEY_TIMER_CLOSE_END); until then the timer stays
 * active, and the service resets and clears it when it stops. Starting or cancelling a timer
 * while such a stop is waiting tells the service to drop it (ACTION_TIMER_RESTART).
 */
public class TimerManager {

    /** Stop as soon as the time is up. */
    public static final int SLEEP_MODE_NOW = 0;
    /** Stop when the track playing at that moment ends. */
    public static final int SLEEP_MODE_TRACK_END = 1;

    public interface TimerListener {
        /** Every second while counting down. */
        void onTimerTick(long millisUntilFinished, int sleepMode);

        /** The countdown was stopped or the stop was done. */
        void onTimerReset();

        /** The time is up; sleepMode says how playback stops. */
        void onTimerFinished(int sleepMode);
    }

    private static volatile TimerManager instance;

    private final List<TimerListener> listeners = new ArrayList<>();

    private CountDownTimer countDownTimer;
    private boolean waitingForTrackEnd;
    private long selectedMillis;
    private int sleepMode = SLEEP_MODE_NOW;
    private long finishAt;

    private TimerManager() {
    }

    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    public void addListener(TimerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimerListener listener) {
        listeners.remove(listener);
    }

    /** Counting down, or waiting for the current track to end. */
    public boolean isTimerActive() {
        return countDownTimer != null || waitingForTrackEnd;
    }

    /** The length chosen for the running timer (0 when none). */
    public long getSelectedMillis() {
        return selectedMillis;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    /** Changes how the running timer stops, keeping its length. */
    public void setSleepMode(int mode) {
        sleepMode = mode;
    }

    /** Time left, 0 when not counting down. */
    public long getRemainingMillis() {
        return countDownTimer == null ? 0 : Math.max(0, finishAt - System.currentTimeMillis());
    }

    /** Starts a new countdown of millis in the given sleep mode, replacing any running one. */
    public void startTimer(long millis, int mode) {
        cancelCountDown();
        if (waitingForTrackEnd) {
            waitingForTrackEnd = false;
            sendToService("offline.music.free.music.trending.iplay.ACTION_TIMER_RESTART", false);
        }
        selectedMillis = millis;
        sleepMode = mode;
        finishAt = System.currentTimeMillis() + millis;
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (TimerListener listener : new ArrayList<>(listeners)) {
                    listener.onTimerTick(millisUntilFinished, sleepMode);
                }
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    /** The user turned the timer off. */
    public void cancelTimer() {
        boolean wasWaiting = waitingForTrackEnd;
        resetTimer();
        clearTimer();
        if (wasWaiting) {
            sendToService("offline.music.free.music.trending.iplay.ACTION_TIMER_RESTART", false);
        }
    }

    /** Stops the countdown and any wait for a track end, and tells the listeners. */
    public void resetTimer() {
        cancelCountDown();
        waitingForTrackEnd = false;
        for (TimerListener listener : new ArrayList<>(listeners)) {
            listener.onTimerReset();
        }
    }

    /** Forgets the chosen length and mode. */
    public void clearTimer() {
        selectedMillis = 0;
        sleepMode = SLEEP_MODE_NOW;
        finishAt = 0;
    }

    /** The time is up: asks the service to stop, now or at the end of the track. */
    void finish() {
        countDownTimer = null;
        boolean atTrackEnd = sleepMode == SLEEP_MODE_TRACK_END;
        waitingForTrackEnd = atTrackEnd;
        int mode = sleepMode;
        if (!atTrackEnd) {
            selectedMillis = 0;
        }
        sendToService("offline.music.free.music.trending.iplay.ACTION_TIMER_CLOSE", atTrackEnd);
        for (TimerListener listener : new ArrayList<>(listeners)) {
            listener.onTimerFinished(mode);
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void sendToService(String action, boolean closeAtTrackEnd) {
        Context context = AppContext.get();
        if (context == null) return;
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        intent.putExtra("KEY_TIMER_CLOSE_END", closeAtTrackEnd);
        PlayService.startOrQueue(context, intent);
    }
}
