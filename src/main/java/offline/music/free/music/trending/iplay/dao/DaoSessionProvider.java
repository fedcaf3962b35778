/*
 * A store of playlists and favorite musics that also hands out the database's DaoSession.
 */
package offline.music.free.music.trending.iplay.dao;

import offline.music.free.music.trending.iplay.dao.entity.DaoSession;

public interface DaoSessionProvider extends PlayListMusicStore {

    DaoSession getDaoSession();


}
