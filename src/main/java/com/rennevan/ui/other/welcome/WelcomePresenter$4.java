/*
 * Hook for doOnSubscribe on the advert request in getAdv. accept leaves the Disposable alone,
 * since WelcomePresenter$3.onSubscribe registers it with the presenter.
 */
package com.rennevan.ui.other.welcome;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 接口回调实现类
 */
public class WelcomePresenter$4 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WelcomePresenter presenter;

    WelcomePresenter$4(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Disposable disposable) throws Exception {
    }
}
