/*
 * Maps IMMessage objects to rows of the IMMESSAGE table and back for greenDAO's AbstractDao, which
 * owns the statements and cursors and calls into these methods. Properties fixes one column order
 * that createTable, the two bindValues methods and both readEntity methods all follow: property
 * ordinal n is bind index n+1 and cursor column offset+n. The row key is the nullable Long id on
 * the _id column. When id is null, SQLite picks the row id on insert and updateKeyAfterInsert
 * copies it back into the entity. Status values pass between object and row only through
 * statusConverter.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.StatusConvert;

import com.cb.rtm.im.entity.IMMessage;

/**
 * DAO for table "IMMESSAGE".
 * Written by hand in the shape greenDAO 3.3's generator gives it for the entity IMMessage.
 */
public class IMMessageDao extends AbstractDao<IMMessage, Long> {

    /**
     * Table name used by createTable and dropTable; it must match the quoted name in their SQL
     * strings.
     */
    public static final String TABLENAME = "IMMESSAGE";

    /**
     * Properties of entity IMMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) and maps to the _id column. The
         * ordinals here must match the column order in createTable, the bind indices minus one and
         * the cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message_id = new Property(1, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property App_id = new Property(3, int.class, "app_id", false, "APP_ID");
        /**
         * A boolean stored as 1 or 0 in an INTEGER column.
         */
        public final static Property Auto = new Property(4, boolean.class, "auto", false, "AUTO");
        public final static Property Time_stamp = new Property(5, long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Message_type = new Property(6, int.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Sender_id = new Property(8, String.class, "sender_id", false, "SENDER_ID");
        public final static Property Receiver_id = new Property(9, String.class, "receiver_id", false, "RECEIVER_ID");
        public final static Property Sender_name = new Property(10, String.class, "sender_name", false, "SENDER_NAME");
        public final static Property Receiver_name = new Property(11, String.class, "receiver_name", false, "RECEIVER_NAME");
        public final static Property Extra_id = new Property(12, String.class, "extra_id", false, "EXTRA_ID");
        /**
         * Declared as Integer because the column holds the converter's integer form of a Status,
         * not the Status itself, so a query on it must compare against converted values.
         */
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property Strategy_data = new Property(14, String.class, "strategy_data", false, "STRATEGY_DATA");
        public final static Property Scene = new Property(15, String.class, "scene", false, "SCENE");
        public final static Property Strategy_type = new Property(16, String.class, "strategy_type", false, "STRATEGY_TYPE");
    }

    /**
     * One converter per DAO instance. Both bindValues methods and both readEntity methods use it
     * to turn a Status into the integer stored in STATUS and back again.
     */
    private final StatusConvert statusConverter = new StatusConvert();

    public IMMessageDao(DaoConfig config) {
        super(config);
    }
    
    public IMMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making execSQL
        // fail; an existing table with different columns is not altered.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so inserting NULL there gets a fresh id.
        // Columns backed by Java primitives (app_id, auto, time_stamp, message_type) are NOT NULL
        // because bindValues always binds them; the rest accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: message_id
                "\"CHANNEL_ID\" TEXT," + // 2: channel_id
                "\"APP_ID\" INTEGER NOT NULL ," + // 3: app_id
                "\"AUTO\" INTEGER NOT NULL ," + // 4: auto
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 5: time_stamp
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 6: message_type
                "\"CONTENT\" TEXT," + // 7: content
                "\"SENDER_ID\" TEXT," + // 8: sender_id
                "\"RECEIVER_ID\" TEXT," + // 9: receiver_id
                "\"SENDER_NAME\" TEXT," + // 10: sender_name
                "\"RECEIVER_NAME\" TEXT," + // 11: receiver_name
                "\"EXTRA_ID\" TEXT," + // 12: extra_id
                "\"STATUS\" INTEGER," + // 13: status
                "\"STRATEGY_DATA\" TEXT," + // 14: strategy_data
                "\"SCENE\" TEXT," + // 15: scene
                "\"STRATEGY_TYPE\" TEXT" + // 16: strategy_type
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMMESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMMessage entity) {
        // The statement is reused between entities, and null fields below are skipped rather than
        // bound. Clearing first is what makes those columns NULL; without it, a null field would
        // keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so the insert stores NULL and SQLite assigns the next row
        // id; updateKeyAfterInsert then copies that id into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(2, message_id);
        }

        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(3, channel_id);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getApp_id());
        // auto true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getAuto() ? 1L: 0L);
        stmt.bindLong(6, entity.getTime_stamp());
        stmt.bindLong(7, entity.getMessage_type());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindString(9, sender_id);
        }

        String receiver_id = entity.getReceiver_id();
        if (receiver_id != null) {
            stmt.bindString(10, receiver_id);
        }

        String sender_name = entity.getSender_name();
        if (sender_name != null) {
            stmt.bindString(11, sender_name);
        }

        String receiver_name = entity.getReceiver_name();
        if (receiver_name != null) {
            stmt.bindString(12, receiver_name);
        }

        String extra_id = entity.getExtra_id();
        if (extra_id != null) {
            stmt.bindString(13, extra_id);
        }

        Status status = entity.getStatus();
        if (status != null) {
            // The converted Status integer goes in at bind index 14, which is ordinal 13 and
            // cursor column offset + 13 on the way back.
            stmt.bindLong(14, statusConverter.convertToDatabaseValue(status));
        }

        String strategy_data = entity.getStrategy_data();
        if (strategy_data != null) {
            stmt.bindString(15, strategy_data);
        }

        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(16, scene);
        }

        String strategy_type = entity.getStrategy_type();
        if (strategy_type != null) {
            stmt.bindString(17, strategy_type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMMessage entity) {
        // Same bindings as the DatabaseStatement version above, for a plain SQLiteStatement; a
        // column added to one must be added to the other at the same index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(2, message_id);
        }

        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(3, channel_id);
        }
        stmt.bindLong(4, entity.getApp_id());
        stmt.bindLong(5, entity.getAuto() ? 1L: 0L);
        stmt.bindLong(6, entity.getTime_stamp());
        stmt.bindLong(7, entity.getMessage_type());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindString(9, sender_id);
        }

        String receiver_id = entity.getReceiver_id();
        if (receiver_id != null) {
            stmt.bindString(10, receiver_id);
        }

        String sender_name = entity.getSender_name();
        if (sender_name != null) {
            stmt.bindString(11, sender_name);
        }

        String receiver_name = entity.getReceiver_name();
        if (receiver_name != null) {
            stmt.bindString(12, receiver_name);
        }

        String extra_id = entity.getExtra_id();
        if (extra_id != null) {
            stmt.bindString(13, extra_id);
        }

        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, statusConverter.convertToDatabaseValue(status));
        }

        String strategy_data = entity.getStrategy_data();
        if (strategy_data != null) {
            stmt.bindString(15, strategy_data);
        }

        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(16, scene);
        }

        String strategy_type = entity.getStrategy_type();
        if (strategy_type != null) {
            stmt.bindString(17, strategy_type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0. isNull is checked first so that a NULL _id
        // gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IMMessage readEntity(Cursor cursor, int offset) {
        // Builds a new IMMessage from the cursor columns in constructor argument order. offset is
        // where this table's first column sits in the row, so the same code works when other
        // columns come before it. Nullable columns are checked with isNull and come back as null,
        // and NOT NULL columns are read directly. AUTO is read as a short and any non-zero value
        // becomes true. A non-NULL STATUS is passed through statusConverter.
        IMMessage entity = new IMMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channel_id
            cursor.getInt(offset + 3), // app_id
            cursor.getShort(offset + 4) != 0, // auto
            cursor.getLong(offset + 5), // time_stamp
            cursor.getInt(offset + 6), // message_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sender_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // receiver_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sender_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // receiver_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extra_id
            cursor.isNull(offset + 13) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 13)), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // strategy_data
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // scene
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // strategy_type
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing IMMessage in place from the same columns, using the
     * same null and boolean rules as the constructor form above. The two methods must be changed
     * together when columns change.
     */
    @Override
    public void readEntity(Cursor cursor, IMMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApp_id(cursor.getInt(offset + 3));
        entity.setAuto(cursor.getShort(offset + 4) != 0);
        entity.setTime_stamp(cursor.getLong(offset + 5));
        entity.setMessage_type(cursor.getInt(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSender_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiver_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSender_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReceiver_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtra_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // A NULL STATUS sets the status to null; any other value is passed through
        // statusConverter.
        entity.setStatus(cursor.isNull(offset + 13) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 13)));
        entity.setStrategy_data(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setScene(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStrategy_type(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }

    /**
     * rowId is the row id SQLite returned for the insert, and because _id is INTEGER PRIMARY KEY
     * it is also the stored key. Writing it back lets later updates and deletes find the row. For
     * example, inserting with a null id into a table whose largest _id is 41 usually gives 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(IMMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity; otherwise returns the id, which stays null until the entity
     * is inserted or given an id.
     */
    @Override
    public Long getKey(IMMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity. It returns true only once an id is set,
     * either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(IMMessage entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write generated keys back into entities through
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
