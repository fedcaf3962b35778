/*
 * Base activity that binds to PlayService when created and listens to its player callbacks until
 * destroyed. Binding is asynchronous: playService stays null until onServiceConnected gets the
 * local binder, registers this activity as a listener and then calls onPlayServiceConnected, from
 * which point subclasses may use the service. Each PlayServiceListener callback has an empty
 * default, so subclasses override only the ones they need.
 */
package offline.music.free.music.trending.iplay.base;

import android.app.Service;
import android.content.ComponentName;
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
 * 播放模式下的Activity的基類封裝，包括對PlayService的訂閱。
 */
public abstract class BasePlayerActivity<T extends ViewDataBinding> extends BaseActivity<T> implements ServiceConnection, PlayServiceListener {

    /**
     * Null until the service connects; check it before use in any method that can run earlier.
     */
    protected PlayService playService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, so the layout and initView are ready before any connection
        // callback arrives.
        onHide();

    }

    @Override
    protected void onDestroy() {
        // The listener is removed before unbinding so no player callback reaches the activity
        // while it is torn down.
        if (playService != null) {
            playService.removePlayerListener(this);
        }
        unbindService(this);
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A binder of any other type is ignored and playService stays null, so
        // onPlayServiceConnected is not called.
        if (iBinder instanceof PlayService.LocalBinder) {
            playService = ((PlayService.LocalBinder) iBinder).getService();
            if (playService != null) {
                playService.addPlayerListener(this);
                onPlayServiceConnected();
            }
        }
    }

    /**
     * 綁定播放服務。
     */
    private void onHide(){
        Intent intent = new Intent(this, PlayService.class);
        // BIND_AUTO_CREATE starts PlayService if it is not running and keeps it alive at least
        // while bound.
        bindService(intent, this, Service.BIND_AUTO_CREATE);
    }

    /**
     * Empty, so playService keeps its last reference after the service disconnects.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    @Override
    public void onPlayerStatusChanged(MusicPlayer player, int status, int percent) {

    }


    protected abstract void onPlayServiceConnected();

    @Override
    public void onProgressChanged(int position) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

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
    public void onPlayListCleared() {

    }

}
