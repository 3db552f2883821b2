package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.gen.BookRecordBeanDao;
import com.rennevan.module.book.db.gen.BookResourceBeanDao;
import com.rennevan.module.book.db.gen.CollBookBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.module.book.utils.FileUtils;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.okgo.subscribe.NetBookObserver;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The books table: the shelf (isShelf) and every other book the app has stored.
 */
public class CollBookHelper {
    /** Most books the shelf holds. */
    public static final int SHELF_LIMIT = 100;
    public static final String SHELF_FULL_MSG = "您书架里的书太多啦，已经放不下了哦~";

    private static volatile CollBookHelper sInstance;

    private final DaoSession daoSession;
    private final CollBookBeanDao collBookDao;

    private CollBookHelper() {
        daoSession = DaoDbHelper.getInstance().getSession();
        collBookDao = daoSession.getCollBookBeanDao();
    }

    public static CollBookHelper getsInstance() {
        if (sInstance == null) {
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    sInstance = new CollBookHelper();
                }
            }
        }
        return sInstance;
    }

    // ---- reads ----

    public CollBookBean findBookById(String id) {
        if (id == null) {
            return null;
        }
        return collBookDao.load(id);
    }

    private QueryBuilder<CollBookBean> shelfQuery() {
        return collBookDao.queryBuilder().where(CollBookBeanDao.Properties.IsShelf.eq(true));
    }

    /** The books on the shelf. */
    public List<CollBookBean> findAllBooks() {
        return new ArrayList<>(shelfQuery().list());
    }

    /** The network books on the shelf (no local TXT files). */
    public List<CollBookBean> findAllBooksWithoutLocal() {
        return new ArrayList<>(shelfQuery().where(CollBookBeanDao.Properties.IsLocal.eq(false)).list());
    }

    /** The shelf, pinned books first, each group newest first by the given time property. */
    public List<CollBookBean> findAndSortAllBooks(Property property) {
        // The times are stored as millisecond text, so they are compared as numbers.
        return new ArrayList<>(shelfQuery()
                .orderDesc(CollBookBeanDao.Properties.IsAttention)
                .orderRaw("CAST(T.\"" + property.columnName + "\" AS INTEGER) DESC")
                .list());
    }

    /** Number of pinned books on the shelf (the property is the one the shelf is sorted by). */
    public int findAttentionBookNum(Property property) {
        return (int) shelfQuery().where(CollBookBeanDao.Properties.IsAttention.eq(true)).count();
    }

    /** Ids of the network books on the shelf, comma separated. */
    public String getShelfBookIdWithString() {
        StringBuilder ids = new StringBuilder();
        for (CollBookBean bean : findAllBooksWithoutLocal()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(bean.get_id());
        }
        return ids.toString();
    }

    // ---- writes ----

    public void saveBook(CollBookBean bean) {
        collBookDao.insertOrReplace(bean);
    }

    public void saveBookWithAsync(CollBookBean bean) {
        daoSession.startAsyncSession().insertOrReplace(bean);
    }

    public void saveBooks(List<CollBookBean> beans) {
        collBookDao.insertOrReplaceInTx(beans);
    }

    public void saveAllBook(List<CollBookBean> beans) {
        collBookDao.insertOrReplaceInTx(beans);
    }

    public void updataBook(CollBookBean bean) {
        collBookDao.insertOrReplace(bean);
    }

    /**
     * Puts the book on the shelf and stores it. Refused (false, with a toast) when the book is not on
     * the shelf yet and the shelf already holds {@link #SHELF_LIMIT} books.
     *
     * @param isCollect the book is already stored (its stored fields are kept as given)
     */
    public boolean addBookToShelf(CollBookBean bean, boolean isCollect) {
        if (bean == null || bean.get_id() == null) {
            return false;
        }
        if (!isOnShelf(bean.get_id()) && shelfCount() >= SHELF_LIMIT) {
            MyToastUtil.show(SHELF_FULL_MSG);
            return false;
        }
        bean.setIsShelf(true);
        collBookDao.insertOrReplace(bean);
        return true;
    }

    /** Takes the book off the shelf; its stored record (chapters, reading data) stays. */
    public void removeBookInRxFromShelf(CollBookBean bean) {
        if (bean == null) {
            return;
        }
        bean.setIsShelf(false);
        bean.setIsAttention(false);
        CollBookBean stored = findBookById(bean.get_id());
        if (stored != null) {
            stored.setIsShelf(false);
            stored.setIsAttention(false);
            collBookDao.update(stored);
        }
    }

    /**
     * Deletes the book and what is stored for it: chapters, reading position, source rows, the
     * cache record and the cached chapter files. Runs when subscribed; emits one message.
     */
    public Observable<String> removeBookInRx(final CollBookBean bean) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String id = bean.get_id();
                if (!bean.isLocal()) {
                    FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + id);
                }
                BookChapterHelper.getsInstance().removeBookChapters(id);
                daoSession.getBookRecordBeanDao().queryBuilder()
                        .where(BookRecordBeanDao.Properties.BookId.eq(id))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                daoSession.getBookRecordBeanDao().detachAll();
                daoSession.getBookResourceBeanDao().queryBuilder()
                        .where(BookResourceBeanDao.Properties.BookId.eq(id))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                CacheBookHelper.getsInstance().removeBookCache(id);
                collBookDao.deleteByKey(id);
                emitter.onNext("删除成功");
                emitter.onComplete();
            }
        });
    }

    /**
     * Merges the server's shelf into the local one on a worker thread and reports on the main
     * thread: onNext per merged book, then onComplete (onComplete(msg) when books were left out
     * because the shelf is full). A book is marked updated only when the server's update time
     * differs from the one stored before. Local books the server does not list stay as they are.
     */
    public void syncNetBook(final List<NetBookBean> netBooks, final NetBookObserver<NetBookBean> observer) {
        final String[] message = new String[1];
        Observable.create(new ObservableOnSubscribe<NetBookBean>() {
            @Override
            public void subscribe(ObservableEmitter<NetBookBean> emitter) throws Exception {
                message[0] = mergeNetBooks(netBooks, emitter);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(NetBookBean netBookBean) {
                        observer.onNext(netBookBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (message[0] != null) {
                            observer.onComplete(message[0]);
                        } else {
                            observer.onComplete();
                        }
                    }
                });
    }

    /** Returns a message for the user when some books could not be added, otherwise null. */
    private String mergeNetBooks(List<NetBookBean> netBooks, ObservableEmitter<NetBookBean> emitter) {
        if (netBooks == null || netBooks.isEmpty()) {
            return null;
        }
        int shelfCount = (int) shelfCount();
        boolean full = false;
        List<CollBookBean> merged = new ArrayList<>();
        List<NetBookBean> reported = new ArrayList<>();
        for (NetBookBean netBook : netBooks) {
            if (netBook == null || netBook.getBookId() == null) {
                continue;
            }
            CollBookBean book = findBookById(netBook.getBookId());
            boolean wasOnShelf = book != null && book.getIsShelf();
            if (!wasOnShelf && shelfCount >= SHELF_LIMIT) {
                full = true;
                continue;
            }
            if (book == null) {
                book = new CollBookBean();
                book.set_id(netBook.getBookId());
            }
            book.setTitle(netBook.getName());
            book.setAuthor(netBook.getAuthor());
            book.setShortIntro(netBook.getIntro());
            book.setCover(netBook.getCover());
            book.setChaptersCount(netBook.getChapter());
            book.setIsover(netBook.getIsOver());
            book.setLastChapter(netBook.getLastChapterName());
            book.setWordNum(StringUtils.wordNumConvert(netBook.getWordNum(), ""));
            book.setPopularity(StringUtils.popularityConvert(netBook.getReadingNum()));
            book.setCategory(netBook.getCategory());
            // A source the user already reads from is kept.
            if (book.getSiteId() == null || book.getSiteId().isEmpty() || "0".equals(book.getSiteId())) {
                book.setSiteId(netBook.getSiteId());
            }
            String oldTime = book.getUpdateTime();
            String newTime = netBook.getUpateTime();
            if (newTime != null && !newTime.equals(oldTime)) {
                if (oldTime != null && !oldTime.isEmpty()) {
                    book.setUpdate(true);
                }
                book.setUpdateTime(newTime);
            }
            if (!wasOnShelf) {
                book.setIsShelf(true);
                shelfCount++;
            }
            merged.add(book);
            reported.add(netBook);
        }
        collBookDao.insertOrReplaceInTx(merged);
        for (NetBookBean netBook : reported) {
            emitter.onNext(netBook);
        }
        return full ? "书架已满，部分书籍未能同步" : null;
    }

    private boolean isOnShelf(String id) {
        CollBookBean stored = findBookById(id);
        return stored != null && stored.getIsShelf();
    }

    private long shelfCount() {
        return shelfQuery().count();
    }
}
