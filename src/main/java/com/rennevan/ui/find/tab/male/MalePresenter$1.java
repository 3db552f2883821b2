/*
 * Receives the result of the all-sections request on the main thread and passes it to the
 * presenter's view. The subscription is handed to the presenter as soon as it starts. A response
 * with no data, or any error, ends in setRequestError. A response with data pushes each non-empty
 * section to the view and then shows the content.
 */
package com.rennevan.ui.find.tab.male;

import com.rennevan.ui.find.tab.bean.ChoiceMaleAllBean;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MalePresenter$1 implements Observer<Response<ChoiceMaleAllBean>> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final MalePresenter presenter;

  MalePresenter$1(MalePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    // If a patch in changeQuickRedirect handles this call, the disposable is not passed to the
    // presenter.
    if(PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1964, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
      return;
    }
    // Hands the subscription to the presenter's addDisposable, so the presenter holds every
    // disposable this request creates.
    presenter.addDisposable(disposable);
  }

  @Override
  public void onNext(Response<ChoiceMaleAllBean> response) {
    // If a patch handles the call, the response is ignored here and the view is not updated.
    if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1965, new Class[]{Response.class}, Void.TYPE).isSupported) {
      return;
    }
    // Null data counts as a failed request, so the view shows its error state and none of the
    // section setters run.
    if (response.body().getData() == null) {
      presenter.mView.setRequestError();
    } else {
      // Banner 网络数据
      if (response.body().getData().getBanner() != null && !response.body().getData().getBanner().isEmpty()) {
        // Each section is applied only when its list is non-null and non-empty; otherwise its
        // setter is skipped. For example, data with an empty hot list and a two-item city list
        // calls setCity but not setHotDatas.
        List<ChoiceBannerBean> bannerDatas = response.body().getData().getBanner();
        presenter.mView.setBannerDatas(bannerDatas);
      }
      // 热血榜 网络数据
      if (response.body().getData().getHot() != null && !response.body().getData().getHot().isEmpty()) {
        List<ChoiceBookBean> hotList = response.body().getData().getHot();
        if (hotList != null && hotList.size() > 0) presenter.mView.setHotDatas(hotList);
      }
      // 连载 网络数据
      if (response.body().getData().getSerial() != null && !response.body().getData().getSerial().isEmpty()) {
        List<ChoiceBookBean> continueList = response.body().getData().getSerial();
        if (continueList != null && continueList.size() > 0) presenter.mView.setContinue(continueList);
      }
      // 完结 网络数据
      if (response.body().getData().getFinish() != null && !response.body().getData().getFinish().isEmpty()) {
        List<ChoiceBookBean> endList = response.body().getData().getFinish();
        if (endList != null && endList.size() > 0) presenter.mView.setEnd(endList);
      }
      // 都市 网络数据
      if (response.body().getData().getCity() != null && !response.body().getData().getCity().isEmpty()) {
        List<ChoiceBookBean> cityList = response.body().getData().getCity();
        if (cityList != null && cityList.size() > 0) presenter.mView.setCity(cityList);
      }
      // 玄幻 网络数据
      if (response.body().getData().getFantasy() != null && !response.body().getData().getFantasy().isEmpty()) {
        List<ChoiceBookBean> fantasyList = response.body().getData().getFantasy();
        if (fantasyList != null && fantasyList.size() > 0) presenter.mView.setFantasy(fantasyList);
      }
      // 冷门 网络数据
      if (response.body().getData().getNiche() != null && !response.body().getData().getNiche().isEmpty()) {
        List<ChoiceBookBean> minorityList = response.body().getData().getNiche();
        if (minorityList != null && minorityList.size() > 0) presenter.mView.setMinority(minorityList);
      }

      // Content is shown whenever data is non-null, even if every section list was empty and no
      // setter ran.
      presenter.mView.showContent();
    }
  }

  @Override
  public void onError(Throwable e) {
    // When a patch handles the error, none of the logging or error display below happens.
    if(PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1966, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
      return;
    }
    // The throwable is printed, passed to OkGoUtil.exception with false, and then the view is
    // switched to its error state.
    e.printStackTrace();
    OkGoUtil.exception(e, false);
    presenter.mView.setRequestError();
  }

  /**
   * Completion needs no work; every view update happens in onNext or onError.
   */
  @Override
  public void onComplete() {

  }
}
