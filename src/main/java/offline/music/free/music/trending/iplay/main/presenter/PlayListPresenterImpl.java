/*
 * Backs the play-list screen. loadPlayLists reads either the short download-and-recommendation
 * list or the full sectioned list from PlayMusicProvider and passes it to the view. createPlayList
 * rejects a name already used by a custom or favourite list, or else inserts a new custom list in
 * the background. Only the load is kept in subscription, so onCancel stops a load in progress but
 * not a create, and onConfirm does nothing.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.main.presenter.PlayListContract.Presenter;
import offline.music.free.music.trending.iplay.main.presenter.PlayListContract.View;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;

public class PlayListPresenterImpl implements Presenter {

    private View view;

    private rx.Subscription subscription;

    private HomeDataSource dataSource;

    public PlayListPresenterImpl(View view) {
        this.view = view;

        dataSource = new PlayMusicProvider();
    }

    @Override
    public void loadPlayLists(boolean fromCache) {
        // A load still running makes later calls no-ops, so repeated requests do not stack; once
        // it completes or is cancelled a new load may start.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // fromCache true takes loadGenreTypes (download list plus one marker row), false the full
        // loadRecommendations tree.
        rx.Observable<List<MultiItemEntity>> observable2 = fromCache ? dataSource.loadGenreTypes() : dataSource.loadRecommendations();

        subscription = observable2

                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> playLists) {
                        super.onNext(playLists);
                        // The view is called directly, so it must still be usable when the load
                        // finishes unless onCancel stopped it first.
                        view.showPlayLists(playLists);
                    }
                });
    }

    @Override
    public void createPlayList(final String playListName) {
        // The duplicate check runs synchronously on the calling thread before any background work;
        // unique() expects at most one CUSTOM or FAVORITE list with this name.
        PlayList tempPlayList = DataStoreManager.getInstance()
                .getDaoSession()
                .getPlayListDao()
                .queryBuilder()
                .whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
                        PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                .where(PlayListDao.Properties.PlayListName.eq(playListName))
                .unique();
        if (tempPlayList != null) {
            view.showNameExists(playListName);
        } else {
            rx.Observable.just(playListName)
                    .map(new rx.functions.Func1<String, PlayList>() {
                        @Override
                        public PlayList call(String name) {

                            // The new list is CUSTOM with equal create and update times and order
                            // 0; the insert runs on the io thread.
                            PlayList playList = new PlayList(null,
                                    name,
                                    System.currentTimeMillis(),
                                    System.currentTimeMillis(),
                                    "",
                                    LocalPlayListType.CUSTOM, 0L);
                            DataStoreManager.getInstance()
                                    .getDaoSession()
                                    .getPlayListDao()
                                    .insert(playList);

                            return playList;
                        }
                    })
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new DbChangedSubscriber<PlayList>("CREATE_PLAY_LIST_EVENT") {
                        @Override
                        public void onNext(PlayList playList) {
                            // super.onNext runs before the view is told, so the event is handled before
                            // onPlayListCreated.
                            super.onNext(playList);
                            view.onPlayListCreated(playList);
                        }
                    });
        }
    }

    @Override
    public void onCancel() {
        // This guard makes onCancel harmless before any load or when called twice.
        if (subscription == null || subscription.isUnsubscribed()) {
            return;
        }

        subscription.unsubscribe();
    }

    @Override
    public void onConfirm() {

    }
}
