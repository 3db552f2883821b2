/*
 * Singleton over the greenDAO table of BookResourceBean rows, meant to hold one row per bookId and
 * siteId pair with a download count. The finder by book and site also prunes duplicate rows,
 * insertBook keeps pairs unique by deleting before inserting, and updateBook copies the count onto
 * the stored row for the pair. changeResourceUpdate and downloadUpdate load the collected book
 * through CollBookHelper, make sure its resource list has an entry for the site, set the book's
 * cache number and save the book back. getsInstance must run first, since it sets the static
 * session and DAO.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookResourceBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.gen.BookResourceBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.module.book.manager.BookManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookResourceHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile BookResourceHelper sInstance;

    public static BookResourceHelper getsInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 349, new Class[0],
                BookResourceHelper.class);
        if (result.isSupported) {
            return (BookResourceHelper) result.result;
        }
        if (sInstance == null) {
            synchronized (BookResourceHelper.class) {
                // The static DAO fields are filled before the volatile sInstance is published, so
                // any thread that sees the instance also sees them.
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    resourceBeanDao = daoSession.getBookResourceBeanDao();
                    sInstance = new BookResourceHelper();
                }
            }
        }
        return sInstance;
    }


    private static DaoSession daoSession;
    private static BookResourceBeanDao resourceBeanDao;


    public BookResourceHelper() {
    }

    public BookResourceBean findBookResourceByBookIdAndId(String bookId,long Id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, new Long(Id)}, this, changeQuickRedirect, false, 350,
                new Class[]{String.class, long.class}, BookResourceBean.class);
        if (result.isSupported) {
            return (BookResourceBean) result.result;
        }
        // Both conditions are combined with AND, and unique() gives null when nothing matches.
        return resourceBeanDao.queryBuilder().
                where(
                        BookResourceBeanDao.Properties.BookId.eq(bookId),
                        BookResourceBeanDao.Properties._id.eq(Id)
                )
                .unique();
    }

    public BookResourceBean findBookResourceByBookIdAndSiteId(String bookId,String siteId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 351,
                new Class[]{String.class, String.class}, BookResourceBean.class);
        if (result.isSupported) {
            return (BookResourceBean) result.result;
        }
        List<BookResourceBean> list = resourceBeanDao.queryBuilder().
                where(
                        BookResourceBeanDao.Properties.BookId.eq(bookId),
                        BookResourceBeanDao.Properties.SiteId.eq(siteId)
                )
                .list();

        // Keeps the first row the query returns and deletes the rest by _id, so later lookups for
        // the pair find at most one. For example, with three rows, indexes 2 and 1 are deleted and
        // index 0 is returned. An empty result gives null.
        if (list != null && list.size() != 0) {
            if (list.size() > 1) {
                for (int i = list.size() - 1; i > 0; i--) {
                    deleteBook(list.get(i));
                }
                return list.get(0);
            } else {
                return list.get(0);
            }
        } else {
            return null;
        }
    }

    public void changeResourceUpdate(String bookId, String siteId) {
        if (PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 352,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The book must already exist in CollBookHelper's store, because its result is used
        // without a null check.
        CollBookBean bookBean = CollBookHelper.getsInstance().findBookById(bookId);
        List<BookResourceBean> list = bookBean.getBookResourceList();
        boolean is = false;
        // cache ends up as the stored download count of the site's entry, or 0 when the entry has
        // to be created.
        int cache = 0;
        if (list != null && list.size() > 0) {
            for (BookResourceBean resourceBean : list) {
                if (resourceBean.getSiteId() != null && resourceBean.getSiteId().equals(siteId)) {
                    cache = resourceBean.getDownloadNum();
                    is = true;
                    break;
                }
            }
            if (!is) {
                // A missing site gets a new entry with count 0. insertBook first clears any stored
                // row for the same pair, and the entry is also added to the in-memory list so the
                // saved book carries it.
                BookResourceBean resourceBean = new BookResourceBean();
                resourceBean.setDownloadNum(0);
                resourceBean.setBookId(bookId);
                resourceBean.setSiteId(siteId);
                BookResourceHelper.getsInstance().insertBook(resourceBean);
                list.add(resourceBean);
            }
        } else {
            BookResourceBean resourceBean = new BookResourceBean();
            cache = 0;
            resourceBean.setDownloadNum(0);
            resourceBean.setBookId(bookId);
            resourceBean.setSiteId(siteId);
            BookResourceHelper.getsInstance().insertBook(resourceBean);
            list.add(resourceBean);
        }
        bookBean.setBookResourceList(list);
        // The book's cache number follows the chosen site. For example, switching to a site whose
        // entry holds 12 sets it to 12.
        bookBean.setCacheNum(cache);
        CollBookHelper.getsInstance().updataBook(bookBean);
    }

    public void downloadUpdate(String bookId, String siteId) {
        if (PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 353,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Unlike changeResourceUpdate, an unknown bookId is simply ignored here.
        CollBookBean bookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if (bookBean != null) {
            List<BookResourceBean> list = bookBean.getBookResourceList();
            if (list != null && list.size() > 0) {
                boolean is = false;
                for (BookResourceBean resourceBean : list) {
                    if (resourceBean.getSiteId() != null && resourceBean.getSiteId().equals(siteId + "")) {
                        // The existing entry's count is refreshed from
                        // BookManager.getBookChapterNum for this book and site. It is then written
                        // through updateBook, which applies it to the stored row for the pair.
                        resourceBean.setDownloadNum(BookManager.getBookChapterNum(bookId, resourceBean.getSiteId()));
                        BookResourceHelper.getsInstance().updateBook(resourceBean);
                        is = true;
                        break;
                    }
                }
                if (!is) {
                    BookResourceBean resourceBean = new BookResourceBean();
                    // A new entry starts at 1 here, whereas changeResourceUpdate starts one at 0.
                    resourceBean.setDownloadNum(1);
                    resourceBean.setBookId(bookId);
                    resourceBean.setSiteId(siteId);
                    BookResourceHelper.getsInstance().insertBook(resourceBean);
                    list.add(resourceBean);
                }
            } else {
                BookResourceBean resourceBean = new BookResourceBean();
                resourceBean.setDownloadNum(1);
                resourceBean.setBookId(bookId);
                resourceBean.setSiteId(siteId);
                BookResourceHelper.getsInstance().insertBook(resourceBean);
                list.add(resourceBean);
            }

            bookBean.setBookResourceList(list);
            // After a download the cache number is set to 0, whichever branch ran.
            bookBean.setCacheNum(0);
            CollBookHelper.getsInstance().updataBook(bookBean);
        }
    }


    public void insertBook(BookResourceBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 354,
                new Class[]{BookResourceBean.class}, void.class).isSupported) {
            return;
        }
        // Deleting every stored row for the same bookId and siteId first keeps the pair unique, so
        // insertOrReplace cannot leave a duplicate beside the new row.
        resourceBeanDao.queryBuilder()
                .where(BookResourceBeanDao.Properties.BookId.eq(bean.getBookId()),
                        BookResourceBeanDao.Properties.SiteId.eq(bean.getSiteId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        resourceBeanDao.insertOrReplace(bean);
    }

    public void deleteBook(BookResourceBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 355,
                new Class[]{BookResourceBean.class}, void.class).isSupported) {
            return;
        }
        // Rows are removed by _id only, so a bean without one is ignored.
        if (bean.get_id() == null) {
            return;
        }
        resourceBeanDao.queryBuilder()
                .where(BookResourceBeanDao.Properties._id.eq(bean.get_id()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void updateBook(BookResourceBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 356,
                new Class[]{BookResourceBean.class}, void.class).isSupported) {
            return;
        }
        // The target row is found by bookId and siteId rather than by the bean's own _id, and only
        // downloadNum is copied; no row for the pair means nothing is written. The lookup itself
        // may delete duplicate rows.
        BookResourceBean  bookResourceBean=findBookResourceByBookIdAndSiteId(bean.getBookId(),bean.getSiteId());
        if (bookResourceBean != null) {
            bookResourceBean.setDownloadNum(bean.getDownloadNum());
            resourceBeanDao.update(bookResourceBean);
        }
    }

}
