/*
 * Loads the tracks of a user playlist stored in the database. Download playlists are read from the
 * like repository. Other types are read from the PlayMusicTable rows of this playlist, resolved to
 * their Music entries, sorted by type, and tagged with the playing list id. The query and mapping
 * run on the io scheduler and deliver on the main thread, and firstLoad is cleared when the load
 * completes, so only one load is offered.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.like.impl.LikeDataSource;
import offline.music.free.music.trending.iplay.like.impl.LikeRepository;

public class UserPlayListLoader extends BaseMusicLoader<PlayList> {

    /**
     * Created lazily by getLikeEngine, the first time a download playlist is loaded.
     */
    private LikeDataSource<Music> likeEngine;
    /**
     * Cached copy of the entity's playing list id, filled on the first getPlayListId call.
     */
    private String playingListId;

    public UserPlayListLoader(PlayList localPlayList) {
        super(localPlayList);
        // greenDAO entities need a DaoSession attached before their lazy relations can be
        // resolved, and this loader reads them later.
        source.__setDaoSession(DataStoreManager.getInstance().getDaoSession());
    }

    @Override
    public boolean canLoadMore() {
        return firstLoad;
    }

    @Override
    public rx.Observable<List<Music>> loadMusics() {
        // A null playlist emits one null list without querying.
        if (source == null) {
            return rx.Observable.just((List<Music>) null);
        }
        final PlayMusicTableDao dao = DataStoreManager.getInstance().getDaoSession().getPlayMusicTableDao();
        if (source.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
            // Download lists come straight from the like repository's loadLiked(true). This path
            // neither fills musics nor clears firstLoad.
            return getLikeEngine().loadLiked(true);
        }



        // Recent-play lists sort by play order, then creation time, both descending, so the latest
        // plays come first. Other lists sort by play order ascending, breaking ties by newest row
        // id first.
        return (source.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY ? dao.queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(source.getPlayListId()))
                .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime)
                .rx().list() :
                dao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(source.getPlayListId()))
                        .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                        .orderDesc(PlayMusicTableDao.Properties.PlayMusicId)
                        .rx().list())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        List<PlayMusicTable> playMusicTables = (List<PlayMusicTable>) o;
                        if (playMusicTables != null && playMusicTables.size() > 0) {
                            ArrayList<Music> list = new ArrayList<>();
                            for (PlayMusicTable playMusicTable : playMusicTables) {
                                // Resolves the row's related Music through the DAO session
                                // attached in the constructor.
                                Music music = playMusicTable.getMusic();
                                if (music == null) {
                                    // drop rows whose music entry no longer exists
                                    dao.delete(playMusicTable);
                                    continue;
                                }
                                // Every returned track carries this list's playing id, so playback
                                // can tell which list it came from.
                                music.setPlayingListId(getPlayListId());
                                list.add(music);
                            }
                            // Also appended to the inherited musics list that getMusics exposes;
                            // each completed load adds its rows there.
                            musics.addAll(list);
                            return list;
                        }
                        // A playlist with no rows emits null, not an empty list.
                        return null;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Runs only on successful completion, so an errored load leaves
                        // canLoadMore true.
                        firstLoad = false;
                    }
                });

    }

    @Override
    public String getPlayListId() {
        // Read from the entity once and reused, so later changes on the entity are not picked up.
        if (playingListId == null) {
            playingListId = source.getPlayingListId();
        }
        return playingListId;
    }

    private LikeDataSource<Music> getLikeEngine() {
        if (likeEngine == null) {
            likeEngine = new LikeRepository();
        }
        return likeEngine;
    }
}
