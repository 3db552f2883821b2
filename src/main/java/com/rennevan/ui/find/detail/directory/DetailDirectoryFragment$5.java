/*
 * Receives the chapter list that DetailDirectoryFragment$6 reads from the local database, on the
 * main thread, and swaps it into the fragment's bookChapterList before refreshing the adapter.
 */
package com.rennevan.ui.find.detail.directory;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DetailDirectoryFragment$5 implements Observer<List<BookChapterBean>> {

    final DetailDirectoryFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    DetailDirectoryFragment$5(DetailDirectoryFragment detailDirectoryFragment) {
        this.fragment = detailDirectoryFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<BookChapterBean> bookChapterBeans) {
        if (PatchProxy.proxy(new Object[]{bookChapterBeans}, this, changeQuickRedirect, false, 1531, new
                Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty result leaves the current list untouched, so chapters already shown from
        // another source stay; only the list and adapter change here, not the seek bar maximum or
        // the chapter count text.
        if (!bookChapterBeans.isEmpty()) {
            this.fragment.bookChapterList.clear();
            this.fragment.bookChapterList.addAll(bookChapterBeans);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
