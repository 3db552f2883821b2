/*
 * Observer for the shelf upload in MainPresenter.syncShelfToCloud. It registers the subscription
 * with the presenter and ignores a successful response and completion. On failure it prints the
 * stack trace and passes the error to OkGoUtil.exception with false, the same handling
 * MainPresenter$1 uses for the reading-record upload.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter$20 implements Observer<HttpResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$20(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        if(!PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2167, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.addDisposable(d);
        }
    }

    public void onNext(HttpResponse response) {
    }

    public void onError(Throwable e) {
        if(!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2168, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
            OkGoUtil.exception(e, false);
        }

    }

    public void onComplete() {
    }
}
