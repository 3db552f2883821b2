/*
 * Subscribe hook for the catalogue request in loadChapters. Its accept body is empty, so the
 * subscription is tracked only by the observer's onSubscribe.
 */
package com.rennevan.module.book.ui.random;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RandomReadPresenter$4
        implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomReadPresenter presenter;

    RandomReadPresenter$4(RandomReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable)
            throws Exception {
    }
}
