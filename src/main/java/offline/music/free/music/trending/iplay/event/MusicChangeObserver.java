/*
 * Scans for new local music once content changes settle, and announces any finds. Each onChange
 * cancels the pending chain and starts a new two-second delay, so a burst of notifications leads
 * to one scan. The scan runs off the main thread, and its result comes back on the main thread,
 * where a true result posts a String event on EventBus.
 */
package offline.music.free.music.trending.iplay.event;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.android.business.subscriber.BaseSubscriber;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

import offline.music.free.music.trending.iplay.playlist.LocalMusicScanner;
import offline.music.free.music.trending.iplay.util.AppContext;

public class MusicChangeObserver extends ContentObserver {
    private Subscription subscription;
    /**
     * Shared by all instances; passing it to super makes onChange run on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public MusicChangeObserver() {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // While a scan runs, no new one is queued: changes in that window are dropped, not
        // deferred.
        if (LocalMusicScanner.getInstance().isScanning()) return;
        // Cancelling the pending chain is what debounces, e.g. changes at 0s and 1.5s leave only
        // the scan due at 3.5s.
        if (subscription != null) {
            if (!subscription.isUnsubscribed())
                subscription.unsubscribe();
        }
        // Rescan two seconds after the change and announce newly found music.
        subscription = Observable.just(selfChange)
                .delay(2L, TimeUnit.SECONDS)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return LocalMusicScanner.getInstance().scanNewMusic(AppContext.get());
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) EventBus.getDefault().post("NEW_MUSIC_ADDED");
                    }
                });
    }
}
