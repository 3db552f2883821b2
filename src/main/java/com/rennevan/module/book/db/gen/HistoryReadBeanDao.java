/*
 * Maps HistoryReadBean objects to rows of the HISTORY_READ_BEAN table for greenDAO's AbstractDao,
 * keyed by the string novelId. The bindValues overloads write six fields as statement parameters 1
 * to 6, and the readEntity methods read them from cursor columns offset+0 to offset+5, so both
 * must keep the column order used by Properties and createTable. Each method other than the
 * constructors and isEntityUpdateable first offers its arguments to PatchProxy with the static
 * changeQuickRedirect hook. When the proxy reports isSupported, the method returns without running
 * the rest of its body.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HistoryReadBeanDao extends AbstractDao<HistoryReadBean, String> {
    /**
     * Name of the table; createTable and dropTable repeat it literally in their SQL.
     */
    public static final String TABLENAME = "HISTORY_READ_BEAN";
    /**
     * Shared by all instances and the static methods, and passed to every PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Ordinal 0, NovelId, is the only primary-key property. bindValues binds each property at
     * ordinal + 1, and readEntity reads it from offset + ordinal.
     */
    public static class Properties {
        public final static Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property LastRead = new Property(4, String.class, "lastRead", false, "LAST_READ");
        public final static Property LastReadTime = new Property(5, long.class, "lastReadTime", false, "LAST_READ_TIME");
    }


    public HistoryReadBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is passed only to the superclass; no field here keeps it.
     */
    public HistoryReadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists is boxed as a Byte, 1 or 0, for the proxy; a call handled by a patch skips
        // the SQL entirely.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 291, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported)
            return;
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every text column except NOVEL_ID accepts NULL, while LAST_READ_TIME is a NOT NULL
        // INTEGER holding a long. The column order must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_READ_BEAN\" (" +
                "\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: novelId
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"COVER\" TEXT," + // 3: cover
                "\"LAST_READ\" TEXT," + // 4: lastRead
                "\"LAST_READ_TIME\" INTEGER NOT NULL );"); // 5: lastReadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 292, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported)
            return;
        // With ifExists true this is DROP TABLE IF EXISTS "HISTORY_READ_BEAN", which does nothing
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_READ_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HistoryReadBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 293, new Class[]{DatabaseStatement.class, HistoryReadBean.class}, Void.TYPE).isSupported)
            return;
        // Needed because null strings below are skipped: clearing leaves those parameters NULL
        // rather than keeping a previous entity's values.
        stmt.clearBindings();

        String novelId = entity.getNovelId();
        // A null novelId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }

        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(5, lastRead);
        }
        // lastReadTime is a primitive long, so it is bound with no null check.
        stmt.bindLong(6, entity.getLastReadTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HistoryReadBean entity) {
        // Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement; keep both
        // overloads identical in column order.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 294, new Class[]{SQLiteStatement.class, HistoryReadBean.class}, Void.TYPE).isSupported)
            return;
        stmt.clearBindings();

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }

        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(5, lastRead);
        }
        stmt.bindLong(6, entity.getLastReadTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 295, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // Reads only NOVEL_ID from column offset, returning null for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HistoryReadBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 296, new Class[]{Cursor.class, Integer.TYPE}, HistoryReadBean.class);
        if (proxyResult.isSupported)
            return (HistoryReadBean) proxyResult.result;
        // Builds a new entity from six consecutive columns; for example, with offset 6, novelId
        // comes from column 6 and lastReadTime from column 11. Each of the five text columns
        // becomes null when it is SQL NULL.
        HistoryReadBean entity = new HistoryReadBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // novelId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastRead
                cursor.getLong(offset + 5) // lastReadTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryReadBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 297, new Class[]{Cursor.class, HistoryReadBean.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Refreshes an existing instance using the same mapping as the two-argument readEntity, so
        // the two must stay in step.
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastRead(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastReadTime(cursor.getLong(offset + 5));
    }

    @Override
    public final String updateKeyAfterInsert(HistoryReadBean entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 298, new Class[]{HistoryReadBean.class, Long.TYPE}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // novelId is supplied by the caller, so the SQLite rowId is ignored.
        return entity.getNovelId();
    }

    @Override
    public String getKey(HistoryReadBean entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 299, new Class[]{HistoryReadBean.class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryReadBean entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 300, new Class[]{HistoryReadBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (boolean) proxyResult.result;
        // Expects a non-null entity; returns false only when novelId is unset.
        return entity.getNovelId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Declares the entity modifiable in place, consistent with the setter-based readEntity.
        return true;
    }

}
