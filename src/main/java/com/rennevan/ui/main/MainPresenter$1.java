/*
 * Observer for the reading-record upload started in MainPresenter.syncReadingRecords. It registers
 * the subscription with the presenter, and on failure prints the stack trace and passes the error
 * to OkGoUtil.exception. A successful response is ignored. Each body runs only when PatchProxy
 * reports that no patch supports the call.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter$1 implements Observer<HttpResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$1(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        if(!PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2153, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.addDisposable(d);
        }
    }

    public void onNext(HttpResponse response) {
    }

    public void onError(Throwable e) {
        if(!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2154, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
            OkGoUtil.exception(e, false);
        }

    }

    public void onComplete() {
    }
}
