/*
 * Drives once-a-second progress reports for a PlayService on the main thread. One Runnable reposts
 * itself every PROGRESS_PERIOD_MILLIS while the service plays and stops rescheduling as soon as it
 * does not, so a pause ends the chain without a cancel. start, refresh and release all remove the
 * pending Runnable first, which keeps at most one chain alive; otherwise each refresh would add
 * another chain and speed up the reports.
 */
package offline.music.free.music.trending.iplay.service;

import android.os.Handler;
import android.os.Looper;

import com.android.common.log.Logger;

import offline.music.free.music.trending.iplay.dao.entity.Music;

/**
 * Play tracker of PlayService. The players report a position only after a seek, so while the
 * service plays this reports the position to the service's listeners once a second. PlayService
 * calls start for each opened track and refresh on every start, pause, seek and track change.
 */
public class ImageLoader {

    private static final String TAG = "PlayTracker";
    private static final long PROGRESS_PERIOD_MILLIS = 1000;

    private final PlayService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (service.isPlaying()) {
                service.notifyProgressChanged();
                handler.postDelayed(this, PROGRESS_PERIOD_MILLIS);
            }
        }
    };

    public ImageLoader(PlayService service) {
        this.service = service;
    }

    /** A new track was opened; ticking waits for the next refresh. */
    public void start(Music music, int queueSize) {
        handler.removeCallbacks(progressTask);
        if (music != null) {
            Logger.debug(TAG, "open " + music.getShowTitle() + " (queue of " + queueSize + ")");
        }
    }

    /** Ticks while playing, stops otherwise. */
    public void refresh() {
        handler.removeCallbacks(progressTask);
        if (service.isPlaying()) {
            // post rather than postDelayed: the first report goes out right away, for example just
            // after a seek, and then one follows every second.
            handler.post(progressTask);
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
    }
}
