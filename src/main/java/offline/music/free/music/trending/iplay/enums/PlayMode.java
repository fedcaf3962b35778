/*
 * Playback modes, each carrying the string resource for its title.
 */
package offline.music.free.music.trending.iplay.enums;

import music.musik.musi.offlinemusic.offline.iplay.R;

public enum PlayMode {
    LOOP(R.string.play_mode_loop),
    SHUFFLE(R.string.play_mode_shuffle),
    SINGLE(R.string.play_mode_one);

    public int titleResId;

    PlayMode(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * Maps an ordinal back to a mode; an out-of-range index such as -1 or 3 falls back to LOOP.
     */
    public static PlayMode fromIndex(int index) {
        PlayMode[] modes = PlayMode.values();
        if (index > modes.length - 1 || index < 0) {
            return PlayMode.LOOP;
        }

        return modes[index];
    }
}
