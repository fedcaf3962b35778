package offline.music.free.music.trending.iplay.search.interactor;

import h.f_2;

import java.util.List;

import offline.music.free.music.trending.iplay.data.IPlayList;

public interface PlaylistSearcher {

    /**
     * Same paging rule as MusicSearcher: refresh restarts, false continues from the stored
     * position.
     */
    f_2<List<IPlayList>> searchPlaylists(boolean refresh, String keyword);
}
