package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.data.IPlayList;

public interface PlayListContract {
    /**
     * Presenter over playlists of type V. deletePlayLists emits only Void items.
     */
    interface Presenter<V extends IPlayList> extends ConfirmCallback {
        void savePlayListOrder(List<V> list);

        h.f_2<Void> deletePlayLists(List<V> list);

        h.f_2<List<V>> loadPlayLists();
    }
}
