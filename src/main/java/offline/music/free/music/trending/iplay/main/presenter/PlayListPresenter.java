package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;

/**
 * Presenter over one playlist's loader: load its music, report whether loading finished, and
 * release it.
 */
public interface PlayListPresenter {

    PlayListLoader getLoader();

    rx.Observable<List<Music>> loadMusics();

    boolean canLoadMore();

    void clear();

    /** The id songs are tagged with when this list plays. */
    String getPlayListId();

    /** True while the loader has another page to give (its canLoadMore). */
    boolean hasMore();

    rx.Observable<List<Music>> loadMusic();

    /** Starts paging over from the first page. */
    void reset();

    /** Same as reset: the next load reads the list again from the start. */
    void refresh();
}
