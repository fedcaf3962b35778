/*
 * Ties playback to Android audio focus for one PlayerEventListener, whose context supplies the
 * AudioManager and the media-button component. requestFocus runs before playback and abandon on
 * teardown; in between, the system calls onAudioFocusChange, which pauses or resumes through the
 * listener. pausedByLoss is the only state shared across these calls, and every path except a
 * transient loss clears it.
 */
package offline.music.free.music.trending.iplay.service;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import offline.music.free.music.trending.iplay.receiver.RemoteControlReceiver;

/**
 * Requests music audio focus before playback starts and gives it back on destroy. A lasting or
 * transient loss pauses the player; regaining focus after a transient loss resumes what was paused.
 * While the app holds focus, headset and media keys go to RemoteControlReceiver.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private final PlayerEventListener player;
    private final AudioManager audioManager;
    private final ComponentName mediaButtonReceiver;
    /**
     * Set only when a transient loss paused a playing track; read and cleared on gain.
     */
    private boolean pausedByLoss;

    public AudioFocusHelper(PlayerEventListener player) {
        this.player = player;
        this.audioManager = (AudioManager) player.getPlayContext().getSystemService(Context.AUDIO_SERVICE);
        this.mediaButtonReceiver = new ComponentName(player.getPlayContext(), RemoteControlReceiver.class);
    }

    /** True when focus is granted (or there is no audio manager to ask). */
    public boolean requestFocus() {
        // A fresh request starts with no pending auto-resume from an earlier loss.
        pausedByLoss = false;
        if (audioManager == null) {
            return true;
        }
        boolean granted = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (granted) {
            // Media keys are routed to the receiver only after focus is granted; a refused request
            // leaves them unregistered.
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        }
        return granted;
    }

    public void abandon() {
        pausedByLoss = false;
        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                // A lasting loss drops any pending auto-resume and also stops a track still
                // preparing, since togglePause stops in that state.
                pausedByLoss = false;
                if (player.isPlaying() || player.isPreparing()) {
                    player.togglePause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // Ducking is handled like a transient loss: playback pauses instead of playing
            // quieter. A track that is only preparing is left alone here.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (player.isPlaying()) {
                    pausedByLoss = true;
                    player.togglePause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only what a loss paused. If the user already resumed, isPlaying is true
                // and nothing is toggled a second time.
                if (pausedByLoss && !player.isPlaying()) {
                    pausedByLoss = false;
                    player.playOrPause();
                }
                break;
            default:
                break;
        }
    }
}
