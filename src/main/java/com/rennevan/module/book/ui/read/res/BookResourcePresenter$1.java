/*
 * Receives the source-list response from getResourceList on the main thread. The subscription is
 * handed to the presenter to track, and the response's data list goes straight to the view. On an
 * error the stack trace is printed, the error is passed to OkGoUtil.exception, and the view is
 * told loadFail. Completion does nothing.
 */
package com.rennevan.module.book.ui.read.res;

import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 获取书籍源列表
 */
public class BookResourcePresenter$1 implements Observer<HttpResponse<List<SourceBean>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookResourcePresenter presenter;

    BookResourcePresenter$1(BookResourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 956, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onNext(HttpResponse<List<SourceBean>> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 957, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // data is passed on without a null check, so the view receives whatever list the response
        // carried, including null.
        this.presenter.mView.getResourceList(response.data);
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 958, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        e.printStackTrace();
        OkGoUtil.exception(e);
        this.presenter.mView.loadFail();
    }

    @Override
    public void onComplete() {
    }
}
