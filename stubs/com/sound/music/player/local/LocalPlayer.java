// Stand-in for the app maker's local player (com.sound.music.player.local.LocalPlayer): plays files and stream
// addresses through android.media.MediaPlayer and, for video tracks, shows the picture in a SurfaceView put into the
// container the service attaches.
package com.sound.music.player.local;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sound.music.player.MusicPlayer;
import com.sound.music.player.core.AudioPlayer;

import java.io.IOException;

public class LocalPlayer extends MusicPlayer implements AudioPlayer, SurfaceHolder.Callback {

    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean muted;
    private float volume = 1.0f;
    private boolean playOnAttach;
    private boolean current = true;
    private ViewGroup container;
    private SurfaceView surfaceView;

    public LocalPlayer(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPlaybackResumedListener != null) {
                    onPlaybackResumedListener.onPlaybackResumed();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(LocalPlayer.this);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(LocalPlayer.this, percent);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                return onErrorListener != null && onErrorListener.onError(LocalPlayer.this, what, extra);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(LocalPlayer.this, what, extra);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(mp.getCurrentPosition() / 1000);
                }
            }
        });
    }

    @Override
    public void setDataSource(String path) throws IOException {
        checkNotReleased();
        prepared = false;
        mediaPlayer.reset();
        mediaPlayer.setDataSource(path);
        applyVolume();
    }

    @Override
    public void prepareAsync() {
        checkNotReleased();
        mediaPlayer.prepareAsync();
    }

    /** Starts or resumes playback once the media is prepared; before that, nothing happens. */
    @Override
    public void start() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        muted = false;
        applyVolume();
        updateView();
        mediaPlayer.start();
        if (onMediaStartedListener != null) {
            onMediaStartedListener.onMediaStarted(this);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            mediaPlayer.stop();
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        if (onStoppedListener != null) {
            onStoppedListener.onStopped();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && prepared ? Math.max(mediaPlayer.getDuration(), 0) : 0;
    }

    @Override
    public void mute() {
        muted = true;
        applyVolume();
        updateView();
    }

    /** Frees the MediaPlayer; the player can not be used afterwards. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        updateView();
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public boolean isPlayOnAttach() {
        return playOnAttach;
    }

    /** Whether the picture is shown in the attached container (true for video tracks). */
    public void setPlayOnAttach(boolean playOnAttach) {
        this.playOnAttach = playOnAttach;
        updateView();
    }

    /** The container last attached, or null. */
    public ViewGroup getView() {
        return container;
    }

    public void attachView(ViewGroup container) {
        attachView(container, true);
    }

    @Override
    public void attachView(ViewGroup container, boolean current) {
        if (this.container != container) {
            removeSurface();
        }
        this.container = container;
        this.current = current;
        updateView();
    }

    private void checkNotReleased() {
        if (mediaPlayer == null) {
            throw new IllegalStateException("player released");
        }
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float v = muted ? 0f : volume;
            mediaPlayer.setVolume(v, v);
        }
    }

    /** Shows the picture when there is a container, the player is current, live, not muted and plays video. */
    private void updateView() {
        boolean show = container != null && current && playOnAttach && !muted && mediaPlayer != null;
        if (!show) {
            removeSurface();
            return;
        }
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
            surfaceView.getHolder().addCallback(this);
        }
        if (surfaceView.getParent() != container) {
            ViewParent parent = surfaceView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(surfaceView);
            }
            container.addView(surfaceView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void removeSurface() {
        if (surfaceView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
            ViewParent parent = surfaceView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(surfaceView);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
