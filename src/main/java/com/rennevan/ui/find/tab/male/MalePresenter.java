/*
 * Loads the data for the male selection page and passes it to a MaleView. init must run first,
 * since it stores the view that the request's observer later calls through mView. getMaleAll
 * builds a cached GET request and converts its body with MalePresenter$3. The request runs on an
 * IO thread, and the result reaches MalePresenter$1 on the main thread.
 */
package com.rennevan.ui.find.tab.male;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.tab.bean.ChoiceMaleAllBean;
import com.rennevan.ui.find.tab.bean.MaleCategoryBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.okgo.OkGoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MalePresenter extends BasePresenter<MaleView> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Package-visible so that MalePresenter$1 can call the view; it stays null until init runs.
   */
  MaleView mView;

  List<MaleCategoryBean.BoyBean> boys;

  private Context mContext;

  private String gender;

  /**
   * Sets gender to "boy" and starts with an empty boys list. Calling it again replaces the view
   * and discards that list.
   */
  public void init(Context context, MaleView view) {
    if(PatchProxy.proxy(new Object[]{context, view}, this, changeQuickRedirect, false, 1961, new Class[]{Context.class, MaleView.class}, Void.TYPE).isSupported) {
      return;
    }
    mContext = context;
    mView = view;
    gender = "boy";
    boys = new ArrayList<>();
  }

  public String getPreference() {
    // When a patch handles the call, the value it returns is used as the preference string.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1962, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    // Without a patch, the preference is whatever AppHelper's getCustomData returns.
    String type = AppHelper.getInstance().getCustomData();
    return type;
  }

  /**
   * Male - 获取男生精选的所有数据，请求失败时读取缓存
   */
  public void getMaleAll() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1963, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The map is empty, so the request carries only what OkGoUtil.getHttpParams builds from it.
    TreeMap<String, String> params = new TreeMap<>();

    // With REQUEST_FAILED_READ_CACHE the network is tried first. The response stored under
    // "cache_choice_male_all" is read only when that request fails.
    GetRequest<ChoiceMaleAllBean> request = OkGo.<ChoiceMaleAllBean>get(Urls.CHOICE_MALE_ALL)
            .headers(OkGoUtil.getHttpHeaders())
            .params(OkGoUtil.getHttpParams(params))
            .cacheKey("cache_choice_male_all")
            .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
            .converter(new MalePresenter$3(this));

    Observable<Response<ChoiceMaleAllBean>> observable = request.adapt(new ObservableResponse<ChoiceMaleAllBean>());

    // subscribeOn(io) keeps the request off the main thread. observeOn(mainThread) lets
    // MalePresenter$1 update the view on the UI thread. MalePresenter$2 does nothing on subscribe.
    observable.subscribeOn(Schedulers.io())
            .doOnSubscribe(new MalePresenter$2(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MalePresenter$1(this));
  }
}
