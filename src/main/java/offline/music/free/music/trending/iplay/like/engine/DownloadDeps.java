/*
 * Plain holder for what a download manager subclass returns from createDeps: the store used to
 * save, load and link items, plus the ongoing and completed notification ids.
 */
package offline.music.free.music.trending.iplay.like.engine;

public class DownloadDeps {

    public LikeStore repository;
    public int ongoingNotificationId;
    public int completedNotificationId;

    DownloadDeps(LikeStore repository, int ongoingNotificationId, int completedNotificationId) {
        this.repository = repository;
        this.ongoingNotificationId = ongoingNotificationId;
        this.completedNotificationId = completedNotificationId;
    }

}
