/*
 * Immutable snapshot for the downloading notification: its fields are final, so each progress
 * update needs a new instance.
 */
package offline.music.free.music.trending.iplay.data;

/**
 * What the downloading notification shows: downloads ended (finished) of all queued (total), and
 * the title now downloading (current).
 */
public class DownloadProgress {

    public final int finished;

    public final int total;

    public final String current;

    public DownloadProgress(int finished, int total, String current) {
        this.finished = finished;
        this.total = total;
        this.current = current;
    }
}
