/*
 * Keeps a reading-history table through the shared DaoSession, reached via one lazily created
 * instance. saveBook writes an entry built from a book. The list query and the id string give
 * entries by LastReadTime, newest first, and removeBookInRx deletes one entry by its novel id.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.gen.HistoryReadBeanDao;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Reading history: one entry per book, newest read first.
 */
public class HistoryBookHelper {
    private static volatile HistoryBookHelper sInstance;

    private final HistoryReadBeanDao historyDao;

    private HistoryBookHelper() {
        historyDao = DaoDbHelper.getInstance().getSession().getHistoryReadBeanDao();
    }

    public static HistoryBookHelper getsInstance() {
        if (sInstance == null) {
            synchronized (HistoryBookHelper.class) {
                if (sInstance == null) {
                    sInstance = new HistoryBookHelper();
                }
            }
        }
        return sInstance;
    }

    /** Records that the book was read now (replaces its earlier entry). */
    public void saveBook(CollBookBean book) {
        if (book == null || book.get_id() == null) {
            return;
        }
        // The entry copies the book's id, title, author, cover and last read, and is stamped with
        // the current time in milliseconds. insertOrReplace overwrites a stored entry with the
        // same key.
        historyDao.insertOrReplace(new HistoryReadBean(book.get_id(), book.getTitle(), book.getAuthor(),
                book.getCover(), book.getLastRead(), System.currentTimeMillis()));
    }

    /** All entries, most recently read first. */
    public List<HistoryReadBean> findAllBooksByTime() {
        return historyDao.queryBuilder()
                .orderDesc(HistoryReadBeanDao.Properties.LastReadTime)
                .list();
    }

    /** The ids of all entries, most recently read first, comma separated. */
    public String getAllBooksId() {
        StringBuilder ids = new StringBuilder();
        // For entries with ids "7" then "3" this yields "7,3"; an empty history yields an empty
        // string.
        for (HistoryReadBean bean : findAllBooksByTime()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(bean.getNovelId());
        }
        return ids.toString();
    }

    /** Deletes one entry when subscribed; emits one message. */
    public Observable<String> removeBookInRx(final HistoryReadBean bean) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Nothing is deleted until subscription, and the delete runs on the subscribing
                // thread; an error thrown here goes to onError instead of the message.
                historyDao.deleteByKey(bean.getNovelId());
                emitter.onNext("删除成功");
                emitter.onComplete();
            }
        });
    }
}
