/*
 * Observer for binding a QQ or WeChat login to an existing account, started by
 * MainPresenter.thirdPartyBind. On success it closes the third-party dialog, shows the server
 * message, stores the returned login in LoginHelper and then MyApp, and closes the loading dialog
 * opened by MainPresenter$9. On error it reports the exception and closes that dialog.
 */
package com.rennevan.ui.main;

import com.rennevan.base.MyApp;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginBean;
import com.rennevan.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter$8 implements Observer<HttpResponse<LoginBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$8(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        if(!PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2175, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.addDisposable(d);
        }
    }

    public void onNext(HttpResponse<LoginBean> response) {
        if(!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2176, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            // Unlike MainPresenter$5, no preference upload follows a bind, so every successful
            // bind closes the loading dialog here.
            this.presenter.wxQqLoginDialog.dismiss();
            MyToastUtil.show(response.msg);
            LoginBean loginBean = response.data;
            LoginHelper.getInstance().initLoginData(loginBean);
            MyApp.getInstance().initLoginData();
            this.presenter.mView.dismissDialog();
        }
    }

    public void onError(Throwable e) {
        if(!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2177, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
            OkGoUtil.exception(e);
            this.presenter.mView.dismissDialog();
        }

    }

    public void onComplete() {
    }
}
