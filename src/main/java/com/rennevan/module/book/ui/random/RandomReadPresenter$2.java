/*
 * Receives a book's locally stored chapter list, read on an io thread and delivered on the main
 * thread by isCollectedOpen. A non-empty list is attached to the book and shown in the page
 * loader. A null or empty list falls back to fetching the catalogue from the server through
 * loadChapters.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RandomReadPresenter$2
        implements Consumer<List<BookChapterBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CollBookBean bean;
    final RandomReadPresenter presenter;

    RandomReadPresenter$2(RandomReadPresenter presenter, CollBookBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void accept(List<BookChapterBean> list) throws Exception {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 677, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if ((list != null) && (list.size() > 0)) {
            this.bean.setBookChapters(list);
            // A loader that already has a book open is refreshed in place and moved to chapter 0
            // instead of being opened a second time.
            if (this.presenter.mPageLoader.isBookOpen()) {
                this.presenter.mPageLoader.refreshBookBean(this.bean);
                this.presenter.mPageLoader.refreshChapterList(this.bean);
                this.presenter.mPageLoader.skipToChapter(0);
                return;
            }
            this.presenter.mPageLoader.openBook(this.bean, "", 0);
            return;
        }
        this.presenter.loadChapters();
    }
}
