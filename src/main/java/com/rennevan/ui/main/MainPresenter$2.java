/*
 * Subscribe hook for syncReadingRecords with an empty body, so uploading reading records opens no
 * loading dialog and nothing happens at subscription time.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$2 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$2(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Disposable disposable) throws Exception {
    }
}
