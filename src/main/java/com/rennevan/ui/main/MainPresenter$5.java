/*
 * Observer for the account creation started by MainPresenter.generateNewAccount. On success it
 * closes the third-party dialog, shows the server message and stores the returned login in
 * LoginHelper and then MyApp. It then either uploads local preferences through syncPreference or
 * closes the loading dialog opened by MainPresenter$6. On error it reports the exception and
 * closes the loading dialog.
 */
package com.rennevan.ui.main;

import com.rennevan.base.MyApp;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginBean;
import com.rennevan.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter$5 implements Observer<HttpResponse<LoginBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$5(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        if(!PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2171, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.addDisposable(d);
        }
    }

    public void onNext(HttpResponse<LoginBean> response) {
        if(!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2172, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            this.presenter.wxQqLoginDialog.dismiss();
            MyToastUtil.show(response.msg);
            LoginBean loginBean = response.data;
            LoginHelper.getInstance().initLoginData(loginBean);
            MyApp.getInstance().initLoginData();
            // Preferences are pushed only when the server account has none and local custom data
            // exists. A preference of "" with custom data "abc" calls syncPreference and leaves
            // the loading dialog for MainPresenter$11 to close. A non-empty server preference
            // closes the dialog here.
            if(loginBean.getPreference().length() <= 0 && AppHelper.getInstance().getCustomData().length() > 0) {
                this.presenter.syncPreference(loginBean);
            } else {
                this.presenter.mView.dismissDialog();
            }

        }
    }

    public void onError(Throwable e) {
        if(!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2173, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
            OkGoUtil.exception(e);
            this.presenter.mView.dismissDialog();
        }

    }

    public void onComplete() {
    }
}
