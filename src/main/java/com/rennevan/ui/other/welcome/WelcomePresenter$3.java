/*
 * Receives the advert response from getAdv on the main thread and picks the next screen. With no
 * advert entries the view goes straight to gotoMain. Otherwise the first entry's image, code and
 * id are packed into a Bundle for gotoAdv. Errors are printed, passed to OkGoUtil.exception, and
 * also end in gotoMain.
 */
package com.rennevan.ui.other.welcome;

import android.os.Bundle;

import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 接口回调实现类
 */
public class WelcomePresenter$3 implements Observer<Response<AdvBean>>{
    public static ChangeQuickRedirect changeQuickRedirect;
    final WelcomePresenter presenter;

    WelcomePresenter$3(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2832, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.presenter.addDisposable(d);
    }

    @Override
    public void onNext(Response<AdvBean> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2833, new Class[]{Response.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list and an empty list both count as having no advert.
        List<AdvBean.DataBean> data = response.body().getData();
        if (data == null || data.size() <= 0) {
            this.presenter.mView.gotoMain();
            return;
        }
        // Only the first entry is used and any later entries are ignored; gotoAdv reads the keys
        // url, target and adId from the Bundle built below.
        AdvBean.DataBean bean = data.get(0);
        Bundle bundle = new Bundle();
        bundle.putString("url", bean.getImage());
        bundle.putString("target", bean.getCode());
        bundle.putString("adId", bean.getId());
        this.presenter.mView.gotoAdv(bundle);
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2834, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        e.printStackTrace();
        OkGoUtil.exception(e);
        this.presenter.mView.gotoMain();
    }

    @Override
    public void onComplete() {
    }

}
