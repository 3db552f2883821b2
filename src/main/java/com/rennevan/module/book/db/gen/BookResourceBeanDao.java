/*
 * Maps BookResourceBean objects to rows of the BOOK_RESOURCE_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by an auto-incremented Long. createTable and dropTable manage the schema.
 * bindValues writes an entity's five fields into a statement, readEntity and readKey rebuild them
 * from a cursor, and updateKeyAfterInsert copies the generated row id back. The column order in
 * the CREATE statement, the bind indexes, the cursor offsets and the Properties ordinals must stay
 * in step. Each method first offers its call to PatchProxy and, when that reports isSupported,
 * returns the patched result without running its own body.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookResourceBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class BookResourceBeanDao extends AbstractDao<BookResourceBean, Long> {
    public static final String TABLENAME = "BOOK_RESOURCE_BEAN";
    /**
     * Passed to every PatchProxy.proxy call in this class; PatchProxy, not this class, decides
     * which calls it redirects.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built lazily on first use by _queryCollBookBean_BookResourceList and reused afterwards; its
     * creation is guarded by synchronized(this).
     */
    private Query<BookResourceBean> collBookBean_BookResourceListQuery;

    public BookResourceBeanDao(DaoConfig config) {
        super(config);
    }

    public BookResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table with _id as an AUTOINCREMENT primary key, three nullable text columns and
     * a NOT NULL integer; with ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so
     * calling it on an existing table is not an error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean is boxed as a Byte 1 or 0 in the argument array; a supported patch result
        // ends the method before any SQL runs.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 240, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\"" + " (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT " + ",\"BOOK_ID\" TEXT" + ",\"SITE_ID\" TEXT" + ",\"SITE_KEY\" TEXT" + ",\"DOWNLOAD_NUM\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL fail; with true the statement
     * reads DROP TABLE IF EXISTS "BOOK_RESOURCE_BEAN".
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 241, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE ");
        sql.append(ifExists ? "IF EXISTS " : "");
        sql.append("\"" + TABLENAME + "\"");
        db.execSQL(sql.toString());
    }

    /**
     * Fills a prepared statement whose placeholders follow the table's column order: 1 _id, 2
     * BOOK_ID, 3 SITE_ID, 4 SITE_KEY, 5 DOWNLOAD_NUM.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BookResourceBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 242, new Class[]{DatabaseStatement.class, BookResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first resets every placeholder to NULL, so a null field skipped below stores
        // NULL rather than a value left over from the previous entity bound to this statement.
        stmt.clearBindings();
        Long id = entity.get_id();
        // A null id leaves _id as NULL, letting SQLite assign the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then writes back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(3, siteId);
        }

        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(4, siteKey);
        }

        // downloadNum is a primitive int widened to long, so it is always bound, matching the NOT
        // NULL column.
        stmt.bindLong(5, (long) entity.getDownloadNum());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; a change
     * to one must be made to both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BookResourceBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 243, new Class[]{SQLiteStatement.class, BookResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(3, siteId);
        }

        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(4, siteKey);
        }

        stmt.bindLong(5, (long) entity.getDownloadNum());
    }

    /**
     * Reads the primary key from the first of this entity's columns; offset is where those columns
     * start in the cursor, so with offset 3 the key is column 3 and DOWNLOAD_NUM is column 7.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 244, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            Long key;
            if (cursor.isNull(offset + 0)) {
                key = null;
            } else {
                key = cursor.getLong(offset + 0);
            }

            return key;
        }
    }

    /**
     * Builds a new entity from five consecutive cursor columns starting at offset; the nullable
     * columns are checked with isNull so a SQL NULL becomes a Java null, while DOWNLOAD_NUM is
     * read directly because the column cannot be NULL.
     */
    @Override
    public BookResourceBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 245, new Class[]{Cursor.class, Integer.TYPE}, BookResourceBean.class);
        if (result.isSupported) {
            return (BookResourceBean) result.result;
        } else {
            BookResourceBean entity = new BookResourceBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getInt(offset + 4));
            return entity;
        }
    }

    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets as the
     * creating overload.
     */
    @Override
    public void readEntity(Cursor cursor, BookResourceBean entity, int offset) {
        // When a patch handles the call, the empty statement leaves the entity untouched.
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 246, new Class[]{Cursor.class, BookResourceBean.class, Integer.TYPE}, Void.TYPE).isSupported) ;
        else {
            entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
            entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
            entity.setSiteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
            entity.setSiteKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
            entity.setDownloadNum(cursor.getInt(offset + 4));
        }
    }

    /**
     * Called after an insert with the row id SQLite produced; for example, rowId 42 sets the
     * entity's _id to 42 and returns 42 as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(BookResourceBean entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 247, new Class[]{BookResourceBean.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            entity.set_id(rowId);
            return rowId;
        }
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(BookResourceBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 248, new Class[]{BookResourceBean.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            Long key;
            if (entity != null) {
                key = entity.get_id();
            } else {
                key = null;
            }

            return key;
        }
    }

    /**
     * Unlike getKey, this reads the id straight from the entity, so entity must not be null.
     */
    @Override
    public boolean hasKey(BookResourceBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 249, new Class[]{BookResourceBean.class}, Boolean.TYPE);
        return result.isSupported ? (Boolean) result.result : entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns the rows whose BOOK_ID equals bookId, reusing one compiled query across calls
     * instead of building a new one each time.
     */
    public List<BookResourceBean> _queryCollBookBean_BookResourceList(String bookId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 250, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            // Synchronizing makes concurrent first calls build the query only once.
            synchronized (this) {
                if (this.collBookBean_BookResourceListQuery == null) {
                    QueryBuilder builder = this.queryBuilder();
                    // Placeholder value; the real book id is bound per call via setParameter
                    builder.where(Properties.BookId.eq((Object) null));
                    this.collBookBean_BookResourceListQuery = builder.build();
                }
            }

            // forCurrentThread gives each thread its own Query instance, so setting the parameter
            // here cannot change the value another thread is using.
            Query query = this.collBookBean_BookResourceListQuery.forCurrentThread();
            // Parameter 0 is the single BOOK_ID condition added when the query was built; for
            // example, bookId "b1" makes the list hold only rows with BOOK_ID = 'b1'.
            query.setParameter(0, bookId);
            return query.list();
        }
    }

    /**
     * Column metadata for query builders; each ordinal equals the cursor offset and is one less
     * than the bind index in bindValues, and the last argument names the SQL column.
     */
    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public static final Property SiteId = new Property(2, String.class, "siteId", false, "SITE_ID");
        public static final Property SiteKey = new Property(3, String.class, "siteKey", false, "SITE_KEY");
        public static final Property DownloadNum = new Property(4, Integer.TYPE, "downloadNum", false, "DOWNLOAD_NUM");
    }
}
