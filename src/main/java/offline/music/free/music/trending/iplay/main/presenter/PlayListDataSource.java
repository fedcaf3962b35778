package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.data.IPlayList;

/**
 * Storage behind PlayListContract.Presenter. savePlayListOrder gives callers nothing to wait on.
 */
public interface PlayListDataSource<V extends IPlayList> {
    h.f_2<List<V>> loadPlayLists();

    void savePlayListOrder(List<V> list);

    h.f_2<Void> deletePlayLists(List<V> list);

}
