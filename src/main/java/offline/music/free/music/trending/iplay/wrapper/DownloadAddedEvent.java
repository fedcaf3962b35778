package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when a track joins the download queue.
 */
public class DownloadAddedEvent {
}
