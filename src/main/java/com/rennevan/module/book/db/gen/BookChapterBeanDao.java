/*
 * Maps BookChapterBean to a thirteen-column SQLite table, binding fields to statement positions
 * and reading them back by cursor offset. Column order is fixed by the Properties ordinals: _id is
 * third, at ordinal 2, so key reads use offset + 2 and the key is bound at position 3. The two
 * bindValues overloads do the same work, one for greenDAO's Database wrapper and one for Android's
 * SQLiteStatement. The class also builds, caches and runs the query that resolves a
 * DownloadTaskBean's chapters by TASK_NAME.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "BOOK_CHAPTER_BEAN": the chapters of each book (and of each download task, by TASK_NAME).
 */
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, Long> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset and, plus one, the bind position. Reordering these
         * without changing createTable, bindValues and readEntity would read values from the wrong
         * columns.
         */
        public final static Property Link = new Property(0, String.class, "link", false, "LINK");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property _id = new Property(2, Long.class, "_id", true, "_id");
        public final static Property Index = new Property(3, String.class, "index", false, "INDEX");
        public final static Property Cid = new Property(4, int.class, "cid", false, "CID");
        public final static Property SiteKey = new Property(5, String.class, "siteKey", false, "SITE_KEY");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property SiteId = new Property(7, String.class, "siteId", false, "SITE_ID");
        public final static Property TaskName = new Property(8, String.class, "taskName", false, "TASK_NAME");
        public final static Property BookId = new Property(9, String.class, "bookId", false, "BOOK_ID");
        public final static Property Unreadble = new Property(10, boolean.class, "unreadble", false, "UNREADBLE");
        public final static Property IsCache = new Property(11, boolean.class, "isCache", false, "IS_CACHE");
        public final static Property IsReaded = new Property(12, boolean.class, "isReaded", false, "IS_READED");
    }

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }

    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, since every read uses fixed
        // offsets. CID and the three boolean flags are NOT NULL, matching their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"LINK\" TEXT," + // 0: link
                "\"TITLE\" TEXT," + // 1: title
                "\"_id\" INTEGER PRIMARY KEY," + // 2: _id
                "\"INDEX\" TEXT," + // 3: index
                "\"CID\" INTEGER NOT NULL," + // 4: cid
                "\"SITE_KEY\" TEXT," + // 5: siteKey
                "\"URL\" TEXT," + // 6: url
                "\"SITE_ID\" TEXT," + // 7: siteId
                "\"TASK_NAME\" TEXT," + // 8: taskName
                "\"BOOK_ID\" TEXT," + // 9: bookId
                "\"UNREADBLE\" INTEGER NOT NULL," + // 10: unreadble
                "\"IS_CACHE\" INTEGER NOT NULL," + // 11: isCache
                "\"IS_READED\" INTEGER NOT NULL);"); // 12: isReaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // The statement is reused, and a null field skips its bind. Without this clear, the
        // previous entity's value would stay in that slot instead of becoming SQL NULL.
        stmt.clearBindings();

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(1, link);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        // A null id leaves position 3 unbound, so SQLite treats the INTEGER PRIMARY KEY as NULL
        // and assigns the next rowid on insert.
        Long vid = entity.get_id();
        if (vid != null) {
            stmt.bindLong(3, vid);
        }

        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(4, index);
        }
        // cid is a primitive int, so it is always bound, as 0 when never set.
        stmt.bindLong(5, entity.getCid());

        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(6, siteKey);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(8, siteId);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(9, taskName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(10, bookId);
        }
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.getUnreadble() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsCache() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsReaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        // Same binding as the DatabaseStatement overload; the two must be changed together or
        // inserts and updates will differ by path.
        stmt.clearBindings();

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(1, link);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        Long vid = entity.get_id();
        if (vid != null) {
            stmt.bindLong(3, vid);
        }

        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(4, index);
        }
        stmt.bindLong(5, entity.getCid());

        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(6, siteKey);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(8, siteId);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(9, taskName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(10, bookId);
        }
        stmt.bindLong(11, entity.getUnreadble() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsCache() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsReaded() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from ordinal 2, not 0, because _id is declared third.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that SQL NULL becomes a Java null rather than a
        // primitive default. The NOT NULL columns are read directly.
        BookChapterBean entity = new BookChapterBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // link
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // index
                cursor.getInt(offset + 4), // cid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // siteKey
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // siteId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // taskName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bookId
                cursor.getShort(offset + 10) != 0, // unreadble
                cursor.getShort(offset + 11) != 0, // isCache
                cursor.getShort(offset + 12) != 0 // isReaded
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Refills an existing bean in place, as when an entity is reloaded, using the same offsets
        // as the constructing overload.
        entity.setLink(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIndex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCid(cursor.getInt(offset + 4));
        entity.setSiteKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSiteId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTaskName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBookId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnreadble(cursor.getShort(offset + 10) != 0);
        entity.setIsCache(cursor.getShort(offset + 11) != 0);
        entity.setIsReaded(cursor.getShort(offset + 12) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // Copies the rowid SQLite assigned back into the bean. A bean inserted with a null id that
        // receives rowid 42 holds 42 afterwards, so later updates target row 42.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookChapterBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapterBean entity) {
        // A null id counts as not stored yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update() rewrite existing rows by _id.
        return true;
    }

    /**
     * Built once on first use and then shared by all callers of this DAO.
     */
    private Query<BookChapterBean> downloadTaskBean_BookChaptersQuery;

    /** Internal query to resolve the "bookChapters" to-many relationship of DownloadTaskBean. */
    public List<BookChapterBean> _queryDownloadTaskBean_BookChapters(String taskName) {
        // The lock only guards creating the shared query; the per-thread copy below is used
        // outside it.
        synchronized (this) {
            if (downloadTaskBean_BookChaptersQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real task name is set on each call
                // below.
                queryBuilder.where(Properties.TaskName.eq(null));
                downloadTaskBean_BookChaptersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter does
        // not clash between threads.
        Query<BookChapterBean> query = downloadTaskBean_BookChaptersQuery.forCurrentThread();
        query.setParameter(0, taskName);
        // Each call runs a fresh database query; DownloadTaskBean caches the returned list itself.
        return query.list();
    }

}
