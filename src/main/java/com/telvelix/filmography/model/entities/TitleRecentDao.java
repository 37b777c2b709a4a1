/*
 * Maps TitleRecent entities to rows of the TITLE_RECENT table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods copy an entity's fields into the
 * parameters of an insert or update statement, and readKey and the two readEntity methods rebuild
 * entities from cursor rows. All of these share one column order: a property's ordinal is its
 * 0-based cursor offset, and the same ordinal plus one is its 1-based bind index. A change to one
 * column therefore has to be made in Properties, createTable, both bindValues methods and both
 * readEntity methods together. Dates travel as epoch milliseconds, and Title.Type travels as an
 * integer through the shared typeConverter.
 */
package com.telvelix.filmography.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvelix.filmography.model.json.Title;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TITLE_RECENT".
*/
public class TitleRecentDao extends AbstractDao<TitleRecent, Long> {

    /**
     * Must match the table name written literally in the SQL strings of createTable and dropTable.
     */
    public static final String TABLENAME = "TITLE_RECENT";

    /**
     * Properties of entity TitleRecent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset in readEntity and one less than its bind
         * index; the true flag marks "_id" as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last = new Property(1, java.util.Date.class, "last", false, "LAST");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * createTable declares MOVIE_DB_ID NOT NULL UNIQUE, so a plain insert of a second row with
         * an existing movieDbId fails on the constraint.
         */
        public final static Property MovieDbId = new Property(3, Long.class, "movieDbId", false, "MOVIE_DB_ID");
        public final static Property Overview = new Property(4, String.class, "overview", false, "OVERVIEW");
        /**
         * Both vote fields are float on the entity and REAL in the table.
         */
        public final static Property VoteAverage = new Property(5, float.class, "voteAverage", false, "VOTE_AVERAGE");
        public final static Property VoteCount = new Property(6, float.class, "voteCount", false, "VOTE_COUNT");
        public final static Property Picture = new Property(7, String.class, "picture", false, "PICTURE");
        public final static Property EffectiveDate = new Property(8, java.util.Date.class, "effectiveDate", false, "EFFECTIVE_DATE");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
    }

    /**
     * Shared by the bind and read methods so Title.Type is written and read back through the same
     * int mapping.
     */
    private final TitleRecent.TypeConverter typeConverter = new TitleRecent.TypeConverter();

    public TitleRecentDao(DaoConfig config) {
        super(config);
    }
    
    public TitleRecentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running the statement against an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because reads use fixed offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"TITLE_RECENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LAST\" INTEGER NOT NULL ," + // 1: last
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"MOVIE_DB_ID\" INTEGER NOT NULL UNIQUE ," + // 3: movieDbId
                "\"OVERVIEW\" TEXT," + // 4: overview
                "\"VOTE_AVERAGE\" REAL NOT NULL ," + // 5: voteAverage
                "\"VOTE_COUNT\" REAL NOT NULL ," + // 6: voteCount
                "\"PICTURE\" TEXT," + // 7: picture
                "\"EFFECTIVE_DATE\" INTEGER," + // 8: effectiveDate
                "\"TYPE\" INTEGER);"); // 9: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TITLE_RECENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TitleRecent entity) {
        // Nullable fields below are skipped rather than bound, so clearing first makes them NULL
        // instead of keeping a previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT column
            // assign a new row id on insert.
            stmt.bindLong(1, id);
        }
        // last, title and movieDbId are bound without null checks, matching their NOT NULL
        // columns; the entity must supply them.
        stmt.bindLong(2, entity.getLast().getTime());
        stmt.bindString(3, entity.getTitle());
        stmt.bindLong(4, entity.getMovieDbId());
 
        String overview = entity.getOverview();
        if (overview != null) {
            stmt.bindString(5, overview);
        }
        // The float vote values are widened to double for the REAL columns.
        stmt.bindDouble(6, entity.getVoteAverage());
        stmt.bindDouble(7, entity.getVoteCount());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(8, picture);
        }
 
        Date effectiveDate = entity.getEffectiveDate();
        if (effectiveDate != null) {
            // Stored as epoch milliseconds, the same form readEntity passes back to new
            // Date(long).
            stmt.bindLong(9, effectiveDate.getTime());
        }
 
        Title.Type type = entity.getType();
        if (type != null) {
            // The type is stored as the integer that typeConverter gives for it.
            stmt.bindLong(10, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TitleRecent entity) {
        // Mirrors the DatabaseStatement overload step for step; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLast().getTime());
        stmt.bindString(3, entity.getTitle());
        stmt.bindLong(4, entity.getMovieDbId());
 
        String overview = entity.getOverview();
        if (overview != null) {
            stmt.bindString(5, overview);
        }
        stmt.bindDouble(6, entity.getVoteAverage());
        stmt.bindDouble(7, entity.getVoteCount());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(8, picture);
        }
 
        Date effectiveDate = entity.getEffectiveDate();
        if (effectiveDate != null) {
            stmt.bindLong(9, effectiveDate.getTime());
        }
 
        Title.Type type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a wider row, so every read adds
        // it to the column index.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TitleRecent readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column offsets 0 to 9; nullable columns are checked with
        // isNull so a NULL comes back as null rather than a number.
        TitleRecent entity = new TitleRecent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            new java.util.Date(cursor.getLong(offset + 1)), // last
            cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // movieDbId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // overview
            cursor.getFloat(offset + 5), // voteAverage
            cursor.getFloat(offset + 6), // voteCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picture
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // effectiveDate
            cursor.isNull(offset + 9) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 9)) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TitleRecent entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast(new java.util.Date(cursor.getLong(offset + 1)));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setMovieDbId(cursor.getLong(offset + 3));
        entity.setOverview(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVoteAverage(cursor.getFloat(offset + 5));
        entity.setVoteCount(cursor.getFloat(offset + 6));
        entity.setPicture(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEffectiveDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setType(cursor.isNull(offset + 9) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 9)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TitleRecent entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TitleRecent entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TitleRecent entity) {
        // An entity counts as keyed only once its id is set, for example after
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows stored entities to be changed through update calls.
        return true;
    }
    
}
