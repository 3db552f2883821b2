/*
 * Receives the next random book from getRandomBookData and switches the presenter to it. It
 * replaces randomReadBean and bookId, then reruns initBookData. Errors go to OkGoUtil and the
 * view's error state, and the subscription is registered with the presenter.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RandomReadPresenter$7
        implements Observer<HttpResponse<RandomReadBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomReadPresenter presenter;

    RandomReadPresenter$7(RandomReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 684, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        throwable.printStackTrace();
        OkGoUtil.exception(throwable);
        this.presenter.mView.errorChapters();
    }

    @Override
    public void onNext(HttpResponse<RandomReadBean> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 683, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both fields must name the new book before initBookData runs. initBookData looks the book
        // up by bookId, and refreshShelf builds its record only when bookId equals the bean's id.
        this.presenter.randomReadBean = response.data;
        this.presenter.bookId = this.presenter.randomReadBean.getId();
        this.presenter.initBookData();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 682, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.presenter.addDisposable(disposable);
    }
}
