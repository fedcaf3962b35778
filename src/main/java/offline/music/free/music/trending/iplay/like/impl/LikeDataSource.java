/*
 * Contract for a source of liked Downloadable items: save one, process a batch, or load a list as
 * Observables.
 */
package offline.music.free.music.trending.iplay.like.impl;

import rx.Observable;

import java.util.List;

import offline.music.free.music.trending.iplay.data.Downloadable;

public interface LikeDataSource<D extends Downloadable> {
    void saveItem(D item);

    Observable<D> updateMusicList(List<D> data);
    Observable<List<D>> loadLiked(boolean loadLocal);
}
