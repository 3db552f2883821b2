/*
 * Subscribe hook for the random-book request in getRandomBookData. Its accept does nothing, and
 * the observer's onSubscribe tracks the disposable instead.
 */
package com.rennevan.module.book.ui.random;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RandomReadPresenter$8
        implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomReadPresenter presenter;

    RandomReadPresenter$8(RandomReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable)
            throws Exception {
    }
}
