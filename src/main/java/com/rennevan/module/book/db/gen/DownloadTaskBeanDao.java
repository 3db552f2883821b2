/*
 * Maps DownloadTaskBean objects to rows of the DOWNLOAD_TASK_BEAN table for greenDAO's
 * AbstractDao, keyed by the string taskName. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's twelve fields as statement parameters 1 to 12, and the
 * readEntity methods read them back from cursor columns offset+0 to offset+11, so all of them must
 * follow the column order of Properties. Every method except the constructors and
 * isEntityUpdateable first hands its arguments to the Robust PatchProxy with the static
 * changeQuickRedirect hook, and when the proxy reports isSupported it returns early with the
 * proxy's result instead.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.DownloadTaskBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, String> {
    /**
     * Name of the table; the SQL in createTable and dropTable spells the same name out literally,
     * so a rename must touch all three.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";
    /**
     * Shared by all instances and the static methods, and passed to every PatchProxy.proxy call
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;


    /**
     * The first number of each Property is its column ordinal, which bindValues uses as ordinal +
     * 1 and readEntity as offset + ordinal; only TaskName is flagged as the primary key.
     */
    public static class Properties {
        public final static Property TaskName = new Property(0, String.class, "taskName", true, "TASK_NAME");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property Complete = new Property(3, boolean.class, "complete", false, "COMPLETE");
        public final static Property DownAll = new Property(4, boolean.class, "downAll", false, "DOWN_ALL");
        public final static Property CurrentChapter = new Property(5, int.class, "currentChapter", false, "CURRENT_CHAPTER");
        public final static Property LastChapter = new Property(6, int.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property NeedDownNum = new Property(7, int.class, "needDownNum", false, "NEED_DOWN_NUM");
        public final static Property Progress = new Property(8, int.class, "progress", false, "PROGRESS");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Size = new Property(10, long.class, "size", false, "SIZE");
        public final static Property SiteId = new Property(11, String.class, "siteId", false, "SITE_ID");
    }


    public DownloadTaskBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session so attachEntity can hand it to each entity.
     */
    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists is boxed as a Byte, 1 or 0, for the proxy's argument array; if a patch
        // handles the call, no SQL runs.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 280, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported)
            return;
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals. Booleans are stored as INTEGER 0 or 1,
        // int and long fields as NOT NULL INTEGER, and the text columns other than TASK_NAME
        // accept NULL. With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so
        // an existing table is left unchanged.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" +
                "\"TASK_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: taskName
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"BOOK_ID\" TEXT," + // 2: bookId
                "\"COMPLETE\" INTEGER NOT NULL ," + // 3: complete
                "\"DOWN_ALL\" INTEGER NOT NULL ," + // 4: downAll
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 5: currentChapter
                "\"LAST_CHAPTER\" INTEGER NOT NULL ," + // 6: lastChapter
                "\"NEED_DOWN_NUM\" INTEGER NOT NULL ," + // 7: needDownNum
                "\"PROGRESS\" INTEGER NOT NULL ," + // 8: progress
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"SIZE\" INTEGER NOT NULL ," + // 10: size
                "\"SITE_ID\" TEXT);"); // 11: siteId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 281, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported)
            return;
        // With ifExists false this is DROP TABLE "DOWNLOAD_TASK_BEAN", which fails if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        // Fills the prepared statement used for inserts and updates; parameter n holds the column
        // with ordinal n - 1.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 282, new Class[]{DatabaseStatement.class, DownloadTaskBean.class}, Void.TYPE).isSupported)
            return;
        // Needed because null strings are skipped below: clearing leaves those parameters NULL
        // instead of carrying over a previous entity's value.
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        // A null taskName leaves parameter 1 NULL, which the NOT NULL primary key column rejects.
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        // true is bound as 1 and false as 0, matching readEntity, which turns any nonzero short
        // back into true.
        stmt.bindLong(4, entity.getComplete() ? 1L : 0L);
        stmt.bindLong(5, entity.getDownAll() ? 1L : 0L);
        stmt.bindLong(6, entity.getCurrentChapter());
        stmt.bindLong(7, entity.getLastChapter());
        stmt.bindLong(8, entity.getNeedDownNum());
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getStatus());
        // size is bound as a long; the int fields above widen to long without loss.
        stmt.bindLong(11, entity.getSize());

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(12, siteId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // a change to one must be mirrored in the other.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 283, new Class[]{SQLiteStatement.class, DownloadTaskBean.class}, Void.TYPE).isSupported)
            return;
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        stmt.bindLong(4, entity.getComplete() ? 1L : 0L);
        stmt.bindLong(5, entity.getDownAll() ? 1L : 0L);
        stmt.bindLong(6, entity.getCurrentChapter());
        stmt.bindLong(7, entity.getLastChapter());
        stmt.bindLong(8, entity.getNeedDownNum());
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSize());

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(12, siteId);
        }
    }

    /**
     * Runs the base attach step, then gives the entity this DAO's session, which is null if the
     * one-argument constructor was used.
     */
    @Override
    public final void attachEntity(DownloadTaskBean entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 284, new Class[]{DownloadTaskBean.class}, Void.TYPE).isSupported)
            return;
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 285, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // Reads only the primary key; for example, offset 0 reads TASK_NAME and returns null when
        // that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 286, new Class[]{Cursor.class, Integer.TYPE}, DownloadTaskBean.class);
        if (proxyResult.isSupported)
            return (DownloadTaskBean) proxyResult.result;
        // Builds a new entity from twelve consecutive columns starting at offset; with offset 12,
        // taskName comes from column 12 and siteId from column 23. Nullable text columns become
        // null, COMPLETE and DOWN_ALL become true for any nonzero value, and SIZE is read as a
        // long while the other numeric columns are read as int.
        DownloadTaskBean entity = new DownloadTaskBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
                cursor.getShort(offset + 3) != 0, // complete
                cursor.getShort(offset + 4) != 0, // downAll
                cursor.getInt(offset + 5), // currentChapter
                cursor.getInt(offset + 6), // lastChapter
                cursor.getInt(offset + 7), // needDownNum
                cursor.getInt(offset + 8), // progress
                cursor.getInt(offset + 9), // status
                cursor.getLong(offset + 10), // size
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // siteId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 287, new Class[]{Cursor.class, DownloadTaskBean.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Overwrites every field of an existing instance using the same column mapping as the
        // two-argument readEntity, so the two must be kept in step.
        entity.setTaskName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComplete(cursor.getShort(offset + 3) != 0);
        entity.setDownAll(cursor.getShort(offset + 4) != 0);
        entity.setCurrentChapter(cursor.getInt(offset + 5));
        entity.setLastChapter(cursor.getInt(offset + 6));
        entity.setNeedDownNum(cursor.getInt(offset + 7));
        entity.setProgress(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setSize(cursor.getLong(offset + 10));
        entity.setSiteId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    public final String updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 288, new Class[]{DownloadTaskBean.class, Long.TYPE}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // The key is the taskName string set by the caller, so the SQLite rowId is ignored and no
        // key is generated.
        return entity.getTaskName();
    }

    @Override
    public String getKey(DownloadTaskBean entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 289, new Class[]{DownloadTaskBean.class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getTaskName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTaskBean entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 290, new Class[]{DownloadTaskBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (boolean) proxyResult.result;
        // Unlike getKey, this expects a non-null entity; it returns false only when taskName is
        // unset.
        return entity.getTaskName() != null;
    }

    /**
     * Declares the entity modifiable in place, consistent with the setter-based readEntity above.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
