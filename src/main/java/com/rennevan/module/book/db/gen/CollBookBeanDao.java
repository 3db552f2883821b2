/*
 * Maps CollBookBean objects to a 28-column SQLite table keyed by a text _id, for greenDAO's
 * AbstractDao. Writes go through the two bindValues overloads: one for greenDAO's
 * DatabaseStatement wrapper and one for Android's SQLiteStatement, and both bind identical values
 * at the same positions. Reads go through readKey and the two readEntity methods. Every step
 * follows one column order, fixed by the Property ordinals 0 to 27 and the CREATE TABLE text, so
 * Properties, createTable, both binders and both readers must change together. Unlike the other
 * DAOs here, this one keeps its DaoSession and passes it to each entity it attaches.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.CollBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLL_BOOK_BEAN": every known book, keyed by its id (a file path for local books).
 */
public class CollBookBeanDao extends AbstractDao<CollBookBean, String> {

    public static final String TABLENAME = "COLL_BOOK_BEAN";

    /**
     * Properties of entity CollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the entity's cursor column relative to offset and is one less than its
         * bind position. _id is the only key column.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property ShortIntro = new Property(3, String.class, "shortIntro", false, "SHORT_INTRO");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        /**
         * The property is named updated for queries and column names, but bindValues and
         * readEntity reach it through getUpdateTime and setUpdateTime.
         */
        public final static Property Updated = new Property(5, String.class, "updated", false, "UPDATED");
        public final static Property ChaptersCount = new Property(6, int.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property LastChapter = new Property(7, String.class, "lastChapter", false, "LAST_CHAPTER");
        /**
         * This and the next three flags are booleans, stored as INTEGER 1 or 0.
         */
        public final static Property IsUpdate = new Property(8, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(9, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsShelf = new Property(10, boolean.class, "isShelf", false, "IS_SHELF");
        public final static Property IsAttention = new Property(11, boolean.class, "isAttention", false, "IS_ATTENTION");
        public final static Property Isover = new Property(12, int.class, "isover", false, "ISOVER");
        public final static Property LastRead = new Property(13, String.class, "lastRead", false, "LAST_READ");
        public final static Property LastReadDate = new Property(14, String.class, "lastReadDate", false, "LAST_READ_DATE");
        public final static Property LastReadIndex = new Property(15, int.class, "lastReadIndex", false, "LAST_READ_INDEX");
        public final static Property SiteId = new Property(16, String.class, "siteId", false, "SITE_ID");
        public final static Property WordNum = new Property(17, String.class, "wordNum", false, "WORD_NUM");
        public final static Property Popularity = new Property(18, String.class, "popularity", false, "POPULARITY");
        public final static Property Category = new Property(19, String.class, "category", false, "CATEGORY");
        public final static Property BookChapter = new Property(20, String.class, "bookChapter", false, "BOOK_CHAPTER");
        public final static Property BookChaptersStatus = new Property(21, String.class, "bookChaptersStatus", false, "BOOK_CHAPTERS_STATUS");
        public final static Property BookState = new Property(22, int.class, "bookState", false, "BOOK_STATE");
        public final static Property DownloadNeedDownNum = new Property(23, int.class, "downloadNeedDownNum", false, "DOWNLOAD_NEED_DOWN_NUM");
        public final static Property DownloadCurrentChapter = new Property(24, int.class, "downloadCurrentChapter", false, "DOWNLOAD_CURRENT_CHAPTER");
        public final static Property DownloadProgress = new Property(25, int.class, "downloadProgress", false, "DOWNLOAD_PROGRESS");
        /**
         * The column string must stay identical to the one in createTable, spelling included, or
         * queries built from this Property would name a column the table lacks.
         */
        public final static Property DownloalLastChapter = new Property(26, int.class, "downloalLastChapter", false, "DOWNLOAL_LAST_CHAPTER");
        public final static Property CacheNum = new Property(27, int.class, "cacheNum", false, "CACHE_NUM");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    public CollBookBeanDao(DaoConfig config) {
        super(config);
    }

    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEXT columns accept NULL and are read back as null. Every INTEGER column is NOT NULL
        // because it holds a Java int or boolean, and the bind methods always supply a value for
        // these.
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: _id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"SHORT_INTRO\" TEXT," + // 3: shortIntro
                "\"COVER\" TEXT," + // 4: cover
                "\"UPDATED\" TEXT," + // 5: updated
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL," + // 6: chaptersCount
                "\"LAST_CHAPTER\" TEXT," + // 7: lastChapter
                "\"IS_UPDATE\" INTEGER NOT NULL," + // 8: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL," + // 9: isLocal
                "\"IS_SHELF\" INTEGER NOT NULL," + // 10: isShelf
                "\"IS_ATTENTION\" INTEGER NOT NULL," + // 11: isAttention
                "\"ISOVER\" INTEGER NOT NULL," + // 12: isover
                "\"LAST_READ\" TEXT," + // 13: lastRead
                "\"LAST_READ_DATE\" TEXT," + // 14: lastReadDate
                "\"LAST_READ_INDEX\" INTEGER NOT NULL," + // 15: lastReadIndex
                "\"SITE_ID\" TEXT," + // 16: siteId
                "\"WORD_NUM\" TEXT," + // 17: wordNum
                "\"POPULARITY\" TEXT," + // 18: popularity
                "\"CATEGORY\" TEXT," + // 19: category
                "\"BOOK_CHAPTER\" TEXT," + // 20: bookChapter
                "\"BOOK_CHAPTERS_STATUS\" TEXT," + // 21: bookChaptersStatus
                "\"BOOK_STATE\" INTEGER NOT NULL," + // 22: bookState
                "\"DOWNLOAD_NEED_DOWN_NUM\" INTEGER NOT NULL," + // 23: downloadNeedDownNum
                "\"DOWNLOAD_CURRENT_CHAPTER\" INTEGER NOT NULL," + // 24: downloadCurrentChapter
                "\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL," + // 25: downloadProgress
                "\"DOWNLOAL_LAST_CHAPTER\" INTEGER NOT NULL," + // 26: downloalLastChapter
                "\"CACHE_NUM\" INTEGER NOT NULL);"); // 27: cacheNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollBookBean entity) {
        // Clearing first makes every null string skipped below end up as NULL, instead of keeping
        // a value bound for an earlier entity.
        stmt.clearBindings();

        // The key _id is bound first. If it is null, position 1 stays NULL and the NOT NULL
        // primary key rejects the insert.
        String vid = entity.get_id();
        if (vid != null) {
            stmt.bindString(1, vid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        // Position 6 holds the property named updated, read here through getUpdateTime.
        String updated = entity.getUpdateTime();
        if (updated != null) {
            stmt.bindString(6, updated);
        }
        // Ints are bound unconditionally, so they never leave a position NULL. chaptersCount has
        // ordinal 6 and lands at position 7.
        stmt.bindLong(7, entity.getChaptersCount());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(8, lastChapter);
        }
        // Booleans are stored as 1 or 0. For example, a true isUpdate writes 1 at position 9.
        stmt.bindLong(9, entity.isUpdate() ? 1L : 0L);
        stmt.bindLong(10, entity.isLocal() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsShelf() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsAttention() ? 1L : 0L);
        // isover is an int, not a flag, so it is bound as its value rather than as 1 or 0.
        stmt.bindLong(13, entity.getIsover());

        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(14, lastRead);
        }

        String lastReadDate = entity.getLastReadDate();
        if (lastReadDate != null) {
            stmt.bindString(15, lastReadDate);
        }
        stmt.bindLong(16, entity.getLastReadIndex());

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(17, siteId);
        }

        String wordNum = entity.getWordNum();
        if (wordNum != null) {
            stmt.bindString(18, wordNum);
        }

        String popularity = entity.getPopularity();
        if (popularity != null) {
            stmt.bindString(19, popularity);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(20, category);
        }

        String bookChapter = entity.getBookChapter();
        if (bookChapter != null) {
            stmt.bindString(21, bookChapter);
        }

        String bookChaptersStatus = entity.getBookChaptersStatus();
        if (bookChaptersStatus != null) {
            stmt.bindString(22, bookChaptersStatus);
        }
        stmt.bindLong(23, entity.getBookState());
        stmt.bindLong(24, entity.getDownloadNeedDownNum());
        stmt.bindLong(25, entity.getDownloadCurrentChapter());
        stmt.bindLong(26, entity.getDownloadProgress());
        stmt.bindLong(27, entity.getDownloalLastChapter());
        // cacheNum, the last ordinal (27), fills position 28, the last of the 28 placeholders in
        // the insert and update statements.
        stmt.bindLong(28, entity.getCacheNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollBookBean entity) {
        // Performs the same binding as the DatabaseStatement overload, against Android's
        // SQLiteStatement. A change to one must be copied to the other, or the two write paths
        // will store different rows.
        stmt.clearBindings();

        String vid = entity.get_id();
        if (vid != null) {
            stmt.bindString(1, vid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        String updated = entity.getUpdateTime();
        if (updated != null) {
            stmt.bindString(6, updated);
        }
        stmt.bindLong(7, entity.getChaptersCount());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(8, lastChapter);
        }
        stmt.bindLong(9, entity.isUpdate() ? 1L : 0L);
        stmt.bindLong(10, entity.isLocal() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsShelf() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsAttention() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsover());

        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(14, lastRead);
        }

        String lastReadDate = entity.getLastReadDate();
        if (lastReadDate != null) {
            stmt.bindString(15, lastReadDate);
        }
        stmt.bindLong(16, entity.getLastReadIndex());

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(17, siteId);
        }

        String wordNum = entity.getWordNum();
        if (wordNum != null) {
            stmt.bindString(18, wordNum);
        }

        String popularity = entity.getPopularity();
        if (popularity != null) {
            stmt.bindString(19, popularity);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(20, category);
        }

        String bookChapter = entity.getBookChapter();
        if (bookChapter != null) {
            stmt.bindString(21, bookChapter);
        }

        String bookChaptersStatus = entity.getBookChaptersStatus();
        if (bookChaptersStatus != null) {
            stmt.bindString(22, bookChaptersStatus);
        }
        stmt.bindLong(23, entity.getBookState());
        stmt.bindLong(24, entity.getDownloadNeedDownNum());
        stmt.bindLong(25, entity.getDownloadCurrentChapter());
        stmt.bindLong(26, entity.getDownloadProgress());
        stmt.bindLong(27, entity.getDownloalLastChapter());
        stmt.bindLong(28, entity.getCacheNum());
    }

    @Override
    protected final void attachEntity(CollBookBean entity) {
        // The base hook runs first. Then the entity receives the session held in daoSession, which
        // is null if this DAO was built with the one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CollBookBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which must match the column
        // order: 28 values, ordinals 0 to 27, each shifted by offset. A flag reads as true for any
        // nonzero value, so a stored 2 also counts as true.
        CollBookBean entity = new CollBookBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortIntro
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updated
                cursor.getInt(offset + 6), // chaptersCount
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastChapter
                cursor.getShort(offset + 8) != 0, // isUpdate
                cursor.getShort(offset + 9) != 0, // isLocal
                cursor.getShort(offset + 10) != 0, // isShelf
                cursor.getShort(offset + 11) != 0, // isAttention
                cursor.getInt(offset + 12), // isover
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastRead
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lastReadDate
                cursor.getInt(offset + 15), // lastReadIndex
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // siteId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // wordNum
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // popularity
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // category
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // bookChapter
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // bookChaptersStatus
                cursor.getInt(offset + 22), // bookState
                cursor.getInt(offset + 23), // downloadNeedDownNum
                cursor.getInt(offset + 24), // downloadCurrentChapter
                cursor.getInt(offset + 25), // downloadProgress
                cursor.getInt(offset + 26), // downloalLastChapter
                cursor.getInt(offset + 27) // cacheNum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor path, so an object already in memory can be refreshed from a row.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Column 5 is the UPDATED column, stored through setUpdateTime.
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChaptersCount(cursor.getInt(offset + 6));
        entity.setLastChapter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // setUpdate and setLocal take the IS_UPDATE and IS_LOCAL columns, while the shelf and
        // attention setters keep the Is prefix.
        entity.setUpdate(cursor.getShort(offset + 8) != 0);
        entity.setLocal(cursor.getShort(offset + 9) != 0);
        entity.setIsShelf(cursor.getShort(offset + 10) != 0);
        entity.setIsAttention(cursor.getShort(offset + 11) != 0);
        // ISOVER is read as a plain int and is not turned into a boolean.
        entity.setIsover(cursor.getInt(offset + 12));
        entity.setLastRead(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastReadDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLastReadIndex(cursor.getInt(offset + 15));
        entity.setSiteId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWordNum(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPopularity(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCategory(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBookChapter(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBookChaptersStatus(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBookState(cursor.getInt(offset + 22));
        entity.setDownloadNeedDownNum(cursor.getInt(offset + 23));
        entity.setDownloadCurrentChapter(cursor.getInt(offset + 24));
        entity.setDownloadProgress(cursor.getInt(offset + 25));
        entity.setDownloalLastChapter(cursor.getInt(offset + 26));
        entity.setCacheNum(cursor.getInt(offset + 27));
    }

    @Override
    protected final String updateKeyAfterInsert(CollBookBean entity, long rowId) {
        // rowId is ignored because the key is the text _id the entity already carries.
        return entity.get_id();
    }

    @Override
    public String getKey(CollBookBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollBookBean entity) {
        // Calls a method on the entity, so a null argument is not allowed here, unlike getKey.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write row values into an existing CollBookBean through
        // the three-argument readEntity.
        return true;
    }

}
