package com.rennevan.utils.okgo.subscribe;

import com.rennevan.utils.okgo.OkGoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A request observer whose defaults do nothing except report errors through OkGoUtil.
 */
public abstract class MyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        OkGoUtil.exception(e);
    }

    @Override
    public void onComplete() {
    }
}
