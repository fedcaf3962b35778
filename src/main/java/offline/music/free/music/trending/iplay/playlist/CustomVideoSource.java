/*
 * Supplies the list of custom video records as an Observable.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.List;

import offline.music.free.music.trending.iplay.data.CustomVideoData;

public interface CustomVideoSource {
    rx.Observable<List<CustomVideoData>> getCustomVideos();
}
