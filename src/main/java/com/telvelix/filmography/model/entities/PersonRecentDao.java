/*
 * Maps PersonRecent objects to rows of the PERSON_RECENT table and back for greenDAO. Writes go
 * through bindValues, which places each field at the SQL parameter position one higher than its
 * Properties ordinal; reads go through readKey and readEntity, which find each column at the
 * cursor offset plus that ordinal. The gender column passes through PersonRecent.GenderConverter
 * in both directions, and updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.telvelix.filmography.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvelix.filmography.model.json.PersonDetails;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PersonRecentDao extends AbstractDao<PersonRecent, Long> {

    public static final String TABLENAME = "PERSON_RECENT";

    /**
     * Properties of entity PersonRecent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, used as the cursor offset in readEntity; the
         * last is the SQL column name, which must match createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last = new Property(1, Date.class, "last", false, "LAST");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property MovieDbId = new Property(3, Long.class, "movieDbId", false, "MOVIE_DB_ID");
        public final static Property Picture = new Property(4, String.class, "picture", false, "PICTURE");
        public final static Property Gender = new Property(5, Integer.class, "gender", false, "GENDER");
    }

    private final PersonRecent.GenderConverter genderConverter = new PersonRecent.GenderConverter();

    public PersonRecentDao(DaoConfig config) {
        super(config);
    }

    public PersonRecentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is, without checking that its
        // columns match.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MOVIE_DB_ID is UNIQUE, so a second insert with the same movieDbId violates the
        // constraint; LAST, NAME and MOVIE_DB_ID are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON_RECENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LAST\" INTEGER NOT NULL ," + // 1: last
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"MOVIE_DB_ID\" INTEGER NOT NULL UNIQUE ," + // 3: movieDbId
                "\"PICTURE\" TEXT," + // 4: picture
                "\"GENDER\" INTEGER);"); // 5: gender
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON_RECENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonRecent entity) {
        // Clearing first keeps values from a previous entity out of the parameters skipped below,
        // which then stay NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With no id the parameter stays NULL and the AUTOINCREMENT key assigns one on insert.
            stmt.bindLong(1, id);
        }
        // last, name and movieDbId are bound without null checks, so a null in any of them throws
        // here instead of reaching the database.
        stmt.bindLong(2, entity.getLast().getTime());
        stmt.bindString(3, entity.getName());
        stmt.bindLong(4, entity.getMovieDbId());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(5, picture);
        }
 
        PersonDetails.Gender gender = entity.getGender();
        if (gender != null) {
            // Stored as the integer id from GenderConverter, not the enum's ordinal or name.
            stmt.bindLong(6, genderConverter.convertToDatabaseValue(gender));
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonRecent entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's Database wrapper; the two
        // must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLast().getTime());
        stmt.bindString(3, entity.getName());
        stmt.bindLong(4, entity.getMovieDbId());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(5, picture);
        }
 
        PersonDetails.Gender gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(6, genderConverter.convertToDatabaseValue(gender));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 holds the key; NULL gives a null id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PersonRecent readEntity(Cursor cursor, int offset) {
        // Each column k is read at offset + k, so the order here must follow the Properties
        // ordinals; with offset 3, for example, GENDER is at cursor column 8.
        PersonRecent entity = new PersonRecent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            new java.util.Date(cursor.getLong(offset + 1)), // last
            cursor.getString(offset + 2), // name
            cursor.getLong(offset + 3), // movieDbId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picture
            cursor.isNull(offset + 5) ? null : genderConverter.convertToEntityProperty(cursor.getInt(offset + 5)) // gender
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PersonRecent entity, int offset) {
        // Fills an existing entity in place with the same column rules as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast(new java.util.Date(cursor.getLong(offset + 1)));
        entity.setName(cursor.getString(offset + 2));
        entity.setMovieDbId(cursor.getLong(offset + 3));
        entity.setPicture(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : genderConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PersonRecent entity, long rowId) {
        // The entity gets the SQLite row id, which for this INTEGER PRIMARY KEY column is also the
        // _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PersonRecent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PersonRecent entity) {
        // An entity with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
