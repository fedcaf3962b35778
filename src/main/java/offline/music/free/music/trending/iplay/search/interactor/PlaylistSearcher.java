/*
 * Contract for paged playlist search returning an Observable list; the shown implementations reset
 * their paging position when refresh is true.
 */
package offline.music.free.music.trending.iplay.search.interactor;

import rx.Observable;

import java.util.List;

import offline.music.free.music.trending.iplay.data.IPlayList;

public interface PlaylistSearcher {

    Observable<List<IPlayList>> searchPlaylists(boolean refresh, String keyword);
}
