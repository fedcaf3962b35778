/*
 * Loads the device's local music through MusicUtils under a fixed local playlist id, and allows
 * loading again only until the first load has completed.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class LocalPlayListLoader extends BaseMusicLoader<String> {


    public LocalPlayListLoader(String videoId) {
        super(videoId);
    }

    @Override
    public boolean canLoadMore() {
        // True only before a load completes, because loadMusics clears firstLoad when its
        // observable finishes.
        return firstLoad;
    }

    @Override
    public rx.Observable<List<Music>> loadMusics() {
        if (source == null) {
            // With no id given, it emits a single null list instead of querying.
            return rx.Observable.just((List<Music>) null);
        }
        // Always uses the fixed local id, whatever id the loader was built with.
        return MusicUtils.loadLocalMusic("LOCAL_PLAY_LIST_ID")
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        firstLoad = false;
                    }
                });
    }

    @Override
    public String getPlayListId() {
        return source;
    }
}
