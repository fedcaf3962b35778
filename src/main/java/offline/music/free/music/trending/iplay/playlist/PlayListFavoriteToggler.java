/*
 * Toggles an online playlist's favorite state. DataStoreManager's membership check chooses between
 * removal and insertion. Each path queries the database on the io scheduler for rows with the same
 * online address and type ordinal, and writes only if the database agrees. On success, back on the
 * main thread, it updates DataStoreManager, posts PLAY_LIST_FAVORITE_EVENT on the default EventBus
 * and shows a toast.
 */
package offline.music.free.music.trending.iplay.playlist;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.business.subscriber.BaseSubscriber;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayListDao;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.AppContext;

public class PlayListFavoriteToggler implements FavoriteToggler {

    /**
     * The DAO comes from a session obtained once, when the toggler is built, and serves both
     * paths.
     */
    protected OnlinePlayListDao playListDao = DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao();

    @Override
    public void toggleFavorite(IOnlinePlayList playList) {
        // Null input is ignored.
        if (playList == null) return;

        DataStoreManager manager = DataStoreManager.getInstance();
        // The branch follows DataStoreManager's view, but add and remove each check the database
        // again before writing.
        if (manager.containsOnlinePlayList(playList)) {
            removePlayList(playList);
        } else {
            addPlayList(playList);
        }
    }

    private void addPlayList(final IOnlinePlayList playList) {
        playListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlineAddress.eq(playList.getOnlineAddress()),
                        OnlinePlayListDao.Properties.OnlinePlayListType.eq(playList.getOnlinePlayListType().ordinal())).rx().list()
                .map(new rx.functions.Func1<List<OnlinePlayList>, Boolean>() {
                    @Override
                    public Boolean call(List<OnlinePlayList> playLists) {
                        // A matching row already exists, so nothing is inserted and no event or
                        // toast follows.
                        if (playLists != null && playLists.size() > 0) {
                            return false;
                        }
                        int count = playList.getMusicCount();
                        String cover = playList.getDisPlayCover();

                        // Row fields: a null id, the current time twice, an empty string for a
                        // null or empty cover, 0L, the online address, and -1 when the music count
                        // is 0. A count of 12 is stored as 12.
                        OnlinePlayList playListEntity = new OnlinePlayList(null, playList.getDisPlayName(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(), TextUtils.isEmpty(cover) ? "" : cover,
                                playList.getOnlinePlayListType(),
                                0L,
                                playList.getOnlineAddress(), count == 0 ? -1 : count);

                        // insert returns the new row id, which is copied onto the entity.
                        playListEntity.setOnlinePlayListId(playListDao.insert(playListEntity));
                        return true;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (success) {
                            // In-memory state changes only after the insert succeeds, so it
                            // follows the database.
                            DataStoreManager.getInstance().addOnlinePlayList(playList);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new DbChangedSubscriber<>("PLAY_LIST_FAVORITE_EVENT"));
                            Toast.makeText(AppContext.getContext(), R.string.common_added, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void removePlayList(final IOnlinePlayList playList) {
        playListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlineAddress.eq(playList.getOnlineAddress()),
                        OnlinePlayListDao.Properties.OnlinePlayListType.eq(playList.getOnlinePlayListType().ordinal())).rx().list()
                .map(new rx.functions.Func1<List<OnlinePlayList>, Boolean>() {
                    @Override
                    public Boolean call(List<OnlinePlayList> playLists) {
                        // Every matching row is deleted in one transaction, so duplicate entries
                        // go together.
                        if (playLists != null && playLists.size() > 0) {
                            playListDao.deleteInTx(playLists);
                            return true;
                        }
                        // With no row to delete there is no state change, event or toast.
                        return false;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (success) {
                            // Same order as the add path: in-memory removal, then the event, then
                            // the toast.
                            DataStoreManager.getInstance().removeOnlinePlayList(playList);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new DbChangedSubscriber<>("PLAY_LIST_FAVORITE_EVENT"));
                            Toast.makeText(AppContext.getContext(), R.string.common_removed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
