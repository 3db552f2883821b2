/*
 * Fragment counterpart of BaseMvpActivity: it creates and attaches a presenter in onCreate, offers
 * activity navigation, and detaches the presenter and unbinds views when destroyed.
 */
package com.rennevan.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rennevan.base.MyApp;

public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends BaseFragment {

    public abstract T initPresenter();

    public T presenter;//初始化 的 presenter

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the activity, attachment happens after super.onCreate; initPresenter is called
        // twice and the second result is kept.
        if (initPresenter() != null) {
            presenter = initPresenter();
            presenter.attachView((V) this);
        }
    }

    /**
     * activity 跳转
     */
    public void gotoActivity(Class<? extends BaseActivity> clazz) {
        gotoActivity(clazz, null);
    }

    public void gotoActivity(Class<? extends BaseActivity> clazz, Bundle bundle) {
        // The Intent is built with the application context rather than the host activity.
        Intent intent = new Intent(MyApp.getAppContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.detachDisposable();
        }
        if (unbinder != null) {
            // A failing unbind is caught and printed, so it does not throw out of onDestroy.
            try {
                unbinder.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
