package offline.music.free.music.trending.iplay.search.contract;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.dao.entity.Music;

/**
 * Minimal song-list search contract. The view only needs an empty state and the presenter only
 * shows songs.
 */
public interface SongListSearchContract {
    interface SongListSearchView extends ConfirmCallback {
        void showEmpty();
    }

    interface SongListSearchPresenter extends ValueCallback<SongListSearchView> {
        void showMusics(List<Music> musicList);
    }
}
