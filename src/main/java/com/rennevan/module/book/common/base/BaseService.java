/*
 * Collects Rx subscriptions made while the service runs into one lazily created container, and
 * disposes them all when the service is destroyed.
 */
package com.rennevan.module.book.common.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 可以继承此类实现Service封装，主要功能是处理Rx生命周期
 */

public abstract class BaseService extends Service {


    private CompositeDisposable mDisposable;

    public void addDisposable(Disposable subscription) {
        // Created on first add, so a service that never subscribes allocates no container.
        if(mDisposable == null){
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when nothing was ever added, so the check avoids a NullPointerException.
        if(mDisposable != null){
            mDisposable.dispose();
        }
    }
}
