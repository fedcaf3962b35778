/*
 * Declares what a download engine reads and writes on an item: the URL and target path it fetches
 * with, the task id and status it tracks, and the downloaded flag, file size and quality it
 * records.
 */
package offline.music.free.music.trending.iplay.data;

/**
 * An item the download engine can fetch to a file. Engines keep these in sets and lists, so
 * implementations define equals and hashCode by their primary key.
 */
public interface Downloadable extends PrimaryKeyProvider, Selectable {

    String getTitle();

    String getDownloadUrl();

    String getDownloadPath();

    int getDownloadId();

    void setDownloadId(int downloadId);

    /**
     * FileDownloader's status of the download task (FileDownloadStatus, 0 when unknown).
     */
    int getStatus();

    boolean isDownloaded();

    void setDownloaded(boolean downloaded);

    void setFileSize(long fileSize);

    boolean isSupportQuality();

    void setQuality(String quality);

    /**
     * Object already implements both methods, so the compiler does not force an override here.
     */
    boolean equals(Object other);

    int hashCode();
}
