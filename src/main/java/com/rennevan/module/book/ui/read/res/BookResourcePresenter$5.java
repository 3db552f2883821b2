/*
 * Empty doOnSubscribe hook for getNovelChapter's request; the subscription is tracked by
 * BookResourcePresenter$4.onSubscribe, so accept has no effect on the flow.
 */
package com.rennevan.module.book.ui.read.res;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BookResourcePresenter$5 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookResourcePresenter presenter;

    BookResourcePresenter$5(BookResourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Disposable disposable) throws Exception {
    }
}
