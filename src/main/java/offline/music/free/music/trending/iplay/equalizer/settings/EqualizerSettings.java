/*
 * Serializable bean for the equalizer state, which EqualizerManager stores as JSON. It holds five
 * band positions, a one-based equalizer preset, a reverb preset, bass and virtualizer strengths,
 * and the enabled flag.
 */
package offline.music.free.music.trending.iplay.equalizer.settings;

import java.io.Serializable;

public class EqualizerSettings implements Serializable {

    /**
     * Five slots by default. EqualizerHelper reads one entry per band the device reports.
     */
    float[] seekbarpos = new float[5];
    short presetPos;
    short reverbPreset;
    short bassStrength;
    short virtualStrength;
    private boolean isEqualizerEnabled;

    /**
     * -1 marks reverb, bass and virtualizer values as unset, and the reverb and virtualizer
     * helpers turn -1 into 0. presetPos 0 selects the custom band levels.
     */
    public EqualizerSettings() {
        isEqualizerEnabled = false;
        reverbPreset = -1;
        bassStrength = -1;
        virtualStrength = -1;
        presetPos = 0;
    }

    public boolean isEqualizerEnabled() {
        return isEqualizerEnabled;
    }

    public void setEqualizerEnabled(boolean equalizerEnabled) {
        isEqualizerEnabled = equalizerEnabled;
    }

    /**
     * Returns the array itself, so a caller's writes change these settings.
     */
    public float[] getSeekbarpos() {
        return seekbarpos;
    }

    public short getVirtualStrength() {
        return virtualStrength;
    }

    public void setVirtualStrength(short virtualStrength) {
        this.virtualStrength = virtualStrength;
    }

    public void setSeekbarpos(float[] seekbarpos) {
        this.seekbarpos = seekbarpos;
    }

    public short getPresetPos() {
        return presetPos;
    }

    public void setPresetPos(short presetPos) {
        this.presetPos = presetPos;
    }

    public short getReverbPreset() {
        return reverbPreset;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public short getBassStrength() {
        return bassStrength;
    }

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }
}
