/*
 * Subscribe hook for syncShelfFromCloud with an empty body, so the shelf download shows no loading
 * dialog, unlike the account requests that use MainPresenter$6 and MainPresenter$9.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$15 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$15(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Disposable disposable) throws Exception {
    }
}
