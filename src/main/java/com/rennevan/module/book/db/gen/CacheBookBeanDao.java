/*
 * Maps CacheBookBean objects to the CACHE_BOOK_BEAN table through greenDAO's AbstractDao, keyed by
 * the text NOVEL_ID rather than a generated number. createTable and dropTable manage the schema,
 * the two bindValues overloads write the five fields into statements, and readKey and the
 * readEntity overloads rebuild keys and entities from a cursor at a given offset. Because the key
 * comes from the caller, an insert needs novelId set beforehand, and updateKeyAfterInsert only
 * echoes it back. As in BookResourceBeanDao, each method first offers its call to PatchProxy and
 * skips its body when a patch reports isSupported.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.CacheBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CacheBookBeanDao extends AbstractDao<CacheBookBean, String> {
    public static final String TABLENAME = "CACHE_BOOK_BEAN";
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheBookBeanDao(DaoConfig config) {
        super(config);
    }

    public CacheBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * NOVEL_ID is declared TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row without a novel id;
     * ifNotExists adds IF NOT EXISTS so repeated calls do not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The then-branch is empty: a supported patch result skips the SQL entirely.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 251, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
        } else {
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\"" + " (\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ," + "\"TITLE\" TEXT," + "\"AUTHOR\" TEXT," + "\"COVER\" TEXT," + "\"LAST_CHAPTER\" INTEGER NOT NULL );");
        }
    }

    /**
     * Drops CACHE_BOOK_BEAN; without ifExists, a missing table makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 252, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
        } else {
            StringBuilder sql = new StringBuilder();
            sql.append("DROP TABLE ");
            sql.append(ifExists ? "IF EXISTS " : "");
            sql.append("\"" + TABLENAME + "\"");
            db.execSQL(sql.toString());
        }
    }

    /**
     * Placeholders follow the column order: 1 NOVEL_ID, 2 TITLE, 3 AUTHOR, 4 COVER, 5
     * LAST_CHAPTER.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CacheBookBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 253, new Class[]{DatabaseStatement.class, CacheBookBean.class}, Void.TYPE).isSupported) ;
        else {
            // Resets all placeholders to NULL, so skipped null fields do not carry values from the
            // previously bound entity.
            stmt.clearBindings();
            String novelId = entity.getNovelId();
            // A null novelId leaves the key NULL, which the NOT NULL primary key rejects on
            // insert.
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

            // lastChapter is a primitive int, so it is always bound, matching the NOT NULL column.
            stmt.bindLong(5, (long) entity.getLastChapter());
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CacheBookBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 254, new Class[]{SQLiteStatement.class, CacheBookBean.class}, Void.TYPE).isSupported) ;
        else {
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

            stmt.bindLong(5, (long) entity.getLastChapter());
        }
    }

    /**
     * Reads NOVEL_ID as a string from the column at offset, returning null for a SQL NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 255, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String key;
            if (cursor.isNull(offset + 0)) {
                key = null;
            } else {
                key = cursor.getString(offset + 0);
            }

            return key;
        }
    }

    /**
     * Creates an entity from columns offset to offset+4; for offset 0 these are NOVEL_ID, TITLE,
     * AUTHOR, COVER and LAST_CHAPTER, the last read with getInt because it cannot be NULL.
     */
    @Override
    public CacheBookBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 256, new Class[]{Cursor.class, Integer.TYPE}, CacheBookBean.class);
        if (result.isSupported) {
            return (CacheBookBean) result.result;
        } else {
            CacheBookBean entity = new CacheBookBean(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getInt(offset + 4));
            return entity;
        }
    }

    /**
     * Refills an existing entity in place with the same column mapping as the creating overload.
     */
    @Override
    public void readEntity(Cursor cursor, CacheBookBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 257, new Class[]{Cursor.class, CacheBookBean.class, Integer.TYPE}, Void.TYPE).isSupported) ;
        else {
            entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
            entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
            entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
            entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
            entity.setLastChapter(cursor.getInt(offset + 4));
        }
    }

    /**
     * The key is the caller's novelId, so rowId is ignored; inserting a bean with novelId "n7"
     * returns "n7" whatever row id SQLite reports.
     */
    @Override
    public final String updateKeyAfterInsert(CacheBookBean entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 258, new Class[]{CacheBookBean.class, Long.TYPE}, String.class);
        return result.isSupported ? (String) result.result : entity.getNovelId();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(CacheBookBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 259, new Class[]{CacheBookBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String key;
            if (entity != null) {
                key = entity.getNovelId();
            } else {
                key = null;
            }

            return key;
        }
    }

    /**
     * Calls getNovelId directly, so entity must not be null.
     */
    @Override
    public boolean hasKey(CacheBookBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 260, new Class[]{CacheBookBean.class}, Boolean.TYPE);
        return result.isSupported ? (Boolean) result.result : entity.getNovelId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Property ordinals equal the cursor offsets and are one below the bind indexes; NovelId is
     * the only one flagged as the primary key.
     */
    public static class Properties {
        public static final Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public static final Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public static final Property LastChapter = new Property(4, Integer.TYPE, "lastChapter", false, "LAST_CHAPTER");
    }
}
