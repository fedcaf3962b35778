/*
 * Owns the app's greenDAO database and keeps two in-memory lists on top of it: the saved online
 * playlists and the musics of the favorite playlist. The constructor opens the database, and
 * initDatabase makes sure exactly one favorite, one recent-play and one download playlist row
 * exist before it starts both lists loading. The loads run as RxJava queries on the io scheduler
 * and fill the lists on the Android main thread, so the lists are empty until those callbacks
 * arrive. The add, remove and contains methods read and change only these lists, never the
 * database.
 */
package offline.music.free.music.trending.iplay.dao;

import android.content.Context;

import com.android.business.subscriber.BaseSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import offline.music.free.music.trending.iplay.dao.entity.DaoMaster;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.notification.NotifyManagerHolder;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;

public class LocalDataStore implements DaoSessionProvider {

    private Context context;

    private String dbName;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * These are filled by the asynchronous loads and edited by the add and remove methods.
     * playListIds holds the row id of each built-in playlist that was inserted during this start.
     */
    private ArrayList<IOnlinePlayList> onlinePlayLists;
    private ArrayList<Music> favoriteMusics;
    private Map<LocalPlayListType, Long> playListIds;

    /**
     * The collections are created before initDatabase because it starts the loads that write into
     * them.
     */
    public LocalDataStore(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
        this.onlinePlayLists = new ArrayList<>();
        this.favoriteMusics = new ArrayList<>();
        playListIds = new HashMap<>();
        initDatabase();
    }

    /**
     * Each built-in type gets the same check. With no matching row, one is inserted with empty
     * strings and the current time. With more than one, all but the first are deleted.
     */
    public void initDatabase() {
        MusicDbOpenHelper openHelper = new MusicDbOpenHelper(context, dbName);
        daoMaster = new DaoMaster(openHelper.getWritableDb());
        daoSession = daoMaster.newSession();
        final PlayListDao playListDao = daoSession.getPlayListDao();

        // Read once so every row inserted here gets the same timestamp values.
        final long now = System.currentTimeMillis();

        // keep exactly one favorite play list: create it if missing, drop duplicates
        List<PlayList> favoritePlayList = playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())).list();

        if (favoritePlayList == null || favoritePlayList.size() <= 0) {
            PlayList defaultPlayList = new PlayList(null, "", now, now, "", LocalPlayListType.FAVORITE, 0L);
            playListDao.insert(defaultPlayList);

            // The id is read from the entity after the insert; when the row already existed,
            // playListIds gets no entry for this type.
            playListIds.put(LocalPlayListType.FAVORITE, defaultPlayList.getPlayListId());
        } else {
            if (favoritePlayList.size() > 1) {
                // Dropping index 0 from the result keeps that row and deletes the rest, so three
                // matching rows become one.
                favoritePlayList.remove(0);
                playListDao.deleteInTx(favoritePlayList);
            }
        }

        List<PlayList> recentPlayList = playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal())).list();
        if (recentPlayList == null || recentPlayList.size() <= 0) {
            PlayList defaultPlayList = new PlayList(null, "", now, now, "", LocalPlayListType.RECENT_PLAY, 0L);
            playListDao.insert(defaultPlayList);
            playListIds.put(LocalPlayListType.RECENT_PLAY, defaultPlayList.getPlayListId());
        } else {
            if (recentPlayList.size() > 1) {
                recentPlayList.remove(0);
                playListDao.deleteInTx(recentPlayList);
            }
        }

        // Same step for the download playlist; CUSTOM playlists are not checked.
        List<PlayList> downloadPlayList = playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).list();
        if (downloadPlayList == null || downloadPlayList.size() <= 0) {
            PlayList defaultPlayList = new PlayList(null, "", now, now, "", LocalPlayListType.DOWNLOAD, 0L);
            playListDao.insert(defaultPlayList);
            playListIds.put(LocalPlayListType.DOWNLOAD, defaultPlayList.getPlayListId());
        } else {
            if (downloadPlayList.size() > 1) {
                downloadPlayList.remove(0);
                playListDao.deleteInTx(downloadPlayList);
            }
        }

        loadOnlinePlayLists();

        // This must run after the favorite check above, because the load uses unique(), which
        // fails when more than one favorite row matches.
        loadFavoriteMusics();
    }

    private void loadOnlinePlayLists() {
        // The list is cleared at once but refilled later on the main thread, so contains calls
        // made in between see an empty list.
        onlinePlayLists.clear();
        daoSession.getOnlinePlayListDao()
                .queryBuilder()
                .rx().list()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<OnlinePlayList>>() {
                    @Override
                    public void onNext(List<OnlinePlayList> onlinePlayLists) {
                        super.onNext(onlinePlayLists);
                        if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
                            LocalDataStore.this.onlinePlayLists.addAll(onlinePlayLists);
                        }
                    }
                });
    }

    private void loadFavoriteMusics() {
        favoriteMusics.clear();
        daoSession.getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                .rx().unique()
                .map(new rx.functions.Func1<PlayList, List<Music>>() {
                    @Override
                    public List<Music> call(PlayList playList) {
                        // Resolves the favorite playlist's related musics on the io thread chosen
                        // by subscribeOn.
                        return playList.getMusics();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<List<Music>>("MUSIC_FAVORITE_EVENT") {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        if (musics != null && musics.size() > 0) {
                            LocalDataStore.this.favoriteMusics.addAll(musics);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                       // Called after onNext has added the favorites to the list.
                       NotifyManagerHolder.getInstance().refresh();
                    }
                });

    }

    @Override
    public DaoSession getDaoSession() {
        // A new session is built only if none exists; the constructor normally sets one, so the
        // same object is returned on each call.
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    /**
     * Opens the database again only when daoMaster is unset, since initDatabase normally sets it.
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            DaoMaster.OpenHelper openHelper = new MusicDbOpenHelper(context, dbName);
            daoMaster = new DaoMaster(openHelper.getWritableDb());
        }
        return daoMaster;
    }

    @Override
    public boolean containsOnlinePlayList(IOnlinePlayList playList) {
        // Membership uses equals on the stored objects; a null argument returns false without
        // searching.
        return playList != null && onlinePlayLists.contains(playList);
    }

    @Override
    public void addOnlinePlayList(IOnlinePlayList playList) {
        // An entry already present by equals is skipped, so this call never duplicates it;
        // addOnlinePlayLists and addMusics append without that check.
        if (!onlinePlayLists.contains(playList)) {
            onlinePlayLists.add(playList);
        }
    }

    @Override
    public void removeOnlinePlayList(IOnlinePlayList playList) {
        if (onlinePlayLists.contains(playList)) {
            onlinePlayLists.remove(playList);
        }
    }

    @Override
    public void addOnlinePlayLists(Collection<? extends IOnlinePlayList> playLists) {
        onlinePlayLists.addAll(playLists);
    }

    @Override
    public boolean containsMusic(Music music) {
        return music != null && favoriteMusics.contains(music);
    }

    @Override
    public void addMusic(Music music) {
        if (!favoriteMusics.contains(music)){
            favoriteMusics.add(music);
        }
    }

    @Override
    public void addMusics(Collection<Music> musics) {
        favoriteMusics.addAll(musics);
    }

    @Override
    public void removeMusic(Music music) {
        // remove(Object) drops only the first equal element.
        if (favoriteMusics.contains(music)){
            favoriteMusics.remove(music);
        }
    }

    @Override
    public void reloadFavoriteMusics() {
        // The favorites list is empty from this call until the main-thread callback refills it.
        loadFavoriteMusics();
    }
}
