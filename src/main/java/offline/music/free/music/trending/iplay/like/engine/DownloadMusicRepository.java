/*
 * Backs the music download manager with the local database: the download list is the playlist
 * whose local type is DOWNLOAD, and the items are its musics. Reads use the shared DAO session,
 * while writes go through getFreshDaoSession. Each method returns an Rx Observable, and the
 * manager subscribes to it.
 */
package offline.music.free.music.trending.iplay.like.engine;

import com.android.business.video.StreamMetaData;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.NetworkUtils;

public class DownloadMusicRepository implements LikeStore<Music> {

    /**
     * Set as a side effect of loadAll to the download playlist's playing-list id.
     */
    public static String playingListId;

    @Override
    public rx.Observable<Music> save(Music music) {
        // Updates the existing Music row rather than inserting one.
        return DataStoreManager.getInstance().getFreshDaoSession(true).getMusicDao().rx().update(music);
    }

    @Override
    public rx.Observable<List<Music>> loadAll() {
        DaoSession session = DataStoreManager.getInstance().getDaoSession();

        // unique() expects at most one download playlist; the emitted value is that playlist's
        // music list.
        return session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .rx().unique().map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object item) {
                        PlayList playList = (PlayList) item;
                        playingListId = playList.getPlayingListId();
                        return playList.getMusics();
                    }
                });
    }

    @Override
    public rx.Observable<Boolean> addToDownloads(final Music music) {
        final DaoSession daoSession = DataStoreManager.getInstance().getFreshDaoSession(false);
        final rx.Observable<PlayList> query = daoSession.getPlayListDao().queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).rx().unique();
        return query.map(new rx.functions.Func1() {
            @Override
            public Object call(Object item) {
                PlayList playlist = (PlayList) item;
                int networkType = NetworkUtils.getNetworkType(AppContext.get());
                // Under wifi-only with network type 4, emits true without saving or linking; the
                // manager answers this with the wifi dialog.
                if (AppPrefs.isWifiDownloadOnly() && networkType == 4) {
                    // 'true' means device didn't add to download task queue because mobile data
                    return true;
                }

                // Saved before the membership check, so a music that is already listed is still
                // saved even though false is emitted.
                MusicUtils.saveMusic(music);

                // 'false' means device actually didn't add to Playlist
                if (!playlist.getMusics().contains(music)) {
                    // Links the music to the download playlist and stamps the link with the
                    // current time.
                    PlayMusicTable table = new PlayMusicTable(null, playlist.getPlayListId(), 0L, System.currentTimeMillis(), music.getMusicId());
                    daoSession.getPlayMusicTableDao().insert(table);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public rx.Observable<Music> clearStreamUrl(Music data) {
        // A null input or missing stream metadata emits a null Music instead of an error, so
        // subscribers see onNext(null) followed by completion.
        if (data == null) {
            return rx.Observable.just((Music) null);
        }
        StreamMetaData metaData = data.getStreamMetaData();
        if (metaData == null) {
            return rx.Observable.just((Music) null);
        }

        // Only the stream URL in the metadata is cleared before the Music row is updated.
        metaData.setStreamUrl((String) null);

        return DataStoreManager.getInstance().getFreshDaoSession(false).getMusicDao().rx().update(data);
    }
}
