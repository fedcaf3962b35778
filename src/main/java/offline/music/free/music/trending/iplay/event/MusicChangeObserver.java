package offline.music.free.music.trending.iplay.event;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.android.business.rx.BaseSubscriber;
import com.android.core.event.EventBus;

import h.c.e_2;
import h.f_2;
import h.m;

import java.util.concurrent.TimeUnit;

import offline.music.free.music.trending.iplay.playlist.LocalMusicScanner;
import offline.music.free.music.trending.iplay.util.AppContext;

public class MusicChangeObserver extends ContentObserver {
    private m subscription;
    /**
     * One main-looper handler is shared by every instance, so onChange runs on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public MusicChangeObserver() {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Changes that arrive while a scan is running are dropped, not queued.
        if (LocalMusicScanner.getInstance().isScanning()) return;
        // Only the newest rescan subscription is kept in the field, and the previous one is dealt
        // with before it is replaced.
        if (subscription != null) {
            if (!subscription.b())
                subscription.v_();
        }
        // Rescan two seconds after the change and announce newly found music.
        subscription = f_2.a(selfChange)
                .a(2L, TimeUnit.SECONDS)
                .c(new e_2<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return LocalMusicScanner.getInstance().scanNewMusic(AppContext.get());
                    }
                })
                .b(h.h.a_2.c())
                .a(h.a.b.a_2.a())
                .a(new BaseSubscriber<Boolean>() {
                    @Override
                    public void a(Boolean aBoolean) {
                        super.a(aBoolean);
                        // Posts only when the scan reports new music. A false result posts
                        // nothing.
                        if (aBoolean) EventBus.getInstance().post("NEW_MUSIC_ADDED");
                    }
                });
    }
}
