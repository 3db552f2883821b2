/*
 * Runnable handed to the async session by BookListDraftHelper.saveDraftWithAsync, so its body runs
 * on greenDAO's background thread inside one transaction. It reads the helper's package-private
 * static session and DAO, so the helper's getsInstance must already have run.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookListDraftBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 异步保存
 */
public class BookListDraftHelper$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookListDraftHelper helper;
    final BookListDraftBean bean;

    BookListDraftHelper$1(BookListDraftHelper helper, BookListDraftBean bean) {
        this.helper = helper;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 344, new Class[0], void.class).isSupported) {
            return;
        }
        // The list rows are written before the draft row, and both writes share the same
        // transaction.
        if(bean.getBook() != null) {
            BookListDraftHelper.daoSession.getBookListCreateBeanDao().insertOrReplaceInTx(bean.getBookList());
        }
        BookListDraftHelper.bookListDraftBeanDao.insertOrReplace(bean);
    }

}
