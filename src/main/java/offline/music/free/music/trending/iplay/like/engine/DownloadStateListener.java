/*
 * Callbacks that DownloadCenter.notifyQueue delivers on the main thread, one call per queue event.
 */
package offline.music.free.music.trending.iplay.like.engine;

/** Hears the download queue change and run empty (see DownloadCenter). */
public interface DownloadStateListener {
    void onQueueEmpty();

    void onQueueChanged();
}
