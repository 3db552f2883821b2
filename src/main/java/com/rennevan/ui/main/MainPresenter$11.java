/*
 * Observer for MainPresenter.syncPreference, which runs only after MainPresenter$5 has left the
 * loading dialog open. Whether the preference upload succeeds or fails, this observer closes that
 * dialog, so the dialog stays up until the preference sync finishes.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter$11 implements Observer<HttpResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$11(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        if(!PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2155, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.addDisposable(d);
        }
    }

    public void onNext(HttpResponse response) {
        if(!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2156, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            // The response content is not read; its arrival alone means the login chain is done.
            this.presenter.mView.dismissDialog();
        }
    }

    public void onError(Throwable e) {
        if(!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2157, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
            OkGoUtil.exception(e, false);
            // Dismissing here as well keeps a failed upload from leaving the loading dialog on
            // screen.
            this.presenter.mView.dismissDialog();
        }
    }

    public void onComplete() {
    }
}
