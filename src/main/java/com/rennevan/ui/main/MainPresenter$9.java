/*
 * Subscribe hook for thirdPartyBind that opens the view's loading dialog with the presenter's
 * context when the request is subscribed, before the io-thread request runs; MainPresenter$8
 * closes it on success or error.
 */
package com.rennevan.ui.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$9 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
     final MainPresenter presenter;

    MainPresenter$9(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Disposable disposable) throws Exception {
        if(!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2178, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.mView.createLoadingDialog(this.presenter.mContext);
        }
    }
}
