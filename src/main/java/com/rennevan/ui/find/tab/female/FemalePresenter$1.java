/*
 * Receives the response of getFemaleAll's request on the main thread. It pushes the banner and
 * each non-empty book list into the presenter's view, then shows the content. A null data object
 * or any error puts the view into its request-error state instead. The subscription's Disposable
 * is handed to presenter.addDisposable as soon as the subscription starts.
 */
package com.rennevan.ui.find.tab.female;

import com.rennevan.ui.find.tab.bean.ChoiceFemaleAllBean;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FemalePresenter$1 implements Observer<Response<ChoiceFemaleAllBean>> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final FemalePresenter presenter;

  FemalePresenter$1(final FemalePresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1930, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
      return;
    }
    presenter.addDisposable(disposable);
  }

  @Override
  public void onNext(Response<ChoiceFemaleAllBean> response) {
    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1931, new Class[]{Response.class}, Void.TYPE).isSupported) {
      return;
    }
    // Null data counts as a failed request: only setRequestError runs, and neither the section
    // setters nor showContent are called.
    if (response.body().getData() == null) {
      presenter.mView.setRequestError();
    }else {
      // The banner and each book list are applied independently, and a null or empty list skips
      // its setter. The names do not match one to one: serial feeds setContinue, finish feeds
      // setEnd and modern feeds setCity.
      if (response.body().getData().getBanner() != null && !response.body().getData().getBanner().isEmpty()) {
        List<ChoiceBannerBean> banner = response.body().getData().getBanner();
        presenter.mView.setBannerDatas(banner);
      }

      if (response.body().getData().getHot() != null && !response.body().getData().getHot().isEmpty()) {
        List<ChoiceBookBean> hot = response.body().getData().getHot();
        if (hot != null && hot.size() > 0) {
          presenter.mView.setHotDatas(hot);
        }
      }

      if (response.body().getData().getSerial() != null && !response.body().getData().getSerial().isEmpty()) {
        List<ChoiceBookBean> serial = response.body().getData().getSerial();
        if (serial != null && serial.size() > 0) {
          presenter.mView.setContinue(serial);
        }
      }

      if (response.body().getData().getFinish() != null && !response.body().getData().getFinish().isEmpty()) {
        List<ChoiceBookBean> finish = response.body().getData().getFinish();
        if (finish != null && finish.size() > 0) {
          presenter.mView.setEnd(finish);
        }
      }

      if (response.body().getData().getModern() != null && !response.body().getData().getModern().isEmpty()) {
        List<ChoiceBookBean> modern = response.body().getData().getModern();
        if (modern != null && modern.size() > 0) {
          presenter.mView.setCity(modern);
        }
      }

      if (response.body().getData().getAncient() != null && !response.body().getData().getAncient().isEmpty()) {
        List<ChoiceBookBean> ancient = response.body().getData().getAncient();
        if (ancient != null && ancient.size() > 0) {
          presenter.mView.setAncient(ancient);
        }
      }

      if (response.body().getData().getFantasy() != null && !response.body().getData().getFantasy().isEmpty()) {
        List<ChoiceBookBean> fantasy = response.body().getData().getFantasy();
        if (fantasy != null && fantasy.size() > 0) {
          presenter.mView.setFantasy(fantasy);
        }
      }

      // Runs whenever data is non-null, even when every list was empty and no setter was called.
      presenter.mView.showContent();
    }
  }

  @Override
  public void onError(Throwable e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1932, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
      return;
    }
    // The error is printed, passed to OkGoUtil.exception with false, then shown as a request
    // error. onComplete adds nothing after either path.
    e.printStackTrace();
    OkGoUtil.exception(e, false);
    presenter.mView.setRequestError();
  }

  @Override
  public void onComplete() {
  }
}
