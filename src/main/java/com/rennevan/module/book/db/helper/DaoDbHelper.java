package com.rennevan.module.book.db.helper;

import com.rennevan.base.MyApp;
import com.rennevan.module.book.db.gen.DaoMaster;
import com.rennevan.module.book.db.gen.DaoSession;

/**
 * Opens the app database once (on first use, with the application context) and hands out the one
 * DaoSession every DB helper works with.
 */
public class DaoDbHelper {
    private static final String DB_NAME = "book_db";

    private static volatile DaoDbHelper sInstance;

    private final DaoSession mSession;

    private DaoDbHelper() {
        // DevOpenHelper recreates all tables when the stored schema version differs.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(MyApp.getAppContext(), DB_NAME);
        mSession = new DaoMaster(openHelper.getWritableDb()).newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
