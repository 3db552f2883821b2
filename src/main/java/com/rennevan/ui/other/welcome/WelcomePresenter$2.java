/*
 * Hook for doOnSubscribe in getProtocol. accept does nothing with the Disposable, because
 * WelcomePresenter$1.onSubscribe is where the subscription reaches addDisposable.
 */
package com.rennevan.ui.other.welcome;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 接口回调实现类
 */
public class WelcomePresenter$2 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WelcomePresenter presenter;

    WelcomePresenter$2(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
    }
}
