/*
 * Builds one DAO for each of ten entity types over a single Database and hands them out through
 * getters. For each type, the constructor clones the DaoConfig from the supplied map, gives the
 * clone an identity scope of the requested type, builds the DAO on it with this session, and
 * registers that DAO under its entity class. Each session's configs are its own clones with scopes
 * it initialised itself. clear empties all ten of those scopes at once.
 */
package com.rennevan.module.book.db.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.rennevan.module.book.db.entity.BookListCreateBean;
import com.rennevan.module.book.db.entity.BookResourceBean;
import com.rennevan.module.book.db.entity.BookListDraftBean;
import com.rennevan.module.book.db.entity.DownloadTaskBean;
import com.rennevan.module.book.db.entity.UserBean;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.db.entity.BookChapterBean;

/**
 * One DAO per entity registered by {@link DaoMaster}, all sharing this session's identity scope.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the DAO configs. Each holds the identity scope that clear
     * empties.
     */
    private final DaoConfig bookListCreateBeanDaoConfig;
    private final DaoConfig bookResourceBeanDaoConfig;
    private final DaoConfig bookListDraftBeanDaoConfig;
    private final DaoConfig downloadTaskBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig historyReadBeanDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig cacheBookBeanDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;

    /**
     * Built once in the constructor and returned by the getters. Each DAO is tied to this session.
     */
    private final BookListCreateBeanDao bookListCreateBeanDao;
    private final BookResourceBeanDao bookResourceBeanDao;
    private final BookListDraftBeanDao bookListDraftBeanDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;
    private final UserBeanDao userBeanDao;
    private final HistoryReadBeanDao historyReadBeanDao;
    private final CollBookBeanDao collBookBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final CacheBookBeanDao cacheBookBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;

    /**
     * Each of the ten DAO classes must be a key of daoConfigMap. If one is missing, get returns
     * null and the clone call throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is what this session keeps. initIdentityScope then gives it its own scope of
        // the given type, which must be in place before a DAO is built on the config.
        bookListCreateBeanDaoConfig = daoConfigMap.get(BookListCreateBeanDao.class).clone();
        bookListCreateBeanDaoConfig.initIdentityScope(type);

        bookResourceBeanDaoConfig = daoConfigMap.get(BookResourceBeanDao.class).clone();
        bookResourceBeanDaoConfig.initIdentityScope(type);

        bookListDraftBeanDaoConfig = daoConfigMap.get(BookListDraftBeanDao.class).clone();
        bookListDraftBeanDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        historyReadBeanDaoConfig = daoConfigMap.get(HistoryReadBeanDao.class).clone();
        historyReadBeanDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        cacheBookBeanDaoConfig = daoConfigMap.get(CacheBookBeanDao.class).clone();
        cacheBookBeanDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after all ten configs are ready, and each receives this
        // session. CollBookBeanDao stores the session to attach to the entities it handles.
        bookListCreateBeanDao = new BookListCreateBeanDao(bookListCreateBeanDaoConfig, this);
        bookResourceBeanDao = new BookResourceBeanDao(bookResourceBeanDaoConfig, this);
        bookListDraftBeanDao = new BookListDraftBeanDao(bookListDraftBeanDaoConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        historyReadBeanDao = new HistoryReadBeanDao(historyReadBeanDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        cacheBookBeanDao = new CacheBookBeanDao(cacheBookBeanDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so the session's generic methods that
        // take an entity or a class can find the right DAO.
        registerDao(BookListCreateBean.class, bookListCreateBeanDao);
        registerDao(BookResourceBean.class, bookResourceBeanDao);
        registerDao(BookListDraftBean.class, bookListDraftBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(HistoryReadBean.class, historyReadBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(CacheBookBean.class, cacheBookBeanDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
    }

    /**
     * Empties the identity scope of every DAO config, so later loads build new objects from the
     * database instead of returning cached ones. Rows in the database are not touched.
     */
    public void clear() {
        bookListCreateBeanDaoConfig.clearIdentityScope();
        bookResourceBeanDaoConfig.clearIdentityScope();
        bookListDraftBeanDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
        historyReadBeanDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        cacheBookBeanDaoConfig.clearIdentityScope();
        bookChapterBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call for the life of this session.
     */
    public BookListCreateBeanDao getBookListCreateBeanDao() {
        return bookListCreateBeanDao;
    }

    public BookResourceBeanDao getBookResourceBeanDao() {
        return bookResourceBeanDao;
    }

    public BookListDraftBeanDao getBookListDraftBeanDao() {
        return bookListDraftBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public HistoryReadBeanDao getHistoryReadBeanDao() {
        return historyReadBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public CacheBookBeanDao getCacheBookBeanDao() {
        return cacheBookBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

}
