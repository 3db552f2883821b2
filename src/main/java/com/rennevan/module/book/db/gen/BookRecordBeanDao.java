/*
 * Maps BookRecordBean objects to rows of a four-column SQLite table keyed by a text book id, so
 * greenDAO's AbstractDao can insert, update, load and delete them. Writes go through the two
 * bindValues overloads, which place fields at 1-based statement positions. Reads go through
 * readKey and readEntity, which use 0-based cursor columns shifted by an offset. Properties,
 * createTable and the bind and read methods all follow one column order: BOOK_ID, CHAPTER_ID,
 * CHAPTER_POS, PAGE_POS. The key always comes from the entity itself and never from the SQLite row
 * id.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_RECORD_BEAN": the reading position of each book, keyed by book id.
 */
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match cursor column offset+0 and bind position 1, and the true flag marks
         * this as the primary key.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property ChapterId = new Property(1, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterPos = new Property(2, int.class, "chapterPos", false, "CHAPTER_POS");
        public final static Property PagePos = new Property(3, int.class, "pagePos", false, "PAGE_POS");
    }

    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only CHAPTER_ID may hold NULL. CHAPTER_POS and PAGE_POS are NOT NULL to match the int
        // fields, and BOOK_ID must be present on every row.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"CHAPTER_ID\" TEXT," + // 1: chapterId
                "\"CHAPTER_POS\" INTEGER NOT NULL," + // 2: chapterPos
                "\"PAGE_POS\" INTEGER NOT NULL);"); // 3: pagePos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // Clearing first means a null string skipped below stays NULL, rather than keeping
        // whatever was bound to this statement before.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        // A null bookId leaves position 1 NULL, which the NOT NULL primary key rejects on insert.
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }
        // Each bind position is the Property ordinal plus one, so chapterPos (ordinal 2) goes to
        // position 3.
        stmt.bindLong(3, entity.getChapterPos());
        stmt.bindLong(4, entity.getPagePos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        // Binds the same values at the same positions as the DatabaseStatement overload, so the
        // two must be changed together.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }
        stmt.bindLong(3, entity.getChapterPos());
        stmt.bindLong(4, entity.getPagePos());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        // With offset 4, for example, bookId is read from column 4 and pagePos from column 7.
        BookRecordBean entity = new BookRecordBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterId
                cursor.getInt(offset + 2), // chapterPos
                cursor.getInt(offset + 3) // pagePos
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        // Overwrites the fields of an existing entity in place, using the same offsets as the
        // constructor path.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterPos(cursor.getInt(offset + 2));
        entity.setPagePos(cursor.getInt(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        // rowId is ignored because the key is the text BOOK_ID value, which the entity already
        // holds.
        return entity.getBookId();
    }

    @Override
    public String getKey(BookRecordBean entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecordBean entity) {
        // Unlike getKey, this calls a method on the entity, so the argument must not be null.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write row values into an existing object through the
        // three-argument readEntity.
        return true;
    }

}
