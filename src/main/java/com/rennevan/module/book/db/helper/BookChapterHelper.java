/*
 * Keeps each book's chapter rows through the DaoSession that all DB helpers share, reached via one
 * lazily created instance. Every save path first gives chapters without a row id the id of the
 * stored row with the same book id and numeric chapter id. That way insertOrReplace overwrites the
 * row instead of adding a duplicate. Reads filter by book id and sort by row id, so chapters come
 * back in the order they were first stored. The Rx and async methods wrap these same queries and
 * writes.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.gen.BookChapterBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The chapter rows of each book (BOOK_ID), with their cached/read flags.
 */
public class BookChapterHelper {
    /**
     * Volatile so that the double-checked locking in getsInstance hands other threads a fully
     * built helper.
     */
    private static volatile BookChapterHelper sInstance;

    private final DaoSession daoSession;
    private final BookChapterBeanDao chapterDao;

    private BookChapterHelper() {
        daoSession = DaoDbHelper.getInstance().getSession();
        chapterDao = daoSession.getBookChapterBeanDao();
    }

    public static BookChapterHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookChapterHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookChapterHelper();
                }
            }
        }
        return sInstance;
    }

    public void saveBookChapter(BookChapterBean bean) {
        if (bean.get_id() == null) {
            // Example: a bean for book "b1", chapter "12" with no id, where a row with _id 40 is
            // stored for that pair. The bean takes 40 and the insert below replaces row 40. A
            // chapter id that is not numeric finds nothing, so the bean is inserted as a new row.
            BookChapterBean stored = findBookChapterByCid(bean.getBookId(), bean.getChapterId());
            if (stored != null) {
                bean.set_id(stored.get_id());
            }
        }
        chapterDao.insertOrReplace(bean);
    }

    /** Stores the chapters in one transaction on the async session's thread. */
    public void saveBookChaptersWithAsync(final List<BookChapterBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // Returns at once. The id lookup and the writes run later on the async session's thread
        // inside one transaction, so the caller's beans may not have their ids yet when this
        // method returns.
        daoSession.startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                reuseStoredIds(beans);
                chapterDao.insertOrReplaceInTx(beans);
            }
        });
    }

    public void updateBookChapters(List<BookChapterBean> beans) {
        reuseStoredIds(beans);
        chapterDao.insertOrReplaceInTx(beans);
    }

    public void removeBookChapters(String bookId) {
        // A bulk delete leaves already loaded entities in the DAO's identity scope, so detachAll
        // below clears it to keep later loads from returning deleted chapters.
        chapterDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        chapterDao.detachAll();
    }

    /** The book's chapters in stored order. */
    public List<BookChapterBean> findBookChapters(String bookId) {
        return chapterDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .orderAsc(BookChapterBeanDao.Properties._id)
                .list();
    }

    public Observable<List<BookChapterBean>> findBookChaptersInRx(final String bookId) {
        return Observable.create(new ObservableOnSubscribe<List<BookChapterBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BookChapterBean>> emitter) throws Exception {
                // Runs the query on the subscribing thread, emits the whole list once and
                // completes; an error thrown by the query reaches onError.
                emitter.onNext(findBookChapters(bookId));
                emitter.onComplete();
            }
        });
    }

    /** The book's chapters whose text is cached on disk. */
    public List<BookChapterBean> findBookChapterWithCacheByBookId(String bookId) {
        return chapterDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId),
                        BookChapterBeanDao.Properties.IsCache.eq(true))
                .orderAsc(BookChapterBeanDao.Properties._id)
                .list();
    }

    /** The chapter of the book with this chapter id, or null. */
    public BookChapterBean findBookChapterByCid(String bookId, String chapterId) {
        int cid;
        try {
            // Stored rows are matched on Cid, an int, so a chapter id that is not a whole number
            // can never match and yields null.
            cid = Integer.parseInt(chapterId);
        } catch (NumberFormatException e) {
            return null;
        }
        List<BookChapterBean> list = chapterDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId),
                        BookChapterBeanDao.Properties.Cid.eq(cid))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Gives chapters without a row id the id of the stored row of the same book and chapter id, so
     * saving a list again replaces its rows instead of adding duplicates.
     */
    private void reuseStoredIds(List<BookChapterBean> beans) {
        Map<String, Map<Integer, Long>> idsByBook = new HashMap<>();
        for (BookChapterBean bean : beans) {
            if (bean.get_id() != null || bean.getBookId() == null) {
                continue;
            }
            Map<Integer, Long> ids = idsByBook.get(bean.getBookId());
            if (ids == null) {
                ids = new HashMap<>();
                // Each book's stored chapters are loaded once per call and mapped from Cid to row
                // id.
                for (BookChapterBean stored : new ArrayList<>(findBookChapters(bean.getBookId()))) {
                    ids.put(stored.getCid(), stored.get_id());
                }
                idsByBook.put(bean.getBookId(), ids);
            }
            // remove hands each stored id to at most one bean. If the list holds chapter 5 twice,
            // the first takes the stored id and the second keeps a null id and is inserted as a
            // new row.
            Long id = ids.remove(bean.getCid());
            if (id != null) {
                bean.set_id(id);
            }
        }
    }
}
