/*
 * Reads and writes stored download tasks through the shared DaoSession, reached via one lazily
 * created instance. Save and update both call insertOrReplace, so either one adds a task or
 * overwrites the row with the same key.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.DownloadTaskBean;
import com.rennevan.module.book.db.gen.DownloadTaskBeanDao;

import java.util.List;

/**
 * Stored download tasks (BookDownloadService's queue).
 */
public class BookDownloadHelper {
    private static volatile BookDownloadHelper sInstance;

    private final DownloadTaskBeanDao taskDao;

    private BookDownloadHelper() {
        taskDao = DaoDbHelper.getInstance().getSession().getDownloadTaskBeanDao();
    }

    public static BookDownloadHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookDownloadHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookDownloadHelper();
                }
            }
        }
        return sInstance;
    }

    public List<DownloadTaskBean> getBookDownloadList() {
        return taskDao.loadAll();
    }

    public void saveBookDownload(DownloadTaskBean bean) {
        taskDao.insertOrReplace(bean);
    }

    public void updateBookDownload(DownloadTaskBean bean) {
        taskDao.insertOrReplace(bean);
    }

    /** Deletes every task of the book. */
    public void removeDownloadTask(String bookId) {
        taskDao.queryBuilder()
                .where(DownloadTaskBeanDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves loaded tasks in the identity scope; detachAll clears it so a
        // later load by key cannot return a cached deleted task.
        taskDao.detachAll();
    }
}
