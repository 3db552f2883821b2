/*
 * Click listener that MainPresenter.showWxQqLogin attaches to the login dialog, carrying the
 * third-party login data it was given at that moment. Binding forwards the typed account name and
 * password, with that data, to thirdPartyBind. The new-account choice forwards the data to
 * generateNewAccount.
 */
package com.rennevan.ui.main;

import com.rennevan.ui.mine.account.login.ThirdPartyBean;
import com.rennevan.ui.mine.account.login.WxQqLoginDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainPresenter$4 implements WxQqLoginDialog.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;
    /**
     * Fixed at construction; each showWxQqLogin call builds a new listener with the bean it was
     * passed.
     */
    final ThirdPartyBean bean;

    MainPresenter$4(MainPresenter presenter, ThirdPartyBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    public void bind(String username, String password) {
        if(!PatchProxy.proxy(new Object[]{username, password}, this, changeQuickRedirect, false, 2169, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            this.presenter.thirdPartyBind(username, password, this.bean);
        }
    }

    public void newAccount() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2170, new Class[0], Void.TYPE).isSupported) {
            this.presenter.generateNewAccount(this.bean);
        }
    }
}
