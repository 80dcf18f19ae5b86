/*
 * Maps ProfileAlbum objects to rows of PROFILE_ALBUM and back for greenDAO's AbstractDao. Unlike
 * the IM DAOs, the key is the primitive imageId, stored in _id and bound on every insert, so the
 * caller chooses the key rather than SQLite. Property ordinal n is bind index n+1 and cursor
 * column offset+n, and createTable, Properties and every read and bind method share that order.
 */
package com.greenrobot.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.db.database.entity.ProfileAlbum;

/**
 * DAO for table "PROFILE_ALBUM".
 * Written by hand in the shape greenDAO 3.3's generator gives it for the entity ProfileAlbum.
 */
public class ProfileAlbumDao extends AbstractDao<ProfileAlbum, Long> {

    public static final String TABLENAME = "PROFILE_ALBUM";

    /**
     * Properties of entity ProfileAlbum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is a primitive long, so there is no null key; query by ImageId to match
         * _id.
         */
        public final static Property ImageId = new Property(0, long.class, "imageId", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property IsVideo = new Property(4, boolean.class, "isVideo", false, "IS_VIDEO");
        public final static Property Size = new Property(5, long.class, "size", false, "SIZE");
    }

    public ProfileAlbumDao(DaoConfig config) {
        super(config);
    }

    public ProfileAlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL, SQLite's row id. Because imageId is always bound,
        // inserting an album whose imageId is already stored fails on the key unless an
        // insert-or-replace is used.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_ALBUM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: imageId
                "\"UID\" TEXT," + // 1: uid
                "\"PATH\" TEXT," + // 2: path
                "\"URL\" TEXT," + // 3: url
                "\"IS_VIDEO\" INTEGER NOT NULL ," + // 4: isVideo
                "\"SIZE\" INTEGER NOT NULL );"); // 5: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_ALBUM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileAlbum entity) {
        // Clearing matters for uid, path and url, which are skipped when null and would otherwise
        // keep the previous entity's values.
        stmt.clearBindings();
        // Always bound, so the caller's imageId becomes _id.
        stmt.bindLong(1, entity.getImageId());

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // isVideo true binds 1 and false binds 0; readEntity treats any non-zero value as true.
        stmt.bindLong(5, entity.getIsVideo() ? 1L: 0L);
        stmt.bindLong(6, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileAlbum entity) {
        // Same bindings as above for a plain SQLiteStatement; the two methods must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getImageId());

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getIsVideo() ? 1L: 0L);
        stmt.bindLong(6, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because _id is NOT NULL, so every row has a key.
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds a new ProfileAlbum from six columns starting at offset, where this table's first
     * column sits in the row. Only uid, path and url can come back null.
     */
    @Override
    public ProfileAlbum readEntity(Cursor cursor, int offset) {
        ProfileAlbum entity = new ProfileAlbum( //
            cursor.getLong(offset + 0), // imageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getShort(offset + 4) != 0, // isVideo
            cursor.getLong(offset + 5) // size
        );
        return entity;
    }

    /**
     * Refills an existing ProfileAlbum from the same columns, using the same rules as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileAlbum entity, int offset) {
        entity.setImageId(cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsVideo(cursor.getShort(offset + 4) != 0);
        entity.setSize(cursor.getLong(offset + 5));
     }

    /**
     * With imageId bound to the INTEGER PRIMARY KEY, the row id SQLite returns equals that
     * imageId, so this writes back the same value. For example, imageId 1234 inserts as row 1234.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProfileAlbum entity, long rowId) {
        entity.setImageId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity; otherwise returns imageId boxed as a Long.
     */
    @Override
    public Long getKey(ProfileAlbum entity) {
        if(entity != null) {
            return entity.getImageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileAlbum entity) {
        // imageId is a primitive, so every entity carries its key.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
