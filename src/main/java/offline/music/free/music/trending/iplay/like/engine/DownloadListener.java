package offline.music.free.music.trending.iplay.like.engine;

import com.file.downloader.DownloadTask;

/**
 * Callbacks for one DownloadTask, from pending and start through progress to completion or
 * failure.
 */
public interface DownloadListener {

    void onPending(DownloadTask task);

    void onStarted(DownloadTask task);

    void onProgress(DownloadTask item, final int status, int percent);

    void onCompleted(DownloadTask item, final String url, final boolean isChunked, final int current, final int max);

    void onFailed(DownloadTask item, Throwable e);

    void onSegmentProgress(DownloadTask item, int current, int max);

    void onBytesUpdate(DownloadTask task, int current, int total);
}
