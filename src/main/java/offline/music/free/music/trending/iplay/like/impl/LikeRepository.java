/*
 * Music-backed LikeDataSource that reads liked tracks from the database, for tracks flagged
 * downloaded, or from the download engine, for pending items. Database rows are tagged with the
 * download list's playing id, and pending items are copied into a list with their selection
 * cleared. The removal paths take each track out of the downloads and delete its local file, one
 * emission per track, and do nothing until subscribed. saveItem hands the item to the engine's
 * remove.
 */
package offline.music.free.music.trending.iplay.like.impl;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.MusicDao;
import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.like.engine.DownloadMusicRepository;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class LikeRepository implements LikeDataSource {

    public LikeRepository() {

    }

    /**
     * @param music must be instance of Music
     */
    @Override
    public void saveItem(Downloadable music) {
        // Any Downloadable that is not a Music makes this cast throw ClassCastException.
        saveMusic((Music) music);
    }

    /**
     * load downloaded music from the database, or the items of the download engine
     *
     * @param hasDownloaded load the music had downloaded
     */
    @Override
    public Observable<List<Music>> loadLiked(boolean hasDownloaded) {
        if (hasDownloaded) {
            // Queries the database for rows whose Downloaded flag is true and emits them as one
            // list.
            return DataStoreManager.getInstance().getDaoSession().getMusicDao().queryBuilder()
                    .where(MusicDao.Properties.Downloaded.eq(true))
                    .rx()
                    .list()
                    .map(new Func1<List<Music>, List<Music>>() {
                        @Override
                        public List<Music> call(List<Music> tasks) {
                            // A null or empty result passes through unchanged.
                            if (tasks != null && tasks.size() > 0) {
                                for (Music task : tasks) {
                                    // This tag lets LikeMusicAdapter's playing check match these
                                    // rows against the stored playing list id.
                                    task.setPlayingListId(DownloadMusicRepository.playingListId);
                                }
                            }
                            return tasks;
                        }
                    });
        } else {
            // Download engine data
            return Observable.<Set<Music>>just(MusicDownloadEngine.getInstance().getPendingItems())
                    .map(new Func1<Set<Music>, List<Music>>() {
                        @Override
                        public List<Music> call(Set<Music> download) {
                            // A new list is returned, but the Music objects are the engine's own,
                            // so setSelect(false) also clears the selection on the engine's items.
                            ArrayList<Music> downloadData = new ArrayList<>();
                            if (download != null && download.size() > 0) {
                                for (Music m : download) {
                                    m.setSelect(false);
                                    downloadData.add(m);
                                }
                            }
                            return downloadData;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

    // removes each music from the downloads and deletes its local file
    @Override
    public Observable updateMusicList(List data) {
        // distinct() drops repeated items by equals, so each track is removed and deleted once;
        // for example [a, b, a] emits a then b.
        return Observable.from((List<Downloadable>) data)
                .distinct()
                .map(new Func1<Downloadable, Downloadable>() {
                    @Override
                    public Downloadable call(Downloadable downloadable) {
                        Music music = (Music) downloadable;
                        MusicUtils.removeFromDownloads(music);
                        MusicUtils.deleteLocalFile(AppContext.getContext(), music);
                        return music;
                    }
                });
    }

    /**
     * Single-track form of updateMusicList, without distinct, that also runs only on subscription.
     */
    public Observable<Music> updateMusic(Music data) {
        return Observable.just(data)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music m) {
                        MusicUtils.removeFromDownloads(m);
                        MusicUtils.deleteLocalFile(AppContext.getContext(), m);
                        return m;
                    }
                });
    }

    public void saveMusic(Music data) {
        // Delegates straight to the engine with no Observable, so it runs at once on the caller's
        // thread.
        MusicDownloadEngine.getInstance().remove(data);
    }


}
