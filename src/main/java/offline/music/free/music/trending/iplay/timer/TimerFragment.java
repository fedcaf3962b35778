/*
 * Shows the sleep timer's choices (Off plus five minute lengths, and a track-end box) and drives
 * the shared TimerManager from them. Picking a length starts a countdown in the mode the box
 * gives, Off cancels it, and ticking the box during a countdown changes only its mode. The screen
 * registers as a TimerManager listener in initView and unregisters in onDestroyView. Tick, reset
 * and finish callbacks redraw the time left or the checked button. The updating flag keeps the
 * screen's own radio checks from being taken as user picks.
 */
package offline.music.free.music.trending.iplay.timer;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.FragmentTimerBinding;
import offline.music.free.music.trending.iplay.util.TimeUtils;

/**
 * The sleep timer screen: off or a length in minutes, and whether to let the current song finish.
 * Picking a length starts the timer at once; the time left shows while it runs.
 */
public class TimerFragment extends BaseFragment<FragmentTimerBinding> implements TimerManager.TimerListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Same order as minuteButtons: index i of one matches index i of the other for labels,
     * selection and starting.
     */
    private static final int[] MINUTES = {15, 30, 45, 60, 90};

    private RadioButton[] minuteButtons;

    /** Set while the screen itself checks a button, so no timer is started for it. */
    private boolean updating;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer;
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        minuteButtons = new RadioButton[]{binding.rb15, binding.rb30, binding.rb45, binding.rb60, binding.rb90};
        for (int i = 0; i < MINUTES.length; i++) {
            minuteButtons[i].setText(getString(R.string.timer_minutes, MINUTES[i]));
        }
        TimerManager timer = TimerManager.getInstance();
        // Checked only when a timer is active in track-end mode, so a stale mode with no timer
        // shows unchecked.
        binding.cbTrackEnd.setChecked(timer.isTimerActive() && timer.getSleepMode() == TimerManager.SLEEP_MODE_TRACK_END);
        // Attached after setChecked above, so setting the initial state does not fire it.
        binding.cbTrackEnd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A running timer keeps its length and takes the new mode.
                TimerManager timer = TimerManager.getInstance();
                // Remaining time is positive only while counting down; after the time is up and a
                // track-end stop is waiting it is 0, so a change then is ignored, and with no
                // timer the box only affects the next start.
                if (timer.getRemainingMillis() > 0) {
                    timer.setSleepMode(sleepMode());
                }
            }
        });
        // Runs before the radio group listener is attached; later calls from callbacks rely on the
        // updating flag instead.
        showSelection();
        binding.radioGroup.setOnCheckedChangeListener(this);
        // Removed in onDestroyView, otherwise the singleton keeps calling into a screen with no
        // view.
        timer.addListener(this);
    }

    @Override
    public void onDestroyView() {
        TimerManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private int sleepMode() {
        return binding.cbTrackEnd.isChecked() ? TimerManager.SLEEP_MODE_TRACK_END : TimerManager.SLEEP_MODE_NOW;
    }

    /** Checks the button of the running timer's length, or Off. */
    private void showSelection() {
        // RadioGroup.check fires onCheckedChanged at once; the flag makes that call return without
        // starting or cancelling anything.
        updating = true;
        TimerManager timer = TimerManager.getInstance();
        int checkedId = binding.rbOff.getId();
        if (timer.isTimerActive()) {
            for (int i = 0; i < MINUTES.length; i++) {
                // For example 30 minutes is 30 * 60 * 1000L = 1,800,000 ms; only an exact match
                // checks a button, so any other length leaves Off checked.
                if (timer.getSelectedMillis() == MINUTES[i] * 60 * 1000L) {
                    checkedId = minuteButtons[i].getId();
                }
            }
        }
        binding.radioGroup.check(checkedId);
        updating = false;
        showRemaining(timer.getRemainingMillis());
        // While waiting for the track to end there is no countdown, so the time shown above is
        // blank and the tip replaces it.
        if (timer.isTimerActive() && timer.getRemainingMillis() == 0) {
            binding.tvRemaining.setText(R.string.timer_end_close_tips);
        }
    }

    private void showRemaining(long millis) {
        // Zero or negative, as with no timer, blanks the label.
        if (millis <= 0) {
            binding.tvRemaining.setText("");
            return;
        }
        long seconds = millis / 1000;
        binding.tvRemaining.setText(TimeUtils.padZero(TimeUtils.hoursOf(seconds) * 60 + TimeUtils.minutesOf(seconds))
                + ":" + TimeUtils.padZero(TimeUtils.secondsOf(seconds)));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (updating) return;
        if (checkedId == binding.rbOff.getId()) {
            TimerManager.getInstance().cancelTimer();
            return;
        }
        for (int i = 0; i < MINUTES.length; i++) {
            if (checkedId == minuteButtons[i].getId()) {
                // startTimer replaces any running countdown; the label shows the full length at
                // once instead of staying empty until the first tick.
                TimerManager.getInstance().startTimer(MINUTES[i] * 60 * 1000L, sleepMode());
                showRemaining(MINUTES[i] * 60 * 1000L);
            }
        }
    }

    @Override
    public void onTimerTick(long millisUntilFinished, int sleepMode) {
        if (binding != null) showRemaining(millisUntilFinished);
    }

    @Override
    public void onTimerReset() {
        if (binding != null) showSelection();
    }

    @Override
    public void onTimerFinished(int sleepMode) {
        if (binding == null) return;
        // In track-end mode the length stays selected and the tip shows; in the other mode the
        // manager has dropped the countdown and length, so showSelection checks Off and blanks the
        // label.
        if (sleepMode == TimerManager.SLEEP_MODE_TRACK_END) {
            binding.tvRemaining.setText(R.string.timer_end_close_tips);
        } else {
            showSelection();
        }
    }
}
