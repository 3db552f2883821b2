/*
 * Subscribe hook for syncPreference with an empty body, so no second loading dialog is created;
 * the one opened for the account request stays in use.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$12 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$12(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Disposable disposable) throws Exception {
    }
}
