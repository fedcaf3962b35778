package offline.music.free.music.trending.iplay.search.interactor;

import h.f_2;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;

public interface MusicSearcher {

    /**
     * With refresh true the shown implementations restart paging; with false they continue after
     * the last page delivered.
     */
    f_2<List<Music>> searchMusic(boolean refresh, String keyword);
}
