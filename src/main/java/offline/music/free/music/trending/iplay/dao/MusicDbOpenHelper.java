/*
 * Extends greenDAO's generated helper, which creates every table when the file is first made. Its
 * upgrade step only adds tables that are missing.
 */
package offline.music.free.music.trending.iplay.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import offline.music.free.music.trending.iplay.dao.entity.DaoMaster;

/**
 * Opens the music database. Tables missing from an older file are created on upgrade; existing
 * rows are kept.
 */
public class MusicDbOpenHelper extends DaoMaster.OpenHelper {

    public MusicDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // true means CREATE TABLE IF NOT EXISTS, so existing tables and their rows stay as they
        // are, and columns added to an existing entity are not added to its table.
        DaoMaster.createAllTables(db, true);
    }
}
