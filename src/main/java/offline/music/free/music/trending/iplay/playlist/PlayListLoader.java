/*
 * Common contract for every playlist source: an observable load, the playlist id the loaded tracks
 * belong to, whether more can be loaded, the tracks collected so far, and a reset.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;

public interface PlayListLoader {

    rx.Observable<List<Music>> loadMusics();

    String getPlayListId();

    boolean canLoadMore();

    List<Music> getMusics();

    void clear();

    /** Same as loadMusics. */
    default rx.Observable<List<Music>> load() {
        return loadMusics();
    }

    /**
     * Reports whether a load attempt succeeded.
     */
    interface Callback {
        void onStateChanged(boolean isSuccess);
    }
}
