/*
 * Reads, reorders and deletes the user's custom play lists in the local greenDAO database. The
 * load and the delete run on the io scheduler and deliver on the main thread. savePlayListOrder
 * subscribes itself and reports through DbChangedSubscriber.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class PlayListDataSourceImpl implements PlayListDataSource<PlayList> {
    @Override
    public rx.Observable<List<PlayList>> loadPlayLists() {
        // Only CUSTOM lists are loaded, ordered by saved position and, for equal positions, newest
        // first.
        return DataStoreManager.getInstance()
                .getDaoSession()
                .getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()))
                .orderAsc(PlayListDao.Properties.PlayListOrder)
                .orderDesc(PlayListDao.Properties.CreateTime)
                .rx()
                .list()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void savePlayListOrder(final List<PlayList> datas) {
        // The order is rewritten from list position: [B, A, C] stores B=0, A=1, C=2, and
        // updateInTx writes all of them in one transaction off the main thread.
        rx.Observable.just(datas)
                .map(new rx.functions.Func1<List<PlayList>, List<PlayList>>() {
                    @Override
                    public List<PlayList> call(List<PlayList> playLists) {

                        // The entities are changed in place, so callers holding the same objects
                        // see the new orders at once.
                        for (int i = 0; i < playLists.size(); i++) {
                            PlayList item = playLists.get(i);
                            item.setPlayListOrder(i);
                        }

                        DataStoreManager.getInstance().getDaoSession().getPlayListDao().updateInTx(playLists);

                        return playLists;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<List<PlayList>>());
    }

    @Override
    public rx.Observable<Void> deletePlayLists(List<PlayList> datas) {
        // The list is handed to MusicUtils as an array of the same size.
        return MusicUtils.deletePlayLists(datas.toArray(new PlayList[datas.size()]))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
