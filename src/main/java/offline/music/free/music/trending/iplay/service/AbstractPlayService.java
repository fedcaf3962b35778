/*
 * Holds two players, a local one and a YouTube one, registers itself as every listener on both and
 * keeps currentPlayer pointing at whichever should play. switchPlayerFor chooses the player per
 * song and mutes the one it leaves. Either player is rebuilt on demand, and the local one keeps
 * its attached view and playOnAttach flag across rebuilds. A RuntimeException while creating the
 * YouTube player sets playerEnabled to false, after which every YouTube step is skipped and all
 * songs go to the local player. The listener callbacks are empty defaults for subclasses.
 */
package offline.music.free.music.trending.iplay.service;

import android.app.Service;
import android.view.ViewGroup;

import com.sound.music.player.MusicPlayer;
import com.sound.music.player.local.LocalPlayer;
import com.sound.music.player.youtube.YoutubePlayer;
import offline.music.free.music.trending.iplay.equalizer.EqualizerManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;

public abstract class AbstractPlayService extends Service implements MusicPlayer.OnCompletionListener,
    MusicPlayer.OnBufferingUpdateListener, MusicPlayer.OnErrorListener, MusicPlayer.OnMediaStartedListener,
    MusicPlayer.OnInfoListener, MusicPlayer.OnSeekCompleteListener, MusicPlayer.OnPlaybackResumedListener,
    MusicPlayer.OnStoppedListener {

    /**
     * Set only to the local or YouTube player; releasing a player does not reset it.
     */
    private MusicPlayer currentPlayer;
    protected LocalPlayer localPlayer;
    protected YoutubePlayer youtubePlayer;
    protected boolean playerEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        createLocalPlayer();
        createYoutubePlayer();
        currentPlayer = localPlayer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Returns whether a new YouTube player was built; any previous one is released first.
     */
    protected boolean createYoutubePlayer() {
        if (!playerEnabled) {
            return false;
        }
        try {
            releaseYoutubePlayer();
            youtubePlayer = new YoutubePlayer(this);
            registerListeners(youtubePlayer);
            return true;
        } catch (RuntimeException ex) {
            // Disabling here lasts for the life of this service; createYoutubePlayer and
            // releaseYoutubePlayer return false from then on.
            playerEnabled = false;
        }
        return false;
    }

    protected void createLocalPlayer() {
        // Measured before the release below nulls localPlayer. In onCreate both fields are still
        // null, so this is true and the first local player becomes current.
        boolean wasDefault = currentPlayer == localPlayer;
        boolean playOnAttach = false;

        ViewGroup view = null;
        if (localPlayer != null) {
            // The attached view and the playOnAttach flag carry over from the old player, released
            // or not, to the new one.
            view = localPlayer.getView();
            playOnAttach = localPlayer.isPlayOnAttach();
        }
        releaseLocalPlayer();
        localPlayer = new LocalPlayer(this);
        registerListeners(localPlayer);
        // Each LocalPlayer has its own audio session, so the effects are applied to every new one.
        EqualizerManager.getInstance().apply(localPlayer);
        if (wasDefault) {
            currentPlayer = localPlayer;
        }
        if (view != null) {
            localPlayer.attachView(view);
        }
        localPlayer.setPlayOnAttach(playOnAttach);
    }

    private void registerListeners(MusicPlayer musicPlayer) {
        if (musicPlayer != null) {
            musicPlayer.setOnBufferingUpdateListener(this);
            musicPlayer.setOnErrorListener(this);
            musicPlayer.setOnMediaStartedListener(this);
            musicPlayer.setOnPlaybackResumedListener(this);
            musicPlayer.setOnCompletionListener(this);
            musicPlayer.setOnStoppedListener(this);
            musicPlayer.setOnSeekCompleteListener(this);
            musicPlayer.setOnInfoListener(this);
        }
    }

    private void unregisterListeners(MusicPlayer musicPlayer) {
        if (musicPlayer != null) {
            musicPlayer.setOnBufferingUpdateListener(null);
            musicPlayer.setOnErrorListener(null);
            musicPlayer.setOnMediaStartedListener(null);
            musicPlayer.setOnPlaybackResumedListener(null);
            musicPlayer.setOnCompletionListener(null);
            musicPlayer.setOnStoppedListener(null);
            musicPlayer.setOnSeekCompleteListener(null);
            musicPlayer.setOnInfoListener(null);
        }
    }

    protected void release() {
        releaseLocalPlayer();
        releaseYoutubePlayer();
    }

    /** Returns true when there was a local player to release. */
    public boolean releaseLocalPlayer() {
        // Listeners are cleared first, so callbacks raised by stop or release cannot reach this
        // service. currentPlayer is left as it was.
        if (localPlayer != null) {
            unregisterListeners(localPlayer);
            localPlayer.stop();
            localPlayer.release();
            localPlayer.mute();
            localPlayer = null;
            return true;
        }
        return false;
    }

    /** Returns true when the released YouTube player was the current one, i.e. a video was on. */
    public boolean releaseYoutubePlayer() {
        if (!playerEnabled) {
            return false;
        }
        if (youtubePlayer != null) {
            boolean wasCurrent = currentPlayer == youtubePlayer;
            unregisterListeners(youtubePlayer);
            youtubePlayer.destroy();
            youtubePlayer = null;
            return wasCurrent;
        }
        return false;
    }

    protected void onPause() {
        if (playerEnabled && youtubePlayer != null) {
            youtubePlayer.pause();
        }
        // The local player is stopped and released but the field keeps it, so onResume can read
        // its view and playOnAttach when rebuilding.
        if (localPlayer != null) {
            localPlayer.pause();
            localPlayer.stop();
            localPlayer.release();
        }
    }

    protected void onResume() {
        // Only the current player is acted on: a current YouTube player is paused and stopped, and
        // a current local one is rebuilt through createLocalPlayer.
        if (playerEnabled && youtubePlayer != null && currentPlayer == youtubePlayer) {
            youtubePlayer.pause();
            youtubePlayer.stop();
        }
        if (localPlayer != null && currentPlayer == localPlayer) {
            createLocalPlayer();
        }
    }

    protected void switchPlayerFor(Music music) {
        if (music == null) {
            return;
        }

        // Takes the local path when YouTube is disabled, when the song is not a YouTube song, or
        // when it is downloaded; for example, a downloaded YouTube song plays locally.
        if (!playerEnabled || music.getMusicType() != MusicType.YOUTUBE || music.isDownloaded()) {
            // The float window's dismiss may have released the local player.
            if (localPlayer == null) createLocalPlayer();
            if (currentPlayer != localPlayer) {
                currentPlayer = localPlayer;
                if (playerEnabled && youtubePlayer != null) {
                    youtubePlayer.mute();
                }
            }
            // YouTube and LOCAL_MP4 songs set playOnAttach; any other type clears it and mutes the
            // local player.
            boolean playOnAttach = (music.getMusicType() == MusicType.YOUTUBE
                || music.getMusicType() == MusicType.LOCAL_MP4);
            localPlayer.setPlayOnAttach(playOnAttach);
            if (!playOnAttach) {
                localPlayer.mute();
            }
        } else {
            // stop and the float window release the YouTube player; it is made again when needed.
            if (youtubePlayer == null) createYoutubePlayer();
            if (currentPlayer != youtubePlayer) {
                // The local player is muted rather than released, so switching back does not
                // rebuild it.
                currentPlayer = youtubePlayer;
                if (localPlayer != null) {
                    localPlayer.mute();
                }
            }
        }
    }

    public void attachView(ViewGroup viewGroup) {
        MusicPlayer currentPlayer = getCurrentPlayer();
        if (localPlayer != null) {
            // Both players receive the view; the boolean is true only for the one that is current.
            localPlayer.attachView(viewGroup, currentPlayer == localPlayer);
        }
        if (youtubePlayer != null) {
            youtubePlayer.attachView(viewGroup, currentPlayer == youtubePlayer);
        }
    }

    public MusicPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    @Override
    public void onPlaybackResumed() {

    }

    @Override
    public void onSeekComplete(int secs) {

    }

    /**
     * In the default callbacks, onInfo and onError return true and the others do nothing;
     * subclasses override what they need.
     */
    @Override
    public boolean onInfo(MusicPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public void onCompletion(MusicPlayer mp) {

    }

    @Override
    public void onBufferingUpdate(MusicPlayer mp, int precent) {

    }

    @Override
    public boolean onError(MusicPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onMediaStarted(MusicPlayer mp) {

    }

    public void onPlayStarted() {

    }
}
