/*
 * Presenter for the playlist management screen that only forwards loading, reordering and deleting
 * to one PlayListDataSource, picked in the constructor. It keeps no state besides that source, so
 * results, errors and threading are whatever the chosen source gives.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.data.IPlayList;

public class PlayListManagerPresenter implements PlayListContract.ManagerPresenter<IPlayList> {
    private PlayListDataSource dataSource;

    /**
     * online picks LocalPlayListSource (the saved online lists), otherwise PlayListDataSourceImpl
     * (the custom lists). The choice is fixed for the presenter's lifetime, and every call is delegated to it.
     */
    public PlayListManagerPresenter(boolean online) {
        dataSource = online ? new LocalPlayListSource() : new PlayListDataSourceImpl();
    }

    @Override
    public rx.Observable<List<IPlayList>> loadPlayLists() {
        return dataSource.loadPlayLists();
    }

    @Override
    public void savePlayListOrder(List<IPlayList> playLists) {
        dataSource.savePlayListOrder(playLists);
    }

    @Override
    public rx.Observable<Void> deletePlayLists(List<IPlayList> playLists) {
        return dataSource.deletePlayLists(playLists);
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
