/*
 * Keeps one shared Virtualizer attached to an audio session. init configures its strength and
 * enabled state from EqualizerSettings, but only when the device supports strength control. The
 * other methods do nothing, or return 0, while no virtualizer exists, and they catch platform
 * exceptions.
 */
package offline.music.free.music.trending.iplay.equalizer;

import android.media.audiofx.Virtualizer;

import offline.music.free.music.trending.iplay.equalizer.settings.EqualizerSettings;

public class VirtualizerHelper {
    private static Virtualizer virtualizer;

    public static void init(int audioSessionId, EqualizerSettings settings) {
        release();

        try {
            virtualizer = new Virtualizer(0, audioSessionId);
            // Without strength support the instance stays attached but is neither configured nor
            // enabled.
            if (virtualizer.getStrengthSupported()) {
                // A stored -1 becomes strength 0. Other values up to 1000 are applied, and larger
                // values leave the current strength.
                if (settings.getVirtualStrength() == -1) {
                    virtualizer.setStrength((short) 0);
                } else if (settings.getVirtualStrength() <= 1000) {
                    virtualizer.setStrength(settings.getVirtualStrength());
                }
                virtualizer.setEnabled(settings.isEqualizerEnabled());
            }

        } catch (Exception ignored) {
        }
    }

    public static void release() {
        try {
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
        } catch (Exception ignored) {
        }
    }

    public static void setStrength(short strength) {
        // Negative values and devices without strength support are ignored silently.
        if (virtualizer != null && virtualizer.getStrengthSupported() && strength >= 0) {
            try {
                virtualizer.setStrength(strength);
            } catch (Exception ignored) {
            }
        }
    }

    public static short getStrength() {
        if (virtualizer == null) {
            return 0;
        }
        try {
            // The rounded strength can differ from the value last set.
            return virtualizer.getRoundedStrength();
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static void setEnabled(boolean enabled) {
        if (virtualizer != null) {
            try {
                virtualizer.setEnabled(enabled);
            } catch (Exception ignored) {
            }
        }
    }
}
