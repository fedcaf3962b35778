/*
 * Reads and sets the volume of the music stream through the AudioManager it is given, in that
 * stream's own steps from 0 to getMaxVolume.
 */
package offline.music.free.music.trending.iplay.util;

import android.media.AudioManager;

/**
 * The music stream's volume.
 */
public class AudioUtils {

    public static int getMaxVolume(AudioManager audioManager) {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getCurrentVolume(AudioManager audioManager) {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setVolume(AudioManager audioManager, int volume) {
        // Flags 0: the volume changes with no on-screen panel and no sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
