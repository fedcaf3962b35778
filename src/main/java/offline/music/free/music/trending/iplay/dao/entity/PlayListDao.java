/*
 * Maps PlayList objects to and from the PLAY_LIST table for greenDAO. Every statement and cursor
 * path uses the column order of Properties, from index 0 for the id to 6 for the order. SQL bind
 * slots are one higher because they start at 1. Entities pass through attachEntity, which gives
 * them the session their lazy relations depend on, and inserts write the generated id back through
 * updateKeyAfterInsert. The list type goes through LocalPlayListTypeConverter in both directions.
 */
package offline.music.free.music.trending.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.LocalPlayListTypeConverter;

/**
 * DAO for table "PLAY_LIST".
 */
public class PlayListDao extends AbstractDao<PlayList, Long> {

    public static final String TABLENAME = "PLAY_LIST";

    /**
     * Properties of entity PlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the position in createTable,
         * bindValues and readEntity; LocalPlayListType is declared as Integer because that is the
         * stored column type, not the enum.
         */
        public final static Property PlayListId = new Property(0, Long.class, "playListId", true, "PLAY_LIST_ID");
        public final static Property PlayListName = new Property(1, String.class, "playListName", false, "PLAY_LIST_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CoverPath = new Property(4, String.class, "coverPath", false, "COVER_PATH");
        public final static Property LocalPlayListType = new Property(5, Integer.class, "localPlayListType", false, "LOCAL_PLAY_LIST_TYPE");
        public final static Property PlayListOrder = new Property(6, long.class, "playListOrder", false, "PLAY_LIST_ORDER");
    }

    /**
     * Null when the one-argument constructor is used; attached entities then get a null session
     * and their relation getters throw.
     */
    private DaoSession daoSession;

    /**
     * One converter instance shared by every read and write of this DAO.
     */
    private final LocalPlayListTypeConverter localPlayListTypeConverter = new LocalPlayListTypeConverter();

    public PlayListDao(DaoConfig config) {
        super(config);
    }

    public PlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id uses AUTOINCREMENT, so a row inserted with the id unbound gets a new key; name,
        // cover and type are the nullable columns, and the three long fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST\" (" + //
                "\"PLAY_LIST_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playListId
                "\"PLAY_LIST_NAME\" TEXT," + // 1: playListName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"COVER_PATH\" TEXT," + // 4: coverPath
                "\"LOCAL_PLAY_LIST_TYPE\" INTEGER," + // 5: localPlayListType
                "\"PLAY_LIST_ORDER\" INTEGER NOT NULL );"); // 6: playListOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayList entity) {
        // clearBindings resets every slot to NULL, so skipping a null field below stores NULL;
        // without it, a reused statement would keep the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, which lets the database assign the key on insert.
        Long playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindLong(1, playListId);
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
        LocalPlayListType localPlayListType = entity.getLocalPlayListType();
        if (localPlayListType != null) {
            stmt.bindLong(6, localPlayListTypeConverter.convertToDatabaseValue(localPlayListType));
        }
        stmt.bindLong(7, entity.getPlayListOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayList entity) {
        // Same binding as the DatabaseStatement overload; the two must stay in step when a column
        // changes.
        stmt.clearBindings();

        Long playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindLong(1, playListId);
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
        LocalPlayListType localPlayListType = entity.getLocalPlayListType();
        if (localPlayListType != null) {
            stmt.bindLong(6, localPlayListTypeConverter.convertToDatabaseValue(localPlayListType));
        }
        stmt.bindLong(7, entity.getPlayListOrder());
    }

    @Override
    protected final void attachEntity(PlayList entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the row start later in a wider cursor, such as one from a join; offset + 0
        // is the primary key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayList readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first and the NOT NULL ones are read directly;
        // a NULL type column becomes a null type without calling the converter.
        PlayList entity = new PlayList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playListId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playListName
                cursor.getLong(offset + 2), // createTime
                cursor.getLong(offset + 3), // updateTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverPath
                cursor.isNull(offset + 5) ? null : localPlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // localPlayListType
                cursor.getLong(offset + 6) // playListOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayList entity, int offset) {
        // Overwrites an existing instance in place, so the caller's object keeps its identity;
        // relation lists already cached on it are left untouched.
        entity.setPlayListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCoverPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalPlayListType(cursor.isNull(offset + 5) ? null : localPlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setPlayListOrder(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayList entity, long rowId) {
        // rowId is the id SQLite assigned; writing it back lets later update and delete calls find
        // the row.
        entity.setPlayListId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayList entity) {
        if (entity != null) {
            return entity.getPlayListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayList entity) {
        // Unlike getKey, this has no null check on the entity; a null id means the list has not
        // been inserted.
        return entity.getPlayListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
