/*
 * Observer at the end of the chapter-list request in DetailDirectoryPresenter.getDirectory. A
 * successful response hands its data to the presenter's view; an error is printed and passed to
 * OkGoUtil.exception. onSubscribe and onComplete do nothing, so the Disposable is never kept.
 */
package com.rennevan.ui.find.detail.directory;

import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DetailDirectoryPresenter$1 implements Observer<HttpResponse<ChapterBean>> {

  public static ChangeQuickRedirect changeQuickRedirect;
  final DetailDirectoryPresenter presenter;

  DetailDirectoryPresenter$1(DetailDirectoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onError(Throwable e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1538,
        new Class[]{Throwable.class}, Void.TYPE).isSupported) {
      return;
    }
    e.printStackTrace();
    OkGoUtil.exception(e);
  }

  @Override
  public void onNext(HttpResponse<ChapterBean> response) {
    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1537,
        new Class[]{HttpResponse.class},
        Void.TYPE).isSupported) {
      return;
    }
    // mView is read when the response is delivered, so init must have run by then; response.data
    // is passed on with no null check.
    this.presenter.mView.setDirectoryData(response.data);
  }

  @Override
  public void onSubscribe(Disposable disposable) {
  }
}
