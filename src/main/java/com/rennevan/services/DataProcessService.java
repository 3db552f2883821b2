package com.rennevan.services;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.rennevan.base.mvp.BaseMvpService;
import com.rennevan.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc  后台数据处理
 */

public class DataProcessService extends BaseMvpService<DataProcessView, DataProcessPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public DataProcessPresenter initPresenter() {
        // A patch may supply the presenter; otherwise a new one is created on each call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1299, new Class[0],
                DataProcessPresenter.class);
        if (result.isSupported) {
            return (DataProcessPresenter) result.result;
        }
        return new DataProcessPresenter();
    }

    /**
     * Event codes map to consumers: 25→$1, 30→$2, 31→$3, 32→$4, 34→$5, 12→$6. Every handler runs
     * on the main thread. The returned Disposables go to the presenter, which releases them when
     * the service is destroyed.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1300, new Class[0], void.class).isSupported) {
            return;
        }
        //Android O 及以上以前台服务方式运行
        // From Android O a started background service must go to the foreground, with a
        // notification on a channel (id 1, since id 0 is rejected). Runs before the
        // subscriptions, so no handler can fire before it.
        ServiceInitializer.init(this);
        //按事件编号订阅 RxBus 事件
        presenter.addDisposable(RxBus.$().register(25).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DataProcessService$1(this)
        ));
        presenter.addDisposable(RxBus.$().register(30).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DataProcessService$2(this)
        ));
        presenter.addDisposable(RxBus.$().register(31).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DataProcessService$3(this)
        ));
        presenter.addDisposable(RxBus.$().register(32).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DataProcessService$4(this)
        ));
        presenter.addDisposable(RxBus.$().register(34).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DataProcessService$5(this)
        ));
        presenter.addDisposable(RxBus.$().register(12).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DataProcessService$6(this)
        ));
    }

    /**
     * onBind returns null, so this service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
