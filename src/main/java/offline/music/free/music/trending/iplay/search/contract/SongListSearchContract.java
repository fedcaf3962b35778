package offline.music.free.music.trending.iplay.search.contract;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.dao.entity.Music;

/**
 * Minimal song-list search contract. The view only shows songs and the presenter only loads the
 * banner's songs.
 */
public interface SongListSearchContract {
    interface SongListSearchView extends ValueCallback<SongListSearchPresenter> {
        void showMusics(List<Music> musicList);
    }

    interface SongListSearchPresenter extends ConfirmCallback {
        void loadBanner();
    }
}
