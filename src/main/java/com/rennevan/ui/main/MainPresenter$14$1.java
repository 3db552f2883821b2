/*
 * Receives the outcome of CollBookHelper.syncNetBook for the shelf fetched in MainPresenter$14 and
 * reports it with toasts. A failure shows '同步失败'. Completion with a message shows that message and
 * then runs the plain completion, which shows '同步成功' and posts 16 with true through RxBus.$().
 * Emitted items and the subscription are ignored.
 */
package com.rennevan.ui.main;

import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.subscribe.NetBookObserver;
import com.rennevan.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public class MainPresenter$14$1 extends NetBookObserver<NetBookBean>{
    public static ChangeQuickRedirect changeQuickRedirect;
    final  MainPresenter$14 owner;

    MainPresenter$14$1(MainPresenter$14 owner){
        this.owner=owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        
    }

    @Override public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2161, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
            e.printStackTrace();
            MyToastUtil.show("同步失败");
        }

        @Override public void onComplete(String msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2163, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
        MyToastUtil.show(msg);
        // Chaining into onComplete means a completion with a message gives two toasts, the message
        // followed by '同步成功', and still posts the RxBus event.
        onComplete();
    }

    @Override public void onNext(NetBookBean netBookBean) {
        
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MyToastUtil.show("同步成功");
        RxBus.$().post(16, true);
    }
}
