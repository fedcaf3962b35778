/*
 * Base fragment that binds to PlayService through its context in onCreate and unbinds in
 * onDestroy, so the connection spans the fragment's whole life rather than just its view.
 * playService is null until onServiceConnected gets the local binder, registers this fragment as a
 * listener and calls onPlayServiceConnected, the point from which subclasses may use the service.
 * Each PlayServiceListener callback has an empty default for subclasses to override.
 */
package offline.music.free.music.trending.iplay.base;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.IBinder;

import com.sound.music.player.MusicPlayer;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.enums.PlayMode;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.service.PlayServiceListener;

/**
 * 播放時Fragment的基類封裝，主要是訂閱了PlayService。
 */
public abstract class BasePlayerFragment<T extends ViewDataBinding> extends BaseFragment<T> implements ServiceConnection, PlayServiceListener {

    /**
     * Null until the service connects; check it before use in any method that can run earlier.
     */
    protected PlayService playService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts binding right after BaseFragment's onCreate has registered with EventBus.
        showError();
    }

    @Override
    public void onDestroy() {
        Context context = getContext();
        // Unbinds through the same context used to bind, then removes this fragment as a player
        // listener.
        context.unbindService(BasePlayerFragment.this);
        if (playService != null) {
            playService.removePlayerListener(BasePlayerFragment.this);
        }
        super.onDestroy();
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A binder of any other type is ignored, leaving playService null and
        // onPlayServiceConnected uncalled.
        if (service instanceof PlayService.LocalBinder) {
            playService = ((PlayService.LocalBinder) service).getService();
            if (playService != null) {
                playService.addPlayerListener(BasePlayerFragment.this);
                onPlayServiceConnected();
            }
        }

    }

    /**
     * 利用 BindService 建立與 PlayService 的連接。
     */
    private void showError() {
        Intent intent = new Intent(getContext(), PlayService.class);
        // BIND_AUTO_CREATE starts PlayService if needed and keeps it alive at least while bound.
        getContext().bindService(intent, this, Service.BIND_AUTO_CREATE);
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onPlayerStatusChanged(MusicPlayer player, int status, int percent) {

    }


    protected abstract void onPlayServiceConnected();



    @Override
    public void onProgressChanged(int position) {

    }

    @Override
    public void onMusicChanged(Music music) {

    }

    @Override
    public void onPlayModeChanged(PlayMode mode) {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onMusicRemoved() {

    }

    @Override
    public void onRestored() {

    }

    @Override
    public void onPlayListUpdated() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPlayListCleared() {

    }

}
