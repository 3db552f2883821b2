/*
 * Receives the result of getProtocol on the main thread. The subscription goes to the presenter's
 * addDisposable. A usable body is decoded into a ProtocolBean and passed to ApiConfig.init. On
 * success and on failure alike, the view's getProtocolResult is called so startup can continue.
 */
package com.rennevan.ui.other.welcome;

import android.util.Base64;

import com.rennevan.base.ApiConfig;
import com.rennevan.base.bean.ProtocolBean;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 协议请求回调
 */
public class WelcomePresenter$1 implements Observer<Response<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WelcomePresenter presenter;

    WelcomePresenter$1(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // When PatchProxy reports the call as handled by a patch, the method's own body is
        // skipped; every callback in these classes opens with the same guard.
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2829, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.presenter.addDisposable(d);
    }

    @Override
    public void onNext(Response<String> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2830, new Class[]{Response.class}, Void.TYPE).isSupported) {
            return;
        }
        String body=response.body();
        if (!MyValidator.isEmpty(body)){
            // Only bodies longer than nine characters are decoded: the first nine are dropped and
            // the rest is read as Base64, so a 13-character body decodes just its last 4
            // characters.
            if (body.length()>9) {
                String encodedString = body.substring(9);
                byte[] data = Base64.decode(encodedString.getBytes(), Base64.DEFAULT);
                // The bytes become text with the platform default charset before Gson parses them.
                String base64 = new String(data);
                Logger.d("onSuccess"+base64);
                ProtocolBean bean= new Gson().fromJson(base64, ProtocolBean.class);
                ApiConfig.init(bean);
            }
        }
        // Reached even when the body was empty or too short, so the view moves on without a new
        // ApiConfig.
        this.presenter.mView.getProtocolResult();
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2831, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        e.printStackTrace();
        OkGoUtil.exception(e);
        this.presenter.mView.getProtocolResult();
    }

    @Override
    public void onComplete() {
    }
}
