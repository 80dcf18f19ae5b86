/*
 * Maps IMUser objects to rows of the IMUSER table and back for greenDAO's AbstractDao. Property
 * ordinal n is bind index n+1 in the two bindValues methods and cursor column offset+n in readKey
 * and both readEntity methods. createTable, Properties and these methods must therefore list the
 * six columns in one order. The key is the nullable Long id on _id; when it is left null, SQLite
 * assigns a row id on insert and updateKeyAfterInsert stores it in the entity.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.cb.rtm.im.entity.IMUser;

/**
 * DAO for table "IMUSER".
 * Written by hand in the shape greenDAO 3.3's generator gives it for the entity IMUser.
 */
public class IMUserDao extends AbstractDao<IMUser, Long> {

    public static final String TABLENAME = "IMUSER";

    /**
     * Properties of entity IMUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        /**
         * time is a primitive long, so its column is NOT NULL, and it is always bound and read
         * without a null check.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
    }

    public IMUserDao(DaoConfig config) {
        super(config);
    }
    
    public IMUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so a NULL key on insert gets a new id.
        // Only TIME is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"NAME\" TEXT," + // 2: name
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"EXTRA\" TEXT" + // 5: extra
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUser entity) {
        // Null text fields are skipped rather than bound. Clearing the reused statement first is
        // what leaves them NULL instead of holding the previous user's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        // Always bound, matching TIME NOT NULL.
        stmt.bindLong(5, entity.getTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUser entity) {
        // Mirrors the DatabaseStatement version above for a plain SQLiteStatement; the indices
        // must be identical in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        stmt.bindLong(5, entity.getTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull comes first so that a NULL _id gives null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new IMUser from six columns starting at offset, which is where this table's first
     * column sits in the row. Text columns that are NULL come back as null.
     */
    @Override
    public IMUser readEntity(Cursor cursor, int offset) {
        IMUser entity = new IMUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.getLong(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extra
        );
        return entity;
    }

    /**
     * Refills an existing IMUser in place from the same columns, with the same null rules as the
     * constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, IMUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /**
     * Stores the row id SQLite returned as the entity's id; with _id as INTEGER PRIMARY KEY, that
     * is the key of the new row.
     */
    @Override
    protected final Long updateKeyAfterInsert(IMUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity; otherwise returns the id, which is null until the entity is
     * inserted.
     */
    @Override
    public Long getKey(IMUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null here; returns true once an id is set.
     */
    @Override
    public boolean hasKey(IMUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
