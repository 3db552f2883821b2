/*
 * Observer for the shelf download in MainPresenter.syncShelfFromCloud. On success it merges the
 * returned books into the local shelf through CollBookHelper.syncNetBook, with MainPresenter$14$1
 * reporting the result, and then starts syncBookListFromCloud. On error it reports the failure and
 * still starts syncBookListFromCloud, so the book-list fetch follows the shelf fetch either way.
 */
package com.rennevan.ui.main;

import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MainPresenter$14 implements Observer<HttpResponse<List<NetBookBean>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$14(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        if(!PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2158, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.addDisposable(d);
        }
    }

    public void onNext(HttpResponse<List<NetBookBean>> response) {
        if(!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2159, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            // response.data is handed over as it is, and the book-list request is started as soon
            // as syncNetBook returns.
            CollBookHelper.getsInstance().syncNetBook(response.data, new MainPresenter$14$1(this));
            //同步书单
            this.presenter.syncBookListFromCloud();
        }
    }

    public void onError(Throwable e) {
        if(!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2160, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
            OkGoUtil.exception(e, false);
            //获取书架失败时也同步书单
            this.presenter.syncBookListFromCloud();
        }
    }

    public void onComplete() {
    }
}
