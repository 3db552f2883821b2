/*
 * Singleton over the greenDAO table of CacheBookBean rows, looked up by novelId, that records
 * which collected books have cached content. saveBook turns a CollBookBean into a cache row
 * through createCacheBookBean and stores it with insertOrReplace. removeBookCache deletes rows by
 * novelId, and removeBookInRx wraps the removal of files, download task and row in a lazily run
 * Observable. getsInstance must run before the other methods, because it sets the static session
 * and DAO.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.gen.CacheBookBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.List;

public class CacheBookHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile CacheBookHelper sInstance;

    public static CacheBookHelper getsInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 357, new Class[0],
                CacheBookHelper.class);
        if (result.isSupported) {
            return (CacheBookHelper) result.result;
        }
        if (sInstance == null) {
            // This locks on CollBookHelper's class object, as BookListDraftHelper does. The
            // volatile double check still holds because sInstance is written after the DAO fields.
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    cacheBookBeanDao = daoSession.getCacheBookBeanDao();
                    sInstance = new CacheBookHelper();
                }
            }
        }
        return sInstance;
    }

    private static DaoSession daoSession;
    private static CacheBookBeanDao cacheBookBeanDao;

    public CacheBookHelper() {
    }

    public CacheBookBean findBookById(String novelId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{novelId}, this, changeQuickRedirect, false, 358,
                new Class[]{String.class}, CacheBookBean.class);
        if (result.isSupported) {
            return (CacheBookBean) result.result;
        }
        // unique() returns null for an unknown novelId.
        return cacheBookBeanDao.queryBuilder()
                .where(CacheBookBeanDao.Properties.NovelId.eq(novelId))
                .unique();
    }

    @SuppressWarnings("unchecked")
    public List<CacheBookBean> findAllBooks(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 359, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<CacheBookBean>) result.result;
        }
        // No filter or order is applied: every cached book comes back in whatever order the
        // database returns.
        return cacheBookBeanDao.queryBuilder()
                .list();
    }

    public void removeBookCache(String novelId) {
        if (PatchProxy.proxy(new Object[]{novelId}, this, changeQuickRedirect, false, 360, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Only the database row goes; files and the download task are handled by removeBookInRx.
        cacheBookBeanDao.queryBuilder()
                .where(CacheBookBeanDao.Properties.NovelId.eq(novelId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    @SuppressWarnings("unchecked")
    public Observable<String> removeBookInRx(final CacheBookBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 361,
                new Class[]{CacheBookBean.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<String>) result.result;
        }
        // Nothing is deleted until something subscribes, and each new subscription runs the
        // deletion again.
        return Observable.create(new CacheBookHelper$1(this, bean));
    }


    public void saveBook(CollBookBean collectionBook) {
        if (PatchProxy.proxy(new Object[]{collectionBook}, this, changeQuickRedirect, false, 362, new Class[]{CollBookBean.class},
                void.class).isSupported) {
            return;
        }
        cacheBookBeanDao.insertOrReplace(createCacheBookBean(collectionBook));
    }


    private CacheBookBean createCacheBookBean(CollBookBean collectionBook) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collectionBook}, this, changeQuickRedirect, false, 363,
                new Class[]{CollBookBean.class}, CacheBookBean.class);
        if (result.isSupported) {
            return (CacheBookBean) result.result;
        }
        // The novel id is copied from the collected book's _id, so findBookById and
        // removeBookCache match the row by that id. Only id, title, author and cover are carried
        // over.
        CacheBookBean cacheBookBean = new CacheBookBean();
        cacheBookBean.setNovelId(collectionBook.get_id());
        cacheBookBean.setTitle(collectionBook.getTitle());
        cacheBookBean.setAuthor(collectionBook.getAuthor());
        cacheBookBean.setCover(collectionBook.getCover());
        return cacheBookBean;
    }

}
