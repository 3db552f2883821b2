/*
 * Drives the welcome screen. getProtocol fetches a configuration body and hands it to
 * WelcomePresenter$1. getAdv loads the startup advert for WelcomePresenter$3 and starts the
 * WelcomePresenter$6 countdown, which falls back to gotoMain. Network work runs on the io
 * scheduler and results are delivered on the main thread. init must come first, because the
 * callbacks use mView and getAdv posts to mHandler; closeThread cancels the countdown.
 */
package com.rennevan.ui.other.welcome;

import android.content.Context;
import android.os.Handler;

import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class WelcomePresenter extends BasePresenter<WelcomeView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * mView, mHandler, second and runnable are package-private because the callback classes read
     * or change them directly.
     */
    WelcomeView mView;
    Handler mHandler;
    int second;//广告倒计时剩余秒数

    /**
     * A single shared instance, so closeThread and the runnable's own removeCallbacks cancel the
     * same tick that getAdv posted.
     */
    Runnable runnable = new WelcomePresenter$6(this);

    /**
     * 初始化
     */
    public void init(Context context,WelcomeView view, Handler handler) {
        this.mContext = context;
        mView = view;

        this.mHandler=handler;

    }


    /**
     * 获取协议
     */
    public void getProtocol() {
        // The URL is read from shared preferences under Constants.SP_CONFIG_URL, falling back to
        // the built-in address when nothing is stored. The body is fetched as a plain String for
        // WelcomePresenter$1 to decode.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2826, new Class[0], void.class).isSupported) {
            return;
        }
        ((Observable<Response<String>>)OkGo.<String>get(MySharedPreUtil.getInstance().getString(Constants.SP_CONFIG_URL, "https://config-bucket.example/W13FmbmJTJzI43Bf.xml"))
                .headers(OkGoUtil.getHttpHeaders())
                .converter(new StringConvert())
                .adapt(new ObservableResponse())
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(new WelcomePresenter$2(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelcomePresenter$1(this));
    }



    /**
     * 获取广告
     */
    public void getAdv() {
        // The advert response is cached under cache_ad_info. With IF_NONE_CACHE_REQUEST, OkGo
        // returns a cached copy when one exists and goes to the network only otherwise.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2827, new Class[0], void.class).isSupported) {
            return;
        }
        ((Observable<Response<AdvBean>>) OkGo.<AdvBean>get(Urls.AD_START)
                .headers(OkGoUtil.getHttpHeaders())//公共请求头
                .params(OkGoUtil.getHttpParams(new TreeMap<>()))//公共请求参数列表
                .cacheKey("cache_ad_info")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .converter(new WelcomePresenter$5(this))
                .adapt(new ObservableResponse<AdvBean>())
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(new WelcomePresenter$4(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelcomePresenter$3(this));

        // The countdown starts at once, independent of the request, so it reaches gotoMain after
        // about 25 seconds unless closeThread cancels it first.
        second = 25;
        mHandler.postDelayed(runnable, 1000);
    }


    public void closeThread() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2828, new Class[0], void.class).isSupported) {
            return;
        }
        // The null check lets this run before init has supplied a Handler; removing a tick that is
        // not pending has no effect.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

}
