package offline.music.free.music.trending.iplay.like.engine;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Callbacks for one BaseDownloadTask, from pending and start through progress to completion or
 * failure.
 */
public interface DownloadListener {

    void onPending(BaseDownloadTask task);

    void onStarted(BaseDownloadTask task);

    void onProgress(BaseDownloadTask item, final int status, int percent);

    void onCompleted(BaseDownloadTask item, final String url, final boolean isChunked, final int current, final int max);

    void onFailed(BaseDownloadTask item, Throwable e);

    void onSegmentProgress(BaseDownloadTask item, int current, int max);

    void onBytesUpdate(BaseDownloadTask task, int current, int total);
}
