/*
 * Does nothing with the Disposable it receives; getResourceList installs it as the doOnSubscribe
 * hook, and the subscription is tracked in BookResourcePresenter$1.onSubscribe instead.
 */
package com.rennevan.module.book.ui.read.res;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BookResourcePresenter$2 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookResourcePresenter presenter;

    BookResourcePresenter$2(BookResourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
    }
}
