package offline.music.free.music.trending.iplay.like.engine;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Callbacks for one BaseDownloadTask, from pending and start through progress to completion or
 * failure.
 */
public interface DownloadListener {

    void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onStarted(BaseDownloadTask task);

    void onProgress(BaseDownloadTask item, int soFarBytes, int totalBytes);

    void onCompleted(BaseDownloadTask item);

    void onError(BaseDownloadTask item, Throwable e);

    void onPaused(BaseDownloadTask item, int soFarBytes, int totalBytes);

    void onConnected(BaseDownloadTask task, String etag, boolean isSatisfiedRange, int soFarBytes, int totalBytes);
}
