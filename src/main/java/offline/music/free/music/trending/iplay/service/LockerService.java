/*
 * Adds lock-screen handling on top of the play service, watching the screen and user-present
 * observables and a media-store content observer for the service's lifetime. A true screen event
 * may launch LockerActivity, calls onLockStateChanged(true) when the locker preference is on, and
 * notifies the callback. A false one calls onLockStateChanged(false) under the same preference and
 * the callback's onHide. Binding is not supported.
 */
package offline.music.free.music.trending.iplay.service;

import android.content.Intent;
import android.os.IBinder;
import android.provider.MediaStore;

import java.util.Observable;
import java.util.Observer;

import offline.music.free.music.trending.iplay.event.MusicChangeObserver;
import offline.music.free.music.trending.iplay.locker.LockerActivity;
import offline.music.free.music.trending.iplay.receiver.ScreenObservable;
import offline.music.free.music.trending.iplay.receiver.UserPresentObservable;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.SystemUtils;

public abstract class LockerService extends AbstractPlayService implements Observer {

    private LockerCallback callback;
    /**
     * Static, so shared across the process: cleared on a true screen event and set again on a true
     * user-present event.
     */
    public static boolean isActive = true;
    private boolean showingLocker = false;
    private MusicChangeObserver mediaObserver;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaObserver = new MusicChangeObserver();
        getContentResolver().registerContentObserver(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        ScreenObservable.getInstance(this).addObserver(this);
        UserPresentObservable.getInstance(this).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaObserver != null) {
            getContentResolver().unregisterContentObserver(mediaObserver);
        }

        ScreenObservable.getInstance(this).deleteObserver(this);
        UserPresentObservable.getInstance(this).deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ScreenObservable) {
            if (data instanceof Boolean) {
                if ((Boolean) data) {
                    if (AppPrefs.isLockerEnabled()) {
                        onLockStateChanged(true);
                    }
                    // Launches only when the preference is on and the keyguard is locked, while
                    // onShow below fires on every true event.
                    if (shouldShowLocker()) {
                        showingLocker = true;
                        LockerActivity.launch(this, false);
                    }
                    if (callback != null) {
                        callback.onShow();
                    }
                    isActive = false;
                } else {
                    if (AppPrefs.isLockerEnabled()) {
                        onLockStateChanged(false);
                    }
                    if (callback != null) {
                        callback.onHide();
                    }
                }
            }
        } else if (observable instanceof UserPresentObservable) {
            if (data instanceof Boolean) {
                if ((Boolean) data && !isActive) {
                    isActive = true;
                }
            }
        }
    }

    /**
     * Hook for subclasses, called only when the locker preference is enabled.
     */
    protected void onLockStateChanged(boolean lock) {

    }

    protected boolean shouldShowLocker() {
        return AppPrefs.isLockerEnabled() &&
            SystemUtils.isKeyguardLocked(this);
    }

    /**
     * The callback receives onShow and onHide regardless of the locker preference; null turns them
     * off.
     */
    public void setCallback(LockerCallback callback) {
        this.callback = callback;
    }

    public void setShowingLocker(boolean showingLocker) {
        this.showingLocker = showingLocker;
    }

    public interface LockerCallback {

        void onShow();

        void onHide();
    }

    @Override public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service is only started.
        return null;
    }
}
