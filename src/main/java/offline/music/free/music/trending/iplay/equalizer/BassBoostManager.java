/*
 * Keeps one shared BassBoost effect in a static field and wraps its calls so that effect errors
 * are swallowed. attach releases any earlier effect before building one on the given audio
 * session, so later calls act on the latest session. Before attach, or after release, setStrength
 * and setEnabled do nothing and getStrength reports 0.
 */
package offline.music.free.music.trending.iplay.equalizer;

import android.media.audiofx.BassBoost;

import offline.music.free.music.trending.iplay.equalizer.settings.EqualizerSettings;

public class BassBoostManager {

    private static BassBoost bassBoost;

    public static void attach(int audioSessionId, EqualizerSettings settings) {
        release();
        try {
            bassBoost = new BassBoost(0, audioSessionId);
            BassBoost.Settings streng = bassBoost.getProperties();
            // Copies the current properties through their string form, then overrides the
            // strength. A stored strength of -1 means unset and becomes 0.
            BassBoost.Settings str = new BassBoost.Settings(streng.toString());
            if (settings.getBassStrength() == -1) {
                str.strength = 0;
            } else {
                str.strength = settings.getBassStrength();
            }
            bassBoost.setProperties(str);
            if (settings.getBassStrength() != -1) {
                bassBoost.setStrength(settings.getBassStrength());
            }
            // The effect follows the shared equalizer on/off flag; there is no separate bass flag.
            bassBoost.setEnabled(settings.isEqualizerEnabled());

        } catch (Exception e) {

        }
    }

    public static void release() {
        try {
            if (bassBoost != null) {
                bassBoost.release();
                bassBoost = null;
            }
        } catch (Exception e) {

        }
    }

    public static void setStrength(short strength) {
        // Negative values are dropped, and so is any value on a device without strength support.
        if (bassBoost != null && bassBoost.getStrengthSupported() && strength >= 0) {
            try {
                bassBoost.setStrength(strength);
            } catch (Exception e) {

            }
        }
    }

    public static int getStrength() {
        int strength = 0;
        if (bassBoost == null) {
            return strength;
        }
        try {
            strength = bassBoost.getRoundedStrength();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strength;
    }

    public static void setEnabled(boolean flag) {
        if (bassBoost != null) {
            try {
                bassBoost.setEnabled(flag);
            } catch (Exception e) {

            }
        }
    }

}
