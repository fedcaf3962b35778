/*
 * Drives the equalizer screen: the on/off switch, system volume, a five-band chart with matching
 * seek bars, preset tabs, two reverb radio groups, and bass and virtualizer dials. initView builds
 * each section from the saved settings and the static effect helpers, and every user edit goes
 * straight to those helpers. bandLevels and chartData are shared by the chart, the sliders and the
 * tab listener. setupChart must fill them before setupPresetTabs can select a preset. onStop
 * copies the live state into the shared settings object and saves it as JSON.
 */
package offline.music.free.music.trending.iplay.equalizer;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.google.gson.GsonBuilder;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.EqualizerBinding;
import offline.music.free.music.trending.iplay.equalizer.settings.EqualizerSettings;
import offline.music.free.music.trending.iplay.util.AudioUtils;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.widget.CircleSeekBar;

public class EqualizerFragment extends BaseFragment<EqualizerBinding> implements SeekBar.OnSeekBarChangeListener {
    /**
     * Chart series with one point per band; its y values are replaced from bandLevels after each
     * preset or slider change.
     */
    private com.db.chart.model.LineSet chartData;
    /**
     * Current level of each of the five bands, as read from EqualizerHelper; used by the chart,
     * the seek bars and onStop.
     */
    private float[] bandLevels;
    private AudioManager audioManager;
    /**
     * True while the first, custom tab is selected; onStop then saves preset position 0 instead of
     * asking the helper.
     */
    private boolean customTabSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EqualizerFragment.this.pop();
            }
        });

        // Asks on every open while the permission is missing; a grant checks the switch through
        // enableEqualizer.
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            PermissionHelper.requestRecordAudio(this);
        }

        // Order matters: setupChart creates bandLevels and chartData, which the tab listener
        // installed by setupPresetTabs writes into.
        setupEnableSwitch();
        setupVolume();
        setupChart();
        setupPresetTabs();
        setupRoomPresets();
        // Posted to the dial's message queue, so it runs after initView returns rather than during
        // it.
        binding.stressBar.post(new Runnable() {
            @Override
            public void run() {
                setupBassBoost();
            }
        });
    }

    private void setupEnableSwitch() {
        // The saved flag is applied before the listener is attached, so this first setChecked does
        // not run the listener.
        binding.equalizerSwitch.setChecked(EqualizerManager.getInstance().getSettings().isEqualizerEnabled());
        binding.equalizerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Turning the switch on without permission still applies the change now. The
                // permission flow may later switch it back off from a dialog.
                if (checked) {
                    if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                        PermissionHelper.requestRecordAudio(EqualizerFragment.this);
                    }
                }

                // One flag drives the virtualizer, bass boost, equalizer and reverb together. It
                // also drives the overlay that covers the controls while they are disabled.
                EqualizerManager.getInstance().getSettings().setEqualizerEnabled(checked);
                VirtualizerHelper.setEnabled(checked);
                BassBoostManager.setEnabled(checked);
                EqualizerHelper.setEnabled(checked);
                PresetReverbHelper.setEnabled(checked);
                binding.disableMock.setVisibility(checked ? View.GONE : View.VISIBLE);
            }
        });

        // Sets the overlay once for the starting state, because the listener did not run for the
        // first setChecked.
        binding.disableMock.setVisibility(binding.equalizerSwitch.isChecked() ? View.GONE : View.VISIBLE);
    }

    private void setupVolume() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The bar counts in hundredths of a volume step: with a maximum of 15 steps it spans 0 to
        // 1500.
        binding.equalizerVolumeSeekBar.setMax(AudioUtils.getMaxVolume(audioManager) * 100);
        binding.equalizerVolumeSeekBar.setProgress(AudioUtils.getCurrentVolume(audioManager) * 100);
        binding.equalizerVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Integer division floors, so progress 749 sets step 7, and the volume changes
                // only when the bar crosses a multiple of 100.
                AudioUtils.setVolume(audioManager, progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupRoomPresets() {
        try {
            // The reverb buttons are split across two radio groups, so the saved preset checks its
            // button in whichever group holds it. If reading the preset fails, nothing is checked,
            // but the listeners are still installed.
            short reverbPreset = PresetReverbHelper.getPreset();
            switch (reverbPreset) {
                case PresetReverb.PRESET_NONE: {
                    binding.radioGroupOne.check(R.id.rb_shut_down);
                    break;
                }
                case PresetReverb.PRESET_SMALLROOM: {
                    binding.radioGroupTwo.check(R.id.rb_small_room);
                    break;
                }
                case PresetReverb.PRESET_MEDIUMROOM: {
                    binding.radioGroupOne.check(R.id.rb_medium_room);
                    break;
                }
                case PresetReverb.PRESET_LARGEROOM: {
                    binding.radioGroupTwo.check(R.id.rb_large_room);
                    break;
                }
                case PresetReverb.PRESET_MEDIUMHALL: {
                    binding.radioGroupOne.check(R.id.rb_medium_center_hall);
                    break;
                }
                case PresetReverb.PRESET_LARGEHALL: {
                    binding.radioGroupTwo.check(R.id.rb_large_center_hall);
                    break;
                }
                default: {
                    break;
                }
            }
        } catch (RuntimeException e) {

        }

        binding.radioGroupOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only a button that is now checked applies its preset; uncheck events leave
                // isChecked false and do nothing.
                boolean isChecked = false;
                try {
                    switch (i) {
                        case R.id.rb_shut_down: {
                            isChecked = binding.rbShutDown.isChecked();
                            if (isChecked) {
                                PresetReverbHelper.setPreset(PresetReverb.PRESET_NONE);
                            }
                            break;
                        }
                        case R.id.rb_medium_room: {
                            isChecked = binding.rbMediumRoom.isChecked();
                            if (isChecked) {
                                PresetReverbHelper.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                            }
                            break;
                        }
                        case R.id.rb_medium_center_hall: {
                            isChecked = binding.rbMediumCenterHall.isChecked();
                            if (isChecked) {
                                PresetReverbHelper.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Clearing the other group keeps a single reverb button checked across both
                // groups. clearCheck calls that group's listener with -1, which matches no case,
                // so the two listeners do not bounce back and forth.
                if (isChecked) {
                    binding.radioGroupTwo.clearCheck();
                }
            }
        });

        binding.radioGroupTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                boolean isChecked = false;
                try {
                    // Small room is handled by an if before the switch, and it follows the same
                    // check-then-apply rule as the other buttons.
                    if (i == R.id.rb_small_room) {
                        isChecked = binding.rbSmallRoom.isChecked();
                        if (isChecked) {
                            PresetReverbHelper.setPreset(PresetReverb.PRESET_SMALLROOM);
                        }
                    } else {
                        switch (i) {
                            case R.id.rb_large_room: {
                                isChecked = binding.rbLargeRoom.isChecked();
                                if (isChecked) {
                                    PresetReverbHelper.setPreset(PresetReverb.PRESET_LARGEROOM);
                                }
                                break;
                            }
                            case R.id.rb_large_center_hall: {
                                isChecked = binding.rbLargeCenterHall.isChecked();
                                if (isChecked) {
                                    PresetReverbHelper.setPreset(PresetReverb.PRESET_LARGEHALL);
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    // Mirrors the first group: choosing a button here clears any button checked in
                    // group one.
                    binding.radioGroupOne.clearCheck();
                }
            }
        });
    }

    private void setupBassBoost() {
        // Both dials span 0 to 1000, the strength range of the platform BassBoost and Virtualizer
        // effects.
        binding.stressBar.setMaxProcess(1000);
        binding.stressBar.setCurProcess(BassBoostManager.getStrength());
        binding.stressBar.setOnSeekBarChangeListener(new CircleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircleSeekBar circleSeekBar, int curValue) {
                // The short cast is lossless within 0 to 1000; BassBoostManager ignores negative
                // values.
                BassBoostManager.setStrength((short) curValue);
            }
        });

        binding.reverbPresetBar.setMaxProcess(1000);
        binding.reverbPresetBar.setCurProcess(VirtualizerHelper.getStrength());
        binding.reverbPresetBar.setOnSeekBarChangeListener(new CircleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircleSeekBar circleSeekBar, int curValue) {
                VirtualizerHelper.setStrength((short) curValue);
            }
        });
    }

    private void setupChart() {
        chartData = new com.db.chart.model.LineSet();
        // Fixed at five bands: the chart, the seek bars and the listeners all use indices 0 to 4.
        bandLevels = new float[5];
        for (int i = 0; i < 5; i++) {
            short lev = (short) i;
            // Despite its name, this holds the band's current level from getBandLevel, which
            // becomes the point's y value.
            short centerFreq = EqualizerHelper.getBandLevel(lev);
            StringBuffer hzSB = new StringBuffer();
            int freq = EqualizerHelper.getCenterFreq(lev) / 1000;
            // Frequencies above 1000 Hz switch to whole kilohertz, so 3600000 millihertz gives
            // 3600 Hz and is labelled 3KHZ.
            if (freq > 1000) {
                hzSB.append(freq / 1000).append("KHZ");
            } else {
                hzSB.append(freq).append("HZ");
            }
            // getCenterFreq is in millihertz, e.g. 60000 gives "60HZ" and 14000000 gives "14KHZ".
            chartData.addPoint(hzSB.toString(), centerFreq);
            bandLevels[i] = centerFreq;
        }
        chartData.setColor(getResources().getColor(R.color.char_line))
                .setThickness(4.0F).setSmooth(false);

        binding.lineChart.setXAxis(false);
        binding.lineChart.setYAxis(false);
        binding.lineChart.setYLabels(com.db.chart.renderer.AxisRenderer.LabelPosition.NONE);
        binding.lineChart.setXLabels(com.db.chart.renderer.AxisRenderer.LabelPosition.OUTSIDE);
        binding.lineChart.setFontSize((int) getResources().getDimension(R.dimen.char_font_size));
        binding.lineChart.setAxisLabelsSpacing(DisplayUtil.dpToPx(8.0F));
        short minLevel = EqualizerHelper.getMinLevel();
        short maxLevel = EqualizerHelper.getMaxLevel();
        // The axis bounds are set only when the range is valid; otherwise the chart keeps its own
        // bounds.
        if (minLevel < maxLevel) {
            binding.lineChart.setAxisBorderValues(minLevel, maxLevel);
        }
        binding.lineChart.setLabelsColor(getResources().getColor(R.color.white_30p_color));
        // The labels divide by 100, so a level of -1500 shows as -15.
        binding.chartMaxText.setText(String.valueOf(maxLevel / 100));
        binding.chartMinText.setText(String.valueOf(minLevel / 100));
        binding.lineChart.addData(chartData);
        binding.lineChart.show();
        // The seek bars take the full span as their maximum; for example, levels -1500 to 1500
        // give a maximum of 3000.
        updateBandSeekBars(maxLevel - minLevel, bandLevels);
    }

    private void setupPresetTabs() {
        binding.equalizerTypeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        int margin = DisplayUtil.dpToPx(8.0F);
        // Tab 0 is the custom entry and tab n maps to preset n-1. onTabSelected and onStop both
        // rely on this mapping.
        ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.equalizer_tab, null, false);
        RadioButton rb = (RadioButton) view.findViewById(R.id.tab_rb);
        rb.setText(getResources().getString(R.string.equalizer_custom));
        binding.equalizerTypeTabLayout.addTab(binding.equalizerTypeTabLayout.newTab().setCustomView(view).setTag(rb));
        // Remove ripple and add margin
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // The first tab gets triple left padding as a leading inset, and clearing the
            // background removes the ripple.
            parent.setPadding(margin * 3, 0, margin, 0);
            parent.setBackground(null);
        }

        try {
            // If listing the presets throws, only the tabs added so far remain.
            for (short i = 0; i < EqualizerHelper.getNumberOfPresets(); i++) {
                view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.equalizer_tab, null, false);
                rb = (RadioButton) view.findViewById(R.id.tab_rb);
                rb.setText(EqualizerHelper.getPresetName(i));
                binding.equalizerTypeTabLayout.addTab(binding.equalizerTypeTabLayout.newTab().setCustomView(view).setTag(rb));
                // Remove ripple and add margin
                parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.setPadding(margin, 0, margin, 0);
                    parent.setBackground(null);
                }
            }
        } catch (RuntimeException e) {

        }

        binding.equalizerTypeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position != 0) {
                    try {
                        // Tab position 1 selects preset 0.
                        short preset = (short) (position - 1);
                        EqualizerHelper.usePreset(preset);
                        // A preset rewrites every band, so all five levels are read back and then
                        // pushed to the seek bars and the chart.
                        for (short i = 0; i < 5; i++) {
                            bandLevels[i] = EqualizerHelper.getBandLevel(i);
                        }

                        short minLevel = EqualizerHelper.getMinLevel();
                        short maxLevel = EqualizerHelper.getMaxLevel();
                        int range = maxLevel - minLevel;
                        updateBandSeekBars(range, bandLevels);
                        chartData.updateValues(bandLevels);
                        binding.lineChart.notifyDataUpdate();
                    } catch (RuntimeException e) {

                    }
                    customTabSelected = false;
                } else {
                    customTabSelected = true;
                }
                // Each tab's tag is its RadioButton, and checking it makes the button follow the
                // tab selection.
                Object rb = tab.getTag();
                if (rb != null) {
                    ((RadioButton) rb).setChecked(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Object rb = tab.getTag();
                if (rb != null) {
                    ((RadioButton) rb).setChecked(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reselection still records whether the custom tab is the active one.
                customTabSelected = position == 0;
                Object rb = tab.getTag();
                if (rb != null) {
                    ((RadioButton) rb).setChecked(true);
                }
            }
        });

        // The saved value is a tab position, checked against the tab count. Selection waits 100
        // ms, and the tab listener then applies the preset. Position 0 is already selected as the
        // first tab added, so it arrives through onTabReselected and marks the custom tab.
        short presetPos = EqualizerManager.getInstance().getSettings().getPresetPos();
        if (presetPos < binding.equalizerTypeTabLayout.getTabCount()) {
            binding.equalizerTypeTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToTab(presetPos);
                }
            }, 100);
        }
    }

    private void scrollToTab(int position) {
        // Scrolls the strip before selecting, then select() fires the tab listener.
        binding.equalizerTypeTabLayout.setScrollX(binding.equalizerTypeTabLayout.getWidth());
        binding.equalizerTypeTabLayout.getTabAt(position).select();
    }

    private void updateBandSeekBars(int range, float[] bands) {
        for (int i = 0; i < 5; i++) {
            SeekBar seekBar = null;
            switch (i) {
                case 0: {
                    seekBar = binding.f1SeekBar;
                    break;
                }
                case 1: {
                    seekBar = binding.f2SeekBar;
                    break;
                }
                case 2: {
                    seekBar = binding.f3SeekBar;
                    break;
                }
                case 3: {
                    seekBar = binding.f4SeekBar;
                    break;
                }
                case 4: {
                    seekBar = binding.f5SeekBar;
                    break;
                }
                default: {
                    break;
                }
            }

            if (seekBar != null) {
                // The listener is detached while values are set. Otherwise these programmatic
                // changes would reach onProgressChanged, which switches to the custom tab and
                // writes levels back to the equalizer.
                seekBar.setOnSeekBarChangeListener(null);
                seekBar.setMax(range);
                // Progress is the level minus the minimum, so level 300 with a minimum of -1500
                // gives progress 1800.
                seekBar.setProgress((int) (bands[i] - EqualizerHelper.getMinLevel()));
                seekBar.setOnSeekBarChangeListener(this);
            }
        }
    }

    @Override
    protected View getContentView() {
        return binding.equalizerTitle;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Any slider move selects the custom tab, and through the tab listener that sets
        // customTabSelected.
        binding.equalizerTypeTabLayout.getTabAt(0).select();
        // Reverses the offset used in updateBandSeekBars: progress 1800 with a minimum of -1500
        // gives level 300.
        short newValue = (short) (i + EqualizerHelper.getMinLevel());
        // A bar whose id matches none of seekBar2 to seekBar5 maps to band 0.
        int band = 0;
        switch (seekBar.getId()) {
            case R.id.seekBar2: {
                band = 1;
                break;
            }
            case R.id.seekBar3: {
                band = 2;
                break;
            }
            case R.id.seekBar4: {
                band = 3;
                break;
            }
            case R.id.seekBar5: {
                band = 4;
                break;
            }
            default: {
                break;
            }
        }
        EqualizerHelper.setBandLevel((short) band, newValue);
        // The level is read back from the helper instead of using newValue, so the chart shows
        // what the effect actually holds.
        bandLevels[band] = EqualizerHelper.getBandLevel((short) band);
        chartData.updateValues(bandLevels);
        binding.lineChart.notifyDataUpdate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs each time the screen stops. It gathers the switch, preset, bass, reverb,
        // virtualizer and band state into the shared settings object, then saves it under one
        // prefs key.
        EqualizerSettings settings = EqualizerManager.getInstance().getSettings();
        settings.setEqualizerEnabled(binding.equalizerSwitch.isChecked());
        if (customTabSelected) {
            settings.setPresetPos((short) 0);
        } else {
            try {
                short currentPreset = EqualizerHelper.getCurrentPreset();
                // Saved as a tab position, which is the preset index plus 1. If there is no
                // current preset (-1), or reading it fails, the position falls back to 1, the
                // first real preset.
                settings.setPresetPos((short) (currentPreset == -1 ? 1 : currentPreset + 1));
            } catch (RuntimeException e) {
                settings.setPresetPos((short) 1);
            }
        }
        settings.setBassStrength((short) BassBoostManager.getStrength());
        try {
            settings.setReverbPreset(PresetReverbHelper.getPreset());
        } catch (RuntimeException e) {
            // If reading the reverb fails, 0 is stored in its place.
            settings.setReverbPreset((short) 0);
        }
        settings.setVirtualStrength(VirtualizerHelper.getStrength());
        settings.setSeekbarpos(bandLevels);
        PrefsUtils.putString2("PREFS_KEY_EQUALIZER_DATA", new GsonBuilder().create().toJson(settings));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    public void enableEqualizer() {
        // Does nothing while the binding or the switch is null. Otherwise, checking the switch
        // runs its listener, which enables every effect.
        if (binding != null && binding.equalizerSwitch != null) {
            binding.equalizerSwitch.setChecked(true);
        }
    }

    public void showPermissionRationaleDialog() {
        DialogUtils.showTextDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining turns the switch off again, and its listener then disables all
                // effects.
                binding.equalizerSwitch.setChecked(false);
            }
        }, new DialogUtils.ResultCallback() {
            @Override
            public void onResult(Object o) {
                // Accepting asks again, and the result returns through onRequestPermissionsResult.
                PermissionHelper.requestRecordAudio(EqualizerFragment.this);
            }
        }, R.string.permission_dialog_radio);
    }

    public void showPermissionSettingsDialog() {
        DialogUtils.showTextDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.equalizerSwitch.setChecked(false);
            }
        }, new DialogUtils.ResultCallback() {
            @Override
            public void onResult(Object o) {
                // Reached when the system will not show the prompt again, so the user is sent to
                // the app settings page instead.
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_radio);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equalizer;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }
}
