/*
 * Subscribe hook for syncBookListFromCloud with an empty body, so the book-list fetch runs in the
 * background without opening a loading dialog.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$18 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$18(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Disposable disposable) throws Exception {
    }
}
