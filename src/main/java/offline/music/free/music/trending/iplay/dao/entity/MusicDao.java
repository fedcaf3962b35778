/*
 * Maps Music entities to and from rows of the MUSIC table for greenDAO's AbstractDao, which calls
 * these hooks during inserts, updates, loads and deletes. Properties fixes each column's ordinal.
 * createTable lays the columns out in that order, bindValues writes them to statement slots
 * ordinal + 1, and both readEntity variants read them back at cursor position offset + ordinal, so
 * all four must change together. The two converter fields turn the music type into an integer
 * column and the stream metadata into a text column. The cached join query returns the tracks of
 * one playlist through PlayMusicTable link rows.
 */
package offline.music.free.music.trending.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.business.video.StreamMetaData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.MusicTypeConverter;
import offline.music.free.music.trending.iplay.dao.StreamMetaDataConverter;

/**
 * DAO for table "MUSIC".
 */
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    /**
     * Properties of entity Music.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; greenDAO uses the ordinal as the
         * column index, so reordering these entries without reordering the table and binding code
         * misreads every column.
         */
        public final static Property MusicId = new Property(0, Long.class, "musicId", true, "MUSIC_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property CoverPath = new Property(5, String.class, "coverPath", false, "COVER_PATH");
        /**
         * Declared as Integer because the column holds the converted value of the entity's
         * MusicType, not the enum itself.
         */
        public final static Property MusicType = new Property(6, Integer.class, "musicType", false, "MUSIC_TYPE");
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property FileSize = new Property(8, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DateAdded = new Property(9, long.class, "dateAdded", false, "DATE_ADDED");
        public final static Property ViewCount = new Property(10, long.class, "viewCount", false, "VIEW_COUNT");
        public final static Property Downloaded = new Property(11, boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property NeedCache = new Property(12, boolean.class, "needCache", false, "NEED_CACHE");
        public final static Property DownloadId = new Property(13, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Quality = new Property(14, String.class, "quality", false, "QUALITY");
        /**
         * Stored as TEXT; on the entity side it is a StreamMetaData object produced by
         * streamMetaDataConverter.
         */
        public final static Property StreamMetaData = new Property(15, String.class, "streamMetaData", false, "STREAM_META_DATA");
    }

    private final MusicTypeConverter musicTypeConverter = new MusicTypeConverter();
    private final StreamMetaDataConverter streamMetaDataConverter = new StreamMetaDataConverter();
    /**
     * Built lazily on the first call of _queryPlayList_Musics and reused afterwards; building it
     * is guarded by synchronizing on this DAO.
     */
    private Query<Music> playList_MusicsQuery;

    public MusicDao(DaoConfig config) {
        super(config);
    }

    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Wrapper and String fields get nullable columns, while primitive fields (duration through
        // downloadId) get NOT NULL, which matches bindValues always binding those and readEntity
        // never checking them for null.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" + //
                "\"MUSIC_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: musicId
                "\"TITLE\" TEXT," + // 1: title
                "\"ARTIST\" TEXT," + // 2: artist
                "\"ALBUM\" TEXT," + // 3: album
                "\"PATH\" TEXT," + // 4: path
                "\"COVER_PATH\" TEXT," + // 5: coverPath
                "\"MUSIC_TYPE\" INTEGER," + // 6: musicType
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 8: fileSize
                "\"DATE_ADDED\" INTEGER NOT NULL ," + // 9: dateAdded
                "\"VIEW_COUNT\" INTEGER NOT NULL ," + // 10: viewCount
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 11: downloaded
                "\"NEED_CACHE\" INTEGER NOT NULL ," + // 12: needCache
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 13: downloadId
                "\"QUALITY\" TEXT," + // 14: quality
                "\"STREAM_META_DATA\" TEXT);"); // 15: streamMetaData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is already gone makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Statements are compiled once and reused, so old values must be cleared first; a null
        // field is then simply left unbound and stored as NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long musicId = entity.getMusicId();
        if (musicId != null) {
            // Bind slots are one-based, so the property with ordinal n goes to slot n + 1; musicId
            // is ordinal 0, slot 1.
            stmt.bindLong(1, musicId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(3, artist);
        }
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(4, album);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(6, coverPath);
        }
        offline.music.free.music.trending.iplay.dao.MusicType musicType = entity.getMusicType();
        if (musicType != null) {
            // Only a non-null type is converted; a null type leaves slot 7 unbound, which the
            // nullable MUSIC_TYPE column accepts.
            stmt.bindLong(7, musicTypeConverter.convertToDatabaseValue(musicType));
        }
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getFileSize());
        stmt.bindLong(10, entity.getDateAdded());
        stmt.bindLong(11, entity.getViewCount());
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(12, entity.getDownloaded() ? 1L : 0L);
        stmt.bindLong(13, entity.getNeedCache() ? 1L : 0L);
        stmt.bindLong(14, entity.getDownloadId());
        String quality = entity.getQuality();
        if (quality != null) {
            stmt.bindString(15, quality);
        }
        StreamMetaData streamMetaData = entity.getStreamMetaData();
        if (streamMetaData != null) {
            // The converter turns the metadata object into a string before binding; readEntity
            // passes it back through the same converter.
            stmt.bindString(16, streamMetaDataConverter.convertToDatabaseValue(streamMetaData));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        // Same binding as the DatabaseStatement overload above, for greenDAO's plain
        // SQLiteStatement path; a column change must be made in both.
        stmt.clearBindings();

        Long musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindLong(1, musicId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(3, artist);
        }
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(4, album);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(6, coverPath);
        }
        offline.music.free.music.trending.iplay.dao.MusicType musicType = entity.getMusicType();
        if (musicType != null) {
            stmt.bindLong(7, musicTypeConverter.convertToDatabaseValue(musicType));
        }
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getFileSize());
        stmt.bindLong(10, entity.getDateAdded());
        stmt.bindLong(11, entity.getViewCount());
        stmt.bindLong(12, entity.getDownloaded() ? 1L : 0L);
        stmt.bindLong(13, entity.getNeedCache() ? 1L : 0L);
        stmt.bindLong(14, entity.getDownloadId());
        String quality = entity.getQuality();
        if (quality != null) {
            stmt.bindString(15, quality);
        }
        StreamMetaData streamMetaData = entity.getStreamMetaData();
        if (streamMetaData != null) {
            stmt.bindString(16, streamMetaDataConverter.convertToDatabaseValue(streamMetaData));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is non-zero when the
        // row comes from a query spanning other tables; a NULL id is returned as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the all-fields constructor, whose argument order must
        // follow the column order; with offset 3, for example, title is read from cursor column 4
        // and musicType from column 9.
        Music entity = new Music( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // musicId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artist
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // album
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverPath
                cursor.isNull(offset + 6) ? null : musicTypeConverter.convertToEntityProperty(cursor.getInt(offset + 6)), // musicType
                cursor.getLong(offset + 7), // duration
                cursor.getLong(offset + 8), // fileSize
                cursor.getLong(offset + 9), // dateAdded
                cursor.getLong(offset + 10), // viewCount
                cursor.getShort(offset + 11) != 0, // downloaded
                cursor.getShort(offset + 12) != 0, // needCache
                cursor.getInt(offset + 13), // downloadId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // quality
                cursor.isNull(offset + 15) ? null : streamMetaDataConverter.convertToEntityProperty(cursor.getString(offset + 15)) // streamMetaData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        // Overwrites every field of an existing instance in place, the path greenDAO uses when
        // refreshing an entity it already holds; nullable columns become null and primitive ones
        // are read directly.
        entity.setMusicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArtist(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The integer is turned back into a MusicType only when the column is not NULL, so a null
        // type survives a save and load unchanged.
        entity.setMusicType(cursor.isNull(offset + 6) ? null : musicTypeConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setFileSize(cursor.getLong(offset + 8));
        entity.setDateAdded(cursor.getLong(offset + 9));
        entity.setViewCount(cursor.getLong(offset + 10));
        entity.setDownloaded(cursor.getShort(offset + 11) != 0);
        entity.setNeedCache(cursor.getShort(offset + 12) != 0);
        entity.setDownloadId(cursor.getInt(offset + 13));
        entity.setQuality(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStreamMetaData(cursor.isNull(offset + 15) ? null : streamMetaDataConverter.convertToEntityProperty(cursor.getString(offset + 15)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, so the caller's entity carries
        // its new key without a reload.
        entity.setMusicId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Music entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences its argument directly.
        if (entity != null) {
            return entity.getMusicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Music entity) {
        // A null musicId means the entity has no row key yet.
        return entity.getMusicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao update existing rows and refresh entities in place through the second
        // readEntity.
        return true;
    }

    /** Internal query to resolve the "musics" to-many relationship of PlayList. */
    public List<Music> _queryPlayList_Musics(Long playListId) {
        // Only building the shared query is synchronized; once it exists, each caller works on its
        // own per-thread copy below.
        synchronized (this) {
            if (playList_MusicsQuery == null) {
                QueryBuilder<Music> queryBuilder = queryBuilder();
                // join(class, property) matches this table's primary key against PlayMusicTable's
                // MUSIC_ID, so each link row naming a track yields that track, and the where
                // clause keeps only the link rows of one playlist.
                queryBuilder.join(PlayMusicTable.class, PlayMusicTableDao.Properties.MusicId)
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(playListId));
                playList_MusicsQuery = queryBuilder.build();
            }
        }
        // The cached query was built with the first caller's playListId, so forCurrentThread gives
        // this thread its own instance and parameter 0 is replaced on it; if the first call used 5
        // and a later call uses 9, parameter 0 becomes 9 and only playlist 9's link rows match.
        Query<Music> query = playList_MusicsQuery.forCurrentThread();
        query.setParameter(0, playListId);
        // Rows come back once per matching link row, so a playlist with no link rows yields an
        // empty list.
        return query.list();
    }

}
