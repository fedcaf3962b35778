package offline.music.free.music.trending.iplay.like.engine;

import h.f_2;

import java.util.List;

import offline.music.free.music.trending.iplay.data.Downloadable;

/**
 * Store of liked items of type V. Each call returns its outcome as f_2.
 */
public interface LikeStore<V extends Downloadable> {

    f_2<List<V>> loadAll();

    f_2<V> save(V withItem);

    f_2<Boolean> isLiked(V item);

    f_2<V> remove(V resId);

}
