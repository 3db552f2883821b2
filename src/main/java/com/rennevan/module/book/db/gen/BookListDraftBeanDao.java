/*
 * Maps BookListDraftBean to a ten-column SQLite table whose _id is the first column, so keys are
 * read at offset + 0 and bound at position 1. Unlike BookChapterBeanDao, it keeps the DaoSession
 * it was built with and hands it to each entity passed to attachEntity. That is how those beans
 * reach the session afterwards. Inserts with a null _id get the new rowid copied back through
 * updateKeyAfterInsert.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookListDraftBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_LIST_DRAFT_BEAN": the user's book-list drafts; their books join on CREATE_TIME.
 */
public class BookListDraftBeanDao extends AbstractDao<BookListDraftBean, Long> {

    public static final String TABLENAME = "BOOK_LIST_DRAFT_BEAN";

    /**
     * Properties of entity BookListDraftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals double as cursor offsets and, plus one, as bind positions; they must stay in
         * step with createTable.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property CoverLeft = new Property(3, String.class, "coverLeft", false, "COVER_LEFT");
        public final static Property CoverRight = new Property(4, String.class, "coverRight", false, "COVER_RIGHT");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Summary = new Property(6, String.class, "summary", false, "SUMMARY");
        public final static Property BookNum = new Property(7, String.class, "bookNum", false, "BOOK_NUM");
        public final static Property Uid = new Property(8, String.class, "uid", false, "UID");
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * Null when the single-argument constructor is used, in which case attached entities receive a
     * null session.
     */
    private DaoSession daoSession;

    public BookListDraftBeanDao(DaoConfig config) {
        super(config);
    }

    public BookListDraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CREATE_TIME is the only column declared NOT NULL, matching its primitive long field;
        // every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_LIST_DRAFT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: _id
                "\"TITLE\" TEXT," + // 1: title
                "\"COVER\" TEXT," + // 2: cover
                "\"COVER_LEFT\" TEXT," + // 3: coverLeft
                "\"COVER_RIGHT\" TEXT," + // 4: coverRight
                "\"AUTHOR\" TEXT," + // 5: author
                "\"SUMMARY\" TEXT," + // 6: summary
                "\"BOOK_NUM\" TEXT," + // 7: bookNum
                "\"UID\" TEXT," + // 8: uid
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 9: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_LIST_DRAFT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookListDraftBean entity) {
        // Cleared first so that a null field in this entity leaves SQL NULL rather than the
        // previous entity's value.
        stmt.clearBindings();

        // An unset id leaves position 1 unbound, so the database assigns a new rowid on insert.
        Long vid = entity.get_id();
        if (vid != null) {
            stmt.bindLong(1, vid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }

        String coverLeft = entity.getCoverLeft();
        if (coverLeft != null) {
            stmt.bindString(4, coverLeft);
        }

        String coverRight = entity.getCoverRight();
        if (coverRight != null) {
            stmt.bindString(5, coverRight);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(7, summary);
        }

        String bookNum = entity.getBookNum();
        if (bookNum != null) {
            stmt.bindString(8, bookNum);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(9, uid);
        }
        // createTime is a primitive long and is always bound, as 0 if never set.
        stmt.bindLong(10, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookListDraftBean entity) {
        // Same binding as the DatabaseStatement overload; a change to one must go into the other.
        stmt.clearBindings();

        Long vid = entity.get_id();
        if (vid != null) {
            stmt.bindLong(1, vid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }

        String coverLeft = entity.getCoverLeft();
        if (coverLeft != null) {
            stmt.bindString(4, coverLeft);
        }

        String coverRight = entity.getCoverRight();
        if (coverRight != null) {
            stmt.bindString(5, coverRight);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(7, summary);
        }

        String bookNum = entity.getBookNum();
        if (bookNum != null) {
            stmt.bindString(8, bookNum);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(9, uid);
        }
        stmt.bindLong(10, entity.getCreateTime());
    }

    @Override
    protected final void attachEntity(BookListDraftBean entity) {
        // Runs the base hook, then gives the bean this DAO's session so it can use it as soon as
        // it is handed out.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column, so the key sits at the row's offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookListDraftBean readEntity(Cursor cursor, int offset) {
        // Follows the createTable column order. createTime is read without an isNull check because
        // its column is NOT NULL.
        BookListDraftBean entity = new BookListDraftBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverLeft
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverRight
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // summary
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bookNum
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uid
                cursor.getLong(offset + 9) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookListDraftBean entity, int offset) {
        // Overwrites every field of an existing bean from the cursor row, with the same offsets as
        // the constructing overload.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverLeft(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverRight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSummary(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBookNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookListDraftBean entity, long rowId) {
        // Writes the new rowid into the bean so later update or delete calls address the inserted
        // row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookListDraftBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookListDraftBean entity) {
        // A null _id means the draft has no row yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() to rewrite rows in place by _id.
        return true;
    }

}
