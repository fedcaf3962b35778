/*
 * Holds one playlist row and lazily resolves its songs through the session it is attached to. The
 * DAO builds instances from cursor rows and calls __setDaoSession when attaching them. getMusics,
 * getPlayMusicTables, getMusicCount and the delete, refresh and update helpers all need that
 * session, and a detached instance throws DaoException from them. Resolved relation lists stay
 * cached on the instance until the matching reset method is called. The Parcelable path copies
 * only the stored columns plus the selection flag, and the display helpers turn the list type into
 * titles and ids for ILocalPlayList.
 */
package offline.music.free.music.trending.iplay.dao.entity;

import android.os.Parcel;
import android.text.TextUtils;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinEntity;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.LocalPlayListTypeConverter;
import offline.music.free.music.trending.iplay.data.ILocalPlayList;
import offline.music.free.music.trending.iplay.util.AppContext;

/**
 * A list kept on the device: the system lists (FAVORITE, RECENT_PLAY, DOWNLOAD, one row each)
 * and the user's CUSTOM lists. Its songs are linked through PlayMusicTable rows. Item type 0 is a
 * system list, 1 a custom one.
 */
@Entity
public class PlayList implements ILocalPlayList {

    /**
     * Null until the row is inserted; PlayListDao.updateKeyAfterInsert writes the generated row id
     * back here, and hasKey treats null as not yet stored.
     */
    @Id(autoincrement = true)
    private Long playListId;

    /**
     * May be null or empty; for the FAVORITE, DOWNLOAD and RECENT_PLAY types an empty name makes
     * getDisPlayName fall back to a localized title.
     */
    private String playListName;

    private long createTime;

    private long updateTime;

    private String coverPath;

    /**
     * Stored as a nullable INTEGER through LocalPlayListTypeConverter; a null type counts as a
     * system list in isSystemPlayList because it is not CUSTOM.
     */
    @Convert(converter = LocalPlayListTypeConverter.class, columnType = Integer.class)
    private LocalPlayListType localPlayListType;

    private long playListOrder;

    /**
     * Songs reached through PlayMusicTable rows, from playListId to musicId; filled lazily by
     * getMusics and never written by the DAO.
     */
    @ToMany
    @JoinEntity(entity = PlayMusicTable.class, sourceProperty = "playListId", targetProperty = "musicId")
    private List<Music> musics;

    /**
     * Join rows of this list sorted by playMusicOrder ascending; getMusicCount counts these, so
     * the cached list decides the count until resetPlayMusicTables is called.
     */
    @ToMany(referencedJoinProperty = "playListId")
    @OrderBy("playMusicOrder ASC")
    private List<PlayMusicTable> playMusicTables;

    /**
     * Selection state for the UI: it is not a column, so the database never keeps it, but it does
     * travel in the Parcel.
     */
    @Transient
    private boolean selected;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlayListDao myDao;

    public PlayList(Long playListId, String playListName, long createTime, long updateTime,
                    String coverPath, LocalPlayListType localPlayListType, long playListOrder) {
        this.playListId = playListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.coverPath = coverPath;
        this.localPlayListType = localPlayListType;
        this.playListOrder = playListOrder;
    }

    public PlayList() {
    }

    /**
     * Only the columns travel; the receiver binds the copy to a session (__setDaoSession) before
     * resolving its songs.
     */
    protected PlayList(Parcel in) {
        // Reads must follow the exact order of writeToParcel; reading one field out of step would
        // shift every later value.
        this.playListId = (Long) in.readValue(Long.class.getClassLoader());
        this.playListName = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.coverPath = in.readString();
        this.localPlayListType = new LocalPlayListTypeConverter().toPlayListType(in.readInt());
        this.playListOrder = in.readLong();
        this.selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong so the null id of an unsaved list survives the round
        // trip.
        dest.writeValue(this.playListId);
        dest.writeString(this.playListName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.coverPath);
        // The type travels as the converter's int and is mapped back by toPlayListType in the
        // Parcel constructor, so both directions rely on the same converter mapping.
        dest.writeInt(new LocalPlayListTypeConverter().toDatabaseInt(this.localPlayListType));
        dest.writeLong(this.playListOrder);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayList> CREATOR = new Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel source) {
            return new PlayList(source);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    public Long getPlayListId() {
        return this.playListId;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
    }

    public String getPlayListName() {
        return this.playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public LocalPlayListType getLocalPlayListType() {
        return this.localPlayListType;
    }

    public void setLocalPlayListType(LocalPlayListType localPlayListType) {
        this.localPlayListType = localPlayListType;
    }

    public long getPlayListOrder() {
        return this.playListOrder;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.playListOrder = playListOrder;
    }

    /**
     * Any type other than CUSTOM counts, including a null type; getItemType builds on this.
     */
    public boolean isSystemPlayList() {
        return localPlayListType != LocalPlayListType.CUSTOM;
    }

    /**
     * Custom lists show their name; the favourites, download and recent-play lists show their localized title.
     */
    @Override
    public String getDisPlayName() {
        // A localized title replaces the name only when the name is null or empty and the type is
        // FAVORITE, DOWNLOAD or RECENT_PLAY; otherwise the stored name is returned as is, so a
        // system list with a saved name shows that name.
        if (localPlayListType == LocalPlayListType.FAVORITE && TextUtils.isEmpty(playListName)) {
            return AppContext.getContext().getString(R.string.play_list_favorite);
        }
        if (localPlayListType == LocalPlayListType.DOWNLOAD && TextUtils.isEmpty(playListName)) {
            return AppContext.getContext().getString(R.string.common_download);
        }
        if (localPlayListType == LocalPlayListType.RECENT_PLAY && TextUtils.isEmpty(playListName)) {
            return AppContext.getContext().getString(R.string.play_list_recent_play);
        }
        return playListName;
    }

    @Override
    public String getDisPlayCover() {
        return coverPath;
    }

    /**
     * Type name and row id, e.g. "CUSTOM12".
     */
    @Override
    public String getPlayingListId() {
        // String concatenation turns a null id into the text null, so an unsaved list yields an id
        // ending in null; two lists share an id only if both type and row id match.
        return String.valueOf(localPlayListType) + playListId;
    }

    @Override
    public boolean isLocalPlayList() {
        return true;
    }

    /**
     * The number of songs linked to this list.
     */
    @Override
    public int getMusicCount() {
        // Goes through getPlayMusicTables, so it throws DaoException on a detached instance whose
        // join rows are not loaded yet, and it returns the cached size, which misses rows added
        // after the first load until resetPlayMusicTables is called.
        return getPlayMusicTables().size();
    }

    @Override
    public int getItemType() {
        // 0 for system lists (a null type included), 1 for CUSTOM; for example, a FAVORITE list
        // gives 0.
        return isSystemPlayList() ? 0 : 1;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many
     * relations are not persisted, make changes to the target entity.
     */
    public List<Music> getMusics() {
        if (musics == null) {
            // Copied to a local so that a concurrent __setDaoSession call cannot change the
            // session between the null check and its use.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicDao targetDao = daoSession.getMusicDao();
            List<Music> musicsNew = targetDao._queryPlayList_Musics(playListId);
            // The query ran outside the lock; if two threads race, both query, but only the first
            // result is kept, so every caller ends up with the same list instance.
            synchronized (this) {
                if (musics == null) {
                    musics = musicsNew;
                }
            }
        }
        return musics;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMusics() {
        // The next getMusics call queries again; needed after join rows for this list are added or
        // removed.
        musics = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many
     * relations are not persisted, make changes to the target entity.
     */
    public List<PlayMusicTable> getPlayMusicTables() {
        if (playMusicTables == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlayMusicTableDao targetDao = daoSession.getPlayMusicTableDao();
            List<PlayMusicTable> playMusicTablesNew = targetDao._queryPlayList_PlayMusicTables(playListId);
            // Same race handling as getMusics: the first stored result wins.
            synchronized (this) {
                if (playMusicTables == null) {
                    playMusicTables = playMusicTablesNew;
                }
            }
        }
        return playMusicTables;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayMusicTables() {
        // The next call to getPlayMusicTables, or to getMusicCount, reloads from the database.
        playMusicTables = null;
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
        // A null session also clears myDao, so delete, refresh and update throw until the instance
        // is attached again.
        myDao = daoSession != null ? daoSession.getPlayListDao() : null;
    }
}
