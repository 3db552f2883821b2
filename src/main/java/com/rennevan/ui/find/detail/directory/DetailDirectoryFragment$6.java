/*
 * Supplies the database read that DetailDirectoryFragment.getBookChapters schedules on the io
 * scheduler: it emits one list of stored chapters and does not signal completion.
 */
package com.rennevan.ui.find.detail.directory;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class DetailDirectoryFragment$6 implements ObservableOnSubscribe<List<BookChapterBean>> {

    final DetailDirectoryFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    DetailDirectoryFragment$6(DetailDirectoryFragment detailDirectoryFragment) {
        this.fragment = detailDirectoryFragment;
    }

    @Override
    public void subscribe(ObservableEmitter<List<BookChapterBean>> emitter) throws Exception {
        if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 1532, new
                Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id comes from getBookId, which reads the fragment arguments, so after open switches
        // the bookId field to another book this still queries the book passed to newInstance.
        emitter.onNext(BookChapterHelper.getsInstance().findBookChapters(this.fragment.getBookId()));
    }
}
