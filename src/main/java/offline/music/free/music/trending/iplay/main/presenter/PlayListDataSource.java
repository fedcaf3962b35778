package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.data.IPlayList;

/**
 * Storage behind PlayListContract.ManagerPresenter. savePlayListOrder gives callers nothing to wait on.
 */
public interface PlayListDataSource<V extends IPlayList> {
    rx.Observable<List<V>> loadPlayLists();

    void savePlayListOrder(List<V> list);

    rx.Observable<Void> deletePlayLists(List<V> list);

}
