/*
 * Lazily created singleton that wraps the greenDAO DAO for BookListCreateBean rows, offering
 * lookup, insert-or-replace, delete and update by the _id key. getsInstance must run before any
 * instance method, because it is what fills the static session and DAO fields; an object made with
 * the public constructor before that would find them null. Every public method first lets the
 * Robust PatchProxy supply a replacement result and skips its own body when that result is
 * supported.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookListCreateBean;
import com.rennevan.module.book.db.gen.BookListCreateBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 书单（草稿箱）
 */
public class BookListCreateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile BookListCreateHelper sInstance;

    public static BookListCreateHelper getsInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 332, new Class[0],
                BookListCreateHelper.class);
        if (result.isSupported) {
            return (BookListCreateHelper) result.result;
        }
        // Double-checked locking works because sInstance is volatile and is written only after the
        // static DAO fields are set. Any thread that reads a non-null instance therefore also sees
        // the DAO.
        if (sInstance == null) {
            synchronized (BookListCreateHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookListCreateBeanDao = daoSession.getBookListCreateBeanDao();
                    sInstance = new BookListCreateHelper();
                }
            }
        }
        return sInstance;
    }

    private static DaoSession daoSession;
    private static BookListCreateBeanDao bookListCreateBeanDao;

    public BookListCreateHelper() {
    }

    public BookListCreateBean findDraftBookById(long bookId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(bookId)}, this, changeQuickRedirect, false, 333,
                new Class[]{long.class}, BookListCreateBean.class);
        if (result.isSupported) {
            return (BookListCreateBean) result.result;
        }
        // unique() returns null when no row has this id, and greenDAO throws if more than one row
        // matches.
        return bookListCreateBeanDao.queryBuilder()
                .where(BookListCreateBeanDao.Properties._id.eq(bookId))
                .unique();
    }

    public void insertBook(BookListCreateBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 334,
                new Class[]{BookListCreateBean.class}, void.class).isSupported) {
            return;
        }
        bookListCreateBeanDao.insertOrReplace(bean);
    }

    public void deleteBook(BookListCreateBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 335,
                new Class[]{BookListCreateBean.class}, void.class).isSupported) {
            return;
        }
        // Without an _id there is no key to match, so the call does nothing.
        if (bean.get_id() == null) {
            return;
        }
        bookListCreateBeanDao.queryBuilder()
                .where(BookListCreateBeanDao.Properties._id.eq(bean.get_id()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void updateBook(BookListCreateBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 336,
                new Class[]{BookListCreateBean.class}, void.class).isSupported) {
            return;
        }
        if (bean.get_id() == null) {
            return;
        }
        // The lookup makes update act only on ids already in the table; an unknown id leaves the
        // table unchanged.
        BookListCreateBean oldBean = findDraftBookById(bean.get_id());
        if (oldBean != null) {
            bookListCreateBeanDao.update(bean);
        }
    }

}
