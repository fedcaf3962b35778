/*
 * Holds one link between a playlist and a song, with its sort position and the time it was added.
 * PlayList.getPlayMusicTables reads these rows ordered by playMusicOrder. getMusic loads the
 * linked song through the attached session and caches it against the musicId it was loaded for.
 * The DAO must set the session through __setDaoSession before getMusic, delete, refresh or update
 * are used.
 */
package offline.music.free.music.trending.iplay.dao.entity;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

/**
 * Join row: one song (musicId) in one list (playListId), with its place in the list and the time
 * it was added.
 */
@Entity
public class PlayMusicTable {

    @Id(autoincrement = true)
    private Long playMusicId;

    /**
     * The owning list's id; PlayMusicTableDao queries on this column to fill
     * PlayList.playMusicTables.
     */
    private Long playListId;

    /**
     * Sort key within a list; rows come back in ascending order of this value.
     */
    private long playMusicOrder;

    private long playMusicCreateTime;

    private Long musicId;

    @ToOne(joinProperty = "musicId")
    private Music music;

    @Transient
    private boolean selected;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlayMusicTableDao myDao;

    /**
     * The musicId that the cached music was loaded for; a mismatch with musicId makes getMusic
     * load again.
     */
    private transient Long music__resolvedKey;

    public PlayMusicTable(Long playMusicId, Long playListId, long playMusicOrder,
                          long playMusicCreateTime, Long musicId) {
        this.playMusicId = playMusicId;
        this.playListId = playListId;
        this.playMusicOrder = playMusicOrder;
        this.playMusicCreateTime = playMusicCreateTime;
        this.musicId = musicId;
    }

    public PlayMusicTable() {
    }

    public Long getPlayMusicId() {
        return this.playMusicId;
    }

    public void setPlayMusicId(Long playMusicId) {
        this.playMusicId = playMusicId;
    }

    public Long getPlayListId() {
        return this.playListId;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
    }

    public long getPlayMusicOrder() {
        return this.playMusicOrder;
    }

    public void setPlayMusicOrder(long playMusicOrder) {
        this.playMusicOrder = playMusicOrder;
    }

    public long getPlayMusicCreateTime() {
        return this.playMusicCreateTime;
    }

    public void setPlayMusicCreateTime(long playMusicCreateTime) {
        this.playMusicCreateTime = playMusicCreateTime;
    }

    public Long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    /** To-one relationship, resolved on first access. */
    public Music getMusic() {
        Long __key = this.musicId;
        // Reloads when nothing is cached or when musicId changed through setMusicId since the last
        // load; with a null musicId the resolved key stays null, so every call queries again.
        if (music__resolvedKey == null || !music__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicDao targetDao = daoSession.getMusicDao();
            Music musicNew = targetDao.load(__key);
            synchronized (this) {
                music = musicNew;
                music__resolvedKey = __key;
            }
        }
        return music;
    }

    public void setMusic(Music music) {
        synchronized (this) {
            this.music = music;
            // Keeps musicId and the resolved key equal to the new song's id, so the next getMusic
            // returns it without a query; the column changes in the database only after update().
            musicId = music == null ? null : music.getMusicId();
            music__resolvedKey = musicId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update throw afterwards.
        myDao = daoSession != null ? daoSession.getPlayMusicTableDao() : null;
    }
}
