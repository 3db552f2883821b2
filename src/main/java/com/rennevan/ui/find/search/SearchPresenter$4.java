/*
 * Observes the suggestion request started by getSearchPopDatas. It registers its subscription with
 * the presenter, hands each parsed response to setSearchPopData together with the keyword captured
 * when the request was made, and reports failures. The request is observed on the main thread, so
 * the view updates made in onNext run there.
 */
package com.rennevan.ui.find.search;

import com.rennevan.ui.find.search.bean.BookSearchMatchBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchPresenter$4 implements Observer<HttpResponse<BookSearchMatchBean>> {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchPresenter presenter;

  /**
   * The keyword of this particular request, used for highlighting even if the user has typed more
   * since it was sent.
   */
  final String keyword;

  SearchPresenter$4(SearchPresenter presenter, String str) {
    this.presenter = presenter;
    keyword = str;
  }

  public void onSubscribe(Disposable disposable) {
    if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1565, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
      return;
    }
    // Passed to the presenter's addDisposable, so this request joins the presenter's set of
    // disposables.
    presenter.addDisposable(disposable);
  }

  public void onNext(HttpResponse<BookSearchMatchBean> response) {
    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1566, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
      return;
    }
    // response.data is passed on as is, and setSearchPopData reads its author, category and books
    // without a null check on the bean.
    presenter.setSearchPopData(response.data, keyword);
  }

  public void onError(Throwable th) {
    if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 1567, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
      return;
    }
    // Errors are printed and passed to OkGoUtil.exception, and the suggestion lists keep their
    // previous contents.
    th.printStackTrace();
    OkGoUtil.exception(th);
  }

  public void onComplete() {
  }
}
