/*
 * Stores local online-playlist records through the greenDAO session: it lists them, writes a new
 * manual order, and deletes them. Queries and writes run on an io thread, with results on the main
 * thread. Playlists of the YOUTUBE_IMPORT type are left out of the list. Saving the order returns
 * nothing; its outcome reaches only the DbChangedSubscriber.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayListDao;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class LocalPlayListSource implements PlayListDataSource<OnlinePlayList> {
    @Override
    public rx.Observable<List<OnlinePlayList>> loadPlayLists() {
        // Sorted by saved order, with ties broken newest first. Example: two playlists with order
        // 0, created at times 5 and 9, and one with order 1 list as the time-9 one, then the
        // time-5 one, then the order-1 one.
        return DataStoreManager.getInstance().getDaoSession().getOnlinePlayListDao()
                .queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                .orderAsc(OnlinePlayListDao.Properties.PlayListOrder)
                .orderDesc(OnlinePlayListDao.Properties.CreateTime)
                .rx()
                .list()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Each playlist's order becomes its index in the given list, and all rows are updated in one
     * transaction. Example: C, A, B get orders 0, 1, 2. The objects passed in are changed in
     * place.
     */
    @Override
    public void savePlayListOrder(List<OnlinePlayList> list) {
        // The whole list is emitted as a single item
        rx.Observable.<List<OnlinePlayList>>just(list)
                .map(new rx.functions.Func1<List<OnlinePlayList>, List<OnlinePlayList>>() {
                    @Override
                    public List<OnlinePlayList> call(List<OnlinePlayList> onlinePlayLists) {
                        return reorder(onlinePlayLists);
                    }

                    public List<OnlinePlayList> reorder(List<OnlinePlayList> list) {
                        for (int idx = 0; idx < list.size(); idx++)
                            list.get(idx).setPlayListOrder(idx);

                        DataStoreManager.getInstance().getDaoSession().getOnlinePlayListDao().updateInTx(list);
                        return list;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber());
    }

    @Override
    public rx.Observable<Void> deletePlayLists(List<OnlinePlayList> list) {
        // Each item emitted by the delete call becomes a null Void, so callers see only how many
        // items came through and when the stream ends.
        return MusicUtils.deleteOnlinePlayLists(list.toArray(new OnlinePlayList[list.size()]))
                .map(new rx.functions.Func1<OnlinePlayList, Void>() {
                    @Override
                    public Void call(OnlinePlayList onlinePlayList) {
                        return toVoid(onlinePlayList);
                    }

                    public Void toVoid(OnlinePlayList playList) {
                        return null;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
