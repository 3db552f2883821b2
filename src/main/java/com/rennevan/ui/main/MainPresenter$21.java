/*
 * Subscribe hook for syncShelfToCloud with an empty body, so pushing the shelf to the server shows
 * the user no loading dialog.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$21 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$21(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Disposable disposable) throws Exception {
    }
}
