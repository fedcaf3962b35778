package offline.music.free.music.trending.iplay.like.engine;

import rx.Observable;

import java.util.List;

import offline.music.free.music.trending.iplay.data.Downloadable;

/**
 * Store of liked items of type V. Each call returns its outcome as Observable.
 */
public interface LikeStore<V extends Downloadable> {

    Observable<List<V>> loadAll();

    Observable<V> save(V withItem);

    Observable<Boolean> addToDownloads(V item);

    Observable<V> clearStreamUrl(V resId);

}
