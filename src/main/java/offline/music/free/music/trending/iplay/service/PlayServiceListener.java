/*
 * Callback interface for objects that follow PlayService: track changes, play state, player info
 * and buffering, position, play mode and queue changes. It only declares the callbacks. The thread
 * and order in which they arrive are set by PlayService, so an implementer should rely on nothing
 * beyond each method's own contract.
 */
package offline.music.free.music.trending.iplay.service;

import com.sound.music.player.MusicPlayer;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.enums.PlayMode;

/**
 * What PlayService tells its listeners (screens, the float player, the queue dialog).
 */
public interface PlayServiceListener {

    void onMusicChanged(Music music);

    /** Playback started or resumed. */
    void onPlayStart();

    void onPlayPause();

    /** The player started a track that was preparing or paused. */
    void onPrepared();

    /** Playback stopped and the player went idle. */
    void onPlayStop();

    /** A MediaPlayer info event, e.g. 701/702 buffering start/end. */
    void onPlayerStatusChanged(MusicPlayer player, int what, int extra);

    /** Buffered share of the track, 0-100. */
    void onBufferingUpdate(int percent);

    /** Playback position in ms. */
    void onProgressChanged(int position);

    void onPlayModeChanged(PlayMode playMode);

    void onPlayListCleared();

    void onPlayListUpdated();

    /** The last queue was read back after a restart (also when it was empty). */
    void onRestored();

    /** A track was taken out of the queue (e.g. a dead one) and the next one started. */
    void onMusicRemoved();
}
