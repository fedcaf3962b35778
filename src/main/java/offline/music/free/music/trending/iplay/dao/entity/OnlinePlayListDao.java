/*
 * Maps OnlinePlayList entities to and from the ONLINE_PLAY_LIST table for greenDAO's AbstractDao,
 * which calls these hooks when saving, loading, updating and deleting. The Properties ordinals,
 * the column order in createTable, the one-based bind slots in both bindValues overloads and the
 * cursor positions in both readEntity variants all describe the same nine columns and must stay
 * aligned. The list type passes through onlinePlayListTypeConverter in both directions, and every
 * other field is stored as is.
 */
package offline.music.free.music.trending.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListTypeConverter;

/**
 * DAO for table "ONLINE_PLAY_LIST".
 */
public class OnlinePlayListDao extends AbstractDao<OnlinePlayList, Long> {

    public static final String TABLENAME = "ONLINE_PLAY_LIST";

    /**
     * Properties of entity OnlinePlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; the ordinal doubles as the column index, so entries
         * here must stay in table order.
         */
        public final static Property OnlinePlayListId = new Property(0, Long.class, "onlinePlayListId", true, "ONLINE_PLAY_LIST_ID");
        public final static Property PlayListName = new Property(1, String.class, "playListName", false, "PLAY_LIST_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CoverPath = new Property(4, String.class, "coverPath", false, "COVER_PATH");
        /**
         * Integer because the column holds the converter's number, not the OnlinePlayListType
         * value itself.
         */
        public final static Property OnlinePlayListType = new Property(5, Integer.class, "onlinePlayListType", false, "ONLINE_PLAY_LIST_TYPE");
        public final static Property PlayListOrder = new Property(6, long.class, "playListOrder", false, "PLAY_LIST_ORDER");
        public final static Property OnlineAddress = new Property(7, String.class, "onlineAddress", false, "ONLINE_ADDRESS");
        public final static Property MusicCount = new Property(8, int.class, "musicCount", false, "MUSIC_COUNT");
    }

    /**
     * A single instance serves both the bind and the read paths, so the type is always encoded and
     * decoded by the same converter.
     */
    private final OnlinePlayListTypeConverter onlinePlayListTypeConverter = new OnlinePlayListTypeConverter();

    public OnlinePlayListDao(DaoConfig config) {
        super(config);
    }

    public OnlinePlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL columns are those backed by primitive fields, which bindValues always binds;
        // wrapper and String fields get nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_PLAY_LIST\" (" + //
                "\"ONLINE_PLAY_LIST_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: onlinePlayListId
                "\"PLAY_LIST_NAME\" TEXT," + // 1: playListName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"COVER_PATH\" TEXT," + // 4: coverPath
                "\"ONLINE_PLAY_LIST_TYPE\" INTEGER," + // 5: onlinePlayListType
                "\"PLAY_LIST_ORDER\" INTEGER NOT NULL ," + // 6: playListOrder
                "\"ONLINE_ADDRESS\" TEXT," + // 7: onlineAddress
                "\"MUSIC_COUNT\" INTEGER NOT NULL );"); // 8: musicCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONLINE_PLAY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OnlinePlayList entity) {
        // Reused statements keep old bindings, so they are cleared first; a null field then stays
        // unbound and is stored as NULL.
        stmt.clearBindings();

        Long onlinePlayListId = entity.getOnlinePlayListId();
        if (onlinePlayListId != null) {
            // Slot numbers are ordinal + 1: the id (ordinal 0) goes to slot 1, and musicCount
            // (ordinal 8) goes to slot 9.
            stmt.bindLong(1, onlinePlayListId);
        }
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
        offline.music.free.music.trending.iplay.dao.OnlinePlayListType onlinePlayListType = entity.getOnlinePlayListType();
        if (onlinePlayListType != null) {
            // A null type leaves slot 6 unbound, so the row stores NULL and readEntity gives back
            // a null type.
            stmt.bindLong(6, onlinePlayListTypeConverter.convertToDatabaseValue(onlinePlayListType));
        }
        stmt.bindLong(7, entity.getPlayListOrder());
        String onlineAddress = entity.getOnlineAddress();
        if (onlineAddress != null) {
            stmt.bindString(8, onlineAddress);
        }
        // Stored exactly as held, negative counts included.
        stmt.bindLong(9, entity.getMusicCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OnlinePlayList entity) {
        // Same binding for the SQLiteStatement path; any column change must be mirrored in both
        // overloads.
        stmt.clearBindings();

        Long onlinePlayListId = entity.getOnlinePlayListId();
        if (onlinePlayListId != null) {
            stmt.bindLong(1, onlinePlayListId);
        }
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
        offline.music.free.music.trending.iplay.dao.OnlinePlayListType onlinePlayListType = entity.getOnlinePlayListType();
        if (onlinePlayListType != null) {
            stmt.bindLong(6, onlinePlayListTypeConverter.convertToDatabaseValue(onlinePlayListType));
        }
        stmt.bindLong(7, entity.getPlayListOrder());
        String onlineAddress = entity.getOnlineAddress();
        if (onlineAddress != null) {
            stmt.bindString(8, onlineAddress);
        }
        stmt.bindLong(9, entity.getMusicCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset locates this entity's first column within a possibly wider cursor row; a NULL id
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OnlinePlayList readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order; with
        // offset 2, for example, playListName is read from column 3 and musicCount from column 10.
        OnlinePlayList entity = new OnlinePlayList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // onlinePlayListId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playListName
                cursor.getLong(offset + 2), // createTime
                cursor.getLong(offset + 3), // updateTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverPath
                cursor.isNull(offset + 5) ? null : onlinePlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // onlinePlayListType
                cursor.getLong(offset + 6), // playListOrder
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // onlineAddress
                cursor.getInt(offset + 8) // musicCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OnlinePlayList entity, int offset) {
        // Refills an existing instance in place; the Transient flags checked, isAll and selected
        // have no columns and are left untouched.
        entity.setOnlinePlayListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCoverPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOnlinePlayListType(cursor.isNull(offset + 5) ? null : onlinePlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setPlayListOrder(cursor.getLong(offset + 6));
        entity.setOnlineAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMusicCount(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(OnlinePlayList entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so it can be updated or deleted
        // later without a reload.
        entity.setOnlinePlayListId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OnlinePlayList entity) {
        // Returns null for a null entity, whereas hasKey expects a non-null entity.
        if (entity != null) {
            return entity.getOnlinePlayListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OnlinePlayList entity) {
        // A null id means the entity has not been stored yet.
        return entity.getOnlinePlayListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update rows and to refresh entities through the in-place readEntity.
        return true;
    }

}
