/*
 * Observer for MainPresenter.syncBookListFromCloud, which MainPresenter$14 starts after the shelf
 * fetch. Each book list the server returns is saved locally by id through
 * BookListHelper.saveBookList; no other field of MineBookListBean is read here. Errors are printed
 * and passed to OkGoUtil.exception, and completion does nothing.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.bean.MineBookListBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class MainPresenter$17 implements Observer<HttpResponse<List<MineBookListBean>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainPresenter presenter;

    MainPresenter$17(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        if(!PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2164, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            this.presenter.addDisposable(d);
        }
    }

    public void onNext(HttpResponse<List<MineBookListBean>> response) {
        if(!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2165, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            List<MineBookListBean> mineBookListBeans = response.data;
            // A null or empty data list saves nothing. For example, three returned lists with ids
            // a, b and c lead to three saveBookList calls in that order.
            if(mineBookListBeans != null && !mineBookListBeans.isEmpty()) {
                Iterator<MineBookListBean> iterator = mineBookListBeans.iterator();

                while(iterator.hasNext()) {
                    MineBookListBean m = iterator.next();
                    // Duplicate ids in the response are each passed on.
                    BookListHelper.getsInstance().saveBookList(m.getId());
                }
            }

        }
    }

    public void onError(Throwable e) {
        if(!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2166, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
            OkGoUtil.exception(e, false);
        }

    }

    public void onComplete() {
    }
}
