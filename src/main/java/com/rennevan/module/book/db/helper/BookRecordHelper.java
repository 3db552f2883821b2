package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.gen.BookRecordBeanDao;

/**
 * The reading position of each book.
 */
public class BookRecordHelper {
    private static volatile BookRecordHelper sInstance;

    private final BookRecordBeanDao recordDao;

    private BookRecordHelper() {
        recordDao = DaoDbHelper.getInstance().getSession().getBookRecordBeanDao();
    }

    public static BookRecordHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookRecordHelper();
                }
            }
        }
        return sInstance;
    }

    /** The stored position of the book, or null when it was never saved. */
    public BookRecordBean findBookRecordById(String bookId) {
        if (bookId == null) {
            return null;
        }
        return recordDao.load(bookId);
    }

    /** Saves the position (replaces the book's earlier one). */
    public void saveRecordBook(BookRecordBean bean) {
        if (bean == null || bean.getBookId() == null) {
            return;
        }
        recordDao.insertOrReplace(bean);
    }
}
