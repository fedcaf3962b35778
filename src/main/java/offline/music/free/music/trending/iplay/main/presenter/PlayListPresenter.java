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

    boolean isLoaded();

    void clear();
}
