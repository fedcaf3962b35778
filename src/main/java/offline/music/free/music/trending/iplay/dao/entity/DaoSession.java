/*
 * Gives one DAO per entity, each working on its own copy of the master's config so identity caches
 * belong to the session. The constructor clones each config, sets its scope, builds the DAO and
 * registers it by entity class. clear() empties every cache.
 */
package offline.music.free.music.trending.iplay.dao.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig musicDaoConfig;
    private final DaoConfig onlinePlayListDaoConfig;
    private final DaoConfig playListDaoConfig;
    private final DaoConfig playMusicTableDaoConfig;

    private final MusicDao musicDao;
    private final OnlinePlayListDao onlinePlayListDao;
    private final PlayListDao playListDao;
    private final PlayMusicTableDao playMusicTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session gets its own identity scope; sharing the master's config would
        // make sessions share cached entities.
        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        // IdentityScopeType.None keeps no cache, while Session caches loaded entities by key.
        musicDaoConfig.initIdentityScope(type);

        onlinePlayListDaoConfig = daoConfigMap.get(OnlinePlayListDao.class).clone();
        onlinePlayListDaoConfig.initIdentityScope(type);

        playListDaoConfig = daoConfigMap.get(PlayListDao.class).clone();
        playListDaoConfig.initIdentityScope(type);

        playMusicTableDaoConfig = daoConfigMap.get(PlayMusicTableDao.class).clone();
        playMusicTableDaoConfig.initIdentityScope(type);

        musicDao = new MusicDao(musicDaoConfig, this);
        onlinePlayListDao = new OnlinePlayListDao(onlinePlayListDaoConfig, this);
        playListDao = new PlayListDao(playListDaoConfig, this);
        playMusicTableDao = new PlayMusicTableDao(playMusicTableDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic insert, update and load
        // find the right DAO for an object.
        registerDao(Music.class, musicDao);
        registerDao(OnlinePlayList.class, onlinePlayListDao);
        registerDao(PlayList.class, playListDao);
        registerDao(PlayMusicTable.class, playMusicTableDao);
    }

    public void clear() {
        // Drops cached entities, so later loads read rows from the database instead of returning
        // objects already held.
        musicDaoConfig.clearIdentityScope();
        onlinePlayListDaoConfig.clearIdentityScope();
        playListDaoConfig.clearIdentityScope();
        playMusicTableDaoConfig.clearIdentityScope();
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public OnlinePlayListDao getOnlinePlayListDao() {
        return onlinePlayListDao;
    }

    public PlayListDao getPlayListDao() {
        return playListDao;
    }

    public PlayMusicTableDao getPlayMusicTableDao() {
        return playMusicTableDao;
    }

}
