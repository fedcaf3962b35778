/*
 * Declares the play-list screen's view and presenter, plus a manager presenter that reorders,
 * deletes and loads lists of one IPlayList type. The view receives its presenter as a
 * ValueCallback value and is told about the loaded items, a name that already exists and a newly
 * created list.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;

public interface PlayListContract {

    interface View extends ValueCallback<Presenter> {

        void showPlayLists(List<MultiItemEntity> playLists);

        void showNameExists(String name);

        void onPlayListCreated(PlayList playList);
    }

    interface Presenter extends ConfirmCallback {

        void loadPlayLists(boolean fromCache);

        void createPlayList(String name);
    }

    interface ManagerPresenter<V extends IPlayList> extends ConfirmCallback {
        void savePlayListOrder(List<V> list);

        rx.Observable<Void> deletePlayLists(List<V> list);

        rx.Observable<List<V>> loadPlayLists();
    }
}
