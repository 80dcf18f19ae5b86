/*
 * Maps Conversation objects to rows of the CONVERSATION table for greenDAO's AbstractDao.
 * Properties, createTable, bindValues and readEntity all follow one column order: the property
 * with ordinal n is bind slot n + 1 and cursor column offset + n, so a field added or moved must
 * change in all of them together. The Long id stays null until the first insert, and
 * updateKeyAfterInsert then stores the row id SQLite picked. Booleans are kept as 0/1 integers.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.cb.rtm.im.entity.Conversation;

/**
 * DAO for table "CONVERSATION".
 * Written by hand in the shape greenDAO 3.3's generator gives it for the entity Conversation.
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * greenDAO's DaoConfig reads this field by reflection to build its SQL statements, so it must
     * match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary key flag and column name; the
         * ordinal must equal the column's position in the CREATE TABLE statement.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Channel_id = new Property(1, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Peer_id = new Property(2, String.class, "peer_id", false, "PEER_ID");
        public final static Property Peer_name = new Property(3, String.class, "peer_name", false, "PEER_NAME");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "USER_ID");
        /**
         * The fields with primitive types (int, long, boolean) map to NOT NULL columns, so they
         * always carry a value; String and Long fields may be null.
         */
        public final static Property Unread_count = new Property(5, int.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Message_type = new Property(6, int.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Time_stamp = new Property(7, long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Extra = new Property(8, String.class, "extra", false, "EXTRA");
        public final static Property Last_message = new Property(9, String.class, "last_message", false, "LAST_MESSAGE");
        /**
         * Stored as INTEGER 1 or 0, and read back as true for any non-zero value.
         */
        public final static Property IsBlock = new Property(10, boolean.class, "isBlock", false, "IS_BLOCK");
        public final static Property IsStranger = new Property(11, boolean.class, "isStranger", false, "IS_STRANGER");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds its ConversationDao through this constructor, passing itself as the
     * session.
     */
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as DaoMaster's OpenHelper passes it, the statement fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column SQLite's rowid alias, so inserting a NULL id
        // lets SQLite assign the next free id.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHANNEL_ID\" TEXT," + // 1: channel_id
                "\"PEER_ID\" TEXT," + // 2: peer_id
                "\"PEER_NAME\" TEXT," + // 3: peer_name
                "\"USER_ID\" TEXT," + // 4: user_id
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 5: unread_count
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 6: message_type
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 7: time_stamp
                "\"EXTRA\" TEXT," + // 8: extra
                "\"LAST_MESSAGE\" TEXT," + // 9: last_message
                "\"IS_BLOCK\" INTEGER NOT NULL ," + // 10: isBlock
                "\"IS_STRANGER\" INTEGER NOT NULL" + // 11: isStranger
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Statements are reused from row to row and a null field skips its bind, so without
        // clearing, a slot would keep the previous entity's value; after clearing, an unbound slot
        // is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, so SQLite makes a new row; a set id makes
            // insertOrReplace overwrite that row, as ConversationServiceImpl.save relies on when
            // it copies the stored id.
            stmt.bindLong(1, id);
        }

        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(2, channel_id);
        }

        String peer_id = entity.getPeer_id();
        if (peer_id != null) {
            stmt.bindString(3, peer_id);
        }

        String peer_name = entity.getPeer_name();
        if (peer_name != null) {
            stmt.bindString(4, peer_name);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
        // Slots 6 to 8 are bound for every entity, since their columns are NOT NULL.
        stmt.bindLong(6, entity.getUnread_count());
        stmt.bindLong(7, entity.getMessage_type());
        stmt.bindLong(8, entity.getTime_stamp());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }

        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(10, last_message);
        }
        // Example: isBlock true and isStranger false are written as 1 and 0.
        stmt.bindLong(11, entity.getIsBlock() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsStranger() ? 1L: 0L);
    }

    /**
     * Same binding for the platform SQLiteStatement; both overloads must stay identical, or rows
     * would differ by which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(2, channel_id);
        }

        String peer_id = entity.getPeer_id();
        if (peer_id != null) {
            stmt.bindString(3, peer_id);
        }

        String peer_name = entity.getPeer_name();
        if (peer_name != null) {
            stmt.bindString(4, peer_name);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
        stmt.bindLong(6, entity.getUnread_count());
        stmt.bindLong(7, entity.getMessage_type());
        stmt.bindLong(8, entity.getTime_stamp());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }

        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(10, last_message);
        }
        stmt.bindLong(11, entity.getIsBlock() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsStranger() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so it can be read from a
        // row that also holds other columns; the argument order must match Conversation's
        // all-fields constructor.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channel_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // peer_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // peer_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_id
            cursor.getInt(offset + 5), // unread_count
            cursor.getInt(offset + 6), // message_type
            cursor.getLong(offset + 7), // time_stamp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extra
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // last_message
            cursor.getShort(offset + 10) != 0, // isBlock
            cursor.getShort(offset + 11) != 0 // isStranger
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Overwrites each field of an existing object from the cursor, so the caller keeps the
        // same instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannel_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPeer_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPeer_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnread_count(cursor.getInt(offset + 5));
        entity.setMessage_type(cursor.getInt(offset + 6));
        entity.setTime_stamp(cursor.getLong(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLast_message(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsBlock(cursor.getShort(offset + 10) != 0);
        entity.setIsStranger(cursor.getShort(offset + 11) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Writing the row id back means later updates or deletes by key hit this row; a new
        // conversation inserted with a null id that gets row 17 has id 17 from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // A null entity has no key, so null is returned rather than an exception being thrown.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // greenDAO's save updates when this is true and inserts otherwise, so an entity with a set
        // id is never inserted as a second row by save.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
