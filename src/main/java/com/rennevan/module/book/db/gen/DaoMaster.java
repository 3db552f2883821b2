/*
 * Wires a greenDAO database of ten book-related tables to schema version 46. The constructors
 * register each DAO class, and `newSession` builds a `DaoSession` from the shared database and
 * config map. `OpenHelper` creates every table when a database file is first opened.
 * `DevOpenHelper` handles any version change by dropping and recreating all tables, so stored rows
 * are lost. Every method first calls `PatchProxy.proxy`, and if the result reports `isSupported`
 * it returns that outcome instead of running its own body.
 */
package com.rennevan.module.book.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every static-method `PatchProxy.proxy` call here; the nested helpers each declare
     * their own field for their methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The literal 46 is repeated in the helper constructors, the log text and the `DaoMaster`
     * constructor, so a schema bump must update every copy.
     */
    public static final int SCHEMA_VERSION = 46;

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Passing 46 as the version makes the open helper compare it with the version stored in
         * the file, calling `onCreate` for a new file and `onUpgrade` when the stored version is
         * lower.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, 46);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 46);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 278, new Class[]{Database.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version 46");
            // Passing false creates tables without IF NOT EXISTS, so this relies on an empty
            // database or on tables already dropped, as `onUpgrade` does.
            DaoMaster.createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Integers are boxed into the argument array, while the class array declares the
            // primitive `int` types.
            if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 277, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Using true lets the drop succeed even if some tables are missing. For example, going
            // from 45 to 46 removes all ten tables with their data, then `onCreate` rebuilds them
            // empty.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        // The boolean travels as a `Byte` of 1 or 0, while the type array still declares
        // `Boolean.TYPE`.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 272, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each DAO issues the statement for its own table; this list must match the registrations
        // in the constructor.
        BookListCreateBeanDao.createTable(db, ifNotExists);
        BookResourceBeanDao.createTable(db, ifNotExists);
        BookListDraftBeanDao.createTable(db, ifNotExists);
        DownloadTaskBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
        HistoryReadBeanDao.createTable(db, ifNotExists);
        CollBookBeanDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
        CacheBookBeanDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 273, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Drops the same ten tables in the same order that `createAllTables` creates them.
        BookListCreateBeanDao.dropTable(db, ifExists);
        BookResourceBeanDao.dropTable(db, ifExists);
        BookListDraftBeanDao.dropTable(db, ifExists);
        DownloadTaskBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
        HistoryReadBeanDao.dropTable(db, ifExists);
        CollBookBeanDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
        CacheBookBeanDao.dropTable(db, ifExists);
        BookChapterBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 274, new Class[]{Context.class, String.class}, DaoSession.class);
        if (proxy.isSupported) {
            return (DaoSession) proxy.result;
        }
        // The helper is not kept, so nothing here closes it; a version mismatch at open wipes data
        // through `DevOpenHelper.onUpgrade`.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's `Database` interface so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each `registerDaoClass` call adds a config to `daoConfigMap`, which every new session
        // reads; a DAO left unregistered here is unavailable from sessions.
        super(db, 46);
        registerDaoClass(BookListCreateBeanDao.class);
        registerDaoClass(BookResourceBeanDao.class);
        registerDaoClass(BookListDraftBeanDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(HistoryReadBeanDao.class);
        registerDaoClass(CollBookBeanDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(CacheBookBeanDao.class);
        registerDaoClass(BookChapterBeanDao.class);
    }

    @Override // org.greenrobot.greendao.AbstractDaoMaster
    public DaoSession newSession() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 275, new Class[0], DaoSession.class);
        // Defaults to `IdentityScopeType.Session`, so entities loaded by the same key are cached
        // and reused within one session.
        return proxy.isSupported ? (DaoSession) proxy.result : new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override // org.greenrobot.greendao.AbstractDaoMaster
    public DaoSession newSession(IdentityScopeType type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 276, new Class[]{IdentityScopeType.class}, DaoSession.class);
        // Lets the caller pick the identity scope, for example `None` to skip entity caching.
        return proxy.isSupported ? (DaoSession) proxy.result : new DaoSession(this.db, type, this.daoConfigMap);
    }
}
