/*
 * Service base that attaches a presenter before super.onCreate and then calls initData, which can
 * therefore use it; the presenter is detached after the base onDestroy.
 */
package com.rennevan.base.mvp;

import android.app.Service;

public abstract class BaseMvpService<V, T extends BasePresenter<V>> extends Service {

    public abstract T initPresenter();//初始化 presenter
    public abstract void initData();//初始化 data

    public T presenter;//初始化 的 presenter

    @Override
    public void onCreate() {

        // initPresenter is called twice and the second result is kept.
        if (initPresenter() != null) {
            presenter = initPresenter();
            presenter.attachView((V)this);
        }
        super.onCreate();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.detachDisposable();
        }
    }
}
