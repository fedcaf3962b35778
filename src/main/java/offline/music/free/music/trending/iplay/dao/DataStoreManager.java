/*
 * Process-wide singleton that forwards every favorite-music and online-playlist call to one
 * LocalDataStore, which init creates over the music-db database. getInstance must be followed by
 * init before any other call, since every other method dereferences dataStore. Callers needing raw
 * database access get the shared DaoSession, whose cache is cleared by default so entities are
 * re-read from the database.
 */
package offline.music.free.music.trending.iplay.dao;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import com.android.common.log.Logger;

import java.util.Collection;

import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;

public class DataStoreManager implements PlayListMusicStore {

    private static DataStoreManager sInstance;

    /**
     * Set only by init, so it is null until then and stays null if creating the store failed.
     */
    private DaoSessionProvider dataStore;

    private DataStoreManager() {
    }

    /**
     * When the disk is full, the SQLiteFullException is logged and swallowed and dataStore is left
     * unset.
     */
    public void init(Context appContext) {
        try {
            dataStore = new LocalDataStore(appContext, "music-db");
        } catch (SQLiteFullException sqLiteFullException) {
            Logger.error(DataStoreManager.class.getSimpleName(), sqLiteFullException.toString());
        }
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static DataStoreManager getInstance() {
        if (sInstance == null) {
            synchronized (DataStoreManager.class) {
                if (sInstance == null) {
                    sInstance = new DataStoreManager();
                }
            }
        }

        return sInstance;
    }

    public DaoSession getDaoSession() {
        return getFreshDaoSession(true);
    }

    /**
     * Returns the store's shared session; with clearSession true its identity cache is cleared
     * first, so later queries build fresh entity objects instead of returning cached ones.
     */
    public DaoSession getFreshDaoSession(boolean clearSession) {
        DaoSession daoSession = dataStore.getDaoSession();
        if (clearSession) {
            daoSession.clear();
        }
        return daoSession;
    }

    @Override
    public boolean containsOnlinePlayList(IOnlinePlayList playList) {
        return dataStore.containsOnlinePlayList(playList);
    }

    @Override
    public void addOnlinePlayList(IOnlinePlayList playList) {
        dataStore.addOnlinePlayList(playList);
    }

    @Override
    public void removeOnlinePlayList(IOnlinePlayList playList) {
        dataStore.removeOnlinePlayList(playList);
    }

    @Override
    public void addOnlinePlayLists(Collection<? extends IOnlinePlayList> playLists) {
        dataStore.addOnlinePlayLists(playLists);
    }

    @Override
    public boolean containsMusic(Music music) {
        return dataStore.containsMusic(music);
    }

    @Override
    public void addMusic(Music music) {
        dataStore.addMusic(music);
    }

    @Override
    public void addMusics(Collection<Music> musics) {
        dataStore.addMusics(musics);
    }

    @Override
    public void removeMusic(Music music) {
        dataStore.removeMusic(music);
    }

    @Override
    public void reloadFavoriteMusics() {
        dataStore.reloadFavoriteMusics();
    }
}
