/*
 * Keeps one process-wide list of queue listeners and relays each queue event to all of them on the
 * main thread. DownloadSerialQueue calls notifyQueue from whatever thread it runs on; the Handler
 * bound to the main looper moves the loop onto the UI thread, so listeners may touch views
 * directly.
 */
package offline.music.free.music.trending.iplay.like.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Tells screens on the main thread when the download queue (DownloadSerialQueue) changes or runs empty. */
public class DownloadCenter {
    private static final DownloadCenter INSTANCE = new DownloadCenter();
    private final List<DownloadStateListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadCenter getInstance() {
        return INSTANCE;
    }

    public void addListener(DownloadStateListener listener) {
        // Registering the same listener twice is ignored, so it never hears one event twice.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DownloadStateListener listener) {
        listeners.remove(listener);
    }

    void notifyQueue(final boolean empty) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The loop runs over a copy, so a listener that removes itself inside its callback
                // does not break the iteration with a ConcurrentModificationException.
                for (DownloadStateListener listener : new ArrayList<>(listeners)) {
                    if (empty) listener.onQueueEmpty();
                    else listener.onQueueChanged();
                }
            }
        });
    }
}
