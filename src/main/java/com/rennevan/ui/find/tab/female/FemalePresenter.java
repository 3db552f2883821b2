/*
 * Fetches the data behind FemaleView in one GET request and hands the parsed ChoiceFemaleAllBean
 * to FemalePresenter$1, which fills the view. init must run before getFemaleAll, because that
 * observer reads mView.
 */
package com.rennevan.ui.find.tab.female;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.tab.bean.ChoiceFemaleAllBean;
import com.rennevan.ui.find.tab.bean.MaleCategoryBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FemalePresenter extends BasePresenter<FemaleView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-visible so FemalePresenter$1 can reach it. It stays null until init runs.
     */
    FemaleView mView;
    private Context mContext;
    List<MaleCategoryBean.GirlBean> girls;
    private String gender;

    public void init(Context context, FemaleView view) {
        if (PatchProxy.proxy(new Object[]{context, view}, this, changeQuickRedirect, false, 1928, new Class[]{Context.class, FemaleView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        this.mView = view;
        gender = "girl";
        girls = new ArrayList<>();
    }

    public void getFemaleAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The map stays empty, so any query parameters come only from OkGoUtil.getHttpParams.
        TreeMap<String, String> params = new TreeMap<>();
        GetRequest<ChoiceFemaleAllBean> get = OkGo.get(Urls.CHOICE_FEMALE_ALL);

        // With REQUEST_FAILED_READ_CACHE, OkGo tries the network first and falls back to the entry
        // stored under cache_choice_female_all if the request fails. The request runs on the io
        // scheduler, and results are delivered on the main thread, where view updates must happen.
        get.headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_choice_female_all")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new FemalePresenter$3(this))
                .adapt(new ObservableResponse<ChoiceFemaleAllBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new FemalePresenter$2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FemalePresenter$1(this));
    }


}
