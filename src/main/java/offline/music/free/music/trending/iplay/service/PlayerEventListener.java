/*
 * Contract AudioFocusHelper works through. It reads isPlaying and isPreparing to pick a reaction,
 * pauses with togglePause, resumes with playOrPause, and uses getPlayContext to reach the
 * AudioManager.
 */
package offline.music.free.music.trending.iplay.service;

import android.content.Context;

/**
 * What a player host offers to the helpers that act on playback (audio focus): its state, pause
 * and resume, the start report, and the context to reach system services.
 */
public interface PlayerEventListener {

    boolean isPlaying();

    boolean isPreparing();

    /** Pauses while playing; stops while preparing. */
    void togglePause();

    void playOrPause();

    /** The player really started sound; the host moves to the playing state. */
    void onPlayStarted();

    Context getPlayContext();
}
