// Plain stand-in for the app maker's YouTube player (com.sound.music.player.youtube.YoutubePlayer). YouTube playback
// is not rebuilt: every track it is asked to prepare is reported back as an error (MediaPlayer.MEDIA_ERROR_UNKNOWN),
// which the play service handles by dropping the track and moving on.
package com.sound.music.player.youtube;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sound.music.player.MusicPlayer;

public class YoutubePlayer extends MusicPlayer {

    private final Handler handler;
    private String dataSource;
    private boolean destroyed;

    public YoutubePlayer(Context context) {
        Looper looper = context.getMainLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        if (destroyed || dataSource == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && onErrorListener != null) {
                    onErrorListener.onError(YoutubePlayer.this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
        dataSource = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(int msec) {
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void mute() {
    }

    @Override
    public void attachView(ViewGroup container, boolean current) {
    }

    public void destroy() {
        destroyed = true;
        stop();
    }
}
