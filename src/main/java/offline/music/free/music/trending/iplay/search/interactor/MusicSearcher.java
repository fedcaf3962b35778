/*
 * Contract for paged music search: results arrive as an Observable list, and the shown
 * implementations restart paging when refresh is true.
 */
package offline.music.free.music.trending.iplay.search.interactor;

import rx.Observable;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;

public interface MusicSearcher {

    Observable<List<Music>> searchMusic(boolean refresh, String keyword);
}
