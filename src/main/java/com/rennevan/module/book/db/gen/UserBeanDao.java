/*
 * Maps UserBean objects to an eight-column SQLite table whose key is an auto-incremented INTEGER
 * _id, for greenDAO's AbstractDao. Writes go through the two bindValues overloads, which bind the
 * same values at 1-based positions. Reads go through readKey and readEntity, which use 0-based
 * columns counted from a given offset. Unlike the string-keyed DAOs, this key may be absent before
 * insert: SQLite assigns it, and updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN": the signed-in user.
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column name here is lower-case _id, and createTable must use exactly that name.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        /**
         * sex is an int and thirdParty is a boolean, so both columns are NOT NULL and are always
         * bound.
         */
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
        public final static Property ThirdParty = new Property(7, boolean.class, "thirdParty", false, "THIRD_PARTY");
    }

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the row id, so inserting NULL there lets SQLite choose the
        // value. AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"SEX\" INTEGER NOT NULL," + // 5: sex
                "\"TOKEN\" TEXT," + // 6: token
                "\"THIRD_PARTY\" INTEGER NOT NULL);"); // 7: thirdParty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing first makes every null field skipped below end up as NULL, rather than keeping
        // an earlier binding.
        stmt.clearBindings();

        // A null _id leaves position 1 NULL, which is how a new user gets its id from SQLite. An
        // id that is already set is written as given.
        Long vid = entity.get_id();
        if (vid != null) {
            stmt.bindLong(1, vid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        // Ints are always bound. Position 6 corresponds to Property ordinal 5.
        stmt.bindLong(6, entity.getSex());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
        // A true thirdParty is stored as 1 and a false one as 0.
        stmt.bindLong(8, entity.getThirdParty() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Must bind exactly as the DatabaseStatement overload above, so that either write path
        // stores the same row.
        stmt.clearBindings();

        Long vid = entity.get_id();
        if (vid != null) {
            stmt.bindLong(1, vid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        stmt.bindLong(6, entity.getSex());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
        stmt.bindLong(8, entity.getThirdParty() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // getLong is called only for a non-NULL column, so a row without an id gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // With offset 0, for example, token comes from column 6 and thirdParty from column 7. Any
        // nonzero value in column 7 reads as true.
        UserBean entity = new UserBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
                cursor.getInt(offset + 5), // sex
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // token
                cursor.getShort(offset + 7) != 0 // thirdParty
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refreshes every field in place from the same columns the constructor path reads.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThirdParty(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // Here the row id is the primary key, so it is written into the entity. For example,
        // inserting a UserBean with a null _id into a table whose largest id ever used is 3 leaves
        // _id 4 on the object and returns 4.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserBean entity) {
        // Returns null both for a null entity and for one whose _id has not been set yet.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Reports false for a user whose _id has not been set. The entity itself must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write row values into an existing UserBean through the
        // three-argument readEntity.
        return true;
    }

}
