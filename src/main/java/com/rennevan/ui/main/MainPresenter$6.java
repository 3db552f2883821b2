/*
 * Subscribe hook for generateNewAccount that opens the view's loading dialog with the presenter's
 * context. Because doOnSubscribe sits below subscribeOn, it runs on the thread that calls
 * subscribe rather than on the io thread. MainPresenter$5 or MainPresenter$11 closes the dialog
 * later.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$6 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$6(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Disposable disposable) throws Exception {
        if(!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2174, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.mView.createLoadingDialog(this.presenter.mContext);
        }
    }
}
