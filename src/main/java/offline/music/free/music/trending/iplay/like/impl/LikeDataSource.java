package offline.music.free.music.trending.iplay.like.impl;

import h.f_2;

import java.util.List;

import offline.music.free.music.trending.iplay.data.Downloadable;

/**
 * Loads, saves and removes liked items of one Downloadable type D.
 */
public interface LikeDataSource<D extends Downloadable> {
    void saveItem(D item);

    f_2<D> updateMusicList(List<D> data);
    f_2<List<D>> loadLiked(boolean loadLocal);
}
