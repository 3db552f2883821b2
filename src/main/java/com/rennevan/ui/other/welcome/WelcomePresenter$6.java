/*
 * Ticks the advert countdown once per second on the presenter's Handler. Each run lowers second,
 * and the view is sent to gotoMain when second reaches zero.
 */
package com.rennevan.ui.other.welcome;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 运行回调
 */
public class WelcomePresenter$6 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WelcomePresenter presenter;

    WelcomePresenter$6(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WelcomePresenter welcomePresenter = this.presenter;
        // getAdv sets second to 25 and posts the first tick after 1000 ms, so the 25th run brings
        // it to 0 about 25 seconds in. Each earlier run reposts itself.
        welcomePresenter.second--;
        if (this.presenter.second <= 0) {
            this.presenter.mView.gotoMain();
            this.presenter.mHandler.removeCallbacks(this.presenter.runnable);
            return;
        }
        this.presenter.mHandler.postDelayed(this, 1000L);
    }
}
