// Stand-in for the app maker's player abstraction (com.sound.music.player.MusicPlayer): the calls the play service
// makes on a player and the listeners through which a player reports back (codes as android.media.MediaPlayer's,
// e.g. info 701/702 = buffering start/end).
package com.sound.music.player;

import android.view.ViewGroup;

import java.io.IOException;

public abstract class MusicPlayer {

    public interface OnCompletionListener {
        void onCompletion(MusicPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MusicPlayer mp, int percent);
    }

    public interface OnErrorListener {
        boolean onError(MusicPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MusicPlayer mp, int what, int extra);
    }

    /** The player has started (or restarted) playing. */
    public interface OnMediaStartedListener {
        void onMediaStarted(MusicPlayer mp);
    }

    /** A seek finished; the argument is the new position in seconds. */
    public interface OnSeekCompleteListener {
        void onSeekComplete(int secs);
    }

    /** The media is prepared and the player is ready to (re)start. */
    public interface OnPlaybackResumedListener {
        void onPlaybackResumed();
    }

    public interface OnStoppedListener {
        void onStopped();
    }

    protected OnCompletionListener onCompletionListener;
    protected OnBufferingUpdateListener onBufferingUpdateListener;
    protected OnErrorListener onErrorListener;
    protected OnInfoListener onInfoListener;
    protected OnMediaStartedListener onMediaStartedListener;
    protected OnSeekCompleteListener onSeekCompleteListener;
    protected OnPlaybackResumedListener onPlaybackResumedListener;
    protected OnStoppedListener onStoppedListener;

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnMediaStartedListener(OnMediaStartedListener listener) {
        onMediaStartedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnPlaybackResumedListener(OnPlaybackResumedListener listener) {
        onPlaybackResumedListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public abstract void setDataSource(String path) throws IOException;

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    /** Moves to a position in milliseconds. */
    public abstract void seekTo(int msec);

    /** Position in milliseconds; 0 when nothing is loaded. */
    public abstract int getCurrentPosition();

    /** Duration in milliseconds; 0 when not known. */
    public abstract int getDuration();

    /** Silences the player and takes its picture off screen until it is started again. */
    public abstract void mute();

    /** Gives the player a container for its picture; only the current player shows in it. */
    public abstract void attachView(ViewGroup container, boolean current);
}
