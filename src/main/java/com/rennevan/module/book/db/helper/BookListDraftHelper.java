/*
 * Singleton over the greenDAO tables for book-list drafts, where each draft owns a set of
 * BookListCreateBean rows matched to it by createTime. Saving goes through an async transaction
 * (the $1 runnable), updating replaces the draft's child rows on the calling thread, and removal
 * and lookup work on the draft table by _id or by uid. The session and draft DAO are
 * package-private statics so the runnable can reach them, and only getsInstance sets them, so it
 * must be called before any other method.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookListDraftBean;
import com.rennevan.module.book.db.gen.BookListCreateBeanDao;
import com.rennevan.module.book.db.gen.BookListDraftBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 书单（草稿箱）
 */
public class BookListDraftHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile BookListDraftHelper sInstance;

    public static BookListDraftHelper getsInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 337, new Class[0],
                BookListDraftHelper.class);
        if (result.isSupported) {
            return (BookListDraftHelper) result.result;
        }
        if (sInstance == null) {
            // The lock is CollBookHelper's class object, the same one CacheBookHelper locks on, so
            // first-time creation of these singletons is serialized across them. The double check
            // still holds because sInstance is volatile and is assigned last.
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookListDraftBeanDao = daoSession.getBookListDraftBeanDao();
                    sInstance = new BookListDraftHelper();
                }
            }
        }
        return sInstance;
    }

    static DaoSession daoSession;
    static BookListDraftBeanDao bookListDraftBeanDao;

    public BookListDraftHelper() {
    }

    public BookListDraftBean findDraftById(long draftId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(draftId)}, this, changeQuickRedirect, false, 338,
                new Class[]{long.class}, BookListDraftBean.class);
        if (result.isSupported) {
            return (BookListDraftBean) result.result;
        }
        // unique() yields null for an unknown id.
        return bookListDraftBeanDao.queryBuilder()
                .where(BookListDraftBeanDao.Properties._id.eq(draftId))
                .unique();
    }

    /**
     * 异步保存
     */
    public void saveDraftWithAsync(final BookListDraftBean bean){
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 339,
                new Class[]{BookListDraftBean.class}, void.class).isSupported) {
            return;
        }
        // Returns at once and the insert happens later on the async session's thread, so a read
        // right after this call may not see the draft yet.
        daoSession.startAsyncSession().runInTx(new BookListDraftHelper$1(this, bean));
    }

    public void updtaDraft(BookListDraftBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 340,
                new Class[]{BookListDraftBean.class}, void.class).isSupported) {
            return;
        }
        //先删除草稿
        // Only this draft's BookListCreateBean rows go, matched by its createTime; other drafts
        // keep their lists.
        daoSession.getBookListCreateBeanDao().queryBuilder()
                .where(BookListCreateBeanDao.Properties.CreateTime.eq(bean.getCreateTime()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The new list rows go in one transaction. The draft row is then updated by its primary
        // key, so the bean should already carry its stored _id.
        if(bean.getBook() != null) {
            daoSession.getBookListCreateBeanDao().insertOrReplaceInTx(bean.getBookList());
        }
        bookListDraftBeanDao.update(bean);
    }

    public void removeDraft(BookListDraftBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 341,
                new Class[]{BookListDraftBean.class}, void.class).isSupported) {
            return;
        }
        // Only the draft row is deleted; the BookListCreateBean rows tied to it by createTime stay
        // in place.
        bookListDraftBeanDao.queryBuilder()
                .where(BookListDraftBeanDao.Properties._id.eq(bean.get_id()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void removeDraftById(long id){
        if (PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 342, new Class[]{long.class},
                void.class).isSupported) {
            return;
        }
        bookListDraftBeanDao.queryBuilder()
                .where(BookListDraftBeanDao.Properties._id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @SuppressWarnings("unchecked")
    public List<BookListDraftBean> findAllDraft(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 343,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<BookListDraftBean>) result.result;
        }
        // orderDesc on _id puts the highest id first, and a uid with no drafts gives an empty
        // list.
        return bookListDraftBeanDao.queryBuilder()
                .where(BookListDraftBeanDao.Properties.Uid.eq(uid))
                .orderDesc(BookListDraftBeanDao.Properties._id)
                .list();
    }


}
