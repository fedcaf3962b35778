/*
 * Keeps one shared PresetReverb attached to an audio session. init configures it from
 * EqualizerSettings. The setters do nothing and getPreset returns 0 while no reverb exists.
 * Platform failures are caught; getPreset also prints the stack trace.
 */
package offline.music.free.music.trending.iplay.equalizer;

import android.media.audiofx.PresetReverb;

import offline.music.free.music.trending.iplay.equalizer.settings.EqualizerSettings;

public class PresetReverbHelper {
    private static PresetReverb reverb;

    public static void init(int audioSessionId, EqualizerSettings settings) {
        release();
        try {
            reverb = new PresetReverb(0, audioSessionId);
            // A stored -1 selects preset 0. Other values up to 6 go to setPreset, and values above
            // 6 leave the preset as the platform set it.
            if (settings.getReverbPreset() == -1) {
                reverb.setPreset((short) 0);
            } else if (settings.getReverbPreset() <= 6) {
                reverb.setPreset(settings.getReverbPreset());
            }
            // The reverb follows the equalizer's enabled flag rather than a flag of its own.
            reverb.setEnabled(settings.isEqualizerEnabled());
        } catch (Exception ignored) {
        }
    }

    public static void release() {
        try {
            if (reverb != null) {
                reverb.release();
                reverb = null;
            }
        } catch (Exception ignored) {
        }
    }

    public static void setPreset(short preset) {
        if (reverb != null) {
            try {
                reverb.setPreset(preset);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Returns 0 both with no reverb and on failure, which is the same value as preset 0.
     */
    public static short getPreset() {
        if (reverb == null) {
            return 0;
        }
        try {
            return reverb.getPreset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setEnabled(boolean enabled) {
        if (reverb != null) {
            try {
                reverb.setEnabled(enabled);
            } catch (Exception ignored) {
            }
        }
    }
}
