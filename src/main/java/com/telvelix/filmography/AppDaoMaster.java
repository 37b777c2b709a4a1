/*
 * Extends the greenDAO master so that each new session first switches on SQLite foreign-key
 * enforcement, and supplies the open helper that builds the database. FilmographyOpenHelper
 * creates all tables at schema version 1 and turns off write-ahead logging on each open. AppModule
 * opens the helper, wraps the writable database in AppDaoMaster and asks it for a session.
 */
package com.telvelix.filmography;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telvelix.filmography.model.entities.DaoMaster;
import com.telvelix.filmography.model.entities.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import timber.log.Timber;

public class AppDaoMaster extends DaoMaster {

    public AppDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public DaoSession newSession() {
        // SQLite keeps foreign-key enforcement per connection and off by default, so it is
        // switched on again before each session rather than once at creation.
        db.execSQL("PRAGMA foreign_keys = ON;");
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        db.execSQL("PRAGMA foreign_keys = ON;");
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * actual schema version
     */
    private static final int SCHEMA_VERSION = 1;

    public static class FilmographyOpenHelper extends DatabaseOpenHelper {

        public FilmographyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Timber.i("Creating tables for schema version %1s", SCHEMA_VERSION);
            // Passing false creates the tables without IF NOT EXISTS.
            AppDaoMaster.createAllTables(db, false);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            try {
                db.disableWriteAheadLogging();
            } catch (Exception e) {
                Timber.e(e, "error disabling Write ahead");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

}
