/*
 * Wraps one process-wide Android Equalizer behind static methods. init releases any earlier
 * instance and attaches a new one at priority 0 to the given audio session. It then loads either
 * the stored per-band levels or a stored preset from EqualizerSettings, and finally sets the
 * enabled state. Every other method works on that shared instance. Each returns a fixed fallback
 * or does nothing when no instance exists, and exceptions from the platform calls are caught
 * there.
 */
package offline.music.free.music.trending.iplay.equalizer;

import android.media.audiofx.Equalizer;

import offline.music.free.music.trending.iplay.equalizer.settings.EqualizerSettings;

public class EqualizerHelper {
    /**
     * Shared by all methods. It is null before init, after release, or when the Equalizer
     * constructor threw, because init calls release first.
     */
    private static Equalizer equalizer;
    /**
     * After init picks a valid preset, this holds the zero-based index, since usePreset overwrites
     * the one-based stored value. With custom levels it keeps the raw stored value.
     */
    private static short presetIndex;

    public static void init(int audioSessionId, EqualizerSettings settings) {
        // Releasing first means a repeated init does not leave the previous engine attached to a
        // session.
        release();

        try {
            // If construction throws, equalizer stays null and none of the setup below runs.
            equalizer = new Equalizer(0, audioSessionId);
            // presetPos is one-based. Zero, negative values or values above the preset count
            // apply custom band levels. With 10 presets, presetPos 3 selects preset 2 and
            // presetPos 10 selects preset 9.
            presetIndex = settings.getPresetPos();
            if (presetIndex <= 0 || presetIndex > equalizer.getNumberOfPresets()) {
                // One stored entry is read per device band and truncated from float to short, so
                // 300.7 becomes 300.
                for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
                    setBandLevel(band, (short) settings.getSeekbarpos()[band]);
                }
            } else {
                usePreset((short) (presetIndex - 1));
            }
            // This runs last, so the levels or preset are in place before the effect is switched
            // on. Any exception earlier in the block skips it.
            equalizer.setEnabled(settings.isEqualizerEnabled());
        } catch (Exception ignored) {
        }
    }

    public static void release() {
        try {
            if (equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the platform's two-element {min, max} array, or null when there is no engine or the
     * call fails.
     */
    public static short[] getBandLevelRange() {
        try {
            if (equalizer != null) {
                return equalizer.getBandLevelRange();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Index 1 of the range, or 0 when no range is available.
     */
    public static short getMaxLevel() {
        try {
            short[] range = getBandLevelRange();
            if (range != null) {
                return range[1];
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Index 0 of the range, or 0 when no range is available.
     */
    public static short getMinLevel() {
        try {
            short[] range = getBandLevelRange();
            if (range != null) {
                return range[0];
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Returns an empty string both when no engine exists and when the lookup throws, for example
     * for an index past the preset count.
     */
    public static String getPresetName(short preset) {
        if (equalizer == null) {
            return "";
        }
        try {
            return equalizer.getPresetName(preset);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns 0 when there is no engine or the read fails, so a failed read looks the same as a
     * real level of 0.
     */
    public static short getBandLevel(short band) {
        if (equalizer == null) {
            return 0;
        }
        try {
            return equalizer.getBandLevel(band);
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static void setEnabled(boolean enabled) {
        try {
            if (equalizer != null) {
                equalizer.setEnabled(enabled);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Values are passed through without range checks, and any platform exception is swallowed.
     */
    public static void setBandLevel(short band, short level) {
        try {
            if (equalizer != null) {
                equalizer.setBandLevel(band, level);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A negative index is ignored without touching presetIndex. Otherwise presetIndex is recorded
     * before the engine call, so it changes even if usePreset then throws.
     */
    public static void usePreset(short preset) {
        if (equalizer != null && preset >= 0) {
            try {
                presetIndex = preset;
                equalizer.usePreset(preset);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The fallback here is 1, not 0, when no engine exists or the query fails.
     */
    public static short getCurrentPreset() {
        try {
            if (equalizer != null) {
                return equalizer.getCurrentPreset();
            }
        } catch (Exception ignored) {
        }
        return 1;
    }

    /**
     * Returns 0 when there is no engine, so loops bounded by this count run zero times.
     */
    public static short getNumberOfBands() {
        try {
            if (equalizer != null) {
                return equalizer.getNumberOfBands();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Returns 0 when there is no engine, the same as a device with no presets.
     */
    public static short getNumberOfPresets() {
        try {
            if (equalizer != null) {
                return equalizer.getNumberOfPresets();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * The platform reports the center frequency in milliHertz. 0 means no value could be read.
     */
    public static int getCenterFreq(short band) {
        try {
            if (equalizer != null) {
                return equalizer.getCenterFreq(band);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
}
