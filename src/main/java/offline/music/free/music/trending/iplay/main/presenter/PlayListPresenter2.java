package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.data.IPlayList;

public class PlayListPresenter2 implements PlayListContract.Presenter<IPlayList> {
    private PlayListDataSource dataSource;

    /**
     * online picks PlayListSource, otherwise LocalPlayListSource. The choice is fixed for the
     * presenter's lifetime, and every call is delegated to it.
     */
    public PlayListPresenter2(boolean online) {
        dataSource = online ? new PlayListSource() : new LocalPlayListSource();
    }

    @Override
    public h.f_2<List<IPlayList>> loadPlayLists() {
        return dataSource.loadPlayLists();
    }

    @Override
    public void savePlayListOrder(List<IPlayList> playLists) {
        dataSource.savePlayListOrder(playLists);
    }

    @Override
    public h.f_2<Void> deletePlayLists(List<IPlayList> playLists) {
        return dataSource.deletePlayLists(playLists);
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
