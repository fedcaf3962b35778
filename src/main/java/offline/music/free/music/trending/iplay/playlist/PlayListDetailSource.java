/*
 * Contract for refreshing a stored online playlist's details asynchronously, emitting the updated
 * playlist.
 */
package offline.music.free.music.trending.iplay.playlist;

import rx.Observable;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;

public interface PlayListDetailSource {
    Observable<OnlinePlayList> loadDetail(OnlinePlayList onlinePlayList);
}
